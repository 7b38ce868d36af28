/*
 * Lists offline payment accounts, one row per entry, showing the account name, the bank name and
 * the account number. Each row is inflated once and then reused through the Holder stored in its
 * tag. The entry whose default flag is "T" is drawn selected, with the selected background and a
 * visible check image. Every other row gets the normal background and a hidden check image that
 * keeps its space.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.pay.model.OfflineMethodResult;

import java.util.List;

public class OfflinePayAccountAdapter extends BaseAdapter {

    /**
     * Backing list, whose size gives the row count.
     */
    private List<OfflineMethodResult.OfflineMethods> offlineMethods;
    private Context context;


    public OfflinePayAccountAdapter(Context context, List<OfflineMethodResult.OfflineMethods> offlineMethods) {
        this.context = context;
        this.offlineMethods = offlineMethods;
    }

    @Override
    public int getCount() {
        return offlineMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return offlineMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        OfflineMethodResult.OfflineMethods bean = offlineMethods.get(position);
        if (convertView == null) {
            // Inflated without a parent view, so the root layout parameters from the layout file
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_pay_acct_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // Both branches set the selection, the background and the check image, so a recycled row
        // never keeps the look of the item it showed before.
        if ("T".equals(bean.getIs_default())) {
            holder.checkV.setSelected(true);
            convertView.setBackgroundResource(R.drawable.bg_account_bank_selected);
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_account_bank_normal);
            holder.checkV.setSelected(false);
            holder.ivSelect.setVisibility(View.INVISIBLE);
        }

        // bankV shows the account name, and nameV shows the bank name.
        holder.bankV.setText(bean.getAccount_name());
        holder.nameV.setText(bean.getBank_name());
        holder.bankNumV.setText(bean.getAccount_number());


        return convertView;
    }

    class Holder {
        @BindView(R.id.ofl_pay_act_lv_check)
        LinearLayout checkV;
        @BindView(R.id.ofl_pay_act_lv_bank)
        TextView bankV;
        @BindView(R.id.ofl_pay_act_lv_name)
        TextView nameV;
        @BindView(R.id.ofl_pay_act_lv_num)
        TextView bankNumV;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
