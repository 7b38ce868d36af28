/*
 * Binds conversation_select_activity, exposing a BackTitleBar, a ConversationView and a subtitle
 * TextView as typed fields beside the root LinearLayout. The inflate overloads create the tree and
 * delegate to bind. bind resolves the three ids in order and either returns a fully populated
 * binding or throws, so no field is null once an instance exists.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationView;

public final class ConversationSelectActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackTitleBar conversationSelectorTitleBar;

  @NonNull
  public final ConversationView conversationSelectorView;

  @NonNull
  public final TextView conversationSubtitleTv;

  private ConversationSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BackTitleBar conversationSelectorTitleBar,
      @NonNull ConversationView conversationSelectorView,
      @NonNull TextView conversationSubtitleTv) {
    this.rootView = rootView;
    this.conversationSelectorTitleBar = conversationSelectorTitleBar;
    this.conversationSelectorView = conversationSelectorView;
    this.conversationSubtitleTv = conversationSubtitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the parent's layout params on the root. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.conversation_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationSelectActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it still holds the id that was not found.
    // For example, a layout lacking conversation_subtitle_tv passes the first two checks and that
    // name is reported.
    missingId: {
      id = R.id.conversation_selector_title_bar;
      BackTitleBar conversationSelectorTitleBar = rootView.findViewById(id);
      if (conversationSelectorTitleBar == null) {
        break missingId;
      }

      id = R.id.conversation_selector_view;
      ConversationView conversationSelectorView = rootView.findViewById(id);
      if (conversationSelectorView == null) {
        break missingId;
      }

      id = R.id.conversation_subtitle_tv;
      TextView conversationSubtitleTv = rootView.findViewById(id);
      if (conversationSubtitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown here.
      return new ConversationSelectActivityBinding((LinearLayout) rootView,
          conversationSelectorTitleBar, conversationSelectorView, conversationSubtitleTv);
    }
    // The numeric id is converted to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
