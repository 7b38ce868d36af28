/*
 * Fills a RecyclerView grid with nine fixed cells, each a text label with an icon drawn above it.
 * Cell i pairs iconIds[i] with labels[i]. Labels are read once from the application context when
 * the adapter is built, while icons are loaded on every bind through the constructor's context.
 * Taps go from each GridHolder's own click listener to the optional ItemClickListener set with
 * setItemClickListener, which receives the holder's adapter position.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

public class MHomePopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Runs parallel to labels, so both arrays must keep the same length and order. getItemCount
     * uses labels.length, onBindViewHolder indexes both arrays, and the click filter treats
     * iconIds.length - 1 as the last cell.
     */
    private int[] iconIds = {
            R.drawable.jine, R.drawable.kehu_h, R.drawable.zijin, R.drawable.dingdanshu, R.drawable.dingdan, R.drawable.shangpin,
            R.drawable.diqu, R.drawable.yewuyuan, R.drawable.empty
    };
    /**
     * Resolved when the adapter is constructed, so AppUtils.appContext must already be set by
     * then. The trailing empty string pairs with R.drawable.empty to make the ninth cell.
     */
    private String[] labels = {
            AppUtils.appContext.getString(R.string.dingdanjine_c1j),
            AppUtils.appContext.getString(R.string.kehutongji_fcn),
            AppUtils.appContext.getString(R.string.zijintongji_blf),
            AppUtils.appContext.getString(R.string.dingdanshu_aq4),
            AppUtils.appContext.getString(R.string.kehupaiming_e7h),
            AppUtils.appContext.getString(R.string.shangpinpaiming_uhs),
            AppUtils.appContext.getString(R.string.diqupaiming_sny),
            AppUtils.appContext.getString(R.string.yewuyuan_qhe), ""
    };

    private Context context;
    private ItemClickListener itemClickListener;

    public MHomePopAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String title = labels[position];
        int drawableId = iconIds[position];
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        GridHolder itemHolder = (GridHolder) holder;
        itemHolder.titleView.setText(title);
        // The icon goes in the top slot, which places it above the label text.
        itemHolder.titleView.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        GridHolder tempHolder = new GridHolder(LayoutInflater.from(context).inflate(R.layout.item_mpop, null));
        return tempHolder;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class GridHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public GridHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the last cell is an empty placeholder and is not clickable
                    if (itemClickListener != null && getPosition() != iconIds.length - 1) {
                        // The position is read when the click happens, not when the holder was
                        // created, so a recycled holder reports its current cell.
                        itemClickListener.onItemClick(v, getPosition());
                    }
                }
            });
            // This id comes from com.lihang.R, not from the com.rs.ipc.R used for the layout.
            titleView = (TextView) itemView.findViewById(com.lihang.R.id.title);
        }
    }
}
