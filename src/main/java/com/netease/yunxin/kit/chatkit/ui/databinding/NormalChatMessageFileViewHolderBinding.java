/*
 * Wraps the file-message item layout: a ConstraintLayout root with name and size labels, a
 * file-type icon, a Placeholder, a FrameLayout, a circular progress indicator and an icon. Callers
 * inflate the layout through inflate, or pass an existing root to bind. bind checks the seven
 * children in declaration order and returns a binding only when all of them are present. Otherwise
 * it throws with the resource name of the first missing id. The binding holds only references.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.yunxin.kit.chatkit.ui.R;

public final class NormalChatMessageFileViewHolderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView displayName;

  @NonNull public final TextView displaySize;

  @NonNull public final FrameLayout fileProgressFl;

  @NonNull public final ImageView fileTypeIv;

  /**
   * A ConstraintLayout Placeholder draws nothing of its own; it lays out whatever view is set as
   * its content at its own position.
   */
  @NonNull public final Placeholder placeHolder;

  /**
   * Material CircularProgressIndicator; the layout must declare this exact class or a subclass for
   * the id, or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull public final CircularProgressIndicator progressBar;

  @NonNull public final AppCompatImageView progressBarInsideIcon;

  /**
   * Only bind calls this constructor, and only after every argument passed its null check.
   */
  private NormalChatMessageFileViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull TextView displaySize,
      @NonNull FrameLayout fileProgressFl, @NonNull ImageView fileTypeIv,
      @NonNull Placeholder placeHolder, @NonNull CircularProgressIndicator progressBar,
      @NonNull AppCompatImageView progressBarInsideIcon) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.displaySize = displaySize;
    this.fileProgressFl = fileProgressFl;
    this.fileTypeIv = fileTypeIv;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
    this.progressBarInsideIcon = progressBarInsideIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageFileViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageFileViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root rather than parent, and bind
    // can cast it.
    View root = inflater.inflate(R.layout.normal_chat_message_file_view_holder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageFileViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // A missing display_name is reported even if later views are also absent, because the
      // lookups stop at the first failure.
      id = R.id.display_name;
      TextView displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.display_size;
      TextView displaySize = rootView.findViewById(id);
      if (displaySize == null) {
        break missingId;
      }

      id = R.id.file_progress_fl;
      FrameLayout fileProgressFl = rootView.findViewById(id);
      if (fileProgressFl == null) {
        break missingId;
      }

      id = R.id.file_type_iv;
      ImageView fileTypeIv = rootView.findViewById(id);
      if (fileTypeIv == null) {
        break missingId;
      }

      id = R.id.place_holder;
      Placeholder placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_inside_icon;
      AppCompatImageView progressBarInsideIcon = rootView.findViewById(id);
      if (progressBarInsideIcon == null) {
        break missingId;
      }

      // This cast succeeds only when the layout root is a ConstraintLayout or a subclass of it.
      return new NormalChatMessageFileViewHolderBinding((ConstraintLayout) rootView, displayName,
          displaySize, fileProgressFl, fileTypeIv, placeHolder, progressBar, progressBarInsideIcon);
    }
    // Converts the failed numeric id into a readable name like package:id/file_type_iv for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
