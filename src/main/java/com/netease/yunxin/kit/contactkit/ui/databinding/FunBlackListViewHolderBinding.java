/*
 * Caches the views of one row: a ContactAvatarView and two TextViews, tv_name and tv_relieve,
 * under a ConstraintLayout root. The root is exposed by getRoot and by the public rootView field,
 * which hold the same object. bind finds the three children in order and throws a
 * NullPointerException naming the first missing id. inflate creates the row detached, adds it to a
 * parent if asked, and then binds it.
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

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunBlackListViewHolderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView_;

  @NonNull public final ContactAvatarView avatarView;

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvRelieve;

  private FunBlackListViewHolderBinding(
      @NonNull ConstraintLayout rootView_,
      @NonNull ContactAvatarView avatarView,
      @NonNull ConstraintLayout rootView,
      @NonNull TextView tvName,
      @NonNull TextView tvRelieve) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRelieve = tvRelieve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FunBlackListViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block early, so the constructor is skipped and id still names the
    // failed view.
    missingId:
    {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast runs right after the avatar lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before tv_name and tv_relieve are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relieve;
      TextView tvRelieve = rootView.findViewById(id);
      if (tvRelieve == null) {
        break missingId;
      }

      return new FunBlackListViewHolderBinding((ConstraintLayout) rootView, avatarView, rootView_,
          tvName, tvRelieve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FunBlackListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunBlackListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row. With attachToParent true, addView does it, and a null
    // parent then fails.
    View root = inflater.inflate(R.layout.fun_black_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
