/*
 * Holds direct references to the seven views of the contact screen layout, so callers avoid
 * repeated lookups. The layout's views are inflated straight into a parent the caller supplies.
 * That parent, not a new child view, becomes the root that getRoot returns. bind is where all
 * views are found; inflate only adds the layout's children to the parent and then delegates to
 * bind, so both paths fail the same way when a view id is absent.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.TitleBarView;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;

public final class ContactViewLayoutBinding implements ViewBinding {
  /**
   * The container passed to bind. When inflate is used, this is the parent group itself, because
   * the layout's views are added directly into it.
   */
  @NonNull private final View rootView;

  @NonNull public final FrameLayout contactBodyLayout;

  @NonNull public final FrameLayout contactBodyTopLayout;

  @NonNull public final FrameLayout contactBottomLayout;

  @NonNull public final LinearLayout contactHeaderLayout;

  @NonNull public final ContactListView contactListview;

  @NonNull public final TitleBarView contactTitleLayout;

  @NonNull public final View divideLineTopForTitle;

  private ContactViewLayoutBinding(
      @NonNull View rootView,
      @NonNull FrameLayout contactBodyLayout,
      @NonNull FrameLayout contactBodyTopLayout,
      @NonNull FrameLayout contactBottomLayout,
      @NonNull LinearLayout contactHeaderLayout,
      @NonNull ContactListView contactListview,
      @NonNull TitleBarView contactTitleLayout,
      @NonNull View divideLineTopForTitle) {
    this.rootView = rootView;
    this.contactBodyLayout = contactBodyLayout;
    this.contactBodyTopLayout = contactBodyTopLayout;
    this.contactBottomLayout = contactBottomLayout;
    this.contactHeaderLayout = contactHeaderLayout;
    this.contactListview = contactListview;
    this.contactTitleLayout = contactTitleLayout;
    this.divideLineTopForTitle = divideLineTopForTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Lookups run in order, and the first null result leaves the block and skips the constructor.
    // For example, if contact_body_layout exists but contact_body_top_layout does not, the message
    // names contact_body_top_layout and no later lookup runs.
    missingId:
    {
      id = R.id.contact_body_layout;
      FrameLayout contactBodyLayout = rootView.findViewById(id);
      if (contactBodyLayout == null) {
        break missingId;
      }

      id = R.id.contact_body_top_layout;
      FrameLayout contactBodyTopLayout = rootView.findViewById(id);
      if (contactBodyTopLayout == null) {
        break missingId;
      }

      id = R.id.contact_bottom_layout;
      FrameLayout contactBottomLayout = rootView.findViewById(id);
      if (contactBottomLayout == null) {
        break missingId;
      }

      id = R.id.contact_header_layout;
      LinearLayout contactHeaderLayout = rootView.findViewById(id);
      if (contactHeaderLayout == null) {
        break missingId;
      }

      id = R.id.contact_listview;
      ContactListView contactListview = rootView.findViewById(id);
      if (contactListview == null) {
        break missingId;
      }

      id = R.id.contact_title_layout;
      TitleBarView contactTitleLayout = rootView.findViewById(id);
      if (contactTitleLayout == null) {
        break missingId;
      }

      id = R.id.divide_line_top_for_title;
      View divideLineTopForTitle = rootView.findViewById(id);
      if (divideLineTopForTitle == null) {
        break missingId;
      }

      return new ContactViewLayoutBinding(rootView, contactBodyLayout, contactBodyTopLayout,
          contactBottomLayout, contactHeaderLayout, contactListview, contactTitleLayout,
          divideLineTopForTitle);
    }
    // getResourceName turns the integer id into its full resource name, so the exception text can
    // be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContactViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here because the layout's views need a container to be inflated into;
    // null is rejected before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is run on parent to
    // find them.
    inflater.inflate(R.layout.contact_view_layout, parent);
    return bind(parent);
  }
}
