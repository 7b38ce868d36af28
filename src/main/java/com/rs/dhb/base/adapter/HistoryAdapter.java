/*
 * Feeds an AdapterView with search history strings, one text row per entry. getView inflates a row
 * only when no recycled view is passed in and stores the row's Holder as that view's tag. When a
 * view is reused, it reads the Holder back, so only the text needs setting.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list reference is kept, not copied, so the count and rows follow the caller's
     * changes once the adapter is notified.
     */
    private List<String> historyList;


    public HistoryAdapter(Context context, List<String> historyList) {
        this.context= context;
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int i) {
        return historyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the string in it.
        return i;
    }

    @Override
    public View getView(int i, View converView, ViewGroup parent) {
        Holder holder;
        if (converView == null) {
            converView = LayoutInflater.from(context).inflate(R.layout.search_his_lv_layout, null);
            holder = new Holder(converView);
            // The tag lets a recycled row skip the ButterKnife lookup done in Holder's
            // constructor.
            converView.setTag(holder);
        } else {
            holder = (Holder) converView.getTag();
        }
        holder.history_tv. setText(historyList.get(i));
        return converView;
    }

    class Holder {
        @BindView(R.id.search_his_lv_tv)
        TextView history_tv;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
