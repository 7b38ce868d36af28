/*
 * Shows ranking entries in a list: each row gets its 1-based place, name, amount after a ¥ sign, a
 * change label with an icon chosen from that label, and highlight colors when isShow is true.
 * rankType picks the row layout at inflation and whether the image is shown; rows are reused
 * through the RankHolder kept in the view tag.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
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
import com.zenvidex.dhbplugin.view.CircleImageView;

import java.util.List;

import rs.dhb.manager.home.model.RankResult;

public class MClientRankAdapter extends BaseAdapter {

    private List<RankResult.RankInfo> items;
    /**
     * 1 inflates list_m_client_rank2 and hides the image; 2 also hides it; any other value uses
     * list_m_client_rank and shows it.
     */
    private int rankType;

    public MClientRankAdapter(List<RankResult.RankInfo> items, int rankType) {
        this.items = items;
        this.rankType = rankType;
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
    public View getView(int position, View contentView, ViewGroup parent) {
        RankHolder holder = null;
        if (contentView == null) {
            if (rankType == 1) {
                contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_client_rank2, null);
            } else {
                contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_client_rank, null);
            }
            holder = new RankHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (RankHolder) contentView.getTag();
        }

        RankResult.RankInfo info = items.get(position);
        // Place is position + 1, so the first entry shows 1.
        holder.numV.setText(String.valueOf(position + 1));
        holder.nameV.setText(info.getValue_name());
        holder.valueV.setText("¥" + info.getAmount());
        Drawable drawable;
        // The change text is matched against two string resources in turn; the first match picks
        // up, the second down, and no match picks gg.
        if (info.getChange().contains(AppUtils.appContext.getString(R.string.shangsheng_k0e))) {
            drawable = parent.getContext().getResources().getDrawable(R.drawable.up);
        } else if (info.getChange().contains(AppUtils.appContext.getString(R.string.xiajiang_wfa))) {
            drawable = parent.getContext().getResources().getDrawable(R.drawable.down);
        } else {
            drawable = parent.getContext().getResources().getDrawable(R.drawable.gg);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.rankV.setCompoundDrawablePadding(10);
        holder.rankV.setCompoundDrawables(drawable, null, null, null);
        // The first two characters of the change text are dropped; text shorter than two throws
        // StringIndexOutOfBoundsException.
        holder.rankV.setText(info.getChange().substring(2));

        // Colors are reset on every bind so a reused row does not keep the highlight; isShow gives
        // place, name and change the same color as the value.
        int n = Color.parseColor("#666666");
        int v = Color.parseColor("#333333");
        if (info.isShow()) {
            n = Color.parseColor("#ff6e00");
            v = Color.parseColor("#ff6e00");
        }
        holder.numV.setTextColor(n);
        holder.nameV.setTextColor(n);
        holder.valueV.setTextColor(v);
        holder.rankV.setTextColor(n);
        if (rankType == 2 || rankType == 1) {
            holder.imgV.setVisibility(View.GONE);
        } else {
            holder.imgV.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    public class RankHolder {
        @BindView(R.id.l_num)
        TextView numV;
        @BindView(R.id.l_name)
        TextView nameV;
        @BindView(R.id.l_value)
        TextView valueV;
        @BindView(R.id.l_rank)
        TextView rankV;
        @BindView(R.id.l_img)
        CircleImageView imgV;

        public RankHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
