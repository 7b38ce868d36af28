/*
 * Binds stock names as tab-like labels. The selected entry is drawn in a highlight colour with an
 * underline view sized to its text, and other entries are grey with the underline hidden. Each
 * label's tag holds its stock id.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;

import java.util.List;

import rs.dhb.manager.order.model.MOutStoreCartResult;

public class MStockNameAdapter extends BaseQuickAdapter<MOutStoreCartResult.DataBean.StockListBean, BaseViewHolder> {
    public MStockNameAdapter(@LayoutRes int layoutResId, @Nullable List<MOutStoreCartResult.DataBean.StockListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void convert(BaseViewHolder helper, MOutStoreCartResult.DataBean.StockListBean item) {
        final TextView name = helper.getView(R.id.name);
        final TextView line = helper.getView(R.id.line);
        name.setText(item.getStock_name());
        // The stock id is stored on the view so click handling can read it without the list data.
        name.setTag(item.getStock_id());
        if (item.isSelected()) {
            ViewGroup.LayoutParams lp = line.getLayoutParams();
            // Measuring with unspecified specs gives the text's natural width, which the underline
            // then matches.
            name.measure(0, 0);
            lp.width = name.getMeasuredWidth();
            line.setLayoutParams(lp);
            line.setVisibility(View.VISIBLE);
            name.setTextColor(Color.parseColor("#0067cb"));
        } else {
            line.setVisibility(View.GONE);
            name.setTextColor(Color.parseColor("#222222"));
        }
    }
}
