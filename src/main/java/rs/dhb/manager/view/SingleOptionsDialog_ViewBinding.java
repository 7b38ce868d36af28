/*
 * Connects eleven view fields of a SingleOptionsDialog to views found by resource id, and later
 * clears them. The constructors fill every field in one pass. unbind drops the dialog and nulls
 * the same fields, so the views can be released once the dialog is gone. unbind works only once
 * per binding: a second call throws.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class SingleOptionsDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog while its fields are bound. unbind sets this to null, and a second unbind
   * call uses that null to detect that it has already run.
   */
  private SingleOptionsDialog target;

  @UiThread
  public SingleOptionsDialog_ViewBinding(SingleOptionsDialog target) {
    // Searches the dialog's whole window decor view, so the dialog's layout must already contain
    // all of these ids when the binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleOptionsDialog_ViewBinding(SingleOptionsDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another class.
    // Either every field gets filled, or construction stops at the first bad id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_sub_v, "field 'listView'", ListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'content_layout'", RelativeLayout.class);
    target.tip_layout = Utils.findRequiredViewAsType(source, R.id.dialog_new_goods_tip_layout, "field 'tip_layout'", RelativeLayout.class);
    target.goodsImgV = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImgV'", SimpleDraweeView.class);
    target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameV'", TextView.class);
    target.goodsStartNumUnitV = Utils.findRequiredViewAsType(source, R.id.order_num_unit, "field 'goodsStartNumUnitV'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.mTvBarcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'mTvBarcode'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mTvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so a repeated unbind hits the exception
    // above instead of running twice.
    this.target = null;

    target.listView = null;
    target.layout = null;
    target.content_layout = null;
    target.tip_layout = null;
    target.goodsImgV = null;
    target.goodsNameV = null;
    target.goodsStartNumUnitV = null;
    target.scrollview = null;
    target.line2 = null;
    target.mTvBarcode = null;
    target.mTvBtn = null;
  }
}
