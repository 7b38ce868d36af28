/*
 * Shows combo packages as rows: a strip of goods pictures, the saved amount, the package price,
 * the goods count, the name, and a date range styled by status. Picture lists are copied by row
 * index into goodsPictures, both in the constructor and in updateData. convert reads them back
 * through bindPictures using the row's layout position, so the map must match the current row
 * order. A tap on a row's root passes the position, the view and the package id to the registered
 * AdapterListener.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.promotion.model.ComboListResult;
import com.rs.dhb.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboListAdapter extends BaseQuickAdapter<ComboListResult.DataBean.ListBean, BaseViewHolder> {
    /**
     * Keyed by row index, not by package, so an entry belongs to a row only while indexes line up
     * with the bound data.
     */
    private Map<Integer,List<String>> goodsPictures = new HashMap<>();
    private AdapterListener clickListener;
    public ComboListAdapter(int layoutResId, @Nullable List<ComboListResult.DataBean.ListBean> data) {
        super(layoutResId, data);
        // Keys 0..n-1 match the positions bindPictures is later called with.
        for (int i = 0; i <data.size() ; i++) {
            ComboListResult.DataBean.ListBean listBean = data.get(i);
            goodsPictures.put(i,listBean.getGoods_picture());
        }
    }
    /**
     * Appends one 135-dip square picture with a 2-pixel corner radius, a placeholder while loading
     * and a 1-pixel gray border. Unless end is true, it then appends a 17-dip plus icon with 5-dip
     * margins on each side, so n pictures get n-1 plus signs between them.
     */
    private void addPictureView(LinearLayout layout, String s, boolean end) {
        Context context = layout.getContext();
        int w = (int) context.getResources().getDimension(R.dimen.dimen_135_dip);
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2);
        simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        simpleDraweeView.setBackgroundResource(R.drawable.img_border_gray);
        simpleDraweeView.setPadding(1,1,1,1);
        simpleDraweeView.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        simpleDraweeView.setImageURI(Uri.parse(s));
        layout.addView(simpleDraweeView);
        if (!end) {
            int w1 = (int) context.getResources().getDimension(R.dimen.dimen_17_dip);
            ImageView plusIcon = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w1, w1);
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
            plusIcon.setLayoutParams(layoutParams);
            plusIcon.setImageResource(R.drawable.tc_add);
            layout.addView(plusIcon);
        }
    }

    private void bindPictures(BaseViewHolder helper, int position) {
        LinearLayout view = helper.getView(R.id.img_layout);
        // Views from an earlier bind are removed first, because rows are recycled and
        // addPictureView only appends.
        view.removeAllViews();
        List<String> picList = goodsPictures.get(position);
        int size;
        // Up to four pictures are all shown; from five on, the last one is dropped and the ddd
        // icon marks the rest. Example: 3 pictures give 3 views; 5 give 4 views plus the icon; 7
        // give 6 plus the icon.
        if (picList.size()<5) {
            size = picList.size();
        }else {
            size = picList.size() - 1;
        }
        for (int i = 0; i<size; i++) {
            // Only the last shown picture skips its trailing plus sign.
            boolean end = (i == size-1);
            addPictureView(view,picList.get(i),end);
        }
        ImageView moreIcon = helper.getView(R.id.ddd);
        // Same threshold as the size rule above: more than four pictures means one was cut.
        // INVISIBLE keeps the icon's space, so row width does not shift.
        if (picList.size()>4) {
            moreIcon.setVisibility(View.VISIBLE);
        }else {
            moreIcon.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, ComboListResult.DataBean.ListBean item) {
        // The layout position is the key into goodsPictures, so it must equal the index used when
        // the map was filled.
        bindPictures(helper,helper.getLayoutPosition());
        TextView savePriceView = helper.getView(R.id.save_price);
        savePriceView.setText(CommonUtil.getSpanPrice("￥" + item.getSave_money(), R.dimen.dimen_22_dip));
        ((TextView) helper.getView(R.id.tc_price)).setText("￥" + item.getPackage_amount());
        ((TextView) helper.getView(R.id.goods_count)).setText(AppUtils.appContext.getString(R.string.gong_djc) + item.getGoods_counts() + AppUtils.appContext.getString(R.string.zhongshangpin_sx3));
        ((TextView) helper.getView(R.id.tc_name)).setText(item.getPackage_name());
        TextView timeView = helper.getView(R.id.time);
        timeView.setText(item.getBegin_date() + " - " + item.getEnd_date() + "  " + item.getPackage_status());
        Drawable drawable = null;
        // Status text is compared with localized resource strings. The first string selects the
        // tc_time icon, the second selects tc_time2, and every other status gets tc_time3, each
        // with its own text color.
        if (AppUtils.appContext.getString(R.string.jinxingzhong_kwa).equals(item.getPackage_status())) {
            timeView.setTextColor(Color.parseColor("#FF6645"));
            drawable = timeView.getContext().getResources().getDrawable(R.drawable.tc_time);
        } else if (AppUtils.appContext.getString(R.string.weikaishi_ih9).equals(item.getPackage_status())) {
            timeView.setTextColor(Color.parseColor("#191919"));
            drawable = timeView.getContext().getResources().getDrawable(R.drawable.tc_time2);
        } else {
            timeView.setTextColor(Color.parseColor("#4C4C4C"));
            drawable = timeView.getContext().getResources().getDrawable(R.drawable.tc_time3);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        timeView.setCompoundDrawables(drawable,null,null,null);
        // A new listener is set on every bind. The position is read at tap time, while the package
        // id comes from the item captured when the row was bound.
        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ComboListAdapter.this.clickListener != null) {
                    ComboListAdapter.this.clickListener.adapterViewClicked(helper.getLayoutPosition(),v,item.getPackage_id());
                }
            }
        });
    }

    /**
     * Only the picture map is refreshed. The beans convert receives still come from the adapter's
     * own data list, so that list must already hold the same items in the same order.
     */
    public void updateData(List<ComboListResult.DataBean.ListBean> target) {
        for (int i = 0; i <target.size() ; i++) {
            ComboListResult.DataBean.ListBean listBean = target.get(i);
            goodsPictures.put(i,listBean.getGoods_picture());
        }
        notifyDataSetChanged();
    }

    public void setClickListener(AdapterListener adapterListener) {
        this.clickListener = adapterListener;
    }
}
