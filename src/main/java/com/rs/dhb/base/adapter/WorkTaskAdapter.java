/*
 * Fills rows with work and task numbers from WorkTaskResult list items through BaseQuickAdapter's
 * convert callback. Taps on the work number view are forwarded to a registered AdapterListener.
 */
package com.rs.dhb.base.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.shoppingcar.model.WorkTaskResult;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

/**
 * 工作号/任务号适配器
 */
public class WorkTaskAdapter extends BaseQuickAdapter<WorkTaskResult.DataBean.ListBean, BaseViewHolder> {

    private AdapterListener clickListener;

    public WorkTaskAdapter(int layoutResId, @Nullable List<WorkTaskResult.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkTaskResult.DataBean.ListBean item) {
        holder.setText(R.id.work_no, item.getJob_no());
        // The selected state is taken from the item on every bind, so a recycled view does not
        // keep the previous item's selection.
        holder.getView(R.id.work_no).setSelected(item.isSelected());
        holder.setText(R.id.task_no, item.getJob_task_no());
        holder.setText(R.id.task_name, item.getJob_task_name());
        holder.getView(R.id.work_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap flips the view's selected state. If a listener is set, it then receives
                // the current layout position, the tapped view and true.
                holder.getView(R.id.work_no).setSelected(!holder.getView(R.id.work_no).isSelected());
                if (null != clickListener) {
                    clickListener.adapterViewClicked(holder.getLayoutPosition(), v, true);
                }
            }
        });
        // The bill name view is shown only when a bill name is present, and its text is prefixed
        // with a label.
        if (StringUtils.isEmpty(item.getBill_name())) {
            holder.setVisible(R.id.bill_name, false);
        } else {
            holder.setVisible(R.id.bill_name, true);
            holder.setText(R.id.bill_name, "开票客户名称：" + item.getBill_name());
        }
    }

    /**
     * 工作号点击事件
     */
    public void setClickListener(AdapterListener clickListener) {
        this.clickListener = clickListener;
    }
}
