/*
 * Attaches the four views of a BudgetPictureListFragment: the constructor finds the file list, add
 * button, tips text and add layout inside source and stores them in the fragment's fields, and the
 * required lookup throws if one is missing or of another type; unbind nulls them all.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class BudgetPictureListFragment_ViewBinding implements Unbinder {
  private BudgetPictureListFragment target;

  @UiThread
  public BudgetPictureListFragment_ViewBinding(BudgetPictureListFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.extra_file_item, "field 'pullLV'", ListView.class);
    target.addV = Utils.findRequiredViewAsType(source, R.id.extra_file_add, "field 'addV'", Button.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.extra_file_tips, "field 'tipsV'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.extra_file_add_layout, "field 'addLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetPictureListFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing a released fragment
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.addV = null;
    target.tipsV = null;
    target.addLayout = null;
  }
}
