/*
 * Wires MQrPayDialog's views and clicks. The constructor looks up each bound view by id, stores it
 * in the dialog's fields and routes the three buttons to onclick, and unbind clears all of it.
 * Every lookup is required, so a missing id or a wrong view type throws when the binding is built.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class MQrPayDialog_ViewBinding implements Unbinder {
  private MQrPayDialog target;

  private View refreshBtnView;

  private View closeBtnView;

  private View confirmBtnView;

  @UiThread
  public MQrPayDialog_ViewBinding(MQrPayDialog target) {
    // A dialog has no root view of its own, so the decor view of its window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MQrPayDialog_ViewBinding(final MQrPayDialog target, View source) {
    this.target = target;

    View view;
    target.payNumTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_this_time_pay_num, "field 'payNumTv'", TextView.class);
    target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_deadline, "field 'deadlineTv'", TextView.class);
    target.invalidLabelTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_qr_invalid_label, "field 'invalidLabelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qr_pay_qr_refresh_btn, "field 'invalidRefreshBtn' and method 'onclick'");
    target.invalidRefreshBtn = Utils.castView(view, R.id.qr_pay_qr_refresh_btn, "field 'invalidRefreshBtn'", Button.class);
    // The button views are kept so that unbind can detach their listeners.
    refreshBtnView = view;
    // The debouncing listener drops repeat clicks that come in quick succession; all three buttons
    // share onclick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_pay_qr_code, "field 'qrCode'", SimpleDraweeView.class);
    target.payTipTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_tip, "field 'payTipTv'", TextView.class);
    target.payConfirmLayout = Utils.findRequiredViewAsType(source, R.id.pay_confirm_layout, "field 'payConfirmLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.qr_pay_close_btn, "method 'onclick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onclick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MQrPayDialog target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payNumTv = null;
    target.deadlineTv = null;
    target.invalidLabelTv = null;
    target.invalidRefreshBtn = null;
    target.qrCode = null;
    target.payTipTv = null;
    target.payConfirmLayout = null;

    // Detaching the listeners stops clicks from reaching a dialog whose fields are now null.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
