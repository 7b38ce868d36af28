/*
 * Connects QrPayDialog's annotated fields and click handler to the views of its layout, and can
 * undo that connection. The constructor looks up each view by id, stores it on the dialog, and
 * attaches debouncing listeners to the refresh and close buttons, both forwarding to
 * QrPayDialog.onclick. unbind clears those fields and listeners and may be called only once.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

/**
 * qr pay dialog
 */
public class QrPayDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private QrPayDialog target;

    private View viewCloseBtn;
    private View viewRefreshBtn;

    @UiThread
    public QrPayDialog_ViewBinding(QrPayDialog target) {
        // Uses the dialog window's decor view as the root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrPayDialog_ViewBinding(final QrPayDialog target, View source) {
        this.target = target;

        View view;
        target.payNumTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_this_time_pay_num, "field 'payNumTv'", TextView.class);
        target.paymentFree = Utils.findRequiredViewAsType(source, R.id.qr_payment_free, "field 'paymentFree'", TextView.class);
        target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_deadline, "field 'deadlineTv'", TextView.class);
        target.invalidLabelTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_qr_invalid_label, "field 'invalidLabelTv'", TextView.class);
        // The refresh button is both a field and a click target, so it is found once and then cast
        // to SkinTextView; the quoted text names the member in the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.qr_pay_qr_refresh_btn, "field 'invalidRefreshBtn' and method 'onclick'");
        target.invalidRefreshBtn = Utils.castView(view, R.id.qr_pay_qr_refresh_btn, "field 'invalidRefreshBtn'", SkinTextView.class);
        viewRefreshBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_pay_qr_code, "field 'qrCode'", SimpleDraweeView.class);
        target.payTipTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_tip, "field 'payTipTv'", TextView.class);
        // The close button has no field; it is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.qr_pay_close_btn, "method 'onclick'");
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QrPayDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payNumTv = null;
        target.paymentFree = null;
        target.deadlineTv = null;
        target.invalidLabelTv = null;
        target.invalidRefreshBtn = null;
        target.qrCode = null;
        target.payTipTv = null;

        // Listeners are detached so the views no longer hold a reference back to the dialog.
        viewRefreshBtn.setOnClickListener(null);
        viewRefreshBtn = null;
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
    }
}
