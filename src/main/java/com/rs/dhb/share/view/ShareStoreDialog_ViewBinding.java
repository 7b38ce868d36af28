/*
 * Finds the six views ShareStoreDialog uses by id, stores each in the dialog's fields, and clears
 * them again on unbind. The one-argument constructor searches the dialog window's decor view, so
 * it has to run after the content view is set. A missing id or a view of another class fails at
 * lookup time.
 */
package com.rs.dhb.share.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class ShareStoreDialog_ViewBinding implements Unbinder {
    private ShareStoreDialog target;

    @UiThread
    public ShareStoreDialog_ViewBinding(ShareStoreDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareStoreDialog_ViewBinding(ShareStoreDialog target, View source) {
        this.target = target;

        target.layoutV = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutV'", RelativeLayout.class);
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'bgLayout'", ConstraintLayout.class);
        target.logoV = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoV'", SimpleDraweeView.class);
        target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
        target.qrImgV = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'qrImgV'", ImageView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBtn'", SkinTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareStoreDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutV = null;
        target.bgLayout = null;
        target.logoV = null;
        target.nameV = null;
        target.qrImgV = null;
        target.saveBtn = null;
    }
}
