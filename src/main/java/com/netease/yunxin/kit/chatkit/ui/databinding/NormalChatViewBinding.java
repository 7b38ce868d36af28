/*
 * Binds the chat view layout and exposes its ten child views as final fields. These are five frame
 * layouts, a back title bar, a message bottom layout, a chat message list view and two text views,
 * with a LinearLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the ids in a fixed order and builds the instance only when all ten are found; otherwise
 * it throws with the name of the first missing id. Nothing here changes the views after binding.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

/**
 * 普通聊天视图布局ViewBinding
 */
public final class NormalChatViewBinding implements ViewBinding {
  /**
   * Assigned once from the view passed to bind; getRoot hands back this same object.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final FrameLayout chatViewBody;

  @NonNull public final FrameLayout chatViewBodyBottom;

  @NonNull public final FrameLayout chatViewBodyTop;

  @NonNull public final FrameLayout chatViewBottom;

  @NonNull public final BackTitleBar chatViewTitle;

  @NonNull public final FrameLayout chatViewTitleLayout;

  @NonNull public final MessageBottomLayout inputView;

  @NonNull public final ChatMessageListView messageView;

  @NonNull public final TextView tvInputTip;

  @NonNull public final TextView tvNotification;

  private NormalChatViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatViewBody, @NonNull FrameLayout chatViewBodyBottom,
      @NonNull FrameLayout chatViewBodyTop, @NonNull FrameLayout chatViewBottom,
      @NonNull BackTitleBar chatViewTitle, @NonNull FrameLayout chatViewTitleLayout,
      @NonNull MessageBottomLayout inputView, @NonNull ChatMessageListView messageView,
      @NonNull TextView tvInputTip, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.chatViewBody = chatViewBody;
    this.chatViewBodyBottom = chatViewBodyBottom;
    this.chatViewBodyTop = chatViewBodyTop;
    this.chatViewBottom = chatViewBottom;
    this.chatViewTitle = chatViewTitle;
    this.chatViewTitleLayout = chatViewTitleLayout;
    this.inputView = inputView;
    this.messageView = messageView;
    this.tvInputTip = tvInputTip;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout parameters; use the other overload
    // with a parent when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the layout parameters. When
    // attachToParent is true, the addView below attaches the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.normal_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. For example, if every view from chat_view_body
    // through chat_view_title_layout is found but inputView is not, the break leaves id equal to
    // R.id.inputView, and messageView and both text views are never searched.
    missingId: {
      id = R.id.chat_view_body;
      FrameLayout chatViewBody = rootView.findViewById(id);
      if (chatViewBody == null) {
        break missingId;
      }

      id = R.id.chat_view_body_bottom;
      FrameLayout chatViewBodyBottom = rootView.findViewById(id);
      if (chatViewBodyBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_body_top;
      FrameLayout chatViewBodyTop = rootView.findViewById(id);
      if (chatViewBodyTop == null) {
        break missingId;
      }

      id = R.id.chat_view_bottom;
      FrameLayout chatViewBottom = rootView.findViewById(id);
      if (chatViewBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_title;
      BackTitleBar chatViewTitle = rootView.findViewById(id);
      if (chatViewTitle == null) {
        break missingId;
      }

      id = R.id.chat_view_title_layout;
      FrameLayout chatViewTitleLayout = rootView.findViewById(id);
      if (chatViewTitleLayout == null) {
        break missingId;
      }

      id = R.id.inputView;
      // This custom view type is enforced by the cast on assignment; a view with this id but of
      // another class throws ClassCastException here instead of reaching the missing-id branch.
      MessageBottomLayout inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.messageView;
      ChatMessageListView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      TextView tvInputTip = rootView.findViewById(id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      // All ten lookups have succeeded by here; the root cast still requires the bound view itself
      // to be a LinearLayout.
      return new NormalChatViewBinding((LinearLayout) rootView, chatViewBody, chatViewBodyBottom,
          chatViewBodyTop, chatViewBottom, chatViewTitle, chatViewTitleLayout, inputView,
          messageView, tvInputTip, tvNotification);
    }
    // Reached only through a break; the resource name of the recorded id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
