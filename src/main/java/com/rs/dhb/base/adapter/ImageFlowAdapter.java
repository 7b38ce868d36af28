/*
 * Feeds image resources to a flow layout of tags. Each tag is an inflated image cell whose
 * SimpleDraweeView loads the item's file path parsed as a URI. The item alone drives the view, and
 * position is not used.
 */
package com.rs.dhb.base.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.me.bean.BudgeDetailResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ImageFlowAdapter extends TagAdapter<BudgeDetailResult.ImageResource> {


    public ImageFlowAdapter(List<BudgeDetailResult.ImageResource> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, final BudgeDetailResult.ImageResource item) {
        // Passing the parent with attachToRoot false gives the cell the parent's layout params and
        // leaves adding it to the flow layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_img_layout, parent, false);
        SimpleDraweeView iv = (SimpleDraweeView) view.findViewById(R.id.image_view);
        String url = item.getFile_path();
        iv.setImageURI(Uri.parse(url));
        return view;
    }
}
