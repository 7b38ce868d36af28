/*
 * Binds a layout with a ConstraintLayout root to an ImageView with ID ivTip and a TextView with ID
 * tvTip. inflate builds the tree and calls bind. bind checks ivTip before tvTip and throws a
 * NullPointerException naming whichever is absent first.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunContactTopSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvTip;

  private FunContactTopSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunContactTopSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the result is detached and the root's layout
    // parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunContactTopSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fun_contact_top_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunContactTopSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      // If both views are missing, the break at ivTip has already fired, so only ivTip's name
      // appears in the message.
      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FunContactTopSearchViewBinding((ConstraintLayout) rootView, ivTip, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
