/*
 * Fills a ListView of ranking rows from OrderCountInfo items. Each row shows a date, a value and a
 * third column whose content depends on the displayMode fixed at construction. Rows are recycled
 * through the H holder kept as the view's tag. Modes 100 and 400 put an up, down or neutral arrow
 * beside the change text, while modes 200 and 300 show a second figure with no icon.
 */
package rs.dhb.manager.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

import java.util.List;

import rs.dhb.manager.home.model.OrderCountResult;

public class MHomeRankingAdapter extends BaseAdapter {
    /**
     * Held by reference, and getCount and getView read it directly, so a caller that changes the
     * list must notify the adapter.
     */
    private List<OrderCountResult.OrderCountInfo> items;

    /**
     * Selects which figures each row shows: 100, 200, 300 or 400.
     */
    private int displayMode;


    public MHomeRankingAdapter(List<OrderCountResult.OrderCountInfo> items, int displayMode) {
        this.items = items;
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        // Inflates and binds only when there is no view to reuse; a reused view already carries
        // its H holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_home_rank, null);
            holder = new H(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }

        final OrderCountResult.OrderCountInfo item = items.get(position);
        holder.dateV.setText(item.getDate());
        // A mode other than 100, 200, 300 or 400 matches no case, so valueV and perV keep whatever
        // a reused row last showed.
        switch (displayMode) {
            case 100:
                holder.valueV.setText("¥" + item.getAmount());
                Drawable d = null;
                // The arrow is chosen by substring match against two localized strings, checked in
                // order, so text containing both gets the up arrow. Anything else gets the gg
                // drawable.
                if (item.getChange().contains(AppUtils.appContext.getString(R.string.shangsheng_k0e)))
                    d = parent.getContext().getResources().getDrawable(R.drawable.up);
                else if (item.getChange().contains(AppUtils.appContext.getString(R.string.xiajiang_wfa)))
                    d = parent.getContext().getResources().getDrawable(R.drawable.down);
                else {
                    d = parent.getContext().getResources().getDrawable(R.drawable.gg);
                }
                // 这一步必须要做,否则不会显示.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                // Leaves 10 pixels between the change text and the arrow placed on its right.
                holder.perV.setCompoundDrawablePadding(10);
                holder.perV.setCompoundDrawables(null, null, d, null);
                // Drops the first two characters of the change text, so "XX12%" is shown as "12%".
                // Text shorter than two characters throws.
                holder.perV.setText(item.getChange().substring(2));
                break;
            case 200:
                holder.valueV.setText(item.getOrderCnt());
                holder.perV.setText(item.getOrderUncnt());
                // Removes any compound drawable so this column shows plain text.
                holder.perV.setCompoundDrawables(null, null, null, null);
                break;
            case 300:
                holder.valueV.setText("¥" + item.getAmount());
                holder.perV.setText(item.getAmountUn());
                holder.perV.setCompoundDrawables(null, null, null, null);
                break;
            case 400:
                // Works like mode 100, except that the value column shows getCount instead of the
                // amount with a ¥ prefix.
                holder.valueV.setText(item.getCount());
                Drawable da = null;
                if (item.getChange().contains(AppUtils.appContext.getString(R.string.shangsheng_k0e)))
                    da = parent.getContext().getResources().getDrawable(R.drawable.up);
                else if (item.getChange().contains(AppUtils.appContext.getString(R.string.xiajiang_wfa)))
                    da = parent.getContext().getResources().getDrawable(R.drawable.down);
                else {
                    da = parent.getContext().getResources().getDrawable(R.drawable.gg);
                }
                // 这一步必须要做,否则不会显示.
                da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                holder.perV.setCompoundDrawablePadding(10);
                holder.perV.setCompoundDrawables(null, null, da, null);
                holder.perV.setText(item.getChange().substring(2));
                break;
        }
        return convertView;
    }

    public class H {
        @BindView(R.id.l_date)
        TextView dateV;
        @BindView(R.id.l_value)
        TextView valueV;
        @BindView(R.id.l_percent)
        TextView perV;

        public H(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
