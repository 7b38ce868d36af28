/*
 * Shows a list of charge goods in a RecyclerView, reusing the item_order_list row layout.
 * onCreateViewHolder inflates a row and onBindViewHolder hands the position to the holder, which
 * reads the bean from the adapter's list and fills in picture and name while hiding the row's
 * price area and nested list.
 */
package com.rs.dhb.shoppingcar.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.shoppingcar.model.NeedFareGoodsResult;

import java.util.List;

public class NeedFareGoodsListAdapter extends RecyclerView.Adapter<NeedFareGoodsListAdapter.NeedFareGoodsViewHolder>{
    /**
     * Held by reference, not copied: the item count and every bind read this list directly, so it
     * must be non-null, and changes to it only appear after a notify call on the adapter.
     */
    private List<NeedFareGoodsResult.DataBean.ChargeGoodsBean> chargeGoods;

    public NeedFareGoodsListAdapter(List<NeedFareGoodsResult.DataBean.ChargeGoodsBean> chargeGoods) {
        this.chargeGoods=chargeGoods;
    }

    @Override
    public void onBindViewHolder(NeedFareGoodsListAdapter.NeedFareGoodsViewHolder holder, int position) {
        holder.bindData(position);

    }

    @Override
    public NeedFareGoodsListAdapter.NeedFareGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new NeedFareGoodsListAdapter.NeedFareGoodsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return chargeGoods.size();
    }

    class NeedFareGoodsViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public TextView name;
        public RecyclerView recyclerView;//隐藏
        public LinearLayout priceLayout;//隐藏
        public NeedFareGoodsViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.name);
            recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
            priceLayout= (LinearLayout) view.findViewById(R.id.price_layout);


        }

        /**
         * The price layout and nested list are hidden on every bind, so a recycled row never shows
         * those parts of the shared layout.
         */
        public void bindData(int position) {
            NeedFareGoodsResult.DataBean.ChargeGoodsBean bean=chargeGoods.get(position);
            image.setImageURI(Uri.parse(bean.getGoods_picture()));
            name.setText(bean.getGoods_name());
            priceLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);



        }
    }



}
