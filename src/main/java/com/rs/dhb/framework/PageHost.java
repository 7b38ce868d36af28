/*
 * Lets activities and fragments open screens through one interface; getHostActivity defers to
 * PageHostHelper by default and may return null.
 */
package com.rs.dhb.framework;

import android.app.Activity;
import android.content.Context;

/** A screen (activity or fragment) that can open other screens. */
public interface PageHost {

    default Activity getHostActivity() {
        return PageHostHelper.resolveActivity(this);
    }

    Context getContext();

    void jumpTo(Class<? extends Activity> targetClazz);
}
