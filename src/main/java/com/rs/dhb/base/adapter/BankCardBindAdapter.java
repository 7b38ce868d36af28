/*
 * Shows bank cards in a ListView, each row with a check icon, the bank name and a masked card
 * number, and marks the selected card. Rows are reused through a Holder kept in the view tag. The
 * mark comes from each card's own selected flag, so changing the flags only shows once the rows
 * are drawn again.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.pay.model.BankCardResult;

import java.util.List;

public class BankCardBindAdapter extends BaseAdapter {

    private Context context;

    private List<BankCardResult.BankCard> cards;

    private LayoutInflater inflater;

    public BankCardBindAdapter(Context context, List<BankCardResult.BankCard> cards) {
        this.context = context;
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the first four and last four characters and replaces the rest with stars. It adds a
     * space before the star at index 4 and before the star at index length minus 5. For
     * 1234567890123456, max is 11, so indices 4 to 11 become stars and the result is 1234 *******
     * *3456. Numbers of eight characters or fewer come back unchanged, and a null number throws.
     */
    private static String maskCardNo(String cardNoStr) {
        if (cardNoStr.length() > 8) {
            int interval = 4;
            int max = cardNoStr.length() - interval - 1;

            StringBuilder str = new StringBuilder();

            for (int i = 0; i < cardNoStr.length(); i++) {
                char c = cardNoStr.charAt(i);
                if (i < interval || i > max) {
                    str.append(c);
                } else {
                    if (i == interval || i == max) {
                        str.append(" ");
                    }
                    str.append("*");
                }
            }
            return str.toString();
        } else {
            return cardNoStr;
        }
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
            convertView = inflater.inflate(R.layout.bank_card_bind_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.bankName.setText(card.getBankName());
        holder.bankCardNum.setText(maskCardNo(card.getCardNo()));

        // Both branches set the icon state and the background, so a reused row never keeps the
        // highlight of the card it showed before.
        if (card.isSelected()) {
            holder.bankCheckImg.setSelected(true);
            holder.rootLayout.setBackgroundResource(R.color.new_normal_bgcolor);
        } else {
            holder.bankCheckImg.setSelected(false);
            holder.rootLayout.setBackgroundResource(R.color.white);
        }

        return convertView;
    }


    class Holder {
        @BindView(R.id.bank_check_img)
        ImageView bankCheckImg;
        @BindView(R.id.bank_name)
        TextView bankName;
        @BindView(R.id.bank_card_num)
        TextView bankCardNum;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
