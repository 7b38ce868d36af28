/*
 * Shows a list of category names whose text size and minimum row height depend on a type fixed at
 * construction. getView reuses a recycled row and the Holder stored in its tag, sets the name, and
 * then applies the style for that type on every bind.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.goods.model.CategoryItem;
import com.zenvidex.dhbplugin.util.DensityUtil;

import java.util.List;

public class Category2Adapter extends BaseAdapter {
    private Context                 context;
    private List<CategoryItem>      items;
    /**
     * Selects the row style in getView: 0, 1 or 2. Any other value leaves the layout's own text
     * size and height unchanged.
     */
    private int                     type;


    public Category2Adapter(Context context, List<CategoryItem> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }


    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.category2_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CategoryItem item = items.get(position);
        holder.title.setText(item.getCategory_name());
        // Each step from type 0 to type 2 lowers the base text size by one and the minimum height
        // by 10: type 0 gives 10f and 60, type 1 gives 9f and 50, type 2 gives 8f and 40. The
        // height is in pixels, as View.setMinimumHeight takes it, and the size goes through
        // DensityUtil.scaleTextSize first.
        switch (type) {
            case 0:
                holder.title.setTextSize(DensityUtil.scaleTextSize(context, 10f));
                convertView.setMinimumHeight(60);
                break;
            case 1:
                holder.title.setTextSize(DensityUtil.scaleTextSize(context, 9f));
                convertView.setMinimumHeight(50);
                break;
            case 2:
                holder.title.setTextSize(DensityUtil.scaleTextSize(context, 8f));
                convertView.setMinimumHeight(40);
                break;
        }
        return convertView;
    }


    class Holder {
        @BindView(R.id.category1_lv_title)
        TextView title;


        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
