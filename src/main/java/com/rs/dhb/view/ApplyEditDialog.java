/*
 * Collects an amount (tpjInput) and a reason for an order and posts them as an
 * OrderManager/updateOrderApply request. onCreate binds the views and sets titles according to
 * type. It shows the order total plus invoice price, formatted to the configured precision, and
 * wires the buttons; confirm runs submit. submit validates both fields, then sends the request
 * with request code 1091. A success callback for that code shows a toast, calls the
 * ResponseCallback with (6, "") and closes the dialog.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.model.MOrderDetailResult;

public class ApplyEditDialog extends Dialog {

    /**
     * TYPE_APPLY selects the apply texts; any other value, TYPE_MODIFY included, selects the
     * modify texts.
     */
    public static final int TYPE_APPLY = 1;
    public static final int TYPE_MODIFY = 2;

    private ResponseCallback callback;
    private Context context;
    private MOrderDetailResult.MOrderDetailData detail;

    private int type;

    /**
     * These are bound in onCreate, so submit works only after the dialog has been created.
     */
    Button confirmButton;
    EditText tpjInput;
    EditText reasonInput;

    public ApplyEditDialog(Context context,  int themeResId, MOrderDetailResult.MOrderDetailData detail, ResponseCallback callback,int pageId,int type) {
        super(context, themeResId);
        this.callback = callback;
        this.context = context;
        this.detail = detail;
        this.type = type;
    }

    /**
     * The amount is checked first, so with both fields empty only the amount toast appears. Both
     * values are trimmed before checking and sending.
     */
    private void submit(){

        String reason = reasonInput.getText().toString().trim();
        String tpj = tpjInput.getText().toString().trim();

        if(tpj.isEmpty()){
            IntentUtils.showToast(context,AppUtils.appContext .getString( R.string.qingshuru_pey));
            return;
        }

        if(reason.isEmpty()){
            IntentUtils.showToast(context,AppUtils.appContext .getString( R.string.qingtianxie_muh));
            return;
        }

        String baseUrl = C.BaseUrl;

        //创建参数
        Map<String, String> map = new HashMap<String, String>();

        map.put("skey", AppUtils.skey);
        map.put("orders_id",detail.getOrders_id());
        map.put("apply_total",tpj);
        if(!StringUtils.isEmpty(reason)){
            map.put("remark",reason);
        }

        // The fields are sent as one JSON string under "val", beside the c and a routing
        // parameters.
        String json = JsonUtils.mapToJsonObjectString(map);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c",  "OrderManager");
        params.put("a",  "updateOrderApply");
        params.put("val",  json);

       // The response arrives in netListener, which acts only on the same code 1091.
       ZenviDexNet.doPost(context,netListener, baseUrl, 1091, params);
    }

    /**
     * 窗口大小和样式
     * @param animStyle
     */
    public void applyWindowStyle(int animStyle){
        //获取对话框所在的窗体
        Window dialogWindow = getWindow();
        //获取窗体的属性
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        //设置窗体的对齐方式
        dialogWindow.setGravity(Gravity.CENTER);
        //设置窗体的动画
        dialogWindow.setWindowAnimations(animStyle);
        //设置属性
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.dialog_edit_tpj);
        setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        //初始化界面数据
        Button cancelButton = (Button) findViewById(R.id.alert_btn_cancel);
        confirmButton = (Button) findViewById(R.id.alert_btn_ok);

        tpjInput = (EditText) findViewById(R.id.edt_tpj);
        reasonInput = (EditText) findViewById(R.id.edt_reason);

        TextView reasonTitle = (TextView) findViewById(R.id.tv_reason);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        TextView amountText = (TextView) findViewById(R.id.tv_money);

        if(type == TYPE_APPLY){
            reasonTitle.setText(AppUtils.appContext .getString( R.string.shenqingyuan_b41));
            titleView.setText(AppUtils.appContext .getString( R.string.shenqingte_iah));
        }else{
            reasonTitle.setText(AppUtils.appContext .getString( R.string.xiugaiyuan_wtw));
            titleView.setText(AppUtils.appContext .getString( R.string.xiugaite_u6s));
        }

        //金额
        Double subAmount = Double.valueOf(detail.getOrders_total()) + Double.valueOf(detail.getInvoice_price());

        // Two decimals unless system info supplies price_accuracy, which is parsed as an integer.
        int pNum = 2;
        if(MHomeActivity.systemInfo !=null && MHomeActivity.systemInfo.getGoods_set() != null && MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() != null){
            pNum = Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        String amount = NumberUtils.formatFixed(subAmount,pNum);
        // With a positive invoice price, the formatted sum is shown followed by the invoice part.
        // Otherwise the raw orders_total is shown, without formatting.
        if(Double.valueOf(detail.getInvoice_price()) > 0){
            amountText.setText("¥"+amount+ AppUtils.appContext .getString( R.string.hanshui_l9p) + "¥" + detail.getInvoice_price() + ")");
        }else{
            amountText.setText("¥" + detail.getOrders_total() );
        }



        //取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确定
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Restyles the confirm button once the reason is non-empty and the amount is filled in.
        // Only reason edits trigger this, and no branch resets the style.
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() > 0 && !tpjInput.getText().toString().isEmpty()){
                    confirmButton.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
                    confirmButton.setTextColor(context.getResources().getColor(R.color.bg_white));
                }
            }
        });
    }

    /**
     * Only request code 1091 is handled on success; failures do nothing. A permission denial is
     * passed to PermissionHelper2 with this listener.
     */
    private RequestCallback netListener= new RequestCallback() {
        @Override
        public void networkSuccess(int requestCode, Object resultObj) {

            if(requestCode == 1091){

                IntentUtils.showToast(context, AppUtils.appContext .getString( R.string.shenqingchenggong_ts8));
                callback.callBack(6, "");
                dismiss();
            }

        }
        @Override
        public void networkFailure(int requestCode, Object ex) {

        }

        @Override
        public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
            PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
        }
    };
}
