/*
 * Places a single draggable chat icon over a view group. When tapped, it either opens a contact
 * screen or fetches an IM account from the server and starts a one-to-one chat. placeIcon creates
 * the DragButton on first use, with drag limits taken from the root view's bounds. Later calls
 * only make the existing button visible again. A tap first checks the app config; otherwise it
 * posts a getIMaccount request. The reply's account, password and staff account go to
 * loginAndStartChat, which logs in through the bound IM service when needed before opening the
 * chat.
 */
package com.rs.dhb.view.imicon;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.StatusCode;
import com.rs.ipc.IMLoginInfoCallback;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.ChatInfoResult;
import com.rs.dhb.me.activity.ContactProviderActivity;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.AppConfigHelper;
import com.rs.dhb.utils.IMHelper;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IMIconController {
    private Context mContext;
    private DragButton btnIM;

    /**
     * The icon's side length in pixels; the default of 100 is replaced from the dimension resource
     * in the constructor.
     */
    public  int iconSize = 100;

    public IMIconController(Context context) {
        this.mContext = context;
        iconSize = (int) context.getResources().getDimension(R.dimen.dimen_100_dip);
    }

    private void requestImAccount(String goods_id){
        LoadingDialog.show(mContext,"加载中...");
        String url = C.BaseUrl;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("skey", AppUtils.skey);
        paramMap.put("from","android");
        // goods_id is optional; null or empty leaves it out of the request.
        if(goods_id != null && !"".equals(goods_id)){
            paramMap.put("goods_id",goods_id);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "Index");
        map.put("a", "getIMaccount");

        map.put("appname", "IM");
        // The parameters are JSON-encoded into the single val field, alongside the controller and
        // action names.
        map.put("val", JsonUtils.mapToJsonObjectString(paramMap));
        // mContext is cast to Activity here, so a non-Activity context throws ClassCastException
        // when the request is made.
        ZenviDexNet.doPostWithHandleError((Activity) mContext, new RequestCallback() {
            @Override
            public void networkSuccess(int requestType, Object resultObj) {
                ChatInfoResult chatInfoResult = JsonUtils.fromJsonSafe(resultObj.toString(),ChatInfoResult.class);
                // If the parsed reply or its data is null, nothing happens and no chat opens.
                if(chatInfoResult != null){
                    ChatInfoResult.ChatInfoData chatInfoData = chatInfoResult.data;
                    if(chatInfoData != null){
                        loginAndStartChat(chatInfoData.im_account,chatInfoData.im_password,chatInfoData.im_staff_account);
                    }
                }
            }

            @Override
            public void networkFailure(int requestType, Object result) {

            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
            }
        }, url, 460, map);

    }

    public void loadImAccount(String goods_id) {
        requestImAccount(goods_id);
    }

    /**
     * Hides without removing, so a later placeIcon call only makes the same button visible again.
     */
    public void hideIcon() {
        if (btnIM != null) {
            btnIM.setVisibility(View.GONE);
        }
    }

    public void loginAndStartChat(String username,String passoword,String im_staff_account) {
        // When already logged in, the service bind is skipped and the chat opens directly.
        if (IMHelper.getLoginStatus() != StatusCode.LOGINED) {
            IMHelper.bindIMService(mContext, username, passoword, new IMLoginInfoCallback.Stub() {
                @Override
                public void onLoginInfo(IMLoginInfo info) throws RemoteException {
                   // Only loginStatus 1 opens the chat; any other status does nothing.
                   if(info.loginStatus == 1){
                       IMHelper.openP2pChat(mContext,im_staff_account, 0);
                   }
                }

                @Override
                public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                }
            });
        } else {
            IMHelper.openP2pChat(mContext,im_staff_account, 0);
        }
    }

    public void addIconToGroup(ViewGroup rootView) {
        // Adds the icon at the bottom-right corner with no goods_id.
        addIconAtCorner(rootView, null);
    }

    public void addIconAtPosition(ViewGroup rootView, float mPositionX, float mPositionY) {
        placeIcon(rootView, mPositionX, mPositionY, null);
    }

    public void placeIcon(ViewGroup rootView, float mPositionX, float mPositionY, final @Nullable String goods_id) {

        float mMarginLeft = rootView.getResources().getDimension(R.dimen.common_margin_left_small);

        // The given Y marks the icon's bottom edge; subtracting iconSize puts its top there.
        float y = mPositionY - iconSize;
        // Only the first call creates and positions the button. Later calls ignore the new
        // position and goods_id, because the click listener keeps the goods_id from the first
        // call.
        if (btnIM == null) {
            btnIM = new DragButton(mContext);
            btnIM.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.imservice));
            // The drag limits are the root view's right and bottom edges, measured when the button
            // is created.
            btnIM.setMaxY((int) rootView.getY() + rootView.getHeight());
            btnIM.setMaxX((int) rootView.getX() + rootView.getWidth());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iconSize, iconSize);
            btnIM.setLayoutParams(lp);
            rootView.addView(btnIM);
            btnIM.setX(mPositionX);
            btnIM.setY(y);
            btnIM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(AppConfigHelper.isContactCustomerService()){
                        ContactProviderActivity.start(mContext);
                    }else{
                        loadImAccount(goods_id);

                    }


                }
            });
        } else {
            btnIM.setVisibility(View.VISIBLE);
        }
    }

    public void addIconAtCorner(ViewGroup rootView, final @Nullable String goods_id) {
        // With the root at (0,0), 1080×1920 and iconSize 100, x = 1080 − 125 = 955 and y = 1920 −
        // 200 = 1720. placeIcon then moves the top up to 1620.
        float x = rootView.getX() + rootView.getWidth() - (int) (iconSize * 1.25);
        float y = rootView.getY() + rootView.getHeight() - iconSize * 2;
        placeIcon(rootView, x, y, goods_id);
    }
}
