/*
 * Binds the chat input bar layout to typed fields. inflate inflates the layout without attaching
 * it, adds it to a parent only if asked, and hands the root to bind. bind looks up each required
 * child by id and either builds an instance holding them all or throws, naming the first id it
 * could not find. The root is a ConstraintLayout that doubles as chatMessageInputRoot, so both
 * fields reference one object. Once built, an instance never changes; callers reach views through
 * the public final fields and the top view through getRoot.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiPickerView;
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;

public final class FunChatMessageBottomViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in chatMessageInputRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 actionsPanelVp;

  /**
   * A ConstraintLayout Group rather than a container, so changing its visibility affects the views
   * it references instead of children of its own.
   */
  @NonNull
  public final Group chatMessageEditInput;

  /**
   * Not looked up by id in bind but taken from the root view itself, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout chatMessageInputRoot;

  @NonNull
  public final EmojiPickerView emojiPickerView;

  @NonNull
  public final RadioButton inputAudioRb;

  @NonNull
  public final TextView inputAudioTv;

  @NonNull
  public final LinearLayout inputBarLayout;

  @NonNull
  public final RadioButton inputEmojiRb;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final RoundFrameLayout inputLayout;

  @NonNull
  public final FrameLayout inputLeftLayout;

  @NonNull
  public final FrameLayout inputMoreLayout;

  @NonNull
  public final RadioButton inputMoreRb;

  @NonNull
  public final TextView inputMuteTv;

  @NonNull
  public final FrameLayout inputRightLayout;

  @NonNull
  public final ImageView replyCloseIv;

  @NonNull
  public final TextView replyContentTv;

  @NonNull
  public final RoundFrameLayout replyLayout;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; arguments
   * are stored exactly as passed.
   */
  private FunChatMessageBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 actionsPanelVp, @NonNull Group chatMessageEditInput,
      @NonNull ConstraintLayout chatMessageInputRoot, @NonNull EmojiPickerView emojiPickerView,
      @NonNull RadioButton inputAudioRb, @NonNull TextView inputAudioTv,
      @NonNull LinearLayout inputBarLayout, @NonNull RadioButton inputEmojiRb,
      @NonNull EditText inputEt, @NonNull RoundFrameLayout inputLayout,
      @NonNull FrameLayout inputLeftLayout, @NonNull FrameLayout inputMoreLayout,
      @NonNull RadioButton inputMoreRb, @NonNull TextView inputMuteTv,
      @NonNull FrameLayout inputRightLayout, @NonNull ImageView replyCloseIv,
      @NonNull TextView replyContentTv, @NonNull RoundFrameLayout replyLayout) {
    this.rootView = rootView;
    this.actionsPanelVp = actionsPanelVp;
    this.chatMessageEditInput = chatMessageEditInput;
    this.chatMessageInputRoot = chatMessageInputRoot;
    this.emojiPickerView = emojiPickerView;
    this.inputAudioRb = inputAudioRb;
    this.inputAudioTv = inputAudioTv;
    this.inputBarLayout = inputBarLayout;
    this.inputEmojiRb = inputEmojiRb;
    this.inputEt = inputEt;
    this.inputLayout = inputLayout;
    this.inputLeftLayout = inputLeftLayout;
    this.inputMoreLayout = inputMoreLayout;
    this.inputMoreRb = inputMoreRb;
    this.inputMuteTv = inputMuteTv;
    this.inputRightLayout = inputRightLayout;
    this.replyCloseIv = replyCloseIv;
    this.replyContentTv = replyContentTv;
    this.replyLayout = replyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // while returning the layout's own root; attaching happens separately below, so bind never
    // receives the parent instead.
    View root = inflater.inflate(R.layout.fun_chat_message_bottom_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatMessageBottomViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Each successful lookup falls through to the return at the end of the block, and a null
    // lookup breaks out with id still set to the failed view. Only the first missing view in this
    // order is reported: if both inputEt and replyLayout were absent, the message names inputEt.
    missingId: {
      id = R.id.actionsPanelVp;
      // findViewById casts the match to the declared type, so a view with this id but another
      // class fails with ClassCastException rather than taking the null branch.
      ViewPager2 actionsPanelVp = rootView.findViewById(id);
      if (actionsPanelVp == null) {
        break missingId;
      }

      id = R.id.chat_message_edit_input;
      Group chatMessageEditInput = rootView.findViewById(id);
      if (chatMessageEditInput == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here and the missing-view message is never reached.
      ConstraintLayout chatMessageInputRoot = (ConstraintLayout) rootView;

      id = R.id.emojiPickerView;
      EmojiPickerView emojiPickerView = rootView.findViewById(id);
      if (emojiPickerView == null) {
        break missingId;
      }

      id = R.id.inputAudioRb;
      RadioButton inputAudioRb = rootView.findViewById(id);
      if (inputAudioRb == null) {
        break missingId;
      }

      id = R.id.inputAudioTv;
      TextView inputAudioTv = rootView.findViewById(id);
      if (inputAudioTv == null) {
        break missingId;
      }

      id = R.id.inputBarLayout;
      LinearLayout inputBarLayout = rootView.findViewById(id);
      if (inputBarLayout == null) {
        break missingId;
      }

      id = R.id.inputEmojiRb;
      RadioButton inputEmojiRb = rootView.findViewById(id);
      if (inputEmojiRb == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RoundFrameLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputLeftLayout;
      FrameLayout inputLeftLayout = rootView.findViewById(id);
      if (inputLeftLayout == null) {
        break missingId;
      }

      id = R.id.inputMoreLayout;
      FrameLayout inputMoreLayout = rootView.findViewById(id);
      if (inputMoreLayout == null) {
        break missingId;
      }

      id = R.id.inputMoreRb;
      RadioButton inputMoreRb = rootView.findViewById(id);
      if (inputMoreRb == null) {
        break missingId;
      }

      id = R.id.inputMuteTv;
      TextView inputMuteTv = rootView.findViewById(id);
      if (inputMuteTv == null) {
        break missingId;
      }

      id = R.id.inputRightLayout;
      FrameLayout inputRightLayout = rootView.findViewById(id);
      if (inputRightLayout == null) {
        break missingId;
      }

      id = R.id.replyCloseIv;
      ImageView replyCloseIv = rootView.findViewById(id);
      if (replyCloseIv == null) {
        break missingId;
      }

      id = R.id.replyContentTv;
      TextView replyContentTv = rootView.findViewById(id);
      if (replyContentTv == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      RoundFrameLayout replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; rootView is cast again for the
      // root field, making the root and chatMessageInputRoot one object.
      return new FunChatMessageBottomViewBinding((ConstraintLayout) rootView, actionsPanelVp,
          chatMessageEditInput, chatMessageInputRoot, emojiPickerView, inputAudioRb, inputAudioTv,
          inputBarLayout, inputEmojiRb, inputEt, inputLayout, inputLeftLayout, inputMoreLayout,
          inputMoreRb, inputMuteTv, inputRightLayout, replyCloseIv, replyContentTv, replyLayout);
    }
    // Runs only after a failed lookup; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required view that came back null, with the resource name appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
