/*
 * Hooks for create, resume, pause and destroy, plus an activity-result hook receiving a
 * PresenterView.
 */
package com.rs.dhb.invoice;

import android.content.Intent;

import com.rs.dhb.daggerbase.PresenterView;

public interface InvoiceLifecycle {
    void onCreate();
    void onActivityResult2(PresenterView view, int requestCode, int
            resultCode, Intent data);

    void onResume();

    void onPause();

    void onDestroy();
}
