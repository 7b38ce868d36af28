/*
 * Connects each view field of a search-result row holder to the view with the matching id inside
 * the row layout, and later releases those references. The constructor looks each view up once, by
 * id and class, and stores it in the holder; unbind clears the same fields so the holder no longer
 * keeps the views. Both methods must cover the same set of fields, and unbind may succeed only
 * once per binding.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;

public class SearchResultAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private SearchResultAdapter.Holder holder;

  @UiThread
  public SearchResultAdapter$Holder_ViewBinding(SearchResultAdapter.Holder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent under source or the view found there is not of the
    // given class; the quoted text names the field in that error.
    holder.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    holder.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    holder.cvsTextV = Utils.findRequiredViewAsType(source, R.id.cvs, "field 'cvsTextV'", TextView.class);
    holder.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    holder.stockV = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stockV'", TextView.class);
    holder.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceBV'", TextView.class);
    holder.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
    holder.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", TextView.class);
    holder.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    holder.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    holder.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    holder.lineRelation = Utils.findRequiredViewAsType(source, R.id.line_relative_rv, "field 'lineRelation'", TextView.class);
    holder.lineRelation1 = Utils.findRequiredViewAsType(source, R.id.line_relative_rv1, "field 'lineRelation1'", TextView.class);
    holder.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
    holder.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    holder.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    holder.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    holder.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field cleared before any view is touched, so a
    // repeated call stops at the check below.
    SearchResultAdapter.Holder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling every field lets the views be released while the holder object itself stays alive.
    holder.imgV = null;
    holder.titleV = null;
    holder.cvsTextV = null;
    holder.tipsV = null;
    holder.stockV = null;
    holder.wholePriceBV = null;
    holder.unitsV = null;
    holder.cartBtn = null;
    holder.stopV = null;
    holder.singleLayout = null;
    holder.tvRelation = null;
    holder.lineRelation = null;
    holder.lineRelation1 = null;
    holder.unitsChangeBtn = null;
    holder.inputV = null;
    holder.TvFullPromotion = null;
    holder.tagLayout = null;
    holder.tagGroup = null;
  }
}
