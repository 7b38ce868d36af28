/*
 * Fills the activity's annotated view fields by looking each id up in a root view and casting it,
 * then clears them again on unbind. Construction must happen after the layout is set, because
 * every lookup is required and throws if its view is absent. Unbind may be called only once.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class AboutDhbActivity_ViewBinding implements Unbinder {
    private AboutDhbActivity activity;

    @UiThread
    public AboutDhbActivity_ViewBinding(AboutDhbActivity activity) {
        // Without an explicit root, the window's decor view is searched, which covers the content
        // set by setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AboutDhbActivity_ViewBinding(AboutDhbActivity activity, View view) {
        this.activity = activity;
        // The description string names the field in the exception raised when the id is missing or
        // the view has the wrong type.
        activity.layCheck = Utils.findRequiredViewAsType(view, R.id.lay_check, "field 'layCheck'", RelativeLayout.class);
        activity.layShare = Utils.findRequiredViewAsType(view, R.id.lay_share, "field 'layShare'", RelativeLayout.class);
        // Fields declared as plain View need no cast, so findRequiredView is used instead.
        activity.shareLineView = Utils.findRequiredView(view, R.id.shareLineView, "field 'shareLineView'");
        activity.layShowOfficial = Utils.findRequiredViewAsType(view, R.id.lay_show_official, "field 'layShowOfficial'", RelativeLayout.class);
        activity.ibtnBack = Utils.findRequiredViewAsType(view, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.lay_pb_progressbar, "field 'progressBar'", ProgressBar.class);
        activity.updateHitV = Utils.findRequiredViewAsType(view, R.id.lay_level, "field 'updateHitV'", TextView.class);
        activity.titleV = Utils.findRequiredViewAsType(view, R.id.company_info_title, "field 'titleV'", TextView.class);
        activity.qrCodeV = Utils.findRequiredViewAsType(view, R.id.about_qr_code, "field 'qrCodeV'", SimpleDraweeView.class);

        activity.userPocolRl = Utils.findRequiredView(view, R.id.userPocolRl, "field 'userPocolRl'");
        activity.privateRl = Utils.findRequiredView(view, R.id.privateRl, "field 'privateRl'");
        activity.helpRl = Utils.findRequiredView(view, R.id.helpRl, "field 'helpRl'");
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutDhbActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the activity reference first makes a second unbind hit the exception above.
        this.activity = null;

        target.layCheck = null;
        target.layShare = null;
        target.shareLineView = null;
        target.layShowOfficial = null;
        target.ibtnBack = null;
        target.progressBar = null;
        target.updateHitV = null;
        target.titleV = null;
        target.qrCodeV = null;
        target.userPocolRl = null;
        target.privateRl = null;
        target.helpRl = null;
    }
}
