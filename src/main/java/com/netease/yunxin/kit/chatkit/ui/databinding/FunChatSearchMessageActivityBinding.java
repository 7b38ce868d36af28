/*
 * Holds the fun_chat_search_message_activity layout's ConstraintLayout root and its eight required
 * children in typed final fields. The children include an EditText, a RecyclerView, several
 * ImageViews and TextViews, and a plain View. inflate builds the view tree and gives it to bind.
 * bind resolves the IDs in a fixed order and throws on the first absent one, so a returned binding
 * never has a null field.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatSearchMessageActivityBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RecyclerView searchRv;

  /**
   * Declared as plain View, so any view class with this ID passes bind.
   */
  @NonNull
  public final View searchTitleBar;

  private FunChatSearchMessageActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn,
      @NonNull ImageView clearIv,
      @NonNull ImageView emptyIv,
      @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv,
      @NonNull EditText searchEt,
      @NonNull RecyclerView searchRv,
      @NonNull View searchTitleBar
      ) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.clearIv = clearIv;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.searchEt = searchEt;
    this.searchRv = searchRv;
    this.searchTitleBar = searchTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatSearchMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout_ attributes are dropped, since no
    // container can generate LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatSearchMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when attachToParent is true. A null
    // parent then fails in addView.
    View root = inflater.inflate(R.layout.fun_chat_search_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatSearchMessageActivityBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so the error names the first missing view. For
    // example, with cancelBtn, clearIv and emptyIv present but emptyLayout absent, emptyLayout is
    // reported and the remaining four IDs are not checked.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      ImageView emptyIv = rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.searchEt;
      // findViewById returns a generic type, so a view under this ID that is not an EditText
      // throws ClassCastException at this assignment, not the missing-ID exception.
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchRv;
      RecyclerView searchRv = rootView.findViewById(id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.searchTitleBar;
      View searchTitleBar = rootView.findViewById(id);
      if (searchTitleBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight children resolve. A different root
      // type then throws ClassCastException.
      return new FunChatSearchMessageActivityBinding((ConstraintLayout) rootView, cancelBtn, clearIv,
          emptyIv, emptyLayout, emptyTv, searchEt, searchRv, searchTitleBar);
    }
    // Reached only via break missingId. The failing numeric ID is converted into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
