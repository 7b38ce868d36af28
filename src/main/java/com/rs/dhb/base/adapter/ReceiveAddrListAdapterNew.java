/*
 * Shows the buyer's receiving addresses and handles the row actions. getView fills each row from
 * the shared list and attaches three handlers: make-default, delete and open/edit. Make-default
 * and delete build a small parameter map and pass it to submit, which wraps it as JSON and posts
 * it under request code 508. Make-default and open also report to the AdapterListener, and the
 * listener decides what happens on screen. Delete changes the list itself before the request is
 * sent.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The buyer's receiving addresses: default marker, delete, edit and row tap. It shares the
 * caller's list, so deletes change that list. Default and delete are sent as addressSubmit (508).
 */
public class ReceiveAddrListAdapterNew extends BaseAdapter {
    /**
     * Used to inflate rows and as the context of the network call in submit.
     */
    private Context context;
    private AdapterListener listener;
    /**
     * This is the caller's list, not a copy, so a removal made here also changes it.
     */
    private List<AddressModel> addresses;

    public ReceiveAddrListAdapterNew(Context context, List<AddressModel> addrList, AdapterListener listener) {
        this.context = context;
        this.listener = listener;
        addresses = addrList;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Mutates the given map by adding skey, serialises it into the single "val" field, and posts
     * it with c=DingHuo and a=addressSubmit. Request code 508 identifies the reply for whoever
     * handles it.
     */
    private void submit(Map<String, String> p2) {
        p2.put("skey", AppUtils.skey);
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "addressSubmit");
        p.put("val", JsonUtils.mapToJsonObjectString(p2));
        ZenviDexNet.doPostWithHandleError(context, C.BaseUrl, 508, p);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates with a null parent only when there is no recycled row, so a reused row keeps
        // its old listeners until they are replaced below.
        View vi = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_m_receive_addr_new, null);
        final AddressModel address = addresses.get(position);
        // Detail and consignee are added only when non-empty. For example, address "A", detail "B"
        // and consignee "C" show as "A,B(C)", while an empty detail gives "A(C)".
        String detail = StringUtils.isEmpty(address.getAddress_detail()) ? "" : "," + address.getAddress_detail();
        String consignee = StringUtils.isEmpty(address.getConsignee()) ? "" : "(" + address.getConsignee() + ")";
        ((TextView) vi.findViewById(R.id.tv_address)).setText(address.getAddress() + detail + consignee);
        ((TextView) vi.findViewById(R.id.tv_name)).setText(address.getContact());
        ((TextView) vi.findViewById(R.id.tv_phone)).setText(address.getPhone());
        final ImageView checkBox = vi.findViewById(R.id.iv_default);
        // Only the exact value "T" marks the row as default. Any other value, including null,
        // leaves it unselected.
        checkBox.setSelected("T".equals(address.getIs_default()));
        // Hides the divider under the last row. With 3 addresses, only position 2 has it hidden.
        vi.findViewById(R.id.line).setVisibility(position == addresses.size() - 1 ? View.GONE : View.VISIBLE);
        View.OnClickListener makeDefault = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the address that is already default sends nothing.
                if (checkBox.isSelected()) return;
                // The listener gets the checkbox view and 0. Any change to the marker on screen is
                // left to the listener.
                listener.adapterViewClicked(position, checkBox, 0);
                Map<String, String> p2 = new HashMap<>();
                p2.put("is_default", "T");
                p2.put("delete_flag", "F");
                p2.put("update_default", "T");
                p2.put("address_id", address.getAddress_id());
                // Asks the server to make this address the default and sends it as not deleted.
                submit(p2);
            }
        };
        checkBox.setOnClickListener(makeDefault);
        // The label and the checkbox share one handler, so either tap has the same effect.
        vi.findViewById(R.id.tv_default).setOnClickListener(makeDefault);
        vi.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the row from the shared list and redraws before the request is sent, so
                // the row is gone even if the server call fails.
                addresses.remove(position);
                notifyDataSetChanged();
                // Sets a static flag on the list screen; it is set before the request is posted.
                ReceiveAddrListActivityNew.deleteInProgress = true;
                Map<String, String> p2 = new HashMap<>();
                p2.put("delete_flag", "T");
                p2.put("address_id", address.getAddress_id());
                submit(p2);
            }
        });
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null view and the AddressModel itself tell the listener this is an open/edit
                // tap, not a default change.
                listener.adapterViewClicked(position, null, address);
            }
        };
        vi.setOnClickListener(open);
        // The edit label and a tap anywhere on the row run the same handler.
        vi.findViewById(R.id.tv_edit).setOnClickListener(open);
        return vi;
    }
}
