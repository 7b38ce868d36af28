/*
 * Supplies a fixed list of eight labeled grid buttons to an AdapterView; the constructor builds
 * the whole list and no shown method changes it. getView inflates home_gv_layout when no recycled
 * view is passed, caches its three child views in a GridItemHolder stored as the view's tag, and
 * otherwise takes the holder back from that tag. Each button's number is used only to choose its
 * badge background.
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
import com.rs.dhb.home.model.ButtonItem;

import java.util.ArrayList;
import java.util.List;

class HomeGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<ButtonItem> items = null;

    public HomeGridViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ButtonItem>();
        // Each entry holds an icon resource, a label and a number. The eighth entry has an empty
        // label and the bg_gird_item_white drawable.
        ButtonItem item = new ButtonItem();
        item.setImgID(R.drawable.g);
        item.setName("全部");
        item.setNumber(1);
        items.add(item);
        item = new ButtonItem();
        item.setImgID(R.drawable.a);
        item.setName("促销");
        item.setNumber(0);
        items.add(item);
        item = new ButtonItem();
        item.setImgID(R.drawable.e);
        item.setName("收藏");
        item.setNumber(2);
        items.add(item);
        item = new ButtonItem();
        item.setImgID(R.drawable.f);
        item.setName("订过");
        item.setNumber(1);
        items.add(item);
        item = new ButtonItem();
        item.setImgID(R.drawable.d);
        item.setName("最新");
        item.setNumber(0);
        items.add(item);
        item = new ButtonItem();
        item.setImgID(R.drawable.c);
        item.setName("推荐");
        item.setNumber(5);
        items.add(item);
        item = new ButtonItem();
        item.setImgID(R.drawable.b);
        item.setName("热销");
        item.setNumber(10);
        items.add(item);
        item = new ButtonItem();
        item.setImgID(R.drawable.bg_gird_item_white);
        item.setName("");
        item.setNumber(10);
        items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, which stays stable because the list never changes after
        // construction.
        return i;
    }

    /**
     * Caches the child views of one inflated grid cell so recycled cells skip findViewById.
     */
    class GridItemHolder {
        ImageView icon;
        TextView titleView;
        TextView countView;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridItemHolder holder;
            if (view == null) {
                // With a null parent the layout is inflated without parent layout params. The tag
                // set below is the only link from a recycled view back to its holder.
                view = LayoutInflater.from(context).inflate(R.layout.home_gv_layout, null);
                holder = new GridItemHolder();
                holder.icon = (ImageView) view.findViewById(R.id.home_gv_img);
                holder.titleView = (TextView) view.findViewById(R.id.home_gv_title);
                holder.countView = (TextView) view.findViewById(R.id.home_gv_num);
                view.setTag(holder);
            } else {
                holder = (GridItemHolder) view.getTag();
            }
        ButtonItem childItem = items.get(i);
        holder.icon.setImageResource(childItem.getImgID());
        holder.titleView.setText(childItem.getName());
        // A number of 10 or more gets vol_circle_home and anything smaller gets circle_home; for
        // example, 10 gives vol_circle_home and 5 gives circle_home.
        if (childItem.getNumber() >= 10) {
            holder.countView.setBackgroundResource(R.drawable.vol_circle_home);
        } else {
            holder.countView.setBackgroundResource(R.drawable.circle_home);
        }
        return view;
    }
}
