/*
 * Holds typed references to the views of a settings screen rooted at a LinearLayout: a title bar,
 * an avatar with a name and an add icon, and three RelativeLayout rows plus two SwitchCompat
 * toggles. Callers get an instance from inflate, which delegates to bind, or call bind directly on
 * a hierarchy that is already inflated. bind checks nine child ids in field order and stops at the
 * first one that is absent, so a returned binding has every field non-null. The fields are final,
 * so a new root needs a new instance.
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
 * View Binding for {@link com.netease.yunxin.kit.chatkit.ui.R.layout#fun_chat_setting_activity}.
 */
@SuppressWarnings("Unused")
public final class FunChatSettingActivityBinding implements ViewBinding {
  /**
   * This field is private and reachable only through getRoot, which returns the same LinearLayout
   * that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout notifyLayout;

  @NonNull
  public final SwitchCompat notifySC;

  @NonNull
  public final RelativeLayout pinLayout;

  @NonNull
  public final RelativeLayout stickTopLayout;

  @NonNull
  public final SwitchCompat stickTopSC;

  @NonNull
  public final BackTitleBar titleBarView;

  private FunChatSettingActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIv,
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
  public static FunChatSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where to place
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is never done by the inflater here,
    // only by the explicit addView below.
    View root = inflater.inflate(R.layout.fun_chat_setting_activity, parent, false);
    if (attachToParent) {
      // Only the flag is checked here, so reaching this line with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatSettingActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so the shared exception path after the block can name
      // it. A layout that lacks both pinLayout and titleBarView reports pinLayout, because
      // pinLayout is checked first.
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

      // findViewById searches the root and all of its descendants, so each switch is found
      // wherever it sits in the hierarchy.
      id = R.id.notifySC;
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

      // Reached only when all nine lookups succeed. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FunChatSettingActivityBinding((LinearLayout) rootView, addIv, avatarView, nameTv,
          notifyLayout, notifySC, pinLayout, stickTopLayout, stickTopSC, titleBarView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
