/*
 * Shows the goods of one order as a RecyclerView list, one row per CheckResult.Goods.ListBean.
 * Each row is filled by the holder's bind method, which picks one of two layouts. Goods whose type
 * contains "multi" get a nested vertical list driven by OrderGoodsChildListAdapter, sized to hold
 * every option row at once. Other goods show the count, discounted price and units of their first
 * option in the price area. A gift label is shown directly for single-option goods whose type
 * contains "gift", and is passed as a flag to the child adapter for multi goods.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public class OrderGoodsListAdapter extends RecyclerView.Adapter<OrderGoodsListAdapter.GoodsViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference. Its size is the item count, and bind reads rows from
     * it by position.
     */
    private List<CheckResult.Goods.ListBean> goods;

    public OrderGoodsListAdapter(Context context, List<CheckResult.Goods.ListBean> goods) {
        this.context = context;
        this.goods = goods;
    }


    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // The bean is passed along, but bind reads the item again from goods by position, so both
        // give the same entry.
        holder.bind(goods.get(position), position);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // list while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Inner, not static, so bind can reach the adapter's goods list and context.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public TextView name;
        public TextView num;
        public TextView promotion;
        public TextView price;
        public TextView units;
        public RecyclerView recyclerView;
        public LinearLayout priceLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            num = (TextView) itemView.findViewById(R.id.num);
            promotion = (TextView) itemView.findViewById(R.id.tv_promotion);
            price = (TextView) itemView.findViewById(R.id.price);
            units = (TextView) itemView.findViewById(R.id.units);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.price_layout);
        }

        public void bind(CheckResult.Goods.ListBean bean, int position) {
            CheckResult.Goods.ListBean bigGoods = goods.get(position);
            image.setImageURI(Uri.parse(bigGoods.getGoods_picture()));
            // Holders are recycled, so the promotion label is hidden on every bind and only the
            // single-option branch may show it again.
            promotion.setVisibility(View.GONE);
            if (bigGoods.getGoods_type() != null && bigGoods.getGoods_type().contains("multi")) {
                name.setText(bigGoods.getGoods_name());
                recyclerView.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                // A type string containing both "multi" and "gift" makes the child rows show the
                // promotion marker.
                boolean showPromotion = bigGoods.getGoods_type() == null ? false
                        : bigGoods.getGoods_type().contains("gift");
                OrderGoodsChildListAdapter childListAdapter = new OrderGoodsChildListAdapter(context, bigGoods,showPromotion);
                recyclerView.setLayoutManager(new DHBLinearLayoutManager(context, LinearLayout.VERTICAL, false));
                // This cast expects the nested RecyclerView's parent in item_order_list to be a
                // LinearLayout. The height is fixed by hand so every option row fits without inner
                // scrolling: with 3 options it becomes 3 × dimen_88_dip.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                int count = bigGoods.getOption_data().size();
                layoutParams.height = count * CommonUtil.getDimens(R.dimen.dimen_88_dip);
                recyclerView.setAdapter(childListAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                name.setText(bigGoods.getGoods_name());
                name.setLines(2);
                // Only the first option is read here, so option_data must hold at least one entry
                // or get(0) throws. Number 2 with units "box" displays " × 2box".
                num.setText(" × " + bigGoods.getOption_data().get(0).getNumber() + bigGoods.getOption_data().get(0).getUnits());
                price.setText(bigGoods.getOption_data().get(0).getDiscount_price());
                units.setText(" / " + bigGoods.getOption_data().get(0).getUnits());
                // Shows the promotion label only for non-multi goods whose type contains "gift".
                if (bigGoods.getGoods_type()!=null&&bigGoods.getGoods_type().contains("gift")) {
                    promotion.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
