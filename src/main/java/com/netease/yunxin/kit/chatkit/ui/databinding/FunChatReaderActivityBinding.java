/*
 * Holds the fun_chat_reader_activity layout's LinearLayout root and its three required children, a
 * TabLayout, a BackTitleBar and a ViewPager2, in typed final fields. inflate creates the view tree
 * and passes it to bind. bind resolves the IDs in declaration order and fails on the first missing
 * one, so any binding it returns has all three fields set.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class FunChatReaderActivityBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BackTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private FunChatReaderActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout,
      @NonNull BackTitleBar titleBar,
      @NonNull ViewPager2 viewPager
      ) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatReaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout_ attributes have no container to be applied
    // against and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatReaderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added by hand after inflation. A null parent in
    // that case throws in addView.
    View root = inflater.inflate(R.layout.fun_chat_reader_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatReaderActivityBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. After a break it still holds the failing ID: if
    // tabLayout resolves but titleBar is absent, titleBar is reported and viewPager is never
    // looked up.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BackTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all three children are found. A different root
      // type throws ClassCastException here.
      return new FunChatReaderActivityBinding((LinearLayout) rootView, tabLayout, titleBar,
          viewPager);
    }
    // Only reached through break missingId; the numeric ID is converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
