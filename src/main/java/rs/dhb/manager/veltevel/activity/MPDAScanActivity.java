/*
 * Runs a barcode-driven order-entry screen that adds goods to a shared offline cart for the client
 * passed in the intent. Codes arrive from a scanner broadcast, from the keyboard search action, or
 * as an intent extra, and all of them go through handleBarcode. handleBarcode either reuses the
 * open dialog for a repeated code or starts searchGoods, which queries local goods and price rows.
 * buildGoodsList and buildOptionsData turn those rows into display models, and one of three
 * dialogs is then shown. The shared dialogCallback writes each choice into
 * MHomeActivity.offlineGoodsCart, the on-screen cartGoods list and the persisted cart items. The
 * scan receiver is registered in onResume and unregistered in onPause, and onResume also rebuilds
 * the list from the shared cart.
 */
package rs.dhb.manager.veltevel.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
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
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastHelper;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.cart.CartManager;

import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.MCartitem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.BarcodeBroadcastHelper;
import rs.dhb.manager.Utils.LogoutUtil;
import rs.dhb.manager.adapter.MScanAddAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.veltevel.model.MBaseCache;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;
import rs.dhb.manager.view.MutipleGoodsDialog;
import rs.dhb.manager.view.SingleNoOptionsDialog;
import rs.dhb.manager.view.SingleOptionsDialog;

public class MPDAScanActivity extends DHBActivity {

    private String clientName;
    /**
     * barcode keeps the last code handed to handleBarcode, which compares each new code with it to
     * tell a repeat scan from a new one; searchGoods sets it back to null when nothing is found.
     */
    private String clientId, staffId, barcode;
    /**
     * Created lazily by refreshList, so it stays null until the first item is added through a
     * dialog.
     */
    private MScanAddAdapter scanAdapter;
    /**
     * Filled on first use by getClient and then reused; getTypePrice reads its type id.
     */
    private BaseClient baseClient;//代客户
    /**
     * One row per cart option, newest first. updateCartGoods edits it one row at a time and
     * reloadCartGoods rebuilds it whole from the shared cart.
     */
    private List<MCartOfflineGoodsModel> cartGoods = new ArrayList<>();
    /**
     * Set when a goods is chosen from the multiple-goods list (callback type 3) and cleared when a
     * new barcode arrives; handleBarcode uses it to reopen a search for a repeated code.
     */
    private boolean optionsShown;
    /**
     * The dialog shown most recently, which can be any of the three dialog types. onPause clears
     * it, so after the screen resumes a repeated code starts a new search.
     */
    private Dialog currentDialog;
    /**
     * The multiple-goods list dialog. While it is the newest dialog, currentDialog points to the
     * same object, and showDialog and updateMultipleDialog check it to keep its rows in step with
     * the cart.
     */
    private MutipleGoodsDialog goodsDialog;
    private static final String PAGE_NAME = "MPDAScanActivity";
    /**
     * Price rows grouped by goods id, built up across searches. buildOptionsData reads it, so
     * buildGoodsList must have run for a goods before that goods' option data can be built.
     */
    private Map<String, List<BaseGoodsPrice>> goodsPricesById;

    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call has
     * run.
     */
    @BindView(R.id.ib_search)
    ImageButton mIbSearchBtn;

    @BindView(R.id.home_right)
    ImageButton mIbCheckBtn;

    @BindView(R.id.sc_back)
    ImageView mIvBack;

    @BindView(R.id.btn)
    TextView mTvBtn;

    @BindView(R.id.list)
    ListView mLvGoods;

    @BindView(R.id.barcode)
    EditText mEtbarcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpda_scan_layout);
        // Binding has to come before initViews, because initViews attaches listeners to the bound
        // views and reads their tags.
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * 初始化view
     */
    private void initViews() {
        /**
         * 列表 图片，按钮背景
         */
        if (MOrderValetActivity.sPending) {
            // The button tag records the current mode for the click handler below: "img" means
            // rows show pictures and "list" means they do not. The mode is seeded from the shared
            // MOrderValetActivity.sPending flag so it carries over between screens.
            mIbCheckBtn.setBackgroundResource(R.drawable.topbar_list);
            mIbCheckBtn.setTag("img");
        } else {
            mIbCheckBtn.setBackgroundResource(R.drawable.topbar_img_list);
            mIbCheckBtn.setTag("list");
        }

        /** 普通搜索**/
        mIbSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search page with the same client, staff and order extras this screen
                // received, so both screens work on the same order.
                Intent intent = new Intent(MPDAScanActivity.this, MNewVelteVelActivity.class);
                intent.putExtra("client_id", clientId);
                intent.putExtra("staff_id", staffId);
                intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
                intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                AppUtils.startActivityWithAnim(intent, MPDAScanActivity.this);
            }
        });

        mIbCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag counts as "list" mode, so the first tap switches to picture mode.
                if (mIbCheckBtn.getTag() == null || "list".equals(mIbCheckBtn.getTag().toString())) {
                    mIbCheckBtn.setBackgroundResource(R.drawable.topbar_list);
                    mIbCheckBtn.setTag("img");
                    // Updates every existing row in place and writes the new mode to sPending;
                    // updateCartGoods copies sPending onto rows added later, so they follow the
                    // same mode.
                    for (MCartOfflineGoodsModel cartOfflineGoodsModel : cartGoods) {
                        cartOfflineGoodsModel.isShowImg = true;
                    }
                    MOrderValetActivity.sPending = true;
                } else {
                    mIbCheckBtn.setBackgroundResource(R.drawable.topbar_img_list);
                    mIbCheckBtn.setTag("list");
                    for (MCartOfflineGoodsModel cartOfflineGoodsModel : cartGoods) {
                        cartOfflineGoodsModel.isShowImg = false;
                    }
                    MOrderValetActivity.sPending = false;
                }

                // The adapter is still null if nothing has been added since the screen opened, and
                // then there is nothing to redraw.
                if (scanAdapter != null) {
                    scanAdapter.notifyDataSetChanged();
                }
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart only shows a toast, and the cart screen is not opened.
                if (cartGoods.isEmpty()) {
                    ToastHelper.show(MPDAScanActivity.this, getString(R.string.qingxuanze_e15));
                    return;
                }
                // Opens the cart screen with the same order extras as the search page, plus the
                // client name.
                Intent intent = new Intent(MPDAScanActivity.this, MCartActivity.class);
                intent.putExtra("client_id", clientId);
                intent.putExtra("client_name", clientName);
                intent.putExtra("staff_id", staffId);
                intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
                intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                AppUtils.startActivityWithAnim(intent, MPDAScanActivity.this);
            }
        });

        mEtbarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Returning false for any other action
                // leaves it to the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(v.getText().toString())) {
                        ToastHelper.show(MPDAScanActivity.this, getString(R.string.qingshuru_l65));
                        return true;
                    } else if (v.getText().toString().length() < 6) {
                        ToastHelper.show(MPDAScanActivity.this, getString(R.string.tiaomazhi_hgb));
                        return true;
                    }
                    // Typed input is passed with byPost true, so searchGoods uses it as a goods
                    // number rather than a barcode. For example, typing "123456" queries goods
                    // number "123456" with a null barcode.
                    handleBarcode(v.getText().toString(), true);
                    return true;
                }
                return false;
            }
        });

        // These fields are read after the listeners are attached, which works because each
        // listener reads them only when clicked.
        clientId = getIntent().getStringExtra("client_id");
        staffId = getIntent().getStringExtra("staff_id");
        clientName = getIntent().getStringExtra("client_name");
        barcode = getIntent().getStringExtra("barcode");

        // A barcode passed in by the calling screen is searched at once as a scanned barcode
        // (byPost false), but only when a client id is present as well.
        if (barcode != null && clientId != null) {
            handleBarcode(barcode, false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
        // The receiver is registered in onResume and unregistered here, so scans are handled only
        // while the screen is in the foreground.
        unregisterReceiver(scanReceiver);
        // Dropping both dialog references means that after resuming, handleBarcode finds no
        // current dialog; a repeat of the last code then sets update to true and searches again.
        currentDialog = null;
        goodsDialog = null;
        LogoutUtil.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
        BarcodeBroadcastHelper.registerScanReceiver(this, scanReceiver);
        // Rebuilding from MHomeActivity.offlineGoodsCart makes the list show changes made on the
        // cart or search screens.
        reloadCartGoods();
    }

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // BarcodeBroadcastHelper extracts the code from the scanner intent, and empty results
            // are ignored.
            String code = BarcodeBroadcastHelper.parseScanResult(intent);
            if (!StringUtils.isEmpty(code)) {
                // Scanners may append a line ending, for example "690123\r\n", which becomes
                // "690123" before the comparison with the last barcode in handleBarcode.
                if (code.contains("\r\n")) {
                    code = code.replace("\r\n", "");
                }
                handleBarcode(code, false);
                Logger.d(code);
                // Any half-typed text in the barcode field is cleared after a hardware scan so
                // that it cannot be submitted later with the keyboard.
                if(!StringUtils.isEmpty(mEtbarcode.getText().toString())){
                    mEtbarcode.setText("");
                }
            }
        }
    };

    /** 弹窗回调：1 单规格加入，2 多规格加入，3 选中商品，4 弹出键盘，5 加入并打开搜索页 */
    private ResponseCallback dialogCallback = new ResponseCallback() {
        @Override
        public void callBack(int type, Object data) {
            MPLGoodsListResult.MPLGoodsList goods;
            switch (type) {
                case 1:
                    goods = (MPLGoodsListResult.MPLGoodsList) data;
                    // Type 1 carries one single-spec goods. It is written to the shared cart by
                    // addGoodsToCart, and refreshList then creates or redraws the adapter.
                    addGoodsToCart(goods);
                    refreshList();
                    break;
                case 2:
                    // Type 2 carries one map per chosen option, using the keys that
                    // addOptionsToCart reads, such as "price_id", "number" and "goods_id".
                    addOptionsToCart((List<Map<String, String>>) data);
                    refreshList();
                    break;
                case 3:
                    goods = (MPLGoodsListResult.MPLGoodsList) data;
                    // Type 3 is a goods picked from the multiple-goods list. A multi_id of "0"
                    // opens the single-spec flow; any other value builds option data from
                    // goodsPricesById, overlays the cart and opens the options flow.
                    if ("0".equals(goods.getMulti_id())) {
                        showNoOptionsGoods(goods);
                    } else {
                        NOptionsResult.NOptionsData optionsData = buildOptionsData(goods);
                        applyCartToOptions(optionsData);
                        showOptionsGoods(optionsData);
                    }
                    // Marks that a goods was chosen from the list, so a repeat scan of the same
                    // code makes handleBarcode search again.
                    optionsShown = true;
                    break;
                case 4:
                    // Type 4 toggles the soft keyboard for the barcode field after a 300 ms delay,
                    // posted through a new Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((InputMethodManager) mEtbarcode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
                        }
                    }, 300L);
                    break;
                case 5:
                    goods = (MPLGoodsListResult.MPLGoodsList) data;
                    // Type 5 adds the goods like type 1, then opens the search page with the same
                    // order extras and the goods itself as the "goods" extra.
                    addGoodsToCart(goods);
                    refreshList();
                    if (goods != null) {
                        Intent intent = new Intent(MPDAScanActivity.this, MNewVelteVelActivity.class);
                        intent.putExtra("client_id", clientId);
                        intent.putExtra("staff_id", staffId);
                        intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                        intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
                        intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                        intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                        intent.putExtra("goods", goods);
                        AppUtils.startActivityWithAnim(intent, MPDAScanActivity.this);
                    }
                    break;
            }
        }
    };

    /**
     * Decides what a code does from the last barcode and the open dialog. Suppose code A opens a
     * single no-options dialog. Scanning A again calls incrementCart on that dialog and starts no
     * search. Scanning B instead calls confirmOrDismiss on A's dialog, closes it, records B and
     * searches for B. byPost only travels on to searchGoods.
     */
    private void handleBarcode(String code, boolean byPost) {
        Logger.d(code);
        boolean update = true;
        if (!StringUtils.isEmpty(barcode) && barcode.equals(code)) {//如果当前弹窗没有消失，则直接去连续录单
            // A repeated code after a choice from the list closes any open list dialog and the
            // current single dialog, then searches the code again instead of reusing the old
            // dialog.
            if (optionsShown && currentDialog != null && !(currentDialog instanceof MutipleGoodsDialog)) {
                //如果是多选 ，那么需要重新弹出dialog
                if (goodsDialog != null && goodsDialog.isShowing()) {
                    goodsDialog.dismiss();
                    currentDialog.dismiss();
                }
                searchGoods(barcode, byPost);
                return;
            }
            // For a single no-options dialog, a repeat scan only bumps the quantity if the dialog
            // is visible, and no search follows. For other dialogs a search runs only when no
            // dialog is held at all.
            if (currentDialog != null && currentDialog instanceof SingleNoOptionsDialog) {
                if (currentDialog.isShowing()) {
                    ((SingleNoOptionsDialog) currentDialog).incrementCart();
                }
                update = false;
            } else {
                update = currentDialog == null;
            }
            // A held dialog that was hidden is shown again for the repeated code.
            if (currentDialog != null && (!currentDialog.isShowing())) {
                showDialog();
            }
        } else {//最新条码
            // A new code clears the list-choice flag and becomes the barcode that later scans are
            // compared with.
            optionsShown = false;
            barcode = code;

            // An open single dialog gets confirmOrDismiss before it is dismissed and released, so
            // it can settle its pending entry before the new code's dialog replaces it.
            if (currentDialog != null && currentDialog.isShowing()) {
                if (currentDialog instanceof SingleNoOptionsDialog) {
                    ((SingleNoOptionsDialog) currentDialog).confirmOrDismiss();
                } else if (currentDialog instanceof SingleOptionsDialog) {
                    ((SingleOptionsDialog) currentDialog).confirmOrDismiss();
                }
                currentDialog.dismiss();
                currentDialog = null;
            }
            // The list dialog is always dropped for a new code, whether or not it is showing.
            if (goodsDialog != null) {
                goodsDialog.dismiss();
                goodsDialog = null;
            }
        }
        if (update) {
            searchGoods(barcode, byPost);
        }
    }

    private void searchGoods(String barcode, boolean byPost) {
        // byPost puts the code into the goods-number slot of the query and leaves the barcode slot
        // null; otherwise it fills the barcode slot. RxDataHelper reports back through the
        // Handler's message codes.
        String barcode_ = byPost ? null : barcode;
        String goodsNumber = byPost ? barcode : null;

        LoadingDialog.show(this, "加载中...");
        RxDataHelper.queryGoods(null, null, barcode_, goodsNumber, "0,30", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<MPLGoodsListResult.MPLGoodsList> pLGoodsList;
                switch (msg.what) {
                    // what 0 means nothing was found. Clearing the barcode makes the next scan of
                    // the same code count as new and search again.
                    case 0:
                        LoadingDialog.dismiss();
                        ToastHelper.show(MPDAScanActivity.this, getString(R.string.meiyougai_ldr));
                        MPDAScanActivity.this.barcode = null;
                        break;
                    case 1:
                        // what 1 carries an MBaseCache with the matching goods rows and their
                        // price rows.
                        MBaseCache cached = (MBaseCache) msg.obj;
                        List<BaseGoods> goods = cached.mGoodses;
                        List<BaseGoodsPrice> prices = cached.mGoodsPrices;

                        // Converts the rows into display items, then overlays the units, prices
                        // and counts already in the shared cart, so each dialog opens with the
                        // current cart state.
                        pLGoodsList = buildGoodsList(goods, prices);
                        applyCartToGoodsList(pLGoodsList);
                        // Exactly one goods opens its dialog directly, choosing the single-spec or
                        // options flow by multi_id "0". Two or more open the list dialog. The size
                        // check is on the raw goods, while pLGoodsList can be shorter because
                        // buildGoodsList skips goods that throw.
                        if (ListUtils.isEmpty(goods)) {
                            ToastHelper.show(MPDAScanActivity.this, getString(R.string.meiyougai_ldr));
                        } else if (goods.size() == 1 && !ListUtils.isEmpty(pLGoodsList)) {
                            if ("0".equals(goods.get(0).getMulti_id())) {
                                showNoOptionsGoods(pLGoodsList.get(0));
                            } else {
                                NOptionsResult.NOptionsData data = buildOptionsData(pLGoodsList.get(0));
                                applyCartToOptions(data);
                                showOptionsGoods(data);
                            }
                        } else {
                            showMultipleGoodsDialog(pLGoodsList);
                        }

                        break;
                    case 2:
                        // what 2 only closes the loading dialog.
                        LoadingDialog.dismiss();
                        break;
                }
            }
        }, false);
    }

    /**
     * For single-spec goods with live stock checking enabled, the stock is cached per price id in
     * MOrderValetActivity.scannedBarcodes, and a cached value skips the network. Without stock
     * checking, the dialog opens straight away with no stock set.
     */
    private void showNoOptionsGoods(MPLGoodsListResult.MPLGoodsList pLGoodsList) {//无规格商品
        if (MOrderValetActivity.isStockCheckAvailable(this)) {
            if (MOrderValetActivity.scannedBarcodes.get(pLGoodsList.getPrice_id()) != null) {
                pLGoodsList.setStock(MOrderValetActivity.scannedBarcodes.get(pLGoodsList.getPrice_id()));
                showNoOptionsDialog(pLGoodsList);
            } else {
                requestStock(clientId, pLGoodsList.getGoods_id(), new RequestCallback() {

                    @Override
                    public void networkSuccess(int type, Object data) {
                        // The response "data" is read as goods id → (price id → stock). A missing
                        // level yields null, which is stored and shown. A null cache entry fails
                        // the check above, so the next scan asks the server again.
                        Map<String, Map<String, String>> mapD = JsonUtils.parseNestedMap(JsonUtils.getJsonString(data.toString(), "data"));
                        Map<String, String> stockMap = mapD == null ? null : mapD.get(pLGoodsList.getGoods_id());
                        String num = stockMap == null ? null : stockMap.get(pLGoodsList.getPrice_id());
                        MOrderValetActivity.scannedBarcodes.put(pLGoodsList.getPrice_id(), num);
                        pLGoodsList.setStock(num);
                        showNoOptionsDialog(pLGoodsList);
                    }

                    @Override
                    public void networkFailure(int error, Object errorResult) {
                        // A failed request opens a confirm dialog with a network timeout message,
                        // and the goods dialog is not shown.
                        if (MPDAScanActivity.this != null && !MPDAScanActivity.this.isFinishing()) {
                            new ConfirmDialog(MPDAScanActivity.this, R.style.Translucent_NoTitle, MPDAScanActivity.this.getString(R.string.wangluolian_gls) + "网络超时提示\n" + "建议返回代客下单页面，关闭“实时库存检查”，继续下单！", "确定", true).show();
                        }
                    }

                    @Override
                    public void permissionDenied(JSONObject object, int type, String requestType, String msg) {
                        // Permission failures go to PermissionHelper2, which receives the callback
                        // object as its first argument.
                        PermissionHelper2.showPermissionDeniedTip(this, object, type, requestType, msg);
                    }
                });
            }
        } else {
            showNoOptionsDialog(pLGoodsList);
        }
    }

    private void showNoOptionsDialog(MPLGoodsListResult.MPLGoodsList pLGoodsList) {
        // Each call creates a new dialog and makes it the current one, and wires it to the shared
        // callback so its result reaches addGoodsToCart.
        currentDialog = new SingleNoOptionsDialog(this, R.style.Dialog_NoFullscreen, pLGoodsList);
        ((SingleNoOptionsDialog) currentDialog).setCallback(dialogCallback);
        showDialog();
    }

    private void showDialog() {
        // The soft keyboard is hidden from the barcode field before any dialog opens.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtbarcode.getWindowToken(), 0);

        // A single no-options dialog opened while the list dialog is still visible is prefilled
        // from the shared cart: the first option's units, count and special price. A special price
        // of -1 means none, so null is passed instead.
        if (currentDialog instanceof SingleNoOptionsDialog) {
            if (!(goodsDialog == null || !goodsDialog.isShowing())) {
                MCartOfflineGoodsModel model = MHomeActivity.offlineGoodsCart.get(((SingleNoOptionsDialog) currentDialog).getGoodsId());
                if (model != null) {
                    ((SingleNoOptionsDialog) currentDialog).updateCart(model.optionsList.get(0).units, model.optionsList.get(0).options_count, model.optionsList.get(0).specialPrice == -1 ? null : String.valueOf(model.optionsList.get(0).specialPrice));
                }

            }
        }
        // Shows whichever dialog was last set; every caller sets currentDialog first.
        currentDialog.show();
    }

    private void refreshList() {
        // The adapter is created once, with cartGoods, on the first refresh; later calls only
        // notify it.
        if (scanAdapter == null) {
            scanAdapter = new MScanAddAdapter(cartGoods);
            mLvGoods.setAdapter(scanAdapter);
        } else {
            scanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the single option of a single-spec goods from the dialog's item and replaces the
     * whole shared-cart entry for that goods id, so such goods always hold exactly one option. The
     * row list and the persisted item are then updated through updateCartGoods and saveCartItem.
     */
    private void addGoodsToCart(MPLGoodsListResult.MPLGoodsList pLGoodsList) {
        final MCartOfflineGoodsModel goodsModel;
        MCartOfflineOptionsModel offlineOptionsModel = new MCartOfflineOptionsModel();
        offlineOptionsModel.order_units = pLGoodsList.getOrder_units();
        offlineOptionsModel.min_order = pLGoodsList.getMin_order();
        offlineOptionsModel.options_count = pLGoodsList.getCart_num();
        offlineOptionsModel.price_id = pLGoodsList.getPrice_id();
        offlineOptionsModel.whole_price = pLGoodsList.getWhole_price();
        offlineOptionsModel.middle_offer_price = pLGoodsList.getMiddle_offer_price();
        offlineOptionsModel.middle_unit_whole_price = pLGoodsList.getMiddle_unit_whole_price();
        offlineOptionsModel.big_unit_whole_price = pLGoodsList.getBig_unit_whole_price();

        // The unit label follows the cart unit key. An unknown key leaves unit_cn unset, and a
        // null key throws NullPointerException, because a switch on a null String does.
        switch (pLGoodsList.getCart_units()) {
            case "base_units":
                offlineOptionsModel.unit_cn = pLGoodsList.getBase_units();
                break;
            case "middle_units":
                offlineOptionsModel.unit_cn = pLGoodsList.getMiddle_units();
                break;
            case "container_units":
                offlineOptionsModel.unit_cn = pLGoodsList.getContainer_units();
                break;
        }
        offlineOptionsModel.units = pLGoodsList.getCart_units();
        offlineOptionsModel.number_price = pLGoodsList.getNumber_price();
        offlineOptionsModel.goods_id = pLGoodsList.getGoods_id();
        offlineOptionsModel.zsNum = pLGoodsList.getZs_num();
        offlineOptionsModel.zsUnit = pLGoodsList.getZs_Unit();
        // An empty cart price leaves specialPrice at the model's default. The middle and big
        // special prices become -1 when empty, and applyCartToGoodsList and applyCartToOptionList
        // read -1 as no special price.
        if (StringUtils.isNotEmpty(pLGoodsList.getCart_price())) {
            offlineOptionsModel.specialPrice = Double.valueOf(pLGoodsList.getCart_price());
        }
        if (StringUtils.isNotEmpty(pLGoodsList.getCart_middle_price())) {
            offlineOptionsModel.specialMiddlePrice = NumberUtils.toDouble(pLGoodsList.getCart_middle_price());
        } else {
            offlineOptionsModel.specialMiddlePrice = -1;
        }

        if (StringUtils.isNotEmpty(pLGoodsList.getCart_big_price())) {
            offlineOptionsModel.specialBigPrice = NumberUtils.toDouble(pLGoodsList.getCart_big_price());
        } else {
            offlineOptionsModel.specialBigPrice = -1;
        }

        // The offer price is the full multi-unit price minus the unit's offer. Example: whole 2.5,
        // middle rate 6, middle offer 1 gives 2.5 × 6 − 1 = 14.0. Base units keep 0, stored as
        // "0.0". The whole price and the rate or conversion must parse as numbers.
        double modifyPrice = 0;
        switch (pLGoodsList.getCart_units()) {
            case "middle_units":
                modifyPrice = Double.valueOf(pLGoodsList.getWhole_price()) * Double.valueOf(pLGoodsList.getBase2middle_unit_rate()) - Double.valueOf(StringUtils.isNotEmpty(pLGoodsList.getMiddle_offer_price()) ? pLGoodsList.getMiddle_offer_price() : "0");
                break;
            case "container_units":
                modifyPrice = Double.valueOf(pLGoodsList.getWhole_price()) * Double.valueOf(pLGoodsList.getConversion_number()) - Double.valueOf(StringUtils.isNotEmpty(pLGoodsList.getOffer_price()) ? pLGoodsList.getOffer_price() : "0");
                break;
        }
        offlineOptionsModel.offer_whole_price = String.valueOf(modifyPrice);
        offlineOptionsModel.offer_price = pLGoodsList.getOffer_price();
        // MHomeActivity.calculatePrice works from the whole price, the count (an empty count
        // counts as 0), the option model and both conversion factors. Its result is turned into a
        // String and parsed back to a Double.
        offlineOptionsModel.chosen_price = Double.valueOf(MHomeActivity.calculatePrice(Double.valueOf(offlineOptionsModel.whole_price), StringUtils.isEmpty(offlineOptionsModel.options_count) ? 0 : Double.valueOf(offlineOptionsModel.options_count), offlineOptionsModel, pLGoodsList.getConversion_number(), pLGoodsList.getBase2middle_unit_rate()) + "");
        goodsModel = new MCartOfflineGoodsModel();
        goodsModel.goods_id = pLGoodsList.getGoods_id();
        goodsModel.goods_picture = pLGoodsList.getGoods_picture();
        goodsModel.isMultiOptions = false;
        goodsModel.goods_name = pLGoodsList.getGoods_name();
        goodsModel.isShowOptions = true;
        goodsModel.min_order = pLGoodsList.getMin_order();
        goodsModel.base2middle_unit_rate = pLGoodsList.getBase2middle_unit_rate();
        goodsModel.conversion_number = pLGoodsList.getConversion_number();
        goodsModel.order_units = pLGoodsList.getOrder_units();
        goodsModel.base_units = pLGoodsList.getBase_units();
        goodsModel.middle_units = pLGoodsList.getMiddle_units();
        goodsModel.container_units = pLGoodsList.getContainer_units();
        goodsModel.is_double_sell = pLGoodsList.getIs_double_sell();
        goodsModel.units_list = pLGoodsList.getUnits_list();
        goodsModel.goods_num = pLGoodsList.getGoods_num();
        goodsModel.optionsList = new ArrayList<>();
        goodsModel.optionsList.add(offlineOptionsModel);

        // put replaces any earlier entry for the goods id, including options added through
        // addOptionsToCart.
        MHomeActivity.offlineGoodsCart.put(pLGoodsList.getGoods_id(), goodsModel);
        updateCartGoods(goodsModel, offlineOptionsModel);

        // The cart item is saved with the same option fields that updateCartGoods also saves.
        saveCartItem(offlineOptionsModel.price_id, offlineOptionsModel.whole_price, offlineOptionsModel.specialPrice, offlineOptionsModel.specialMiddlePrice, offlineOptionsModel.specialBigPrice, offlineOptionsModel.options_count, offlineOptionsModel.units);
    }

    private void showOptionsGoods(NOptionsResult.NOptionsData data) {
        // For goods with specs, stock is cached per goods id in
        // MOrderValetActivity.scannedQuantities as the text of a price id → stock map. A cached
        // entry is parsed and applied without a request.
        final String goodsId = data.getGoods_order().getGoods_id();
        String stock = MOrderValetActivity.scannedQuantities.get(goodsId);
        if (MOrderValetActivity.isStockCheckAvailable(this)) {
            if (!StringUtils.isEmpty(stock)) {
                try {
                    Map<String, String> mapStock = JsonUtils.parseMap(stock);
                    applyStock(mapStock, data);
                    showOptionsDialog(data);
                } catch (Exception e) {
                    showOptionsDialog(data);
                }
            } else {
                requestStock(clientId, goodsId, new RequestCallback() {
                    @Override
                    public void networkSuccess(int type, Object result) {
                        // On success, the stock map for this goods id is cached as text, parsed
                        // and applied, and the dialog opens. If "data" cannot be parsed into a
                        // map, no dialog opens.
                        Map<String, Map<String, String>> mapD = JsonUtils.parseNestedMap(JsonUtils.getJsonString(result.toString(), "data"));
                        if (mapD != null) {
                            MOrderValetActivity.scannedQuantities.put(goodsId, mapD.get(goodsId).toString());
                            try {
                                Map<String, String> mapStock = JsonUtils.parseMap(mapD.get(goodsId).toString());
                                applyStock(mapStock, data);
                                showOptionsDialog(data);
                            } catch (Exception e) {
                                showOptionsDialog(data);
                            }
                        }
                    }

                    @Override
                    public void networkFailure(int error, Object errorResult) {
                        if (MPDAScanActivity.this != null && !MPDAScanActivity.this.isFinishing()) {
                            // A failed request shows the same timeout confirm dialog as the
                            // single-spec flow, and the options dialog is not shown.
                            new ConfirmDialog(MPDAScanActivity.this, R.style.Translucent_NoTitle, MPDAScanActivity.this.getString(R.string.wangluolian_gls) + "网络超时提示\n" + "建议返回代客下单页面，关闭“实时库存检查”，继续下单！", "确定", true).show();
                        }
                    }

                    @Override
                    public void permissionDenied(JSONObject object, int type, String requestType, String msg) {
                        PermissionHelper2.showPermissionDeniedTip(this, object, type, requestType, msg);
                    }
                });
            }
        } else {
            showOptionsDialog(data);
        }
    }

    private void showOptionsDialog(NOptionsResult.NOptionsData data) {
        // Replaces the current dialog with a new options dialog wired to the shared callback; its
        // result comes back as callback type 2.
        currentDialog = new SingleOptionsDialog(data, this, R.style.Dialog_NoFullscreen);
        ((SingleOptionsDialog) currentDialog).setCallback(dialogCallback);
        showDialog();
    }

    /**
     * Flattens the shared cart into one row per option. Each row is a new goods model that copies
     * the shared goods fields and holds only that option. Example: goods G with options P1 and P2
     * gives two rows, each with a one-element optionsList. Rows are inserted at the front, so the
     * order of the loop is reversed on screen.
     */
    private void reloadCartGoods() {
        cartGoods.clear();
        List<MCartOfflineOptionsModel> optionsList = new ArrayList<>();
        for (String key : MHomeActivity.offlineGoodsCart.keySet()) {
            optionsList.addAll(MHomeActivity.offlineGoodsCart.get(key).optionsList);
        }
        for (MCartOfflineOptionsModel optionModel : optionsList) {
            MCartOfflineGoodsModel goodsModel = new MCartOfflineGoodsModel();
            MCartOfflineGoodsModel goodsModel1 = MHomeActivity.offlineGoodsCart.get(optionModel.goods_id);
            goodsModel.goods_id = goodsModel1.goods_id;
            goodsModel.goods_picture = goodsModel1.goods_picture;
            goodsModel.isMultiOptions = goodsModel1.isMultiOptions;
            goodsModel.goods_name = goodsModel1.goods_name;
            goodsModel.isShowOptions = goodsModel1.isShowOptions;
            goodsModel.min_order = goodsModel1.min_order;
            goodsModel.conversion_number = goodsModel1.conversion_number;
            goodsModel.order_units = goodsModel1.order_units;
            goodsModel.base_units = goodsModel1.base_units;
            goodsModel.middle_units = goodsModel1.middle_units;
            goodsModel.container_units = goodsModel1.container_units;
            goodsModel.middle_units = goodsModel1.middle_units;
            goodsModel.optionsList = new ArrayList<>();
            goodsModel.optionsList.add(optionModel);
            cartGoods.add(0, goodsModel);
        }
        if (scanAdapter != null) {
            scanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps cartGoods in step with one changed option, matched by the first option's price id. A
     * count of 0 with a zsNum of 0 removes the matching row, any other count replaces the row with
     * currentGoods, and no match inserts it at the front. It then updates the list dialog and
     * saves the item.
     */
    private void updateCartGoods(final MCartOfflineGoodsModel currentGoods, MCartOfflineOptionsModel optionModel) {
        boolean newGoods = true;
        currentGoods.isShowImg = MOrderValetActivity.sPending;

        List<MCartOfflineGoodsModel> removedGoods = new ArrayList<>();
        for (int i = 0; i < cartGoods.size(); i++) {
            // A null first option or a null price id on either side stops the update with a toast,
            // before any row is changed or anything is saved.
            if (hasPriceId(i) && cartGoods.get(i).optionsList == null || cartGoods.get(i).optionsList.get(0) == null ||
                    cartGoods.get(i).optionsList.get(0).price_id == null ||
                    optionModel.price_id == null) {
                ToastHelper.show(this, getString(R.string.shangpinshu_q4a));
                return;
            }
            if (cartGoods.get(i).optionsList.get(0).price_id.equals(optionModel.price_id)) {
                // options_count must parse as a number. Example: count "0" and zsNum "0" remove
                // the row, while count "0" with zsNum "2" keeps it.
                if (Double.valueOf(optionModel.options_count) == 0 && NumberUtils.toDouble(optionModel.zsNum) == 0) {
                    removedGoods.add(cartGoods.get(i));
                } else {
                    cartGoods.set(i, currentGoods);
                }
                newGoods = false;
                // Only the first matching row is handled.
                break;
            }
        }
        // Removal waits until after the loop, so the indices used inside it stay valid.
        cartGoods.removeAll(removedGoods);

        if (newGoods) {
            cartGoods.add(0, currentGoods);
        }
        // The list dialog is told about the change whenever the current dialog is not the list
        // dialog itself.
        if (currentDialog != null && !(currentDialog instanceof MutipleGoodsDialog)) {
            updateMultipleDialog(currentGoods);
        }
        saveCartItem(optionModel.price_id, optionModel.whole_price, optionModel.specialPrice, optionModel.specialMiddlePrice, optionModel.specialBigPrice, optionModel.options_count, optionModel.units);
    }

    /**
     * Persists one cart line through RxDataHelper. The observer ignores both the result and any
     * error, so a failed save does not reach the screen.
     */
    private void saveCartItem(String priceId, String whole_price, double modifyPrice, double modifyMiddlePrice, double modifyBigPrice, String number
            , String unit) {
        MCartitem cartitem = new MCartitem();
        cartitem.priceId = priceId;
        cartitem.wholePrice = whole_price;
        cartitem.modifyPrice = modifyPrice;
        cartitem.modifyMiddlePrice = modifyMiddlePrice;
        cartitem.modifyBigPrice = modifyBigPrice;
        cartitem.number = number;
        cartitem.unit = unit;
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
     * Pushes the first option's units, special price and count into the list dialog's row for this
     * goods id. Nothing happens when no list dialog is held.
     */
    private void updateMultipleDialog(MCartOfflineGoodsModel goods) {
        if (goodsDialog != null) {
            goodsDialog.updateGoodsCart(goods.goods_id, goods.optionsList.get(0).units, goods.optionsList.get(0).specialPrice, goods.optionsList.get(0).options_count);
        }
    }

    /**
     * Copies stock, looked up by price id, onto every option and sets the goods' inventory-control
     * flag. It does nothing unless both the options and the stock map are non-empty. Example:
     * stock "0" or "-3" with translation 1 and inventory control off marks the option "T"; stock
     * "5" or a missing entry does not.
     */
    private void applyStock(Map<String, String> stockResult, final NOptionsResult.NOptionsData optionsData) {
        if (optionsData != null && optionsData.getSecond_option() != null && !optionsData.getSecond_option().isEmpty() && stockResult != null && !stockResult.isEmpty()) {
            for (String key : optionsData.getSecond_option().keySet()) {
                for (NOptions option : optionsData.getSecond_option().get(key)) {
                    String num = stockResult.get(option.getPrice_id());
                    option.setAvailable_number(num);
                    if (StringUtils.isNotEmpty(num) && Double.valueOf(num) <= 0 && NumberUtils.toDouble(optionsData.getGoods_order().getTranslation()) != 2 && !ConfigHelper.mInventoryControl()) {
                        option.setIs_out_of_stock("T");
                    }
                    option.setShow_number(num);
                }
            }

            // After stock is applied, the goods no longer ignores availability.
            optionsData.getGoods_order().setIgnore_available(false);

            // Translation 2 or the global inventory-control setting gives "Y"; anything else gives
            // "N". These are the same two conditions that suppress the out-of-stock mark above.
            if (NumberUtils.toDouble(optionsData.getGoods_order().getTranslation()) == 2 || ConfigHelper.mInventoryControl()) {
                optionsData.getGoods_order().setInventory_control("Y");
            } else {
                optionsData.getGoods_order().setInventory_control("N");
            }
        }
    }

    private void applyCartToOptions(final NOptionsResult.NOptionsData optionsData) {
        // Runs over every first-level group, including the "-1" group that buildOptionsData uses
        // for single-level specs. getSecond_option must not be null.
        for (String optionKey : optionsData.getSecond_option().keySet()) {
            applyCartToOptionList(optionsData.getSecond_option().get(optionKey), optionsData.getGoods_order().getGoods_id());
        }
    }

    private void applyCartToOptionList(List<NOptions> nOptionsList, String goodsId) {
        // Goods that are not in the shared cart keep the defaults from buildOptionsData.
        MCartOfflineGoodsModel offlineGoodsModel = MHomeActivity.offlineGoodsCart.get(goodsId);
        if (offlineGoodsModel == null) return;

        // The cart options are indexed by price id, so each displayed option costs a single map
        // lookup.
        Map<String, MCartOfflineOptionsModel> offlineOptionsModelMap = new HashMap<>();
        for (MCartOfflineOptionsModel offlineOptionsModel : offlineGoodsModel.optionsList) {
            offlineOptionsModelMap.put(offlineOptionsModel.price_id, offlineOptionsModel);
        }

        MCartOfflineOptionsModel offlineOptionsModel;
        for (NOptions nOptions : nOptionsList) {
            offlineOptionsModel = offlineOptionsModelMap.get(nOptions.getPrice_id());
            // Options that are not in the cart are left unchanged.
            if (offlineOptionsModel == null) continue;
            nOptions.setUnits(offlineOptionsModel.units);
            // The whole price and count go through Double, which normalises the text: "3" becomes
            // "3.0" and "2" becomes "2.0".
            nOptions.setWhole_price(String.valueOf(Double.valueOf(offlineOptionsModel.whole_price)));
            nOptions.setOffer_whole_price(offlineOptionsModel.offer_whole_price);
            nOptions.setMiddle_unit_whole_price(offlineOptionsModel.middle_unit_whole_price);
            nOptions.setBig_unit_whole_price(offlineOptionsModel.big_unit_whole_price);
            nOptions.setCar_num(String.valueOf(Double.valueOf(offlineOptionsModel.options_count)));
            nOptions.setZsNum(offlineOptionsModel.zsNum);
            nOptions.setZsUnit(offlineOptionsModel.zsUnit);
            // -1 marks an absent special price, so only real overrides replace the cart price
            // fields.
            if (offlineOptionsModel.specialPrice != -1) {
                nOptions.setCart_price(String.valueOf(offlineOptionsModel.specialPrice));
            }
            if (offlineOptionsModel.specialMiddlePrice != -1) {
                nOptions.setCart_middle_price(String.valueOf(offlineOptionsModel.specialMiddlePrice));
            }
            if (offlineOptionsModel.specialBigPrice != -1) {
                nOptions.setCart_big_price(String.valueOf(offlineOptionsModel.specialBigPrice));
            }
        }
    }

    /**
     * Overlays the shared cart onto search results for goods already in the cart, using the first
     * option for units and prices and summing counts over all options.
     */
    private void applyCartToGoodsList(List<MPLGoodsListResult.MPLGoodsList> pLGoodsList) {
        for (MPLGoodsListResult.MPLGoodsList goods : pLGoodsList) {
            MCartOfflineGoodsModel cartOfflineGoodsModel = MHomeActivity.offlineGoodsCart.get(goods.getGoods_id());
            if (cartOfflineGoodsModel != null) {
                String currentUnits = cartOfflineGoodsModel.optionsList.get(0).units;
                goods.setCart_units(currentUnits);
                double wholeprice = Double.valueOf(cartOfflineGoodsModel.optionsList.get(0).whole_price);
                String modifyPrice = null;
                // The price shown for container units is the special big price, else the stored
                // offer price, else whole × conversion. Example: whole 2, conversion 12, no
                // special price and an empty offer price give "24.0".
                if (currentUnits.equals("container_units")) {
                    if (cartOfflineGoodsModel.optionsList.get(0).specialBigPrice != -1) {
                        goods.setCart_big_price(String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialBigPrice));
                        modifyPrice = String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialBigPrice);
                    } else if (StringUtils.isNotEmpty(cartOfflineGoodsModel.optionsList.get(0).offer_whole_price)) {
                        modifyPrice = cartOfflineGoodsModel.optionsList.get(0).offer_whole_price;
                    } else {
                        modifyPrice = String.valueOf(wholeprice * Double.valueOf(goods.getConversion_number()));
                    }

                } else if (currentUnits.equals("middle_units")) {
                    if (cartOfflineGoodsModel.optionsList.get(0).specialMiddlePrice != -1) {
                        goods.setCart_middle_price(String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialMiddlePrice));
                        modifyPrice = String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialMiddlePrice);
                    } else if (StringUtils.isNotEmpty(cartOfflineGoodsModel.optionsList.get(0).offer_whole_price)) {
                        modifyPrice = cartOfflineGoodsModel.optionsList.get(0).offer_whole_price;
                    } else {
                        modifyPrice = String.valueOf(wholeprice * Double.valueOf(goods.getBase2middle_unit_rate()));
                    }
                } else {
                    // Base units use the special price if there is one, otherwise the plain whole
                    // price.
                    if (cartOfflineGoodsModel.optionsList.get(0).specialPrice != -1) {
                        goods.setCart_price(String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialPrice));
                        modifyPrice = String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialPrice);
                    } else {
                        modifyPrice = String.valueOf(wholeprice);
                    }
                }
                if (modifyPrice != null) {
                    goods.setShow_price(modifyPrice);
                }
                // Any special price also replaces the matching per-unit list price, so the dialog
                // opens with the price that was edited earlier.
                if (cartOfflineGoodsModel.optionsList.get(0).specialPrice != -1) {
                    goods.setWhole_price(String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialPrice));
                }

                if (cartOfflineGoodsModel.optionsList.get(0).specialMiddlePrice != -1) {
                    goods.setMiddle_unit_whole_price(String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialMiddlePrice));
                }

                if (cartOfflineGoodsModel.optionsList.get(0).specialBigPrice != -1) {
                    goods.setBig_unit_whole_price(String.valueOf(cartOfflineGoodsModel.optionsList.get(0).specialBigPrice));
                }

                // The count is the sum over all options of the goods. Example: options with "2"
                // and "3" give "5.0". Each count must parse as a number.
                double countNumber = 0;
                for (MCartOfflineOptionsModel optionsModel : cartOfflineGoodsModel.optionsList) {
                    countNumber += Double.valueOf(optionsModel.options_count);
                }
                goods.setCart_num(String.valueOf(countNumber));
                goods.setZs_num(cartOfflineGoodsModel.optionsList.get(0).zsNum);
                goods.setZs_Unit(cartOfflineGoodsModel.optionsList.get(0).zsUnit);
            }
        }
    }

    private void requestStock(String clientId, String goodId, RequestCallback callback) {
        // Shows the loading dialog and posts a SynManager getGoodsListStock request. The client,
        // goods and session key go as a JSON string in "val", and the reply reaches the given
        // callback.
        String url = C.BaseUrl;
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("client_id", clientId);
        params.put("goods_id", goodId);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("c", "SynManager");
        postParams.put("a", "getGoodsListStock");
        postParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(this, callback,
                url, 2007, postParams);
    }

    /**
     * Turns local goods and price rows into display items. The price source is chosen in order:
     * the client's own price, the price for the client's type, tiered prices, then the plain whole
     * price. Each step takes the lowest price among the goods' specs. A goods whose conversion
     * throws is left out of the result.
     */
    public List<MPLGoodsListResult.MPLGoodsList> buildGoodsList(List<BaseGoods> goodses, List<BaseGoodsPrice> goodsPrices) {
        List<MPLGoodsListResult.MPLGoodsList> pLGoodsListList = new ArrayList<>();
        // putAll replaces the cached list of any goods id that appears again and keeps the other
        // goods, so buildOptionsData can still find goods from earlier searches.
        if (goodsPricesById == null) {
            goodsPricesById = groupPricesByGoods(goodsPrices);
        } else {
            goodsPricesById.putAll(groupPricesByGoods(goodsPrices));
        }
        for (BaseGoods goods : goodses) {
            MPLGoodsListResult.MPLGoodsList pLGoodsList = new MPLGoodsListResult.MPLGoodsList();

            try {
                GoodsUnitUtil.fillGoodsItem(clientId, goods, pLGoodsList, goodsPrices);

                if (!ListUtils.isEmpty(goodsPricesById.get(goods.getGoods_id()))) {

                    // More than one price row means the goods has specs. Example: 3 rows set
                    // hasOptions true, and the first row's price id becomes the item's price id.
                    pLGoodsList.setHasOptions(goodsPricesById.get(goods.getGoods_id()).size() != 1);
                    pLGoodsList.setPrice_id(goodsPricesById.get(goods.getGoods_id()).get(0).getPrice_id());

                    // The wave text is set only when specs have different prices; it is the lowest
                    // price followed by a localised suffix.
                    Map<String, String> clientPriceMap = getMinClientPrice(goodsPricesById.get(goods.getGoods_id()));
                    if (clientPriceMap != null && (!clientPriceMap.isEmpty())) {
                        pLGoodsList.setWhole_price(clientPriceMap.get("base_units"));
                        pLGoodsList.setWave_Price(clientPriceMap.get("wave"));
                        pLGoodsList.setMiddle_unit_whole_price(clientPriceMap.get("middle_units"));

                        pLGoodsList.setBig_unit_whole_price(clientPriceMap.get("container_units"));


                        // Order units and minimum order are copied only for single-spec goods
                        // (multi_id "0"). For goods with specs they come per option in
                        // buildOptionsData.
                        if ("0".equals(goods.getMulti_id())) {
                            pLGoodsList.setOrder_units(clientPriceMap.get("order_units"));//0单规格商品
                            pLGoodsList.setMin_order(clientPriceMap.get("min_order"));//0单规格商品
                        }
                    } else {//未找到价格
                        String wavePrice;
                        String wholePrice;
                        String middlePrice;
                        String bigPrice;
                        String orderUnits;
                        String minOrder;
                        // This branch runs when the client has no price of its own; the price set
                        // for the client's type is tried next.
                        Map<String, String> typePriceMap = getMinTypePrice(goodsPricesById.get(goods.getGoods_id()));//门店原价
                        if (typePriceMap != null && !typePriceMap.isEmpty()) {
                            wavePrice = typePriceMap.get("wave");
                            wholePrice = typePriceMap.get("base_units");
                            middlePrice = typePriceMap.get("middle_units");
                            bigPrice = typePriceMap.get("container_units");
                            orderUnits = typePriceMap.get("order_units");
                            minOrder = typePriceMap.get("min_order");
                        } else {//未找到门店原价
                            List<List<NOptionsResult.NumberPrice>> numberPriceGroup = getNumberPriceGroups(goodsPricesById.get(goods.getGoods_id()));

                            // With no usable tiers, the lowest whole price is used. If no row has
                            // a whole price, getMinWholePrice returns null, and the exception that
                            // follows is caught below, leaving this goods out.
                            if (numberPriceGroup == null || ListUtils.isEmpty(numberPriceGroup) || getMinNumberPrice(numberPriceGroup) == null) { //无梯度价
                                Map<String, String> map = getMinWholePrice(goodsPricesById.get(goods.getGoods_id()));//最原始原价

                                wholePrice = map.get("price");
                                wavePrice = map.get("wave");
                                middlePrice = null;
                                bigPrice = null;

                            } else {

                                // The first spec's tiers are copied into cart-model tiers for the
                                // item. Single-spec goods also get zero offer prices.
                                List<MCartOfflineOptionsModel.NumberPrice> numberPriceList = new ArrayList<>();
                                if (!ListUtils.isEmpty(numberPriceGroup) && !ListUtils.isEmpty(numberPriceGroup.get(0))) {
                                    for (int i = 0; i < numberPriceGroup.get(0).size(); i++) {
                                        NOptionsResult.NumberPrice numberPrice = numberPriceGroup.get(0).get(i);
                                        MCartOfflineOptionsModel.NumberPrice np = new MCartOfflineOptionsModel.NumberPrice();
                                        np.setStart(numberPrice.getStart());
                                        np.setPrice(numberPrice.getPrice());
                                        np.setEnd(numberPrice.getEnd());
                                        numberPriceList.add(np);
                                    }


                                    if ("0".equals(goods.getMulti_id())) {
                                        pLGoodsList.setOffer_price("0");
                                        pLGoodsList.setMiddle_offer_price("0");
                                    }
                                }

                                pLGoodsList.setNumber_price(numberPriceList);


                                // The lowest first-tier price across specs becomes the base price,
                                // and the larger units are derived from it. Example: 1.5 with rate
                                // 6 and conversion 24 gives middle "9.0" and big "36.0".
                                Map<String, String> map = getMinNumberPrice(getNumberPriceGroups(goodsPricesById.get(goods.getGoods_id())));// base units有梯度价的情况下
                                if (map != null) {
                                    wholePrice = map.get("price");
                                    wavePrice = map.get("wave");
                                    middlePrice = String.valueOf(NumberUtils.toDouble(wholePrice) * NumberUtils.toDouble(pLGoodsList.getBase2middle_unit_rate()));
                                    bigPrice = String.valueOf(NumberUtils.toDouble(wholePrice) * NumberUtils.toDouble(pLGoodsList.getConversion_number()));

                                    // Single-spec goods take the first tier of their own list as
                                    // the base price.
                                    if ("0".equals(goods.getMulti_id()) && !ListUtils.isEmpty(numberPriceList)) {
                                        wholePrice = numberPriceList.get(0).getPrice();
                                    }
                                } else {
                                    middlePrice = null;
                                    bigPrice = null;
                                    wholePrice = null;
                                    wavePrice = null;
                                }
                            }
                            // Only a type price carries order units and minimum order, so the tier
                            // and whole-price paths leave them unset.
                            orderUnits = null;
                            minOrder = null;
                        }
                        // Empty values do not overwrite what GoodsUnitUtil.fillGoodsItem already
                        // set.
                        if (!StringUtils.isEmpty(wavePrice)) {
                            pLGoodsList.setWave_Price(wavePrice);
                        }
                        if (!StringUtils.isEmpty(wholePrice)) {
                            pLGoodsList.setWhole_price(wholePrice);
                        }
                        if (!StringUtils.isEmpty(middlePrice)) {
                            pLGoodsList.setMiddle_unit_whole_price(middlePrice);
                        }
                        if (!StringUtils.isEmpty(bigPrice)) {
                            pLGoodsList.setBig_unit_whole_price(bigPrice);
                        }
                        if ("0".equals(goods.getMulti_id())) {
                            if (!StringUtils.isEmpty(orderUnits)) {
                                pLGoodsList.setOrder_units(orderUnits);//0单规格商品
                            }
                            if (!StringUtils.isEmpty(minOrder)) {
                                pLGoodsList.setMin_order(minOrder);//0单规格商品
                            }
                        }
                    }
                    pLGoodsList.setHasPicture(false);
                    // The units list is built last, from the prices filled in above.
                    pLGoodsList.setUnits_list(GoodsUnitUtil.buildUnitsList(pLGoodsList));
                }
                // Adding the item inside the try means it is added only when every step succeeded.
                pLGoodsListList.add(pLGoodsList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pLGoodsListList;
    }

    private void showMultipleGoodsDialog(List<MPLGoodsListResult.MPLGoodsList> pLGoodsList) {
        // The list dialog becomes both goodsDialog and currentDialog. It gets the client id and
        // the shared callback, which answers with types 3, 4 or 5.
        goodsDialog = new MutipleGoodsDialog(this, R.style.Dialog_NoFullscreen, pLGoodsList);
        currentDialog = goodsDialog;
        (goodsDialog).setClientId(clientId);
        (goodsDialog).setCallback(dialogCallback);
        showDialog();
    }

    /**
     * Adds each option chosen in the options dialog to the shared cart and the row list. Each
     * map's "goods_id" decides whether the option joins an existing cart entry or starts a new
     * multi-option goods.
     */
    private void addOptionsToCart(List<Map<String, String>> stockList) {
        for (Map<String, String> stockD : stockList) {
            MCartOfflineOptionsModel offlineOptionsModel = new MCartOfflineOptionsModel();
            offlineOptionsModel.order_units = stockD.get("units");
            offlineOptionsModel.min_order = stockD.get("min_order");
            offlineOptionsModel.options_count = stockD.get("number");
            offlineOptionsModel.price_id = stockD.get("price_id");
            offlineOptionsModel.whole_price = stockD.get("price");
            // The unit label starts as the base-unit label from the map.
            offlineOptionsModel.unit_cn = stockD.get("base_units");
            if (offlineOptionsModel.units != null) {
                switch (offlineOptionsModel.units) {
                    case "base_units":
                        offlineOptionsModel.unit_cn = stockD.get("base_units");
                        break;
                    case "middle_units":
                        offlineOptionsModel.unit_cn = stockD.get("middle_units");
                        break;
                    case "container_units":
                        offlineOptionsModel.unit_cn = stockD.get("container_units");
                        break;
                }
            }
            offlineOptionsModel.units = stockD.get("units");
            offlineOptionsModel.has_stg_price = stockD.get("hasStgPrice");
            offlineOptionsModel.options_name = stockD.get("options_name");
            offlineOptionsModel.options_id = stockD.get("options_id");
            offlineOptionsModel.barcode = stockD.get("barcode");
            offlineOptionsModel.offer_whole_price = stockD.get("offer_whole_price");
            offlineOptionsModel.goods_id = stockD.get("goods_id");
            offlineOptionsModel.offer_price = stockD.get("offer_price");
            offlineOptionsModel.middle_offer_price = stockD.get("middle_offer_price");
            offlineOptionsModel.middle_unit_whole_price = stockD.get("middle_unit_whole_price");
            offlineOptionsModel.big_unit_whole_price = stockD.get("big_unit_whole_price");
            offlineOptionsModel.middle_offer_price = stockD.get("middle_offer_price");
            offlineOptionsModel.zsNum = stockD.get("zs_num");
            offlineOptionsModel.zsUnit = stockD.get("zs_unit");

            // Special prices are set only when the map carries them; otherwise the option model
            // keeps its own defaults.
            if (StringUtils.isNotEmpty(stockD.get("cart_price"))) {
                offlineOptionsModel.specialPrice = Double.valueOf(stockD.get("cart_price"));
            }

            if (StringUtils.isNotEmpty(stockD.get("cart_middle_price"))) {
                offlineOptionsModel.specialMiddlePrice = NumberUtils.toDouble(stockD.get("cart_middle_price"));
            }

            if (StringUtils.isNotEmpty(stockD.get("cart_big_price"))) {
                offlineOptionsModel.specialBigPrice = NumberUtils.toDouble(stockD.get("cart_big_price"));
            }


            // The tiers come from the "stgPrice" entry. If it cannot be parsed, number_price is
            // left unset and the option is still added.
            try {
                List<NOptionsResult.NumberPrice> goodsOrderPrices = (List<NOptionsResult.NumberPrice>) StringUtils.parseObject(stockD.get("stgPrice"));
                List<MCartOfflineOptionsModel.NumberPrice> numberPriceList = new ArrayList<>();
                for (NOptionsResult.NumberPrice numberPrice : goodsOrderPrices) {
                    MCartOfflineOptionsModel.NumberPrice np = new MCartOfflineOptionsModel.NumberPrice();
                    np.setStart(numberPrice.getStart());
                    np.setEnd(numberPrice.getEnd());
                    np.setPrice(numberPrice.getPrice());
                    numberPriceList.add(np);
                }
                offlineOptionsModel.number_price = numberPriceList;

            } catch (Exception e) {
                e.printStackTrace();
            }


            // calculatePrice gets "cvsNumber" and "MiddleCvsNumber" in the same argument positions
            // where addGoodsToCart passes the conversion number and the middle rate.
            offlineOptionsModel.chosen_price = Double.valueOf(MHomeActivity.calculatePrice(Double.valueOf(offlineOptionsModel.whole_price), StringUtils.isEmpty(offlineOptionsModel.options_count) ? 0 : Double.valueOf(offlineOptionsModel.options_count), offlineOptionsModel, stockD.get("cvsNumber"), stockD.get("MiddleCvsNumber")) + "");
            if (MHomeActivity.offlineGoodsCart.containsKey(stockD.get("goods_id"))) {
                /** old goods new option**/
                boolean currentOptionsAdded = false;
                MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(stockD.get("goods_id"));
                // An option with the same price id replaces the one already in the cart; otherwise
                // it is appended. Every existing option must have a price id for this equals call.
                for (int i = 0; i < goodsModel.optionsList.size(); i++) {
                    if (goodsModel.optionsList.get(i).price_id.equals(offlineOptionsModel.price_id)) {
                        goodsModel.optionsList.set(i, offlineOptionsModel);
                        currentOptionsAdded = true;
                        break;
                    }
                }
                if (!currentOptionsAdded) {
                    goodsModel.optionsList.add(offlineOptionsModel);
                }
                // The cart entry is passed to updateCartGoods through the model returned by a
                // ContainModel built from the entry and this option.
                MCartOfflineGoodsModel.ContainModel pair = new MCartOfflineGoodsModel.ContainModel();
                pair.setModel(MHomeActivity.offlineGoodsCart.get(stockD.get("goods_id")), offlineOptionsModel);
                updateCartGoods(pair.getModel(), offlineOptionsModel);
            } else {
                // A goods not yet in the cart becomes a new multi-option entry, taking its
                // conversion factors and unit labels from the map.
                MCartOfflineGoodsModel goodsModel = new MCartOfflineGoodsModel();
                goodsModel.goods_id = stockD.get("goods_id");
                goodsModel.base2middle_unit_rate = stockD.get("MiddleCvsNumber");
                goodsModel.conversion_number = stockD.get("cvsNumber");
                goodsModel.goods_picture = stockD.get("goods_picture");
                goodsModel.goods_name = stockD.get("goods_name");
                goodsModel.goods_num = stockD.get("goods_num");
                goodsModel.isShowOptions = true;
                goodsModel.min_order = stockD.get("min_order");
                goodsModel.order_units = stockD.get("order_units");
                goodsModel.base_units = stockD.get("base_units");
                goodsModel.middle_units = stockD.get("middle_units");
                goodsModel.container_units = stockD.get("container_units");
                goodsModel.optionsList = new ArrayList<>();
                goodsModel.isMultiOptions = true;

                goodsModel.optionsList.add(offlineOptionsModel);

                MHomeActivity.offlineGoodsCart.put(stockD.get("goods_id"), goodsModel);
                updateCartGoods(goodsModel, offlineOptionsModel);
            }
        }
    }

    private boolean hasPriceId(int position) {
        // True when the row at the position has a first option with a non-empty price id.
        return !(cartGoods == null || ListUtils.isEmpty(cartGoods.get(position).optionsList) || cartGoods.get(position).optionsList.get(0) == null || StringUtils.isEmpty(cartGoods.get(position).optionsList.get(0).price_id));
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBack, which only finishes the screen; the shared cart keeps
        // everything added here.
        goBack();
    }

    private void goBack() {
        finish();
    }

    /**
     * 把本地商品价格组装成多规格数据
     */
    private NOptionsResult.NOptionsData buildOptionsData(MPLGoodsListResult.MPLGoodsList goods) {
        // Builds the options-dialog data for a goods from the cached price rows in
        // goodsPricesById, so buildGoodsList must have run for this goods first. It groups options
        // into first-level specs and fills each option's prices in the same order as
        // buildGoodsList. An exception stops the loop, and the options built so far are still
        // returned.
        GoodsOrder order = new GoodsOrder();
        List<NOptionsResult.FirstOption> firstOptions = new ArrayList<>();
        Map<String, List<NOptions>> secondOptions = new HashMap<>();
        try {
            order.setIs_out_of_stock("false");
            List<BaseGoodsPrice> goodsPrices = goodsPricesById.get(goods.getGoods_id());
            GoodsUnitUtil.fillGoodsOrder(clientId, goods, order, goodsPrices);
            Map<String, List<NOptionsResult.NumberPrice>> numberPriceMap = getNumberPriceMap(goodsPrices);
            for (BaseGoodsPrice goodsPrice : goodsPrices) {
                String optionName;
                String firstOptionId;
                // The first row decides the layout. Example: id "3,7" with name "Red,L" gives
                // first option (3, Red), option name "L" and group "3". A single-level row such as
                // id "5", name "Blue" goes into group "-1" under the name "Blue".
                if (goodsPrices.get(0).getOptions_id().contains(",")) {//两级规格
                    String[] names = goodsPrice.getOptions_name().split(",");
                    String[] ids = goodsPrice.getOptions_id().split(",");
                    NOptionsResult.FirstOption firstOption = new NOptionsResult.FirstOption();
                    firstOption.setOptions_id(ids[0]);
                    firstOption.setOptions_name(names[0]);
                    // A first-level spec is added only if its id is not listed yet, so each id
                    // appears once, in the order it is first seen.
                    int sameCount = 0;
                    if (!ListUtils.isEmpty(firstOptions)) {
                        for (NOptionsResult.FirstOption option : firstOptions) {
                            if (option.getOptions_id().equals(ids[0])) {
                                sameCount++;
                            }
                        }
                    }
                    if (sameCount == 0) {
                        firstOptions.add(firstOption);
                    }
                    optionName = names[1];
                    firstOptionId = ids[0];
                } else {
                    optionName = goodsPrice.getOptions_name();
                    firstOptionId = "-1";
                }
                // The group list is fetched or created here and stored again after the option is
                // added, so a new list is registered in the map.
                List<NOptions> optionsList = secondOptions.get(firstOptionId);
                if (optionsList == null) {
                    optionsList = new ArrayList<>();
                }
                NOptions options = new NOptions();
                GoodsUnitUtil.fillOptions(goodsPrice, order, options);
                options.setOptions_id(goodsPrice.getOptions_id());
                options.setOptions_name(optionName);
                options.setIs_out_of_stock("false");
                options.setIs_double_sell(goods.getIs_double_sell());
                options.setMiddle_units(goods.getMiddle_units());
                options.setBase2middle_unit_rate(goods.getBase2middle_unit_rate());
                options.setMiddle_barcode(goods.getMiddle_barcode());
                options.setOrder_units(goods.getOrder_units());
                options.setMin_order(goods.getMin_order());
                // The client's own price comes first. A missing middle or big price is derived as
                // whole × rate or whole × conversion (for example 2 × 6 = 12.0) and passed to
                // NumberUtils.formatFixed with the quantitative accuracy setting. Without that
                // setting the value stays empty.
                Map<String, String> clientPrice = getClientPrice(goodsPrice.getClient_price());
                if (clientPrice != null && !clientPrice.isEmpty()) {
                    options.setWhole_price(clientPrice.get("base_units"));
                    String middlePrice = clientPrice.get("middle_units");
                    if (!StringUtils.isNotEmpty(middlePrice)) {
                        double price = NumberUtils.toDouble(options.getWhole_price())
                                * NumberUtils.toDouble(goods.getBase2middle_unit_rate());
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                                && MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy() != null) {
                            middlePrice = NumberUtils.formatFixed(price, NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy()).intValue());
                        }
                    }
                    options.setMiddle_unit_whole_price(middlePrice);
                    String bigPrice = clientPrice.get("container_units");
                    if (!StringUtils.isNotEmpty(bigPrice)) {
                        double price = NumberUtils.toDouble(options.getWhole_price())
                                * NumberUtils.toDouble(goods.getConversion_number());
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                                && MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy() != null) {
                            bigPrice = NumberUtils.formatFixed(price, NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy()).intValue());
                        }
                    }
                    options.setBig_unit_whole_price(bigPrice);
                    // The client price's order units and minimum order always replace the goods
                    // defaults here, even when they are missing.
                    options.setOrder_units(clientPrice.get("order_units"));
                    options.setMin_order(clientPrice.get("min_order"));
                } else {
                    // Without a client price, the goods' order units and minimum order are the
                    // defaults, and a type price for the client's type replaces them.
                    String orderUnits = goods.getOrder_units();
                    String minOrder = goods.getMin_order();
                    Map<String, String> typePrice = getTypePrice(goodsPrice.getType_price());
                    String bigPrice;
                    String wholePrice;
                    String middlePrice;
                    if (typePrice != null && !typePrice.isEmpty()) {
                        wholePrice = typePrice.get("base_units");
                        middlePrice = typePrice.get("middle_units");
                        bigPrice = typePrice.get("container_units");
                        orderUnits = typePrice.get("order_units");
                        minOrder = typePrice.get("min_order");
                    } else {
                        List<NOptionsResult.NumberPrice> numberPrices;
                        if (numberPriceMap != null && !numberPriceMap.isEmpty()) {
                            // The tiers are looked up by this row's price id. The first tier gives
                            // the base price, and the larger units are derived with the order's
                            // rate and conversion. Example: tier 1.5 with rate 6 gives a middle
                            // price of "9.0".
                            numberPrices = numberPriceMap.get(goodsPrice.getPrice_id());
                        } else {
                            numberPrices = null;
                        }
                        if (numberPrices != null && !ListUtils.isEmpty(numberPrices)) {
                            options.setNumber_price(numberPrices);
                            wholePrice = numberPrices.get(0).getPrice();
                            middlePrice = String.valueOf(NumberUtils.toDouble(wholePrice).doubleValue()
                                    * NumberUtils.toDouble(order.getBase2middle_unit_rate()).doubleValue());
                            bigPrice = String.valueOf(NumberUtils.toDouble(wholePrice).doubleValue()
                                    * NumberUtils.toDouble(order.getConversion_number()).doubleValue());
                        } else {
                            if (StringUtils.isEmpty(null)) {
                                // With no tiers, the row's own whole price is used. A goods offer
                                // price also sets offer_whole_price to whole × conversion − offer,
                                // for example 2 × 12 − 3 = 21.0.
                                if (StringUtils.isNotEmpty(goods.getOffer_price())) {
                                    options.setOffer_whole_price(String.valueOf(Double.valueOf(goodsPrice.getWhole_price()).doubleValue()
                                            * Double.valueOf(goods.getConversion_number()).doubleValue()
                                            - Double.valueOf(goods.getOffer_price()).doubleValue()));
                                }
                                wholePrice = goodsPrice.getWhole_price();
                                middlePrice = null;
                            } else {
                                wholePrice = null;
                                middlePrice = null;
                            }
                            bigPrice = null;
                        }
                    }
                    // Empty values keep what GoodsUnitUtil.fillOptions already set.
                    if (!StringUtils.isEmpty(wholePrice)) {
                        options.setWhole_price(wholePrice);
                    }
                    if (!StringUtils.isEmpty(middlePrice)) {
                        options.setMiddle_unit_whole_price(middlePrice);
                    }
                    if (!StringUtils.isEmpty(bigPrice)) {
                        options.setBig_unit_whole_price(bigPrice);
                    }
                    if (!StringUtils.isEmpty(orderUnits)) {
                        options.setOrder_units(orderUnits);
                    }
                    if (!StringUtils.isEmpty(minOrder)) {
                        options.setMin_order(minOrder);
                    }
                }
                // The offer prices are the gap between the derived multi-unit price and the listed
                // unit price. Example: whole 2, rate 6 and middle price 11 give a middle offer of
                // 1.0; whole 2, conversion 24 and big price 45 give an offer of 3.0.
                if (!StringUtils.isEmpty(options.getMiddle_unit_whole_price())) {
                    options.setMiddle_offer_price(String.valueOf(NumberUtils.toDouble(options.getWhole_price()).doubleValue()
                            * NumberUtils.toDouble(goods.getBase2middle_unit_rate()).doubleValue()
                            - NumberUtils.toDouble(options.getMiddle_unit_whole_price()).doubleValue()));
                }
                if (!StringUtils.isEmpty(options.getBig_unit_whole_price())) {
                    options.setOffer_price(String.valueOf(NumberUtils.toDouble(options.getWhole_price()).doubleValue()
                            * NumberUtils.toDouble(goods.getConversion_number()).doubleValue()
                            - NumberUtils.toDouble(options.getBig_unit_whole_price()).doubleValue()));
                }
                // The units list is built only after every price of the option has been settled.
                options.setUnits_list(GoodsUnitUtil.buildOptionUnits(goods, options));
                optionsList.add(options);
                secondOptions.put(firstOptionId, optionsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is assembled even after a caught exception, so the dialog can open with
        // partial options.
        NOptionsResult.NOptionsData optionsData = new NOptionsResult.NOptionsData();
        optionsData.setGoods_order(order);
        optionsData.setFirst_option(firstOptions);
        optionsData.setSecond_option(secondOptions);
        return optionsData;
    }

    /**
     * 每个规格的梯度价格列表
     */
    private List<List<NOptionsResult.NumberPrice>> getNumberPriceGroups(List<BaseGoodsPrice> baseGoodsPrices) {
        // Gives one tier list per price row. Each row's number_price JSON maps a start quantity to
        // a price. Lists are sorted by numeric start, and each tier ends one below the next tier's
        // start. Example: {"1":"3","10":"2.8","50":"2.5"} gives 1–9 at 3, 10–49 at 2.8, and 50
        // upward at 2.5 with no end.
        List<List<NOptionsResult.NumberPrice>> goodsOrderPrices = new ArrayList<>();
        for (BaseGoodsPrice baseGoodsPrice : baseGoodsPrices) {
            Map<String, String> number_price = JsonUtils.parseMap(baseGoodsPrice.getNumber_price());
            List<NOptionsResult.NumberPrice> numberPriceList = new ArrayList<>();
            for (String s : number_price.keySet()) {
                NOptionsResult.NumberPrice np = new NOptionsResult.NumberPrice();
                np.setStart(s);
                np.setPrice(number_price.get(s));
                numberPriceList.add(np);
            }

            Collections.sort(numberPriceList, new Comparator<NOptionsResult.NumberPrice>() {
                @Override
                public int compare(NOptionsResult.NumberPrice o1, NOptionsResult.NumberPrice o2) {
                    return Double.valueOf(o1.getStart()) > Double.valueOf(o2.getStart()) ? 1 : (Double.valueOf(o1.getStart()) < Double.valueOf(o2.getStart()) ? -1 : 0);
                }
            });

            // Ends are set only for the first four tiers; the fifth tier and any later ones keep
            // no end.
            if (!ListUtils.isEmpty(numberPriceList)) {
                if (numberPriceList.size() > 1 && numberPriceList.get(1) != null)
                    numberPriceList.get(0).setEnd(String.valueOf(Double.valueOf(numberPriceList.get(1).getStart()) - 1));
                if (numberPriceList.size() > 2 && numberPriceList.get(2) != null)
                    numberPriceList.get(1).setEnd(String.valueOf(Double.valueOf(numberPriceList.get(2).getStart()) - 1));
                if (numberPriceList.size() > 3 && numberPriceList.get(3) != null)
                    numberPriceList.get(2).setEnd(String.valueOf(NumberUtils.toDouble(numberPriceList.get(3).getStart()) - 1));
                if (numberPriceList.size() > 4 && numberPriceList.get(4) != null)
                    numberPriceList.get(3).setEnd(String.valueOf(NumberUtils.toDouble(numberPriceList.get(4).getStart()) - 1));
            }
            goodsOrderPrices.add(numberPriceList);
        }
        // null is returned only when there are no price rows; a row without tiers adds an empty
        // list.
        if (ListUtils.isEmpty(goodsOrderPrices)) return null;
        return goodsOrderPrices;
    }

    /**
     * 按价格id分组的梯度价格
     */
    private Map<String, List<NOptionsResult.NumberPrice>> getNumberPriceMap(List<BaseGoodsPrice> baseGoodsPrices) {
        // Same tier parsing as getNumberPriceGroups, keyed by price id so buildOptionsData can
        // look up each option's own tiers. Returns null when there are no rows.
        Map<String, List<NOptionsResult.NumberPrice>> goodsOrderPrices = new HashMap<>();
        for (BaseGoodsPrice baseGoodsPrice : baseGoodsPrices) {
            Map<String, String> number_price = JsonUtils.parseMap(baseGoodsPrice.getNumber_price());
            List<NOptionsResult.NumberPrice> numberPriceList = new ArrayList<>();
            for (String s : number_price.keySet()) {
                NOptionsResult.NumberPrice np = new NOptionsResult.NumberPrice();
                np.setStart(s);
                np.setPrice(number_price.get(s));
                numberPriceList.add(np);
            }

            Collections.sort(numberPriceList, new Comparator<NOptionsResult.NumberPrice>() {
                @Override
                public int compare(NOptionsResult.NumberPrice o1, NOptionsResult.NumberPrice o2) {
                    return Double.valueOf(o1.getStart()) > Double.valueOf(o2.getStart()) ? 1 : (Double.valueOf(o1.getStart()) < Double.valueOf(o2.getStart()) ? -1 : 0);
                }
            });

            if (!ListUtils.isEmpty(numberPriceList)) {
                if (numberPriceList.size() > 1 && numberPriceList.get(1) != null)
                    numberPriceList.get(0).setEnd(String.valueOf(Double.valueOf(numberPriceList.get(1).getStart()) - 1));
                if (numberPriceList.size() > 2 && numberPriceList.get(2) != null)
                    numberPriceList.get(1).setEnd(String.valueOf(Double.valueOf(numberPriceList.get(2).getStart()) - 1));
                if (numberPriceList.size() > 3 && numberPriceList.get(3) != null)
                    numberPriceList.get(2).setEnd(String.valueOf(NumberUtils.toDouble(numberPriceList.get(3).getStart()) - 1));
                if (numberPriceList.size() > 4 && numberPriceList.get(4) != null)
                    numberPriceList.get(3).setEnd(String.valueOf(NumberUtils.toDouble(numberPriceList.get(4).getStart()) - 1));
            }

            goodsOrderPrices.put(baseGoodsPrice.getPrice_id(), numberPriceList);
        }
        if (goodsOrderPrices.isEmpty()) return null;
        return goodsOrderPrices;
    }

    /**
     * 得到有梯度价的同一个商品的价格
     */
    private Map<String, String> getMinNumberPrice(List<List<NOptionsResult.NumberPrice>> baseGoodsPrices) {
        // Collects the distinct, non-empty first-tier prices of the specs. A single price returns
        // only "price" with no wave text. Several return the numeric minimum plus a wave text.
        // Example: "3" and "2.8" give price "2.8". No prices give null.
        List<String> prices = new ArrayList<>();
        for (List<NOptionsResult.NumberPrice> numberPriceList : baseGoodsPrices) {
            if (!ListUtils.isEmpty(numberPriceList) && (!prices.contains(numberPriceList.get(0).getPrice())) && !StringUtils.isEmpty(numberPriceList.get(0).getPrice())) {
                prices.add(numberPriceList.get(0).getPrice());
            }
        }

        if (ListUtils.isEmpty(prices)) return null;
        if (prices.size() == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("price", prices.get(0));
            return map;
        }

        String price = Collections.min(prices, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Double.valueOf(o1) > Double.valueOf(o2) ? 1 : (Double.valueOf(o1) < Double.valueOf(o2) ? -1 : 0);
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("wave", price + getString(R.string.qi_qwj));
        return map;
    }

    /**
     * 同一个商品的最小规格的门店原价
     */
    private Map<String, String> getMinTypePrice(List<BaseGoodsPrice> baseGoodsPrices) {
        // Collects each spec's price for the client's type and returns the one with the lowest
        // base-unit price. A single map is returned as it is, with no wave text. Otherwise a copy
        // gets "wave", so the parsed source map is not changed.
        List<Map<String, String>> prices = new ArrayList<>();
        for (BaseGoodsPrice baseGoodsPrice : baseGoodsPrices) {
            Map<String, String> client_price = getTypePrice(baseGoodsPrice.getType_price());
            if (client_price != null && !client_price.isEmpty()) prices.add(client_price);
        }

        if (ListUtils.isEmpty(prices)) return null;
        if (prices.size() == 1) return prices.get(0);

        Map<String, String> minMap = Collections.min(prices, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                return NumberUtils.toDouble(o1.get("base_units")) > NumberUtils.toDouble(o2.get("base_units")) ? 1 : (NumberUtils.toDouble(o1.get("base_units")) < NumberUtils.toDouble(o2.get("base_units")) ? -1 : 0);
            }
        });

        Map<String, String> outPutMap = new HashMap<>(minMap);
        outPutMap.put("wave", minMap.get("base_units") + AppUtils.appContext.getString(R.string.qi_qwj));
        return outPutMap;
    }

    /**
     * 同一个商品的最小规格的原始原价
     */
    private Map<String, String> getMinWholePrice(List<BaseGoodsPrice> baseGoodsPrices) {
        // Works like getMinNumberPrice, on each row's plain whole price: duplicates and empty
        // values are skipped, and null is returned when no row has one.
        List<String> prices = new ArrayList<>();
        for (BaseGoodsPrice baseGoodsPrice : baseGoodsPrices) {
            if (!prices.contains(baseGoodsPrice.getWhole_price()) && !StringUtils.isEmpty(baseGoodsPrice.getWhole_price())) {
                prices.add(baseGoodsPrice.getWhole_price());
            }
        }

        if (ListUtils.isEmpty(prices)) return null;
        if (prices.size() == 1) {
            Map<String, String> priceMap = new HashMap<>();
            priceMap.put("price", prices.get(0));
            return priceMap;
        }

        String price = Collections.min(prices, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Double.valueOf(o1) > Double.valueOf(o2) ? 1 : (Double.valueOf(o1) < Double.valueOf(o2) ? -1 : 0);
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("wave", price + getString(R.string.qi_qwj));
        return map;
    }

    /**
     * 同一个商品的最小规格的客户价格
     */
    private Map<String, String> getMinClientPrice(List<BaseGoodsPrice> baseGoodsPrices) {
        // Works like getMinTypePrice, on each row's price for this client id.
        List<Map<String, String>> prices = new ArrayList<>();
        for (BaseGoodsPrice baseGoodsPrice : baseGoodsPrices) {
            Map<String, String> client_price = getClientPrice(baseGoodsPrice.getClient_price());
            if (client_price != null && !client_price.isEmpty()) prices.add(client_price);
        }

        if (ListUtils.isEmpty(prices)) return null;
        if (prices.size() == 1) return prices.get(0);

        Map<String, String> minMap = Collections.min(prices, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                return NumberUtils.toDouble(o1.get("base_units")) > NumberUtils.toDouble(o2.get("base_units")) ? 1 : (NumberUtils.toDouble(o1.get("base_units")) < NumberUtils.toDouble(o2.get("base_units")) ? -1 : 0);
            }
        });

        Map<String, String> outPutMap = new HashMap<>(minMap);
        outPutMap.put("wave", minMap.get("base_units") + AppUtils.appContext.getString(R.string.qi_qwj));
        return outPutMap;
    }

    private BaseClient getClient() {
        // The client is looked up once through CartManager and then reused for every type-price
        // lookup.
        if (baseClient == null) {
            baseClient = CartManager.findClientById(clientId);
        }
        return baseClient;
    }

    /**当前客户的规格价格*/
    private Map<String, String> getClientPrice(String baseGoodsPrice) {
        // The price text is a JSON object keyed by client id, and each value maps unit keys such
        // as "base_units" to prices. Empty input returns an empty map, and a missing client
        // returns null, so callers check for both.
        Map<String, String> client_price = new HashMap<>();
        if (!StringUtils.isEmpty(baseGoodsPrice)) {
            Map<String, Map<String, String>> mapMap = JsonUtils.parseNestedMap(baseGoodsPrice);
            if (mapMap != null)
                client_price = mapMap.get(clientId);
        }
        return client_price;
    }

    /**商品多规格价格**/

    private Map<String, List<BaseGoodsPrice>> groupPricesByGoods(List<BaseGoodsPrice> baseGoodsPrices) {
        // Groups the rows by goods id in input order; the list for a goods is created on its first
        // row.
        Map<String, List<BaseGoodsPrice>> goodsPrices = new HashMap<>();
        for (BaseGoodsPrice goodsPrice : baseGoodsPrices) {
            String goods_id = goodsPrice.getGoods_id();
            List<BaseGoodsPrice> prices = goodsPrices.get(goods_id);
            if (ListUtils.isEmpty(prices)) {
                prices = new ArrayList<>();
                prices.add(goodsPrice);
            } else {
                prices.add(goodsPrice);
            }
            goodsPrices.put(goods_id, prices);
        }
        return goodsPrices;
    }

    private Map<String, String> getTypePrice(String baseGoodsPrice) {
        // Like getClientPrice, keyed by the client's type id. getClient must return a client, or
        // this call throws.
        String type_id = getClient().getType_id();
        Map<String, String> t_obj = new HashMap<>();
        if (!StringUtils.isEmpty(baseGoodsPrice)) {
            Map<String, Map<String, String>> mapMap = JsonUtils.parseNestedMap(baseGoodsPrice);
            if (mapMap != null)
                t_obj = mapMap.get(type_id);
        }
        return t_obj;
    }

}
