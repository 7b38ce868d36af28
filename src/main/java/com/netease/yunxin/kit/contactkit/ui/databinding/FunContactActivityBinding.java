/*
 * Holds the views of an activity layout rooted in a LinearLayout and exposes its one frame
 * container, which is meant to host a fragment. Both inflate overloads end in bind. bind looks the
 * container up and throws a NullPointerException naming its ID if the container is absent.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunContactActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contactFragmentContainer;

  private FunContactActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contactFragmentContainer) {
    this.rootView = rootView;
    this.contactFragmentContainer = contactFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters. Attaching
    // happens below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fun_contact_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunContactActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that was not found.
    missingId: {
      id = R.id.contact_fragment_container;
      FrameLayout contactFragmentContainer = rootView.findViewById(id);
      if (contactFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FunContactActivityBinding((LinearLayout) rootView, contactFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
