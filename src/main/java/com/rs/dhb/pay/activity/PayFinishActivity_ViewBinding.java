/*
 * Binds the nineteen views that PayFinishActivity reads and later clears them again. The
 * constructors look up each field's view by its resource id and cast it to the field's type;
 * ButterKnife's Utils throws, naming the field, when an id is missing. unbind must come after
 * construction and at most once: it drops its reference first, then nulls each of the nineteen
 * fields.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class PayFinishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  private PayFinishActivity target;

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // Searches the window's decor view, so the ids are found only after setContentView has
    // installed the layout. PayFinishActivity calls ButterKnife.bind(this) right after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target, View source) {
    this.target = target;

    // The lookups run in order, so a missing id aborts the constructor and leaves the fields
    // assigned before it set.
    target.buttonLeft = Utils.findRequiredViewAsType(source, R.id.pay_finish_left, "field 'buttonLeft'", TextView.class);
    // Typed as SkinTextView because the activity calls bindSkinBackground on it; a view of another
    // type under this id fails the cast.
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.pay_finish_right, "field 'buttonRight'", SkinTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.pay_finish_title, "field 'title'", TextView.class);
    target.descV = Utils.findRequiredViewAsType(source, R.id.pay_finish_desc, "field 'descV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.pay_finish_czje, "field 'priceV'", TextView.class);
    target.priceV1 = Utils.findRequiredViewAsType(source, R.id.pay_finish_czje1, "field 'priceV1'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.pay_finish_tips, "field 'tipsV'", TextView.class);
    target.failTipsV = Utils.findRequiredViewAsType(source, R.id.pay_finish_czje_fail, "field 'failTipsV'", TextView.class);
    target.tipsV1 = Utils.findRequiredViewAsType(source, R.id.pay_finish_tips1, "field 'tipsV1'", TextView.class);
    target.methoddLayout = Utils.findRequiredViewAsType(source, R.id.pay_finish_yck_layout, "field 'methoddLayout'", LinearLayout.class);
    target.llPayDepositTip = Utils.findRequiredViewAsType(source, R.id.ll_pay_deposit_tip, "field 'llPayDepositTip'", LinearLayout.class);
    target.methodV = Utils.findRequiredViewAsType(source, R.id.pay_finish_yck, "field 'methodV'", TextView.class);
    target.mTvAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'mTvAccountBank'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvAccountBankNum = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_num, "field 'mTvAccountBankNum'", TextView.class);
    target.redPack = Utils.findRequiredViewAsType(source, R.id.red_pack, "field 'redPack'", ImageView.class);
    target.payFinishImg = Utils.findRequiredViewAsType(source, R.id.pay_finish_img, "field 'payFinishImg'", ImageView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'tvLine'", TextView.class);
    target.mLlOfflineInfo = Utils.findRequiredViewAsType(source, R.id.ll_offline_pay_info, "field 'mLlOfflineInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind throw IllegalStateException.
    PayFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLeft = null;
    target.buttonRight = null;
    target.title = null;
    target.descV = null;
    target.priceV = null;
    target.priceV1 = null;
    target.tipsV = null;
    target.failTipsV = null;
    target.tipsV1 = null;
    target.methoddLayout = null;
    target.llPayDepositTip = null;
    target.methodV = null;
    target.mTvAccountBank = null;
    target.mTvAccountName = null;
    target.mTvAccountBankNum = null;
    target.redPack = null;
    target.payFinishImg = null;
    target.tvLine = null;
    target.mLlOfflineInfo = null;
  }
}
