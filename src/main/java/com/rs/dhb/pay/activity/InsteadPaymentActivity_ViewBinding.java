/*
 * Wires the activity_instead_pay views into InsteadPaymentActivity. The constructors look up each
 * annotated view in the given root, store it in the activity's fields, and attach debounced click
 * listeners that forward the guide, request and back views to the activity's onClick. unbind
 * reverses this once, clearing the fields and listeners; a second call throws.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InsteadPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private InsteadPaymentActivity target;

  /**
   * Held only so that unbind can remove the click listener again.
   */
  private View useGuideView;

  private View callFriendsPayView;

  private View headerBackView;

  @UiThread
  public InsteadPaymentActivity_ViewBinding(InsteadPaymentActivity target) {
    // The activity form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsteadPaymentActivity_ViewBinding(final InsteadPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the view is missing or has the wrong type.
    target.autoScrollBanner = Utils.findRequiredViewAsType(source, R.id.instead_pay_banner, "field 'autoScrollBanner'", AutoScrollViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.instead_pay_indicator_banner, "field 'magicIndicator'", MagicIndicator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.instead_pay_order_num, "field 'orderNumTv'", TextView.class);
    target.orderNumLabTv = Utils.findRequiredViewAsType(source, R.id.instead_pay_order_num_label, "field 'orderNumLabTv'", TextView.class);
    target.thisTimePayTv = Utils.findRequiredViewAsType(source, R.id.instead_pay_current, "field 'thisTimePayTv'", TextView.class);
    target.payMessageEt = Utils.findRequiredViewAsType(source, R.id.instead_pay_message, "field 'payMessageEt'", EditText.class);
    target.payMessageNumTv = Utils.findRequiredViewAsType(source, R.id.instead_pay_message_num, "field 'payMessageNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.instead_pay_use_guide, "field 'useGuideTv' and method 'onClick'");
    target.useGuideTv = Utils.castView(view, R.id.instead_pay_use_guide, "field 'useGuideTv'", TextView.class);
    useGuideView = view;
    // Debounced, so a rapid double tap on one view is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.instead_pay_call_friends_pay, "field 'callFriendsPayBtn' and method 'onClick'");
    target.callFriendsPayBtn = Utils.castView(view, R.id.instead_pay_call_friends_pay, "field 'callFriendsPayBtn'", Button.class);
    callFriendsPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsteadPaymentActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoScrollBanner = null;
    target.magicIndicator = null;
    target.title = null;
    target.orderNumTv = null;
    target.orderNumLabTv = null;
    target.thisTimePayTv = null;
    target.payMessageEt = null;
    target.payMessageNumTv = null;
    target.useGuideTv = null;
    target.callFriendsPayBtn = null;

    // Listeners are removed so the views no longer hold the activity through them.
    useGuideView.setOnClickListener(null);
    useGuideView = null;
    callFriendsPayView.setOnClickListener(null);
    callFriendsPayView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
