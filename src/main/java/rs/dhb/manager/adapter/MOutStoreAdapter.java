/*
 * Lists the shipment records of one order, one row per OrderDetailResult.OrderShipsList entry. The
 * constructor takes the order's ships list and may put a pending-goods row at index 0. getView
 * then fills each row through the ButterKnife-bound Holder, picking the visible sections and
 * buttons from the row's status string, the type value and the okHidden, extraShown and
 * cancelShown flags. Clicks are forwarded to one AdapterListener as adapterViewClicked(code, view,
 * payload), where code is either a row position or a fixed number naming the button.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.order.model.OrderDetailResult;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class MOutStoreAdapter extends BaseAdapter {
    /**
     * The order whose goods count and goods list drive the pending row and its clicks. It is read
     * again on every bind and click, not just in the constructor.
     */
    private OrderDetailResult.OrderShips order;
    private LayoutInflater inflater;
    /**
     * Rows in display order, never null after the constructor. Index 0 may be the synthetic
     * pending row.
     */
    private List<OrderDetailResult.OrderShipsList> shipsList;
    private AdapterListener callback;
    private Context context;
    /**
     * In the "待收货" and "待发货" cases, any value other than 0 or 1 takes the else branches, which
     * show both the cancel and update buttons.
     */
    private int type;//0  代表是发货， 1 代表是出库
    /**
     * Set from the constructor's finished argument. When true, getView hides okBtn after the
     * status switch, overriding the "待收货" case that shows it.
     */
    private boolean okHidden = false;
    /**
     * When true, each row shows the attachment area with a right arrow, and a click on it reports
     * code 400. When false, the area is GONE and the click is ignored.
     */
    private boolean extraShown;

    /**
     * Defaults to true, which makes getView show cancelBtn for every status except "已收货", after
     * the switch has already set it.
     */
    private boolean cancelShown = true;

    /**
     * Read only in getView, so a change appears once rows are bound again, for example after
     * notifyDataSetChanged().
     */
    public void setExtraShown(boolean extraShown) {
        this.extraShown = extraShown;
    }

    public void setCancelShown(boolean cancelShown) {
        this.cancelShown = cancelShown;
    }

    /**
     * @param order
     * @param callback
     * @param type     0  代表是发货， 1 代表是出库
     */
    public MOutStoreAdapter(Context mContext, OrderDetailResult.OrderShips order, AdapterListener callback, int type, boolean finished) {
        // order must be non-null, since its ships list and goods count are read below. finished is
        // stored as okHidden.
        this.context = mContext;
        this.order = order;
        this.callback = callback;
        this.okHidden = finished;
        this.type = type;
        shipsList = order.getShipslist();
        if (shipsList == null) {
            shipsList = new ArrayList<>();
        }
        // Short-circuiting keeps get(0) from running on an empty list. A list whose first entry
        // already has the R.string.daichuku_g3s status gets no second pending row. For example,
        // with two shipments of another status and goods count "3", there are three rows and the
        // pending one is at index 0.
        if (ListUtils.isNullOrEmpty(shipsList) ||
                !AppUtils.appContext.getString(R.string.daichuku_g3s).equals(shipsList.get(0).getStatus())) {
            // An empty goods count means no pending row; any other non-numeric text makes
            // Integer.parseInt throw. A null getGoodscount() is treated like an empty one.
            if (StringUtils.isEmpty(order.getGoodscount()) || Integer.parseInt(order.getGoodscount()) == 0) {
                //如果删成0了就什么也不显示
            } else {
                OrderDetailResult.OrderShipsList list = new OrderDetailResult.OrderShipsList();
                // The label joins three strings and picks the middle one by type:
                // R.string.fahuo_uzi for 0, and R.string.chuku_on7 for any other value.
                list.setShips_num(AppUtils.appContext.getString(R.string.dai_ahg)
                        + (type == 0 ? AppUtils.appContext.getString(R.string.fahuo_uzi) : AppUtils.appContext.getString(R.string.chuku_on7))
                        + AppUtils.appContext.getString(R.string.shangpin_ym5));
                list.setStatus(AppUtils.appContext.getString(R.string.daichuku_g3s));
                // A missing list was replaced above by an empty one, so shipsList is not null
                // here.
                shipsList.add(0, list);
            }

        }
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return shipsList.size();
    }

    @Override
    public Object getItem(int i) {
        return shipsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Holder holder; // View holder for reuse
        View view = null;
        // Fetched before the view is set up, so the listeners below capture this row's entry and
        // position.
        final OrderDetailResult.OrderShipsList list = shipsList.get(position);
        // A recycled row arrives with its Holder in the tag, so field lookups happen only once per
        // inflated view. Visibility set below must cover both outcomes, because the view carries
        // state from the row it showed before.
        if (convertView == null) {
            view = inflater.inflate(R.layout.m_out_store_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) convertView.getTag();
        }
        // Listeners are replaced on every bind, so each closure refers to the position and entry
        // of the row now shown.
        holder.clickedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the pending row only when there are pending goods, and passes the
                // goods list instead of a ships id. The callback reads position 0 as the pending
                // row, so a shipment there is reported as -1.
                if (position == 0 && !StringUtils.isEmpty(order.getGoodscount()) && !order.getGoodscount().equals("0")) {
                    callback.adapterViewClicked(position, view, order.getGoodslist());
                } else {
                    // Example: with goods count "0" and two shipments, tapping row 0 reports (-1,
                    // view, ships id of shipment 0).
                    callback.adapterViewClicked(position == 0 ? -1 : position, view, order.getShipslist().get(position).getShips_id());
                }
            }
        });
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0 && !StringUtils.isEmpty(order.getGoodscount()) && !order.getGoodscount().equals("0")) {
                    callback.adapterViewClicked(position, view, order.getGoodslist());
                } else {
                    callback.adapterViewClicked(position == 0 ? -1 : position, view, order.getShipslist().get(position).getShips_id());
                }
            }
        });
        holder.shipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed codes such as 200 stand in for the position so the callback can tell the
                // buttons apart. This one passes the whole row entry.
                callback.adapterViewClicked(200, view, list);
            }
        });
        holder.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // okBtn is made visible only in the "待收货" case with type other than 1, and
                // okHidden hides it again.
                callback.adapterViewClicked(301, view, list);
            }
        });

        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code depends on the row status: 100 for the R.string.daifahuo_niu status and
                // 101 for R.string.daishouhuo_mjk. Any other status makes the tap do nothing.
                if (AppUtils.appContext.getString(R.string.daifahuo_niu).equals(list.getStatus())) {
                    callback.adapterViewClicked(100, view, list.getShips_id());
                } else if (AppUtils.appContext.getString(R.string.daishouhuo_mjk).equals(list.getStatus())) {
                    callback.adapterViewClicked(101, view, list.getShips_id());
                }
            }
        });

        holder.updateInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.adapterViewClicked(300, view, list.getShips_id());
            }
        });
        holder.shipsNumV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
               // Copies the raw express number, even though the text shown is "/" when that number
               // is empty.
               StringUtils.copyToClipboard(context, list.getExpress_num());
               IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.fuzhichenggong_h4g));
                return true;
            }
        });

        holder.titleV.setText("  " + list.getShips_num());

        holder.statusV.setText(list.getStatus());

        // Never undone for this adapter, since type is fixed at construction, so recycled rows
        // keep it hidden too.
        if (type == 1) {
            holder.flUpdateInfoBtn.setVisibility(View.GONE);
        }
        // A null status throws NullPointerException here, as any switch on a String does. A status
        // matching none of the four literals changes no visibility, so the view keeps what its
        // previous binding set.
        switch (list.getStatus()) {
            case "待出库":
                holder.infoLayout.setVisibility(View.GONE);

                holder.shipsBtn.setVisibility(View.GONE);
                holder.okBtn.setVisibility(View.GONE);

                holder.updateInfoBtn.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);

                // INVISIBLE rather than GONE keeps the arrow's space, so the header layout does
                // not shift.
                if (StringUtils.isEmpty(order.getGoodscount()) || order.getGoodscount().equals("0")) {
                    // 商品数量为空或者为0
                    holder.arrowV.setVisibility(View.INVISIBLE);
                } else {
                    holder.arrowV.setVisibility(View.VISIBLE);
                }

                // At position 0 the row is only a header line with no button bar. At other
                // positions the bar shows, although this case hid its buttons; cancelBtn can still
                // come back through cancelShown.
                if (position == 0) {
                    holder.llBtnLayout.setVisibility(View.GONE);
                    holder.infoLayout.setVisibility(View.GONE);
                } else {
                    holder.llBtnLayout.setVisibility(View.VISIBLE);
                }
                // The status text is replaced by the goods count plus R.string.zhong_lui. A null
                // count is concatenated as "null".
                holder.statusV.setText(order.getGoodscount() + AppUtils.appContext.getString(R.string.zhong_lui));
                //统一设置显示图标
                Drawable drawable = context.getResources().getDrawable(R.drawable.wait);
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to the minimum size first. Without this the icon would have empty bounds and
                // would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleV.setCompoundDrawables(drawable, null, null, null);
                holder.titleV.setTextColor(context.getResources().getColor(R.color.manager_text_blue));
                break;
            case "待收货":
                holder.llBtnLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.VISIBLE);

                holder.okBtn.setVisibility(View.VISIBLE);

                // 根据类型判断显示内容
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.wlNameLayout.setVisibility(View.VISIBLE);
                holder.wlCodeLayout.setVisibility(View.VISIBLE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.shipsBtn.setVisibility(View.VISIBLE);

                // For type 1, the buttons just made visible are hidden again, leaving only
                // shipsBtn, which the express-number check below may also hide.
                if(type == 1){//出库
                    holder.okBtn.setVisibility(View.GONE);
                    holder.cancelBtn.setVisibility(View.GONE);
                    holder.updateInfoBtn.setVisibility(View.GONE);
                }else if(type == 0){//发货
                    holder.cancelBtn.setVisibility(View.VISIBLE);
                    holder.cancelBtn.setText(AppUtils.appContext.getString(R.string.quxiaofahuo_wog));
                    holder.updateInfoBtn.setVisibility(View.VISIBLE);
                }else{
                    holder.cancelBtn.setVisibility(View.VISIBLE);
                    holder.cancelBtn.setText(AppUtils.appContext.getString(R.string.quxiaofahuo_wog));
                    holder.updateInfoBtn.setVisibility(View.VISIBLE);
                }
                holder.sendTimeName.setText(AppUtils.appContext.getString(R.string.fahuoshijian_d49));
                holder.countV.setText(list.getGoods_count() + AppUtils.appContext.getString(R.string.zhong_lui));
                holder.sendTimeV.setText(list.getShips_date());

                if (StringUtils.isEmpty(list.getLogistics_name())) {
                    holder.shipsV.setText("/");
                } else {
                    holder.shipsV.setText(list.getLogistics_name());
                }
                // An empty express number shows "/" and hides shipsBtn, overriding the VISIBLE set
                // earlier in this case.
                if (StringUtils.isEmpty(list.getExpress_num())) {
                    holder.shipsNumV.setText("/");
                    holder.shipsBtn.setVisibility(View.GONE);
                } else {
                    holder.shipsNumV.setText(list.getExpress_num());
                    holder.shipsBtn.setVisibility(View.VISIBLE);
                }

                //统一设置显示图标
                drawable = context.getResources().getDrawable(R.drawable.ccrz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleV.setCompoundDrawables(drawable, null, null, null);
                holder.titleV.setTextColor(context.getResources().getColor(R.color.mng_long_btn_bl_bg));

                break;
            case "待发货":
                holder.llBtnLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.shipsBtn.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.GONE);

                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.wlNameLayout.setVisibility(View.GONE);
                holder.wlCodeLayout.setVisibility(View.GONE);
                holder.arrowV.setVisibility(View.VISIBLE);
                // This second setting wins over the VISIBLE a few lines up, so "待发货" rows never
                // show shipsBtn.
                holder.shipsBtn.setVisibility(View.GONE);
                holder.sendTimeV.setText(list.getShips_date());

                // 根据类型判断显示内容
                if(type == 1){//出库
                    holder.updateInfoBtn.setVisibility(View.GONE);
                    holder.cancelBtn.setVisibility(View.VISIBLE);
                    holder.cancelBtn.setText(AppUtils.appContext.getString(R.string.quxiaochuku_xsv));
                }else if(type == 0){//发货
                    holder.updateInfoBtn.setVisibility(View.VISIBLE);
                    holder.cancelBtn.setVisibility(View.GONE);
                }else{
                    holder.cancelBtn.setVisibility(View.VISIBLE);
                    holder.updateInfoBtn.setVisibility(View.VISIBLE);
                }

                holder.sendTimeName.setText(AppUtils.appContext.getString(R.string.chukushijian_z75));
                holder.countV.setText(list.getGoods_count() + AppUtils.appContext.getString(R.string.zhong_lui));

                //统一设置显示图标
                drawable = context.getResources().getDrawable(R.drawable.ccrz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleV.setCompoundDrawables(drawable, null, null, null);
                holder.titleV.setTextColor(context.getResources().getColor(R.color.mng_long_btn_bl_bg));
                break;
            case "已收货":
                holder.llBtnLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.okBtn.setVisibility(View.GONE);

                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.wlNameLayout.setVisibility(View.VISIBLE);
                holder.wlCodeLayout.setVisibility(View.VISIBLE);
                holder.arrowV.setVisibility(View.VISIBLE);
                holder.shipsBtn.setVisibility(View.VISIBLE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.updateInfoBtn.setVisibility(View.GONE);
                holder.sendTimeName.setText(AppUtils.appContext.getString(R.string.fahuoshijian_d49));

                holder.countV.setText(list.getGoods_count() + AppUtils.appContext.getString(R.string.zhong_lui));
                holder.sendTimeV.setText(list.getShips_date());

                if (StringUtils.isEmpty(list.getLogistics_name())) {
                    holder.shipsV.setText("/");
                } else {
                    holder.shipsV.setText(list.getLogistics_name());
                }

                if (StringUtils.isEmpty(list.getExpress_num())) {
                    holder.shipsNumV.setText("/");
                    holder.shipsBtn.setVisibility(View.GONE);
                } else {
                    holder.shipsNumV.setText(list.getExpress_num());
                    holder.shipsBtn.setVisibility(View.VISIBLE);
                }

                //统一设置显示图标
                drawable = context.getResources().getDrawable(R.drawable.ccrz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleV.setCompoundDrawables(drawable, null, null, null);
                holder.titleV.setTextColor(context.getResources().getColor(R.color.mng_long_btn_bl_bg));
                break;
        }

        // The divider is hidden only under the last row of a list with more than one row. For
        // example, with 3 rows position 2 loses it, while a single row at position 0 keeps it.
        if(position == shipsList.size() - 1 && position != 0){
            holder.layLine.setVisibility(View.GONE);
        }else{
            holder.layLine.setVisibility(View.VISIBLE);
        }

        // Applied after the switch so it overrides any case that showed okBtn.
        if (okHidden) {
            holder.okBtn.setVisibility(View.GONE);
        }

        if(extraShown){
            holder.extraLayout.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.extraCount.setCompoundDrawables(null, null, drawable, null);
        }else{
            holder.extraLayout.setVisibility(View.GONE);
            holder.extraCount.setCompoundDrawables(null, null, null, null);
        }

        // Overrides the switch's choice for cancelBtn. When true, the button shows for every
        // status but "已收货". When false, it is hidden for every type except 1, where the switch's
        // choice stays.
        if(cancelShown) {
            if("已收货".equals(list.getStatus())){
                holder.cancelBtn.setVisibility(View.GONE);
            }else {
                holder.cancelBtn.setVisibility(View.VISIBLE);
            }
        }else if(type != 1){
            holder.cancelBtn.setVisibility(View.GONE);
        }

        String attachCount = "无";
        if(!StringUtils.isEmpty(list.getShips_attachment_count())){
            attachCount = list.getShips_attachment_count();
        }
        holder.extraCount.setText(attachCount);

        // The flag is checked again inside the click, because this listener is set on every row
        // whatever the flag says.
        holder.extraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(extraShown) {
                    callback.adapterViewClicked(400, view, list);
                }
            }
        });

        return view;
    }

    class Holder {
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
        TextView shipsBtn;
        @BindView(R.id.out_st_btn_ok)
        Button okBtn;
        @BindView(R.id.confirm_received)
        Button updateInfoBtn;
        @BindView(R.id.cancel_out_st_btn)
        Button cancelBtn;
        @BindView(R.id.out_st_num_layout)
        RelativeLayout clickedLayout;
        @BindView(R.id.lay_line)
        RelativeLayout layLine;
        @BindView(R.id.out_st_num_aw)
        ImageView arrowV;
        @BindView(R.id.date_layout)
        RelativeLayout dateLayout;
        @BindView(R.id.wl_name_layout)
        RelativeLayout wlNameLayout;
        @BindView(R.id.wl_code_layout)
        RelativeLayout wlCodeLayout;
        @BindView(R.id.send_time_name)
        TextView sendTimeName;
        @BindView(R.id.fl_out_st_btn_update)
        FrameLayout flUpdateInfoBtn;
        @BindView(R.id.out_st_btn_layout)
        LinearLayout llBtnLayout;
        @BindView(R.id.extra_layout)
        RelativeLayout extraLayout;
        @BindView(R.id.extra_count)
        TextView extraCount;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
