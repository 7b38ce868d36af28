/*
 * Fills each row of a combo's goods list with the picture, name, combo price, quantity,
 * struck-through original price and option text. It hides or shows the option area according to
 * stock state. Taps on the image, the name and the option area all go to one AdapterListener,
 * together with the row position and the goods id.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class ComboDetailAdapter extends BaseQuickAdapter<ComboDetailResult.DataBean.ListBean.GoodsListBean, BaseViewHolder> {
    /**
     * Optional; taps are dropped while it is null.
     */
    private AdapterListener itemClickListener;

    public ComboDetailAdapter(int layoutResId, @Nullable List<ComboDetailResult.DataBean.ListBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    private void notifyItemClick(int position ,View view,String id){
        if(itemClickListener != null){
            itemClickListener.adapterViewClicked(position,view,id);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ComboDetailResult.DataBean.ListBean.GoodsListBean item) {
        SimpleDraweeView img = holder.getView(R.id.img);
        // Corners are rounded by 2, and a placeholder shows until the picture loads.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        img.getHierarchy().setRoundingParams(roundingParams);
        img.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        img.setImageURI(Uri.parse(item.getGoods_picture()));
        img.setBackgroundResource(R.drawable.img_border_gray);
        TextView name = holder.getView(R.id.name);
        name.setText(item.getGoods_name());
        TextView price = holder.getView(R.id.price);
        // The price text is a span built by CommonUtil, sized with dimen_22_dip.
        price.setText(CommonUtil.getSpanPrice(item.getPackage_price(), R.dimen.dimen_22_dip));
        TextView unit = holder.getView(R.id.unit);
        // Quantity, base unit and a string resource suffix are joined with no separators.
        unit.setText(item.getGoods_number() + item.getBase_units() + AppUtils.appContext.getString(R.string.tao_c3n));
        TextView old = holder.getView(R.id.old_price);
        // The original price is prefixed by a label resource and struck through.
        old.setText(AppUtils.appContext.getString(R.string.yuanjia_y83) + item.getWhole_price());
        old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView options = holder.getView(R.id.options);
        // Without a price id, the row shows a fixed string resource instead of the option name.
        if (StringUtils.isEmpty(item.getPrice_id())) {
            options.setText(AppUtils.appContext.getString(R.string.shangpinguige_hz3));
        } else {
            options.setText(item.getOptions_name());
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so the reported position follows the row
                // even if the list has changed since convert ran.
                notifyItemClick(holder.getLayoutPosition(),v,item.getGoods_id());
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClick(holder.getLayoutPosition(),v,item.getGoods_id());
            }
        });
        holder.getView(R.id.option_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClick(holder.getLayoutPosition(),v,item.getGoods_id());
            }
        });
        TextView outStock = holder.getView(R.id.out_stock);
        // The option area is hidden when the inventory control name equals R.string.shouqing_oj6
        // or options is "F"; the out-of-stock label appears only in the first case, showing that
        // name.
        if (AppUtils.appContext.getString(R.string.shouqing_oj6).equals(item.getInventory_control_name()) || "F".equals(item.getOptions())) {
            holder.getView(R.id.option_layout).setVisibility(View.GONE);
            if (AppUtils.appContext.getString(R.string.shouqing_oj6).equals(item.getInventory_control_name())) {
                outStock.setText(item.getInventory_control_name());
                outStock.setVisibility(View.VISIBLE);
            } else
                outStock.setVisibility(View.GONE);
        } else {
            // Both branches set each view's visibility, so a recycled row never keeps the previous
            // item's state.
            holder.getView(R.id.option_layout).setVisibility(View.VISIBLE);
            outStock.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap forwarding off.
     */
    public void setItemClickListener(AdapterListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
