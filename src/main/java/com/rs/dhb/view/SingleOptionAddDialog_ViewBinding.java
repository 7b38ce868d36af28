/*
 * Binds the views of a dialog's layout onto that dialog's fields and clears them again, following
 * the ButterKnife Unbinder contract. The one-argument constructor searches the dialog window's
 * decor view and hands off to the two-argument constructor, which fills every field by resource
 * id. unbind() later nulls the same fields. The bound fields cover a product header, up to three
 * unit rows with price, selection and conversion views, promotion and sale views, quantity input,
 * an option name, a RecyclerView and a custom keyboard view. Construct once per dialog after its
 * content view is set, and call unbind() at most once.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SingleOptionAddDialog_ViewBinding  implements Unbinder {
    /**
     * The dialog whose fields are filled; set in the constructor and nulled by unbind(), which
     * uses that null to detect a second call.
     */
    private SingleOptionAddDialog target;

    @UiThread
    public SingleOptionAddDialog_ViewBinding(SingleOptionAddDialog target) {
        // Uses the window's decor view as the search root, so the dialog must already have its
        // content view set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleOptionAddDialog_ViewBinding(SingleOptionAddDialog target, View source) {
        // Stored before any lookup so unbind() can later reach the same instance.
        this.target = target;

        // Each findRequiredView call throws IllegalStateException naming the quoted field if the
        // id is absent under source, and the AsType variant also throws when the found view is not
        // of the given class, so a layout change that drops or retypes one of these ids fails here
        // rather than with a later null access.
        target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
        target.topMaskView = Utils.findRequiredView(source, R.id.topMaskView, "field 'topMaskView'");
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", FrameLayout.class);
        target.tip_layout = Utils.findRequiredViewAsType(source, R.id.dialog_new_goods_tip_layout, "field 'tip_layout'", RelativeLayout.class);
        target.goodsImgV = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImgV'", SimpleDraweeView.class);
        target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameV'", TextView.class);

        // These two and the four lookups at the end take their ids from a second generated R class
        // rather than com.rs.ipc.R, so the ids must exist in that class's resources to compile and
        // resolve.
        target.id_dialog_goods_model_ll = Utils.findRequiredView(source, com.rs.hongfubaicao.com.R.id.id_dialog_goods_model_ll, "field 'id_dialog_goods_model_ll'");
        target.id_dialog_goods_model_tv = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.id_dialog_goods_model_tv, "field 'id_dialog_goods_model_tv'",TextView.class);



        target.goodsStartNumUnitV = Utils.findRequiredViewAsType(source, R.id.order_num_unit, "field 'goodsStartNumUnitV'", TextView.class);
        target.closeBtn = Utils.findRequiredView(source, R.id.close, "field 'closeBtn'");
        // Typed as SkinTextView, so the confirm button picks up skin attributes from the layout
        // when it is inflated.
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.dialog_new_goods_add_confirm_btn, "field 'confirmBtn'", SkinTextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
        target.customFieldListV = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'customFieldListV'", RealHeightListView.class);
        target.unitLayout = Utils.findRequiredViewAsType(source, R.id.unit_layout, "field 'unitLayout'", LinearLayout.class);
        target.unit1Layout = Utils.findRequiredViewAsType(source, R.id.unit1_layout, "field 'unit1Layout'", ConstraintLayout.class);
        target.unit2Layout = Utils.findRequiredViewAsType(source, R.id.unit2_layout, "field 'unit2Layout'", ConstraintLayout.class);
        target.unit3Layout = Utils.findRequiredViewAsType(source, R.id.unit3_layout, "field 'unit3Layout'", ConstraintLayout.class);
        // The three unit rows bind the same four roles (name, price, selection mark, conversion
        // text) in the same order; adding a fourth row means four more lookups here and four more
        // nulls in unbind().
        target.unit1 = Utils.findRequiredViewAsType(source, R.id.unit1, "field 'unit1'", TextView.class);
        target.unit1Price = Utils.findRequiredViewAsType(source, R.id.unit1_price, "field 'unit1Price'", TextView.class);
        target.unit1Select = Utils.findRequiredViewAsType(source, R.id.unit1_select, "field 'unit1Select'", ImageView.class);
        target.unit1Conversion = Utils.findRequiredViewAsType(source, R.id.unit1_conversion, "field 'unit1Conversion'", TextView.class);
        target.unit2 = Utils.findRequiredViewAsType(source, R.id.unit2, "field 'unit2'", TextView.class);
        target.unit2Price = Utils.findRequiredViewAsType(source, R.id.unit2_price, "field 'unit2Price'", TextView.class);
        target.unit2Select = Utils.findRequiredViewAsType(source, R.id.unit2_select, "field 'unit2Select'", ImageView.class);
        target.unit2Conversion = Utils.findRequiredViewAsType(source, R.id.unit2_conversion, "field 'unit2Conversion'", TextView.class);
        target.unit3 = Utils.findRequiredViewAsType(source, R.id.unit3, "field 'unit3'", TextView.class);
        target.unit3Price = Utils.findRequiredViewAsType(source, R.id.unit3_price, "field 'unit3Price'", TextView.class);
        target.unit3Select = Utils.findRequiredViewAsType(source, R.id.unit3_select, "field 'unit3Select'", ImageView.class);
        target.unit3Conversion = Utils.findRequiredViewAsType(source, R.id.unit3_conversion, "field 'unit3Conversion'", TextView.class);
        target.saleView = Utils.findRequiredViewAsType(source, R.id.saleView, "field 'saleView'", SaleView.class);
        target.full_promotion_layout = Utils.findRequiredViewAsType(source, R.id.full_promotion_layout, "field 'full_promotion_layout'", LinearLayout.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", SingerDialogInputView.class);
        target.stop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stop'", TextView.class);
        target.sUnitLayout = Utils.findRequiredViewAsType(source, R.id.s_unit_layout, "field 'sUnitLayout'", LinearLayout.class);
        target.sUnitPrice = Utils.findRequiredViewAsType(source, R.id.s_unit_price, "field 'sUnitPrice'", TextView.class);
        target.sUnit = Utils.findRequiredViewAsType(source, R.id.s_unit, "field 'sUnit'", TextView.class);
        target.orderTips = Utils.findRequiredViewAsType(source, R.id.ordertips, "field 'orderTips'", TextView.class);

        target.id_dialog_single_options_ll = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.id_dialog_single_options_ll, "field 'id_dialog_single_options_ll'", LinearLayout.class);
        target.id_dialog_single_options_name = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.id_dialog_single_options_name, "field 'id_dialog_single_options_name'", TextView.class);
        // Only the RecyclerView itself is bound here; its adapter and layout manager are left to
        // the dialog.
        target.numberPrice = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.numberPrice, "field 'numberPrice'", RecyclerView.class);
        target.keyBoardView = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.keyBoardView, "field 'keyBoardView'", DHBKeyBoardView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field so the nulling below still has
        // a reference.
        SingleOptionAddDialog target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls each field set by the constructor so the dialog stops holding view references
        // after unbinding; any field added to the constructor needs a matching line here.
        target.layout = null;
        target.topMaskView = null;
        target.layout1 = null;
        target.tip_layout = null;
        target.goodsImgV = null;
        target.goodsNameV = null;
        target.id_dialog_goods_model_ll = null;
        target.id_dialog_goods_model_tv = null;
        target.goodsStartNumUnitV = null;
        target.closeBtn = null;
        target.confirmBtn = null;
        target.tagLayout = null;
        target.customFieldListV = null;
        target.unitLayout = null;
        target.unit1Layout = null;
        target.unit2Layout = null;
        target.unit3Layout = null;
        target.unit1 = null;
        target.unit1Price = null;
        target.unit1Select = null;
        target.unit1Conversion = null;
        target.unit2 = null;
        target.unit2Price = null;
        target.unit2Select = null;
        target.unit2Conversion = null;
        target.unit3 = null;
        target.unit3Price = null;
        target.unit3Select = null;
        target.unit3Conversion = null;
        target.saleView = null;
        target.full_promotion_layout = null;
        target.inputView = null;
        target.stop = null;
        target.sUnitLayout = null;
        target.sUnitPrice = null;
        target.sUnit = null;
        target.orderTips = null;
        target.id_dialog_single_options_ll = null;
        target.id_dialog_single_options_name = null;
        target.numberPrice = null;
        target.keyBoardView = null;
    }
}
