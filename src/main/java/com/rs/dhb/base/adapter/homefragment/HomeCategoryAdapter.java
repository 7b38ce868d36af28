/*
 * Binds each home category into an item_home_category row, setting tv_name to the category's name
 * and loading category_url into the image view, first through BitmapHelper with a parsed Uri and
 * then by setImageURI on the same string.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.home.model.HomeTopBean;
import com.zenvidex.dhbplugin.util.BitmapHelper;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeTopBean.HomeTopData.CategoryListBean, BaseViewHolder> {

	public HomeCategoryAdapter(@Nullable List<HomeTopBean.HomeTopData.CategoryListBean> data) {
		super(R.layout.item_home_category, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, HomeTopBean.HomeTopData.CategoryListBean item) {
		helper.setText(R.id.tv_name, item.getCategory_name());
		SimpleDraweeView imageView = helper.getView(R.id.image_view);
		BitmapHelper.loadImageToView(imageView, Uri.parse(item.getCategory_url()));
		imageView.setImageURI(item.getCategory_url());
	}
}
