/*
 * Attaches the back button and the WebView to the activity's fields. The one-argument constructor
 * uses the window's decor view as the search root. The two-argument one finds each view by id and
 * fails if the view is missing or of another type. unbind clears the fields and its own target, so
 * a second call throws IllegalStateException.
 */
package com.rs.dhb.message.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class DetailSingleMessageActivity_ViewBinding implements Unbinder {
    private DetailSingleMessageActivity target;

    @UiThread
    public DetailSingleMessageActivity_ViewBinding(DetailSingleMessageActivity target) {
        // The decor view is the root of the whole window, so this works only after setContentView
        // has placed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailSingleMessageActivity_ViewBinding(DetailSingleMessageActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.sgl_dtl_msg_back, "field 'backBtn'", ImageButton.class);
        target.webV = Utils.findRequiredViewAsType(source, R.id.sgl_dtl_msg_content, "field 'webV'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailSingleMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.webV = null;
    }
}
