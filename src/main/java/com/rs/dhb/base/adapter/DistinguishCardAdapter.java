/*
 * List adapter for bank cards, showing bank and owner, the card number, a delete icon and a status
 * label. Rows are recycled through a CardViewHolder kept in the row's tag. A tap on delete hands
 * the position and the card bean to the AdapterListener. setCards and removeCard change the
 * backing list and then refresh the view.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.pay.model.DistinguishCardListResult;

import java.util.ArrayList;
import java.util.List;

public class DistinguishCardAdapter extends BaseAdapter {
    /**
     * Holds the list passed to the constructor, not a copy; setCards and removeCard change it in
     * place, so the caller's list changes too.
     */
    private List<DistinguishCardListResult.DataBean.ListBean> cards;
    private AdapterListener clickListener;


    /**
     * Only these two status values show a label.
     */
    private final static String STATUS_WAIT_REVIEW = "WAIT_REVIEW";
    private final static String STATUS_OPENED ="OPENED";

    public DistinguishCardAdapter(List<DistinguishCardListResult.DataBean.ListBean> cards) {

        this.cards = cards;
    }

    public void setCards(List<DistinguishCardListResult.DataBean.ListBean> cards) {
        // The existing list is cleared rather than replaced, so any outside reference to it is
        // emptied and refilled as well.
        if (this.cards!=null){
            this.cards.clear();
        }else {
            this.cards = new ArrayList<DistinguishCardListResult.DataBean.ListBean>();
        }
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    public void removeCard(int position) {
        // Negative positions are ignored, but a position past the end makes List.remove throw. The
        // view is refreshed either way.
        if (this.cards!=null && position>=0) {
            this.cards.remove(position);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(AdapterListener adapterListener) {
        this.clickListener = adapterListener;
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
        // Ids are row positions, so they shift when a card is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        // A recycled row already carries its holder in the tag, so views are looked up only when a
        // row is first inflated.
        if (convertView!=null) {
            holder = (CardViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distinguish_card_layout, parent, false);
            holder = new CardViewHolder(convertView);
            convertView.setTag(holder);
        }
        final DistinguishCardListResult.DataBean.ListBean cardBean = cards.get(position);
        holder.nameV.setText(cardBean.getBank_name() + "—" + cardBean.getCard_owner());
        holder.cardNumberV.setText(cardBean.getCard_no());

        // The listener is reset on each bind, so it reports this row's position and card, not
        // those of the row the view was recycled from.
        holder.deleteV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null) {
                    clickListener.adapterViewClicked(position,v,cardBean);
                }
            }
        });
        // 标记银行卡到底是什么状态的
        String status = cardBean.getStatus();
        // Any other status hides the label, so a recycled row does not keep the previous
        // card's label. A null status throws.
        if (status.equals(STATUS_OPENED)){
            holder.id_card_state_tv.setVisibility(View.VISIBLE);
            holder.id_card_state_tv.setText(parent.getResources().getString(R.string.string_bind_card_ok));
            holder.id_card_state_tv.setTextColor(Color.parseColor("#FF999999"));
        }else if (status.equals(STATUS_WAIT_REVIEW)){
            holder.id_card_state_tv.setVisibility(View.VISIBLE);
            holder.id_card_state_tv.setText(parent.getResources().getString(R.string.string_bind_card));
            holder.id_card_state_tv.setTextColor(Color.parseColor("#FFFF6645"));
        }else {
            holder.id_card_state_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class CardViewHolder {
        @BindView(R.id.nameV)
        TextView nameV;

        @BindView(R.id.cardNumberV)
        TextView cardNumberV;

        @BindView(R.id.deleteV)
        ImageView deleteV;

        @BindView(R.id.id_card_state_tv)
        TextView id_card_state_tv;

        /**
         * 这里是用butterknife绑定数据
         * @param layout
         */
        public CardViewHolder(View layout) {
            ButterKnife.bind(this, layout);
        }

    }
}
