/*
 * Resolves a PageHost to its activity and starts screens from it with the app's transition.
 * resolveActivity returns null for a host that is neither an Activity nor a Fragment, or for a
 * detached fragment, and jumpTo then does nothing.
 */
package com.rs.dhb.framework;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.app.AppUtils;

public class PageHostHelper {

    public static Activity resolveActivity(PageHost host) {
        if (host instanceof Activity) return (Activity) host;
        if (host instanceof Fragment) return ((Fragment) host).getActivity();
        return null;
    }

    public static void jumpTo(PageHost host, Class<? extends Activity> targetClazz) {
        Activity activity = resolveActivity(host);
        if (activity != null) {
            AppUtils.startActivityWithAnim(new Intent(activity, targetClazz), activity);
        }
    }
}
