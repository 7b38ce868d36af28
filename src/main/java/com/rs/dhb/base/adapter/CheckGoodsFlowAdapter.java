/*
 * Supplies the image tiles for a FlowLayout tag view, one per CheckResult.Goods.ListBean, each
 * loading the goods picture into a SimpleDraweeView from its URL string.
 */
package com.rs.dhb.base.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class CheckGoodsFlowAdapter extends TagAdapter<CheckResult.Goods.ListBean> {

    public CheckGoodsFlowAdapter(List<CheckResult.Goods.ListBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, CheckResult.Goods.ListBean listBean) {
        // Passing the parent with attachToRoot false gives the tile layout params from the parent,
        // which the margin change below edits. With a null parent, getLayoutParams() would return
        // null.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_img_layout2, parent, false);

        if (position == 4) {
            // 第5个条目不留右边距
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.rightMargin = 0; // 设置右边距为 0
            view.setLayoutParams(layoutParams);
        }

        SimpleDraweeView imageView = view.findViewById(R.id.image_view);
        imageView.setImageURI(Uri.parse(listBean.getGoods_picture()));
        return view;
    }
}
