/*
 * Lists budget entries in a ListView, each row showing an optional group header, time, type,
 * method, a signed amount and a balance. Rows are reused through a Holder kept in the view tag,
 * and every field is rewritten on each call so nothing carries over from the previous entry. Taps
 * on a row's clickable area report the position and the entry's deposit id to the listener given
 * at construction.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.me.bean.BudgetListResult;

import java.util.List;

public class BudgetListAdapter extends BaseAdapter {

    private Context context;
    private List<BudgetListResult.BudgetList> items;
    private LayoutInflater inflater;

    private AdapterListener listener;

    /**
     * The listener must not be null, since the click handler calls it without a check.
     */
    public BudgetListAdapter(Context context, List<BudgetListResult.BudgetList> items,AdapterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BudgetListResult.BudgetList budget = items.get(position);
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.budget_list_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The header shows only on entries flagged by isShouldShow. Other rows hide it, so a
        // reused row drops a header it showed before.
        if (budget.isShouldShow()) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        holder.titleV.setText(budget.getCategoryTitle());
        holder.subTimeV.setText(budget.getShowTime());
        holder.typeV.setText(budget.getIncexp_id());
        holder.methodV.setText(budget.getType_id());

        // Amount type 0 shows the amount as is, in black. Type 1 shows it in black with a "+ "
        // prefix unless a plus already appears anywhere in it. Any other type keeps the default
        // color and adds "- " unless a minus is present. For type 2 and amount 50.00, the row
        // shows - 50.00 in #ff6645.
        int color = Color.parseColor("#ff6645");
        String amount = budget.getAmount();
        if (budget.getAmountType() == 0) {
            color = Color.parseColor("#000000");
        } else if (budget.getAmountType() == 1) {
            color = Color.parseColor("#000000");
            if (!budget.getAmount().contains("+")) {
                amount = "+ " + budget.getAmount();
            }
        } else {
            if (!budget.getAmount().contains("-")) {
                amount = "- " + budget.getAmount();
            }
        }
        holder.creatMoneyV.setTextColor(color);
        holder.creatMoneyV.setText(amount);

        holder.blanceV.setText(budget.getDeposit_balance());
        holder.layUseful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Passes no view and gives the deposit id as the extra value.
                 listener.adapterViewClicked(position,null,budget.getDeposit_id());
            }
        });
        return convertView;
    }

    class Holder {
        @BindView(R.id.budget_lv_title_layout)
        RelativeLayout titleLayout;
        @BindView(R.id.budget_lv_title)
        TextView titleV;
        @BindView(R.id.budget_lv_d_time)
        TextView subTimeV;
        @BindView(R.id.budget_lv_type)
        TextView typeV;
        @BindView(R.id.budget_lv_method)
        TextView methodV;
        @BindView(R.id.budget_lv_money1)
        TextView creatMoneyV;
        @BindView(R.id.budget_lv_money2)
        TextView blanceV;
        @BindView(R.id.budget_item_useful)
        ConstraintLayout layUseful;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
