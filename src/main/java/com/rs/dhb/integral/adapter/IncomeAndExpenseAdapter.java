/*
 * Renders point income and expense records as RecyclerView rows. Each row shows an icon chosen by
 * the record's type code, a signed, coloured amount, a title built from the type name and an
 * optional subtitle, and the record's time. The adapter reads a list it does not copy:
 * IncomeAndExpenseFragment keeps the same list, appends to it or clears it, and then notifies this
 * adapter.
 */
package com.rs.dhb.integral.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;

import java.util.List;

public class IncomeAndExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so any change the owning fragment makes to this list shows up on the next
     * bind.
     */
    private List<IncomeAndExpenseBean.DataBean.ListBean> items;

    public IncomeAndExpenseAdapter(List<IncomeAndExpenseBean.DataBean.ListBean> items) {
        this.items = items;
    }

    /**
     * Captured in onCreateViewHolder and read by onBindViewHolder for drawables and colours, so
     * binding depends on a holder having been created first.
     */
    private Context context;

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with no parent, so the root layout params from the XML are not applied to the
        // row.
        View view = View.inflate(context, R.layout.item_income_expense, null);
        mViewHolder holder = new mViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IncomeAndExpenseBean.DataBean.ListBean listBean = items.get(position);
        mViewHolder mh = (mViewHolder) holder;


        // A string switch, so a null type code throws a NullPointerException here. Unknown codes
        // take the default branch, which reuses the icon of code "1".
        switch (listBean.getIntegral_type()) {
            case "1"://下单成功
                mh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_xdcg));
                break;
            case "2"://退货退款
                mh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_thtk));
                break;
            case "3":
                mh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_sdzj));
                break;
            case "4":
                mh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_sdjs));
                break;
            case "5":
                mh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_zccg));
                break;
            case "6"://每日登陆
                mh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_mrdl));
                break;
            default://其他
                mh.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.integral_ic_xdcg));
                break;
        }

        mh.date.setText(listBean.getPay_time());
        // Only data_type "1" counts as income: amount "20" shows "+20" in orange2. Any other
        // value, including null, shows "-20" in blue1.
        if ("1".equals(listBean.getData_type())) {
            mh.integralPlus.setText("+" + listBean.getAmount());
            mh.integralPlus.setTextColor(context.getResources().getColor(R.color.orange2));
        } else {
            mh.integralPlus.setText("-" + listBean.getAmount());
            mh.integralPlus.setTextColor(context.getResources().getColor(R.color.blue1));
        }
        // An empty subtitle gives just the type name. Any other value, including null, is appended
        // in parentheses, e.g. "Login(bonus)".
        if ("".equals(listBean.getSubtitle())) {
            mh.content.setText(listBean.getIntegral_type_name());
        } else {
            mh.content.setText(listBean.getIntegral_type_name() + "(" + listBean.getSubtitle() + ")");
        }
    }


    /**
     * The four view fields are filled by ButterKnife.bind in the constructor and stay set for the
     * holder's lifetime.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ie_image)
        ImageView icon;
        @BindView(R.id.item_ie_integral_plus)
        TextView integralPlus;
        @BindView(R.id.item_ie_content)
        TextView content;
        @BindView(R.id.item_ie_date)
        TextView date;


        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
