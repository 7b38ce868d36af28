/*
 * Lists return orders and reports taps to an AdapterListener as an action code plus the return's
 * id. getView sets up click listeners only when it inflates a new row. Those listeners read the
 * current item from the tag on returnNumV at click time, and the item is not captured. Every
 * getView call rebinds that tag, the texts and the action button. The button's label is chosen
 * from the status text, and the same label is what its listener compares to choose code 1 or 2.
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
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.returngoods.model.ReturnListResult;
import com.rs.dhb.view.SkinTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturenListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ReturnListResult.ReturnListItem> returnItems;
    private Map<String, String> textCache = new HashMap<>();
    /**
     * The listener receives code 0 for a row tap, and code 1 or 2 for a tap on the button.
     */
    private AdapterListener listener;

    public ReturenListAdapter(List<ReturnListResult.ReturnListItem> returnItems, Context context, AdapterListener listener) {
        this.returnItems = returnItems;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return returnItems.size();
    }

    @Override
    public Object getItem(int position) {
        return returnItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReturnListResult.ReturnListItem item = returnItems.get(position);
        Holder clickHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.return_ls_lv_layout, null);
            clickHolder = new Holder(convertView);
            // clickHolder is assigned in both branches, so it is not effectively final. The
            // anonymous listeners therefore capture this final copy instead.
            final Holder rowHolder = clickHolder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because the item is read from the tag at click time, a recycled row reports
                    // the item it currently shows.
                    ReturnListResult.ReturnListItem item = (ReturnListResult.ReturnListItem) rowHolder.returnNumV.getTag();
                    listener.adapterViewClicked(0, view, item.getReturns_id());
                }
            });

            clickHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReturnListResult.ReturnListItem item = (ReturnListResult.ReturnListItem) rowHolder.returnNumV.getTag();
                    // The button's label, set in getView below, decides the code. A label that
                    // matches neither string fires nothing.
                    if (AppUtils.appContext.getString(R.string.quxiaotuihuo_rmm).equals(rowHolder.btn.getText())) {
                        listener.adapterViewClicked(1, view, item.getReturns_id());
                    } else if (AppUtils.appContext.getString(R.string.querenfahuo_gp4).equals(rowHolder.btn.getText())) {
                        listener.adapterViewClicked(2, view, item.getReturns_id());
                    }

                }
            });

            convertView.setTag(clickHolder);
        } else clickHolder = (Holder) convertView.getTag();

        // The tag is refreshed on every call, because the listeners attached at inflation read it.
        clickHolder.returnNumV.setTag(item);
        clickHolder.returnNumV.setText(item.getReturns_num());
        clickHolder.statusV.setText(item.getStatus());
        // priceV is made visible on every call, because recycled rows keep their earlier
        // visibility.
        clickHolder.priceV.setVisibility(View.VISIBLE);
        clickHolder.priceV.setText(item.getDiscount_total());
        clickHolder.countV.setText(item.getReturns_details_count());
        clickHolder.timeV.setText(item.getCreate_date());

        // contains is called on the status, so a null status throws. The branches are checked in
        // order, so a status containing both substrings gets the first button.
        if (item.getStatus().contains(AppUtils.appContext.getString(R.string.shenhe_a76))) {
            clickHolder.btn.setVisibility(View.VISIBLE);
            clickHolder.btn.setText(AppUtils.appContext.getString(R.string.quxiaotuihuo_rmm));
            clickHolder.btn.setSkinTextColor(R.color.skin_logo);
            clickHolder.btn.bindSkinBackground("skin_stroke_rect",R.drawable.btn_round_logo3);
        } else if (item.getStatus().contains(AppUtils.appContext.getString(R.string.fahuo_uzi))) {
            clickHolder.btn.setVisibility(View.VISIBLE);
            clickHolder.btn.setText(AppUtils.appContext.getString(R.string.querenfahuo_gp4));
            clickHolder.btn.setTextColor(Color.parseColor("#ffffff"));
            clickHolder.btn.bindSkinBackground("corner_rect_bg",R.drawable.btn_rect_logo_bg);
        } else clickHolder.btn.setVisibility(View.GONE);

        return convertView;
    }


    /**
     * Its fields are filled by ReturenListAdapter$Holder_ViewBinding, and btn must be a
     * SkinTextView for the skin calls made in getView.
     */
    class Holder {
        @BindView(R.id.rt_ls_lv_order)
        TextView returnNumV;
        @BindView(R.id.rt_ls_lv_status)
        TextView statusV;
        @BindView(R.id.rt_ls_lv_price)
        TextView priceV;
        @BindView(R.id.rt_ls_lv_count)
        TextView countV;
        @BindView(R.id.rt_ls_lv_time)
        TextView timeV;
        @BindView(R.id.rt_ls_lv_pay)
        SkinTextView btn;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
