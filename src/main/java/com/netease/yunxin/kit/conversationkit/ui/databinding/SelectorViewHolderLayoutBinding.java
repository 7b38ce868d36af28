/*
 * Maps the views of selector_view_holder_layout to typed fields for its avatar, avatar frame,
 * name, radio button and unread views, with a LinearLayout as the root. Callers either use an
 * inflate overload or call bind on a view they already have. Either way bind resolves all five
 * children before the constructor runs and throws if any one is absent, so no field of a returned
 * instance is null.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.R;

/**
 * This layout has no message, time or mute views. getRoot and the public rootView field both
 * return the same LinearLayout.
 */
public final class SelectorViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final FrameLayout conversationAvatarFl;

  @NonNull
  public final TextView conversationNameTv;

  @NonNull
  public final AppCompatRadioButton conversationSelectorCb;

  @NonNull
  public final TextView conversationUnreadTv;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private SelectorViewHolderLayoutBinding(@NonNull LinearLayout rootView_,
      @NonNull ContactAvatarView avatarView, @NonNull FrameLayout conversationAvatarFl,
      @NonNull TextView conversationNameTv,
      @NonNull AppCompatRadioButton conversationSelectorCb,
      @NonNull TextView conversationUnreadTv, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.conversationAvatarFl = conversationAvatarFl;
    this.conversationNameTv = conversationNameTv;
    this.conversationSelectorCb = conversationSelectorCb;
    this.conversationUnreadTv = conversationUnreadTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SelectorViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout attributes have no container to be applied
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the branch below adds the root to the parent
    // only when the caller asks, and only then.
    View root = inflater.inflate(R.layout.selector_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorViewHolderLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.conversation_avatar_fl;
      FrameLayout conversationAvatarFl = rootView.findViewById(id);
      if (conversationAvatarFl == null) {
        break missingId;
      }

      id = R.id.conversation_name_tv;
      TextView conversationNameTv = rootView.findViewById(id);
      if (conversationNameTv == null) {
        break missingId;
      }

      id = R.id.conversation_selector_cb;
      // findViewById returns a generic type, which is cast to AppCompatRadioButton at this
      // assignment, so a view of a different class under this id fails here and not at the null
      // check.
      AppCompatRadioButton conversationSelectorCb = rootView.findViewById(id);
      if (conversationSelectorCb == null) {
        break missingId;
      }

      id = R.id.conversation_unread_tv;
      TextView conversationUnreadTv = rootView.findViewById(id);
      if (conversationUnreadTv == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout; any other root type throws a
      // ClassCastException at this cast.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new SelectorViewHolderLayoutBinding(rootView_, avatarView, conversationAvatarFl,
          conversationNameTv, conversationSelectorCb, conversationUnreadTv, rootView_);
    }
    // The reported name is the resource entry of the first id that was not found, such as
    // conversation_selector_cb when the radio button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
