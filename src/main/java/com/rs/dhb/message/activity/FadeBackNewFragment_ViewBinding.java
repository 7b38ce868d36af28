/*
 * Connects FadeBackNewFragment's text box, length counter and submit button to their views in an
 * inflated layout, and clears all three on unbind.
 */
package com.rs.dhb.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class FadeBackNewFragment_ViewBinding implements Unbinder {

    @UiThread
    public FadeBackNewFragment_ViewBinding(FadeBackNewFragment target, View source){
        this.target = target;


        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field being bound.
        target.reasonV = Utils.findRequiredViewAsType(source,R.id.fd_msg_remak,"field 'reasonV'",EditText.class);
        target.countV = Utils.findRequiredViewAsType(source,R.id.fd_msg_remak_count,"field 'countV'", TextView.class);
        target.okBtn = Utils.findRequiredViewAsType(source,R.id.fd_msg_ok,"field 'okBtn'", SkinTextView.class);
    }

    private FadeBackNewFragment target;
    @Override
    @CallSuper
    public void unbind() {
        // Target is copied and then nulled, so a second unbind throws instead of clearing again.
        FadeBackNewFragment _target = target;

        if(_target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        _target.reasonV = null;
        _target.countV = null;
        _target.okBtn = null;
    }
}
