/*
 * Lists price entries with option name, goods count and a set or unset label, and reports taps on
 * that label to an optional listener with the row position, the tapped view and the entry's price
 * id. Rows are reused through the Holder kept in the view tag.
 */
package rs.dhb.manager.adapter;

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

import java.util.List;

import rs.dhb.manager.goods.model.MModifyResult;

public class MDetailModifyOptionsAdapter extends BaseAdapter {

    private List<MModifyResult.MPriceData> items;
    /**
     * Optional and read at click time, so it may be set after rows are shown; while null, taps do
     * nothing.
     */
    private AdapterListener listener;

    public MDetailModifyOptionsAdapter(List<MModifyResult.MPriceData> items) {
        this.items = items;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        Holder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_area_price, null);
            holder = new Holder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (Holder) contentView.getTag();
        }

        final MModifyResult.MPriceData priceData = items.get(position);
        holder.optionsNameV.setText(priceData.getOption_name());
        holder.optionsNumV.setText(priceData.getOptions_goods_num());
        // Only flag "1" shows the yishezhi_lpq text; any other value shows weishezhi_sqx.
        if (priceData.getFlag().equals("1")) {
            holder.setV.setText(AppUtils.appContext.getString(R.string.yishezhi_lpq));
        } else {
            holder.setV.setText(AppUtils.appContext.getString(R.string.weishezhi_sqx));
        }
        // A new listener replaces the old one on every bind, so a reused row reports its current
        // position and price data.
        holder.setV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.adapterViewClicked(position, view, priceData.getPrice_id());
                }
            }
        });

        return contentView;
    }


    public class Holder {
        @BindView(R.id.op_name)
        TextView optionsNameV;
        @BindView(R.id.op_num)
        TextView optionsNumV;
        @BindView(R.id.op_set)
        TextView setV;

        /**
         * ButterKnife.bind runs the Holder's _ViewBinding class, filling the three fields.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
