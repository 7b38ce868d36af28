/*
 * Wraps a bitmap in a UMImage and passes it, with the chosen WeChat platform, to UMeng's
 * ShareAction, which performs the share; the two public methods differ only in the platform.
 */
package com.rs.dhb.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a picture to WeChat friends or moments.
 */
public class ShareUtils {

    /**
     * One stateless shared instance, which getInstance always returns.
     */
    private static final ShareUtils INSTANCE = new ShareUtils();

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    public void shareToWeChat(Activity activity, Bitmap bitmap) {
        share(activity, bitmap, SHARE_MEDIA.WEIXIN);
    }

    public void shareToWeChatCircle(Activity activity, Bitmap bitmap) {
        share(activity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void share(Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity).withMedia(image).setPlatform(platform).share();
    }
}
