/*
 * Wraps the contact_list_item_container_layout layout, whose FrameLayout root is the only view
 * exposed; no children are looked up, so bind cannot fail on a missing id.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class ContactListItemContainerLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Private; bind is the only way to create one.
   */
  private ContactListItemContainerLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListItemContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListItemContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_list_item_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListItemContainerLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, which accepts null, and be stored as the
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new ContactListItemContainerLayoutBinding((FrameLayout) rootView);
  }
}
