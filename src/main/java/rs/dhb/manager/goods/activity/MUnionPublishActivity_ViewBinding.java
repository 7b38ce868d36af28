/*
 * Binds every view of the goods-publish screen onto MUnionPublishActivity and releases them in
 * unbind(). Five views are clickable: back, company name, publish switch, category and save. Each
 * gets a debouncing listener that passes the clicked view to the single onViewClicked(View), which
 * tells them apart by id. Those five views are also kept in fields so unbind() can remove their
 * listeners after nulling the activity's fields. The other views are bound as fields only.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MUnionPublishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null means the bindings were already released.
   */
  private MUnionPublishActivity target;

  /**
   * These five fields exist only so unbind() can detach the click listeners. Each is set in the
   * constructor at the point where its listener is attached.
   */
  private View goodsdetailBackView;

  private View tvSaveView;

  private View tvNameView;

  private View tvCategoryView;

  private View ivPublishView;

  @UiThread
  public MUnionPublishActivity_ViewBinding(MUnionPublishActivity target) {
    // Uses the window's decor view as the root, so every id must be part of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MUnionPublishActivity_ViewBinding(final MUnionPublishActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views, one findRequiredView result feeds both the typed field (through
    // castView) and the listener. A missing view or wrong type throws here.
    view = Utils.findRequiredView(source, R.id.goodsdetail_back, "field 'mGoodsdetailBack' and method 'onViewClicked'");
    target.mGoodsdetailBack = Utils.castView(view, R.id.goodsdetail_back, "field 'mGoodsdetailBack'", ImageButton.class);
    goodsdetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, because onViewClicked switches on its id to choose
        // the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one call.
    target.mTvTipPublish = Utils.findRequiredViewAsType(source, R.id.tv_tip_publish, "field 'mTvTipPublish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onViewClicked'");
    target.mIvPublish = Utils.castView(view, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
    ivPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTipStatus = Utils.findRequiredViewAsType(source, R.id.tv_tip_status, "field 'mTvTipStatus'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTipsCategory = Utils.findRequiredViewAsType(source, R.id.tv_tips_category, "field 'mTvTipsCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    target.mTvPriceClear = Utils.findRequiredViewAsType(source, R.id.tv_price_clear, "field 'mTvPriceClear'", TextView.class);
    target.mEtPriceClear = Utils.findRequiredViewAsType(source, R.id.et_price_clear, "field 'mEtPriceClear'", EditText.class);
    target.mTvPriceOrder = Utils.findRequiredViewAsType(source, R.id.tv_price_order, "field 'mTvPriceOrder'", TextView.class);
    target.mEtPriceOrder = Utils.findRequiredViewAsType(source, R.id.et_price_order, "field 'mEtPriceOrder'", EditText.class);
    target.mTvPriceCommon = Utils.findRequiredViewAsType(source, R.id.tv_price_common, "field 'mTvPriceCommon'", TextView.class);
    target.mEtPriceCommon = Utils.findRequiredViewAsType(source, R.id.et_price_common, "field 'mEtPriceCommon'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two divider lines are bound as plain View with no cast, since only their visibility is
    // changed.
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MUnionPublishActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before clearing the activity's fields.
    this.target = null;

    // After this the activity must not touch any of these fields, including in the visibility and
    // price helpers.
    target.mGoodsdetailBack = null;
    target.mTvName = null;
    target.mTvTipPublish = null;
    target.mIvPublish = null;
    target.mTvTipStatus = null;
    target.mTvStatus = null;
    target.mTvTipsCategory = null;
    target.mTvCategory = null;
    target.mIvCategory = null;
    target.mTvPriceClear = null;
    target.mEtPriceClear = null;
    target.mTvPriceOrder = null;
    target.mEtPriceOrder = null;
    target.mTvPriceCommon = null;
    target.mEtPriceCommon = null;
    target.mTvSave = null;
    target.line5 = null;
    target.line6 = null;

    // Listeners are removed after the fields are nulled. This works because the stored view
    // references are separate from the activity's fields.
    goodsdetailBackView.setOnClickListener(null);
    goodsdetailBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
