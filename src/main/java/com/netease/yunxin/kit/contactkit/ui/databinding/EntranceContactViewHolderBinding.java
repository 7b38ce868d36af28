/*
 * Caches the views of one row: a RoundFrameLayout, two ImageViews and two TextViews under a
 * ConstraintLayout root. inflate builds the row from its layout and passes the result to bind.
 * bind looks up each required child and throws on the first one missing. The root is exposed
 * twice, through getRoot and through the public rootView field, and both hold the same object.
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

import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class EntranceContactViewHolderBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as the public rootView field, since both come from
   * casting the view passed to bind.
   */
  @NonNull private final ConstraintLayout rootView_;

  @NonNull public final RoundFrameLayout flIvIcon;

  @NonNull public final ImageView ivArrow;

  @NonNull public final ImageView ivIcon;

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView tvNumber;

  @NonNull public final TextView tvTitle;

  private EntranceContactViewHolderBinding(
      @NonNull ConstraintLayout rootView_,
      @NonNull RoundFrameLayout flIvIcon,
      @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout rootView,
      @NonNull TextView tvNumber,
      @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.flIvIcon = flIvIcon;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static EntranceContactViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.fl_iv_icon;
      RoundFrameLayout flIvIcon = rootView.findViewById(id);
      if (flIvIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast runs before tv_number and tv_title are looked up. A root of another type
      // therefore throws ClassCastException even if those ids are also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EntranceContactViewHolderBinding((ConstraintLayout) rootView, flIvIcon, ivArrow,
          ivIcon, rootView_, tvNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EntranceContactViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent. The root's layout attributes then have no container to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntranceContactViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply LayoutParams for the root without attaching it;
    // attaching is done explicitly below. When attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.entrance_contact_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
