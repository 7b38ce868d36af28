/*
 * Shows one full-discount promotion: its details as a list header, a list of up to 200 promoted
 * goods, and a cart bar with the total price, item counts and a badge. onCreate finds the
 * promotion id, shows a loading dialog and sends the detail request (code 1025). Its success
 * stores promotionData, refreshes the cart bar and then sends the goods-list request (code 400),
 * whose success builds the list once or shows the empty layout. Both answers come back through the
 * RequestCallback methods, keyed by request code. The activity stays on the event bus from
 * onCreate to onDestroy so cart events can refresh the cart bar and the rows.
 */
package com.rs.dhb.sale.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.FullDiscountDetailListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.CartBaseInfoResult;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.EventCartInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.sale.model.FullDiscountsResult;
import com.rs.dhb.search.view.FullDiscountDetailHeaderView;
import com.rs.dhb.shoppingcar.activity.NewCartActivity;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.push.tencent.PushRouter;
import com.rs.dhb.view.ButtonClickListener;
import com.rs.dhb.view.ErrorState;
import com.rs.dhb.view.NoGoodsStatePage;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.WrapRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;
import com.zy.multistatepage.OnNotifyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FullDiscountDetailActivity extends DHBActivity implements RequestCallback {

	public static final String TAG = "SaleDetailActivity";
	public static final String TYPE_FULL_DISCOUNTS = "full_discounts";
	@BindView(R.id.price)
	TextView priceV;//合计金额
	@BindView(R.id.totle_goods)
	TextView totleV;//已添加进购物车 3种商品 5件 填入
	@BindView(R.id.number)
	TextView cartCountV;//购物车右上角小圆圈数量
	@BindView(R.id.addBtn)
	TextView cartbtn;
	@BindView(R.id.cart_layout)
	RelativeLayout cartLayout;
	@BindView(R.id.rl_cart)
	RelativeLayout rlCart;
	@BindView(R.id.layout)
	RelativeLayout rootLayout;
	@BindView(R.id.icon_layout)
	RelativeLayout cartIcon;
	@BindView(R.id.ib_back)
	ImageButton ibBack;
	@BindView(R.id.buy_list)
	WrapRecyclerView buyListV;
	@BindView(R.id.z_desc_line)
	RelativeLayout descZVLine;
	@BindView(R.id.empty_layout)
	FrameLayout emptyLayout;
	private String goodsId;

	private String promotionId;
	/**
	 * Promotion detail from the 1025 response. It stays null if that response cannot be parsed,
	 * and is read by the list header and by the option loading for type 201 clicks.
	 */
	private FullDiscountsResult.DataBean promotionData;

	/**
	 * Window position of the cart icon, filled in by initCartState and passed to the add-to-cart
	 * animation.
	 */
	private int[] cartIconLocation = new int[2];

	private MeldaNiaPresenter tracker;
	private MultiStateContainer stateContainer;

	private List<GoodsItem> goodsList;

	private FullDiscountDetailListAdapter goodsAdapter;

	private LoadingDialog loadingDialog;
	/**
	 * Sends the add-to-cart requests for rows of this list.
	 */
	private CartManager cartManager = new CartManager();

	private FullDiscountDetailHeaderView headerView;
	private IMIconController imIconController;


	private void goBack() {
		finish();
	}

	/**
	 * 重置多价格id
	 */
	private void clearMultiIds(List<GoodsItem> list) {
		if (list != null) {
			for (GoodsItem item : list) {
				item.setMulti_id("0");
			}
		}
	}

	/**
	 * 取每组的首个item
	 */
	private List<Map<String, String>> flattenFirstItems(Map<String, List<Map<String, String>>> cartMap) {
		List<Map<String, String>> firstItems = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, String>>> entry : cartMap.entrySet()) {
			firstItems.add(entry.getValue().get(0));
		}
		return firstItems;
	}


	/**
	 * Wires the back button and the cart entry, and places the IM icon once layout has run.
	 */
	private void bindListeners() {
		ibBack.setOnClickListener(v -> goBack());
		// Posted to the root view so positions and width are measured first. For example, with the
		// cart bar at (0, 1800), a root 1080 wide and iconSize 40, the icon goes at x = 0 + 1080 -
		// 50 = 1030 and y = 1800 - 60 = 1740.
		rootLayout.post(() -> {
			int[] cartLayoutLocation = new int[2];
			cartLayout.getLocationOnScreen(cartLayoutLocation);
			if (CommonUtil.isOpenIM()) {
				imIconController.addIconAtPosition(rootLayout, cartLayoutLocation[0] + rootLayout.getWidth() - (int) (imIconController.iconSize * 1.25),
						cartLayoutLocation[1] - (int) (imIconController.iconSize * 1.5));
			}
		});
		rlCart.setOnClickListener(v -> {
			// Visitors get the visitor prompt instead of the cart screen.
			if (ConfigHelper.isVisitor()) {
				ConfigHelper.showVisitor(this);
			} else {
				Intent cartIntent = new Intent(this, NewCartActivity.class);
				AppUtils.startActivityForResultWithAnim(cartIntent, this, 0);
			}
		});
	}

	/**
	 * Requests the promotion detail with code 1025. The no-handle-error variant leaves failures to
	 * networkFailure, which shows a retry page or an empty page.
	 */
	private void requestDetail() {
		Map<String, Object> cartR = new HashMap<>();
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppUtils.skey);
		params.put("promotion_id", promotionId);
		cartR.put("c", "Promotion");
		cartR.put("a", "fullDiscountsPromotionDetail");
		// Here val is nested as a map, while the goods-list request sends it as a JSON string.
		cartR.put("val", params);
		ZenviDexNet.doPostNoHandleError(this, this, url, 1025, cartR);
	}

	/**
	 * 获取满折活动商品内容
	 */
	private void requestGoodsList() {
		Map<String, String> cartR = new HashMap<>();
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppUtils.skey);
		params.put("promotion_id", promotionId);
		params.put("type", TYPE_FULL_DISCOUNTS);
		// Only the first page, of up to 200 goods, is requested, and no later page is loaded.
		params.put("page", "1");
		params.put("step", "200");
		cartR.put("c", "Promotion");
		cartR.put("a", "getGoodsList");
		cartR.put("val", JsonUtils.mapToJsonObjectString(params));
		// Code 400 sends the answer to the second case of networkSuccess.
		ZenviDexNet.doPostWithHandleError(this, url, 400, cartR);
	}

	/**
	 * 初始化购物车信息
	 */
	private void initCartState() {
		// Passing null is allowed because onCartInfo ignores its event and reads the cached cart
		// result.
		onCartInfo(null);
		cartIcon.getLocationInWindow(cartIconLocation);
	}


	/**
	 * Builds the list only on the first call. Later calls do nothing while goodsAdapter is set.
	 */
	private void setupBuyList(List<GoodsItem> rewardList) {
		if (goodsAdapter == null) {
			buyListV.setLayoutManager(new DHBLinearLayoutManager(this, 1, false));
			// Tags the items with this promotion before the adapter is created.
			FullDiscountDetailListAdapter.applyPromotion(rewardList, promotionId, TYPE_FULL_DISCOUNTS);
			goodsAdapter = new FullDiscountDetailListAdapter(rewardList);
			// Type 200 adds a row's CartRequest to the cart, type 300 opens the goods detail
			// screen, and type 201 loads cart options for the item.
			goodsAdapter.setItemClickListener((type, position, data, view) -> {
				if (type == 200) {
					goodsId = rewardList.get(position).getGoods_id();

					if (data instanceof CartRequest) {
						CartRequest cartRequest = (CartRequest) data;
						// Stamps the request so the cart entry carries this promotion's id and
						// type.
						cartRequest.promotion_id = promotionId;
						cartRequest.promotion_type = TYPE_FULL_DISCOUNTS;
						List<CartRequest> cartGoods = new ArrayList<>();
						cartGoods.add(cartRequest);
						cartManager.addCartQuiet(this, cartGoods);
						String numberText = rewardList.get(position).getNumber();
						// Non-numeric text counts as 0. For example, a row number of "2" and a
						// requested quantity of "3" give 3 > 2 and play the fly-to-cart animation,
						// while a quantity of "1" plays none.
						double number = StringUtils.isNumeric(numberText) ? NumberUtils.parseDouble(numberText).doubleValue() : 0;
						String quantityText = cartRequest.quantity;
						double qty = StringUtils.isNumeric(quantityText) ? NumberUtils.parseDouble(quantityText).doubleValue() : 0;
						if (qty > number) {
							CartManager.animateFromPoint(cartIconLocation, view, cartIcon, rootLayout, getApplicationContext(), () -> {

							});
						}
					}

				} else if (type == 300) {
					goodsId = rewardList.get(position).getGoods_id();
					GoodsItem item = rewardList.get(position);
					Intent intent = new Intent(this, NewGoodsDetailActivity.class);
					if (data instanceof String) {
						intent.putExtra("name", (String) data);
					}
					if (view instanceof ImageView) {
						ImageView imageView = (ImageView) view;
						// The image's drawing cache is put in the static AppUtils.sharedBitmap
						// before the detail screen starts.
						imageView.setDrawingCacheEnabled(true);
						AppUtils.sharedBitmap = imageView.getDrawingCache();
					}
					intent.putExtra("goodsItemId", item.getGoods_id());
					intent.putExtra("isNoGoods", item.getIs_out_of_stock());
					startActivity(intent);
				} else if (type == 201) {
					GoodsItem item = (GoodsItem) data;
					// Reads promotionData, so this path depends on the detail response having been
					// parsed.
					tracker.loadCartOptions(item.getGoods_id(), "promotionDetail", item.getPrice_id(), promotionData.getPromotion_id(), TYPE_FULL_DISCOUNTS);
				}
			});

			// Back-to-top scrolls smoothly to position 0, which is the header.
			goodsAdapter.setBackTopListener(() -> buyListV.smoothScrollToPosition(0));
			headerView = new FullDiscountDetailHeaderView(this);
			headerView.setViewData(promotionData);
			// The header is added before setAdapter.
			buyListV.addHeaderView(headerView);
			buyListV.setAdapter(goodsAdapter);

		}
	}


	private void showLoading() {
		// Each call creates a new dialog and keeps only the latest one in loadingDialog.
		loadingDialog = LoadingDialog.create(this, true);
		loadingDialog.show();
	}

	private void hideLoading() {
		LoadingDialog.dismiss(loadingDialog);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddCartNew(EventAddCartNew event) {
		// Rows are redrawn after any add-to-cart event on the bus, not only after those sent from
		// this screen.
		GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCartInfo(EventCartInfo event) {

		// Totals come from the CartManager cache, not from the event. With no cache, all three
		// stay 0.
		NewCartResult.DataBean cacheData = CartManager.getCartResult();
		double count = 0;
		double quantity = 0;
		double money = 0;

		if (cacheData != null) {
			count = NumberUtils.toDouble(cacheData.getCount());
			quantity = NumberUtils.toDouble(cacheData.getTotal_quantity());
			money = NumberUtils.toDouble(cacheData.getTotal_money());


			if (cacheData.getHas_error()) {
				StringBuffer buffer = new StringBuffer();
				for (CartBaseInfoResult.CartErrorResponse res : cacheData.getErrors()) {
					buffer.append(res.message).append("；");
				}
				// Each message is followed by "；", so the last character is removed before the
				// toast. For example, messages "A" and "B" build "A；B；" and show "A；B". A single
				// empty message leaves only "；", so nothing is shown.
				if (buffer.length() > 1) {
					buffer.deleteCharAt(buffer.length() - 1);
					IntentUtils.showToastMessage(buffer.toString());
				}
			}
		}

		priceV.setText(CommonUtil.roundPriceBySystem(money));
		cartCountV.setText(CommonUtil.roundBySystemNoZeroEnd(String.valueOf(count), 0));
		totleV.setText(getString(R.string.gong_djc) + count + getString(R.string.zhongshangpin_sx3) + quantity + getString(R.string.ge_e3c));
	}

	/**
	 * 网络请求失败时调用
	 *
	 * @param requestCode 请求码
	 * @param errorObj    错误对象
	 */
	@Override
	public void networkFailure(int requestCode, Object errorObj) {
		// The dialog is closed on any failed request, but only detail failures (1025) change the
		// page state.
		hideLoading();
		if (requestCode == 1025) {
			// A Call object as the error gets a retry page. Any other error gets the no-goods
			// page, which shows the message when it is a non-empty String and whose button closes
			// the screen.
			if (errorObj instanceof Call) {
				stateContainer.show(ErrorState.class, true, new OnNotifyListener<ErrorState>() {
					@Override
					public void onNotify(@NonNull ErrorState t) {
						t.setRetryListener(new ErrorState.RetryListener() {
							@Override
							public void onRetry() {
								// Retry returns to the content state and sends only the detail
								// request again. The goods list follows from its success, as on
								// first load.
								stateContainer.show(com.zy.multistatepage.state.SuccessState.class);
								requestDetail();
							}
						});
					}
				});
			} else {
				stateContainer.show(NoGoodsStatePage.class, true, new OnNotifyListener<NoGoodsStatePage>() {
					@Override
					public void onNotify(@NonNull NoGoodsStatePage t) {
						String msg = errorObj instanceof String ? errorObj.toString() : "";
						if (!TextUtils.isEmpty(msg)) {
							t.setErrorMessage(msg);
						}
						t.setButtonClickListener(new ButtonClickListener() {
							@Override
							public void onClick() {
								finish();
							}
						});
					}
				});
			}
		}
	}

	/**
	 * 网络请求成功时调用
	 *
	 * @param requestCode 请求码
	 * @param resultObj   返回结果
	 */
	@Override
	public void networkSuccess(int requestCode, Object resultObj) {
		switch (requestCode) {
			case 1025:
				com.rs.dhb.utils.AppEnv.logI("result", resultObj.toString());
				stateContainer.show(com.zy.multistatepage.state.SuccessState.class);
				FullDiscountsResult mFullDiscountsResult = JsonUtils.fromJsonSafe(resultObj.toString(), FullDiscountsResult.class);
				if (mFullDiscountsResult != null && mFullDiscountsResult.getData() != null) {
					promotionData = mFullDiscountsResult.getData();
					initCartState();
				}
				// The goods list is requested even when the detail could not be parsed.
				requestGoodsList();
				break;
			case 400:
				// Loading ends here, after the second response, not after the detail.
				hideLoading();
				GoodsResult mGoodsResult = JsonUtils.fromJsonSafe(resultObj.toString(), GoodsResult.class);
				// A null result, missing data or an empty list all lead to the empty layout.
				if (mGoodsResult != null && mGoodsResult.getData() != null && !ListUtils.isNullOrEmpty((mGoodsResult.getData()).getList())) {
					List<GoodsItem> list = mGoodsResult.getData().getList();
					clearMultiIds(list);
					setupBuyList(list);
				} else {
					//无数据
					buyListV.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		goBack();
	}

	/**
	 * Activity 第一次创建时调用
	 *
	 * @param savedInstanceState 保存状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_discount_detail);
		ButterKnife.bind(this);
		EventBusUtils.register(this);
		this.stateContainer = MultiStatePage.bindMultiState(this);
		this.imIconController = new IMIconController(this);
		// The promotion id comes from the "promotion_id" extra. When that is empty, it comes from
		// the same query parameter of the intent's data Uri.
		promotionId = getIntent().getStringExtra("promotion_id");
		if (TextUtils.isEmpty(promotionId)) {
			Uri data = getIntent().getData();
			if (data != null) {
				promotionId = data.getQueryParameter("promotion_id");
				// When PushRouter.handleIntent returns false, onCreate stops here: no tracker,
				// loading dialog, request or listeners are set up.
				if (!PushRouter.handleIntent(getIntent(), this)) {
					return;
				}
			}
		}
		tracker = new MeldaNiaPresenter(this);
		showLoading();
		requestDetail();
		bindListeners();
	}


	/**
	 * 界面退出，注销EventBus
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate.
		EventBusUtils.unregister(this);
	}

	/**
	 * 页面暂停
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SaleDetailActivity");
	}

	/**
	 * 页面重启
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 页面恢复显示
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is paired: the page starts on resume and ends on pause.
		MobclickAgent.onPageStart("SaleDetailActivity");
		// Redraws the list rows each time the screen comes back to the foreground.
		GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
	}

	/**
	 * 权限请求被拒绝时调用
	 */
	@Override
	public void permissionDenied(JSONObject permissionObj, int code, String msg, String level) {
		PermissionHelper2.showPermissionDeniedTip(this, permissionObj, code, msg, level);
	}
}
