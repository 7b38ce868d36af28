/*
 * Base fragment whose presenters are wired in onCreate, plus an application context lookup for
 * them.
 */
package com.rs.dhb.daggerbase;

import android.content.Context;
import android.os.Bundle;

import com.rs.dhb.base.activity.DHBFragment;

/** Fragment whose presenters are injected (setupComponent) when it is created. */
public abstract class BasePresenterFragment extends DHBFragment implements PresenterView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this fragment both as the view and as the fragment.
        setupComponent(new PresenterComponent(new PresenterModule(this, this)));
    }

    public abstract void setupComponent(PresenterComponent component);

    @Override
    public Context getApplicationContext() {
        // Null while the fragment is detached from its activity.
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }
}
