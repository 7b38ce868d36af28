/*
 * Binds the contact_selector_activity_layout layout: a title bar, a contact list view, a
 * RecyclerView of selections, and an empty-state layout with its text, all under a LinearLayout
 * root. Both inflate overloads pass through bind, which finds the five children by id. It stops at
 * the first one missing and throws with its resource name; otherwise it returns a binding whose
 * references never change.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;

public final class ContactSelectorActivityLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ContactListView contactListView;

  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyTv;

  /**
   * A separate RecyclerView from the list inside contactListView; nothing here links the two.
   */
  @NonNull public final RecyclerView rvSelected;

  @NonNull public final BackTitleBar title;

  private ContactSelectorActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView contactListView, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv, @NonNull RecyclerView rvSelected, @NonNull BackTitleBar title) {
    this.rootView = rootView;
    this.contactListView = contactListView;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.rvSelected = rvSelected;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelectorActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelectorActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only shapes the layout params at this step; attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.contact_selector_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelectorActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids shared with other layouts, such as contact_listView, empty_layout, empty_tv and title,
    // resolve here only within this root, because findViewById searches this view's own tree; e.g.
    // a title bar elsewhere on screen does not satisfy the title lookup.
    missingId: {
      id = R.id.contact_listView;
      ContactListView contactListView = rootView.findViewById(id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = rootView.findViewById(id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all five views were found.
      return new ContactSelectorActivityLayoutBinding((LinearLayout) rootView, contactListView,
          emptyLayout, emptyTv, rvSelected, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
