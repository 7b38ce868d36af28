/*
 * Connects FadeBackMessageActivity's back button to its view, and clears it on unbind.
 */
package com.rs.dhb.message.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class FadeBackMessageActivity_ViewBinding implements Unbinder {

    @UiThread
    public FadeBackMessageActivity_ViewBinding(FadeBackMessageActivity target){
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FadeBackMessageActivity_ViewBinding(FadeBackMessageActivity target, View source){
        this.target = target;


        // Throws if the id is missing or the view is not an ImageButton; the message names the
        // field.
        target.backBtn = Utils.findRequiredViewAsType(source,R.id.fdb_msg_back,"field 'backBtn'", ImageButton.class);
    }

    private FadeBackMessageActivity target;

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied and then nulled, so a second unbind throws instead of clearing again.
        FadeBackMessageActivity _target = target;

        if(_target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        _target.backBtn = null;
    }
}
