/*
 * Gives typed access to the fun_verify_list_view_holder layout, all under one ConstraintLayout
 * root. The layout holds an avatar, name and action texts, accept and reject texts, a
 * verify-result image and text, an unread text and three LinearLayout groups. inflate creates the
 * tree, and bind looks up each of the eleven child ids in a fixed order. bind returns a binding
 * when all of them exist and otherwise throws with the first missing id. The root is stored twice:
 * as the private rootLayout returned by getRoot and as the public rootView field.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunVerifyListViewHolderBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final ImageView ivVerifyResult;

  @NonNull
  public final LinearLayout llyOperate;

  @NonNull
  public final LinearLayout llyVerify;

  @NonNull
  public final LinearLayout llyVerifyResult;

  /**
   * Same object as rootLayout, exposed so callers can reach the root without getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvVerifyResult;

  @NonNull
  public final TextView unreadTv;

  /**
   * Parameters follow the field order; rootLayout and rootView both receive the cast root from
   * bind.
   */
  private FunVerifyListViewHolderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ContactAvatarView avatarView, @NonNull ImageView ivVerifyResult,
      @NonNull LinearLayout llyOperate, @NonNull LinearLayout llyVerify,
      @NonNull LinearLayout llyVerifyResult, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvAccept, @NonNull TextView tvAction, @NonNull TextView tvName,
      @NonNull TextView tvReject, @NonNull TextView tvVerifyResult, @NonNull TextView unreadTv) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.ivVerifyResult = ivVerifyResult;
    this.llyOperate = llyOperate;
    this.llyVerify = llyVerify;
    this.llyVerifyResult = llyVerifyResult;
    this.rootView = rootView;
    this.tvAccept = tvAccept;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.tvReject = tvReject;
    this.tvVerifyResult = tvVerifyResult;
    this.unreadTv = unreadTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FunVerifyListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunVerifyListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the item's own root, which bind requires;
    // a true flag would return the parent instead.
    View root = inflater.inflate(R.layout.fun_verify_list_view_holder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunVerifyListViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_verify_result;
      ImageView ivVerifyResult = rootView.findViewById(id);
      if (ivVerifyResult == null) {
        break missingId;
      }

      id = R.id.lly_operate;
      LinearLayout llyOperate = rootView.findViewById(id);
      if (llyOperate == null) {
        break missingId;
      }

      id = R.id.lly_verify;
      LinearLayout llyVerify = rootView.findViewById(id);
      if (llyVerify == null) {
        break missingId;
      }

      id = R.id.lly_verify_result;
      LinearLayout llyVerifyResult = rootView.findViewById(id);
      if (llyVerifyResult == null) {
        break missingId;
      }

      // The cast sits between the lly_verify_result and tv_accept lookups. A root of the wrong
      // type therefore throws ClassCastException there, before the remaining ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_verify_result;
      TextView tvVerifyResult = rootView.findViewById(id);
      if (tvVerifyResult == null) {
        break missingId;
      }

      id = R.id.unread_tv;
      TextView unreadTv = rootView.findViewById(id);
      if (unreadTv == null) {
        break missingId;
      }

      // The first argument and rootLayout are the same cast view, filling the private and public
      // root fields.
      return new FunVerifyListViewHolderBinding((ConstraintLayout) rootView, avatarView,
          ivVerifyResult, llyOperate, llyVerify, llyVerifyResult, rootLayout, tvAccept, tvAction,
          tvName, tvReject, tvVerifyResult, unreadTv);
    }
    // Example: suppose only tv_reject is missing. Every earlier lookup succeeds and skips its
    // break, so id equals R.id.tv_reject when control leaves the block, and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
