/*
 * Binds the ten @BindView fields of MoneyAccountFragment to views in its inflated root, and clears
 * them again. The constructor looks up each id and casts the view to the field's type; unbind
 * nulls the same fields and may run only once per binding.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class MoneyAccountFragment_ViewBinding implements Unbinder {
  private MoneyAccountFragment target;

  @UiThread
  public MoneyAccountFragment_ViewBinding(MoneyAccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error.
    target.mckMoneyCountV = Utils.findRequiredViewAsType(source, R.id.yck_money_text, "field 'mckMoneyCountV'", TextView.class);
    target.getOutDetailLayout = Utils.findRequiredViewAsType(source, R.id.yck_btn, "field 'getOutDetailLayout'", TextView.class);
    target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.btn_chongzhi, "field 'rechargeBtn'", SkinTextView.class);
    target.flMoneyCountV = Utils.findRequiredViewAsType(source, R.id.fl_money_text, "field 'flMoneyCountV'", TextView.class);
    target.mFlDetailStoreBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'mFlDetailStoreBtn'", TextView.class);
    target.mTransFlBtn = Utils.findRequiredViewAsType(source, R.id.btn_trans, "field 'mTransFlBtn'", TextView.class);
    target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", RelativeLayout.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
    target.getRecordListLayout = Utils.findRequiredViewAsType(source, R.id.f_m_account_jl_l, "field 'getRecordListLayout'", RelativeLayout.class);
    target.mFldLayout = Utils.findRequiredViewAsType(source, R.id.fld_layout, "field 'mFldLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyAccountFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so the fields must
    // not be read after this.
    target.mckMoneyCountV = null;
    target.getOutDetailLayout = null;
    target.rechargeBtn = null;
    target.flMoneyCountV = null;
    target.mFlDetailStoreBtn = null;
    target.mTransFlBtn = null;
    target.mFlLayout = null;
    target.mLine1 = null;
    target.getRecordListLayout = null;
    target.mFldLayout = null;
  }
}
