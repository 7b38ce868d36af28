/*
 * Wraps the team_list_view_holder layout, exposing its LinearLayout root, an avatar view and a
 * name text view as final fields. inflate creates the tree and hands it to bind, which looks up
 * the two children and throws if either is missing. The root is stored twice: once privately for
 * getRoot and once as the public rootView field.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class TeamListViewHolderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootLayout;

  @NonNull public final ContactAvatarView avatarView;

  /**
   * This always holds the same LinearLayout instance as rootLayout, because bind passes the cast
   * root for both constructor arguments.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView tvName;

  private TeamListViewHolderBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ContactAvatarView avatarView,
      @NonNull LinearLayout rootView,
      @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TeamListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamListViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root is sized from the parent's layout
    // params without being added. It is added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.team_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamListViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run avatar_view, then tv_name. id keeps whichever lookup failed, so the error
    // names that view.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // The root is cast after the avatar check, so a missing avatar is reported before a wrong
      // root type would raise ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new TeamListViewHolderBinding((LinearLayout) rootView, avatarView, rootView_, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
