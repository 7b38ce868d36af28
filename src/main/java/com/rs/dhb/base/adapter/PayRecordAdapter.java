/*
 * Shows an order's payment records in a ListView, one row per entry with type, status, date and
 * amount, and colours the status text by its value. Rows are reused through a Holder stored in the
 * view tag.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.order.model.OrderPaymentResult;

import java.util.List;

public class PayRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as is, not copied, so changes to it show once the list view
     * redraws.
     */
    private List<OrderPaymentResult.OrderPayments> orderPayments;

    public PayRecordAdapter(Context context, List<OrderPaymentResult.OrderPayments> orderPayments) {
        this.orderPayments = orderPayments;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return orderPayments.size();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public Object getItem(int arg0) {
        return orderPayments.get(arg0);
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        Holder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.pay_reord_lv_layout,null);
            holder = new Holder(view);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }
        OrderPaymentResult.OrderPayments payments = orderPayments.get(position);
        holder.numberV.setText(payments.getType_id());
        holder.statusV.setText(payments.getStatus());
        holder.timeV.setText(payments.getCreate_date());
        // The amount follows a yuan sign and a space, so an amount of "120.00" shows as "¥
        // 120.00".
        holder.priceV.setText("¥ "+payments.getAmount());
        // A colour is set in every branch, default included, so a reused row never keeps another
        // row's colour. A null status throws here.
        switch (payments.getStatus()){
            case "待确认":
                // Awaiting confirmation shows amber, confirmed shows black, and any other status
                // shows grey.
                holder.statusV.setTextColor(Color.parseColor("#ffc106"));
                break;
            case "已确认":
                holder.statusV.setTextColor(Color.parseColor("#000000"));
                break;
            default:
                holder.statusV.setTextColor(Color.parseColor("#999999"));
                break;
        }
        return view;
    }

    class Holder{
        @BindView(R.id.pay_rcd_title_name)
        TextView numberV;
        @BindView(R.id.pay_rcd_title_status)
        TextView statusV;
        @BindView(R.id.pay_rcd_time)
        TextView timeV;
        @BindView(R.id.pay_rcd_price)
        TextView priceV;
        public Holder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
