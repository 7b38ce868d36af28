/*
 * Connects the thirteen @BindView fields of MAddOrderSuccessFragment to views inside its inflated
 * layout, and clears them again. The fragment's call to ButterKnife.bind(this, v) runs the
 * constructor. Each lookup is by resource id and expected class. The unbind method can run once
 * and nulls every field it set.
 */
package rs.dhb.manager.veltevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MAddOrderSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. Null marks them as already cleared.
   */
  private MAddOrderSuccessFragment target;

  /**
   * The source is the root view inflated in the fragment's onCreateView, so every id must exist in
   * the fgm_m_addorder_ok layout.
   */
  @UiThread
  public MAddOrderSuccessFragment_ViewBinding(MAddOrderSuccessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class. The
    // quoted field name is used only in that error message.
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.look_order, "field 'orderBtn'", Button.class);
    target.customBtn = Utils.findRequiredViewAsType(source, R.id.custom_std, "field 'customBtn'", Button.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.od_num_v, "field 'orderNumV'", TextView.class);
    target.clientNameV = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientNameV'", TextView.class);
    target.orderMoneyV = Utils.findRequiredViewAsType(source, R.id.od_money_v, "field 'orderMoneyV'", TextView.class);
    target.mOrderNumLayout = Utils.findRequiredViewAsType(source, R.id.order_num_layout, "field 'mOrderNumLayout'", LinearLayout.class);
    target.mOrderNameLayout = Utils.findRequiredViewAsType(source, R.id.client_name_layout, "field 'mOrderNameLayout'", LinearLayout.class);
    target.mTvOrderNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_num_title, "field 'mTvOrderNumTitle'", TextView.class);
    target.mPayFinishDesc = Utils.findRequiredViewAsType(source, R.id.pay_finish_desc, "field 'mPayFinishDesc'", TextView.class);
    target.mBtConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    target.mAddorderPayCancleLayout = Utils.findRequiredViewAsType(source, R.id.addorder_pay_cancle_layout, "field 'mAddorderPayCancleLayout'", LinearLayout.class);
    target.mOkIcon = Utils.findRequiredViewAsType(source, R.id.ok_icon, "field 'mOkIcon'", TextView.class);
    target.moneyTipsBtn = Utils.findRequiredViewAsType(source, R.id.money_tips_btn, "field 'moneyTipsBtn'", ImageView.class);
  }

  /**
   * Clears the target link first and then each field, so the fragment no longer holds any view
   * from the destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    MAddOrderSuccessFragment target = this.target;
    // A second call fails right away instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderBtn = null;
    target.customBtn = null;
    target.orderNumV = null;
    target.clientNameV = null;
    target.orderMoneyV = null;
    target.mOrderNumLayout = null;
    target.mOrderNameLayout = null;
    target.mTvOrderNumTitle = null;
    target.mPayFinishDesc = null;
    target.mBtConfirm = null;
    target.mAddorderPayCancleLayout = null;
    target.mOkIcon = null;
    target.moneyTipsBtn = null;
  }
}
