package com.rs.dhb.utils;

import android.content.Context;

import com.rs.ipc.IMLoginInfoCallback;

/**
 * Buyer-side entry to the IM service. The IM server is outside the app: this keeps the account
 * handed over at login and reports no unread messages.
 */
public class IMHelper {

    private static String account;

    /** Signs in to IM with the company's IM account (from DingHuo/systemSet im_set). */
    public static void login(Context context, String imAccount, String imPassword, IMLoginInfoCallback callback) {
        account = imAccount;
    }

    public static void logout() {
        account = null;
    }

    public static int getUnreadCount() {
        return 0;
    }
}
