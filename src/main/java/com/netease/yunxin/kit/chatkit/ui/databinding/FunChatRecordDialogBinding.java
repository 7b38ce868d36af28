/*
 * Resolves the seven required child views of the fun_chat_record_dialog layout, under a
 * ConstraintLayout root, into typed final fields. inflate creates the tree and passes it to bind.
 * bind looks the IDs up in a fixed order and throws on the first missing one, so every field of a
 * returned binding is non-null. bottomLayout and recordBg are typed only as View, so any view
 * class carrying those IDs satisfies bind.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatRecordDialogBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without a cast failure.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final TextView cancelTipsView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final View recordBg;

  @NonNull
  public final LottieAnimationView recordLottieView;

  @NonNull
  public final TextView recordingMaxTimeTv;

  @NonNull
  public final TextView sendTipsView;

  private FunChatRecordDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View bottomLayout,
      @NonNull TextView cancelTipsView,
      @NonNull ImageView cancelView,
      @NonNull View recordBg,
      @NonNull LottieAnimationView recordLottieView,
      @NonNull TextView recordingMaxTimeTv,
      @NonNull TextView sendTipsView
      ) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelTipsView = cancelTipsView;
    this.cancelView = cancelView;
    this.recordBg = recordBg;
    this.recordLottieView = recordLottieView;
    this.recordingMaxTimeTv = recordingMaxTimeTv;
    this.sendTipsView = sendTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored because there is no container
    // to build LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatRecordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. A null parent
    // combined with true throws there.
    View root = inflater.inflate(R.layout.fun_chat_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatRecordDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup. If the first four views resolve but
    // recordLottieView does not, the message names recordLottieView, and recordingMaxTimeTv and
    // sendTipsView are skipped.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelTipsView;
      TextView cancelTipsView = rootView.findViewById(id);
      if (cancelTipsView == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ImageView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.recordBg;
      View recordBg = rootView.findViewById(id);
      if (recordBg == null) {
        break missingId;
      }

      id = R.id.recordLottieView;
      // A view under this ID that is not a LottieAnimationView throws ClassCastException on
      // assignment rather than reaching the missing-ID path.
      LottieAnimationView recordLottieView = rootView.findViewById(id);
      if (recordLottieView == null) {
        break missingId;
      }

      id = R.id.recordingMaxTimeTv;
      TextView recordingMaxTimeTv = rootView.findViewById(id);
      if (recordingMaxTimeTv == null) {
        break missingId;
      }

      id = R.id.sendTipsView;
      TextView sendTipsView = rootView.findViewById(id);
      if (sendTipsView == null) {
        break missingId;
      }

      // All seven children have been found at this point. Only then is the root cast, so a wrong
      // root type yields ClassCastException, not the missing-ID error.
      return new FunChatRecordDialogBinding((ConstraintLayout) rootView, bottomLayout,
          cancelTipsView, cancelView, recordBg, recordLottieView, recordingMaxTimeTv, sendTipsView);
    }
    // Runs only after a break. getResourceName gives the package:type/name form of the failing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
