/*
 * Binds a file pin item layout with a ConstraintLayout root, exposing the file name and size
 * labels, a file type icon, and a progress area made of a frame, a circular progress indicator and
 * an icon inside it. A binding is built through inflate, which loads the layout, or through bind,
 * which accepts an existing root. Both end in one pass of ID lookups that either fills every field
 * or throws NullPointerException naming the missing view.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatFilePinViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView displaySize;

  @NonNull
  public final FrameLayout fileProgressFl;

  @NonNull
  public final ImageView fileTypeIv;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AppCompatImageView progressBarInsideIcon;

  private FunChatFilePinViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull TextView displaySize,
      @NonNull FrameLayout fileProgressFl, @NonNull ImageView fileTypeIv,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull AppCompatImageView progressBarInsideIcon) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.displaySize = displaySize;
    this.fileProgressFl = fileProgressFl;
    this.fileTypeIv = fileTypeIv;
    this.progressBar = progressBar;
    this.progressBarInsideIcon = progressBarInsideIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatFilePinViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatFilePinViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation rather than by the inflater, so passing
    // true with a null parent throws NullPointerException; the parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fun_chat_file_pin_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatFilePinViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and is reported by its ID.
    int id;
    // All six views are required, and id is updated before each lookup. If display_name and
    // display_size resolve but file_progress_fl does not, the break leaves id at file_progress_fl
    // and that name appears in the error.
    missingId: {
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

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // root of another type passes the checks and then fails with ClassCastException.
      return new FunChatFilePinViewHolderBinding((ConstraintLayout) rootView, displayName,
          displaySize, fileProgressFl, fileTypeIv, progressBar, progressBarInsideIcon);
    }
    // getResourceName converts the numeric id into its resource name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
