/*
 * Holds typed references to the settings layout's nine child views: a back title bar, an avatar
 * view, a name text, an add image, three relative-layout rows and two switches. Both inflate
 * overloads build the tree and pass its root to bind. bind finds every child by id before calling
 * the private constructor, so a finished instance never has an empty field. If any id is missing,
 * nothing is returned and an exception names the first id that was not found.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;

/**
 * 单聊会话设置页布局ViewBinding
 */
public final class NormalChatSettingActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view given to bind; getRoot returns it with its
   * LinearLayout type.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView addIv;

  @NonNull public final ContactAvatarView avatarView;

  @NonNull public final TextView nameTv;

  @NonNull public final RelativeLayout notifyLayout;

  @NonNull public final SwitchCompat notifySC;

  @NonNull public final RelativeLayout pinLayout;

  @NonNull public final RelativeLayout stickTopLayout;

  @NonNull public final SwitchCompat stickTopSC;

  @NonNull public final BackTitleBar titleBarView;

  private NormalChatSettingActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIv,
      @NonNull ContactAvatarView avatarView, @NonNull TextView nameTv,
      @NonNull RelativeLayout notifyLayout, @NonNull SwitchCompat notifySC,
      @NonNull RelativeLayout pinLayout, @NonNull RelativeLayout stickTopLayout,
      @NonNull SwitchCompat stickTopSC, @NonNull BackTitleBar titleBarView) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.avatarView = avatarView;
    this.nameTv = nameTv;
    this.notifyLayout = notifyLayout;
    this.notifySC = notifySC;
    this.pinLayout = pinLayout;
    this.stickTopLayout = stickTopLayout;
    this.stickTopSC = stickTopSC;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the parent contributes layout
    // parameters without the inflater adding the view. The addView below does the attaching, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.normal_chat_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one breaks out of this labeled block at the first null
    // result, leaving id set to that view's id; later views are not searched. findViewById matches
    // the root and any of its descendants, so a view may sit at any depth.
    missingId: {
      id = R.id.addIv;
      ImageView addIv = rootView.findViewById(id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ContactAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.notifyLayout;
      RelativeLayout notifyLayout = rootView.findViewById(id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.notifySC;
      // The generic findViewById result is cast on assignment, so a view with this id but of
      // another class makes bind throw ClassCastException rather than the missing-id error.
      SwitchCompat notifySC = rootView.findViewById(id);
      if (notifySC == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      RelativeLayout pinLayout = rootView.findViewById(id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.stickTopLayout;
      RelativeLayout stickTopLayout = rootView.findViewById(id);
      if (stickTopLayout == null) {
        break missingId;
      }

      id = R.id.stickTopSC;
      SwitchCompat stickTopSC = rootView.findViewById(id);
      if (stickTopSC == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      BackTitleBar titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new NormalChatSettingActivityBinding((LinearLayout) rootView, addIv, avatarView,
          nameTv, notifyLayout, notifySC, pinLayout, stickTopLayout, stickTopSC, titleBarView);
    }
    // getResourceName turns the recorded id into its full resource name for the message; the
    // failure surfaces as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
