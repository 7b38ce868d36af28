/*
 * Supplies a target image width and rewrites image URLs from two known hosts so they request a
 * resized copy.
 */
package com.rs.dhb.utils;

import android.text.TextUtils;

import com.rs.dhb.base.app.AppUtils;

public class ImageUrlUtils {
    public static int getImageWidth() {
        int width = AppUtils.screenWidth;
        // If AppUtils.screenWidth is not yet positive, the width falls back to 800.
        if (width <= 0) {
            width = 800;
        }
        return width;
    }

    /**
     * 添加图片尺寸
     *
     * @param url
     * @return
     */
    public static String resizeImageUrl(String url, int newWidth, String type) {
        boolean isHttpUrl = false;
        if (!TextUtils.isEmpty(url)) {
            // These are plain substring checks; a null, empty or non-matching URL is returned
            // unchanged.
            if (url.contains("img.storefront.example") || url.contains("img.storefront-new.example")) {
                isHttpUrl = true;
            }
        }
        if (!isHttpUrl) {
            return url;
        }
        // 去除url后面的参数
        int index = url.indexOf("?");
        if (index > 0) {
            url = url.substring(0, index);
        }
        StringBuilder sb = new StringBuilder();
        if (newWidth > 0) {
            sb.append(url);
            sb.append("?");
            sb.append("x-oss-process=image");
            sb.append("/resize");
            sb.append(",").append("m_pad");
            sb.append(",").append("w_").append(newWidth);
            return sb.toString();
        }
        // A width of zero or less returns the URL with its old query removed and no resize
        // parameter.
        return url;
    }
}
