/*
 * Connects FadeBackListMsgFragment's list and new-message button to their views in an inflated
 * layout, and clears both on unbind.
 */
package com.rs.dhb.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class FadeBackListMsgFragment_ViewBinding implements Unbinder {
    @UiThread
    public FadeBackListMsgFragment_ViewBinding(FadeBackListMsgFragment target, View source){
        this.target = target;


        // Throws if the id is missing from the layout or the view is not of the given type; the
        // error message names the field.
        target.listV = Utils.findRequiredViewAsType(source,R.id.fadeback_msg_list,"field 'listV'", PullToRefreshListView.class);
        target.cNewMsgBtn = Utils.findRequiredViewAsType(source,R.id.fadeback_msg_new_btn,"field 'cNewMsgBtn'", SkinTextView.class);
    }

    private FadeBackListMsgFragment target;
    @Override
    @CallSuper
    public void unbind() {
        // Target is copied and then nulled, so a second unbind throws instead of clearing again.
        FadeBackListMsgFragment _target = target;

        if(_target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        _target.listV = null;
        _target.cNewMsgBtn = null;
    }
}
