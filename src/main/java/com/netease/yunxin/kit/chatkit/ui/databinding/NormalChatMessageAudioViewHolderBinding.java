/*
 * Binds an audio message cell whose RelativeLayout root is exposed both through getRoot and as the
 * container field, alongside an animation ImageView and a tvTime label. inflate delegates to bind,
 * which resolves animation and tvTime by id and throws with the first one that is missing.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * View Binding for {@link com.netease.yunxin.kit.chatkit.ui.R.layout#normal_chat_message_audio_view_holder}.
 */
@SuppressWarnings("Unused")
public final class NormalChatMessageAudioViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animation;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * looking it up.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvTime;

  private NormalChatMessageAudioViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animation, @NonNull RelativeLayout container, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.animation = animation;
    this.container = container;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageAudioViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageAudioViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.normal_chat_message_audio_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageAudioViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animation;
      ImageView animation = rootView.findViewById(id);
      if (animation == null) {
        break missingId;
      }

      // Needs no lookup or null check because rootView is already non-null. id is not changed
      // here, and this cast, like the one in the constructor call, requires the root to be a
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // If tvTime is missing, the exception names tvTime, since animation was already found and id
      // now holds this value.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new NormalChatMessageAudioViewHolderBinding((RelativeLayout) rootView, animation,
          container, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
