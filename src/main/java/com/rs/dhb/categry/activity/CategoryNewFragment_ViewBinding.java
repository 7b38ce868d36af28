/*
 * Wires CategoryNewFragment's title path views from the inflated layout. The constructor fills
 * id_title_path_ll as a plain View and id_title_path_tv as a TextView, and unbind releases both,
 * so unbind may run at most once per binding.
 */
package com.rs.dhb.categry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class CategoryNewFragment_ViewBinding implements Unbinder {
  private CategoryNewFragment target;

  @UiThread
  public CategoryNewFragment_ViewBinding(CategoryNewFragment target, View source) {
    this.target = target;

    // findRequiredView returns an untyped View, so this field gets no type check, unlike the
    // TextView lookup below.
    target.id_title_path_ll = Utils.findRequiredView(source, R.id.id_title_path_ll, "field 'id_title_path_ll'");
    target.id_title_path_tv = Utils.findRequiredViewAsType(source, R.id.id_title_path_tv, "field 'id_title_path_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryNewFragment target = this.target;
    // Reading target into a local before nulling the field lets the field clears below still reach
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_title_path_ll = null;
    target.id_title_path_tv = null;
  }
}
