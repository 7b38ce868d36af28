/*
 * Binds the contact_list_view layout, with typed access to a RecyclerView of contacts, an
 * IndexBar, and an empty-state frame with its text and image, all under a ConstraintLayout root.
 * inflate builds the view tree and bind finds the five children by id in a fixed order, throwing
 * with the resource name of the first missing id. The binding keeps these references and nothing
 * else.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.indexbar.IndexBar;

public final class ContactListViewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView contactEmptyTv;

  @NonNull public final FrameLayout contactEmptyView;

  /**
   * The list itself; the binding only holds the reference, and no adapter or layout manager is set
   * here.
   */
  @NonNull public final RecyclerView contactList;

  @NonNull public final ImageView emptyStateIv;

  /**
   * Found from index_bar; the generic return of findViewById is cast on assignment, so a view of
   * another type under that id throws ClassCastException.
   */
  @NonNull public final IndexBar indexBar;

  private ContactListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactEmptyTv, @NonNull FrameLayout contactEmptyView,
      @NonNull RecyclerView contactList, @NonNull ImageView emptyStateIv,
      @NonNull IndexBar indexBar) {
    this.rootView = rootView;
    this.contactEmptyTv = contactEmptyTv;
    this.contactEmptyView = contactEmptyView;
    this.contactList = contactList;
    this.emptyStateIv = emptyStateIv;
    this.indexBar = indexBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is contact_empty_tv, contact_empty_view, contactList, emptyStateIv, index_bar; the two
    // camelCase ids are used exactly as they appear in R.id.
    missingId: {
      id = R.id.contact_empty_tv;
      TextView contactEmptyTv = rootView.findViewById(id);
      if (contactEmptyTv == null) {
        break missingId;
      }

      id = R.id.contact_empty_view;
      FrameLayout contactEmptyView = rootView.findViewById(id);
      if (contactEmptyView == null) {
        break missingId;
      }

      id = R.id.contactList;
      RecyclerView contactList = rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.emptyStateIv;
      ImageView emptyStateIv = rootView.findViewById(id);
      if (emptyStateIv == null) {
        break missingId;
      }

      id = R.id.index_bar;
      IndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast of the root to
      // ConstraintLayout can still throw.
      return new ContactListViewBinding((ConstraintLayout) rootView, contactEmptyTv,
          contactEmptyView, contactList, emptyStateIv, indexBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
