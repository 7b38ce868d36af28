/*
 * Adapter for the rows of a side-slip choice list. It reads and writes the selected flag on the
 * SideSlipBean items themselves, so the caller's list always shows the current choice. A click
 * changes the flags, redraws every row and reports the clicked position together with the selected
 * beans in list order.
 */
package rs.dhb.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.callback.AdapterListener;
import com.rs.ipc.R;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.goods.model.SideSlipBean;

/** Rows of a side-slip choice list; a tap checks the row (or toggles it when multi-select) and reports the checked rows. */
public class MSideSlipAdapter extends RecyclerView.Adapter<MSideSlipAdapter.Holder> {
    private final List<SideSlipBean> items;
    private boolean multiSelect;
    private AdapterListener listener;

    public MSideSlipAdapter(List<SideSlipBean> items) {
        // Null becomes an empty list; otherwise the caller's list is kept, and its beans are
        // changed in place.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.nameTv);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_select_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        SideSlipBean item = items.get(position);
        h.name.setText(item.getName());
        h.name.setChecked(item.isSelected());
        h.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row was bound; it is
            // negative while the row is being removed, and then the click is ignored.
            int pos = h.getAdapterPosition();
            if (pos < 0) return;
            SideSlipBean clicked = items.get(pos);
            if (multiSelect) {
                clicked.setSelected(!clicked.isSelected());
            } else {
                // Single mode leaves exactly the clicked bean selected, so a second tap on it
                // keeps it selected.
                for (SideSlipBean b : items) b.setSelected(b == clicked);
            }
            notifyDataSetChanged();
            // The selected beans are gathered after the change and in list order; with nothing
            // selected the listener gets an empty list.
            List<SideSlipBean> selected = new ArrayList<>();
            for (SideSlipBean b : items) if (b.isSelected()) selected.add(b);
            if (listener != null) listener.valueChange(pos, selected);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
