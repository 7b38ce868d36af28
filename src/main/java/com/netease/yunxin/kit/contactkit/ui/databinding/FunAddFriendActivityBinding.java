/*
 * Caches ten child views of a screen whose root must be a ConstraintLayout: three LinearLayouts,
 * three ImageViews, three TextViews and one EditText. bind checks the ten ids in a fixed order
 * sorted by id name. It stops at the first absent one and throws a NullPointerException carrying
 * that view's resource name. inflate creates the hierarchy, attaches it to a parent if asked, and
 * always passes the created root to bind, so both entry points share the same checks.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunAddFriendActivityBinding implements ViewBinding {
  /**
   * Unlike the row bindings, the root is kept in one private field only, and getRoot is the only
   * way to reach it.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout addFriendEmptyLayout;

  @NonNull public final TextView addFriendEmptyTv;

  @NonNull public final ImageView emptyStateIv;

  @NonNull public final EditText etAddFriendAccount;

  @NonNull public final ImageView ivAddFriendBack;

  @NonNull public final ImageView ivFriendClear;

  @NonNull public final LinearLayout layoutAddFriendInput;

  @NonNull public final LinearLayout layoutAddFriendTitle;

  @NonNull public final TextView tvAddFriendMore;

  @NonNull public final TextView tvAddFriendTitle;

  private FunAddFriendActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFriendEmptyLayout,
      @NonNull TextView addFriendEmptyTv,
      @NonNull ImageView emptyStateIv,
      @NonNull EditText etAddFriendAccount,
      @NonNull ImageView ivAddFriendBack,
      @NonNull ImageView ivFriendClear,
      @NonNull LinearLayout layoutAddFriendInput,
      @NonNull LinearLayout layoutAddFriendTitle,
      @NonNull TextView tvAddFriendMore,
      @NonNull TextView tvAddFriendTitle) {
    this.rootView = rootView;
    this.addFriendEmptyLayout = addFriendEmptyLayout;
    this.addFriendEmptyTv = addFriendEmptyTv;
    this.emptyStateIv = emptyStateIv;
    this.etAddFriendAccount = etAddFriendAccount;
    this.ivAddFriendBack = ivAddFriendBack;
    this.ivFriendClear = ivFriendClear;
    this.layoutAddFriendInput = layoutAddFriendInput;
    this.layoutAddFriendTitle = layoutAddFriendTitle;
    this.tvAddFriendMore = tvAddFriendMore;
    this.tvAddFriendTitle = tvAddFriendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunAddFriendActivityBinding bind(@NonNull View rootView) {
    // Records which lookup is in progress, so the code after the block can name it in the
    // exception.
    int id;
    // Lookups stop at the first null. If et_add_friend_account is absent, the first three lookups
    // succeed, the fourth breaks out, and iv_add_friend_back and every later id are never
    // searched.
    missingId:
    {
      id = R.id.add_friend_empty_layout;
      LinearLayout addFriendEmptyLayout = rootView.findViewById(id);
      if (addFriendEmptyLayout == null) {
        break missingId;
      }

      id = R.id.add_friend_empty_tv;
      TextView addFriendEmptyTv = rootView.findViewById(id);
      if (addFriendEmptyTv == null) {
        break missingId;
      }

      id = R.id.empty_state_iv;
      ImageView emptyStateIv = rootView.findViewById(id);
      if (emptyStateIv == null) {
        break missingId;
      }

      id = R.id.et_add_friend_account;
      EditText etAddFriendAccount = rootView.findViewById(id);
      if (etAddFriendAccount == null) {
        break missingId;
      }

      id = R.id.iv_add_friend_back;
      ImageView ivAddFriendBack = rootView.findViewById(id);
      if (ivAddFriendBack == null) {
        break missingId;
      }

      id = R.id.iv_friend_clear;
      ImageView ivFriendClear = rootView.findViewById(id);
      if (ivFriendClear == null) {
        break missingId;
      }

      id = R.id.layout_add_friend_input;
      LinearLayout layoutAddFriendInput = rootView.findViewById(id);
      if (layoutAddFriendInput == null) {
        break missingId;
      }

      id = R.id.layout_add_friend_title;
      LinearLayout layoutAddFriendTitle = rootView.findViewById(id);
      if (layoutAddFriendTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_friend_more;
      TextView tvAddFriendMore = rootView.findViewById(id);
      if (tvAddFriendMore == null) {
        break missingId;
      }

      id = R.id.tv_add_friend_title;
      TextView tvAddFriendTitle = rootView.findViewById(id);
      if (tvAddFriendTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A missing id is therefore reported
      // before a wrong root type could raise ClassCastException.
      return new FunAddFriendActivityBinding((ConstraintLayout) rootView, addFriendEmptyLayout,
          addFriendEmptyTv, emptyStateIv, etAddFriendAccount, ivAddFriendBack, ivFriendClear,
          layoutAddFriendInput, layoutAddFriendTitle, tvAddFriendMore, tvAddFriendTitle);
    }
    // Reached only through a break. getResourceName converts the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FunAddFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a standalone root with no parent, so no container supplies LayoutParams for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunAddFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, and bind expects that
    // root to be a ConstraintLayout. Attaching, when asked, happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fun_add_friend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
