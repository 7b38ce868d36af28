/*
 * Starts common intents (the dialer, a URL viewer and an email chooser), shows toasts, and strips
 * spaces from strings. The toast methods depend on the static context stored by setAppContext.
 * While it is null they show nothing; once it is set they hand the text to ToastHelper with a
 * fixed layout centred on screen.
 */
package com.zenvidex.dhbplugin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvidex.dhbplugin.util2.R;
import com.zenvidex.dhbplugin.view.IconToast;

import com.zenvidex.dhbplugin.toast.ToastHelper;

public class IntentUtils {

    private static IconToast toastDialog;

    private static final char SPACE_CHAR = ' ';//空格

    /**
     * Making phone call.
     *
     * @param context     context.
     * @param phoneNumber Phone number.
     */
    public static void callPhone(Context context, String phoneNumber) {
        try {
            // Concatenation turns a null number into "null"; NEW_TASK lets a non-Activity context
            // start the dialer, and a missing handler only shows a toast.
            Intent intent = new Intent(
                    Intent.ACTION_DIAL, Uri.parse("" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "电话服务不可用", Toast.LENGTH_SHORT).show();
        }
    }

    private static IconToast getToastDialog(Context mContext) {
        if (toastDialog == null) {
            synchronized (IntentUtils.class) {
                if (toastDialog == null) {
                    toastDialog = new IconToast(mContext.getApplicationContext(), "", R.drawable.gougou);
                }
            }
        }
        return toastDialog;
    }

    /**
     * Open the specified url.
     *
     * @param mContext mContext.
     * @param url      url.
     */
    public static void openUrl(Context mContext, String url) {
        try {
            // Same handling as callPhone: a null url becomes "null" and any start failure is
            // caught and answered with a short toast.
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("" + url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 去掉字符串中的所有空格.
     *
     * @param input Input string.
     * @return String without spaces.
     */
    public static String removeSpaces(String input) {
        StringBuilder nonSpaceStrBuilder = new StringBuilder("");
        int length = input.length();
        // Removes only the ASCII space, so tabs and full-width spaces stay; e.g. "a b\tc" gives
        // "ab\tc". A null input throws at length().
        for (int i = 0; i < length; i++) {
            if (input.charAt(i) != SPACE_CHAR) {
                nonSpaceStrBuilder.append(String.valueOf(input.charAt(i)));
            }
        }
        return nonSpaceStrBuilder.toString();
    }

    /**
     * Sending Email.
     *
     * @param mContext mContext.
     * @param email    Email address.
     */
    public static void sendEmail(Context mContext, String email) {
        String[] reciver = new String[]{email};
        Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
        myIntent.setType("plain/text");
        myIntent.putExtra(android.content.Intent.EXTRA_EMAIL, reciver);
        // Unlike callPhone and openUrl, no NEW_TASK flag is set and failures are not caught, so
        // exceptions reach the caller.
        mContext.startActivity(Intent.createChooser(myIntent, ""));
    }

    private static Context appContext;

    /**
     * Stored as given; passing the application context keeps this static field from holding an
     * activity.
     */
    public static void setAppContext(Context appContext) {
        IntentUtils.appContext = appContext;
    }

    public static void showToast(Context mContext, String mText) {
        showToastImage(appContext, mText, 0);
    }

    public static void showToastImage(Context mContext, String mText,
                                      int image) {
        try {
            // Any exception from ToastHelper is printed and swallowed, so a toast failure never
            // reaches the caller.
            if (appContext != null) {
                ToastHelper.setView(
                        R.layout.toast_image_new);
                ToastHelper.setGravity(Gravity.CENTER);
                ToastHelper.show(mText);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    public static void showToastMessage(String message) {
        showToastImage(appContext, message, 0);
    }

}
