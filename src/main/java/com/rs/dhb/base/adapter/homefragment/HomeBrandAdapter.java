/*
 * Binds each brand from the home data into an item_home_brand row, showing only the brand's name
 * in tv_name, while BaseQuickAdapter handles the list and view recycling.
 */
package com.rs.dhb.base.adapter.homefragment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.home.model.HomeTopBean;

import java.util.List;

public class HomeBrandAdapter extends BaseQuickAdapter<HomeTopBean.HomeTopData.BrandListBean, BaseViewHolder> {

	public HomeBrandAdapter(@Nullable List<HomeTopBean.HomeTopData.BrandListBean> data) {
		super(R.layout.item_home_brand, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, HomeTopBean.HomeTopData.BrandListBean item) {
		helper.setText(R.id.tv_name, item.getBrand_name());
	}
}
