/*
 * Lists filter options with a check icon each and tracks which are chosen, in single- or
 * multi-select mode set through setMultiSelect. Each option's selected flag lives on the option
 * object itself, and selectedItems mirrors it: bind adds options that are already flagged, and
 * clicks add or remove them. After each click the listener receives the clicked position and the
 * selected list, and every row is rebound to show the new state.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.shoppingcar.model.ConditionResult;

import java.util.ArrayList;
import java.util.List;

public class WorkSideSlipAdapter extends RecyclerView.Adapter<WorkSideSlipAdapter.Holder> {

    private List<ConditionResult.DataBean.TypeBean> items;
    private AdapterListener listener;
    /**
     * Shared by all holders and handed to the listener as the same list object, so the listener
     * sees later changes to it.
     */
    private List<ConditionResult.DataBean.TypeBean> selectedItems = new ArrayList<>();
    private boolean multiSelect;  //判断单选多选

    public WorkSideSlipAdapter(List<ConditionResult.DataBean.TypeBean> items) {
        this.items = items;
    }

    /**
     * @return 返回格式化title字符串
     */
    private String formatTitle(String code, String title) {
        // Code "-1" shows the title alone; otherwise code and title are joined by four spaces, so
        // code "A01" and title "Red" give "A01    Red".
        if ("-1".equals(code)) {
            return title;
        }
        return code + "    " + title;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ConditionResult.DataBean.TypeBean item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, parent, false);
        return new Holder(view);
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;

    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView selectIcon;

        public Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(com.lihang.R.id.title);
            selectIcon = (ImageView) itemView.findViewById(R.id.select);
        }

        public void bind(ConditionResult.DataBean.TypeBean typeBean, int position) {
            // The same icon is set on every row; only its selected state, set below, tells chosen
            // and unchosen rows apart.
            selectIcon.setImageResource(R.drawable.check_btn);
            if (typeBean.isSelected()) {
                this.title.setTextColor(Color.parseColor("#ff6645"));
                this.selectIcon.setSelected(true);
                // rebinding must not add the same item twice
                if (!selectedItems.contains(typeBean)) {
                    selectedItems.add(typeBean);
                }
            } else {
                this.title.setTextColor(Color.parseColor("#1f1f1f"));
                this.selectIcon.setSelected(false);
            }
            this.title.setText(formatTitle(typeBean.getCode(), typeBean.getName()));

            this.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiSelect) {
                        // Multi-select toggles the clicked option alone and leaves the others as
                        // they are.
                        if (typeBean.isSelected()) {
                            typeBean.setSelected(false);
                            selectedItems.remove(typeBean);
                        } else {
                            typeBean.setSelected(true);
                            selectedItems.add(typeBean);
                        }
                    } else {
                        // Single-select unflags every previously chosen option and clears the
                        // list, so only the clicked option stays selected, even when it was
                        // already selected before the click.
                        for (ConditionResult.DataBean.TypeBean tb : selectedItems) {
                            tb.setSelected(false);
                        }
                        selectedItems.clear();
                        typeBean.setSelected(true);
                        selectedItems.add(typeBean);
                    }
                    if (listener != null) {
                        listener.valueChange(position, selectedItems);
                    }
                    // All rows are rebound because in single-select mode other rows' flags may
                    // have changed, and their colors and icons must follow.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
