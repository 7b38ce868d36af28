/*
 * Binds each DAdd2SPCDialog view field to the view with the matching id under a source view and
 * sets them all back to null in unbind. ButterKnife.bind in the dialog's onCreate creates this
 * binding, so setContentView must already have run. findRequiredViewAsType throws when an id is
 * missing or the view has another type, and the quoted field name is used in that error message.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class DAdd2SPCDialog_ViewBinding implements Unbinder {

	private DAdd2SPCDialog target;

	@UiThread
	public DAdd2SPCDialog_ViewBinding(DAdd2SPCDialog target) {
		// The decor view is the root, so ids anywhere in the dialog's content view resolve.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DAdd2SPCDialog_ViewBinding(DAdd2SPCDialog target, View source) {
		this.target = target;

		target.listView = Utils.findRequiredViewAsType(source, R.id.list_sub_v, "field 'listView'", RealHeightListView.class);
		target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
		target.content_layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'content_layout'", RelativeLayout.class);
		target.goodsImgV = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImgV'", SimpleDraweeView.class);
		target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameV'", TextView.class);
		target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNumV'", TextView.class);
		target.goodsStartNumUnitV = Utils.findRequiredViewAsType(source, R.id.order_num_unit, "field 'goodsStartNumUnitV'", TextView.class);
		target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
		target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
		target.selectNumV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'selectNumV'", TextView.class);
		target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", SkinTextView.class);
		target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
		target.cartonImg = Utils.findRequiredViewAsType(source, R.id.gds_dtl_cart_anim_icon, "field 'cartonImg'", ImageView.class);
		target.suggestV = Utils.findRequiredViewAsType(source, R.id.goods_l_tj, "field 'suggestV'", TextView.class);
		target.hotV = Utils.findRequiredViewAsType(source, R.id.goods_l_rx, "field 'hotV'", TextView.class);
		target.newV = Utils.findRequiredViewAsType(source, R.id.goods_l_xp, "field 'newV'", TextView.class);
		target.zengV = Utils.findRequiredViewAsType(source, R.id.goods_l_zs, "field 'zengV'", TextView.class);
		target.promLayout = Utils.findRequiredViewAsType(source, R.id.prom_layout, "field 'promLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DAdd2SPCDialog target = this.target;
		// target is nulled on the first unbind, so a second call throws instead of clearing the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field assigned in the constructor is cleared here, so the dialog no longer holds
		// its views after unbind.
		target.listView = null;
		target.layout = null;
		target.content_layout = null;
		target.goodsImgV = null;
		target.goodsNameV = null;
		target.goodsNumV = null;
		target.goodsStartNumUnitV = null;
		target.scrollview = null;
		target.priceV = null;
		target.selectNumV = null;
		target.addBtn = null;
		target.btnLayout = null;
		target.cartonImg = null;
		target.suggestV = null;
		target.hotV = null;
		target.newV = null;
		target.zengV = null;
		target.promLayout = null;
	}
}
