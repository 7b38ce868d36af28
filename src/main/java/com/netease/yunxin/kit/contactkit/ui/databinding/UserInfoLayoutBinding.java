/*
 * Wraps the user_info_layout tree: a FrameLayout root with an avatar, three divider views, the
 * lly_friend and rly_comment containers, a SwitchCompat and twelve text views. Both inflate
 * overloads end in bind. bind resolves all nineteen children by id in a fixed order and either
 * returns a binding with every field set or throws naming the first missing id. The fields are
 * final and assigned once in the private constructor, so a binding always reflects the views found
 * at bind time.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class UserInfoLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ContactAvatarView avatarView;

  /**
   * This is typed as plain View, so any widget type placed under divide_line1 in the layout
   * satisfies the lookup without a cast failure.
   */
  @NonNull public final View divideLine1;

  @NonNull public final View divideLine2;

  @NonNull public final View divideLine3;

  @NonNull public final LinearLayout llyFriend;

  @NonNull public final RelativeLayout rlyComment;

  /**
   * The widget with id sc_black_list must be a SwitchCompat or a subclass. Any other type fails
   * with ClassCastException when bind assigns the lookup result.
   */
  @NonNull public final SwitchCompat scBlackList;

  @NonNull public final TextView tvAccount;

  @NonNull public final TextView tvBirthday;

  @NonNull public final TextView tvChat;

  @NonNull public final TextView tvComment;

  @NonNull public final TextView tvCommentName;

  @NonNull public final TextView tvDelete;

  @NonNull public final TextView tvEmail;

  @NonNull public final TextView tvEmailTitle;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvPhone;

  @NonNull public final TextView tvSignature;

  @NonNull public final TextView tvSignatureTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private UserInfoLayoutBinding(
      @NonNull FrameLayout rootView,
      @NonNull ContactAvatarView avatarView,
      @NonNull View divideLine1,
      @NonNull View divideLine2,
      @NonNull View divideLine3,
      @NonNull LinearLayout llyFriend,
      @NonNull RelativeLayout rlyComment,
      @NonNull SwitchCompat scBlackList,
      @NonNull TextView tvAccount,
      @NonNull TextView tvBirthday,
      @NonNull TextView tvChat,
      @NonNull TextView tvComment,
      @NonNull TextView tvCommentName,
      @NonNull TextView tvDelete,
      @NonNull TextView tvEmail,
      @NonNull TextView tvEmailTitle,
      @NonNull TextView tvName,
      @NonNull TextView tvPhone,
      @NonNull TextView tvSignature,
      @NonNull TextView tvSignatureTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.divideLine1 = divideLine1;
    this.divideLine2 = divideLine2;
    this.divideLine3 = divideLine3;
    this.llyFriend = llyFriend;
    this.rlyComment = rlyComment;
    this.scBlackList = scBlackList;
    this.tvAccount = tvAccount;
    this.tvBirthday = tvBirthday;
    this.tvChat = tvChat;
    this.tvComment = tvComment;
    this.tvCommentName = tvCommentName;
    this.tvDelete = tvDelete;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSignature = tvSignature;
    this.tvSignatureTitle = tvSignatureTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attachment, leaving the caller to add getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView below attaches the
    // root, and a null parent then throws.
    View root = inflater.inflate(R.layout.user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before calling findViewById, so a break leaves id pointing at the view
    // that was not found. For example, if tv_email is absent but everything before it exists,
    // thirteen lookups succeed and the fourteenth returns null. The block is then left, the
    // message names tv_email, and tv_name through tv_signature_title are never searched.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divide_line1;
      View divideLine1 = rootView.findViewById(id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.divide_line2;
      View divideLine2 = rootView.findViewById(id);
      if (divideLine2 == null) {
        break missingId;
      }

      id = R.id.divide_line3;
      View divideLine3 = rootView.findViewById(id);
      if (divideLine3 == null) {
        break missingId;
      }

      id = R.id.lly_friend;
      LinearLayout llyFriend = rootView.findViewById(id);
      if (llyFriend == null) {
        break missingId;
      }

      id = R.id.rly_comment;
      RelativeLayout rlyComment = rootView.findViewById(id);
      if (rlyComment == null) {
        break missingId;
      }

      id = R.id.sc_black_list;
      SwitchCompat scBlackList = rootView.findViewById(id);
      if (scBlackList == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TextView tvCommentName = rootView.findViewById(id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = rootView.findViewById(id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_signature_title;
      TextView tvSignatureTitle = rootView.findViewById(id);
      if (tvSignatureTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check, so a root of another type is detected only after
      // all nineteen children were found.
      return new UserInfoLayoutBinding((FrameLayout) rootView, avatarView, divideLine1, divideLine2,
          divideLine3, llyFriend, rlyComment, scBlackList, tvAccount, tvBirthday, tvChat, tvComment,
          tvCommentName, tvDelete, tvEmail, tvEmailTitle, tvName, tvPhone, tvSignature,
          tvSignatureTitle);
    }
    // Only reached through a break. The resource name of the failed id makes the exception point
    // at the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
