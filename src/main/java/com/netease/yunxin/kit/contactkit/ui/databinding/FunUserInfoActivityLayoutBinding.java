/*
 * Holds the views of the fun_user_info_activity_layout: a ContactInfoView and a BackTitleBar under
 * a LinearLayout root. The inflate methods create the tree, and bind fills the fields or throws
 * NullPointerException with the resource name when either view is absent.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactInfoView;

/**
 * getRoot returns a LinearLayout here, not a ConstraintLayout, so bind casts the root to that
 * type.
 */
public final class FunUserInfoActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactInfoView contactUser;

  @NonNull
  public final BackTitleBar title;

  private FunUserInfoActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactInfoView contactUser, @NonNull BackTitleBar title) {
    this.rootView = rootView;
    this.contactUser = contactUser;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunUserInfoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunUserInfoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent; the parent,
    // if any, supplies layout params.
    View root = inflater.inflate(R.layout.fun_user_info_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunUserInfoActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.contact_user;
      ContactInfoView contactUser = rootView.findViewById(id);
      if (contactUser == null) {
        break missingId;
      }

      // contact_user is checked first, so if both views are missing the error names contact_user.
      id = R.id.title;
      BackTitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Passing a view that is not a LinearLayout throws ClassCastException here.
      return new FunUserInfoActivityLayoutBinding((LinearLayout) rootView, contactUser, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
