/*
 * Binds InviteActivity's eleven view fields by id and attaches click listeners to five of them.
 * Each listener calls target.onViewClicked with the tapped view. The listeners are
 * DebouncingOnClickListener instances, which suppress rapid repeat clicks. The clickable views are
 * also kept in private fields so unbind() can detach their listeners after nulling the activity's
 * fields. A second unbind() throws.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * References to the clickable views, held only so unbind() can remove their listeners.
   */
  private View viewIbBack;
  private View viewTvDetail;
  private View viewIvWx;
  private View viewIvQq;
  private View viewIvFace;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then throws if the view is not an
    // ImageButton. The description string names both the field and the click method for those
    // messages.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    viewIbBack = view;
    // Every listener here forwards to the same onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
    target.mTvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'mTvTips3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'mIvWx' and method 'onViewClicked'");
    // The share icons are bound as TextView, so the layout must declare them as TextView or a
    // subclass.
    target.mIvWx = Utils.castView(view, R.id.iv_wx, "field 'mIvWx'", TextView.class);
    viewIvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onViewClicked'");
    target.mIvQq = Utils.castView(view, R.id.iv_qq, "field 'mIvQq'", TextView.class);
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'mIvFace' and method 'onViewClicked'");
    target.mIvFace = Utils.castView(view, R.id.iv_face, "field 'mIvFace'", TextView.class);
    viewIvFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Throws on a second call because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.mRlTitleBar = null;
    target.mTvTips1 = null;
    target.mTvTips2 = null;
    target.mTvTips3 = null;
    target.mIvWx = null;
    target.mIvQq = null;
    target.mIvFace = null;
    target.mTvMoney = null;
    target.mTvDetail = null;

    // Listeners are removed after the fields are nulled. This stops the views from keeping the
    // activity reachable through the anonymous listeners, which capture the final target.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIvWx.setOnClickListener(null);
    viewIvWx = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvFace.setOnClickListener(null);
    viewIvFace = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
  }
}
