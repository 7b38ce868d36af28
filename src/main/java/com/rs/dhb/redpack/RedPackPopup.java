/*
 * Shows the popups for claiming an order's red pack and for a successful claim, and sends the
 * claim itself. showRedPackPopup first registers a WeChat API with WxLoginManager, then offers
 * close, rules and receive buttons. If no union_id is stored, receive asks the user to bind
 * WeChat; otherwise it dismisses the popup and posts sendRed with skey, union id, an optional
 * access token and the order number. Each instance keeps its own popup and context, shared by its
 * handlers and dismissPopup.
 */
package com.rs.dhb.redpack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.DHBConfirmDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class RedPackPopup {

    /**
     * The window this instance is showing; set to null once dismissed, so a later dismissPopup
     * does nothing.
     */
    PopupWindow popup;
    /**
     * Set by both show methods; bindWechat uses it only to show a toast.
     */
    private Context context;


    public RedPackPopup(){

    }

    /**
     * Returns a new object on every call, so popup state is never shared between callers.
     */
    public static RedPackPopup getInstance(){
        return new RedPackPopup();
    }

    /**
     * 注册微信
     * @param context
     */
    private void registerWxApi(Context context) {
        // The API is created with DhbApplication.WXAPPID but registered with the value PrefsStore
        // returns for that key. It is then handed to WxLoginManager for later sendReq and
        // openWXApp calls.
        IWXAPI api = WXAPIFactory.createWXAPI(context, DhbApplication.WXAPPID, true);
        api.registerApp(PrefsStore.getString(context, DhbApplication.WXAPPID));
        WxLoginManager.getInstance().setApi(api);
    }

    /**
     * 发红包
     * @param unionId 微信unionId
     * @param orderNumber 订单号
     * @param context 上下文
     */
    private void sendRedPack(String unionId, String orderNumber, Context context){
        // The order number is stored under "rule.ordernumber" before the request, so it is still
        // available after this method returns.
        PrefsStore.putString(context, "rule.ordernumber", orderNumber);

        // The loading dialog is shown here; nothing in this method closes it.
        LoadingDialog.show(context, AppUtils.appContext.getString(R.string.hongbaoling_tnq));
        final String url = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppUtils.skey);
        p.put("union_id", unionId);
        // The access token is added only when the application already holds one; otherwise the
        // request is sent without it.
        WxAccessToken wxAccessToken = DhbApplication.instance.getWxAccessToken();
        if(wxAccessToken != null){
            p.put("access_token", wxAccessToken.getAccess_token());
        }

        p.put("orders_num", orderNumber);
        // The outer parameters choose controller DingHuo and action sendRed; the inner map goes
        // under "val" as a JSON string.
        final Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "sendRed");
        param.put("val", JsonUtils.mapToJsonObjectString(p));
        // The result arrives through ZenviDexNet's handling keyed by 414, not through a return value
        // here.
        ZenviDexNet.doPostWithHandleError(context, url, 414, param);
    }


    private void bindWechat(){
        // If WeChat is installed, an authorization request with scope snsapi_userinfo is sent
        // through WxLoginManager. Otherwise a toast is shown, but only when a show method has
        // already set the context.
        if(WxLoginManager.getInstance().isWxInstalled()){ //微信授权
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            WxLoginManager.getInstance().sendReq(req);
        }else{
            if(context != null){
                IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.qingxianan_h8a));
            }
        }
    }

    /**
     * 让弹窗消失
     */
    public void dismissPopup(){
        if (popup != null) {
            popup.dismiss();
            // Clearing the reference makes a second call skip the dismiss.
            popup = null;
        }
    }

    /**
     * 打开指南页
     */
    public void openFollowUs(Activity activity){
        // Needs a live activity to start the guide screen from; the popup is left as it is.
        activity.startActivity(new Intent(activity, FollowUsInstruction.class));
    }

    /**
     * 领取成功的弹窗
     * @param contentView
     * @param activity
     * @param name
     */
    public void showSuccessPopup(View contentView, final Activity activity, String name, final String orderNumber){
        // Stored so bindWechat can show its toast against this activity; the name is displayed
        // inside 【】 brackets.
        context = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.popwind_red_pack_success, null, false);
        TextView noticeName = (TextView) view.findViewById(R.id.notice_wx_account);
        noticeName.setText("【" + name + "】");

        // "notified" only closes the popup, while "rule" opens the rules page for the order and
        // leaves the popup showing.
        view.findViewById(R.id.notified).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        view.findViewById(R.id.rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RedPackRuleActivity.class);
                intent.putExtra("orders_num", orderNumber);
                activity.startActivity(intent);
            }
        });
        // Full-screen and focusable, so the popup covers the activity and takes focus.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A touch that reaches the root view dismisses the popup and clears the field; returning
        // false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    // 让popWindow消失 销毁对象
                    popup = null;
                }
                return false;
            }
        });
        // Centred in the window of contentView, which is used only to supply that window.
        popup.showAtLocation (contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * 领红包的弹窗
     * @param contentView
     * @param activity
     * @param orderNumber
     */
    public void showRedPackPopup(View contentView, final Activity activity, final String orderNumber){
        this.context = activity;
        // Registration runs on every show, so WxLoginManager holds an API before bindWechat or the
        // follow guide use it.
        registerWxApi(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.popwind_red_pack, null, false);

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        view.findViewById(R.id.receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtils.isEmpty reports the stored union id empty, the user is asked to
                // bind WeChat first. Confirming starts the authorization and leaves the popup up.
                final String unionId = PrefsStore.getString(activity.getApplicationContext(), "union_id");
                if(StringUtils.isEmpty(unionId)){
                    final DHBConfirmDialog mConfirmDialog = new DHBConfirmDialog(activity, R.style.MyDialog, AppUtils.appContext.getString(R.string.qingxianbang_jaw), AppUtils.appContext.getString(R.string.zanbubangding_bhr), AppUtils.appContext.getString(R.string.qubangding_nrv)
                            , new DHBConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            // 取消
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            //确定
                            bindWechat();
                            dialog.dismiss();
                        }
                    });
                    mConfirmDialog.show();
                }else{
                    // With a union id, the popup is closed before the request is sent, so its
                    // receive button cannot be tapped again.
                    popup.dismiss();
                    sendRedPack(unionId, orderNumber,activity);
                }
            }
        });

        view.findViewById(R.id.rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RedPackRuleActivity.class);
                intent.putExtra("orders_num", orderNumber);
                activity.startActivity(intent);
            }
        });

        // Uses the same full-screen, focusable setup and touch-to-dismiss handling as the success
        // popup.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        //主动销毁 popupwindow
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    // 让popWindow消失 销毁对象
                    popup = null;
                }
                return false;
            }
        });
        popup.showAtLocation (contentView, Gravity.CENTER, 0, 0);
    }

}
