/*
 * Binds the contact_fragment layout: a ContactLayout plus an empty-state LinearLayout and its
 * TextView, under a ConstraintLayout root. bind finds the three by id in that order and throws on
 * the first one absent; inflate creates the view tree and hands it to bind.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactLayout;

public final class ContactFragmentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ContactLayout contactLayout;

  /**
   * Empty-state container; emptyTv is looked up from the whole root, so bind does not require it
   * to sit inside this layout.
   */
  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyTv;

  private ContactFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactLayout contactLayout, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent here, as from the one-argument overload, inflates with no parent layout
    // params.
    View root = inflater.inflate(R.layout.contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If contact_layout is missing, neither empty view is looked up and the message names
    // contact_layout.
    missingId: {
      id = R.id.contact_layout;
      ContactLayout contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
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

      // The root must be a ConstraintLayout, or the cast throws after all lookups have passed.
      return new ContactFragmentBinding((ConstraintLayout) rootView, contactLayout, emptyLayout,
          emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
