/*
 * Shows tag choices as toggleable text views. Each toggle is written back into its TagsBean as "T"
 * or "F", so the list passed in always holds the current selection.
 */
package rs.dhb.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;

import java.util.List;

import rs.dhb.manager.goods.model.MAddGoodsResult;

public class MGoodsTagAdapter extends RecyclerView.Adapter<MGoodsTagAdapter.TagHolder> {

    private List<MAddGoodsResult.DataBean.TagsBean> tags;

    public MGoodsTagAdapter(List<MAddGoodsResult.DataBean.TagsBean> tags) {

        this.tags = tags;
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {

        final MAddGoodsResult.DataBean.TagsBean tag = tags.get(position);

        // Only "T" counts as selected; "F", null or any other value shows as unselected.
        if ("T".equals(tag.getIs_selected())) {
            holder.tagView.setSelected(true);
        } else {
            holder.tagView.setSelected(false);
        }

        holder.tagView.setText(tag.getTags_name());

        // Each tag view carries its tag id as its view tag.
        holder.tagView.setTag(tag.getTags_id());
        holder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new state is written back at once, so a row bound again after scrolling
                // shows the same selection.
                v.setSelected(!v.isSelected());

                tag.setIs_selected(v.isSelected() ? "T" : "F");

            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }


    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root's layout parameters from the item layout are not
        // applied against the RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_layout,null,false);

        return new TagHolder(view);
    }

    public class TagHolder extends  RecyclerView.ViewHolder{

        TextView tagView;

        public TagHolder(View itemView) {
            super(itemView);

            tagView= (TextView) itemView.findViewById(R.id.tag);

        }
    }
}
