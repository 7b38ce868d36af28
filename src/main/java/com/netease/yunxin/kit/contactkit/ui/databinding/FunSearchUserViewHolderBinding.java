/*
 * Gives typed access to the fun_search_user_view_holder layout: a ContactAvatarView and two text
 * views for name and nickname under a ConstraintLayout root. inflate builds the tree and delegates
 * to bind. bind finds the three children in a fixed order and either returns a binding or throws,
 * naming the first id it could not find.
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

/**
 * Fields are final and public except the root, which is reached through getRoot.
 */
public final class FunSearchUserViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarView cavUserIcon;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nickTv;

  private FunSearchUserViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView cavUserIcon, @NonNull TextView nameTv, @NonNull TextView nickTv) {
    this.rootView = rootView;
    this.cavUserIcon = cavUserIcon;
    this.nameTv = nameTv;
    this.nickTv = nickTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunSearchUserViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunSearchUserViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the item root rather than the parent. That keeps the
    // cast in bind valid when a parent is passed.
    View root = inflater.inflate(R.layout.fun_search_user_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunSearchUserViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.cavUserIcon;
      ContactAvatarView cavUserIcon = rootView.findViewById(id);
      if (cavUserIcon == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nickTv;
      TextView nickTv = rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      return new FunSearchUserViewHolderBinding((ConstraintLayout) rootView, cavUserIcon, nameTv,
          nickTv);
    }
    // Reached only after a break, when id still holds the id of the missing view; a full lookup
    // chain returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
