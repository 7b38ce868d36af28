/*
 * A ListView adapter that shows a caller-supplied list of MOrderAddressModel receive addresses.
 * getView inflates a row or reuses one, fills in the contact, phone and address, and sets the
 * delete, edit and divider views from the adapter's flags. Tapping the delete circle slides that
 * row aside and reveals its delete button. openDeleteView and openItemLayout track the single open
 * row, so closeOpenItem can shut it before another action runs. The delete button removes the
 * entry from the list, refreshes the list, and posts an addressSubmit request with delete_flag T.
 * A tap on the row reports the position and model to the AdapterListener.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.model.MOrderAddressModel;

public class MReceiveAddrListAdapter extends BaseAdapter {
    private Context                   context;
    private AdapterListener           listener;
    /**
     * The adapter keeps the list reference it is given, so removals in the delete handler also
     * change the caller's list. The list must be non-null because getCount dereferences it.
     */
    private List<MOrderAddressModel> addresses;

    private boolean showDelete;
    private boolean showEdit;
    /**
     * Defaults to true, so the edit icon is visible unless setEditable(false) is called.
     */
    private boolean editable = true;

    public MReceiveAddrListAdapter(Context context, List<MOrderAddressModel> addrList, AdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.addresses = addrList;
    }


    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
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
        // The row id is just the position, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertViews = convertView;
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; otherwise the holder stored in
        // the tag is reused.
        if (convertView == null) {
            convertViews = LayoutInflater.from(context).inflate(R.layout.item_receive_addr, null);
            holder = new ViewHolder(convertViews);
            convertViews.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MOrderAddressModel address = addresses.get(position);
        //地址
        holder.tvAddress.setText(address.getConsignee_address());
        //联系人
        holder.tvName.setText(address.getConsignee_contact());
        //联系人电话
        holder.tvPhone.setText(address.getConsignee_phone());


        //默认地址提示不显示
        holder.tvDefault.setVisibility(View.GONE);
        if ((showDelete)) {
            holder.ivDeleteCircle.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeleteCircle.setVisibility(View.GONE);
        }
        // Any visibility set here is replaced by the editable check below, so showEdit only
        // decides which drawable the icon uses.
        if (showEdit) {
            holder.ivEdit.setVisibility(View.VISIBLE);
            holder.ivEdit.setImageResource(R.drawable.edit);
        }
        if (editable) {
            holder.ivEdit.setVisibility(View.VISIBLE);
        } else {
            holder.ivEdit.setVisibility(View.GONE);
        }

        // The divider is hidden only on the last row. For example, with 3 addresses, position 2
        // hides it and positions 0 and 1 show it.
        if (position==addresses.size()-1){
            holder.layLine.setVisibility(View.GONE);
        }else {
            holder.layLine.setVisibility(View.VISIBLE);
        }

        // A recycled row may still show the delete button or scroll offset of a previous item.
        // These steps stop any animation, hide the button and scroll the row back to 0.
        holder.tvDelete.setTag(address.getConsignee());
        holder.tvDelete.clearAnimation();
        holder.tvDelete.setVisibility(View.GONE);
        holder.layItem.scrollTo(0, 0);


        // The tags carry this row's delete button, item layout and position, so the click handlers
        // act on the views and index from the latest bind.
        holder.ivDeleteCircle.setTag(R.id.tag_first, holder.tvDelete);
        holder.ivDeleteCircle.setTag(R.id.tag_second, holder.layItem);
        holder.ivDeleteCircle.setTag(R.id.tag_third,position);

        holder.ivDeleteCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other open row is closed first, so at most one delete button is visible at a
                // time. Then this row is scrolled 100 px and its delete button is animated in.
                closeOpenItem();
                openItemLayout = (LinearLayout) v.getTag(R.id.tag_second);
                openItemLayout.scrollTo(100, 0);
                openDeleteView = (TextView) v.getTag(R.id.tag_first);


                AnimationSet animationSet = AnimationUtils2.createAnimationSet(AnimationUtils2.translateAnimation(100.0F, 0.0F, 0.0F, 0.0F, 300L, 0));
                openDeleteView.startAnimation(animationSet);
                openDeleteView.setVisibility(View.VISIBLE);
            }
        });
        ViewHolder finalHolder = holder;
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOpenItem();
                // The position is read from the tag set in the most recent getView for this row,
                // not from the parameter.
                int position = (int)finalHolder.ivDeleteCircle.getTag(R.id.tag_third);
                // The entry is removed and the list refreshed before the request is sent. The
                // request's outcome is not checked here, so the item disappears even if the server
                // call fails.
                addresses.remove(position);
                notifyDataSetChanged();
                Map<String, String> p2 = new HashMap<>();
                p2.put("skey", AppUtils.skey);
                p2.put("delete_flag", "T");
                // The id sent is the consignee value of the model captured when the row was bound.
                p2.put("address_id",address.getConsignee());
                Map<String, String> p = new HashMap<>();
                // The outer map carries the controller, action and the inner map serialized as a
                // JSON string under val.
                p.put("c", "DingHuo");
                p.put("a", "addressSubmit");
                p.put("val", JsonUtils.mapToJsonObjectString(p2));
                // 508 is the request code passed to ZenviDexNet for this address submit.
                ZenviDexNet.doPostWithHandleError(context,C.BaseUrl,508, p);

            }
        });

        ViewHolder finalHolder1 = holder;
        convertViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               closeOpenItem();
                // The listener gets the tagged position, a null view and the row's model.
                listener.adapterViewClicked((int) finalHolder1.ivDeleteCircle.getTag(R.id.tag_third),null,address);
            }
        });

        return convertViews;
    }


    /**
     * Both stay null until the first delete-circle tap. After that they point at the most recently
     * opened row.
     */
    TextView openDeleteView;
    LinearLayout openItemLayout;

    /**
     * Does nothing if no row has been opened or the open delete button is already hidden.
     * Otherwise it hides the button and scrolls that row back to 0.
     */
    private void closeOpenItem() {
        if (openDeleteView != null) {
            if (openDeleteView.getVisibility() == View.VISIBLE) {
                openDeleteView.setVisibility(View.GONE);
                openItemLayout.scrollTo(0, 0);
            }
        }
    }




    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    /**
     * ButterKnife.bind fills these fields from the row view using the ids in the annotations.
     */
    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.iv_delete_circle)
        ImageView ivDeleteCircle;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.line)
        RelativeLayout layLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



}
