/*
 * Lists an order's shipments as rows of a ListView, with an optional leading row for goods that
 * have not yet left the warehouse. The constructor takes the shipment list from the order's ship
 * data and inserts that leading row when the goods count is non-zero. getView reuses rows through
 * a Holder kept in the view tag and picks which parts to show from each row's status text. It also
 * wires clicks that call back through AdapterListener with either a position or a fixed code, plus
 * a payload. The set…Enabled flags are read while binding, so they affect rows drawn after the
 * call.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.utils.AppConfigHelper;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.List;

public class OutStoreAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Supplies the goods count, the pending goods list and the shipment ids sent by header clicks.
     * It is read again on every bind and every click, not only in the constructor.
     */
    private OrderDetailResult.OrderShips orderShips;
    /**
     * Rows to display, indexed by list position. Index 0 may hold the synthetic pending row added
     * by the constructor.
     */
    private List<OrderDetailResult.OrderShipsList> shipsList;
    private AdapterListener listener;
    private boolean footerEnabled;
    private boolean extraEnabled;
    private boolean cannotCancelShips;

    public OutStoreAdapter(Context context, OrderDetailResult.OrderShips orderShips,AdapterListener listener) {
        this.context = context;
        this.orderShips = orderShips;
        this.listener = listener;
        // The adapter keeps the list object returned by getShipslist and inserts into it below.
        // That list must therefore be non-null and must support add at index 0.
        shipsList = orderShips.getShipslist();
        // Leading row for goods still waiting to leave the warehouse
        if (!orderShips.getGoodscount().equals("")&&Integer.parseInt(orderShips.getGoodscount())!=0){
            // Only a count that parses to a non-zero int adds the row. With "3" the row is
            // inserted and getCount becomes the number of shipments plus one; "0" adds nothing. A
            // null count throws at equals, and a non-numeric count throws at parseInt.
            OrderDetailResult.OrderShipsList shipsList = new OrderDetailResult.OrderShipsList();
            // Only the number and the status are set on this row, both taken from string
            // resources. getView's status switch decides how the row is drawn.
            shipsList.setShips_num(AppUtils.appContext.getString(R.string.daichuku_p1h));
            shipsList.setStatus(AppUtils.appContext.getString(R.string.daichuku_g3s));
            this.shipsList.add(0,shipsList);
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Controls the attachment row on every row. The attachment click handler also checks this flag
     * when tapped, so turning it off stops attachment clicks even on rows already drawn.
     */
    public void setExtraEnabled(boolean extraEnabled) {
        this.extraEnabled = extraEnabled;
    }

    /** Whether the supplier forbids cancelling shipments; the rows offer no cancel action. */
    public void setCannotCancelShips(boolean cannotCancelShips) {
        this.cannotCancelShips = cannotCancelShips;
    }

    @Override
    public int getCount() {
        return shipsList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setFooterEnabled(boolean footerEnabled){
        this.footerEnabled = footerEnabled;
    }

    @Override
    public Object getItem(int i) {
        return shipsList.get(i);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // Captured, along with position, by the listeners created below. Those listeners are
        // replaced on every bind, so a reused row never reports an item it showed earlier.
        final OrderDetailResult.OrderShipsList list = shipsList.get(position);
        // A new row is inflated only when no old view is passed in. Its Holder rides on the view
        // tag so that later binds skip the id lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.out_store_lv_layout,null);
            holder = new Holder(view);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        holder.clickedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the pending-goods row only when there are pending goods; its
                // payload is the goods list rather than a shipment id.
                if (position == 0 && !StringUtils.isEmpty(orderShips.getGoodscount()) && !orderShips.getGoodscount().equals("0")) {
                    // Only reached when there are pending goods to open.
                    if (!StringUtils.isEmpty(orderShips.getGoodscount()) && !orderShips.getGoodscount().equals("0")){
                        // The payload is the order's whole pending goods list, not a single row
                        // item.
                        listener.adapterViewClicked(position,v,orderShips.getGoodslist());
                    }
                }else{
                    // The id comes from orderShips' own list, read at the same position as this
                    // row. The listener reads position 0 as the pending row, so a shipment there
                    // is reported as -1.
                    listener.adapterViewClicked(position == 0 ? -1 : position,v,orderShips.getShipslist().get(position).getShips_id());
                }

            }
        });
        // Reports the same values as the header click. With no pending goods, tapping the first
        // shipment reports -1 and tapping the third reports 2, each with that shipment's id. With
        // pending goods, tapping the first row sends the goods list.
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the header click, position 0 is the pending row only when there are
                // pending goods; infoLayout is hidden for that row anyway.
                if (position == 0 && !StringUtils.isEmpty(orderShips.getGoodscount()) && !orderShips.getGoodscount().equals("0")) {
                    listener.adapterViewClicked(position,v,orderShips.getGoodslist());
                }else{
                    listener.adapterViewClicked(position == 0 ? -1 : position,v,orderShips.getShipslist().get(position).getShips_id());
                }
            }
        });
        // The logistics button sends the fixed code 200 in place of a position, with the whole row
        // item as payload. okBtn below does the same with 300, and the attachment row with 400.
        holder.shipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.adapterViewClicked(200,v,list);
            }
        });
        holder.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.adapterViewClicked(300,v,list);
            }
        });
        // A long press copies the tracking number and confirms with a toast. It returns true even
        // when there is nothing to copy, so the press is always treated as handled.
        holder.shipsNumV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!StringUtils.isEmpty(list.getExpress_num())){
                    StringUtils.copyToClipboard(context,list.getExpress_num());
                    IntentUtils.showToast(context,AppUtils.appContext.getString(R.string.fuzhichenggong_h4g));
                }
                return true;
            }
        });
        // Every row, the synthetic one included, first takes its title from ships_num and its
        // status text from getStatus. The pending-out case below replaces that status text.
        holder.titleV.setText("  "+list.getShips_num());
        holder.statusV.setText(list.getStatus());
        // Matches the status text exactly, and there is no default branch. A status other than
        // these four leaves the visibilities and title icon from whatever the reused view last
        // showed. A null status throws here.
        switch (list.getStatus()) {
            case "待出库":
                // Pending-out row: only the header shows. The arrow appears only when the goods
                // count is non-empty and not "0". The status becomes the order's goods count
                // followed by a unit string.
                holder.infoLayout.setVisibility(View.GONE);
                holder.shipsBtn.setVisibility(View.GONE);
                holder.okBtn.setVisibility(View.GONE);
                holder.btnLayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(orderShips.getGoodscount()) && !orderShips.getGoodscount().equals("0")){
                    holder.arrowV.setVisibility(View.VISIBLE);
                }else{
                    holder.arrowV.setVisibility(View.INVISIBLE);
                }
                holder.statusV.setText(orderShips.getGoodscount()+ AppUtils.appContext.getString(R.string.zhong_lui));
                Drawable drawable3 = context.getResources().getDrawable(R.drawable.dcksp);
                // setCompoundDrawables draws a drawable only within bounds set beforehand. Here
                // the bounds are the drawable's own minimum size.
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                holder.titleV.setCompoundDrawables(drawable3,null,null,null);
                break;
            case "待发货":
                // Awaiting shipment: the goods count shows, but the shipping details block and the
                // buttons stay hidden.
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.shipsBtn.setVisibility(View.GONE);
                holder.okBtn.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.GONE);
                holder.btnLayout.setVisibility(View.GONE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.countV.setText(list.getGoods_count()+AppUtils.appContext.getString(R.string.zhong_lui));
                Drawable drawable = context.getResources().getDrawable(R.drawable.ccrz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleV.setCompoundDrawables(drawable,null,null,null);
                break;
            case "待收货":
                // Awaiting receipt: the shipping details and the confirm button show. A missing
                // carrier or tracking number shows "/", and a missing tracking number also hides
                // the logistics button.
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.btnLayout.setVisibility(View.VISIBLE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.countV.setText(list.getGoods_count()+AppUtils.appContext.getString(R.string.zhong_lui));
                holder.sendTimeV.setText(list.getShips_date());
                if (StringUtils.isEmpty(list.getLogistics_name())){
                    holder.shipsV.setText("/");
                }else{
                    holder.shipsV.setText(list.getLogistics_name());
                }
                if (StringUtils.isEmpty(list.getExpress_num())){
                    holder.shipsNumV.setText("/");
                    holder.shipsBtn.setVisibility(View.GONE);
                }else{
                    holder.shipsNumV.setText(list.getExpress_num());
                    holder.shipsBtn.setVisibility(View.VISIBLE);
                }
                Drawable drawable2 = context.getResources().getDrawable(R.drawable.ccrz);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                holder.titleV.setCompoundDrawables(drawable2,null,null,null);
                break;
            case "已收货":
                // Received: like awaiting receipt, but without the confirm button. Here the whole
                // button bar also hides when there is no tracking number.
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.countV.setText(list.getGoods_count()+AppUtils.appContext.getString(R.string.zhong_lui));
                holder.sendTimeV.setText(list.getShips_date());
                if (StringUtils.isEmpty(list.getLogistics_name())){
                    holder.shipsV.setText("/");
                }else{
                    holder.shipsV.setText(list.getLogistics_name());
                }
                if (StringUtils.isEmpty(list.getExpress_num())){
                    holder.shipsNumV.setText("/");
                    holder.shipsBtn.setVisibility(View.GONE);
                    holder.btnLayout.setVisibility(View.GONE);
                }else{
                    holder.shipsNumV.setText(list.getExpress_num());
                    holder.shipsBtn.setVisibility(View.VISIBLE);
                    holder.btnLayout.setVisibility(View.VISIBLE);
                }
                Drawable drawable4 = context.getResources().getDrawable(R.drawable.ccrz);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                holder.titleV.setCompoundDrawables(drawable4,null,null,null);
                break;
        }

        // The divider line is hidden only under the last row.
        if (position == shipsList.size()-1){
            holder.layLine.setVisibility(View.GONE);
        }else{
            holder.layLine.setVisibility(View.VISIBLE);
        }

        // Collaborator info is hidden only when the app config asks for it and the row's
        // collaborator id is neither empty nor "0". Otherwise the type and name are shown, even
        // when they are empty.
        if (AppConfigHelper.isCollaboratorOrderHidden() && (!TextUtils.isEmpty(list.getCollaborator_id()) && !list.getCollaborator_id().equals("0"))){
            holder.shopRl.setVisibility(View.GONE);
        }else {
            holder.shopRl.setVisibility(View.VISIBLE);
            holder.name1.setText(list.getCollaborator_type());
            holder.name2.setText(list.getCollaborator_name());
        }

        // Both branches set visibility and the right-hand drawable explicitly, so a reused row
        // does not keep the other state.
        if (extraEnabled){
            holder.extraLayout.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.extraCount.setCompoundDrawables(null,null,drawable,null);
        }else {
            holder.extraLayout.setVisibility(View.GONE);
            holder.extraCount.setCompoundDrawables(null,null,null,null);
        }
        // An empty attachment count shows this fixed placeholder text instead.
        String extraCountText = "无";
        if (!StringUtils.isEmpty(list.getShips_attachment_count())) {
            extraCountText = list.getShips_attachment_count();
        }
        holder.extraCount.setText(extraCountText);
        holder.extraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's current flag at click time, not the value it had at bind
                // time.
                if (extraEnabled) {
                    listener.adapterViewClicked(400,v,list);
                }
            }
        });

        return view;
    }

    /**
     * Holds the row's widgets. ButterKnife.bind in the constructor fills every field or throws, so
     * all fields are non-null once a Holder exists.
     */
    class Holder{
        @BindView(R.id.out_st_num)
        TextView titleV;
        @BindView(R.id.out_st_num_status)
        TextView statusV;
        @BindView(R.id.out_st_record_layout)
        LinearLayout infoLayout;
        @BindView(R.id.out_st_record_price)
        TextView countV;
        @BindView(R.id.out_st_st_time)
        TextView outTimeV;
        @BindView(R.id.out_st_sd_time)
        TextView sendTimeV;
        @BindView(R.id.out_st_ships_name)
        TextView shipsV;
        @BindView(R.id.out_st_ships_num)
        TextView shipsNumV;
        @BindView(R.id.out_st_btn_wl)
        Button shipsBtn;
        @BindView(R.id.out_st_btn_ok)
        Button okBtn;
        @BindView(R.id.out_st_btn_layout)
        RelativeLayout btnLayout;
        @BindView(R.id.out_st_sd_layout2)
        LinearLayout layout2;
        @BindView(R.id.out_st_num_layout)
        RelativeLayout clickedLayout;
        @BindView(R.id.lay_line)
        RelativeLayout layLine;
        @BindView(R.id.out_st_num_aw)
        ImageView arrowV;
        @BindView(R.id.shop_name)
        TextView name1;
        @BindView(R.id.shop_name2)
        TextView name2;
        @BindView(R.id.shop_rl)
        View shopRl;
        @BindView(R.id.extra_layout)
        RelativeLayout extraLayout;
        @BindView(R.id.extra_count)
        TextView extraCount;
        public Holder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
