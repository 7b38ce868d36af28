/*
 * Binds the two views of the fun_search_title_view_holder layout, a divider view and a title text,
 * under a ConstraintLayout root. Callers either inflate the layout, optionally adding it to a
 * parent, or pass an existing root to bind. bind throws if either child is missing.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunSearchTitleViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View titleDivide;

  @NonNull
  public final TextView tvTitle;

  private FunSearchTitleViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View titleDivide, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleDivide = titleDivide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunSearchTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunSearchTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done below so that bind always
    // receives the inflated root itself, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fun_search_title_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunSearchTitleViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.titleDivide;
      View titleDivide = rootView.findViewById(id);
      if (titleDivide == null) {
        break missingId;
      }

      // Lookup order sets which id the error names when both are missing: the divider is checked
      // before the title.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast and the lookups run on the same view, so that view must be the layout's
      // ConstraintLayout root.
      return new FunSearchTitleViewHolderBinding((ConstraintLayout) rootView, titleDivide, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
