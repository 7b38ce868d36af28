/*
 * Wraps the views of the chat_base_pin_view_holder layout in typed fields so callers skip repeated
 * lookups. Both inflate overloads end in bind, which can also be called on an already inflated
 * view. bind resolves each required child by id and passes them to the private constructor. The
 * ConstraintLayout root doubles as fileBaseRoot, and a missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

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

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.LongClickableFrameLayout;

public final class ChatBasePinViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout fileBaseRoot;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final ContactAvatarView messageAvatar;

  @NonNull
  public final LinearLayout messageBody;

  @NonNull
  public final LongClickableFrameLayout messageContainer;

  @NonNull
  public final TextView otherUsername;

  @NonNull
  public final TextView tvTime;

  private ChatBasePinViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull ConstraintLayout fileBaseRoot,
      @NonNull ImageView ivMoreAction, @NonNull ContactAvatarView messageAvatar,
      @NonNull LinearLayout messageBody, @NonNull LongClickableFrameLayout messageContainer,
      @NonNull TextView otherUsername, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.fileBaseRoot = fileBaseRoot;
    this.ivMoreAction = ivMoreAction;
    this.messageAvatar = messageAvatar;
    this.messageBody = messageBody;
    this.messageContainer = messageContainer;
    this.otherUsername = otherUsername;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBasePinViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBasePinViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets the root's layout params be built for
    // that parent. Attaching, if requested, happens through addView below, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_base_pin_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBasePinViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is an early exit. A failed lookup breaks past the return to the throw
    // below, with id still set to the missing view's id, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      // The cast comes after the divider_line check, so a missing divider is reported before a
      // root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout fileBaseRoot = (ConstraintLayout) rootView;

      id = R.id.iv_more_action;
      ImageView ivMoreAction = rootView.findViewById(id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.message_avatar;
      ContactAvatarView messageAvatar = rootView.findViewById(id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = R.id.messageBody;
      LinearLayout messageBody = rootView.findViewById(id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LongClickableFrameLayout messageContainer = rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.otherUsername;
      TextView otherUsername = rootView.findViewById(id);
      if (otherUsername == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ChatBasePinViewHolderBinding((ConstraintLayout) rootView, dividerLine,
          fileBaseRoot, ivMoreAction, messageAvatar, messageBody, messageContainer, otherUsername,
          tvTime);
    }
    // For example, if only tvTime is absent, id is R.id.tvTime here and the message ends with its
    // resource name, of the form package:id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
