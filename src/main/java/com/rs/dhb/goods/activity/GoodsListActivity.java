/*
 * Shows a paged, sortable and filterable product list with a cart summary bar, in one of three
 * item layouts. Requests go through loadGoods to the GoodsListPresenter, which calls back into the
 * GoodsFilterView methods here (showGoodsResult, showPromotionMap, showScreening,
 * showOptionsDialog, dismissDialog). Results are appended to the shared goodsList that every
 * adapter wraps. Query state lives in fields seeded from the launching Intent; once queryParams
 * exists, loadGoods overrides those fields from it before each request. pageNumber, loading and
 * endOfList together gate paging: a reset clears the list and sets pageNumber to 0, so the next
 * response is page 1, which rebuilds the adapter for the saved showType.
 */
package com.rs.dhb.goods.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListNoImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.listener.GoodsFilterView;
import com.rs.dhb.goods.model.AbsGoodsOptionModel;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.EventCartInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.goods.present.GoodsListPresenter;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.shoppingcar.activity.NewCartActivity;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.SkinManager;
import com.rs.dhb.view.FilterDialog;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.view.imicon.IMIconController;
import com.rs.dhb.view.other.GridItemDecoration2;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsListActivity extends DHBActivity implements GoodsFilterView {
	public static final String TAG = "GoodsListActivity";
	public static final int REQUEST_CODE_GOODS_LIST = 106;
	/**
	 * Request code checked in onActivityResult: a RESULT_OK return with a "search" extra replaces
	 * the keyword, clears the other filters and reloads.
	 */
	public static final int REQUEST_CODE_SEARCH = 108;
	/**
	 * Cart total minus the full-gift total, set only when a full-gift response carries at least
	 * one rule; e.g. cart_total "500" and full_gift_total "420" give 80.
	 */
	private double fullGiftDiscount = 0;
	/**
	 * Single list shared by reference with whichever adapter is current, so clear and addAll here
	 * change what the adapter shows and only notify calls are needed afterwards.
	 */
	private List<GoodsItem> goodsList;
	@BindView(R.id.title) TextView titleV;
	@BindView(R.id.tot_text) TextView mTottext;
	@BindView(R.id.totle_goods) TextView totleV;
	@BindView(R.id.price) TextView priceV;
	@BindView(R.id.comprhsv) SkinTextView comprhsvV;
	@BindView(R.id.goods_order_c) SkinTextView filterV;
	@BindView(R.id.price_sort) SkinTextView priceSortV;
	@BindView(R.id.sale_num) SkinTextView saleSortV;
	@BindView(R.id.add_layout) RelativeLayout cartbtnLayout;
	@BindView(R.id.number) TextView cartCountV;
	@BindView(R.id.goodslist_back) ImageButton backV;
	@BindView(R.id.show_type) ImageButton showTypeV;
	@BindView(R.id.no_data) ImageView noResultV;
	@BindView(R.id.search) ImageButton searchV;
	@BindView(R.id.search_layout) RelativeLayout searchLayout;
	@BindView(R.id.cl_icon) ImageView clearnBtn;
	@BindView(R.id.content) TextView searchContentV;
	@BindView(R.id.refreshLayout) TwinklingRefreshLayout refreshLayout;
	@BindView(R.id.goodsListRv) RecyclerView goodsRV;
	@BindView(R.id.root) RelativeLayout rootLayout;
	@BindView(R.id.trans_view) View transV;
	@BindView(R.id.count_tips) TextView countTipsV;
	@BindView(R.id.icon_layout) LinearLayout iconLayout;
	@BindView(R.id.sort_layout) LinearLayout sortLayout;

	// 全额赠送ID
	private String fullGiftId;
	/**
	 * Rules from the last full-gift response; only the first entry feeds the title text.
	 */
	private List<GoodsResult.GoodsResult2.FullGiftRule> fullGiftRules;

	/**
	 * Null until the first non-empty page arrives; the notify helper below checks for that. It is
	 * rebuilt on each page-1 result and on every layout toggle.
	 */
	private RecyclerView.Adapter adapter;
	private String searchKeyword = null;;
	/**
	 * Filter fields sent with every request; loadGoods overwrites price, tag, topic, collaborator,
	 * brand and type from queryParams whenever that map exists.
	 */
	private String tagId = null;
	private String collaboratorId = null;
	private String searchCode = null;
	private String minPrice = null;
	private String maxPrice = null;
	private String brandId = null;
	private String goodsType = null;
	private String sortOrder = null;
	private String categoryId = null;
	private String topicId = null;
	private boolean typeFilter = false;
	/**
	 * Sort values use the "field,direction" form and are passed straight to the request; the
	 * comprehensive tab sends the empty string.
	 */
	private String defaultSort = "";
	private String saleSortValue = "sale_num,desc";
	private String priceDescSort = "whole_price,desc";
	private String priceAscSort = "whole_price,asc";
	/**
	 * Last page requested. loadGoods increments it before each request and showGoodsResult
	 * overwrites it with the server's cpage, so resetting to 0 makes the next load page 1 and
	 * triggers an adapter rebuild.
	 */
	private int pageNumber = 0;
	/**
	 * Also the step used by the trigger arithmetic in loadMoreIfNeeded.
	 */
	private int pageSize = 30;
	private GoodsListPresenter presenter;
	private MeldaNiaPresenter cartPresenter;
	/**
	 * Set when a request starts and cleared at the end of showGoodsResult; while it is set,
	 * loadGoods returns at once, so repeated scroll events cannot stack requests.
	 */
	private boolean loading = false;
	/**
	 * Taken from is_end == "T". It stops further loads while the list has items and drives footer
	 * visibility.
	 */
	private boolean endOfList = false;
	/**
	 * Window position of the cart icon, refreshed after each result; used as the target of the
	 * add-to-cart animation.
	 */
	private int[] iconLocation = new int[2];
	private int showType = 0;// 商品展示模式：0 小图、1 文字、2 大图
	/**
	 * Filter map. It is seeded from Intent extras via putQueryParam, replaced wholesale by the
	 * filter dialog, and set to null when search is reset; "0000" for brand or collaborator means
	 * no selection.
	 */
	private Map<String, String> queryParams;
	private Map<String, Double> priceCache = new HashMap<>();
	/**
	 * Message 0 fades the count tip out. showCountTips removes any pending message and posts a new
	 * one 2 s after scrolling stops, so the tip stays up while the user keeps scrolling.
	 */
	private Handler tipsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			countTipsV.clearAnimation();
			countTipsV.startAnimation(AnimationUtils2.alphaAnimation(1f, 0f, 200,
					0));
		}
	};
	/**
	 * Result channel shared by the filter dialog and the option dialog. Code 300 carries the new
	 * filter map and restarts from page one; the title shows the chosen collaborator name unless
	 * it is empty or the "all" label. Code 9999 only redraws rows.
	 */
	private ResponseCallback resultCallback = new ResponseCallback() {
		@Override
		public void callBack(int type, Object obj) {
			switch (type) {
			case 300:
				Map<String, String> params = (Map<String, String>) obj;
				queryParams = params;
				// 筛选条件改变，需要同步更新
				updateFilterIcon();
				// Order matters: pageNumber 0 and an empty list make loadGoods request page 1 and
				// let it pass the endOfList guard.
				pageNumber= 0;
				goodsList.clear();
				GoodsViewUtil.notifyRecyclerAdapter(adapter);
				if(!StringUtils.isEmpty(queryParams.get("collaborator_name")) && !getString(R.string.quanbu_jps).equals(queryParams.get("collaborator_name"))){
					titleV.setText(queryParams.get("collaborator_name"));
				}else{
					titleV.setText(getString(R.string.quanbushangpin_s02));
				}
		        loadGoods(true);
				break;
			case 9999:
				// 刷新列表
				if (adapter != null)
					adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Set by the cart broadcast in full-gift mode so that onResume reloads the list from page one.
	 */
	private boolean needReload;// 是否刷新列表
	private IMIconController imIconController;

	/**
	 * 刷新adapter
	 */
	private void notifyAdapterChanged() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * 设置LayoutManager的SpanSizelookup
	 */
	private void applyGridSpanLookup() {
		// Only the big-image grid needs this: the footer position takes all columns (2 here) while
		// each product takes one, so the footer sits on its own row.
		if (adapter instanceof GoodsListBigImgAdapter)
			((DHBGridLayoutManager) goodsRV.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return ((GoodsListBigImgAdapter) adapter).isFooterPosition(position) ? ((DHBGridLayoutManager) goodsRV.getLayoutManager()).getSpanCount() : 1;
				}
			});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 搜索全部结果页返回
		if (REQUEST_CODE_SEARCH == requestCode && resultCode == RESULT_OK) {
			searchKeyword = data.getStringExtra("search");
			titleV.setVisibility(View.GONE);
			searchV.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchContentV.setText(searchKeyword);
			minPrice = null;
			maxPrice = null;
			brandId = null;
			goodsType = null;
			tagId = null;
			searchCode = null;
			categoryId=null;
			queryParams = null;
			typeFilter = false;
			updateFilterIcon();
			applySort(R.id.comprhsv);
		} else if (100 == requestCode && resultCode == RESULT_OK) {
			notifyAdapterChanged();
		}
	}

	/**
	 * 跳转到商品列表页
	 *
	 * @param activity
	 * @param collaboratorId
	 * @param collaboratorName
	 */
	public static void launch(Activity activity, String collaboratorId, String collaboratorName) {
		Intent intent = new Intent(activity, GoodsListActivity.class);
		intent.putExtra("collaborator_id", collaboratorId);
		intent.putExtra("title", collaboratorName);
		// Uses request code 0, which onActivityResult does not act on.
		AppUtils.startActivityForResultWithAnim(intent, activity, 0);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_goodslist);
		ButterKnife.bind(this);
		imIconController = new IMIconController(this);
		// Both the broadcast and EventBus registrations are undone in onDestroy.
		BroadcastUtils.registerReceiver(this, "com.cart.numList", cartReceiver);
		EventBusUtils.register(this);
		cartPresenter = new MeldaNiaPresenter(this);
		goodsList = new ArrayList<>();
		searchKeyword = getIntent().getStringExtra("search");
		fullGiftId = getIntent().getStringExtra("full_gift_id");
		tagId = getIntent().getStringExtra("tag_id");
		collaboratorId = getIntent().getStringExtra("collaborator_id");
		// putQueryParam skips nulls, so queryParams stays null when the Intent carries no tag,
		// collaborator, brand or topic, and the filter icon stays neutral.
		putQueryParam("id", tagId);
		putQueryParam("collaborator_id", collaboratorId);
		searchCode = getIntent().getStringExtra("code");
		categoryId = getIntent().getStringExtra("category_id");
		typeFilter = getIntent().getBooleanExtra("type", false);
		brandId = getIntent().getStringExtra("brand");
		topicId = getIntent().getStringExtra("topic_id");
		putQueryParam("brand", brandId);
		putQueryParam("topic_id", topicId);
		String title = getIntent().getStringExtra("title");
		titleV.setText(StringUtils.isEmpty(title) ? getString(R.string.quanbushangpin_s02) : title);
		// initView only wires views. The presenter must exist before loadGoods, which calls it
		// directly.
		initView();
		presenter = new GoodsListPresenter(this);
		loadGoods(true);
	}

	@Override
	protected void onDestroy() {
		BroadcastUtils.unregisterReceiver(this, cartReceiver);
		super.onDestroy();
		EventBusUtils.unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GoodsListActivity");
		MobclickAgent.onPause(this);
		// Cached prices are dropped whenever the page leaves the foreground.
		priceCache.clear();
	}

	BroadcastReceiver cartReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores other actions. In full-gift mode the whole list is marked for reload on the
			// next resume; in every case the rows are redrawn now.
			if (intent == null || !intent.getAction().equals("com.cart.numList"))
				return;
			if (fullGiftId != null) {
				needReload = true;
			}
			notifyAdapterChanged();
		}
	};


	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GoodsListActivity");
		MobclickAgent.onResume(this);
		// Tags the cart manager with this page's simple class name; onAddCartEvent compares
		// event.pageName with the same name, so only events for this page redraw the list.
		CartManager.cartId = GoodsListActivity.class.getSimpleName();
		if (fullGiftId != null && needReload) {
			// 刷新列表
			pageNumber = 0;
			goodsList.clear();
			GoodsViewUtil.notifyRecyclerAdapter(adapter);
			loadGoods(true);
		}
		GoodsViewUtil.notifyRecyclerAdapter(adapter);
	}

	/**
	 * 购物车更新
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddCartEvent(EventAddCartNew event) {
		if (event.pageName.equals(GoodsListActivity.class.getSimpleName())) {
			GoodsViewUtil.notifyRecyclerAdapter(adapter);
		}
	}

	private void initView() {
		refreshLayout.setHeaderView(new SinaRefreshView(this));
		refreshLayout.setBottomView(new LoadingView(this));
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			// 下拉刷新
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				// Pull-down restarts from page one.
				pageNumber=0;
				goodsList.clear();
				GoodsViewUtil.notifyRecyclerAdapter(adapter);
				loadGoods(true);
			}

			// 上拉加载更多
			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				loadGoods(true);
					// Once endOfList is set and items exist, loadGoods makes no request, so the
					// indicators are closed here directly; otherwise they stay open while the
					// request runs.
					if (endOfList) {
						refreshLayout.finishLoadmore();
						refreshLayout.finishRefreshing();
					}
			}
		});
		// Posted so that the cart layout is measured first. The chat icon is placed above the cart
		// button's right edge, offset left by 1.25 and up by 1.5 icon sizes.
		rootLayout.post(new Runnable() {

			@Override
			public void run() {
				int[] location = new int[2];
				cartbtnLayout.getLocationOnScreen(location);
				if (CommonUtil.isOpenIM()) {
					imIconController.addIconAtPosition(rootLayout, location[0] + cartbtnLayout.getWidth() - (int) (imIconController.iconSize * 1.25), location[1] - (int) (imIconController.iconSize * 1.5));
				}
			}
		});
		goodsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				showCountTips(newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Any scroll hides the count tip; it comes back when scrolling goes idle.
				countTipsV.setVisibility(View.GONE);
				loadMoreIfNeeded();
			}
		});
		ClickHandler clickHandler = new ClickHandler();
		backV.setOnClickListener(clickHandler);
		showTypeV.setOnClickListener(clickHandler);
		searchV.setOnClickListener(clickHandler);
		filterV.setOnClickListener(clickHandler);
		priceSortV.setOnClickListener(clickHandler);
		saleSortV.setOnClickListener(clickHandler);
		comprhsvV.setOnClickListener(clickHandler);
		cartbtnLayout.setOnClickListener(clickHandler);
		clearnBtn.setOnClickListener(clickHandler);
		searchLayout.setOnClickListener(clickHandler);
		comprhsvV.setSkinTextColor(R.color.skin_logo);
		// Start on the comprehensive sort with its tab highlighted.
		sortOrder = defaultSort;
		// Launched with a scan code: the header shows the code in the search box instead of the
		// title.
		if (searchCode != null) {
			titleV.setVisibility(View.GONE);
			searchV.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchContentV.setText(searchCode);
		}
		updateFilterIcon();
		// Fills the cart bar from the cart manager's cached result without waiting for an event.
		refreshCartInfo(null);
	}

	/**
	 * 滑动显示商品数量指示
	 *
	 * @param scrollState
	 */
	private void showCountTips(int scrollState) {
		// Shows "last visible / loaded count" when scrolling stops.
		int itemCount = goodsList.size();
		tipsHandler.removeMessages(0);
		if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
			RecyclerView.LayoutManager layoutManager = goodsRV.getLayoutManager();
			int lastItem = -1;
			if (layoutManager instanceof DHBGridLayoutManager) {
				lastItem = ((DHBGridLayoutManager) layoutManager).findLastVisibleItemPosition();
			} else if (layoutManager instanceof DHBLinearLayoutManager) {
				lastItem = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
			}
			// Positions are zero-based, so one is added for display: last visible index 9 of 30
			// loaded shows 10/30. When the last visible position equals the count (the footer row
			// after the last product), it is shown unchanged, e.g. 30/30.
			if (lastItem != itemCount)
				lastItem += 1;
			countTipsV.setText(lastItem + "/" + itemCount);
			countTipsV.clearAnimation();
			countTipsV.setVisibility(View.VISIBLE);
			countTipsV.startAnimation(AnimationUtils2.alphaAnimation(0f, 1f, 500, 0));
			tipsHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	/**
	 * 请求商品数据
	 *
	 * @param reset
	 */
	private void loadGoods(boolean reset) {
		if (loading)
			return; // 上次加载未完成
		loading = true;
		// A finished list blocks further pages only while it still has items; after a reset has
		// cleared goodsList, the request goes ahead.
		if (endOfList && goodsList.size() != 0) {
			loading = false;
			return;
		}
		// Overlay shown here is hidden by showGoodsResult or dismissDialog.
		transV.setVisibility(View.VISIBLE);
		// Page to request is one past the last one shown: 0 becomes 1 after a reset.
		pageNumber++;
		// The filter map wins over fields seeded from the Intent, and "0000" for collaborator or
		// brand is sent as null. Keys absent from the map also become null, so a dialog result
		// that omits a key clears that filter. Keyword, scan code, category and typeFilter are not
		// taken from the map.
		if (queryParams != null) {
			minPrice = queryParams.get("price1");
			maxPrice = queryParams.get("price2");
			tagId = queryParams.get("id");
			topicId = queryParams.get("topic_id");
			collaboratorId = "0000".equals(queryParams.get("collaborator_id")) ? null : queryParams.get("collaborator_id");
			brandId = "0000".equals(queryParams.get("brand")) ? null : queryParams.get("brand");
			goodsType = queryParams.get("type");
		}
		presenter.loadGoodsList(reset, this, searchKeyword, searchCode, sortOrder,
				tagId, minPrice, maxPrice, brandId, collaboratorId, categoryId,
				typeFilter, pageNumber, pageSize, topicId, fullGiftId,goodsType);
	}

	/**
	 * Joins the page's goods ids into one comma list and asks the presenter for their promotions,
	 * which come back through showPromotionMap; e.g. ids 12, 15 and 18 give "12,15,18" once the
	 * trailing comma is removed. An empty or null page sends nothing.
	 */
	private void reportGoodsIds(List<GoodsItem> goodsList) {
		if(ListUtils.isNullOrEmpty(goodsList)){
			return;
		}else{
			StringBuilder sb=new StringBuilder();
			for (GoodsItem goodsItem : goodsList) {
				sb.append(goodsItem.getGoods_id()).append(",");
			}
			sb.deleteCharAt(sb.length()-1);
			presenter.loadPromotion(this,sb.toString());
		}
	}
	
	/**
	 * 自动加载更多
	 */
	private void loadMoreIfNeeded() {
		RecyclerView.LayoutManager layoutManager = goodsRV.getLayoutManager();
		int lastItem = -1;
		if (layoutManager instanceof DHBGridLayoutManager) {
			lastItem = ((DHBGridLayoutManager) layoutManager).findLastVisibleItemPosition();
		} else if (layoutManager instanceof DHBLinearLayoutManager) {
			lastItem = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
		}
		// Loads when the last visible position sits half a page past a page boundary. With
		// pageSize 30 a load fires at positions 15, 45, 75 and so on, since 15 - 15 = 0 and 45 -
		// 15 = 30 are multiples of 30. Position 0 never triggers, nor does -1 from an unknown
		// layout manager (giving -16). The loading flag absorbs repeated scroll callbacks at the
		// same position.
		if (lastItem != 0) {
			lastItem -= (pageSize / 2);
			if (lastItem % pageSize == 0) {
				loadGoods(false);
			}
		}
	}

	/**
	 * key-val转换后的参数内容
	 *
	 * @param key
	 * @param val
	 */
	private void putQueryParam(String key, String val) {
		if (val != null) {
			if (queryParams == null)
				queryParams = new HashMap<>();
			queryParams.put(key, val);
		}
	}

	/**
	 * 更新筛选按钮显示状态(黑/橙)
	 */
	private void updateFilterIcon() {
		// Neutral dark icon when no filter is in effect: either there is no map, or price range,
		// tag, topic and type are empty and brand and collaborator are empty or "0000". Any other
		// value switches to the themed highlight colour and the orange icon.
		if (queryParams == null ||
				(StringUtils.isEmpty(queryParams.get("price1")) && StringUtils.isEmpty(queryParams.get("price2")) &&
						StringUtils.isEmpty(queryParams.get("id")) && StringUtils.isEmpty(queryParams.get("topic_id")) &&
						(StringUtils.isEmpty(queryParams.get("brand")) || "0000".equals(queryParams.get("brand"))) &&
						StringUtils.isEmpty(queryParams.get("type"))) && (queryParams == null || StringUtils.isEmpty(queryParams.get("collaborator_id")) || "0000".equals(queryParams.get("collaborator_id")))) {
			filterV.setTextColor(Color.parseColor("#222222"));
			Drawable drawable = getResources().getDrawable(R.drawable.filter);
			// setCompoundDrawables needs explicit bounds, so the drawable's minimum size is set
			// first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			filterV.setCompoundDrawables(null, null, drawable, null);// 设置右图标
		} else {
			filterV.setSkinTextColor(R.color.skin_logo);
			Drawable drawable = SkinManager.getInstance().getThemedDrawable(this, R.drawable.filter_orange);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			filterV.setCompoundDrawables(null, null, drawable, null);// 设置右图标
		}
	}

	/**
	 * 更新排列方式icon
	 */
	private void updateShowTypeIcon() {
		// Icons per mode: small-image list, text-only list, big-image grid. An unknown mode keeps
		// the small-image icon.
		int icon = R.drawable.topbar_img_list_black;
		switch (showType) {
		case 0:
			icon = R.drawable.topbar_img_list_black;
			break;
		case 1:
			icon = R.drawable.topbar_list_black;
			break;
		case 2:
			icon = R.drawable.topbar_img_black;
			break;
		default:
			break;
		}
		showTypeV.setImageResource(icon);
	}

	/**
	 * 布局完成后，根据首个可见位置及是否已全部加载决定是否显示列表底部
	 */
	private void updateLoadMoreState() {
		// One-shot listener: it runs after the next layout pass, so visible positions are current,
		// then removes itself.
		goodsRV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (adapter == null) {
					goodsRV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					return;
				}
				RecyclerView.LayoutManager layoutManager = goodsRV.getLayoutManager();
				int position = 0;
				if (layoutManager instanceof GridLayoutManager) {
					position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
				} else if (layoutManager instanceof LinearLayoutManager) {
					position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
				}
				// The footer is shown only when the list is scrolled past the first item and no
				// more pages exist; load-more is then switched off and the footer slot after the
				// last product is announced as inserted. Otherwise the footer is hidden, e.g. when
				// position 0 is still the first visible item.
				if (position != 0 && endOfList) {
					if (adapter instanceof GoodsListBigImgAdapter) {
						((GoodsListBigImgAdapter) adapter).setFooterVisible(true);
					}
					if (adapter instanceof GoodsListNoImgAdapter) {
						((GoodsListNoImgAdapter) adapter).setFooterVisible(true);
					}
					if (adapter instanceof GoodsListSmImgAdapter) {
						((GoodsListSmImgAdapter) adapter).setShowFooter(true);
					}
					if (refreshLayout != null) {
						refreshLayout.setEnableLoadmore(false);
					}
					adapter.notifyItemInserted(goodsList.size());
				} else {
					if (adapter instanceof GoodsListBigImgAdapter) {
						((GoodsListBigImgAdapter) adapter).setFooterVisible(false);
					}
					if (adapter instanceof GoodsListNoImgAdapter) {
						((GoodsListNoImgAdapter) adapter).setFooterVisible(false);
					}
					if (adapter instanceof GoodsListSmImgAdapter) {
						((GoodsListSmImgAdapter) adapter).setShowFooter(false);
					}
				}
				goodsRV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	private void applySort(int sortResId) {
		// Restarts from page one under a new order; all three tabs are reset to dark before the
		// chosen one is highlighted.
		pageNumber = 0;
		goodsList.clear();
		GoodsViewUtil.notifyRecyclerAdapter(adapter);
		saleSortV.setTextColor(Color.parseColor("#222222"));
		priceSortV.setTextColor(Color.parseColor("#222222"));
		comprhsvV.setTextColor(Color.parseColor("#222222"));
		Drawable sortDrawable = getResources().getDrawable(R.drawable.filter_price_default);
		switch (sortResId) {
		case R.id.comprhsv:
			comprhsvV.setSkinTextColor(R.color.skin_logo);
			sortOrder = defaultSort;
			sortDrawable = getResources().getDrawable(R.drawable.filter_price_default);
			break;
		case R.id.price_sort:
			priceSortV.setSkinTextColor(R.color.skin_logo);
			// The price tab toggles through its view tag: the first tap sorts descending, then
			// ascending, descending and so on. The tag is not cleared by the other tabs, so
			// returning to price continues from the last direction.
			if(priceSortV.getTag()==null){
				priceSortV.setTag(priceDescSort);
		        sortDrawable = SkinManager.getInstance().getThemedDrawable(this,R.drawable.filter_price_down);
			}else if (priceSortV.getTag().toString().equals(priceDescSort)) {
                priceSortV.setTag(priceAscSort);
			    sortDrawable = SkinManager.getInstance().getThemedDrawable(this,R.drawable.filter_price_up);
			} else {
                priceSortV.setTag(priceDescSort);
                sortDrawable = SkinManager.getInstance().getThemedDrawable(this,R.drawable.filter_price_down);
			}
            sortOrder = priceSortV.getTag().toString();
			break;
		case R.id.sale_num:
			// Sales sort leaves the price arrow at its default icon.
			saleSortV.setSkinTextColor(R.color.skin_logo);
			sortOrder = saleSortValue;
			break;
		}
		// 设置右图标
		sortDrawable.setBounds(0, 0, sortDrawable.getMinimumWidth(), sortDrawable.getMinimumHeight());
		priceSortV.setCompoundDrawables(null, null, sortDrawable, null);
		loadGoods(true);
	}

	/**
	 * 全额赠送参数
	 *
	 * @param goodsResult
	 */
	private void showFullGiftHeader(GoodsResult.GoodsResult2 goodsResult) {
		// With at least one rule, the title shows the first rule's buy and present amounts,
		// rounded by the system price setting; title and total text shrink and the search button
		// hides. Without rules, the normal title, text sizes and search button come back.
		fullGiftRules = goodsResult.getFull_gift_rule();
		if (fullGiftRules != null && fullGiftRules.size() > 0) {
			String rule = getString(R.string.yixiashang_b4d) + CommonUtil.roundPriceBySystem(fullGiftRules.get(0).getBuy_money()) + getString(R.string.fan_r0j) + CommonUtil.roundPriceBySystem(fullGiftRules.get(0).getPresent_money());
			titleV.setText(rule);
			titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_29_dip));
			totleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_20_dip));
			searchV.setVisibility(View.GONE);
			fullGiftDiscount = NumberUtils.parseDouble(goodsResult.getCart_total()) - NumberUtils.parseDouble(goodsResult.getFull_gift_total());
			mTottext.setText(getString(R.string.xiaoji_qsp));
		} else {
			titleV.setText(getString(R.string.quanbushangpin_s02));
			titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_33_dip));
			totleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_24_dip));
			searchV.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Back-to-top callback handed to each adapter's footer.
	 */
	private GoodsListSmImgAdapter.BackTopListener scrollTopListener = new GoodsListSmImgAdapter.BackTopListener() {
		@Override
		public void onBackTop() {
			goodsRV.smoothScrollToPosition(0);
		}
	};
	// 点击加入购物车商品位置索引
	private int clickedPosition;

	@Override
	public void showPromotionMap(Map<String, GoodsItem.GoodsPromotion> promotionMap) {
		// Applies promotions to every loaded item, not just the last page. Items missing from the
		// map get a full-gift marker in full-gift mode and otherwise keep what they had.
		if (!ListUtils.isNullOrEmpty(goodsList) && promotionMap != null) {
			for (GoodsItem goodsItem : goodsList) {
				GoodsItem.GoodsPromotion goodsPromotion = promotionMap.get(goodsItem.getGoods_id());
				if(goodsPromotion!=null){
					goodsItem.setGoodsPromotion(goodsPromotion);
				}else{
					if (!StringUtils.isEmpty(fullGiftId)) {
						goodsItem.setGoodsPromotion(GoodsItem.GoodsPromotion.getInstanceNoList(fullGiftId, "full_gift"));
					}
				}
			}
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Single handler passed to all three adapters; the action code picks the behaviour.
	 */
	private GoodsListBigImgAdapter.ItemActionListener itemActionListener = new GoodsListBigImgAdapter.ItemActionListener() {
        // One CartManager instance serves all quiet adds from this page.
        private CartManager cartManager = new CartManager();

		@Override
		public void onItemAction(int action, final int position, Object obj, View view) {
			switch (action) {
			// 显示组合规格弹窗
			case 100:
				// Code 100: obj is the goods id; the options arrive at showOptionsDialog.
				clickedPosition = position;
				cartPresenter.loadOptions(obj.toString(), null);
				break;
			// 快速加入(数量>1+)
			case 200:
				// Code 200: adds a single CartRequest through the quiet cart path.
				clickedPosition = position;
				if (obj instanceof CartRequest) {
					CartRequest cartRequest = (CartRequest)obj;
                    List<CartRequest> cartRequests = new ArrayList<>();
                    cartRequests.add(cartRequest);
                    cartManager.addCartQuiet(GoodsListActivity.this, cartRequests);
					// Stock and requested quantity count as 0 when not numeric; the fly-to-cart
					// animation toward iconLocation runs only when the quantity exceeds that stock
					// value.
					final double stock = StringUtils.isNumeric(goodsList.get(position).getNumber()) ? NumberUtils.parseDouble(goodsList.get(position).getNumber()) : 0;
					final double cartNumber = StringUtils.isNumeric(cartRequest.quantity) ? NumberUtils.parseDouble(cartRequest.quantity) : 0;
					if (cartNumber > stock) {
						CartManager.animateFromPoint(iconLocation, view, iconLayout, rootLayout, getApplicationContext(), () -> {});
					}
				}
				break;
			// 缓存方式加入购物车记录
			case 400:
				// Code 400: renames the adapter's camelCase keys to the request keys (priceId to
				// price_id, goodsId to goods_id, optionsId to options_id) and passes a one-item
				// list to the cart manager.
				clickedPosition = position;
				Map<String, String> cartMap = (Map<String, String>) obj;
				List<Map<String, String>> requestData = new ArrayList<>();
				Map<String, String> itemData = new HashMap<>();
				itemData.put("price_id", cartMap.get("priceId"));
				itemData.put("goods_id", cartMap.get("goodsId"));
				itemData.put("number", cartMap.get("number"));
				itemData.put("units", cartMap.get("units"));
				itemData.put("options_id", cartMap.get("optionsId"));
				itemData.put("offer_whole_price", cartMap.get("offer_whole_price"));
				itemData.put("price", cartMap.get("price"));
				itemData.put("cvsNumber", cartMap.get("cvsNumber"));
				itemData.put("hasStgPrice", cartMap.get("hasStgPrice"));
				itemData.put("stgPrice", cartMap.get("stgPrice"));
				requestData.add(itemData);
				CartManager.onCartItemsChanged(GoodsListActivity.this, requestData);
				break;
			// 跳转商品详情
			case 300:
				// Code 300 opens the detail page with request code 100, so the rows refresh on
				// return. When the view is an ImageView, its drawing cache is stored in
				// AppUtils.sharedBitmap.
				clickedPosition = position;
				AbsGoodsOptionModel bean = goodsList.get(position);
				Intent intent = new Intent(GoodsListActivity.this, NewGoodsDetailActivity.class);
				intent.putExtra("full_gift_id", fullGiftId);
				intent.putExtra("from", "goods_list");
				if (obj instanceof String) {
					intent.putExtra("name",(String)obj);
				}
				if (view instanceof ImageView) {
					ImageView itemview = (ImageView) view;
					itemview.setDrawingCacheEnabled(true);
					AppUtils.sharedBitmap = itemview.getDrawingCache();
				}
				intent.putExtra("goodsItemId", bean.getGoods_id());
				intent.putExtra("isNoGoods", bean.getIs_out_of_stock());
				AppUtils.startActivityForResultWithAnim(intent, GoodsListActivity.this, 100);
				break;
				// 选项加入购物车
			case 201:
				// Code 201: obj is the item itself; opens the option dialog without updating
				// clickedPosition.
				AbsGoodsOptionModel goods = (GoodsItem)obj;
				cartPresenter.loadOptions(goods.getGoods_id(), null);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void showOptionsDialog(NOptionsResult.NOptionsData optionsData) {
		// The dialog reports through resultCallback.
		new NewAdd2SPCDialog2(optionsData, resultCallback, GoodsListActivity.this, R.style.Dialog_Fullscreen).show();
	}

	@Override
	public void showLoading() {
		transV.setVisibility(View.VISIBLE);
	}

	@Override
	public void showGoodsResult(GoodsResult.GoodsResult2 goodsResult) {
		// Promotions are requested for each page before it is displayed; their reply refreshes all
		// items.
		reportGoodsIds(goodsResult.getList());
		if (refreshLayout != null) {
			// Re-enables load-more, which updateLoadMoreState may have switched off.
			refreshLayout.setEnableLoadmore(true);
			refreshLayout.finishRefreshing();
		}
		// Empty first page: detach the adapter and show the empty image. An empty later page falls
		// through to the else branch with nothing to add.
		if (ListUtils.isNullOrEmpty(goodsResult.getList()) && goodsList.size() <= 0) {
			goodsRV.setAdapter(null);
			noResultV.setVisibility(View.VISIBLE);
		} else {
			noResultV.setVisibility(View.GONE);
		// A scan-code search with exactly one match goes straight to that product's detail page
		// and closes this list.
		if (!StringUtils.isEmpty(searchCode) && goodsResult.getList() != null && goodsResult.getList().size() == 1) {
				AbsGoodsOptionModel item = goodsResult.getList().get(0);
				Intent intent = new Intent(GoodsListActivity.this, NewGoodsDetailActivity.class);
				intent.putExtra("goodsItemId", item.getGoods_id());
				intent.putExtra("full_gift_id",fullGiftId);
				intent.putExtra("isNoGoods", item.getIs_out_of_stock());
				intent.putExtra("from", "goods_list");
				AppUtils.startActivityForResultWithAnim(intent, GoodsListActivity.this,100);
			if (!StringUtils.isEmpty(searchCode)) {
				finish();
			}
		}
		// 添加数据重置排列方式
		showType = PrefsStore.getInt(getApplicationContext(), "showType");
		endOfList = "T".equals(goodsResult.getIs_end());
		// Server's page number is authoritative; e.g. cpage "1" after a reset means a fresh
		// adapter is built.
		pageNumber = NumberUtils.parseDouble(goodsResult.getCpage()).intValue();
		// Appended to the shared list so the existing adapter sees the new rows.
		goodsList.addAll(presenter.wrapGoodsList(goodsResult.getList()));
		// Page 1 builds the layout manager and adapter for the mode. The footer flag follows
		// endOfList, so a single short page with is_end "T" enables it at once.
		if (pageNumber == 1) {
			switch (showType) {
			// 小图模式
			case 0:
				goodsRV.setBackgroundColor(Color.WHITE);
				goodsRV.setLayoutManager(new DHBLinearLayoutManager(this,
						DHBLinearLayoutManager.VERTICAL, false));
				adapter = new GoodsListSmImgAdapter(goodsList);
				((GoodsListSmImgAdapter) adapter).setFooterEnabled(endOfList);
				((GoodsListSmImgAdapter) adapter).setItemClickListener(itemActionListener);
				((GoodsListSmImgAdapter) adapter).setBackTopListener(scrollTopListener);
				break;
			// 文字模式
			case 1:
				goodsRV.setBackgroundColor(Color.WHITE);
				goodsRV.setLayoutManager(new DHBLinearLayoutManager(this, DHBLinearLayoutManager.VERTICAL, false));
				adapter = new GoodsListNoImgAdapter(goodsList);
				((GoodsListNoImgAdapter)adapter).setFooterEnabled(endOfList);
				((GoodsListNoImgAdapter)adapter).setClickListener(itemActionListener);
				((GoodsListNoImgAdapter)adapter).setFooterListener(scrollTopListener);
				break;
				// 大图
			case 2:
				goodsRV.setBackgroundColor(Color.parseColor("#f6f6f6"));
				goodsRV.setLayoutManager(new DHBGridLayoutManager(this,2));
				// Decoration is added only once; rebuilding the grid would otherwise stack
				// spacing.
				if (goodsRV.getItemDecorationCount() <= 0)
					goodsRV.addItemDecoration(new GridItemDecoration2(getResources().getDimensionPixelSize(R.dimen.dimen_15_dip)));
				adapter = new GoodsListBigImgAdapter(goodsList);
				((GoodsListBigImgAdapter)adapter).setShowFooter(endOfList);
				((GoodsListBigImgAdapter)adapter).setItemActionListener(itemActionListener);
				((GoodsListBigImgAdapter)adapter).setFooterClickListener(scrollTopListener);
				break;
			default:
				break;
			}
			updateShowTypeIcon();
			goodsRV.setAdapter(adapter);
		} else {
			// Later pages keep the adapter and only update its footer flag before redrawing.
			switch (showType) {
			case 0:
				((GoodsListSmImgAdapter)adapter).setFooterEnabled(endOfList);
				break;
			case 1:
				((GoodsListNoImgAdapter)adapter).setFooterEnabled(endOfList);
				break;
			case 2:
				((GoodsListBigImgAdapter)adapter).setShowFooter(endOfList);
				break;
			default:
				break;
			}
			adapter.notifyDataSetChanged();
		}
		// Once the footer can appear, the grid gives it a full row.
		if (endOfList) {
			// 完成加载后重置LayoutManager的SpanSizeLookup
			applyGridSpanLookup();
		}
		// Footer visibility is decided after the next layout.
		updateLoadMoreState();
		}
		// The full-gift header is set only from page 1 of a full-gift list.
		if (pageNumber == 1 && fullGiftId != null) {
			showFullGiftHeader(goodsResult);
		} else {
			notifyAdapterChanged();
		}
		transV.setVisibility(View.GONE);
		// Cart icon location is taken after the layout changes, for the next add animation.
		iconLayout.getLocationInWindow(iconLocation);
		// Clearing the flag last lets the next scroll or refresh request go out.
		loading = false;
	}

	/**
	 * Single listener for the top bar, sort tabs, search box and cart button.
	 */
	private class ClickHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.comprhsv:
			case R.id.price_sort:
			case R.id.sale_num:
                // A tap on a sort tab while the list moves (scroll state other than idle 0) only
                // stops the scroll; a second tap applies the sort.
                if (goodsRV.getScrollState() != 0) {
                    AnimationUtils2.stopRecyclerScroll(goodsRV);
                    return;
                }
				applySort(v.getId());
				break;
			case R.id.goodslist_back:
				finish();
				break;
			case R.id.show_type:
				// Nothing to re-lay-out with an empty list.
				if (goodsList == null || goodsList.size() == 0)
					return;
				// Adapter position of the first attached child is kept, so the new layout scrolls
				// back near the same product.
				View view = goodsRV.getLayoutManager().getChildAt(0);
				int v_position = goodsRV.getLayoutManager().getPosition(view);
				// Cycles 0 to 1 to 2 and back to 0: small image, text, big-image grid. Each new
				// adapter starts with the footer hidden, and updateLoadMoreState decides after
				// layout.
				if (showType == 0) {
					showType = 1;
					goodsRV.setBackgroundColor(Color.WHITE);
					goodsRV.setLayoutManager(new DHBLinearLayoutManager(GoodsListActivity.this, DHBLinearLayoutManager.VERTICAL, false));
					adapter = new GoodsListNoImgAdapter(goodsList);
					((GoodsListNoImgAdapter) adapter).setFooterEnabled(endOfList);
					((GoodsListNoImgAdapter) adapter).setFooterVisible(false);
					((GoodsListNoImgAdapter) adapter).setClickListener(itemActionListener);
					((GoodsListNoImgAdapter) adapter).setFooterListener(scrollTopListener);
				} else if (showType == 1) {
					showType = 2;
					goodsRV.setBackgroundColor(Color.parseColor("#f6f6f6"));
					goodsRV.setLayoutManager(new DHBGridLayoutManager(GoodsListActivity.this,2));
					if (goodsRV.getItemDecorationCount() <= 0)
						goodsRV.addItemDecoration(new GridItemDecoration2(getResources().getDimensionPixelSize(R.dimen.dimen_15_dip)));
					adapter = new GoodsListBigImgAdapter(goodsList);
					((GoodsListBigImgAdapter) adapter).setShowFooter(endOfList);
					((GoodsListBigImgAdapter) adapter).setFooterVisible(false);
					((GoodsListBigImgAdapter) adapter).setItemActionListener(itemActionListener);
					((GoodsListBigImgAdapter) adapter).setFooterClickListener(scrollTopListener);
				} else if (showType == 2) {
					showType = 0;
					goodsRV.setBackgroundColor(Color.WHITE);
					goodsRV.setLayoutManager(new DHBLinearLayoutManager(GoodsListActivity.this, DHBLinearLayoutManager.VERTICAL, false));
					adapter = new GoodsListSmImgAdapter(goodsList);
					((GoodsListSmImgAdapter) adapter).setFooterEnabled(endOfList);
					((GoodsListSmImgAdapter) adapter).setShowFooter(false);
					((GoodsListSmImgAdapter) adapter).setItemClickListener(itemActionListener);
					((GoodsListSmImgAdapter) adapter).setBackTopListener(scrollTopListener);
				}
				updateShowTypeIcon();
				goodsRV.setAdapter(adapter);
				if (endOfList) {
					applyGridSpanLookup();
				}
				updateLoadMoreState();
				goodsRV.getLayoutManager().scrollToPosition(v_position);
				// Saved because showGoodsResult reads this value on every response and casts the
				// adapter by it.
				PrefsStore.putInt(getApplicationContext(), "showType", showType);
				break;
			// 价格筛选
			case R.id.goods_order_c:
				// Fetches filter options for the current keyword, collaborator and category; they
				// arrive at showScreening.
				presenter.loadScreeningData(GoodsListActivity.this, searchKeyword, collaboratorId, categoryId);
				break;
			// 搜索
			case R.id.search:
				startActivity(new Intent(GoodsListActivity.this, SearchActivity.class));
				break;
			case R.id.search_layout:
				startActivity(new Intent(GoodsListActivity.this, SearchActivity.class));
				break;
			// 取消搜索恢复全部商品
			case R.id.cl_icon:
				// Clear search: restore the title, reset the keyword and filters, and reload with
				// the default sort. collaboratorId and categoryId keep their values.
				titleV.setVisibility(View.VISIBLE);
				searchV.setVisibility(View.VISIBLE);
				searchLayout.setVisibility(View.GONE);
				minPrice = null;
				maxPrice = null;
				brandId = null;
				goodsType = null;
				tagId = null;
				searchCode = null;
				searchKeyword = null;
				queryParams = null;
				typeFilter = false;
				titleV.setText(getString(R.string.quanbushangpin_s02));
				updateFilterIcon();
				applySort(R.id.comprhsv);
				break;
			// 跳转购物车
			case R.id.add_layout:
				// Visitors get the visitor prompt instead of the cart.
				if(ConfigHelper.isVisitor()){
					ConfigHelper.showVisitor(GoodsListActivity.this);
				}else{
					AppUtils.startActivityForResultWithAnim(new Intent(GoodsListActivity.this, NewCartActivity.class),GoodsListActivity.this,100);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void showScreening(ScreeningItemResult.ScreeningData returnData) {
		// The dialog starts from the current queryParams and reports back through resultCallback
		// code 300.
		FilterDialog dialog = new FilterDialog(GoodsListActivity.this,
				R.style.Translucent_NoTitle, returnData, queryParams,
				resultCallback);
		dialog.setAnimationStyle(R.style.dialog_anim);
		dialog.show();
	}

	@Override
	public void dismissDialog() {
		// Ends any pull or load-more animation and hides the overlay that loadGoods showed.
		refreshLayout.finishLoadmore();
		refreshLayout.finishRefreshing();
		transV.setVisibility(View.GONE);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshCartInfo(EventCartInfo event) {
		// Reads the cached cart totals from CartManager rather than the event, which is why
		// initView can call this with null.
		NewCartResult.DataBean newCartResult = CartManager.getCartResult();
		// Returns early when no cart result exists yet or the views are not bound.
		if(null==newCartResult||priceV==null||totleV==null||cartCountV==null){
			return;
		}
		String goodsCount = newCartResult.getCount();
		String totalNumber = newCartResult.getTotal_quantity();
		String price = newCartResult.getTotal_money();
		// The badge is hidden when the count parses to 0.
		if(NumberUtils.parseDouble(goodsCount)==0){
			cartCountV.setVisibility(View.GONE);
		}else{
			cartCountV.setVisibility(View.VISIBLE);	
		}
		cartCountV.setText(goodsCount);
		// Summary text combines the number of distinct products and the total quantity, e.g. count
		// "3" and total "12".
		totleV.setText(getString(R.string.gong_djc)+ goodsCount + getString(R.string.zhongshangpin_sx3)+totalNumber+getString(R.string.jian_f1b));
		priceV.setText(CommonUtil.roundPriceBySystem(price));
	}

}
