/*
 * Base activity whose presenters are wired in onCreate.
 */
package com.rs.dhb.daggerbase;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/** Activity whose presenters are injected (setupComponent) before the subclass's onCreate goes on. */
public abstract class BasePresenterActivity extends DHBActivity implements PresenterView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so the base activity setup is done first. The module
        // gets this activity and no fragment.
        setupComponent(new PresenterComponent(new PresenterModule(this, null)));
    }

    public abstract void setupComponent(PresenterComponent component);
}
