/*
 * Lists orders saved in the local database, one row per MOrderLocalBean, and lets the user open or
 * delete each one. A row tap is passed to the AdapterListener with its position. The delete button
 * asks for confirmation, then removes the record through RxDataHelper while a loading dialog
 * shows, and on success drops the bean from the shared list and refreshes. Rows reuse a
 * ButterKnife Holder kept as the view's tag.
 */
package rs.dhb.manager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.utils.RxDataHelper;
import com.rs.dhb.view.DHBConfirmDialog;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.MOrderLocalBean;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class MLocalOrderListAdapter extends BaseAdapter {
    /**
     * If getSystemService throws, the exception is only printed and inflater stays null.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared with the caller: a successful delete removes the bean from this same list.
     */
    private List<MOrderLocalBean> beans;
    private AdapterListener listener;

    public MLocalOrderListAdapter(Context context, List<MOrderLocalBean> beans, AdapterListener listener) {
        this.context = context;
        this.beans = beans;
        this.listener = listener;
        try {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        final MOrderLocalBean bean = beans.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_m_local_order, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // item响应事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.adapterViewClicked(position, v, null);
            }});
        //从本地数据库删除
        holder.btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button only closes the dialog; the second starts the delete.
                new DHBConfirmDialog(context, 0, AppUtils.appContext.getString(R.string.quedingshan_wdv), AppUtils.appContext.getString(R.string.quxiao_yiv), AppUtils.appContext.getString(R.string.queding_mqj),
                        new DHBConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onFirstClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onSecondClick(Dialog dialog) {
                                // The loading dialog is closed in both onNext and onError,
                                // whichever the delete emits.
                                LoadingDialog.show(context,"");
                                RxDataHelper.deleteRecord(bean).subscribe(new EmptyObserver<Boolean>() {
                                    @Override
                                    public void onNext(@NonNull Boolean value) {
                                        LoadingDialog.dismiss();
                                        if (value) {
                                            IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.shanchuchenggong_g82));
                                            // Removes by the position captured at bind time.
                                            // notifyDataSetChanged then rebinds every row so later
                                            // rows pick up their shifted positions.
                                            beans.remove(position);
                                            MLocalOrderListAdapter.this.notifyDataSetChanged();
                                        }else
                                            IntentUtils.showToast(context,AppUtils.appContext.getString(R.string.shanchushibai_hfg));
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        LoadingDialog.dismiss();
                                        IntentUtils.showToast(context,AppUtils.appContext.getString(R.string.shanchushibai_hfg));
                                    }
                                });
                                // The confirm dialog closes as soon as the delete starts, without
                                // waiting for its result.
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        holder.orderNumV.setText(bean.getOrderName());
        holder.orderNumV.setTag(position);
        // Only a status exactly equal to the yitongbu_ksu string is colored text_black; every
        // other status, including null, gets text_money2.
        if(!AppUtils.appContext.getString(R.string.yitongbu_ksu).equals(bean.getStatus()))
            holder.status.setTextColor(CommonUtil.getColor(R.color.text_money2));
        else
            holder.status.setTextColor(CommonUtil.getColor(R.color.text_black));
        holder.status.setText(bean.getStatus());
        holder.name.setText(bean.getClientName());
        // Joins gong_djc, the goods count, zhongshangpin_yvv, then tuikuanjine_ern for a returned
        // order or dingdanjine_c1j otherwise, and finally "¥ " with the order price.
        holder.count.setText(AppUtils.appContext.getString(R.string.gong_djc) + bean.getOrderGoodsCount() + AppUtils.appContext.getString(R.string.zhongshangpin_yvv) + (bean.isReturn() ? AppUtils.appContext.getString(R.string.tuikuanjine_ern) : AppUtils.appContext.getString(R.string.dingdanjine_c1j)) + "¥ " + bean.getOrderPrice());
        //returntype
        if (bean.isReturn()) {
            // The tv_order_type background must be a GradientDrawable or the cast throws. Returned
            // orders get a #999999 fill and the tui_ld8 label; others get #fe8e76 and ding_cqj.
            GradientDrawable shape = (GradientDrawable) holder.tvOrderType.getBackground();
            holder.tvOrderType.setText(AppUtils.appContext.getString(R.string.tui_ld8));
            shape.setColor(Color.parseColor("#999999"));
        } else {
            GradientDrawable shape = (GradientDrawable) holder.tvOrderType.getBackground();
            holder.tvOrderType.setText(AppUtils.appContext.getString(R.string.ding_cqj));
            shape.setColor(Color.parseColor("#fe8e76"));
        }

        holder.time.setText(bean.getDate());

        return convertView;
    }

    class Holder {
        @BindView(R.id.order_lv_order)
        TextView orderNumV;
        @BindView(R.id.order_lv_status)
        TextView status;
        @BindView(R.id.order_lv_count)
        TextView count;
        @BindView(R.id.order_lv_time)
        TextView time;
        @BindView(R.id.order_lv_name)
        TextView name;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;

        @BindView(R.id.btn_delete)
        Button btDel;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
