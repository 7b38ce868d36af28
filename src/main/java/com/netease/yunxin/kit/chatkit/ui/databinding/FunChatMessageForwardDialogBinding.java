/*
 * Binds the forward dialog layout, a LinearLayout root with three text views, to typed fields.
 * bind looks up cancelTv, p2pTv and teamTv in that order and builds the instance only if all three
 * exist. Otherwise it throws NullPointerException with the resource name of the first missing id.
 * inflate goes through bind and attaches to a parent only when asked.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatMessageForwardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView p2pTv;

  @NonNull
  public final TextView teamTv;

  private FunChatMessageForwardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView p2pTv, @NonNull TextView teamTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.p2pTv = p2pTv;
    this.teamTv = teamTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatMessageForwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatMessageForwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is separate, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fun_chat_message_forward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatMessageForwardDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // If p2pTv and teamTv are both missing, id still holds R.id.p2pTv at the break, so only p2pTv
    // is named.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.p2pTv;
      TextView p2pTv = rootView.findViewById(id);
      if (p2pTv == null) {
        break missingId;
      }

      id = R.id.teamTv;
      TextView teamTv = rootView.findViewById(id);
      if (teamTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FunChatMessageForwardDialogBinding((LinearLayout) rootView, cancelTv, p2pTv,
          teamTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
