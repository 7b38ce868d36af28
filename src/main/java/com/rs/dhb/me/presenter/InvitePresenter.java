/*
 * Invitation screen presenter that loads the invite data and shares it as a web link through the
 * Umeng share API. onResume requests the data; networkSuccess caches the returned InviteDataBean
 * in inviteData and hands it to the view. share2 builds the shared page from that cached bean, so
 * it works only after a load has succeeded. It is sent to WeChat from onCreate and to QQ from
 * onPause. The activity's results are forwarded to UMShareAPI, and onDestroy releases it.
 */
package com.rs.dhb.me.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.me.activity.InviteActivity;
import com.rs.dhb.me.bean.InviteBean;
import com.rs.dhb.coupon.CouponInvitation;
import com.rs.dhb.coupon.api.InvitationAction;
import com.rs.dhb.invoice.InvoiceLifecycle;
import com.rs.dhb.pay.wechat.WechatPayHelper;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import org.json.JSONObject;

public class InvitePresenter implements InvoiceLifecycle, RequestCallback {
    private PresenterView view;
    private InvitationAction model;
    private ProgressDialog progressDialog;
    private InviteBean.InviteDataBean inviteData;

    public InvitePresenter(InviteActivity view) {
        this.view = view;
        model = new CouponInvitation();
        // The WeChat app is registered with the activity context before any share can target
        // WEIXIN.
        registerWechat();
    }

    private void registerWechat() {
        WechatPayHelper.registerWechatApp((Context) view);
    }


    /**
     * Reports each share outcome with a long Toast on the hosting activity: success, failure with
     * the throwable's message appended, or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            Toast.makeText((Activity) view, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText((Activity) view, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            Toast.makeText((Activity) view, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private void share2(SHARE_MEDIA platform) {
        // Reads inviteData, which only networkSuccess assigns, so calling this before a successful
        // load dereferences null.
        UMWeb web = new UMWeb(inviteData.getShare_link());
        web.setTitle(inviteData.getTitle());//标题
        UMImage icon = new UMImage(((Activity) view), inviteData.getPicture());
        web.setThumb(icon);  //缩略图
        web.setDescription(inviteData.getSubtitle());//描述
        // The share is bound to the hosting activity, and results come back through shareListener.
        new ShareAction(((Activity) view)).withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }


    @Override
    public void onCreate() {
        share2(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onActivityResult2(PresenterView view, int requestCode, int resultCode, Intent data) {
        // Uses the view passed as a parameter, not the field, to reach the UMShareAPI instance for
        // the share result.
        UMShareAPI.get((Context) view).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Each resume issues a fresh load of the invite data.
        model.load((Activity) view, this);
    }


    @Override
    public void onPause() {
        share2(SHARE_MEDIA.QQ);
    }

    @Override
    public void networkFailure(int requestCode, Object response) {
        // Passes the raw response to the view without parsing it.
        view.onDataError(requestCode, response);
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        InviteBean inviteBean = JsonUtils.fromJsonSafe(response.toString(), InviteBean.class);
        // An unparsable reply is reported as an error with request code 0 and null data rather
        // than the real code, and any previously cached inviteData is kept.
        if (inviteBean == null) {
            view.onDataError(0, null);
        } else {
            inviteData = inviteBean.getData();
            view.onDataLoaded(requestCode, inviteData);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the UMShareAPI instance tied to this activity's context when the screen is
        // destroyed.
        UMShareAPI.get((Context) view).release();
    }

    @Override
    public void permissionDenied(final JSONObject resultObj, final int requestType, final String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

}
