package com.netease.yunxin.kit.contactkit.ui.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.contactkit.ui.interfaces.ContactActions;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListViewAttrs;

/**
 * Base for contact list rows. Subclasses build their views in initViewBinding and fill them in
 * onBind.
 */
public abstract class BaseContactViewHolder extends RecyclerView.ViewHolder {
  protected Context context;
  protected ContactActions actions;

  public BaseContactViewHolder(@NonNull ViewGroup parent) {
    // The parent group itself becomes this holder's itemView.
    super(parent);
    this.context = parent.getContext();
    // This runs from the superclass constructor, so subclass field initializers have not run yet
    // when initViewBinding is called.
    initViewBinding(LayoutInflater.from(context), parent);
  }

  /**
   * Set Contact item action
   *
   * @param actions
   */
  public void setActions(ContactActions actions) {
    // Until this is called, actions is null, so subclasses must allow for that.
    this.actions = actions;
  }

  /**
   * init Viewbinding
   *
   * @param inflater
   * @param parent
   */
  public abstract void initViewBinding(LayoutInflater inflater, ViewGroup parent);

  /**
   * On ViewHolder data bind callback
   *
   * @param contactBean contact data
   * @param position list position
   * @param lineStyle line style attrs
   */
  public abstract void onBind(
      BaseContactBean contactBean,
      int position,
      ContactListViewAttrs lineStyle);
}
