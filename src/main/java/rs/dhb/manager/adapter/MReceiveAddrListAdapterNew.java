/*
 * A ListView adapter for a caller-supplied list of CommonAddress entries. getView reuses or
 * inflates a row, builds one address line, marks the default address through the indicator's
 * selected state, and hides the divider on the last row. The indicator and the tvDefault view both
 * notify the AdapterListener and post an addressSubmit request that makes this address the
 * default. The delete view removes the entry locally, sets
 * ReceiveAddrListActivityNew.deleteInProgress, and posts a delete request. A tap on the row passes
 * the position and model to the listener.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import data.dhb.db.CommonAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MReceiveAddrListAdapterNew extends BaseAdapter {
    private Context                   context;
    private AdapterListener           listener;
    /**
     * The list reference is shared with the caller, so removals in the delete handler also change
     * the caller's list.
     */
    private List<CommonAddress> addresses;

    public MReceiveAddrListAdapterNew(Context context, List<CommonAddress> addrList, AdapterListener listener) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = LayoutInflater.from(context).inflate(R.layout.item_m_receive_addr_new, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommonAddress address = addresses.get(position);
        // Empty parts are left out. For example, address "A", detail "B" and consignee "C" give
        // "A,B(C)". With no detail and no consignee, the text is just "A".
        String dianpuMingcheng = "";
        if (!StringUtils.isEmpty(address.getAddress_detail())) {
            dianpuMingcheng = "," + address.getAddress_detail();
        }
        String shouhuoren = "";
        if (!StringUtils.isEmpty(address.getConsignee())) {
            shouhuoren = "(" + address.getConsignee() + ")";
        }
        holder.tvAddress.setText(address.getAddress() + dianpuMingcheng + shouhuoren);
        holder.tvName.setText(address.getContact());
        holder.tvPhone.setText(address.getPhone());

        // Only the exact string "T" marks the address as default. Any other value, including null,
        // clears the selection.
        if ("T".equals(address.getIs_default())) {
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
        }
        // With 4 addresses, only position 3 hides the divider.
        if (position==addresses.size()-1){
            holder.layLine.setVisibility(View.GONE);
        }else {
            holder.layLine.setVisibility(View.VISIBLE);
        }

        AppEnv.logD("ReceiveAdapter", String.valueOf(position));
        // The address id is stored on the delete view's tag.
        holder.tvDelete.setTag(address.getAddress_id());


        final ViewHolder itemHolder = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping an address that is already the default sends nothing. The tvDefault
                // handler below has no such check and always sends the request.
                if(itemHolder.checkBox.isSelected()){
                    return;
                }
                // The listener is told first, with the indicator view and 0. Then the request sets
                // is_default and update_default to T and delete_flag to F for this address id.
                listener.adapterViewClicked(position, itemHolder.checkBox, 0);
                Map<String, String> p2 = new HashMap<>();
                p2.put("skey", AppUtils.skey);
                p2.put("is_default", "T");
                p2.put("delete_flag", "F");
                p2.put("update_default", "T");
                p2.put("address_id",address.getAddress_id());
                Map<String, String> p = new HashMap<>();
                p.put("c", "DingHuo");
                p.put("a", "addressSubmit");
                p.put("val", JsonUtils.mapToJsonObjectString(p2));
                ZenviDexNet.doPostWithHandleError(context,C.BaseUrl,508, p);

            }
        });
        holder.tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.adapterViewClicked(position, itemHolder.checkBox, 0);
                Map<String, String> p2 = new HashMap<>();
                p2.put("skey", AppUtils.skey);
                p2.put("is_default", "T");
                p2.put("delete_flag", "F");
                p2.put("update_default", "T");
                p2.put("address_id",address.getAddress_id());
                Map<String, String> p = new HashMap<>();
                p.put("c", "DingHuo");
                p.put("a", "addressSubmit");
                p.put("val", JsonUtils.mapToJsonObjectString(p2));
                ZenviDexNet.doPostWithHandleError(context,C.BaseUrl,508, p);

            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler uses the position captured at bind time. The list is refreshed right
                // away, without waiting for the server.
                addresses.remove(position);
                notifyDataSetChanged();
                // This static flag on the activity is set before the delete request is posted.
                ReceiveAddrListActivityNew.deleteInProgress = true;
                Map<String, String> p2 = new HashMap<>();
                p2.put("skey", AppUtils.skey);
                p2.put("delete_flag", "T");
                p2.put("address_id",address.getAddress_id());
                Map<String, String> p = new HashMap<>();
                p.put("c", "DingHuo");
                p.put("a", "addressSubmit");
                p.put("val", JsonUtils.mapToJsonObjectString(p2));
                ZenviDexNet.doPostWithHandleError(context,C.BaseUrl,508, p);

            }
        });



        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A row tap passes the row's model as the third argument, where the default
                // handlers pass 0.
                listener.adapterViewClicked(position, null, address);
            }
        });

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        return vi;
    }

    /**
     * The fields are filled by ButterKnife.bind from the ids in the annotations.
     */
    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_default)
        ImageView checkBox;
        @BindView(R.id.tv_delete)
        TextView  tvDelete;
        @BindView(R.id.tv_edit)
        TextView  tvEdit;
        @BindView(R.id.tv_default)
        TextView  tvDefault;
        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.line)
        RelativeLayout layLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
