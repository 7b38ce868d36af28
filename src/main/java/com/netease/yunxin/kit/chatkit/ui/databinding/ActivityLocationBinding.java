/*
 * Binds the activity_location layout to typed fields: inflate loads the layout and hands its root
 * to bind, which looks up each of the 22 required child views by id and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. Lookups run in a fixed order and stop at
 * the first id not found, which is reported as a NullPointerException naming that resource. A
 * built binding only holds references to the views and sets no view properties.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityLocationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts whatever view it receives to ConstraintLayout, so a tree
   * with another root type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationButton;

  @NonNull
  public final FrameLayout locationList;

  @NonNull
  public final EditText locationSearch;

  @NonNull
  public final LinearLayout locationSearchBar;

  @NonNull
  public final TextView locationSearchCancel;

  @NonNull
  public final LinearLayout locationSearchEmpty;

  @NonNull
  public final RecyclerView locationSearchList;

  /**
   * A ConstraintLayout Barrier is a helper placed from the views it references rather than a
   * visible view; it is still required, so a tree without it fails bind.
   */
  @NonNull
  public final Barrier mapBottomBarrier;

  /**
   * mapDetail, mapLocation and mapViewEmpty are ConstraintLayout Groups: a Group's visibility is
   * applied to every view it references, so one call shows or hides a whole section.
   */
  @NonNull
  public final Group mapDetail;

  @NonNull
  public final TextView mapDetailAddress;

  @NonNull
  public final ImageView mapDetailBack;

  /**
   * Typed as plain View, as is mapViewTop, so only View methods are available without a cast.
   */
  @NonNull
  public final View mapDetailBottom;

  @NonNull
  public final ImageView mapDetailNavigation;

  @NonNull
  public final TextView mapDetailTitle;

  @NonNull
  public final Group mapLocation;

  @NonNull
  public final TextView mapViewCancel;

  @NonNull
  public final FrameLayout mapViewContainer;

  @NonNull
  public final Group mapViewEmpty;

  @NonNull
  public final ImageView mapViewEmptyIcon;

  @NonNull
  public final TextView mapViewEmptyTip;

  @NonNull
  public final TextView mapViewSend;

  @NonNull
  public final View mapViewTop;

  /**
   * Receives views that bind has already checked for null; it does no lookups or checks of its
   * own.
   */
  private ActivityLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationButton, @NonNull FrameLayout locationList,
      @NonNull EditText locationSearch, @NonNull LinearLayout locationSearchBar,
      @NonNull TextView locationSearchCancel, @NonNull LinearLayout locationSearchEmpty,
      @NonNull RecyclerView locationSearchList, @NonNull Barrier mapBottomBarrier,
      @NonNull Group mapDetail, @NonNull TextView mapDetailAddress, @NonNull ImageView mapDetailBack,
      @NonNull View mapDetailBottom, @NonNull ImageView mapDetailNavigation,
      @NonNull TextView mapDetailTitle, @NonNull Group mapLocation, @NonNull TextView mapViewCancel,
      @NonNull FrameLayout mapViewContainer, @NonNull Group mapViewEmpty,
      @NonNull ImageView mapViewEmptyIcon, @NonNull TextView mapViewEmptyTip,
      @NonNull TextView mapViewSend, @NonNull View mapViewTop) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.locationList = locationList;
    this.locationSearch = locationSearch;
    this.locationSearchBar = locationSearchBar;
    this.locationSearchCancel = locationSearchCancel;
    this.locationSearchEmpty = locationSearchEmpty;
    this.locationSearchList = locationSearchList;
    this.mapBottomBarrier = mapBottomBarrier;
    this.mapDetail = mapDetail;
    this.mapDetailAddress = mapDetailAddress;
    this.mapDetailBack = mapDetailBack;
    this.mapDetailBottom = mapDetailBottom;
    this.mapDetailNavigation = mapDetailNavigation;
    this.mapDetailTitle = mapDetailTitle;
    this.mapLocation = mapLocation;
    this.mapViewCancel = mapViewCancel;
    this.mapViewContainer = mapViewContainer;
    this.mapViewEmpty = mapViewEmpty;
    this.mapViewEmptyIcon = mapViewEmptyIcon;
    this.mapViewEmptyTip = mapViewEmptyTip;
    this.mapViewSend = mapViewSend;
    this.mapViewTop = mapViewTop;
  }

  /**
   * Returns the root stored at construction, narrowed from the View that ViewBinding declares to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * build layout params from.
   */
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is always false here and done separately, so the returned view is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its root is a ConstraintLayout and it holds
   * every required id.
   */
  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still holds the id that was not found,
    // which the error message reports.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so control reaches
    // the throw below only when some id is missing.
    missingId: {
      id = R.id.location_button;
      ImageView locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.location_list;
      FrameLayout locationList = rootView.findViewById(id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.location_search;
      EditText locationSearch = rootView.findViewById(id);
      if (locationSearch == null) {
        break missingId;
      }

      id = R.id.location_search_bar;
      LinearLayout locationSearchBar = rootView.findViewById(id);
      if (locationSearchBar == null) {
        break missingId;
      }

      id = R.id.location_search_cancel;
      TextView locationSearchCancel = rootView.findViewById(id);
      if (locationSearchCancel == null) {
        break missingId;
      }

      id = R.id.location_search_empty;
      LinearLayout locationSearchEmpty = rootView.findViewById(id);
      if (locationSearchEmpty == null) {
        break missingId;
      }

      id = R.id.location_search_list;
      RecyclerView locationSearchList = rootView.findViewById(id);
      if (locationSearchList == null) {
        break missingId;
      }

      id = R.id.map_bottom_barrier;
      Barrier mapBottomBarrier = rootView.findViewById(id);
      if (mapBottomBarrier == null) {
        break missingId;
      }

      id = R.id.map_detail;
      Group mapDetail = rootView.findViewById(id);
      if (mapDetail == null) {
        break missingId;
      }

      id = R.id.map_detail_address;
      TextView mapDetailAddress = rootView.findViewById(id);
      if (mapDetailAddress == null) {
        break missingId;
      }

      id = R.id.map_detail_back;
      ImageView mapDetailBack = rootView.findViewById(id);
      if (mapDetailBack == null) {
        break missingId;
      }

      id = R.id.map_detail_bottom;
      View mapDetailBottom = rootView.findViewById(id);
      if (mapDetailBottom == null) {
        break missingId;
      }

      id = R.id.map_detail_navigation;
      ImageView mapDetailNavigation = rootView.findViewById(id);
      if (mapDetailNavigation == null) {
        break missingId;
      }

      id = R.id.map_detail_title;
      TextView mapDetailTitle = rootView.findViewById(id);
      if (mapDetailTitle == null) {
        break missingId;
      }

      id = R.id.map_location;
      Group mapLocation = rootView.findViewById(id);
      if (mapLocation == null) {
        break missingId;
      }

      id = R.id.map_view_cancel;
      TextView mapViewCancel = rootView.findViewById(id);
      if (mapViewCancel == null) {
        break missingId;
      }

      id = R.id.map_view_container;
      FrameLayout mapViewContainer = rootView.findViewById(id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.map_view_empty;
      Group mapViewEmpty = rootView.findViewById(id);
      if (mapViewEmpty == null) {
        break missingId;
      }

      id = R.id.map_view_empty_icon;
      ImageView mapViewEmptyIcon = rootView.findViewById(id);
      if (mapViewEmptyIcon == null) {
        break missingId;
      }

      id = R.id.map_view_empty_tip;
      TextView mapViewEmptyTip = rootView.findViewById(id);
      if (mapViewEmptyTip == null) {
        break missingId;
      }

      id = R.id.map_view_send;
      TextView mapViewSend = rootView.findViewById(id);
      if (mapViewSend == null) {
        break missingId;
      }

      id = R.id.map_view_top;
      View mapViewTop = rootView.findViewById(id);
      if (mapViewTop == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view; argument order must match the constructor,
      // since many parameters share a type and a swapped pair would still compile.
      return new ActivityLocationBinding((ConstraintLayout) rootView, locationButton, locationList,
          locationSearch, locationSearchBar, locationSearchCancel, locationSearchEmpty,
          locationSearchList, mapBottomBarrier, mapDetail, mapDetailAddress, mapDetailBack,
          mapDetailBottom, mapDetailNavigation, mapDetailTitle, mapLocation, mapViewCancel,
          mapViewContainer, mapViewEmpty, mapViewEmptyIcon, mapViewEmptyTip, mapViewSend,
          mapViewTop);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, ending in
    // id/location_list when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; the caller gets the exception with the missing view's
    // resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
