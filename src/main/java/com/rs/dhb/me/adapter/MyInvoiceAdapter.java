/*
 * Shows a list of invoice entries in a RecyclerView and reports taps back through one listener as
 * an action code plus the row's position. Each bound row shows the title and taxpayer number,
 * marks whether the entry is the default, and wires four click targets: the default button, edit,
 * delete and the whole row. The Context captured when a row is created is reused during binding to
 * look up the default-label strings. The list passed to the constructor is the data source for
 * both item count and binding.
 */
package com.rs.dhb.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.me.bean.MyInvoiceResult;

import java.util.List;

public class MyInvoiceAdapter extends RecyclerView.Adapter<MyInvoiceAdapter.mViewHolder> {

    // Action 1. 设置默认发票  2. 编辑发票  3. 删除发票  4. 整条item
    public static final int ACTION_DEFAULT = 1, ACTION_EDIT = 2, ACTION_DELETE = 3, ACTION_ITEM = 4;

    /**
     * Taken from the parent in onCreateViewHolder; onBindViewHolder relies on it for string
     * lookups, which works because RecyclerView creates a holder before binding it.
     */
    private Context context;
    private List<MyInvoiceResult.DataBean.ListBean> invoices;
    /**
     * Null until setListener is called; clicks that happen while it is null are dropped.
     */
    private OnItemActionListener listener;
    // "manager" hides the edit/delete area
    private String userType;

    /**
     * The list reference is kept as given, so later changes to it are what getItemCount and
     * onBindViewHolder see; RecyclerView still needs a notify call to redraw.
     */
    public MyInvoiceAdapter(List<MyInvoiceResult.DataBean.ListBean> invoices, String userType) {
        this.invoices = invoices;
        this.userType = userType;
    }

    public interface OnItemActionListener {
        void onItemAction(int action, int position);
    }

    @androidx.annotation.NonNull
    @Override
    public mViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_invoice, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, int position) {
        MyInvoiceResult.DataBean.ListBean bean = invoices.get(position);
        holder.name.setText(bean.getInvoice_title());
        holder.number.setText(bean.getTaxpayer_number());

        // userType is fixed for the adapter's lifetime, so every row gets the same decision.
        if ("manager".equals(userType)) {
            holder.editLayout.setVisibility(View.GONE);
        }

        // Only the string "1" marks the default entry; any other value, including null, takes the
        // else branch. Both branches set all three views, so a recycled holder never keeps the
        // previous row's default state.
        if ("1".equals(bean.getInvoice_default())) {
            holder.defaultIcon.setVisibility(View.VISIBLE);
            holder.defaultSelect.setSelected(true);
            holder.defaultLabel.setText(context.getString(R.string.my_default_invoice));
        } else {
            holder.defaultIcon.setVisibility(View.GONE);
            holder.defaultSelect.setSelected(false);
            holder.defaultLabel.setText(context.getString(R.string.my_default_invoice_select));
        }

        // Listeners are attached on every bind and read the position at click time, so a row that
        // moved since binding reports its current position; during removal that can be
        // RecyclerView.NO_POSITION (-1), passed on unchanged.
        holder.defaultSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_DEFAULT, holder.getAdapterPosition());
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_EDIT, holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_DELETE, holder.getAdapterPosition());
                }
            }
        });

        // rootView is the whole inflated row, so a tap anywhere outside the other buttons reports
        // ACTION_ITEM.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_ITEM, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Click handlers read the field at click time, so a new or null listener takes effect on the
     * next tap without rebinding.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so every row shares a single view type and layout.
        return super.getItemViewType(position);
    }

    /**
     * Keeps the inflated root as rootView and fills the annotated fields through ButterKnife.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.item_invoice_name)
        TextView name;
        @BindView(R.id.item_invoice_number)
        TextView number;
        @BindView(R.id.item_invoice_default_icon)
        TextView defaultIcon;
        @BindView(R.id.item_invoice_default_select)
        ImageButton defaultSelect;
        @BindView(R.id.item_invoice_default_label)
        TextView defaultLabel;
        @BindView(R.id.item_invoice_edit)
        TextView edit;
        @BindView(R.id.item_invoice_delete)
        TextView delete;
        @BindView(R.id.item_invoice_edit_layout)
        RelativeLayout editLayout;

        public mViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Binding happens in the constructor so all fields are set before onBindViewHolder
            // first touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
