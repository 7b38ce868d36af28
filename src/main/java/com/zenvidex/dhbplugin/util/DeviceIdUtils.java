package com.zenvidex.dhbplugin.util;

import android.content.Context;

/**
 * 设备
 */
public class DeviceIdUtils {

    /**
     * @param context context
     * @return 获取设备id
     */
    public static String getDeviceId(Context context) {
        return DeviceUtils.getAndroidId(context);
    }
}
