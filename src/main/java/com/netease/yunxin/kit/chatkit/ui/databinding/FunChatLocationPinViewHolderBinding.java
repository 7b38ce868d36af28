/*
 * Holds references to a location pin item built on a FrameLayout root: title and address labels, a
 * frame for the map, and a separate clickable view. The inflate overloads load the layout and pass
 * it to bind. bind looks up the four children in order and builds the binding, or throws
 * NullPointerException naming the first absent one.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatLocationPinViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View locationClick;

  @NonNull
  public final TextView locationItemAddress;

  @NonNull
  public final FrameLayout locationItemMapView;

  @NonNull
  public final TextView locationItemTitle;

  private FunChatLocationPinViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull View locationClick, @NonNull TextView locationItemAddress,
      @NonNull FrameLayout locationItemMapView, @NonNull TextView locationItemTitle) {
    this.rootView = rootView;
    this.locationClick = locationClick;
    this.locationItemAddress = locationItemAddress;
    this.locationItemMapView = locationItemMapView;
    this.locationItemTitle = locationItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatLocationPinViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatLocationPinViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout parameters. Attaching then happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fun_chat_location_pin_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatLocationPinViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and is reported by its ID.
    int id;
    // Checks run in field order. With location_click and location_item_address present but
    // location_item_map_view absent, id ends at location_item_map_view and location_item_title is
    // never looked up.
    missingId: {
      id = R.id.location_click;
      View locationClick = rootView.findViewById(id);
      if (locationClick == null) {
        break missingId;
      }

      id = R.id.location_item_address;
      TextView locationItemAddress = rootView.findViewById(id);
      if (locationItemAddress == null) {
        break missingId;
      }

      id = R.id.location_item_map_view;
      FrameLayout locationItemMapView = rootView.findViewById(id);
      if (locationItemMapView == null) {
        break missingId;
      }

      id = R.id.location_item_title;
      TextView locationItemTitle = rootView.findViewById(id);
      if (locationItemTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after every child has been found, so a root of
      // another type throws ClassCastException at this point.
      return new FunChatLocationPinViewHolderBinding((FrameLayout) rootView, locationClick,
          locationItemAddress, locationItemMapView, locationItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
