/*
 * Lists the goods inside a cart package. Each row shows a rounded product image, the name, the
 * option text, the quantity with its unit plus a string resource, and an out-of-stock hint. Rows
 * are recycled through a PackageGoodsHolder kept in the view tag. The goods list must be non-null,
 * because getCount reads its size directly.
 */
package com.rs.dhb.base.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.shoppingcar.model.OOptionsResult.PackageGoods;

import java.util.List;

public class PackageGoodsAdapter extends BaseAdapter {

    private List<PackageGoods> goods;

    public PackageGoodsAdapter(List<PackageGoods> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;    
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageGoodsHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_package_layout, parent, false);
            holder = new PackageGoodsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PackageGoodsHolder) convertView.getTag();
        }

        PackageGoods g = goods.get(position);
        // Rounding and the placeholder are set again on every bind, so a recycled row gets the
        // same 2px corners and shows the invalid drawable until the new picture loads.
        RoundingParams p = RoundingParams.fromCornersRadius(2.0f);
        holder.image.getHierarchy().setRoundingParams(p);
        holder.image.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        holder.image.setImageURI(Uri.parse(g.getGoods_picture()));
        holder.image.setBackgroundResource(R.drawable.img_border_gray);
        holder.name.setText(g.getGoods_name());
        
        String options_name = g.getOptions_name();
        holder.options.setText(options_name);
        // The parts are joined with no spaces: a quantity of 2 and a unit of "box" render as
        // "2box" followed by the string resource text.
        holder.count.setText(g.getGoods_number() + g.getBase_units() + AppUtils.appContext.getString(R.string.tao_obd));
        String is_out_of_stock = g.getIs_out_of_stock();
        // Only the exact string "true" shows the hint, while null, "false" or any other value
        // hides it. The else branch keeps a recycled row from carrying over the previous row's
        // hint.
        if("true".equals(is_out_of_stock)){
            holder.tipsView.setVisibility(View.VISIBLE);
        }else{
            holder.tipsView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the five child views of one package row between binds.
     */
    public class PackageGoodsHolder {
        SimpleDraweeView image;
        TextView name;
        TextView options;
        TextView count;
        TextView tipsView;

        public PackageGoodsHolder(View itemView) {
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            options = (TextView) itemView.findViewById(R.id.options);
            count = (TextView) itemView.findViewById(R.id.count);
            tipsView = (TextView) itemView.findViewById(R.id.p_goods_tips);
        }
    }
}
