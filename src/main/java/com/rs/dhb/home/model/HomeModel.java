/*
 * Builds and sends the home screen's server requests. Each public method puts the session key
 * AppUtils.skey and any call-specific values into a map, turns that map into JSON text as the
 * "val" form field next to a controller "c" and an action "a", and posts it to C.BaseUrl through
 * ZenviDexNet.doPostWithHandleError. Every request passes the same fragment and RequestCallback
 * given to the constructor, plus an integer tag, and each method uses a different tag. No method
 * relies on another having run first. openPush is the only asynchronous step: it posts only after
 * the push service reports a device id.
 */
package com.rs.dhb.home.model;

import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.rs.ipc.CommonCallback;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.notify.PushHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class HomeModel {
    /**
     * Shared by every request, including the one sent from the push-binding callback in openPush.
     */
    private RequestCallback mCallBack;
    private Fragment mFragment;

    /**
     * The fragment is passed to ZenviDexNet with each request and is dereferenced in openPush, so it
     * must not be null.
     */
    public HomeModel(Fragment fragment, RequestCallback callBack) {
        this.mCallBack = callBack;
        this.mFragment = fragment;
    }

    /**
     * 通知服务器退出登录
     */
    public void logout() {
        // Every request in this class posts to the same base URL; only the form fields select the
        // server operation.
        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        // The key is read when the method is called, so a login or logout that happens later
        // changes what later calls send.
        params.put("skey", AppUtils.skey);

        Map<String, String> post = new HashMap<>();
        post.put("c", "DingHuo");
        post.put("a", "outLogin");
        // The parameters travel as one JSON string inside the form post, not as separate form
        // fields.
        post.put("val", JsonUtils.mapToJsonObjectString(params));

        // Tag 902 marks this reply among the tags shared by the single callback.
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 902, post);
    }

    /**
     * 系统参数配置更新
     */
    public void loadSystemSet() {
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);

        Map<String, String> post = new HashMap<>();
        post.put("c", "DingHuo");
        post.put("a", "systemSet");
        post.put("val", JsonUtils.mapToJsonObjectString(params));
        // Tag 100 marks this reply.
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, C.BaseUrl, 100, post);
    }

    /**
     * 检查版本号信息
     */
    public void loadVersion() {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        // The current version tag is sent together with the device and app type.
        params.put("device_type", C.getDeviceType());
        params.put("current_version", AppUtils.getAppVersionTag());
        params.put("app_type", C.getAppType());

        Map<String, String> post = new HashMap<>();
        post.put("c", "DingHuo");
        post.put("a", "getUpgradeInfo");
        post.put("val", JsonUtils.mapToJsonObjectString(params));

        // Tag 608 marks this reply.
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 608, post);
    }


    /**
     * 首页中部数据更新
     */
    public void loadHomeMidData() {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);

        Map<String, String> post = new HashMap<>();
        post.put("c", "DingHuo");
        post.put("a", "getIndexPageMiddle");
        post.put("val", JsonUtils.mapToJsonObjectString(params));
        // The middle section uses tag 2020. The top and bottom sections use 2021 and 2022.
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 2020, post);
    }

    /**
     * 首页上部数据
     */
    public void loadHomeTopData() {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);

        Map<String, String> post = new HashMap<>();
        post.put("c", "DingHuo");
        post.put("a", "getIndexPageTop");
        post.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 2021, post);
    }

    /**
     * 首页底部商品
     */
    public void loadHomeBottomData(String id, int index) {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        // The id goes into the map unchanged; a null id is stored as null, because HashMap accepts
        // null values.
        params.put("topic_id", id);
        // step is always the fixed text "20", while page follows the caller: index 3 is sent as
        // page "3".
        params.put("step", "20");
        params.put("page", String.valueOf(index));

        Map<String, String> post = new HashMap<>();
        post.put("c", "DingHuo");
        post.put("a", "getIndexTopicGoods");
        post.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 2022, post);
    }


    /**
     * Needs an attached fragment. If getActivity() returns null the method returns quietly and
     * nothing is retried, so it must be called again once the fragment is attached.
     */
    public void openPush() {
        if (mFragment.getActivity() != null) {
            PushHelper.bindPushService(mFragment.getActivity(), new CommonCallback.Stub() {
                @Override
                public void callback(String deviceId) throws RemoteException {
                    // An empty device id means there is nothing to register, so no request is
                    // sent.
                    if (StringUtils.isEmpty(deviceId)) {
                        return;
                    }
                    // Without a session key there is no logged-in session to attach the device to,
                    // so binding is skipped.
                    if (StringUtils.isEmpty(AppUtils.skey)) {
                        return;
                    }
                    // 通知服务器已经保存推送的id
                    String url = C.BaseUrl;

                    Map<String, String> params = new HashMap<>();
                    params.put("skey", AppUtils.skey);
                    // The device id reported by the push service is sent as device_only. Its reply
                    // uses tag 423.
                    params.put("device_only", deviceId);

                    Map<String, String> post = new HashMap<>();
                    post.put("c", "DingHuo");
                    post.put("a", "bindDevice");
                    post.put("val", JsonUtils.mapToJsonObjectString(params));

                    ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 423, post);
                }

                // Required by the CommonCallback interface. It is left empty, so any call to it
                // does nothing.
                @Override
                public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                }
            });
        }
    }

    /**
     * 首页弹窗广告等合并数据 (tag 2023)
     */
    public void loadHomeMulti() {
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);

        Map<String, String> post = new HashMap<>();
        // Unlike the other methods, the controller and action come from constants in C rather than
        // literals.
        post.put("c", C.ControllerDH);
        post.put("a", C.ActionHMT);
        post.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, C.BaseUrl, 2023, post);
    }

    public void loadDiscounts() {
        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);

        Map<String, String> post = new HashMap<>();
        // Uses the Coupon controller instead of DingHuo. Its reply uses tag 2010.
        post.put("c", "Coupon");
        post.put("a", "couponHome");
        post.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 2010, post);
    }

    /**
     * 获取单个商品多规格数据
     */
    public void loadMultiOptions(String goods_id) {
        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        // Tag 404 marks the reply for this goods id.
        params.put("goods_id", goods_id);

        Map<String, String> post = new HashMap<>();
        post.put("c", "DingHuo");
        post.put("a", "goodsMultiOptions");
        post.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 404, post);
    }

    /**
     * 获取单个商品促销数据
     */
    public void loadPromotion(String goods_id) {
        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", goods_id);

        Map<String, String> post = new HashMap<>();
        // Uses the Promotion controller. Its reply uses tag 466.
        post.put("c", "Promotion");
        post.put("a", "goodsPromotion");
        post.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(mFragment, mCallBack, url, 466, post);
    }


}
