/*
 * Lists payment records in a ListView. Each row shows the payment type id, status, creation date
 * and an amount prefixed with "¥ ", and the status text colour follows the status value. Rows are
 * recycled, and their Holder is kept in the view tag, so every field and the colour are set again
 * on each bind.
 */
package rs.dhb.manager.adapter;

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

/**
 * 支付记录列表adapter
 */
class MPayRecordAdapter extends BaseAdapter {

    private List<OrderPaymentResult.OrderPayments> payments;
    private LayoutInflater inflater;

    public MPayRecordAdapter(Context context, List<OrderPaymentResult.OrderPayments> payments){
        this.payments = payments;
        // The inflater is fetched once from the context and used for every new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(null == convertView){
            // A new row is inflated with a null parent and tagged with its Holder for reuse.
            convertView = inflater.inflate(R.layout.list_m_pay_reord_layout,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        OrderPaymentResult.OrderPayments mPayments = payments.get(position);

        holder.numberV.setText(mPayments.getType_id());
        // The status must be non-null, since it also drives a String switch below that throws on
        // null.
        holder.statusV.setText(mPayments.getStatus());
        holder.timeV.setText(mPayments.getCreate_date());
        // With amount 12.5 the text reads "¥ 12.5".
        holder.priceV.setText("¥ "+mPayments.getAmount());

        //根据状态设置文字颜色
        switch (mPayments.getStatus()){
            case "待确认":
                holder.statusV.setTextColor(Color.parseColor("#ff8921"));
                break;
            case "已确认":
                holder.statusV.setTextColor(Color.parseColor("#37bc49"));
                break;
            // Any other status gets the neutral colour; it must still be set, so a recycled row
            // does not keep an earlier colour.
            default:
                holder.statusV.setTextColor(Color.parseColor("#333333"));
                break;
        }

        return convertView;
    }

    class Holder{

        @BindView(R.id.pay_rcd_title_name) TextView numberV;
        @BindView(R.id.pay_rcd_title_status) TextView statusV;
        @BindView(R.id.pay_rcd_time) TextView timeV;
        @BindView(R.id.pay_rcd_price) TextView priceV;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
