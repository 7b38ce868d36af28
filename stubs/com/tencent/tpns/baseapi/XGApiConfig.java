// Stand-in for Tencent TPNS push (not served by any registry): server domain suffix setting.
package com.tencent.tpns.baseapi;

import android.content.Context;

public class XGApiConfig {
    /**
     * The suffix is only stored here, while TPNS uses it to choose the server cluster it connects
     * to.
     */
    public static void setServerSuffix(Context context, String suffix) {
        context.getApplicationContext().getSharedPreferences("xg_push_config", Context.MODE_PRIVATE)
                .edit().putString("server_suffix", suffix).apply();
    }
}
