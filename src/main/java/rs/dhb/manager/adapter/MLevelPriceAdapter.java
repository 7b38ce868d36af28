/*
 * Shows one list row per customer type in a BaseQuickAdapter list: the type's name, its percent,
 * and whether a tier retail price exists for it. Holder binds its three views with ButterKnife,
 * and convert fills them for each item.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;

import java.util.List;

import rs.dhb.manager.goods.model.CustomTypeResult;

/**
 * 管理分级零售价列表项
 */

public class MLevelPriceAdapter extends BaseQuickAdapter<CustomTypeResult.CustomType, MLevelPriceAdapter.Holder> {


    /**
     * layoutResId must contain the agent_level, percent and stage_price_status views, or Holder's
     * binding fails.
     */
    public MLevelPriceAdapter(int layoutResId, @Nullable List<CustomTypeResult.CustomType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(Holder holder, CustomTypeResult.CustomType item) {
        holder.agentName.setText(item.getType_name());
        holder.percent.setText(item.getType_percent());
        // Only null counts as not set, so an empty price string is still shown as set.
        if (item.getType_price() != null) {//如果有等级零售价设置,显示已设置
            holder.status.setText("已设置");
        } else {//否则显示未设置
            holder.status.setText("未设置");
        }
    }

    public class Holder extends BaseViewHolder {
        @BindView(R.id.agent_level)
        TextView agentName;
        @BindView(R.id.percent)
        TextView percent;
        @BindView(R.id.stage_price_status)
        TextView status;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
