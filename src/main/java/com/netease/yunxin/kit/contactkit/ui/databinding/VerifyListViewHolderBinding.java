/*
 * Wraps the verify_list_view_holder layout: a ConstraintLayout root holding an avatar, an
 * ImageView, three LinearLayout containers and six TextViews. inflate produces the tree, and bind
 * resolves the eleven children in a fixed order, throwing on the first missing id. The root is
 * kept twice, privately for getRoot and publicly as rootView, and both are the same object.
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

public final class VerifyListViewHolderBinding implements ViewBinding {
  /**
   * getRoot returns this, and it is always the same instance as the public rootView field.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final ContactAvatarView avatarView;

  @NonNull public final ImageView ivVerifyResult;

  @NonNull public final LinearLayout llyOperate;

  @NonNull public final LinearLayout llyVerify;

  @NonNull public final LinearLayout llyVerifyResult;

  /**
   * This field is not found by id. bind fills it with the cast root itself, so it equals
   * getRoot().
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView tvAccept;

  @NonNull public final TextView tvAction;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvReject;

  @NonNull public final TextView tvVerifyResult;

  @NonNull public final TextView unreadTv;

  /**
   * The constructor is private, so every instance comes through bind with all thirteen arguments
   * non-null.
   */
  private VerifyListViewHolderBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ContactAvatarView avatarView,
      @NonNull ImageView ivVerifyResult,
      @NonNull LinearLayout llyOperate,
      @NonNull LinearLayout llyVerify,
      @NonNull LinearLayout llyVerifyResult,
      @NonNull ConstraintLayout rootView,
      @NonNull TextView tvAccept,
      @NonNull TextView tvAction,
      @NonNull TextView tvName,
      @NonNull TextView tvReject,
      @NonNull TextView tvVerifyResult,
      @NonNull TextView unreadTv) {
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
  public static VerifyListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyListViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it only when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.verify_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyListViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go avatar_view, iv_verify_result, lly_operate, lly_verify, lly_verify_result, then
    // the six text views. The first null breaks out with id still set to that resource. For
    // example, with tv_reject absent, eight lookups succeed and the ninth fails, and
    // tv_verify_result and unread_tv are never checked.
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

      // The root cast sits between the container lookups and the text lookups. A missing container
      // is therefore reported as NullPointerException before a non-ConstraintLayout root raises
      // ClassCastException, while a missing text view is reported only after that cast passes.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      // The root is passed twice, as this cast and as rootView_. Both refer to the view given to
      // bind.
      return new VerifyListViewHolderBinding((ConstraintLayout) rootView, avatarView, ivVerifyResult,
          llyOperate, llyVerify, llyVerifyResult, rootView_, tvAccept, tvAction, tvName, tvReject,
          tvVerifyResult, unreadTv);
    }
    // Only reached through a break. The resource name of the last assigned id tells which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
