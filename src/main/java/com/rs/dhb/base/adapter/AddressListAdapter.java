/*
 * Binds a list of address records to rows and turns taps on a row into local list edits followed
 * by a presenter call. convert fills each row from one AddressModel and wires four click targets.
 * The two default controls go to toggleDefault, delete goes to deleteAddress, and edit is
 * forwarded to an optional OnEditClickListener. Both local edits change the addresses list and
 * redraw before asking the CommonAddrListPresent built in the constructor to sync, passing along
 * the source string given at construction.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rs.ipc.R;
import com.rs.dhb.me.bean.AddressModel;

import java.util.List;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import rs.dhb.manager.common.addr.present.CommonAddrListPresent;

public class AddressListAdapter extends CommonAdapter {
    private List<AddressModel> addresses;
    private boolean showDefault = false;
    private CommonAddrListPresent presenter;
    private String source;

    public AddressListAdapter(Context context, int resourceId, List<AddressModel> data, String source, boolean showDefault) {
        super(context, resourceId, data);
        // toggleDefault and deleteAddress read and change this list in place through getAddresses,
        // and notifyDataSetChanged then redraws from it.
        this.addresses = data;
        this.source = source;
        this.showDefault = showDefault;
        presenter = new CommonAddrListPresent(context);
    }

    @Override
    protected void convert(ViewHolder holder, Object obj, final int position) {
        final AddressModel addr = (AddressModel) obj;
        holder.setText(R.id.id_item_common_addr_xm, addr.getContact());
        holder.setText(R.id.id_item_common_addr_dhhm, addr.getPhone());
        holder.setText(R.id.id_item_common_addr_gsmc, addr.getConsignee());
        holder.setText(R.id.id_item_common_addr_lxdz, addr.getAddress() + " " + addr.getAddress_detail());
        // showDefault only decides whether the edit/default/delete strip is shown; the default
        // marker below is set either way.
        holder.setVisible(R.id.id_edit_address_ll, showDefault);

        ImageView drf = (ImageView) holder.getView(R.id.iv_default);
        // Only the exact value "T" marks the default; anything else shows as not default, and
        // getIs_default must not return null or equals throws.
        if (addr.getIs_default().equals("T")) {
            drf.setSelected(true);
        } else {
            drf.setSelected(false);
        }

        holder.setOnClickListener(R.id.iv_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDefault(addr);
            }
        });
        holder.setOnClickListener(R.id.tv_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDefault(addr);
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress(addr);
            }
        });
        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onEdit(position, addr);
                }
            }
        });
    }

    private void toggleDefault(AddressModel addr) {
        // Example: tapping the current default ("T") gives makeDefault false, so no address is
        // default after the loop; tapping a row holding "F" gives true, and that row becomes the
        // only "T".
        boolean makeDefault = addr.getIs_default().equals("T") ? false : true;
        // Every entry is cleared first, so at most one address is default when this method
        // returns.
        for (AddressModel a : getAddresses()) {
            a.setIs_default("F");
        }

        addr.setIs_default(makeDefault ? "T" : "F");
        notifyDataSetChanged();
        // The presenter is called only after the local flags and UI have already changed, and this
        // method does not check its result.
        presenter.setDefaultAddress(addr, source, makeDefault ? "T" : "F");
    }

    private void deleteAddress(AddressModel addr) {
        getAddresses().remove(addr);
        // The row disappears at once, before the presenter is asked to delete the address for this
        // source.
        notifyDataSetChanged();
        presenter.deleteAddress(addr, source);
    }

    /**
     * Stays null until setEditListener is called, and edit taps do nothing while it is null.
     */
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
