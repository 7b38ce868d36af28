/*
 * Binds chat_alert_dialog_layout to four typed fields: inflate loads the layout under an optional
 * parent, and bind looks up a divider view and three text views in turn, then casts the root to
 * RelativeLayout. The first lookup that returns null stops the search and becomes a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * Only bind can build an instance; the fields are final and refer to views in the one inflated
 * tree.
 */
public final class ChatAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogPositive;

  @NonNull
  public final TextView tvDialogTitle;

  private ChatAlertDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View lineBottom,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogPositive,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogPositive = tvDialogPositive;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout params; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chat_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAlertDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order line_bottom, tv_dialog_content, tv_dialog_positive,
    // tv_dialog_title; if both content and title were missing, the error would name
    // tv_dialog_content, the first one checked.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_positive;
      TextView tvDialogPositive = rootView.findViewById(id);
      if (tvDialogPositive == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new ChatAlertDialogLayoutBinding((RelativeLayout) rootView, lineBottom, tvDialogContent,
          tvDialogPositive, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
