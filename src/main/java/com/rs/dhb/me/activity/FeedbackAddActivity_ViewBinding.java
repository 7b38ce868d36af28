/*
 * Binds FeedbackAddActivity's view fields by id from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup throws
 * if the id is absent from the layout or the view has another type, so the layout must contain all
 * eight views. unbind() nulls every bound field and throws if called a second time.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class FeedbackAddActivity_ViewBinding implements Unbinder {
  private FeedbackAddActivity target;

  @UiThread
  public FeedbackAddActivity_ViewBinding(FeedbackAddActivity target) {
    // Searching the decor view finds the layout's views only after setContentView has run, so
    // binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAddActivity_ViewBinding(FeedbackAddActivity target, View source) {
    this.target = target;

    target.edtSuggestion = Utils.findRequiredViewAsType(source, R.id.edt_suggestion, "field 'edtSuggestion'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // This id is read from com.rs.hongfubaicao.com.R rather than com.rs.ipc.R like the other
    // lookups, so the back button must resolve under that resource class.
    target.ibtnBack = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.typeChoiseLayout = Utils.findRequiredViewAsType(source, R.id.lay_fdbk_type, "field 'typeChoiseLayout'", RelativeLayout.class);
    target.typeV = Utils.findRequiredViewAsType(source, R.id.fdbk_type_tv, "field 'typeV'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'okBtn'", SkinTextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.add_extra_remark_l, "field 'inputLayout'", RelativeLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAddActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind() fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSuggestion = null;
    target.tvCount = null;
    target.ibtnBack = null;
    target.typeChoiseLayout = null;
    target.typeV = null;
    target.okBtn = null;
    target.inputLayout = null;
    target.mRvType = null;
  }
}
