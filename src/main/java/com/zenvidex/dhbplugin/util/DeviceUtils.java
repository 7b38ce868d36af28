/*
 * Gathers stateless device helpers: the Android ID, build brand, model and OS release, locale
 * data, HTTP proxy detection and opening the dialer.
 */
package com.zenvidex.dhbplugin.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceUtils {

    public static void startDialer(Context context, String phoneNo) {
        Intent dialNumIntent = new Intent(Intent.ACTION_DIAL);
        // The number string becomes the intent data verbatim; no tel: scheme is added here.
        dialNumIntent.setData(Uri.parse(phoneNo));
        context.startActivity(dialNumIntent);
    }

    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return 获取品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * @param context context
     * @return 获取设备id
     */
    public static String getDeviceId(Context context) {
        // Returns exactly what getAndroidId returns.
        return getAndroidId(context);
    }

    /**
     * @return 获取当前语言
     */
    public static String getLanguage2() {
        // Returns only the language part of the default locale, e.g. "zh" for Chinese (China).
        return Locale.getDefault().getLanguage();
    }

    /**
     * @return 获取所有支持的语言
     */
    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * @return 获取手机系统
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * @return 获取Android版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @param context context
     * @return 获取安全的Android id
     */
    @TargetApi(23)
    public static String getSecureAndroidId(Context context) {
        return Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 验证非空字符串是否匹配表达式("")
     *
     * @param str str
     * @return 空字符串返回false，否则返回匹配结果
     */
    public static boolean isEmptyString(String str) {
        if (TextUtils.isEmpty(str)) return false;
        return str.matches("");
    }

    /**
     * @param context context
     * @return 是否启用代理
     */
    public static boolean isProxyEnabled(Context context) {
        String host;
        int port;
        // From API 14 the proxy comes from the http.proxyHost and http.proxyPort system
        // properties; a missing port becomes -1, while a non-numeric one throws
        // NumberFormatException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        // True only with a non-empty host and a port other than -1; e.g. a host set without a port
        // property gives false.
        return (!TextUtils.isEmpty(host)) && (port != -1);
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param context     context
     * @param phoneNumber 电话号码
     */
    public static void dialNumber(Context context, String phoneNumber) {
        // Concatenating with "" turns a null number into the text "null" rather than passing null
        // on.
        startDialer(context, "" + phoneNumber);
    }

}
