/*
 * Lists rebate control log entries in a ListView as a vertical timeline. getView reuses a cached
 * RebateLogHolder through the row's tag and fills in the operation, remark and date. It then
 * styles the row by position: the first entry gets the highlighted icon and color, and the last
 * one hides its trailing connector line. Row height is computed per row, either from the measured
 * operation and remark texts or as a fixed size when there is no remark.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.me.bean.RebateLogResult;
import com.rs.dhb.widget.measure.TextMeasureUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

/**
 * @Function: 返利控制日志适配器
 */
public class RebateLogAdapter extends BaseAdapter {

    /**
     * Stored by reference, and getCount, getItem and getView all read it directly. It must
     * therefore not be null, and changes to it only show after notifyDataSetChanged.
     */
    private List<RebateLogResult.DataBean> items;

    public RebateLogAdapter(List<RebateLogResult.DataBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay stable across data changes.
        return position;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class RebateLogHolder {

        TextView line1;
        TextView line3;
        ImageView flagIcon;
        TextView operationText;
        TextView reasonText;
        TextView timeText;
        RelativeLayout rootLayout;

        public RebateLogHolder(View view) {
            super();
            line1 = (TextView) view.findViewById(R.id.line1);
            line3 = (TextView) view.findViewById(R.id.line3);
            flagIcon = (ImageView) view.findViewById(R.id.img_flag);
            operationText = (TextView) view.findViewById(R.id.status);
            reasonText = (TextView) view.findViewById(R.id.reason);
            timeText = (TextView) view.findViewById(R.id.ctrl_time);
            rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RebateLogHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rebate_ctrl_log_layout, parent,
                    false);
            holder = new RebateLogHolder(convertView);
            // Stores the holder as the row's tag so that a recycled convertView can hand it back
            // in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (RebateLogHolder) convertView.getTag();
        }
        RebateLogResult.DataBean it = this.items.get(position);
        holder.operationText.setText(it.getOperation());
        holder.reasonText.setText(it.getRemark());
        holder.timeText.setText(it.getCreate_date());

        ImageView img = (ImageView) holder.flagIcon;
        // Both branches set every styled property (line visibility, line height, text color,
        // icon), because a recycled row may still carry the other branch's styling.
        if (position == 0) {
            holder.line1.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line1.getLayoutParams();
            params.height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_40_dip);
            holder.line1.setLayoutParams(params);
            holder.operationText.setTextColor(Color.parseColor("#ff6645"));
            img.setImageResource(R.drawable.log_done);
            int marginLeft = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_29_dip);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line1.getLayoutParams();
            params.height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_40_dip);
            holder.line1.setLayoutParams(params);
            holder.operationText.setTextColor(Color.parseColor("#000000"));
            img.setImageResource(R.drawable.log_undo);
            int marginLeft = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_19_dip);

        }
        // The cast requires rootLayout's params to be AbsListView.LayoutParams, which holds when
        // rootLayout is the inflated row root placed inside the list.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) holder.rootLayout.getLayoutParams();
        // With a remark, the height is three dimen_32_dip spacings plus both measured text
        // heights. For example, if dimen_32_dip is 32 px and the texts measure 40 and 60 px, the
        // height is 96 + 40 + 60 = 196 px.
        if (!StringUtils.isEmpty(it.getRemark())) {
            // 操作原因不为空时按文字计算高度,否则使用固定高度
            int height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_32_dip) * 3
                    + TextMeasureUtil.getTextHeight(holder.operationText, it.getOperation(),
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30_dip))
                    + TextMeasureUtil.getTextHeight(holder.reasonText, it.getRemark(),
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30_dip));
            params.height = height;
        } else {
            params.height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_100_dip);
        }
        holder.rootLayout.setLayoutParams(params);

        // 如果是最后一条数据,则特殊处理
        if (position == this.items.size() - 1) {
            // With a single entry, position 0 is also the last position, so that row gets both the
            // first-row styling and a hidden line3.
            holder.line3.setVisibility(View.GONE);
        } else {
            holder.line3.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
