/*
 * Shows a list of gift entries, one list_c_gift_layout row per entry, with the goods name, option
 * text and display count. Rows are recycled: the first inflation of a row creates a Holder, which
 * binds its views once and is kept in the view's tag.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.sale.model.GiftResult;

import java.util.List;

public class CartSaleAdapter extends BaseAdapter
{
  /**
   * Held by reference as passed in; getCount and getView read it on every call.
   */
  private List<GiftResult.GiftList> gifts;

  public CartSaleAdapter (List<GiftResult.GiftList> gifts){
    this.gifts = gifts;
  }

  @Override
  public int getCount() {
    return gifts.size();
  }

  @Override
  public Object getItem(int i) {
    return gifts.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position serves as the id, so an id stays with an entry only while the list order stays
    // the same.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    Holder holder;
    if (view == null) {
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_c_gift_layout, null);
      holder = new Holder(view);
      view.setTag(holder);
    } else {
      // A recycled view already carries its Holder, so scrolling repeats no view lookups.
      holder = (Holder)view.getTag();
    }
    GiftResult.GiftList gift = gifts.get(i);
    holder.titleV.setText(gift.getGoods_name());
    holder.optionsV.setText(gift.getOptions_str());
    holder.countV.setText(gift.getShow_number());

    return view;
  }

  public class Holder {
    @BindView(value=R.id.name)
    TextView titleV;
    @BindView(value=R.id.options)
    TextView optionsV;
    @BindView(value=R.id.count)
    TextView countV;

    public Holder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
