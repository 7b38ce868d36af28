/*
 * Lists bank cards in a ListView, one row per card, filling in only the bank name. Rows are
 * inflated once and reused afterwards. The Holder kept in the row's tag means the views are looked
 * up by id only when the row is created.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.pay.model.BankCardResult;

import java.util.List;

public class BankCardListAdapter extends BaseAdapter {

    private Context context;

    private List<BankCardResult.BankCard> cards;

    private LayoutInflater inflater;

    public BankCardListAdapter(Context context, List<BankCardResult.BankCard> cards) {
        this.context = context;
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardResult.BankCard card = cards.get(position);
        Holder holder = null;
        if (convertView == null) {
            // A null root means the layout attributes on the row's own root element are not
            // applied at inflation.
            convertView = inflater.inflate(R.layout.bank_card_list_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The bank name is the only value written, so it is the only thing that changes when a
        // reused row shows another card.
        holder.bankName.setText(card.getBankName());

        return convertView;
    }


    class Holder {

        @BindView(R.id.bank_name)
        TextView bankName;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
