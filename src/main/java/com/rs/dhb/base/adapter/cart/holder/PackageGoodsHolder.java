package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class PackageGoodsHolder extends BaseCartViewHolder {
    public PackageGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setImageUri(R.id.package_goods_img, item.getGoods_picture());
        setText(R.id.package_goods_name, item.getGoods_name());
        // Tips show the per-set count, for example "2瓶/套".
        setText(R.id.package_goods_tips, item.getPackage_goods_number() + resolveUnit(item.getUnits(), item) + "/套");
    }
}
