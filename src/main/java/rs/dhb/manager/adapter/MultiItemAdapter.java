/*
 * Shows a list of SKU attribute options in a RecyclerView, with the last position drawn as an add
 * button instead of an option. getItemViewType picks the view type from the position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills option rows from the
 * shared items list. Clicks on either row type go to the AdapterListener set through setListener,
 * with an option's id read back from the row's tag.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;

import java.util.List;

import rs.dhb.manager.goods.model.MOptionsResult;

/**
 * @ClassName: MultiItemAdapter
 * @Description: 商品属性SKU
 */
public class MultiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference; its last element occupies the footer slot and is never drawn as an
     * option.
     */
    private List<MOptionsResult.MOptionsMultiItem> items;
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder, so the
     * two must differ.
     */
    private int normalType = 1;
    private int footerType = 2;
    private AdapterListener listener;

    public MultiItemAdapter(List<MOptionsResult.MOptionsMultiItem> items) {
        this.items = items;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with three items, positions 0 and 1 are options and
        // position 2 is the add button, so a one-item list shows only the button and an empty list
        // shows nothing.
        if (position == items.size() - 1) {
            return footerType;
        } else {
            return normalType;
        }
    }

    public class MultiHolder extends RecyclerView.ViewHolder {

        TextView lineView;
        TextView multiName;
        TextView selectText;
        RelativeLayout rootLayout;

        public MultiHolder(View itemView) {
            super(itemView);
            selectText = (TextView) itemView.findViewById(R.id.select_text);
            multiName = (TextView) itemView.findViewById(R.id.multi_name);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
            lineView = (TextView) itemView.findViewById(R.id.line);
        }

    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        ImageButton addButton;

        public FooterHolder(View itemView) {
            super(itemView);
            addButton = (ImageButton) itemView.findViewById(R.id.add_btn);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MultiHolder) {
            MultiHolder holders = (MultiHolder) holder;
            MOptionsResult.MOptionsMultiItem item = items.get(position);
            holders.multiName.setText(item.getMulti_name());
            // The id stored as the tag is what the click handler passes to the listener as its
            // third argument.
            holders.rootLayout.setTag(item.getMulti_id());
            // Selected rows get a white background, the select marker and no divider; unselected
            // rows get the reverse on a light grey background.
            if (item.isSelected()) {
                holders.selectText.setVisibility(View.VISIBLE);
                holders.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                holders.lineView.setVisibility(View.GONE);
            } else {
                holders.selectText.setVisibility(View.GONE);
                holders.rootLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
                holders.lineView.setVisibility(View.VISIBLE);
            }
            holders.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is captured when the row is bound, so the listener receives the
                    // position from this row's last bind.
                    listener.adapterViewClicked(position,v,v.getTag());
                }
            });

        } else if (holder instanceof FooterHolder) {
            FooterHolder holders = (FooterHolder) holder;
            holders.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        // The footer sends a null tag, which lets a listener tell the add button
                        // apart from an option row.
                        listener.adapterViewClicked(position,v,null);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            MultiHolder multiHolder = new MultiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_item_layout, parent, false));
            return multiHolder;
        } else if (viewType == footerType) {
            FooterHolder footerHolder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_item_footer_layout, parent, false));
            return footerHolder;
        }
        // Reached only for a view type other than the two codes above.
        return null;
    }
}
