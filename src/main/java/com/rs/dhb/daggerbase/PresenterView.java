/*
 * The callback side of a presenter: results and errors come back tagged with an int request type,
 * and the view supplies an application context.
 */
package com.rs.dhb.daggerbase;

import android.content.Context;

/** A screen that receives the results of its presenter's requests. */
public interface PresenterView {
    void onDataLoaded(int type, Object data);

    void onDataError(int type, Object data);

    Context getApplicationContext();
}
