// Stand-in for Umeng Share (not served by any registry): per-app share entry; nothing is pending across activity results.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    /** Marks a current SDK version: the served UMConfigure (common 9.x) looks this declared field up by name. */
    public static boolean isZyb = true;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
