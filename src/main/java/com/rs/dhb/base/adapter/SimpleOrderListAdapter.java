/*
 * Shows the goods pictures of checkout entries in a RecyclerView, one SimpleDraweeView per entry,
 * loaded from each entry's picture string as a URI.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.shoppingcar.model.CheckResult;

import java.util.List;

public class SimpleOrderListAdapter extends RecyclerView.Adapter<SimpleOrderListAdapter.ImageHolder>{

    private Context context;
    private List<CheckResult.Goods.ListBean> goods;

    public SimpleOrderListAdapter(Context context, List<CheckResult.Goods.ListBean> goods ){
        this.context = context;
        this.goods = goods;

    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so its layout params apply, but does not attach the view,
        // because RecyclerView adds the holder's view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_simple_list, parent, false);
        return new ImageHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        if(position == goods.size()){
            holder.image.setImageURI(Uri.parse("res://com.rs.dhb/2131232393"));
        }else {
            // The picture string is parsed directly into a URI and handed to the drawee view to
            // load.
            holder.image.setImageURI(Uri.parse(goods.get(position).getGoods_picture()));
        }
    }

    @Override
    public int getItemCount() {
        // One item per goods entry.
        return goods.size();
    }

    /**
     * Looks up the image view once when the holder is created, so binding does not search the
     * layout again.
     */
    class ImageHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView image;

        public ImageHolder(View v){
            super(v);
            image = (SimpleDraweeView)v.findViewById(R.id.image);
        }
    }
}
