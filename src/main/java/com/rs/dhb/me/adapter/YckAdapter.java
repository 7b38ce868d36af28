/*
 * Fills each row of a quick-adapter list with a sub-client's name and balance, taken from
 * YckListResult.DataBean entries.
 */
package com.rs.dhb.me.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.me.bean.YckListResult;

import java.util.List;

public class YckAdapter extends BaseQuickAdapter<YckListResult.DataBean, BaseViewHolder> {


    /**
     * The row layout passed in must contain views with ids name and value, which convert writes
     * into.
     */
    public YckAdapter(int layoutResId, @Nullable List<YckListResult.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YckListResult.DataBean item) {
        helper.setText(R.id.name, item.getSub_client_name());
        helper.setText(R.id.value, item.getSub_client_balance());
    }
}
