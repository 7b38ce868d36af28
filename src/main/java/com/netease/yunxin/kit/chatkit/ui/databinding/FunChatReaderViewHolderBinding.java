/*
 * Binds fun_chat_reader_view_holder, a LinearLayout root holding a ContactAvatarView and a
 * TextView, to typed fields. inflate builds the view tree and sends it to bind. bind resolves
 * avatar and then nickname, and throws naming the first ID it cannot find.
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
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;

public final class FunChatReaderViewHolderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactAvatarView avatar;

  @NonNull
  public final TextView nickname;

  private FunChatReaderViewHolderBinding(
      @NonNull LinearLayout rootView,
      @NonNull ContactAvatarView avatar,
      @NonNull TextView nickname
      ) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatReaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, because no LayoutParams can be generated
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatReaderViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fun_chat_reader_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatReaderViewHolderBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried. If avatar is missing, avatar is reported and nickname is not
    // looked up at all.
    int id;
    missingId: {
      id = R.id.avatar;
      ContactAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root throws ClassCastException only once
      // both children exist.
      return new FunChatReaderViewHolderBinding((LinearLayout) rootView, avatar, nickname);
    }
    // Reached only by break. The numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
