/*
 * Connects each annotated view field of BudgetDetailFragment to its view in the inflated layout,
 * and clears those fields again. ButterKnife.bind in the fragment creates this object. The
 * constructor assigns every field once, and unbind may run once afterwards. The ids and field
 * names here must match the fragment's @BindView annotations.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class BudgetDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BudgetDetailFragment target;

  @UiThread
  public BudgetDetailFragment_ViewBinding(BudgetDetailFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the inflated view and the view to be of the given
    // class; otherwise ButterKnife throws, and the quoted field description names the culprit in
    // the message.
    target.statusV = Utils.findRequiredViewAsType(source, R.id.me_user_account_status, "field 'statusV'", TextView.class);
    target.moneyV = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyV'", TextView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_type_layout, "field 'typeLayout'", LinearLayout.class);
    target.tvDepositType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvDepositType'", TextView.class);
    target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_paytype_layout, "field 'payTypeLayout'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_num_layout, "field 'orderLayout'", LinearLayout.class);
    target.tvOrdersNum = Utils.findRequiredViewAsType(source, R.id.tv_orders_num, "field 'tvOrdersNum'", TextView.class);
    target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_time_layout, "field 'payTimeLayout'", LinearLayout.class);
    target.payTimeV = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'payTimeV'", TextView.class);
    target.okTimeLayout = Utils.findRequiredViewAsType(source, R.id.tv_ok_date_layout, "field 'okTimeLayout'", LinearLayout.class);
    target.pokTimeV = Utils.findRequiredViewAsType(source, R.id.tv_ok_date, "field 'pokTimeV'", TextView.class);
    target.personLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_person_layout, "field 'personLayout'", LinearLayout.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.bankNumV = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_num, "field 'bankNumV'", TextView.class);
    target.bankV = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'bankV'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.tv_remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // This is the same view the fragment registers as its click target in bindListeners.
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_img_layout, "field 'imgLayout'", LinearLayout.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_img, "field 'imgV'", SimpleDraweeView.class);
    target.layRemark = Utils.findRequiredViewAsType(source, R.id.lay_remark, "field 'layRemark'", RelativeLayout.class);
    target.tvPictureCount = Utils.findRequiredViewAsType(source, R.id.tv_picture_count, "field 'tvPictureCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetDetailFragment target = this.target;
    // A second unbind fails at once instead of working on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object keeps no reference to the fragment afterwards.
    this.target = null;

    // Setting every view field to null lets the views be released; the fragment must not use them
    // after this.
    target.statusV = null;
    target.moneyV = null;
    target.typeLayout = null;
    target.tvDepositType = null;
    target.payTypeLayout = null;
    target.tvPayType = null;
    target.orderLayout = null;
    target.tvOrdersNum = null;
    target.payTimeLayout = null;
    target.payTimeV = null;
    target.okTimeLayout = null;
    target.pokTimeV = null;
    target.personLayout = null;
    target.tvAccountName = null;
    target.bankNumV = null;
    target.bankV = null;
    target.remarkLayout = null;
    target.tvRemark = null;
    target.imgLayout = null;
    target.imgV = null;
    target.layRemark = null;
    target.tvPictureCount = null;
  }
}
