/*
 * Binds a list of promotions to a RecyclerView with two row kinds chosen per position: a list row
 * for entries that have a promotion type, and an empty placeholder row for those that do not.
 * onCreateViewHolder inflates the layout for the type returned by getItemViewType.
 * onBindViewHolder fills only list rows, setting the picture, date range, status and name. Clicks
 * on list rows go to an optional listener along with the holder's position.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.sale.model.SaleResult;

import java.util.List;

public class SaleListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view-type codes; only their being different matters, since onCreateViewHolder checks
     * just for TYPE_EMPTY.
     */
    private static final int TYPE_EMPTY = 200;
    private static final int TYPE_ITEM = 100;
    private List<SaleResult.Sale> sales;

    public SaleListAdapterNew(Context context, List<SaleResult.Sale> sales) {
        this.sales = sales;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read at click time, so setting it after holders exist still takes effect;
     * while it is null, clicks are ignored.
     */
    private OnItemClickListener listener;

    public class ListHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView picture;
        TextView time;
        TextView status;
        TextView name;

        public ListHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the holder's position when the click happens, not the position
                        // it was bound at.
                        listener.onItemClick(v, getPosition());
                    }
                }
            });

            picture = (SimpleDraweeView) v.findViewById(R.id.sdv_good);

            time = (TextView) v.findViewById(R.id.time);
            status = (TextView) v.findViewById(R.id.icon);
            name = (TextView) v.findViewById(R.id.desc);

        }
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per position: an element without a promotion type gets the empty
        // view.
        return sales == null || sales.size() == 0 || sales.get(position).getPromotion_type() == null ? TYPE_EMPTY : TYPE_ITEM;
    }

    public class NoDataHolder extends RecyclerView.ViewHolder {
        public NoDataHolder(View v) {
            super(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows carry no data, so binding them does nothing.
        if (holder instanceof NoDataHolder) {

        } else {
            ListHolder listHolder = (ListHolder) holder;
            SaleResult.Sale sale = sales.get(position);

            // The fallback picture depends on the promotion type: special, full_gift and group_buy
            // each map to their own drawable, and any other type keeps dft_mz.
            int defaultFile = R.drawable.dft_mz;

            // getPromotion_type is non-null here, because getItemViewType sends entries with a
            // null type to the placeholder holder.
            if (!sale.getPromotion_type().equals("`")) {
                if (sale.getPromotion_type().equals("special")) {
                    defaultFile = R.drawable.dft_tj;
                } else if ("full_gift".equals(sale.getPromotion_type())) {
                    defaultFile = R.drawable.dft_manz;
                } else if ("group_buy".equals(sale.getPromotion_type())) {
                    defaultFile = R.drawable.dft_tg;
                }
            }


            listHolder.picture.setTag(sale.getPicture_url());
            if (sale.getPicture_url() != null && !sale.getPicture_url().equals("")) {
                Uri uri = Uri.parse(sale.getPicture_url());
                listHolder.picture.setImageURI(uri);
                listHolder.picture.setTag(sale.getPicture_url());
            } else {
                Uri uri = Uri.parse("res://com.rs.dhb/" + defaultFile);
                listHolder.picture.setImageURI(uri);
            }

            // Begin and end dates are shown exactly as received, joined by " - ".
            listHolder.time.setText(sale.getBegin_date() + " - " + sale.getEnd_date());

            // A status matching the jinxingzhong_kwa string in the current locale is shown in
            // green, and any other status in gray.
            if (sale.getPromotion_status().equals(AppUtils.appContext.getString(R.string.jinxingzhong_kwa))) {
                listHolder.status.setTextColor(Color.GREEN);
            } else {
                listHolder.status.setTextColor(Color.GRAY);
            }
            listHolder.status.setText(sale.getPromotion_status());
            listHolder.name.setText(sale.getPromotion_name());


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only TYPE_EMPTY selects the placeholder layout; any other type value builds a
        // ListHolder.
        if (viewType == TYPE_EMPTY) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sale_empty_layout, parent, false);
            holder = new NoDataHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_sale_layout_new, parent, false);
            holder = new SaleListAdapterNew.ListHolder(v);
        }
        return holder;

    }

    /**
     * Gets the clicked row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
