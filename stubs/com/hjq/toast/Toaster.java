// Stand-in for Toaster (com.github.getActivity:Toaster): show() puts a short Android Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static Application sApplication;

    private Toaster() {}

    public static void init(Application application) { sApplication = application; }

    public static void show(CharSequence text) {
        Application app = application();
        if (app == null || text == null) return;
        // This stub always uses Toast.LENGTH_SHORT, but the Toaster library picks a long duration
        // for longer text.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    private static Application application() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return sApplication;
    }
}
