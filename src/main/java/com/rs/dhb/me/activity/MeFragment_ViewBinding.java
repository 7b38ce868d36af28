/*
 * Fills MeFragment's view fields from a root view and clears them again on unbind. Each lookup is
 * by resource id and, where a class is given, also checks the view's type. A layout that lacks one
 * of these ids, or holds a different view type, therefore fails when the binding is created. No
 * click listeners are attached here, unlike the invite screen's binding, so unbind only has to
 * null fields and drop the target reference.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

/**
 * Holds the target only between construction and unbind; that reference is the marker unbind uses
 * to reject a second call.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup with a cast to the given class; the quoted text
    // names the field in the error message.
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.me_photo, "field 'photoImg'", ImageView.class);
    target.userAccountV = Utils.findRequiredViewAsType(source, R.id.me_user_account, "field 'userAccountV'", TextView.class);
    target.blanceV = Utils.findRequiredViewAsType(source, R.id.me_ready_money_tv, "field 'blanceV'", TextView.class);
    // This lookup, like those for layoutBillingCycleParent and layoutAccountInfo1, uses
    // findRequiredView without a class, so the field gets a plain View with no type check.
    target.associatedAccountLayout = Utils.findRequiredView(source, R.id.me_associated_account_layout, "field 'associatedAccountLayout'");
    target.changeRole = Utils.findRequiredViewAsType(source, R.id.me_switch, "field 'changeRole'", TextView.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_account_btn, "field 'checkBtn'", Button.class);
    target.IntegralTv = Utils.findRequiredViewAsType(source, R.id.me_integral_mall_tv, "field 'IntegralTv'", TextView.class);
    target.quickV = Utils.findRequiredViewAsType(source, R.id.me_quik_fct, "field 'quickV'", TextView.class);
    target.tvRedPackCount = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_count, "field 'tvRedPackCount'", TextView.class);
    target.mePayLayout = Utils.findRequiredViewAsType(source, R.id.me_pay, "field 'mePayLayout'", RelativeLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.me_about_layout, "field 'aboutLayout'", RelativeLayout.class);
    target.mePayLine = Utils.findRequiredViewAsType(source, R.id.me_pay_line, "field 'mePayLine'", TextView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.me_setting_layout, "field 'settingLayout'", RelativeLayout.class);
    target.fadebackLayout = Utils.findRequiredViewAsType(source, R.id.me_fadeback_layout, "field 'fadebackLayout'", RelativeLayout.class);
    target.rvIcons = Utils.findRequiredViewAsType(source, R.id.rv_icons, "field 'rvIcons'", RecyclerView.class);
    target.IntegralLayout = Utils.findRequiredViewAsType(source, R.id.me_integral_mall, "field 'IntegralLayout'", LinearLayout.class);
    target.meContactProvider = Utils.findRequiredViewAsType(source, R.id.me_contact_provider, "field 'meContactProvider'", RelativeLayout.class);
    target.accountMoneyLayout = Utils.findRequiredViewAsType(source, R.id.me_ready_money, "field 'accountMoneyLayout'", LinearLayout.class);
    target.rebateAccountLayout = Utils.findRequiredViewAsType(source, R.id.me_rebate_account, "field 'rebateAccountLayout'", LinearLayout.class);
    target.rebateAccountTv = Utils.findRequiredViewAsType(source, R.id.me_rebate_account_tv, "field 'rebateAccountTv'", TextView.class);
    // meLayout is bound as a TextView, so the view behind me_info_layout must be a TextView.
    target.meLayout = Utils.findRequiredViewAsType(source, R.id.me_info_layout, "field 'meLayout'", TextView.class);
    target.id_me_about_layout_tv = Utils.findRequiredViewAsType(source, R.id.id_me_about_layout_tv, "field 'id_me_about_layout_tv'", TextView.class);
    // Plain View lookup, like associatedAccountLayout; any view type fits.
    target.layoutBillingCycleParent = Utils.findRequiredView(source, R.id.layoutBillingCycleParent, "field 'layoutBillingCycleParent'");
    target.layoutAccountInfo1 = Utils.findRequiredView(source, R.id.layoutAccountInfo1, "field 'layoutAccountInfo1'");
    target.tvBillingCycle = Utils.findRequiredViewAsType(source, R.id.tvBillingCycle, "field 'tvBillingCycle'", TextView.class);
    target.tvCreditAmount = Utils.findRequiredViewAsType(source, R.id.tvCreditAmount, "field 'tvCreditAmount'", TextView.class);
    target.tvResidualAmount = Utils.findRequiredViewAsType(source, R.id.tvResidualAmount, "field 'tvResidualAmount'", TextView.class);
    target.tvOverdueDays = Utils.findRequiredViewAsType(source, R.id.tvOverdueDays, "field 'tvOverdueDays'", TextView.class);
    target.redPackRecord = Utils.findRequiredViewAsType(source, R.id.me_red_pack_record, "field 'redPackRecord'", LinearLayout.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.id_mmine_dhblogo_iv = Utils.findRequiredViewAsType(source, R.id.id_mmine_dhblogo_iv, "field 'id_mmine_dhblogo_iv'", ImageView.class);
    target.mRlMeDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_me_discounts, "field 'mRlMeDiscounts'", LinearLayout.class);
    // This is the last binding. If any lookup above fails, the fields already assigned on the
    // target stay set, and no binding object is returned to unbind them.
    target.mTvDiscountsCount = Utils.findRequiredViewAsType(source, R.id.tv_discounts_count, "field 'mTvDiscountsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A null target means unbind already ran; calling it again throws rather than quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A field added above must be added here
    // too, or the fragment keeps a view reference after unbind.
    target.photoImg = null;
    target.userAccountV = null;
    target.blanceV = null;
    target.associatedAccountLayout = null;
    target.changeRole = null;
    target.checkBtn = null;
    target.IntegralTv = null;
    target.quickV = null;
    target.tvRedPackCount = null;
    target.mePayLayout = null;
    target.aboutLayout = null;
    target.mePayLine = null;
    target.settingLayout = null;
    target.fadebackLayout = null;
    target.rvIcons = null;
    target.IntegralLayout = null;
    target.meContactProvider = null;
    target.accountMoneyLayout = null;
    target.rebateAccountLayout = null;
    target.rebateAccountTv = null;
    target.meLayout = null;
    target.id_me_about_layout_tv = null;
    target.layoutBillingCycleParent = null;
    target.layoutAccountInfo1 = null;
    target.tvBillingCycle = null;
    target.tvCreditAmount = null;
    target.tvResidualAmount = null;
    target.tvOverdueDays = null;
    target.redPackRecord = null;
    target.mIvShop = null;
    target.id_mmine_dhblogo_iv = null;
    target.mRlMeDiscounts = null;
    target.mTvDiscountsCount = null;
  }
}
