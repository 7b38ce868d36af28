/*
 * Shows promotions in a RecyclerView, with a different row layout when there is exactly one
 * promotion. onCreateViewHolder stores the parent's context, and onBindViewHolder later uses it to
 * load status drawables, so binding depends on a holder having been created first. Each Holder
 * records its bound position in the time view's tag. Its click handler passes that tag to the
 * OnItemClickListener set through setListener.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.sale.model.SaleResult;

import java.util.List;

public class HomeRemotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held as passed, and the item count is read from it directly, so it must not be
     * null.
     */
    private List<SaleResult.Sale> sales;
    private OnItemClickListener listener;
    private Context context;

    public HomeRemotionAdapter(List<SaleResult.Sale> sale) {
        this.sales = sale;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    /**
     * Exactly one promotion gives view type 0, which inflates item_home_prom2. Any other count
     * gives type 1, which inflates item_home_prom1.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItemCount() == 1)
            return 0;
        else return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SaleResult.Sale sale = sales.get(holder.getLayoutPosition());
        if (holder instanceof Holder) {
            Holder holder1 = (Holder) holder;
            // without a picture, a fallback image is chosen by promotion type
            if (sale.getPicture_url() != null && !sale.getPicture_url().equals(""))
                holder1.imgV.setImageURI(Uri.parse(sale.getPicture_url()));
            else if ("special".equals(sale.getPromotion_type()))
                holder1.imgV.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.dft_tj));
            else if ("buy_present".equals(sale.getPromotion_type()))
                holder1.imgV.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.dft_mz));
            else if ("full_gift".equals(sale.getPromotion_type()))
                holder1.imgV.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.dft_manz));
            else if ("group_buy".equals(sale.getPromotion_type()))
                holder1.imgV.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.dft_tg));
            else
                holder1.imgV.setImageURI((Uri) null);
            holder1.titleV.setText(sale.getPromotion_name());
            // The click handler in Holder reports this tag, so it is refreshed on every bind to
            // match the row a recycled holder now shows.
            holder1.timeV.setTag(holder.getLayoutPosition());
            holder1.timeV.setText(sale.getBegin_date() + " - " + sale.getEnd_date());
            Drawable drawable;
            // A status equal to the jinxingzhong_kwa string gets home_ing and #49cd00 text. Any
            // other status gets home_notstart and #999999.
            if (AppUtils.appContext.getString(R.string.jinxingzhong_kwa).equals(sale.getPromotion_status())) {
                drawable = context.getResources().getDrawable(R.drawable.home_ing);
                holder1.statusV.setTextColor(Color.parseColor("#49cd00"));
            } else {
                drawable = context.getResources().getDrawable(R.drawable.home_notstart);
                holder1.statusV.setTextColor(Color.parseColor("#999999"));
            }
            // Bounds are set because setCompoundDrawables does not size the drawable itself.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder1.statusV.setCompoundDrawables(drawable, null, null, null);
            holder1.statusV.setText(sale.getPromotion_status());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which needs it for drawable lookups.
        context = parent.getContext();
        if (viewType == 0) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_prom2, parent, false));
        }
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_prom1, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;

        @BindView(R.id.title)
        TextView titleV;

        @BindView(R.id.time)
        TextView timeV;

        @BindView(R.id.statuc)
        TextView statusV;

        /**
         * The listener is installed once per holder. Both the listener field and the position tag
         * are read at click time, so the reported position is the last one bound to this holder.
         */
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick((Integer) timeV.getTag());
                }
            });
        }
    }

    /**
     * Receives the adapter position of the clicked promotion, as recorded at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
