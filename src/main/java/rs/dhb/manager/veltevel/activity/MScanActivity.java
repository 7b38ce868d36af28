/*
 * Turns barcodes, read by the camera through the scan kit's RemoteView or typed into the input
 * box, into goods lookups against the local database, then opens a quantity dialog: a single-goods
 * dialog, an option-grid dialog, or a list dialog when several goods match. Dialogs report back
 * through dialogCallback, which converts each choice into cart models kept in the shared
 * MHomeActivity.offlineGoodsCart map, in the per-option cartItems list behind the ListView, and in
 * a database cart row. Stock is fetched only when MOrderValetActivity.isStockCheckAvailable allows
 * it, and is cached in that class's static scannedQuantities and scannedBarcodes maps. The fields
 * lastScanCode, currentDialog, multipleGoodsDialog and optionsChosen decide whether a repeated
 * scan adds one, reopens a dialog or searches again. onResume rebuilds the list from the shared
 * cart, and onPause drops the dialog references.
 */
package rs.dhb.manager.veltevel.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.utils.GoodsUnitUtil;
import com.rs.dhb.utils.RxDataHelper;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.DensityUtil;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.sm.decode.InactivityTimer;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.MCartitem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

import org.json.JSONObject;

import rs.dhb.manager.Utils.LogoutUtil;
import rs.dhb.manager.adapter.MScanAddAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.veltevel.model.MBaseCache;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;
import rs.dhb.manager.veltevel.model.MPlaceOrderModel;
import rs.dhb.manager.view.MutipleGoodsDialog;
import rs.dhb.manager.view.SingleNoOptionsDialog;
import rs.dhb.manager.view.SingleOptionsDialog;

@SuppressWarnings("unchecked")
public class MScanActivity extends DHBActivity {

	private static final String PAGE_NAME = "MScanActivity";
	/**
	 * The what codes that dialogCallback switches on; every dialog gets dialogCallback, so a
	 * dialog must send one of these values. CALLBACK_GOODS_LIST carries a List of string maps,
	 * CALLBACK_FOCUS_INPUT ignores its value, and the other codes carry one MPLGoodsList.
	 */
	public static final int CALLBACK_SINGLE_GOODS = 1, CALLBACK_GOODS_LIST = 2, CALLBACK_OPTION_SELECT = 3,
			CALLBACK_FOCUS_INPUT = 4, CALLBACK_OPEN_ORDER = 5;

	private RemoteView remoteView;
	private FrameLayout scanFrame;
	private int screenWidth;
	private int screenHeight;

	private EditText barcodeInput;
	private TextView confirmButton;
	private ListView listView;

	private ImageButton searchButton;
	private ImageButton rightButton;
	private ImageView backButton;

	/**
	 * Told of each camera result through onActivity and shut down in onDestroy.
	 */
	private InactivityTimer scanHelper;

	private MediaPlayer beepPlayer;
	/**
	 * Recomputed on every onResume from the ringer mode; prepareBeep and playBeepAndVibrate both
	 * check it.
	 */
	private boolean soundEnabled;
	private boolean vibrateEnabled;
	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION = 200L;
	/**
	 * Goods id to its price rows. It stays null until the first successful search, after which
	 * buildGoodsList merges each search's rows in with putAll, so a later search replaces the rows
	 * of any goods id it returns again. buildOptionsData reads it and expects an entry for the
	 * goods it is given.
	 */
	private Map<String, List<BaseGoodsPrice>> goodsPriceMap;
	/**
	 * Filled lazily by getClient and then reused for every client-type price lookup.
	 */
	private BaseClient client;
	private String clientId;
	private String clientName;
	private String staffId;
	private String staffName;
	/**
	 * Code of the latest distinct scan or typed entry. handleScanResult compares each new code
	 * against it to tell a repeat from a new code, and the no-match branch of searchGoods resets
	 * it to null so the same code triggers a fresh search.
	 */
	private String lastScanCode;
	/**
	 * The dialog that showCurrentDialog will show or has shown: a MutipleGoodsDialog, a
	 * SingleNoOptionsDialog or a SingleOptionsDialog. It is set to null by onPause and by a new
	 * distinct code, and handleScanResult branches on its type.
	 */
	private Dialog currentDialog;
	private MScanAddAdapter scanAdapter;
	/**
	 * Kept apart from currentDialog so the list dialog can stay open underneath while a
	 * single-goods dialog opened from it takes over currentDialog; updateMultipleDialog and
	 * showCurrentDialog use it to keep both in step.
	 */
	private MutipleGoodsDialog multipleGoodsDialog;
	/**
	 * Set once a goods was picked from the list dialog (CALLBACK_OPTION_SELECT) and cleared by a
	 * new code; while it is set, scanning the same code again runs the search again instead of
	 * adding one.
	 */
	private boolean optionsChosen;
	/**
	 * One entry per cart option, each a goods model holding a single option. scanAdapter holds
	 * this same list, so the code changes it in place (clear, add, set, removeAll) rather than
	 * assigning a new list.
	 */
	private List<MCartOfflineGoodsModel> cartItems = new ArrayList<>();

	/**
	 * 回调事件，用于处理对话框中数量选择以及打开待下单页面的回调
	 */
	private ResponseCallback dialogCallback = new ResponseCallback() {
		@Override
		public void callBack(int what, Object values) {
			switch (what) {
				// A quantity confirmed in the single-goods dialog: stored into the shared cart,
				// the list and the database, then shown.
				case CALLBACK_SINGLE_GOODS:
					MPLGoodsListResult.MPLGoodsList goods = (MPLGoodsListResult.MPLGoodsList) values;
					addGoodsFromList(goods);// 更新购物车数据
					refreshList();
					break;
				case CALLBACK_OPTION_SELECT:
					goods = (MPLGoodsListResult.MPLGoodsList) values;
					// A goods picked from the list dialog opens the next dialog. multi_id "0" goes
					// straight to the single dialog with stock; any other value builds the option
					// grid from goodsPriceMap, overlays what the cart already holds, then loads
					// stock.
					if ("0".equals(goods.getMulti_id())) {// 单规格商品
						showSingleGoods(goods);
					} else {// 多规格商品
						NOptionsResult.NOptionsData data = buildOptionsData(goods);
						applySecondOptions(data);
						showOptionsGoods(data);
					}
					optionsChosen = true;// 已经选好了规格
					break;
				case CALLBACK_GOODS_LIST:
					// The option-grid dialog returns one string map per chosen option, with keys
					// such as price_id, number, units and price that parseCartOptions reads.
					List<Map<String, String>> cartOptions = (List<Map<String, String>>) values;
					parseCartOptions(cartOptions);// 更新购物车数据
					refreshList();
					break;
				case CALLBACK_FOCUS_INPUT:
					// The keyboard toggle runs 300 ms later on a Handler bound to the current
					// thread's looper. toggleSoftInput flips the current keyboard state, so the
					// keyboard appears only if it is hidden at that moment.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							InputMethodManager inputManager = (InputMethodManager) barcodeInput.getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}, 300);
					break;
				// Stores the goods exactly like CALLBACK_SINGLE_GOODS, then opens
				// MNewVelteVelActivity with the extras this screen received plus the goods itself.
				// The extras match those of the search button.
				case CALLBACK_OPEN_ORDER: {
					goods = (MPLGoodsListResult.MPLGoodsList) values;
					addGoodsFromList(goods);
					refreshList();
					if (goods != null) {
						Intent i = new Intent(MScanActivity.this, MNewVelteVelActivity.class);
						i.putExtra("client_id", clientId);
						i.putExtra("staff_id", staffId);
						i.putExtra("staff_name", staffName);
						i.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
						i.putExtra("uuid", getIntent().getStringExtra("uuid"));
						i.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
						i.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
						i.putExtra("goods", goods);
						AppUtils.startActivityWithAnim(i, MScanActivity.this);
					}
					break;
				}
			}
		}
	};

	/**
	 * 准备播放提示音
	 */
	private void prepareBeep() {
		// The player is built once and only while sound is allowed. If preparing the raw beep
		// resource throws IOException, beepPlayer is left null and playBeepAndVibrate plays no
		// sound until a later onResume tries again.
		if (soundEnabled && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The completion listener rewinds to position 0 so that the next start() plays the
			// beep from its beginning.
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
	}

	/**
	 * 初始化扫描视图
	 *
	 * @param savedInstanceState 实例状态保存
	 */
	private void initScanView(Bundle savedInstanceState) {
		float density = getResources().getDisplayMetrics().density;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		// The scan area is a band across the full screen width, 160 dp tall, from the top of the
		// RemoteView. Continuous scanning means the callback can fire many times for a code that
		// stays in view, and handleScanResult's lastScanCode check handles those repeats.
		Rect rect = new Rect();
		rect.left = 0;
		rect.right = screenWidth;
		rect.top = 0;
		rect.bottom = DensityUtil.dpToPx(this, 160.0F);
		RemoteView.Builder builder = new RemoteView.Builder().setContext(this).setBoundingBox(rect)
				.setContinuouslyScan(true);
		remoteView = builder.build();
		remoteView.onCreate(savedInstanceState);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		scanFrame.addView(remoteView, params);
		remoteView.setOnResultCallback(new OnResultCallback() {
			@Override
			public void onResult(HmsScan[] results) {
				// Only the first decoded result is used. Any typed text is cleared after the scan
				// has been handled, so a stale typed code does not stay beside a camera result.
				scanHelper.onActivity();
				playBeepAndVibrate();
				handleScanResult(results[0].originalValue, false);
				if (!StringUtils.isEmpty(barcodeInput.getText().toString())) {
					barcodeInput.setText("");
				}
			}
		});
	}

	/**
	 * 判断购物车项是否带有有效的价格ID
	 *
	 * @param index 购物车项索引
	 * @return 是否带有价格ID
	 */
	private boolean hasPriceOption(int index) {
		// True only when the entry at index has a non-empty optionsList whose first element is
		// non-null and has a non-empty price_id; addCartModel calls it before comparing price ids.
		// The index must be in range, because get throws otherwise.
		return cartItems != null && !ListUtils.isEmpty(cartItems.get(index).optionsList)
				&& cartItems.get(index).optionsList.get(0) != null
				&& !StringUtils.isEmpty(cartItems.get(index).optionsList.get(0).price_id);
	}

	/**
	 * 通过商品ID获取库存
	 *
	 * @param clientId        客户ID
	 * @param goodsId         商品ID
	 * @param requestCallback 请求回调
	 */
	private void requestGoodsStock(String clientId, String goodsId, RequestCallback requestCallback) {
		// Posts a form with c, a and val fields to C.BaseUrl, where val is JSON holding skey,
		// client_id and goods_id. The loading dialog is shown before the call, and the request
		// code is passed on to the callback's what.
		String url = C.BaseUrl;
		LoadingDialog.show(this, "加载中...");

		Map<String, String> params = new HashMap<>();
		params.put("skey", AppUtils.skey);
		params.put("client_id", clientId);
		params.put("goods_id", goodsId);
		Map<String, String> p = new HashMap<>();
		p.put("c", "SynManager");
		p.put("a", "getGoodsListStock");
		p.put("val", JsonUtils.mapToJsonObjectString(params));
		ZenviDexNet.doPost(this, requestCallback, url, 2007, p);
	}

	/**
	 * 播放提示音并振动
	 */
	private void playBeepAndVibrate() {
		// The beep plays only if prepareBeep produced a player. The vibration lasts
		// VIBRATE_DURATION (200 ms) whenever vibrateEnabled is set, which onResume always does.
		if (soundEnabled && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * 获取商品列表的库存后弹出多商品窗口
	 *
	 * @param goodsList 商品列表
	 */
	private void loadStockForGoodsList(List<MPLGoodsListResult.MPLGoodsList> goodsList) {
		// With stock checking off, the list dialog opens at once without stock figures. Otherwise
		// one request carries every goods id, joined with commas by joinGoodsIds.
		if (!MOrderValetActivity.isStockCheckAvailable(this)) {
			showMultipleGoodsDialog(goodsList);
			return;
		}

		new MPlaceOrderModel(this).loadStockWithGoodsId(clientId, joinGoodsIds(goodsList), new RequestCallback() {
			@Override
			public void networkSuccess(int what, Object values) {
				try {
					// The data object maps goods id to a map of price id to stock. Each goods map
					// is cached by its toString form under the goods id, which showOptionsGoods
					// parses back later; each price id's stock is cached on its own for
					// showSingleGoods.
					Map<String, Map<String, String>> data = JsonUtils.parseNestedMap(
							JsonUtils.getJsonString(values.toString(), "data"));
					for (String goodsId : data.keySet()) {
						MOrderValetActivity.scannedQuantities.put(goodsId, data.get(goodsId).toString());
						for (String optionId : data.get(goodsId).keySet()) {
							MOrderValetActivity.scannedBarcodes.put(optionId, data.get(goodsId).get(optionId));
						}
					}
					for (MPLGoodsListResult.MPLGoodsList goods : goodsList) {
						// Goods with options "T" receive their whole price-id-to-stock map, and
						// any other goods takes the stock at its own price id. Any exception while
						// parsing or applying the data is only printed, and in that case the
						// dialog is not shown.
						if ("T".equals(goods.getOptions())) {
							goods.setMultiple_stock(data.get(goods.getGoods_id()));
						} else {
							goods.setStock(data.get(goods.getGoods_id()).get(goods.getPrice_id()));
						}
					}
					showMultipleGoodsDialog(goodsList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A network failure shows nothing here; the matched goods list is simply not opened.
			@Override
			public void networkFailure(int what, Object values) {
			}

			@Override
			public void permissionDenied(JSONObject data, int requestCode, String requestMethod, String errorMsg) {
				PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, requestMethod, errorMsg);
			}
		});
	}
	/**
	 * 弹出多商品选择窗口
	 *
	 * @param goodsList 商品列表
	 */
	private void showMultipleGoodsDialog(List<MPLGoodsListResult.MPLGoodsList> goodsList) {
		// Stored in both fields so later code can tell the list dialog apart from the single
		// dialog currently on top of it. The page title is set to the client id.
		multipleGoodsDialog = new MutipleGoodsDialog(this, R.style.Dialog_NoFullscreen, goodsList);
		currentDialog = multipleGoodsDialog;
		multipleGoodsDialog.setPageTitle(clientId);
		((MutipleGoodsDialog) currentDialog).setCallback(dialogCallback);
		showCurrentDialog();
	}

	/**
	 * 单规格商品：获取库存（优先取缓存）后弹出窗口
	 *
	 * @param goods 所选商品
	 */
	private void showSingleGoods(MPLGoodsListResult.MPLGoodsList goods) {
		// With stock checking off, the dialog opens without stock. Otherwise a stock cached under
		// the price id is reused without a request.
		if (!MOrderValetActivity.isStockCheckAvailable(this)) {
			showSingleNoOptionsDialog(goods);
			return;
		}

		if (MOrderValetActivity.scannedBarcodes.get(goods.getPrice_id()) != null) {
			goods.setStock(MOrderValetActivity.scannedBarcodes.get(goods.getPrice_id()));
			showSingleNoOptionsDialog(goods);
		} else {
			// On a cache miss, the stock is fetched for the whole goods and the entry for this
			// price id is taken. That value is cached even when it is null, but a later get then
			// returns null, so the next call fetches again.
			requestGoodsStock(clientId, goods.getGoods_id(), new RequestCallback() {
				@Override
				public void networkSuccess(int what, Object values) {
					Map<String, Map<String, String>> data = JsonUtils.parseNestedMap(
							JsonUtils.getJsonString(values.toString(), "data"));
					Map<String, String> stockMap = data == null ? null : data.get(goods.getGoods_id());
					String old_Stock = stockMap == null ? null : stockMap.get(goods.getPrice_id());
					MOrderValetActivity.scannedBarcodes.put(goods.getPrice_id(), old_Stock);
					goods.setStock(old_Stock);
					showSingleNoOptionsDialog(goods);
				}

				@Override
				public void networkFailure(int what, Object values) {
					// The timeout dialog is shown when the request fails while the screen is still
					// open.
					if (MScanActivity.this != null && !MScanActivity.this.isFinishing()) {
						new ConfirmDialog(MScanActivity.this, R.style.Translucent_NoTitle, getString(R.string.wangluolian_gls)+"网络超时提示\n" +
								"建议返回代客下单页面，关闭“实时库存检查”，继续下单！", "确定", true).show();
					}
				}

				@Override
				public void permissionDenied(JSONObject data, int requestCode, String requestMethod, String errorMsg) {
					PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, requestMethod, errorMsg);
				}
			});
		}

	}

	/**
	 * 弹出单规格商品窗口
	 *
	 * @param goods 所选商品
	 */
	private void showSingleNoOptionsDialog(MPLGoodsListResult.MPLGoodsList goods) {
		// The dialog gets dialogCallback, so its confirm comes back as CALLBACK_SINGLE_GOODS or
		// CALLBACK_OPEN_ORDER.
		currentDialog = new SingleNoOptionsDialog(this, R.style.Dialog_NoFullscreen, goods);
		((SingleNoOptionsDialog) currentDialog).setCallback(dialogCallback);
		showCurrentDialog();
	}

	/**
	 * 多规格商品弹出窗口查询库存
	 *
	 * @param data 商品数据
	 */
	private void showOptionsGoods(NOptionsResult.NOptionsData data) {
		final String goodsId = data.getGoods_order().getGoods_id();
		// The cached value is a string form of the price-id-to-stock map that
		// loadStockForGoodsList or the request below stored under the goods id. It is read before
		// the stock-check test but is used only when the test passes.
		String quantities = MOrderValetActivity.scannedQuantities.get(goodsId);

		if (!MOrderValetActivity.isStockCheckAvailable(this)) {
			showSingleOptionsDialog(data);
			return;
		}

		// If the cached string cannot be parsed, the grid still opens, only without stock figures.
		if (!StringUtils.isEmpty(quantities)) {
			try {
				Map<String, String> quantitiesMap = JsonUtils.parseMap(quantities);
				applyStockMap(quantitiesMap, data);
				showSingleOptionsDialog(data);
			} catch (Exception e) {
				showSingleOptionsDialog(data);
			}
		} else {
			requestGoodsStock(clientId, goodsId, new RequestCallback() {
				@Override
				public void networkSuccess(int what, Object values) {
					Map<String, Map<String, String>> result = JsonUtils.parseNestedMap(
							JsonUtils.getJsonString(values.toString(), "data"));
					// A null result opens no dialog. If the result has no entry for this goods,
					// the toString call throws, and the catch still opens the grid without stock.
					if (result != null) {
						if (result.get(goodsId) != null) {
							MOrderValetActivity.scannedQuantities.put(goodsId, result.get(goodsId).toString());
						}
						try {
							Map<String, String> quantities = JsonUtils.parseMap(result.get(goodsId).toString());
							applyStockMap(quantities, data);
							showSingleOptionsDialog(data);
						} catch (Exception e) {
							showSingleOptionsDialog(data);
						}
					}
				}

				@Override
				public void networkFailure(int what, Object values) {
					if (MScanActivity.this != null && !MScanActivity.this.isFinishing()) {
						new ConfirmDialog(MScanActivity.this, R.style.Translucent_NoTitle, getString(R.string.wangluolian_gls)+"网络超时提示\n" +
								"建议返回代客下单页面，关闭“实时库存检查”，继续下单！", "确定", true).show();
					}
				}

				@Override
				public void permissionDenied(JSONObject data, int requestCode, String requestMethod, String errorMsg) {
					PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, requestMethod, errorMsg);
				}
			});
		}
	}

	/**
	 * 多规格商品弹出窗口
	 *
	 * @param data 从查询库存返回的商品数据
	 */
	private void showSingleOptionsDialog(NOptionsResult.NOptionsData data) {
		currentDialog = new SingleOptionsDialog(data, this, R.style.Dialog_NoFullscreen);
		((SingleOptionsDialog) currentDialog).setCallback(dialogCallback);
		showCurrentDialog();
	}

	/**
	 * 添加购物车
	 *
	 * @param model 购物车的商品选项
	 * @param optionsModel 购物车的商品价位选项
	 */
	private void addCartModel(MCartOfflineGoodsModel model, MCartOfflineOptionsModel optionsModel) {
		// Finds the first entry whose first option has the same price id. When both the count and
		// the gift count (zsNum) are 0, that entry is removed; otherwise it is replaced by model.
		// For example, if p1 is in the list, p1 with count "2" replaces it, while p1 with count
		// "0" and zsNum "0" deletes it. A price id not in the list is appended, even with zero
		// counts.
		boolean findOut = false;
		model.isShowImg = MOrderValetActivity.sPending;
		List<MCartOfflineGoodsModel> needRemove = new ArrayList<>();
		for (int i = 0; i < cartItems.size(); i++) {
			if ((hasPriceOption(i) && cartItems.get(i).optionsList.get(0).price_id.equals(optionsModel.price_id))) {
				findOut = true;
				if (NumberUtils.toDouble(optionsModel.options_count) == 0
						&& NumberUtils.toDouble(optionsModel.zsNum) == 0) {
					// 数量与赠送数量都为0时删除该项
					needRemove.add(cartItems.get(i));
				} else {
					cartItems.set(i, model);
				}
				break;
			}
		}
		// Removal happens after the loop so the list is not changed while it is indexed.
		cartItems.removeAll(needRemove);
		if (!findOut) {
			cartItems.add(model);
		}
		// When a single-goods dialog is current, the change came from a dialog opened over the
		// list, so the list dialog's row for this goods is updated as well.
		if (currentDialog != null && !(currentDialog instanceof MutipleGoodsDialog)) {
			updateMultipleDialog(model);
		}
		// Each cart change is also saved as a database row keyed by price id.
		syncCartItem(optionsModel.price_id, optionsModel.whole_price, optionsModel.specialPrice,
				optionsModel.specialMiddlePrice, optionsModel.specialBigPrice, optionsModel.options_count,
				optionsModel.units);
	}

	/**
	 * 更新多商品弹窗中的购物车数据
	 *
	 * @param model 购物车商品
	 */
	private void updateMultipleDialog(MCartOfflineGoodsModel model) {
		// Sends the goods id plus the first option's unit, special price and count to the list
		// dialog, if one exists.
		if (multipleGoodsDialog != null) {
			multipleGoodsDialog.updateGoodsCart(model.goods_id, model.optionsList.get(0).units,
					model.optionsList.get(0).specialPrice, model.optionsList.get(0).options_count);
		}
	}

	/**
	 * 显示商品选项窗口
	 */
	private void showCurrentDialog() {
		// The keyboard is hidden before any dialog opens, so it does not cover the dialog.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(barcodeInput.getWindowToken(), 0);
		// A single dialog opened while the list dialog is showing is preset with what the shared
		// cart already holds for that goods. A special price of -1 means none, so it is passed as
		// null.
		if (currentDialog instanceof SingleNoOptionsDialog && multipleGoodsDialog != null
				&& multipleGoodsDialog.isShowing()) {
			MCartOfflineGoodsModel newModel = MHomeActivity.offlineGoodsCart
					.get(((SingleNoOptionsDialog) currentDialog).getGoodsId());
			if (newModel != null) {
				((SingleNoOptionsDialog) currentDialog).updateCart(newModel.optionsList.get(0).units,
						newModel.optionsList.get(0).options_count,
						newModel.optionsList.get(0).specialPrice == -1 ? null
								: String.valueOf(newModel.optionsList.get(0).specialPrice));
			}
		}
		// Callers must set currentDialog before calling; handleScanResult calls this only after
		// checking that it is not null.
		currentDialog.show();
	}

	/**
	 * 添加购物车商品到对应列表中
	 *
	 * @param rawOptions 购物车的商品选项
	 */
	private void parseCartOptions(final List<Map<String, String>> rawOptions) {

		// Each map is one option chosen in the grid dialog. Its fields are copied into a new
		// option model, and the unit label defaults to the base unit name before being replaced by
		// the chosen unit's name.
		for (Map<String, String> item : rawOptions) {
			MCartOfflineOptionsModel offlineOptionsModel = new MCartOfflineOptionsModel();
			offlineOptionsModel.order_units = item.get("units");
			offlineOptionsModel.min_order = item.get("min_order");
			offlineOptionsModel.options_count = item.get("number");
			offlineOptionsModel.price_id = item.get("price_id");
			offlineOptionsModel.units = item.get("units");
			offlineOptionsModel.whole_price = item.get("price");

			offlineOptionsModel.unit_cn = item.get("base_units");

			if (offlineOptionsModel.units != null) {
				switch (offlineOptionsModel.units) {
					case "base_units":
						offlineOptionsModel.unit_cn = item.get("base_units");
						break;
					case "middle_units":
						offlineOptionsModel.unit_cn = item.get("middle_units");
						break;
					case "container_units":
						offlineOptionsModel.unit_cn = item.get("container_units");
						break;
				}
			}

			offlineOptionsModel.has_stg_price = item.get("hasStgPrice");
			offlineOptionsModel.options_name = item.get("options_name");
			offlineOptionsModel.options_id = item.get("options_id");
			offlineOptionsModel.barcode = item.get("barcode");
			offlineOptionsModel.offer_whole_price = item.get("offer_whole_price");
			offlineOptionsModel.goods_id = item.get("goods_id");
			offlineOptionsModel.offer_price = item.get("offer_price");
			offlineOptionsModel.middle_offer_price = item.get("middle_offer_price");
			offlineOptionsModel.middle_unit_whole_price = item.get("middle_unit_whole_price");
			offlineOptionsModel.big_unit_whole_price = item.get("big_unit_whole_price");
			offlineOptionsModel.zsNum = item.get("zs_num");
			offlineOptionsModel.zsUnit = item.get("zs_unit");
			if (StringUtils.isNotEmpty(item.get("cart_price"))) {
				offlineOptionsModel.specialPrice = Double.valueOf(item.get("cart_price"));
			}
			if (StringUtils.isNotEmpty(item.get("cart_middle_price"))) {
				offlineOptionsModel.specialMiddlePrice = NumberUtils.toDouble(item.get("cart_middle_price"));
			}
			if (StringUtils.isNotEmpty(item.get("cart_big_price"))) {
				offlineOptionsModel.specialBigPrice = NumberUtils.toDouble(item.get("cart_big_price"));
			}
			// The tier prices come from the map's stgPrice value. If parsing or copying fails,
			// number_price is left unset and the exception is only printed.
			try {
				// 阶梯价
				List<NOptionsResult.NumberPrice> arr = (List<NOptionsResult.NumberPrice>) StringUtils
						.parseObject(item.get("stgPrice"));
				List<MCartOfflineOptionsModel.NumberPrice> stgPriceList = new ArrayList<>();
				for (NOptionsResult.NumberPrice stgPriceListModel : arr) {
					MCartOfflineOptionsModel.NumberPrice stgPriceModel = new MCartOfflineOptionsModel.NumberPrice();
					stgPriceModel.setStart(stgPriceListModel.getStart());
					stgPriceModel.setEnd(stgPriceListModel.getEnd());
					stgPriceModel.setPrice(stgPriceListModel.getPrice());
					stgPriceList.add(stgPriceModel);
				}
				offlineOptionsModel.number_price = stgPriceList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// whole_price must hold a number. An empty count becomes 0, and chosen_price is
			// computed by MHomeActivity.calculatePrice and then passed through a String back to a
			// double.
			double price = Double.valueOf(offlineOptionsModel.whole_price);
			double count = StringUtils.isEmpty(offlineOptionsModel.options_count) ? 0
					: Double.valueOf(offlineOptionsModel.options_count);

			offlineOptionsModel.chosen_price = Double
					.valueOf(MHomeActivity.calculatePrice(price, count, offlineOptionsModel, item.get("cvsNumber"), item.get("MiddleCvsNumber")) + "");

			// For goods already in the shared cart, an option with the same price id is replaced
			// in place, and a new price id is appended. The model that ContainModel returns after
			// setModel with the cart goods and this option is what goes to addCartModel.
			if (MHomeActivity.offlineGoodsCart.containsKey(item.get("goods_id"))) {
				MCartOfflineGoodsModel model = MHomeActivity.offlineGoodsCart.get(item.get("goods_id"));
				// 规格
				boolean findOut = false;
				for (int j = 0, l = model.optionsList.size(); j < l; j++) {
					if (model.optionsList.get(j).price_id.equals(offlineOptionsModel.price_id)) {
						model.optionsList.set(j, offlineOptionsModel);
						findOut = true;
						break;
					}
				}
				if (!findOut) {
					model.optionsList.add(offlineOptionsModel);
				}
				MCartOfflineGoodsModel.ContainModel containModel = new MCartOfflineGoodsModel.ContainModel();
				containModel.setModel(MHomeActivity.offlineGoodsCart.get(item.get("goods_id")), offlineOptionsModel);

				addCartModel(containModel.getModel(), offlineOptionsModel);
			} else {
				// Goods not yet in the cart get a new model, marked as multi-option, holding this
				// one option, and it is put into the shared cart before the list is updated.
				MCartOfflineGoodsModel model = new MCartOfflineGoodsModel();
				model.goods_id = item.get("goods_id");

				model.base2middle_unit_rate = item.get("MiddleCvsNumber");
				model.conversion_number = item.get("cvsNumber");

				model.goods_picture = item.get("goods_picture");
				model.goods_name = item.get("goods_name");
				model.isShowOptions = true;
				model.min_order = item.get("min_order");
				model.order_units = item.get("order_units");
				model.base_units = item.get("base_units");
				model.middle_units = item.get("middle_units");
				model.container_units = item.get("container_units");
				model.goods_num = item.get("goods_num");
				model.optionsList = new ArrayList<>();
				model.isMultiOptions = true;

				model.optionsList.add(offlineOptionsModel);

				MHomeActivity.offlineGoodsCart.put(item.get("goods_id"), model);

				addCartModel(model, offlineOptionsModel);
			}
		}
	}

	/**
	 * 从商品列表中把商品添加到购物车
	 *
	 * @param item 商品
	 */
	private void addGoodsFromList(MPLGoodsListResult.MPLGoodsList item) {
		// Builds one option and one goods model from a list-dialog item. item.getCart_units() must
		// not be null, because a switch on a null String throws.
		MCartOfflineOptionsModel offlineOptionsModel = new MCartOfflineOptionsModel();
		offlineOptionsModel.order_units = item.getOrder_units();
		offlineOptionsModel.min_order = item.getMin_order();
		offlineOptionsModel.options_count = (item.getCart_num());
		offlineOptionsModel.price_id = (item.getPrice_id());
		offlineOptionsModel.whole_price = (item.getWhole_price());
		offlineOptionsModel.middle_offer_price = (item.getMiddle_offer_price());
		offlineOptionsModel.middle_unit_whole_price = item.getMiddle_unit_whole_price();
		offlineOptionsModel.big_unit_whole_price = item.getBig_unit_whole_price();
		switch (item.getCart_units()) {
			case "base_units":
				offlineOptionsModel.unit_cn = item.getBase_units();
				break;
			case "middle_units":
				offlineOptionsModel.unit_cn = item.getMiddle_units();
				break;
			case "container_units":
				offlineOptionsModel.unit_cn = item.getContainer_units();
				break;
		}
		offlineOptionsModel.units = item.getCart_units();
		offlineOptionsModel.number_price = (item.getNumber_price());
		offlineOptionsModel.goods_id = (item.getGoods_id());
		offlineOptionsModel.zsNum = item.getZs_num();
		offlineOptionsModel.zsUnit = item.getZs_Unit();
		if (StringUtils.isNotEmpty(item.getCart_price())) {
			offlineOptionsModel.specialPrice = Double.valueOf(item.getCart_price());
		}

		// The middle and big special prices fall back to -1 when empty, the marker that the rest
		// of this code reads as no special price. The base special price keeps the model's
		// default.
		offlineOptionsModel.specialMiddlePrice = StringUtils.isNotEmpty(item.getCart_middle_price())
				? NumberUtils.toDouble(item.getCart_middle_price())
				: -1;
		offlineOptionsModel.specialBigPrice = StringUtils.isNotEmpty(item.getCart_big_price())
				? NumberUtils.toDouble(item.getCart_big_price())
				: -1;

		// 未格式化的偏移量价格
		double tempOffer = 0;
		switch (item.getCart_units()) {
			case "middle_units":// 中单位
				tempOffer = Double.valueOf(item.getWhole_price())
						* Double.valueOf(item.getBase2middle_unit_rate())
						- Double.valueOf(StringUtils.isNotEmpty(item.getMiddle_offer_price()) ? item.getMiddle_offer_price()
						: "0");
				break;

			case "container_units":// 大单位
				tempOffer = Double.valueOf(item.getWhole_price())
						* Double.valueOf(item.getConversion_number())
						- Double.valueOf(StringUtils.isNotEmpty(item.getOffer_price()) ? item.getOffer_price() : "0");
				break;
		}
		offlineOptionsModel.offer_whole_price = (String.valueOf(tempOffer));
		offlineOptionsModel.offer_price = (item.getOffer_price());

		offlineOptionsModel.chosen_price = Double.valueOf(
				MHomeActivity.calculatePrice(Double.valueOf(offlineOptionsModel.whole_price),
						StringUtils.isEmpty(offlineOptionsModel.options_count) ? 0
								: Double.valueOf(offlineOptionsModel.options_count),
						offlineOptionsModel, item.getConversion_number(), item.getBase2middle_unit_rate()) + "");

		// This single-option model (isMultiOptions false) replaces any existing shared-cart entry
		// for the goods id, including every other option it held.
		MCartOfflineGoodsModel offlineGoodsModel = new MCartOfflineGoodsModel();
		offlineGoodsModel.goods_id = item.getGoods_id();
		offlineGoodsModel.goods_picture = item.getGoods_picture();
		offlineGoodsModel.isMultiOptions = false;
		offlineGoodsModel.goods_name = item.getGoods_name();
		offlineGoodsModel.isShowOptions = true;
		offlineGoodsModel.min_order = item.getMin_order();
		offlineGoodsModel.base2middle_unit_rate = item.getBase2middle_unit_rate();
		offlineGoodsModel.conversion_number = item.getConversion_number();
		offlineGoodsModel.order_units = item.getOrder_units();
		offlineGoodsModel.base_units = item.getBase_units();
		offlineGoodsModel.middle_units = item.getMiddle_units();
		offlineGoodsModel.container_units = item.getContainer_units();
		offlineGoodsModel.is_double_sell = item.getIs_double_sell();
		offlineGoodsModel.units_list = ((item.getUnits_list()));
		offlineGoodsModel.goods_num = ((item.getGoods_num()));
		offlineGoodsModel.optionsList = new ArrayList<>();
		offlineGoodsModel.optionsList.add(offlineOptionsModel);
		MHomeActivity.offlineGoodsCart.put(item.getGoods_id(), offlineGoodsModel);

		addCartModel(offlineGoodsModel, offlineOptionsModel);

		syncCartItem(offlineOptionsModel.price_id, offlineOptionsModel.whole_price, offlineOptionsModel.specialPrice,
				offlineOptionsModel.specialMiddlePrice, offlineOptionsModel.specialBigPrice,
				offlineOptionsModel.options_count, offlineOptionsModel.units);
	}

	/**
	 * 添加购物车后，同步到DB中
	 *
	 * @param priceId            价格ID
	 * @param wholePrice         完整价格
	 * @param specialPrice       特殊价格
	 * @param specialMiddlePrice 中间特殊价格
	 * @param specialBigPrice    大号特殊价格
	 * @param count              数量
	 * @param units              单位
	 */
	private void syncCartItem(String priceId, String wholePrice, double specialPrice, double specialMiddlePrice,
							  double specialBigPrice, String count, String units) {
		// The save runs through an observable whose result is ignored; both onNext and onError are
		// empty, so a failed save does not stop anything on this screen.
		MCartitem cartitem = new MCartitem();
		cartitem.priceId = priceId;
		cartitem.wholePrice = wholePrice;
		cartitem.modifyPrice = specialPrice;
		cartitem.modifyMiddlePrice = specialMiddlePrice;
		cartitem.modifyBigPrice = specialBigPrice;
		cartitem.number = count;
		cartitem.unit = units;
		RxDataHelper.saveCartItem(cartitem).subscribe(new EmptyObserver<Boolean>() {

			@Override
			public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {

			}

			@Override
			public void onError(@io.reactivex.annotations.NonNull Throwable e) {

			}
		});
	}

	/**
	 * 搜索商品
	 *
	 * @param code   商品条形码
	 * @param isFromInput 是否输入
	 */
	private void searchGoods(String code, final boolean isFromInput) {
		// A camera code is passed as the name argument and a typed code as the barcode argument of
		// the local query. The handler receives what 0 for no match, 1 with an MBaseCache result,
		// and 2 to close the loading dialog.
		String name = isFromInput ? null : code;
		String barCode = isFromInput ? code : null;
		LoadingDialog.show( this,"加载中...");
		RxDataHelper.queryGoods(null, null, name, barCode, "0,30", new Handler() {
			@Override
			@SuppressLint("HandlerLeak")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						LoadingDialog.dismiss();
						IntentUtils.showToast(MScanActivity.this, getString(R.string.meiyougai_ldr));
						// Clearing lastScanCode makes a repeat of this code run a new search
						// instead of being taken as a repeat scan.
						lastScanCode = null;
						break;
					case 1:
						MBaseCache cache = (MBaseCache) msg.obj;
						List<BaseGoods> baseGoods = cache.mGoodses;
						List<BaseGoodsPrice> baseGoodsPrices = cache.mGoodsPrices;
						// Builds the items and overlays cart data on them before deciding which
						// dialog to show. goodsPriceMap is filled as a side effect, and
						// buildOptionsData needs it.
						List<MPLGoodsListResult.MPLGoodsList> goodsList = buildGoodsList(baseGoods,
								baseGoodsPrices);
						fillCartDetails(goodsList);
						if (ListUtils.isEmpty(baseGoods)) {
							IntentUtils.showToast(MScanActivity.this, getString(R.string.meiyougai_ldr));
						} else {
							// Exactly one goods opens its own dialog directly: single-goods when
							// multi_id is "0", the option grid otherwise. Several goods open the
							// list dialog after stock is loaded.
							if ((baseGoods.size() == 1) && !ListUtils.isEmpty(goodsList)) {
								if ("0".equals(baseGoods.get(0).getMulti_id())) {
									showSingleGoods(goodsList.get(0));
								} else {
									NOptionsResult.NOptionsData data = buildOptionsData(goodsList.get(0));
									applySecondOptions(data);
									showOptionsGoods(data);
								}
							} else {
								loadStockForGoodsList(goodsList);
							}
						}
						break;
					case 2:
						LoadingDialog.dismiss();
						break;
					default:
						break;
				}
			}
		}, false);

	}

	/**
	 * 用购物车中的数据填充商品列表
	 *
	 * @param goodsList 商品列表
	 */
	private void fillCartDetails(List<MPLGoodsListResult.MPLGoodsList> goodsList) {
		// Goods already in the shared cart get their first option's unit, prices, gift figures and
		// total count copied onto the list item. Goods not in the cart are left unchanged.
		for (MPLGoodsListResult.MPLGoodsList item : goodsList) {
			MCartOfflineGoodsModel offlineGoodsModel = MHomeActivity.offlineGoodsCart.get(item.getGoods_id());
			String print_price = null;
			if (offlineGoodsModel != null) {
				String units = offlineGoodsModel.optionsList.get(0).units;
				item.setCart_units(units);
				double wholePrice = Double.valueOf(offlineGoodsModel.optionsList.get(0).whole_price);
				// The display price is chosen in this order: the unit's special price (not -1),
				// then offer_whole_price, then a computed value. Example for container units with
				// whole 2.5, conversion 12 and no special or offer price: "30.0".
				if (units.equals("container_units")) {// 大单位下
					if (offlineGoodsModel.optionsList.get(0).specialBigPrice != -1) {
						item.setCart_big_price(String.valueOf(offlineGoodsModel.optionsList.get(0).specialBigPrice));
						print_price = String.valueOf((offlineGoodsModel.optionsList.get(0).specialBigPrice));
					} else if (StringUtils.isNotEmpty(offlineGoodsModel.optionsList.get(0).offer_whole_price)) {
						print_price = offlineGoodsModel.optionsList.get(0).offer_whole_price;
					} else {
						print_price = String.valueOf(
								wholePrice * (Double.valueOf(item.getConversion_number())));
					}
				} else if (units.equals("middle_units")) {// 中单位下
					if (offlineGoodsModel.optionsList.get(0).specialMiddlePrice != -1) {
						item.setCart_middle_price(
								String.valueOf(offlineGoodsModel.optionsList.get(0).specialMiddlePrice));
						print_price = String.valueOf(offlineGoodsModel.optionsList.get(0).specialMiddlePrice);
					} else if (StringUtils.isNotEmpty(offlineGoodsModel.optionsList.get(0).offer_whole_price)) {
						print_price = offlineGoodsModel.optionsList.get(0).offer_whole_price;
					} else {
						print_price = String
								.valueOf(wholePrice * (Double.valueOf(item.getBase2middle_unit_rate())));
					}
				} else {// 标准单位下
					// For base units there is no offer step: the special price is used, or else
					// the whole price.
					if (offlineGoodsModel.optionsList.get(0).specialPrice != -1) {
						item.setCart_price(String.valueOf(offlineGoodsModel.optionsList.get(0).specialPrice));
						print_price = String.valueOf(offlineGoodsModel.optionsList.get(0).specialPrice);
					} else {
						print_price = String.valueOf(wholePrice);
					}
				}
				if (print_price != null) {
					item.setShow_price(print_price);
				}
				if (offlineGoodsModel.optionsList.get(0).specialPrice != -1) {
					item.setWhole_price((String.valueOf(offlineGoodsModel.optionsList.get(0).specialPrice)));
				}
				if (offlineGoodsModel.optionsList.get(0).specialMiddlePrice != -1) {
					item.setMiddle_unit_whole_price(
							(String.valueOf(offlineGoodsModel.optionsList.get(0).specialMiddlePrice)));
				}
				if (offlineGoodsModel.optionsList.get(0).specialBigPrice != -1) {
					item.setBig_unit_whole_price(
							(String.valueOf(offlineGoodsModel.optionsList.get(0).specialBigPrice)));
				}

				// cart_num is the sum over all options, and each count must hold a number. For
				// example, counts "2" and "3" give "5.0".
				double totalCount = 0;
				for (MCartOfflineOptionsModel cartOfflineOptionsModel : offlineGoodsModel.optionsList) {
					totalCount += Double.valueOf(cartOfflineOptionsModel.options_count);
				}
				item.setCart_num((String.valueOf(totalCount)));
				item.setZs_num(offlineGoodsModel.optionsList.get(0).zsNum);
				item.setZs_Unit(offlineGoodsModel.optionsList.get(0).zsUnit);
			}
		}
	}

	/**
	 * 购物车中的商品按规格逐项展示到同一视图中
	 */
	private void loadCartItems() {
		// Flattens the shared cart into one entry per option. Each entry is a new goods model that
		// copies the goods fields and holds only that option, so the list shows multi-option goods
		// line by line.
		cartItems.clear();
		List<MCartOfflineOptionsModel> models = new ArrayList<>();
		for (String id : MHomeActivity.offlineGoodsCart.keySet()) {
			models.addAll(MHomeActivity.offlineGoodsCart.get(id).optionsList);
		}

		for (MCartOfflineOptionsModel m : models) {
			MCartOfflineGoodsModel model = new MCartOfflineGoodsModel();
			MCartOfflineGoodsModel cartModel = MHomeActivity.offlineGoodsCart.get(m.goods_id);

			model.goods_id = cartModel.goods_id;
			model.goods_picture = cartModel.goods_picture;

			model.isMultiOptions = cartModel.isMultiOptions;
			model.goods_name = cartModel.goods_name;
			model.isShowOptions = cartModel.isShowOptions;
			model.min_order = cartModel.min_order;
			model.conversion_number = cartModel.conversion_number;
			model.order_units = cartModel.order_units;

			model.base_units = cartModel.base_units;

			model.middle_units = cartModel.middle_units;
			model.base2middle_unit_rate = cartModel.base2middle_unit_rate;

			model.container_units = cartModel.container_units;

			model.middle_units = cartModel.middle_units;

			model.optionsList = new ArrayList<>();
			model.optionsList.add(m);
			cartItems.add(model);
		}
		if (scanAdapter != null) {
			scanAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 更新购物车列表
	 */
	private void refreshList() {
		// The adapter is created on the first refresh with the cartItems list itself; later calls
		// only notify it of changes.
		if (scanAdapter == null) {
			scanAdapter = new MScanAddAdapter(cartItems);
			listView.setAdapter(scanAdapter);
		} else {
			scanAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 用购物车中的数据填充各规格
	 *
	 * @param data 商品规格数据
	 */
	private void applySecondOptions(NOptionsResult.NOptionsData data) {
		// Runs fillOptionsFromCart on each first-level group of the grid.
		for (String optionId : data.getSecond_option().keySet()) {

			fillOptionsFromCart(data.getSecond_option().get(optionId), data.getGoods_order().getGoods_id());
		}
	}

	/**
	 * 从购物车中获取规格的数量与价格
	 *
	 * @param values  规格列表
	 * @param goodsId 商品ID
	 */
	private void fillOptionsFromCart(List<NOptions> values, String goodsId) {
		// Indexes the cart's options by price id, where a duplicate price id keeps the last one,
		// then copies unit, prices, counts and gift figures onto each grid option with a matching
		// price id. Options without a match keep their computed values.
		MCartOfflineGoodsModel cartGoods = MHomeActivity.offlineGoodsCart.get(goodsId);
		if (cartGoods == null) {
			return;
		}

		// 按价格ID索引购物车中的规格
		Map<String, MCartOfflineOptionsModel> cartOptions = new HashMap<>();
		for (MCartOfflineOptionsModel option : cartGoods.optionsList) {
			cartOptions.put(option.price_id, option);
		}

		for (NOptions option : values) {
			MCartOfflineOptionsModel cartOption = cartOptions.get(option.getPrice_id());
			if (cartOption == null) {
				continue;
			}
			option.setUnits(cartOption.units);
			// whole_price and the count are parsed and printed again, so "12" becomes "12.0". Both
			// must hold numbers.
			option.setWhole_price(String.valueOf(Double.valueOf(cartOption.whole_price)));

			option.setOffer_whole_price(cartOption.offer_whole_price);
			option.setMiddle_unit_whole_price(cartOption.middle_unit_whole_price);
			option.setBig_unit_whole_price(cartOption.big_unit_whole_price);

			option.setCar_num(String.valueOf(Double.valueOf(cartOption.options_count)));
			option.setZsNum(cartOption.zsNum);
			option.setZsUnit(cartOption.zsUnit);
			if (cartOption.specialPrice != -1) {
				option.setCart_price((String.valueOf(cartOption.specialPrice)));
			}
			if (cartOption.specialMiddlePrice != -1) {
				option.setCart_middle_price((String.valueOf(cartOption.specialMiddlePrice)));
			}
			if (cartOption.specialBigPrice != -1) {
				option.setCart_big_price((String.valueOf(cartOption.specialBigPrice)));
			}
		}

	}

	/**
	 * 按商品ID分组价格
	 */
	private Map<String, List<BaseGoodsPrice>> groupPricesByGoods(List<BaseGoodsPrice> values) {
		// Keeps the input order of the price rows inside each goods id's list.
		Map<String, List<BaseGoodsPrice>> priceMap = new HashMap<>();
		for (BaseGoodsPrice price : values) {
			String goodsId = price.getGoods_id();
			List<BaseGoodsPrice> priceList = priceMap.get(goodsId);
			if (ListUtils.isEmpty(priceList)) {
				priceList = new ArrayList<>();
				priceList.add(price);
			} else {
				priceList.add(price);
			}
			priceMap.put(goodsId, priceList);
		}
		return priceMap;
	}

	/**
	 * 解析当前客户的客户价
	 */
	private Map<String, String> parseClientPrice(String prices) {
		// client_price is JSON keyed by client id, with a unit-to-price map for each client. Empty
		// input gives an empty map; a client id that is not present gives whatever the parsed map
		// returns for it.
		Map<String, String> clientIdPriceMap = new HashMap<>();
		if (!StringUtils.isEmpty(prices)) {
			Map<String, Map<String, String>> params = JsonUtils
					.parseNestedMap(prices);
			if (params != null) {
				clientIdPriceMap = params.get(clientId);
			}
		}
		return clientIdPriceMap;
	}

	/**
	 * 取基本单位价格最低的客户价
	 */
	private Map<String, String> minClientPrice(List<BaseGoodsPrice> values) {
		// Gathers the current client's price map from each price row. No maps gives null, and a
		// single map is returned as it is, without "wave". With several maps, a copy of the one
		// with the lowest base_units is returned, plus "wave", which is that price followed by a
		// string resource. For example, base_units 5 and 4 give 4.
		List<Map<String, String>> results = new ArrayList<>();
		for (BaseGoodsPrice price : values) {
			Map<String, String> clientPrice = parseClientPrice(price.getClient_price());
			if (clientPrice != null) {
				results.add(clientPrice);
			}
		}

		Map<String, String> result = null;
		if (ListUtils.isEmpty(results)) {

		} else if (results.size() == 1) {
			result = results.get(0);
		} else {
			Map<String, String> params = Collections.min(results, new Comparator<Map<String, String>>() {
				@Override
				public int compare(Map<String, String> lhs, Map<String, String> rhs) {
					double left = NumberUtils.toDouble(lhs.get("base_units"));
					double right = NumberUtils.toDouble(rhs.get("base_units"));
					if (left > right) {
						return 1;
					} else if (left < right) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			result = new HashMap<>(params);
			result.put("wave", (params.get("base_units") + AppUtils.appContext.getString(R.string.qi_qwj)));
		}
		return result;
	}

	/**
	 * 用逗号拼接商品ID
	 */
	private String joinGoodsIds(List<MPLGoodsListResult.MPLGoodsList> values) {
		// Example: ids a, b, c give "a,b,c". An empty list gives "".
		StringBuilder builder = new StringBuilder();
		for (MPLGoodsListResult.MPLGoodsList goods : values) {
			builder.append(goods.getGoods_id()).append(",");
		}
		if (builder.length() >= 1) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}

	/**
	 * 构建每个价格的阶梯价列表
	 */
	private List<List<NOptionsResult.NumberPrice>> buildNumberPriceLists(List<BaseGoodsPrice> values) {
		// Each price row's number_price JSON, mapping a start quantity to a price, becomes a tier
		// list sorted numerically by start. Tiers 1 to 4 get an end one below the next tier's
		// start. Example: starts 1, 10, 50 give ends 9.0 and 49.0, and the last tier has no end. A
		// fifth or later tier gets no end from this code.
		List<List<NOptionsResult.NumberPrice>> results = new ArrayList<>();
		for (BaseGoodsPrice price : values) {
			Map<String, String> temp = JsonUtils.parseMap(price.getNumber_price());
			List<NOptionsResult.NumberPrice> list = new ArrayList<>();
			for (String start : temp.keySet()) {
				NOptionsResult.NumberPrice numberPrice = new NOptionsResult.NumberPrice();
				numberPrice.setStart(start);
				numberPrice.setPrice(temp.get(start));
				list.add(numberPrice);
			}
			Collections.sort(list, new Comparator<NOptionsResult.NumberPrice>() {
				@Override
				public int compare(NOptionsResult.NumberPrice lhs, NOptionsResult.NumberPrice rhs) {
					double left = Double.valueOf(lhs.getStart());
					double right = Double.valueOf(rhs.getStart());
					if (left > right) {
						return 1;
					} else if (left < right) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			if (!ListUtils.isEmpty(list)) {
				if (list.size() > 1 && list.get(1) != null) {
					double temp0 = Double.valueOf(list.get(1).getStart());
					list.get(0).setEnd(String.valueOf(temp0 - 1));
				}

				if (list.size() > 2 && list.get(2) != null) {
					double temp1 = Double.valueOf(list.get(2).getStart());
					list.get(1).setEnd(String.valueOf(temp1 - 1));
				}

				if (list.size() > 3 && list.get(3) != null) {
					double temp2 = NumberUtils.toDouble((list.get(3).getStart()));
					list.get(2).setEnd(String.valueOf(temp2 - 1));
				}

				if (list.size() > 4 && list.get(4) != null) {
					double temp3 = NumberUtils.toDouble((list.get(4).getStart()));
					list.get(3).setEnd(String.valueOf(temp3 - 1));
				}
			}

			results.add(list);
		}
		// Returns null only when there are no price rows; a row without tiers still adds an empty
		// list.
		return ListUtils.isEmpty(results) ? null : results;
	}

	/**
	 * 取各阶梯价首档中最低的价格
	 */
	private Map<String, String> minNumberPrice(List<List<NOptionsResult.NumberPrice>> values) {
		// Takes the first-tier price of each list, skipping duplicates and empty values. None
		// gives null, and a single price gives a map with "price" only. Several prices give the
		// numerically lowest plus "wave". Example: "8" and "6.5" give "6.5".
		List<String> prices = new ArrayList<>();
		for (List<NOptionsResult.NumberPrice> list : values) {
			if (ListUtils.isEmpty(list)) {
				continue;
			}
			if (!prices.contains(list.get(0).getPrice())
					&& !StringUtils.isEmpty(list.get(0).getPrice())) {
				prices.add((list.get(0).getPrice()));
			}
		}
		Map<String, String> result = null;
		if (ListUtils.isEmpty(prices)) {

		} else if (prices.size() == 1) {
			result = new HashMap<>();
			result.put("price", prices.get(0));
		} else {
			String price = Collections.min(prices, new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					double value = Double.valueOf(lhs);
					double value2 = Double.valueOf(rhs);
					if (value > value2) {
						return 1;
					} else if (value < value2) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			result = new HashMap<>();
			result.put("price", price);
			result.put("wave", (price + this.getString(R.string.qi_qwj)));
		}
		return result;
	}

	/**
	 * 构建多规格商品的规格数据
	 *
	 * @param goods 商品
	 */
	private NOptionsResult.NOptionsData buildOptionsData(MPLGoodsListResult.MPLGoodsList goods) {
		// Builds the option grid for one goods from goodsPriceMap. If the goods has no entry
		// there, or any step throws, the exception is printed and the partly filled data is still
		// returned.
		GoodsOrder cartGoods = new GoodsOrder();
		List<NOptionsResult.FirstOption> firstList = new ArrayList<>();
		Map<String, List<NOptions>> optionMap = new HashMap<>();
		try {
			cartGoods.setIs_out_of_stock("false");
			List<BaseGoodsPrice> goodsPrices = goodsPriceMap.get(goods.getGoods_id());
			GoodsUnitUtil.fillGoodsOrder(clientId, goods, cartGoods, goodsPrices);

			Map<String, List<NOptionsResult.NumberPrice>> priceMap = buildNumberPriceMap(goodsPrices);

			for (BaseGoodsPrice price : goodsPrices) {
				String name = "";
				String optionId = "-1";
				// Whether options have two levels is decided from the first row's options_id
				// alone. With a comma, options_id "3,7" and name "Red,L" add first-level option
				// 3/Red once and file this row under key "3" with the name "L". Without a comma,
				// every row goes under key "-1".
				if ((goodsPrices.get(0).getOptions_id()).contains(",")) {
					String[] options_name_list = price.getOptions_name().split(",");
					String[] options_id_list = (price.getOptions_id()).split(",");

					NOptionsResult.FirstOption firstOption = new NOptionsResult.FirstOption();
					firstOption.setOptions_id(options_id_list[0]);
					firstOption.setOptions_name(options_name_list[0]);
					int size = 0;
					if (!(ListUtils.isEmpty(firstList))) {
						for (NOptionsResult.FirstOption option : firstList) {
							if (option.getOptions_id().equals(options_id_list[0])) {
								size++;
							}
						}
					}
					if (size == 0) {
						firstList.add(firstOption);
					}

					name = options_name_list[1];
					optionId = options_id_list[0];
				} else {
					name = price.getOptions_name();
				}

				List<NOptions> optionsList = optionMap.get(optionId);
				if (optionsList == null) {
					optionsList = new ArrayList<>();
				}
				NOptions option = new NOptions();
				GoodsUnitUtil.fillOptions(price, cartGoods, option);

				option.setOptions_id(price.getOptions_id());
				option.setOptions_name(name);
				option.setIs_out_of_stock("false");

				option.setIs_double_sell(goods.getIs_double_sell());
				option.setMiddle_units(goods.getMiddle_units());
				option.setBase2middle_unit_rate(goods.getBase2middle_unit_rate());
				option.setMiddle_barcode(goods.getMiddle_barcode());
				option.setOrder_units(goods.getOrder_units());
				option.setMin_order(goods.getMin_order());

				// The base price is chosen in this order: the client's own price, then the
				// client-type price, then the first tier of the row's tier list, then the row's
				// whole price.
				Map<String, String> barCodeMap = parseClientPrice(price.getClient_price());
				if ((barCodeMap == null) || (barCodeMap.isEmpty())) {
					barCodeMap = parseTypePrice(price.getType_price());

					if ((barCodeMap == null) || (barCodeMap.isEmpty())) {
						List<NOptionsResult.NumberPrice> priceList = null;
						if (priceMap != null && (!priceMap.isEmpty())) {
							priceList = priceMap.get(price.getPrice_id());
						}
						String wholePrice = null;
						String middleWholePrice = null;
						String bigWholePrice = null;
						if (priceList == null || ListUtils.isEmpty(priceList)) {
							if (StringUtils.isEmpty(null)) {
								if (StringUtils.isNotEmpty(goods.getOffer_price())) {

									// Offer total for the container unit: whole times conversion
									// minus offer price. For example, 10 * 12 - 20 = 100.
									double offer_whole_price = Double.valueOf(price.getWhole_price())
											* Double.valueOf(goods.getConversion_number())
											- Double.valueOf(goods.getOffer_price());

									option.setOffer_whole_price(String.valueOf(offer_whole_price));
								}
								wholePrice = price.getWhole_price();
							}
						} else {
							// Tier pricing takes the first tier as the base price and derives the
							// others from it. Example: tier 5, middle rate 6 and conversion 24
							// give 30.0 and 120.0.
							option.setNumber_price(priceList);
							wholePrice = priceList.get(0).getPrice();
							middleWholePrice = String
									.valueOf(NumberUtils.toDouble(wholePrice) * NumberUtils.toDouble(cartGoods.getBase2middle_unit_rate()));
							bigWholePrice = String
									.valueOf(NumberUtils.toDouble(wholePrice) * NumberUtils.toDouble(cartGoods.getConversion_number()));
						}

						if (!StringUtils.isEmpty(wholePrice)) {
							option.setWhole_price(wholePrice);
						}
						if (!StringUtils.isEmpty(middleWholePrice)) {
							option.setMiddle_unit_whole_price(middleWholePrice);
						}
						if (!StringUtils.isEmpty((bigWholePrice))) {
							option.setBig_unit_whole_price((bigWholePrice));
						}

					} else {
						String wholePrice = (barCodeMap.get("base_units"));
						String middleWholePrice = (barCodeMap.get("middle_units"));
						String bigWholePrice = (barCodeMap.get("container_units"));
						String orderUnits = barCodeMap.get("order_units");
						String minOrder = barCodeMap.get("min_order");
						if (!StringUtils.isEmpty(wholePrice)) {
							option.setWhole_price(wholePrice);
						}
						if (!StringUtils.isEmpty(middleWholePrice)) {
							option.setMiddle_unit_whole_price(middleWholePrice);
						}
						if (!StringUtils.isEmpty((bigWholePrice))) {
							option.setBig_unit_whole_price((bigWholePrice));
						}
						if (!StringUtils.isEmpty(orderUnits)) {
							option.setOrder_units((orderUnits));
						}
						if (!StringUtils.isEmpty(minOrder)) {
							option.setMin_order((minOrder));
						}
					}
				} else {

					// With a client price, a missing middle or big price is derived from the base
					// price and rounded to the configured quantitative accuracy. Without that
					// setting it stays empty.
					option.setWhole_price((barCodeMap.get("base_units")));
					// 中、大单位价为空时按基本单位价换算并按设置的精度格式化
					String middleWholePrice = barCodeMap.get("middle_units");
					if (!StringUtils.isNotEmpty(middleWholePrice)) {
						double middlePrice = NumberUtils.toDouble(option.getWhole_price())
								* NumberUtils.toDouble(goods.getBase2middle_unit_rate());
						if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
								&& MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy() != null) {
							middleWholePrice = NumberUtils.formatFixed(middlePrice, NumberUtils
									.toDouble(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())
									.intValue());
						}
					}
					option.setMiddle_unit_whole_price(middleWholePrice);
					String bigWholePrice = barCodeMap.get("container_units");
					if (!StringUtils.isNotEmpty(bigWholePrice)) {
						double bigPrice = NumberUtils.toDouble(option.getWhole_price())
								* NumberUtils.toDouble(goods.getConversion_number());
						if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
								&& MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy() != null) {
							bigWholePrice = NumberUtils.formatFixed(bigPrice, NumberUtils
									.toDouble(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())
									.intValue());
						}
					}
					option.setBig_unit_whole_price(bigWholePrice);
					option.setOrder_units(barCodeMap.get("order_units"));
					option.setMin_order(barCodeMap.get("min_order"));
				}
				// The middle offer is the base price times the middle rate minus the middle price.
				// For example, base 5, rate 6 and middle 28 give 2.0. The big offer below is
				// computed the same way with the conversion number.
				if (!StringUtils.isEmpty(((option.getMiddle_unit_whole_price())))) {
					option.setMiddle_offer_price(String.valueOf(NumberUtils.toDouble((option.getWhole_price()))
							* NumberUtils.toDouble(goods.getBase2middle_unit_rate())
							- NumberUtils.toDouble(option.getMiddle_unit_whole_price())));
				}
				if (!StringUtils.isEmpty(((option.getBig_unit_whole_price())))) {
					option.setOffer_price(String.valueOf(NumberUtils.toDouble((option.getWhole_price()))
							* NumberUtils.toDouble(goods.getConversion_number())
							- NumberUtils.toDouble(option.getBig_unit_whole_price())));
				}

				// The unit list is built last, after all prices on the option are set.
				option.setUnits_list(GoodsUnitUtil.buildOptionUnits(goods, option));
				optionsList.add(option);
				optionMap.put(optionId, optionsList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		NOptionsResult.NOptionsData data = new NOptionsResult.NOptionsData();
		data.setGoods_order(cartGoods);
		data.setFirst_option(firstList);
		data.setSecond_option(optionMap);
		return data;
	}

	/**
	 * 按价格ID构建阶梯价
	 */
	private Map<String, List<NOptionsResult.NumberPrice>> buildNumberPriceMap(List<BaseGoodsPrice> goodsPrices) {
		// Builds the same sorted, end-filled tier lists as buildNumberPriceLists, keyed by price
		// id. Returns null when there are no rows.
		Map<String, List<NOptionsResult.NumberPrice>> prices = new HashMap<>();
		for (BaseGoodsPrice price : goodsPrices) {
			Map<String, String> temp = JsonUtils.parseMap(price.getNumber_price());
			List<NOptionsResult.NumberPrice> list = new ArrayList<>();
			for (String start : temp.keySet()) {
				NOptionsResult.NumberPrice numberPrice = new NOptionsResult.NumberPrice();
				numberPrice.setStart(start);
				numberPrice.setPrice(temp.get(start));
				list.add(numberPrice);
			}
			Collections.sort(list, new Comparator<NOptionsResult.NumberPrice>() {
				@Override
				public int compare(NOptionsResult.NumberPrice lhs, NOptionsResult.NumberPrice rhs) {
					double left = Double.valueOf(lhs.getStart());
					double right = Double.valueOf(rhs.getStart());
					if (left > right) {
						return 1;
					} else if (left < right) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			if (!ListUtils.isEmpty(list)) {
				if (list.size() > 1 && list.get(1) != null) {
					double temp0 = Double.valueOf(list.get(1).getStart());
					list.get(0).setEnd(String.valueOf(temp0 - 1));
				}

				if (list.size() > 2 && list.get(2) != null) {
					double temp1 = Double.valueOf(list.get(2).getStart());
					list.get(1).setEnd(String.valueOf(temp1 - 1));
				}

				if (list.size() > 3 && list.get(3) != null) {
					double temp2 = NumberUtils.toDouble((list.get(3).getStart()));
					list.get(2).setEnd(String.valueOf(temp2 - 1));
				}

				if (list.size() > 4 && list.get(4) != null) {
					double temp3 = NumberUtils.toDouble(list.get(4).getStart());
					list.get(3).setEnd(String.valueOf(temp3 - 1));
				}
			}
			prices.put(price.getPrice_id(), list);
		}
		return prices.isEmpty() ? null : prices;
	}

	/**
	 * 取最低的批发价
	 *
	 * @param goodsPrices 商品价格列表
	 */
	private Map<String, String> minWholePriceMap(List<BaseGoodsPrice> goodsPrices) {

		// Collects distinct, non-empty whole prices. It returns null when there are none, a map
		// with "price" when there is one, and the numerically lowest price plus "wave" when there
		// are several.
		List<String> prices = new ArrayList<>();
		for (BaseGoodsPrice price : goodsPrices) {
			if (!prices.contains(price.getWhole_price())) {
				if (!StringUtils.isEmpty(price.getWhole_price())) {
					prices.add(price.getWhole_price());
				}
			}
		}
		Map<String, String> map = null;
		if (ListUtils.isEmpty(prices)) {
			return null;
		} else if (prices.size() == 1) {
			map = new HashMap<>();
			map.put("price", prices.get(0));
		} else {
			String value = Collections.min(prices, new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					double left = Double.valueOf(lhs);
					double right = Double.valueOf(rhs);
					if (left > right) {
						return 1;
					} else if (left < right) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			map = new HashMap<>();
			map.put("price", value);
			map.put("wave", (value + getString(R.string.qi_qwj)));
		}
		return map;
	}

	/**
	 * 取基本单位价格最低的客户类型价
	 *
	 * @param values 商品价格列表
	 */
	private Map<String, String> minTypePriceMap(List<BaseGoodsPrice> values) {
		// Works like minClientPrice but reads each row's client-type price through parseTypePrice.
		List<Map<String, String>> results = new ArrayList<>();
		for (BaseGoodsPrice price : values) {
			Map<String, String> typePrice = parseTypePrice(price.getType_price());
			if (typePrice != null) {
				results.add(typePrice);
			}
		}

		Map<String, String> result = null;
		if (ListUtils.isEmpty(results)) {

		} else if (results.size() == 1) {
			result = results.get(0);
		} else {
			Map<String, String> params = Collections.min(results, new Comparator<Map<String, String>>() {
				@Override
				public int compare(Map<String, String> lhs, Map<String, String> rhs) {
					double left = NumberUtils.toDouble(lhs.get("base_units"));
					double right = NumberUtils.toDouble(rhs.get("base_units"));
					if (left > right) {
						return 1;
					} else if (left < right) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			result = new HashMap<>(params);
			result.put("wave", (params.get("base_units") + AppUtils.appContext.getString(R.string.qi_qwj)));
		}
		return result;
	}

	/**
	 * 解析当前客户类型的价格
	 */
	private Map<String, String> parseTypePrice(String prices) {
		// type_price JSON is keyed by client type id. getClient() must find the client, because
		// its type id is read before the input is checked.
		Map<String, String> clientIdPriceMap = new HashMap<>();
		String clientType = getClient().getType_id();
		if (!StringUtils.isEmpty(prices)) {
			Map<String, Map<String, String>> params = JsonUtils
					.parseNestedMap(prices);
			if (params != null) {
				clientIdPriceMap = params.get(clientType);
			}
		}
		return clientIdPriceMap;
	}

	/**
	 * 从数据库中获取客户信息
	 */
	private BaseClient getClient() {
		// The client is looked up only while the field is null. A failed lookup returns null and
		// is tried again on the next call.
		if (client == null) {
			client = CartManager.findClientById(clientId);
		}
		return client;
	}

	/**
	 * 执行扫码的处理事件
	 *
	 * @param jsonString 扫描或输入的条形码
	 * @param mod 是否通过输入
	 */
	private void handleScanResult(final String jsonString, final boolean mod) {
		com.rs.dhb.utils.AppEnv.logE(jsonString);
		boolean refresh = false;
		// A repeat of the last code. After a pick from the list dialog, both dialogs are closed if
		// the list is showing, and the search runs again. With a single-goods dialog open, the
		// repeat calls incrementCart on it. With no dialog, the search runs again. For example, if
		// the camera keeps seeing the same single goods while its dialog is showing, each result
		// calls incrementCart.
		if (!StringUtils.isEmpty(lastScanCode) &&( lastScanCode.equals(jsonString) )) {
			if (optionsChosen && !(currentDialog instanceof MutipleGoodsDialog) && currentDialog != null) {
				if (multipleGoodsDialog != null && multipleGoodsDialog.isShowing()) {
					multipleGoodsDialog.dismiss();
					currentDialog.dismiss();
				}
				searchGoods(lastScanCode, mod);
				return;
			} else if (currentDialog != null && currentDialog instanceof SingleNoOptionsDialog) {
				if (currentDialog.isShowing()) {
					((SingleNoOptionsDialog) currentDialog).incrementCart();
				}
			} else {
				if (currentDialog == null) {
					refresh = true;
				}
			}
			// A hidden dialog, for example one closed by the user, is shown again when the same
			// code repeats.
			if (currentDialog != null && !currentDialog.isShowing()) {
				showCurrentDialog();
			}
		} else {
			// A new code lets an open single or grid dialog run confirmOrDismiss before it is
			// closed. Then the list dialog is dropped, and the search starts from a clean state.
			optionsChosen = false;
			lastScanCode = jsonString;
			if (currentDialog != null && currentDialog.isShowing()) {
				if (currentDialog instanceof SingleNoOptionsDialog) {
					((SingleNoOptionsDialog) currentDialog).confirmOrDismiss();
				} else if (currentDialog instanceof SingleOptionsDialog) {
					((SingleOptionsDialog) currentDialog).confirmOrDismiss();
				}
				currentDialog.dismiss();
				currentDialog = null;
			}

			if (multipleGoodsDialog != null) {
				multipleGoodsDialog.dismiss();
				multipleGoodsDialog = null;
			}
			refresh = true;
		}

		if (refresh) {
			searchGoods(lastScanCode, mod);
		}
	}

	/**
	 * 根据商品和价格生成商品列表
	 *
	 * @param baseGoods 商品信息
	 * @param values    商品价格
	 */
	public List<MPLGoodsListResult.MPLGoodsList> buildGoodsList(List<BaseGoods> baseGoods, List<BaseGoodsPrice> values) {
		// Merges this search's price rows into goodsPriceMap, then builds one list item per goods.
		// A goods whose build throws is left out, and a goods without price rows keeps only what
		// fillGoodsItem set.
		List<MPLGoodsListResult.MPLGoodsList> results = new ArrayList<>();
		if (goodsPriceMap == null) {
			goodsPriceMap = groupPricesByGoods(values);
		} else {
			goodsPriceMap.putAll(groupPricesByGoods(values));
		}
		for (BaseGoods goods : baseGoods) {
			MPLGoodsListResult.MPLGoodsList item = new MPLGoodsListResult.MPLGoodsList();

			try {
				GoodsUnitUtil.fillGoodsItem(clientId, goods, item, values);
				if (!ListUtils.isEmpty(goodsPriceMap.get(goods.getGoods_id()))) {
					// An item has options when it has more than one price row, and its price_id is
					// taken from the first row.
					item.setHasOptions((goodsPriceMap.get(goods.getGoods_id()).size() == 1 ? false : true));

					item.setPrice_id(goodsPriceMap.get(goods.getGoods_id()).get(0).getPrice_id());

					// Prices are chosen in this order: client price, then client-type price, then
					// tier prices, then the lowest whole price. Order units and minimum order
					// change only for single-spec goods (multi_id "0"), and only from client or
					// type prices.
					Map<String, String> clientPrice = minClientPrice(goodsPriceMap.get(goods.getGoods_id()));
					if ((clientPrice == null) || (clientPrice.isEmpty())) {
						clientPrice = minTypePriceMap(goodsPriceMap.get(goods.getGoods_id()));
						if ((clientPrice == null) || (clientPrice.isEmpty())) {
							List<List<NOptionsResult.NumberPrice>> lists = buildNumberPriceLists(goodsPriceMap.get(goods.getGoods_id()));

							String wave = null;
							String wholePrice = null;
							String middleWholePrice = null;
							String bigWholePrice = null;

							String orderUnits = null;
							String minOrder = null;

							if (lists == null || ListUtils.isEmpty(lists)) {
								clientPrice = minWholePriceMap(goodsPriceMap.get(goods.getGoods_id()));
								wholePrice = clientPrice.get("price");
								wave = clientPrice.get("wave");
							} else {

								// The first price row's tiers become the item's number_price.
								// Single-spec goods with tiers get offer prices of "0".
								List<MCartOfflineOptionsModel.NumberPrice> numberPrices = new ArrayList<>();
								if (!ListUtils.isEmpty(lists)
										&& !ListUtils.isEmpty(lists.get(0))) {

									for (int i = 0; i < lists.get(0).size(); i++) {
										NOptionsResult.NumberPrice modelPrice = lists.get(0).get(i);

										MCartOfflineOptionsModel.NumberPrice optionsModelNumberPrice = new MCartOfflineOptionsModel.NumberPrice();
										optionsModelNumberPrice.setStart(modelPrice.getStart());
										optionsModelNumberPrice.setPrice(modelPrice.getPrice());
										optionsModelNumberPrice.setEnd(modelPrice.getEnd());
										numberPrices.add(optionsModelNumberPrice);
									}
									if ("0".equals(goods.getMulti_id())) {
										item.setOffer_price("0");
										item.setMiddle_offer_price("0");
									}
								}

								item.setNumber_price(numberPrices);

								// The lowest first-tier price across rows becomes the base, and
								// the middle and big prices are derived from it. For example, 4.5
								// with rate 10 gives 45.0. Single-spec goods then take their own
								// first tier as the whole price.
								clientPrice = minNumberPrice(buildNumberPriceLists(goodsPriceMap.get(goods.getGoods_id())));
								if (clientPrice != null) {
									wholePrice = (clientPrice.get("price"));
									wave = clientPrice.get("wave");
									middleWholePrice = String.valueOf(NumberUtils.toDouble(wholePrice)
											* NumberUtils.toDouble(item.getBase2middle_unit_rate()));
									bigWholePrice = String.valueOf(NumberUtils.toDouble(wholePrice)
											* NumberUtils.toDouble(item.getConversion_number()));

									// 单规格商品取首档阶梯价
									if ("0".equals(goods.getMulti_id()) && !ListUtils.isEmpty(numberPrices)) {
										wholePrice = numberPrices.get(0).getPrice();
									}
								}
							}

							if (!StringUtils.isEmpty(wave)) {
								item.setWave_Price(wave);
							}

							if (!StringUtils.isEmpty(wholePrice)) {
								item.setWhole_price((wholePrice));
							}

							if (!StringUtils.isEmpty(middleWholePrice)) {
								item.setMiddle_unit_whole_price((middleWholePrice));
							}

							if (!StringUtils.isEmpty((bigWholePrice))) {
								item.setBig_unit_whole_price((bigWholePrice));
							}

							if ("0".equals(goods.getMulti_id())) {// 只有当商品为单规格时才更新
								if (!StringUtils.isEmpty(orderUnits)) {
									item.setOrder_units((orderUnits));
								}
								if (!StringUtils.isEmpty(minOrder)) {
									item.setMin_order((minOrder));
								}
							}

						} else {
							if (!StringUtils.isEmpty(clientPrice.get("wave"))) {
								item.setWave_Price((clientPrice.get("wave")));
							}
							if (!StringUtils.isEmpty(clientPrice.get("base_units"))) {
								item.setWhole_price((clientPrice.get("base_units")));
							}
							if (!StringUtils.isEmpty(clientPrice.get("middle_units"))) {
								item.setMiddle_unit_whole_price((clientPrice.get("middle_units")));
							}
							if (!StringUtils.isEmpty(clientPrice.get("container_units"))) {
								item.setBig_unit_whole_price((clientPrice.get("container_units")));
							}
							if ("0".equals(goods.getMulti_id())) {// 只有当商品为单规格时才更新
								if (!StringUtils.isEmpty(clientPrice.get("order_units"))) {
									item.setOrder_units((clientPrice.get("order_units")));
								}
								if (!StringUtils.isEmpty(clientPrice.get("min_order"))) {
									item.setMin_order((clientPrice.get("min_order")));
								}

							}
						}
					} else {
						// A client price found by minClientPrice is copied as it is; a key missing
						// from it sets null on the item.
						item.setWhole_price((clientPrice.get("base_units")));
						item.setWave_Price((clientPrice.get("wave")));
						item.setMiddle_unit_whole_price((clientPrice.get("middle_units")));
						item.setBig_unit_whole_price((clientPrice.get("container_units")));
						if ("0".equals(goods.getMulti_id())) {// 只有当商品为单规格时才更新
							item.setOrder_units((clientPrice.get("order_units")));
							item.setMin_order((clientPrice.get("min_order")));
						}
					}

					item.setHasPicture(false);
					item.setUnits_list(GoodsUnitUtil.buildUnitsList(item));
				}

				results.add(item);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return results;
	}

	/**
	 * 应用获取到的库存
	 *
	 * @param quantitiesMap 库存组
	 * @param data 从查询库存返回的商品数据
	 */
	private void applyStockMap(final Map<String, String> quantitiesMap, NOptionsResult.NOptionsData data) {

		// Nothing is applied, not even the inventory-control flags, when the grid or the stock map
		// is empty.
		if (data == null || data.getSecond_option() == null || data.getSecond_option().isEmpty() || quantitiesMap == null || quantitiesMap.isEmpty()) {
			return;
		}

		for (String optionId : data.getSecond_option().keySet()) {
			for (NOptions options : data.getSecond_option().get(optionId)) {
				// Each option gets the stock for its price id, or null if none. A stock of 0 or
				// less marks it out of stock ("T"), except when translation equals 2 or
				// ConfigHelper.mInventoryControl() is true.
				String available_number = quantitiesMap.get(options.getPrice_id());
				options.setAvailable_number(available_number);

				// 库存不足时标记为缺货
				if (StringUtils.isNotEmpty(available_number) && (NumberUtils.toDouble(available_number)) <= 0) {
					if (NumberUtils.toDouble(data.getGoods_order().getTranslation()).doubleValue() == 2) {
						// translation 为 2 时不标记缺货
					} else {
						if (!ConfigHelper.mInventoryControl()) {
							options.setIs_out_of_stock("T");
						}
					}
				}
				options.setShow_number(available_number);
			}
		}
		data.getGoods_order().setIgnore_available(false);

		// 根据 translation 与库存控制设置 Inventory_control
		if (!StringUtils.isEmpty(data.getGoods_order().getTranslation())) {
			if ((NumberUtils.toDouble(data.getGoods_order().getTranslation())).doubleValue() == 2) {
				data.getGoods_order().setInventory_control("Y");
			} else {
				if (!ConfigHelper.mInventoryControl()) {
					data.getGoods_order().setInventory_control("N");
				} else {
					data.getGoods_order().setInventory_control("Y");
				}
			}
		} else if (!ConfigHelper.mInventoryControl()) {
			data.getGoods_order().setInventory_control("F");
		} else {
			data.getGoods_order().setInventory_control("T");
		}

	}

	public void placeholder() {
	}


	/**
	 * Rewinds after each beep, so that start() replays the beep from its beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	public void onBackPressed() {
		// Back closes the screen the same way finishActivity does.
		finishActivity();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mscan_layout);

		barcodeInput = (EditText) findViewById(R.id.barcode);
		confirmButton = (TextView) findViewById(R.id.btn);
		listView = (ListView) findViewById(R.id.list);
		searchButton = (ImageButton) findViewById(R.id.ib_search);
		rightButton = (ImageButton) findViewById(R.id.home_right);
		scanFrame = (FrameLayout) findViewById(R.id.frameLayoutScan);
		// scanFrame must be found before initScanView, which adds the scan view into it.
		initScanView(savedInstanceState);

		// The toggle icon and tag follow the shared MOrderValetActivity.sPending flag, which
		// addCartModel also copies into isShowImg on each new entry.
		if (MOrderValetActivity.sPending) {
			rightButton.setBackgroundResource(R.drawable.topbar_list);
			rightButton.setTag("img");
		} else {
			rightButton.setBackgroundResource(R.drawable.topbar_img_list);
			rightButton.setTag("list");
		}

		// Opens the goods search screen and passes on the client, staff and order extras this
		// screen received.
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(MScanActivity.this, MNewVelteVelActivity.class);
				i.putExtra("client_id", clientId);
				i.putExtra("staff_id", staffId);
				i.putExtra("staff_name", staffName);
				i.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
				i.putExtra("uuid", getIntent().getStringExtra("uuid"));
				i.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
				i.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
				AppUtils.startActivityWithAnim(i, MScanActivity.this);
			}
		});

		// 切换列表中是否显示图片
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null tag or "list" switches image display on, and any other tag switches it
				// off. sPending is set inside the loop, so when the list is empty only the icon
				// and tag change.
				if (rightButton.getTag() == null || "list".equals(rightButton.getTag().toString())) {
					rightButton.setBackgroundResource(R.drawable.topbar_list);
					rightButton.setTag("img");
					for (MCartOfflineGoodsModel model : cartItems) {
						model.isShowImg = true;
						MOrderValetActivity.sPending = true;
					}
				} else {
					rightButton.setBackgroundResource(R.drawable.topbar_img_list);
					rightButton.setTag("list");
					for (MCartOfflineGoodsModel model : cartItems) {
						model.isShowImg = false;
						MOrderValetActivity.sPending = false;
					}
				}
				if (scanAdapter != null) {
					scanAdapter.notifyDataSetChanged();
				}
			}
		});

		backButton = (ImageView) findViewById(R.id.sc_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MScanActivity.this.finish();
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Going to the cart needs at least one entry in the scan list; the order extras
				// are passed on to MCartActivity.
				if (cartItems.isEmpty()) {
					IntentUtils.showToast( MScanActivity.this, getString(R.string.qingxuanze_e15));
					return;
				}

				Intent intent = new Intent(MScanActivity.this, MCartActivity.class);
				intent.putExtra("client_id", clientId);
				intent.putExtra("client_name", clientName);
				intent.putExtra("staff_id", staffId);
				intent.putExtra("staff_name", staffName);
				intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
				intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
				intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
				intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
				AppUtils.startActivityWithAnim(intent, MScanActivity.this);
			}
		});

		barcodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// Only action id 3, EditorInfo.IME_ACTION_SEARCH, is handled. Empty input and
				// input shorter than 6 characters show a toast and consume the event; any other
				// action returns false so default handling runs.
				if (i == 3) {
					if (StringUtils.isEmpty(textView.getText().toString())) {
						IntentUtils.showToast( MScanActivity.this, getString(R.string.qingshuru_l65));
						return true;
					}

					// 输入的条形码不能少于6位
					if (textView.getText().toString().length() < 6) {
						IntentUtils.showToast( MScanActivity.this, getString(R.string.tiaomazhi_hgb));
						return true;
					}

					handleScanResult(textView.getText().toString(), true);
					return true;
				}

				return false;
			}
		});

		scanHelper = new InactivityTimer(this);

		// The client and staff extras are read at the end of onCreate; they are used only from
		// callbacks and later steps.
		clientId = getIntent().getStringExtra("client_id");
		clientName = getIntent().getStringExtra("client_name");
		staffId = getIntent().getStringExtra("staff_id");
		staffName = getIntent().getStringExtra("staff_name");
	}

	@Override
	protected void onDestroy() {
		// The timer is shut down before super.onDestroy, and the RemoteView is destroyed after it.
		scanHelper.shutdown();
		super.onDestroy();
		remoteView.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int keyCode2 = event.getKeyCode();
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Dropping both dialog references means that after resume, a repeat of the last code finds
		// no current dialog and runs a new search.
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
		remoteView.onPause();
		currentDialog = null;
		multipleGoodsDialog = null;
		LogoutUtil.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
		remoteView.onResume();
		// Sound is enabled only in normal ringer mode; then the beep is prepared if needed.
		// loadCartItems rebuilds the list so that it shows cart changes made on other screens.
		soundEnabled = true;
		AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			soundEnabled = false;
		}
		prepareBeep();
		vibrateEnabled = true;
		loadCartItems();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The RemoteView follows the activity lifecycle: start, resume, pause, stop and destroy
		// are each passed on to it.
		remoteView.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		remoteView.onStop();
	}

	/**
	 * 关闭页面
	 */
	private void finishActivity() {
		finish();
	}
}
