/*
 * Shows a list of image URLs as pictures, one item_package_pic_share_layout row per URL, loaded
 * through a SimpleDraweeView.
 */
package com.rs.dhb.base.adapter;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

import java.util.List;

public class PackageShareImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PackageShareImgAdapter(@Nullable List<String> datas) {
        super(R.layout.item_package_pic_share_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        SimpleDraweeView img = holder.getView(R.id.img);
        // A null URL leaves the image view untouched, so a reused row keeps the picture it showed
        // before.
        if (url != null){
            img.setImageURI(Uri.parse(url));
        }
    }
}
