/*
 * ButterKnife binder for the card row holder. The constructor looks up the four row views by id
 * and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class DistinguishCardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private DistinguishCardAdapter.CardViewHolder target;

  @UiThread
  public DistinguishCardAdapter$CardViewHolder_ViewBinding(DistinguishCardAdapter.CardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name goes into the error message.
    target.id_card_state_tv = Utils.findRequiredViewAsType(source, R.id.id_card_state_tv, "field 'id_card_state_tv'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.nameV, "field 'nameV'", TextView.class);
    target.cardNumberV = Utils.findRequiredViewAsType(source, R.id.cardNumberV, "field 'cardNumberV'", TextView.class);
    target.deleteV = Utils.findRequiredViewAsType(source, R.id.deleteV, "field 'deleteV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistinguishCardAdapter.CardViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_card_state_tv = null;
    target.nameV = null;
    target.cardNumberV = null;
    target.deleteV = null;
  }
}
