/*
 * Assigns the red-pack record screen's six views to its fields by id and clears them on unbind,
 * following the ButterKnife generated binding pattern. All ids come from com.rs.ipc.R.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class RedPackRecordActivity_ViewBinding implements Unbinder {
  private RedPackRecordActivity target;

  @UiThread
  public RedPackRecordActivity_ViewBinding(RedPackRecordActivity target) {
    // Uses the decor view as the search root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackRecordActivity_ViewBinding(RedPackRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.pageBack = Utils.findRequiredViewAsType(source, R.id.red_pack_page_back, "field 'pageBack'", ImageButton.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.red_pack_page_title, "field 'pageTitle'", TextView.class);
    target.pageRightButton = Utils.findRequiredViewAsType(source, R.id.red_pack_right, "field 'pageRightButton'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.red_pack_lv, "field 'lv'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.red_pack_no_data, "field 'noData'", LinearLayout.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackRecordActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageBack = null;
    target.pageTitle = null;
    target.pageRightButton = null;
    target.lv = null;
    target.noData = null;
    target.failureTipsV = null;
  }
}
