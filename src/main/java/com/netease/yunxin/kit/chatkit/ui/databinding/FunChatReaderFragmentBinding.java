/*
 * Captures the fun_chat_reader_fragment layout: a ConstraintLayout root with a LinearLayout, a
 * RecyclerView and a TextView child, each required. inflate builds the tree and forwards it to
 * bind. bind checks the children in a fixed order and throws on the first missing ID, so a
 * returned binding never holds a null field.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatReaderFragmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stateTv;

  private FunChatReaderFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView stateTv
      ) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatReaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are discarded, since no container exists
    // to generate LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatReaderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request. attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.fun_chat_reader_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatReaderFragmentBinding bind(@NonNull View rootView) {
    // Because id is reassigned before each lookup, the catch-all message below always names the
    // first ID that failed. For example, a layout lacking recyclerView reports recyclerView, and
    // stateTv is never checked.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // If the view found under this ID is not a LinearLayout, the implicit cast on assignment
      // throws ClassCastException.
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after all children resolved.
      return new FunChatReaderFragmentBinding((ConstraintLayout) rootView, emptyLayout, recyclerView,
          stateTv);
    }
    // Converts the failing numeric ID into package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
