/*
 * Loads a goods item's option data and opens the dialog that matches it. requestMultiOptions shows
 * a loading dialog and posts a request tagged with request code 404. networkSuccess sends only
 * that code to fetchOptions. fetchOptions parses the JSON on a computation thread and returns to
 * the main thread, where it closes the loading dialog and opens the multi-option or single-option
 * dialog based on the goods_order options flag. The callback, dismiss listener and the three cart
 * fields are read when a dialog is built, so they must be set before the response arrives.
 */
package com.rs.dhb.filter;

import android.app.Activity;
import android.content.DialogInterface;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.SingleOptionAddDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MeldaNiaPresenter implements RequestCallback {

    private final Activity activity;
    /**
     * Passed to every dialog this class opens. It stays null unless setCallback is called first.
     */
    private ResponseCallback callback = null;
    private GoodsListModel goodsListModel;

    private LoadingDialog dialog;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Filled only by loadCartOptions and passed to the single-option dialog as promotion
     * parameters. They stay null for requests started through loadOptions.
     */
    private String cartUnit, cartMiddleUnit, cartBigUnit;

    public MeldaNiaPresenter(Activity activity) {
        this.activity = activity;
        goodsListModel = new GoodsListModel();
    }

    /**
     * Safe to call when no loading dialog was ever shown, as on the loadCartOptions path, thanks
     * to the null and isShowing checks.
     */
    private void dismissProgress() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Both the success consumer and the error consumer close the loading dialog first, so a parse
     * failure does not leave it on screen.
     */
    private void fetchOptions(final Object json) {
        Observable.create(new ObservableOnSubscribe<NOptionsResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<NOptionsResult> e) throws Exception {
                NOptionsResult mOptionsResult = JsonUtils.fromJsonSafe(json.toString(), NOptionsResult.class);
                e.onNext(mOptionsResult);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NOptionsResult>() {
            @Override
            public void accept(NOptionsResult mOptionsResult) throws Exception {
                dismissProgress();
                // A result without data opens no dialog. Only the loading dialog is closed.
                if (mOptionsResult != null && mOptionsResult.getData() != null) {
                    boolean isMultiOption;
                    NOptionsResult.NOptionsData mOptionsData = mOptionsResult.getData();
                    String options = mOptionsData.getGoods_order().getOptions();

                    isMultiOption = isMultiOptionEnabled(options);
                    if (isMultiOption) {
                        showMultiOptionDialog(mOptionsData);
                    } else {
                        showSingleOptionDialog(mOptionsData);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProgress();
            }
        });
    }

    private void showLoading() {
        // Each call creates a new LoadingDialog and overwrites the field, so dismissProgress only
        // reaches the most recent one.
        dialog = LoadingDialog.create(activity, true);
        dialog.show();
    }

    public void showMultiOptionDialog(NOptionsResult.NOptionsData data) {
        NewAdd2SPCDialog2 dialog = new NewAdd2SPCDialog2(data, callback, activity, R.style.Dialog_Fullscreen);
        dialog.show();
        dialog.setOnDismissListener(dismissListener);

    }

    public void showSingleOptionDialog(NOptionsResult.NOptionsData data) {
        SingleOptionAddDialog dialog = new SingleOptionAddDialog(data, callback, activity, R.style.Dialog_Fullscreen);
        //注入促销属性
        dialog.setPromotionParams(cartUnit, cartBigUnit, cartMiddleUnit);
        dialog.show();
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * True only for the exact string "T". Null, empty or any other value selects the single-option
     * dialog.
     */
    public boolean isMultiOptionEnabled(String options) {
        boolean isMultiOption;
        isMultiOption = !StringUtils.isEmpty(options) && options.equals("T");
        return isMultiOption;
    }

    /**
     * The request is always sent with this presenter as the network callback, so the response
     * comes back through networkSuccess here.
     */
    public void loadOptions(String goodId, RequestCallback requestCallback) {
        requestMultiOptions(activity, goodId, this);
    }

    /**
     * 购物车规格商品属性参数
     */
    public void loadCartOptions(String goodsId, String optionsId, String
            currentUnitsType, String middleUnitsId, String bigUnitsId) {
        this.cartUnit = optionsId;
        this.cartMiddleUnit = middleUnitsId;
        this.cartBigUnit = bigUnitsId;
        goodsListModel.loadMultOptionsByCart(activity, goodsId, optionsId, currentUnitsType, middleUnitsId, bigUnitsId, this);
    }

    /**
     * The goods id and session key are serialized into the val parameter as one JSON string,
     * beside the c and a routing parameters.
     */
    public void requestMultiOptions(final Activity activity, String goods_id, final RequestCallback requestCallback) {
        showLoading();
        String url = C.BaseUrl;
        Map<String, String> args = new HashMap<>();
        args.put("skey", AppUtils.skey);
        args.put("goods_id", goods_id);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "goodsMultiOptions");
        params.put("val", JsonUtils.mapToJsonObjectString(args));
        // The request code 404 passed here is the value networkSuccess checks.
        ZenviDexNet.doPostWithHandleError(activity, requestCallback, url, 404, params);
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void networkFailure(int requestCode, Object o) {
        dismissProgress();
    }

    @Override
    public void networkSuccess(int requestCode, Object json) {
        // Responses with any other request code are ignored here.
        if (requestCode == 404) {
            fetchOptions(json);
        }
    }

    @Override
    public void permissionDenied(JSONObject json, int requestCode, String url, String act) {
        PermissionHelper2.showPermissionDeniedTip(this, json, requestCode, url, act);
    }

}
