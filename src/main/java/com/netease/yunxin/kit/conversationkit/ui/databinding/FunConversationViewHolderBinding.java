/*
 * Holds the views of one row of the fun_conversation_view_holder layout, whose root is a
 * FrameLayout. inflate builds the row without attaching it, optionally adds it to a parent, then
 * calls bind. bind finds nine children by id, reuses the root itself as rootLayout, and throws
 * with the first id that is absent. Callers keep the returned object so each field access avoids
 * another search of the row.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class FunConversationViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aitTv;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final TextView nameTv;

  /**
   * This is the same object as the root returned by getRoot. bind takes it by casting the root
   * instead of searching, so it can never be reported as missing.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView unreadTv;

  /**
   * The constructor is private, so rows are built only through bind, after every child has been
   * found.
   */
  private FunConversationViewHolderBinding(@NonNull FrameLayout rootView, @NonNull TextView aitTv,
      @NonNull FrameLayout avatarLayout, @NonNull ContactAvatarView avatarView,
      @NonNull FrameLayout contentLayout, @NonNull TextView messageTv, @NonNull ImageView muteIv,
      @NonNull TextView nameTv, @NonNull FrameLayout rootLayout, @NonNull TextView timeTv,
      @NonNull TextView unreadTv) {
    this.rootView = rootView;
    this.aitTv = aitTv;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.messageTv = messageTv;
    this.muteIv = muteIv;
    this.nameTv = nameTv;
    this.rootLayout = rootLayout;
    this.timeTv = timeTv;
    this.unreadTv = unreadTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunConversationViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunConversationViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for its layout params but not attached. This lets a
    // list adapter decide when the row joins the parent.
    View root = inflater.inflate(R.layout.fun_conversation_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunConversationViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out to the throw, and later views are not searched. For example, if
    // muteIv is absent, aitTv through messageTv resolve, id becomes R.id.muteIv, and nameTv,
    // timeTv and unreadTv are never looked up.
    missingId: {
      id = R.id.aitTv;
      TextView aitTv = rootView.findViewById(id);
      if (aitTv == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ContactAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.muteIv;
      ImageView muteIv = rootView.findViewById(id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // This step has no lookup and no null check, and id keeps the value from the nameTv step.
      // The cast fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.unreadTv;
      TextView unreadTv = rootView.findViewById(id);
      if (unreadTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout.
      return new FunConversationViewHolderBinding((FrameLayout) rootView, aitTv, avatarLayout,
          avatarView, contentLayout, messageTv, muteIv, nameTv, rootLayout, timeTv, unreadTv);
    }
    // Only the first missing id is named, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
