/*
 * Connects MBudgetDetailFragment's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns it to the matching field of
 * target. Butter Knife's findRequiredViewAsType throws if an id is absent or its view is not of
 * the given class, and the quoted field name goes into that error message. unbind may run once per
 * binding: it nulls every field so the fragment stops holding the views, and a second call throws.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MBudgetDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private MBudgetDetailFragment target;

  @UiThread
  public MBudgetDetailFragment_ViewBinding(MBudgetDetailFragment target, View source) {
    this.target = target;

    // Ids and field names differ: tv_pay_money fills tvDeposit, bgt_dtl_banck_layout fills
    // personLayout and tv_banck_name fills bankV. Renaming an id therefore means changing it here,
    // in the fragment's annotations and in the layout together.
    target.statusV = Utils.findRequiredViewAsType(source, R.id.me_user_account_status, "field 'statusV'", TextView.class);
    target.moneyV = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyV'", TextView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.od_num_tv, "field 'orderNumV'", TextView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_type_layout, "field 'typeLayout'", LinearLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvDeposit'", TextView.class);
    target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_paytype_layout, "field 'payTypeLayout'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_time_layout, "field 'payTimeLayout'", LinearLayout.class);
    target.payTimeV = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'payTimeV'", TextView.class);
    target.okTimeLayout = Utils.findRequiredViewAsType(source, R.id.tv_ok_date_layout, "field 'okTimeLayout'", LinearLayout.class);
    target.pokTimeV = Utils.findRequiredViewAsType(source, R.id.tv_ok_date, "field 'pokTimeV'", TextView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_account_layout, "field 'accountLayout'", LinearLayout.class);
    target.bankNumV = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_num, "field 'bankNumV'", TextView.class);
    target.personLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_banck_layout, "field 'personLayout'", LinearLayout.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.banckLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_banck_name_layout, "field 'banckLayout'", LinearLayout.class);
    target.bankV = Utils.findRequiredViewAsType(source, R.id.tv_banck_name, "field 'bankV'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.tv_remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.bgt_dtl_img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.mPzCount = Utils.findRequiredViewAsType(source, R.id.pz_count, "field 'mPzCount'", TextView.class);
    target.layRemark = Utils.findRequiredViewAsType(source, R.id.lay_remark, "field 'layRemark'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.pay_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.pay_confirm, "field 'btnConfirm'", Button.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.pay_return, "field 'btnReturn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBudgetDetailFragment target = this.target;
    // Checking before clearing makes a double unbind fail with an exception instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of target first; the local copy keeps it reachable so the fields below
    // can still be nulled.
    this.target = null;

    target.statusV = null;
    target.moneyV = null;
    target.orderNumV = null;
    target.typeLayout = null;
    target.tvDeposit = null;
    target.payTypeLayout = null;
    target.tvPayType = null;
    target.payTimeLayout = null;
    target.payTimeV = null;
    target.okTimeLayout = null;
    target.pokTimeV = null;
    target.accountLayout = null;
    target.bankNumV = null;
    target.personLayout = null;
    target.tvAccountName = null;
    target.banckLayout = null;
    target.bankV = null;
    target.remarkLayout = null;
    target.tvRemark = null;
    target.imgLayout = null;
    target.mPzCount = null;
    target.layRemark = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.btnReturn = null;
  }
}
