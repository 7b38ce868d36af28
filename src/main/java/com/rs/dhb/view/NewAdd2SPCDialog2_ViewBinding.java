/*
 * Connects the dialog's view fields to the views in its layout by resource id, and disconnects
 * them again. The one-argument constructor searches the dialog window's decor view, and the
 * two-argument one searches any given root view. Each lookup fails with an exception when the id
 * is absent, so the layout must contain every listed view before the dialog is bound. unbind can
 * run only once per binding, and it nulls every field it set.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewAdd2SPCDialog2_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private NewAdd2SPCDialog2 target;

  @UiThread
  public NewAdd2SPCDialog2_ViewBinding(NewAdd2SPCDialog2 target) {
    // The window's decor view is the root of the whole dialog layout, so every id below is
    // searched within it; getWindow() must already return a window at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAdd2SPCDialog2_ViewBinding(NewAdd2SPCDialog2 target, View source) {
    this.target = target;

    // The string argument only labels the field in the exception message. The class argument is
    // the type the found view is cast to, so a layout view of another type fails here.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", FrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_sub_v, "field 'listView'", ListView.class);
    target.dialogRootView = Utils.findRequiredViewAsType(source, R.id.dialogRootView, "field 'dialogRootView'", RelativeLayout.class);
    target.tip_layout = Utils.findRequiredViewAsType(source, R.id.dialog_new_goods_tip_layout, "field 'tip_layout'", RelativeLayout.class);
    target.goodsImgV = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImgV'", SimpleDraweeView.class);
    target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameV'", TextView.class);
    // This id and two others come from the com.rs.hongfubaicao.com R class rather than
    // com.rs.ipc.R, so those views must exist under that package's resources.
    target.id_dialog_goods_model_ll = Utils.findRequiredView(source, com.rs.hongfubaicao.com.R.id.id_dialog_goods_model_ll, "field 'id_dialog_goods_model_ll'");
    target.id_dialog_goods_model_tv = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.id_dialog_goods_model_tv, "field 'id_dialog_goods_model_tv'", TextView.class);
    target.goodsStartNumUnitV = Utils.findRequiredViewAsType(source, R.id.order_num_unit, "field 'goodsStartNumUnitV'", TextView.class);
    target.promLayout = Utils.findRequiredViewAsType(source, R.id.prom_layout, "field 'promLayout'", LinearLayout.class);
    target.closeBtn = Utils.findRequiredView(source, R.id.close, "field 'closeBtn'");
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.dialog_new_goods_add_confirm_btn, "field 'confirmBtn'", SkinTextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.infoLv = Utils.findRequiredViewAsType(source, R.id.info_lv, "field 'infoLv'", RealHeightListView.class);
    target.totalCountTv = Utils.findRequiredViewAsType(source, R.id.totalCountTv, "field 'totalCountTv'", TextView.class);
    target.topMaskView = Utils.findRequiredView(source, R.id.topMaskView, "field 'topMaskView'");
    target.goodsBatchView = Utils.findRequiredViewAsType(source, R.id.goodsBatchView, "field 'goodsBatchView'", GoodsBatchView.class);
    target.keyBoardView = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.keyBoardView, "field 'keyBoardView'", DHBKeyBoardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAdd2SPCDialog2 target = this.target;
    // A repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to its views, so they are not held after
    // unbinding.
    target.layout1 = null;
    target.listView = null;
    target.dialogRootView = null;
    target.tip_layout = null;
    target.goodsImgV = null;
    target.goodsNameV = null;
    target.id_dialog_goods_model_ll = null;
    target.id_dialog_goods_model_tv = null;
    target.goodsStartNumUnitV = null;
    target.promLayout = null;
    target.closeBtn = null;
    target.confirmBtn = null;
    target.tagLayout = null;
    target.infoLv = null;
    target.totalCountTv = null;
    target.topMaskView = null;
    target.goodsBatchView = null;
    target.keyBoardView = null;
  }
}
