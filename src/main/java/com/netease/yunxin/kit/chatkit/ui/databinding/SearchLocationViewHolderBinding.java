/*
 * Binds a layout with two text views, location_title and location_desc, and two image views,
 * location_icon and location_selected, exposing them as final public fields beside the
 * ConstraintLayout root. The inflate overloads feed bind. bind checks the four ids one at a time
 * and throws, naming the first one that is absent, before any instance is created.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class SearchLocationViewHolderBinding implements ViewBinding {
  /**
   * Set once in the constructor from the view bind received; getRoot returns it unchanged.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView locationDesc;

  @NonNull public final ImageView locationIcon;

  @NonNull public final ImageView locationSelected;

  @NonNull public final TextView locationTitle;

  private SearchLocationViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationDesc, @NonNull ImageView locationIcon,
      @NonNull ImageView locationSelected, @NonNull TextView locationTitle) {
    this.rootView = rootView;
    this.locationDesc = locationDesc;
    this.locationIcon = locationIcon;
    this.locationSelected = locationSelected;
    this.locationTitle = locationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocationViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocationViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout parameters; addView attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_location_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is desc, icon, selected, title, and id tracks the current lookup, so the first
    // failure decides the error. For example, a layout missing both location_icon and
    // location_title reports location_icon.
    missingId: {
      id = R.id.location_desc;
      TextView locationDesc = rootView.findViewById(id);
      if (locationDesc == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_selected;
      ImageView locationSelected = rootView.findViewById(id);
      if (locationSelected == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the bound root is not a ConstraintLayout.
      return new SearchLocationViewHolderBinding((ConstraintLayout) rootView, locationDesc,
          locationIcon, locationSelected, locationTitle);
    }
    // The missing id becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
