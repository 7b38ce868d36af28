package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rs.ipc.R;
import com.rs.dhb.me.bean.AddressModel;

import java.util.List;

import k.m.a.a.a;
import k.m.a.a.c;

import rs.dhb.manager.common.addr.present.CommonAddrListPresent;

public class AddressListAdapter extends a {
    private List<AddressModel> addresses;
    private boolean showDefault = false;
    private CommonAddrListPresent presenter;
    private String source;

    public AddressListAdapter(Context context, int resourceId, List<AddressModel> data, String source, boolean showDefault) {
        super(context, resourceId, data);
        this.addresses = data;
        this.source = source;
        this.showDefault = showDefault;
        presenter = new CommonAddrListPresent(context);
    }

    @Override
    protected void b(c holder, Object obj, final int position) {
        final AddressModel addr = (AddressModel) obj;
        holder.x(R.id.id_item_common_addr_xm, addr.getContact());
        holder.x(R.id.id_item_common_addr_dhhm, addr.getPhone());
        holder.x(R.id.id_item_common_addr_gsmc, addr.getConsignee());
        holder.x(R.id.id_item_common_addr_lxdz, addr.getAddress() + " " + addr.getAddress_detail());
        holder.B(R.id.id_edit_address_ll, showDefault);

        ImageView drf = (ImageView) holder.e(R.id.iv_default);
        // Only "T" counts as default; any other value shows the unselected state.
        if (addr.getIs_default().equals("T")) {
            drf.setSelected(true);
        } else {
            drf.setSelected(false);
        }

        holder.o(R.id.iv_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDefault(addr);
            }
        });
        holder.o(R.id.tv_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDefault(addr);
            }
        });
        holder.o(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress(addr);
            }
        });
        holder.o(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit listener is optional; with none set, edit clicks do nothing.
                if (editListener != null) {
                    editListener.onEdit(position, addr);
                }
            }
        });
    }

    /**
     * Pressing the current default clears it, leaving no default; pressing another makes it the
     * only default.
     */
    private void toggleDefault(AddressModel addr) {
        boolean isDefault = addr.getIs_default().equals("T") ? false : true;
        // Every address is reset to "F" first, so at most one can end up "T".
        for (AddressModel a : getAddresses()) {
            a.setIs_default("F");
        }

        addr.setIs_default(isDefault ? "T" : "F");
        // The list is redrawn before the presenter call, so the change shows at once whatever the
        // request's outcome.
        notifyDataSetChanged();
        presenter.setDefaultAddress(addr, source, isDefault ? "T" : "F");
    }

    private void deleteAddress(AddressModel addr) {
        // The address leaves the shared list before the presenter is asked to delete it; the list
        // is the one passed to the constructor.
        getAddresses().remove(addr);
        notifyDataSetChanged();
        presenter.deleteAddress(addr, source);
    }

    private OnEditClickListener editListener;

    public void setEditListener(OnEditClickListener listener) {
        this.editListener = listener;
    }

    public interface OnEditClickListener {
        void onEdit(int position, AddressModel address);
    }

    public List<AddressModel> getAddresses() {
        return addresses;
    }
}
