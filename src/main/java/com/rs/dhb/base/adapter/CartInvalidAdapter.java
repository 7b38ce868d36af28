/*
 * Shows invalid cart orders in an ExpandableListView: each OOptionsResult.GoodsOrder is a group
 * and its option_data entries are the children. Groups of type "package" use a package layout with
 * name, goods count and quantity, and all other groups use a goods layout with picture, name and
 * reason. Each view is reused through a holder kept in its tag, and the two group types are kept
 * apart so a reused view matches its holder.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;

public class CartInvalidAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Stored as given and read on each call; group and child positions index straight into it.
     */
    private List<OOptionsResult.GoodsOrder> goodsOrders;

    public CartInvalidAdapter(Context context,
                              List<OOptionsResult.GoodsOrder> goodsorders) {
        this.context = context;
        this.goodsOrders = goodsorders;
    }


    /**
     * Two group types make the list hand back only a view of the same type when recycling, which
     * keeps the holder casts in getGroupView valid.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // A null type compares unequal, so such a group gets the goods layout (type 1).
        if ("package".equals(goodsOrders.get(groupPosition).getType())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getGroupCount() {
        return goodsOrders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Without option data a group has no children and shows none when expanded.
        if (goodsOrders.get(groupPosition).getOption_data() == null) {
            return 0;
        } else {
            return goodsOrders.get(groupPosition).getOption_data().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goodsOrders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goodsOrders.get(groupPosition).getOption_data().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position alone is the id, so ids repeat between groups; hasStableIds reports
        // false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OOptionsResult.GoodsOrder group = goodsOrders.get(groupPosition);
        if (getGroupType(groupPosition) == 0) {
            InvalidPackageHolder holder;
            if (convertView == null) {
                // With a null root the row comes back unattached, so the attach flag has no effect
                // and the list attaches it to the parent.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_package_footerview_layout, null, true);
                holder = new InvalidPackageHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (InvalidPackageHolder) convertView.getTag();
            }

            holder.packageName.setText(group.getPackage_name());
            // A package with three goods shows "3" followed by the resource string, read through
            // the application context.
            holder.packageInfo.setText(group.getPackage_goods().size() + AppUtils.appContext.getString(R.string.zhongshangpin_n8d));
            // A number of 2 is shown as "×2".
            holder.packageCount.setText("×" + group.getNumber());

        } else {
            InvalidGroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_footerview_layout, null, true);
                holder = new InvalidGroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (InvalidGroupHolder) convertView.getTag();
            }

            holder.nameV.setText(group.getGoods_name());
            if (group.getGoods_picture() != null)
                holder.imgV.setImageURI(Uri.parse(group.getGoods_picture()));
            // The reason is shown only while the group is collapsed and hidden once it is
            // expanded.
            if (isExpanded) {
                holder.reasonV.setVisibility(View.GONE);
            } else {
                holder.reasonV.setVisibility(View.VISIBLE);
                holder.reasonV.setText(group.getReason());
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        InvalidChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_child2_layout, null, true);
            holder = new InvalidChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvalidChildHolder) convertView.getTag();
        }

        OOptionsResult.GoodsOrder group = goodsOrders.get(groupPosition);
        // Each option_data entry must be an OCartResult.OCartoption, or the cast throws
        // ClassCastException.
        OCartResult.OCartoption oCartoption = (OCartResult.OCartoption) group.getOption_data().get(childPosition);
        holder.nameV.setText(oCartoption.getOptions_name());
        String name = "";
        // A units value of "base_units" picks the group's base unit name, anything else the
        // container unit name; number 4 with base unit name "box" gives "4box".
        if (oCartoption.getUnits().equals("base_units")) {
            name = group.getBase_units();
        } else {
            name = group.getContainer_units();
        }
        holder.numV.setText(oCartoption.getNumber() + name);
        return convertView;
    }

    /**
     * Holder for a goods group row, bound by ButterKnife.
     */
    class InvalidGroupHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;
        @BindView(R.id.gds_name)
        TextView nameV;
        @BindView(R.id.reason)
        TextView reasonV;

        public InvalidGroupHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one option row under an expanded group.
     */
    class InvalidChildHolder {
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.numv)
        TextView numV;

        public InvalidChildHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a package group row.
     */
    class InvalidPackageHolder {
        @BindView(R.id.package_name)
        TextView packageName;
        @BindView(R.id.package_info)
        TextView packageInfo;
        @BindView(R.id.package_count)
        TextView packageCount;

        public InvalidPackageHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
