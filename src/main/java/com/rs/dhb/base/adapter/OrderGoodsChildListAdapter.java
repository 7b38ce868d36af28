/*
 * Shows the options of one cart goods entry in a RecyclerView, one row per element of its
 * option_data list. onCreateViewHolder inflates item_order_list2 into an ItemHolder that finds its
 * text views once. onBindViewHolder passes the whole option list and the position to bindOption,
 * which fills the row. option_data must be non-null, since getItemCount reads its size.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.shoppingcar.model.CheckResult;

import java.util.List;

public class OrderGoodsChildListAdapter extends RecyclerView.Adapter<OrderGoodsChildListAdapter.ItemHolder> {

    private Context context;
    private CheckResult.Goods.ListBean goods;
    /**
     * Fixed for the adapter's lifetime; when true, every bound row shows its promotion label.
     */
    private boolean showPromotion;

    public OrderGoodsChildListAdapter(Context context, CheckResult.Goods.ListBean goods, boolean showPromotion) {
        this.context = context;
        this.goods = goods;
        this.showPromotion = showPromotion;
    }


    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bindOption(goods.getOption_data(), position);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the layout's own layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list2,
                parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return goods.getOption_data().size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public RecyclerView optionsList;
        public SimpleDraweeView picture;
        public TextView nameView, promotionView, numView, priceView, unitsView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            promotionView = (TextView) itemView.findViewById(R.id.tv_promotion);
            numView = (TextView) itemView.findViewById(R.id.num);
            priceView = (TextView) itemView.findViewById(R.id.price);
            unitsView = (TextView) itemView.findViewById(R.id.units);
        }

        public void bindOption(List<CheckResult.Goods.ListBean.OptionDataBean> options, int position) {
            CheckResult.Goods.ListBean.OptionDataBean o = options.get(position);
            nameView.setText(o.getOptions_name());
            // Quantity and unit follow a multiplication sign; number 3 with units kg shows " ×
            // 3kg", and unitsView shows " / kg" after the price.
            numView.setText(" × " + o.getNumber() + o.getUnits() + "");
            priceView.setText(o.getDiscount_price());
            unitsView.setText(" / " + o.getUnits());
            // Only VISIBLE is ever set here; with showPromotion false the label keeps the
            // visibility given by the layout.
            if (showPromotion) {
                promotionView.setVisibility(View.VISIBLE);
            }
        }
    }
}
