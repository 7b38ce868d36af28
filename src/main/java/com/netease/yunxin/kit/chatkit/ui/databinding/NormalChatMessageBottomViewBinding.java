/*
 * Holds typed references to every view of the normal_chat_message_bottom_view layout, so callers
 * can reach them without their own lookups. A caller gets an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or by calling bind on a view that
 * already holds that layout. bind looks up each required child by id in a fixed order. It either
 * builds the binding or throws on the first id it cannot find. An instance only stores references
 * and keeps no other state.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.RecordView;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiPickerView;
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;

public final class NormalChatMessageBottomViewBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and returned by getRoot; it is the same
   * object as chatMessageInputRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView chatMessageActionContainer;

  @NonNull public final ViewPager2 chatMessageActionsPanel;

  /**
   * A ConstraintLayout Group is a helper that acts on the views it references, not a container
   * that holds them as children.
   */
  @NonNull public final Group chatMessageEditInput;

  @NonNull public final EmojiPickerView chatMessageEmojiView;

  @NonNull public final LinearLayout chatMessageInputBarLayout;

  @NonNull public final FrameLayout chatMessageInputContainer;

  @NonNull public final EditText chatMessageInputEt;

  @NonNull public final RoundFrameLayout chatMessageInputLayout;

  @NonNull public final FrameLayout chatMessageInputLeftContainer;

  @NonNull public final FrameLayout chatMessageInputRightContainer;

  /**
   * Holds the root itself, not a descendant: bind fills it by casting rootView instead of by an id
   * lookup.
   */
  @NonNull public final ConstraintLayout chatMessageInputRoot;

  @NonNull public final RecordView chatMessageRecordView;

  @NonNull public final TextView chatMessageVoiceInTip;

  @NonNull public final ImageView ivReplyClose;

  @NonNull public final LinearLayout llyReply;

  @NonNull public final TextView tvReplyContent;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned a non-null view.
   */
  private NormalChatMessageBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatMessageActionContainer, @NonNull ViewPager2 chatMessageActionsPanel,
      @NonNull Group chatMessageEditInput, @NonNull EmojiPickerView chatMessageEmojiView,
      @NonNull LinearLayout chatMessageInputBarLayout,
      @NonNull FrameLayout chatMessageInputContainer, @NonNull EditText chatMessageInputEt,
      @NonNull RoundFrameLayout chatMessageInputLayout,
      @NonNull FrameLayout chatMessageInputLeftContainer,
      @NonNull FrameLayout chatMessageInputRightContainer,
      @NonNull ConstraintLayout chatMessageInputRoot, @NonNull RecordView chatMessageRecordView,
      @NonNull TextView chatMessageVoiceInTip, @NonNull ImageView ivReplyClose,
      @NonNull LinearLayout llyReply, @NonNull TextView tvReplyContent) {
    this.rootView = rootView;
    this.chatMessageActionContainer = chatMessageActionContainer;
    this.chatMessageActionsPanel = chatMessageActionsPanel;
    this.chatMessageEditInput = chatMessageEditInput;
    this.chatMessageEmojiView = chatMessageEmojiView;
    this.chatMessageInputBarLayout = chatMessageInputBarLayout;
    this.chatMessageInputContainer = chatMessageInputContainer;
    this.chatMessageInputEt = chatMessageInputEt;
    this.chatMessageInputLayout = chatMessageInputLayout;
    this.chatMessageInputLeftContainer = chatMessageInputLeftContainer;
    this.chatMessageInputRightContainer = chatMessageInputRightContainer;
    this.chatMessageInputRoot = chatMessageInputRoot;
    this.chatMessageRecordView = chatMessageRecordView;
    this.chatMessageVoiceInTip = chatMessageVoiceInTip;
    this.ivReplyClose = ivReplyClose;
    this.llyReply = llyReply;
    this.tvReplyContent = tvReplyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent is used only to build matching LayoutParams; with true the
    // inflater would return the parent, and bind would get the wrong root.
    View root = inflater.inflate(R.layout.normal_chat_message_bottom_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageBottomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the earliest is
      // reported; if both chat_message_record_view and iv_reply_close are missing, the error names
      // chat_message_record_view.
      id = R.id.chat_message_action_container;
      RecyclerView chatMessageActionContainer = rootView.findViewById(id);
      if (chatMessageActionContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_actions_panel;
      ViewPager2 chatMessageActionsPanel = rootView.findViewById(id);
      if (chatMessageActionsPanel == null) {
        break missingId;
      }

      id = R.id.chat_message_edit_input;
      Group chatMessageEditInput = rootView.findViewById(id);
      if (chatMessageEditInput == null) {
        break missingId;
      }

      id = R.id.chat_message_emoji_view;
      EmojiPickerView chatMessageEmojiView = rootView.findViewById(id);
      if (chatMessageEmojiView == null) {
        break missingId;
      }

      id = R.id.chat_message_input_bar_layout;
      LinearLayout chatMessageInputBarLayout = rootView.findViewById(id);
      if (chatMessageInputBarLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_input_container;
      FrameLayout chatMessageInputContainer = rootView.findViewById(id);
      if (chatMessageInputContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_input_et;
      EditText chatMessageInputEt = rootView.findViewById(id);
      if (chatMessageInputEt == null) {
        break missingId;
      }

      id = R.id.chat_message_input_layout;
      RoundFrameLayout chatMessageInputLayout = rootView.findViewById(id);
      if (chatMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_input_left_container;
      FrameLayout chatMessageInputLeftContainer = rootView.findViewById(id);
      if (chatMessageInputLeftContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_input_right_container;
      FrameLayout chatMessageInputRightContainer = rootView.findViewById(id);
      if (chatMessageInputRightContainer == null) {
        break missingId;
      }

      // No lookup here: the root doubles as this field, and if the layout root is not a
      // ConstraintLayout the cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout chatMessageInputRoot = (ConstraintLayout) rootView;

      id = R.id.chat_message_record_view;
      RecordView chatMessageRecordView = rootView.findViewById(id);
      if (chatMessageRecordView == null) {
        break missingId;
      }

      id = R.id.chat_message_voice_in_tip;
      TextView chatMessageVoiceInTip = rootView.findViewById(id);
      if (chatMessageVoiceInTip == null) {
        break missingId;
      }

      id = R.id.iv_reply_close;
      ImageView ivReplyClose = rootView.findViewById(id);
      if (ivReplyClose == null) {
        break missingId;
      }

      id = R.id.llyReply;
      LinearLayout llyReply = rootView.findViewById(id);
      if (llyReply == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the same root object goes in both as
      // rootView and, through chatMessageInputRoot, as the input-root field.
      return new NormalChatMessageBottomViewBinding((ConstraintLayout) rootView,
          chatMessageActionContainer, chatMessageActionsPanel, chatMessageEditInput,
          chatMessageEmojiView, chatMessageInputBarLayout, chatMessageInputContainer,
          chatMessageInputEt, chatMessageInputLayout, chatMessageInputLeftContainer,
          chatMessageInputRightContainer, chatMessageInputRoot, chatMessageRecordView,
          chatMessageVoiceInTip, ivReplyClose, llyReply, tvReplyContent);
    }
    // id still holds the value from the last assignment before the break; getResourceName turns it
    // into a full name such as package:id/iv_reply_close, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
