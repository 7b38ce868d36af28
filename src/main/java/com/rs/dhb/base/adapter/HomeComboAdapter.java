/*
 * Binds combo-package entries into list rows, each with a horizontal strip of goods thumbnails,
 * saving and package prices, goods count, package name, and a date line whose color and leading
 * icon follow the package status. The base quick adapter calls convert once per row. convert
 * resets the row's left margin, rebuilds the picture strip from scratch through bindGoodsPictures
 * and addPictureView, then fills the text views. Row clicks go to the listener from
 * setClickListener, which is read at click time, so it may be set before or after binding.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.utils.CommonUtil;

import java.util.List;

public class HomeComboAdapter extends BaseQuickAdapter<HomeMidBean.PromotionBean.ComboListBean, BaseViewHolder> {

    /**
     * Receiver of row clicks; while null, clicks are ignored.
     */
    private AdapterListener clickListener;

    public HomeComboAdapter(int layoutResId, @Nullable List<HomeMidBean.PromotionBean.ComboListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Appends to layout one bordered, slightly rounded 135dip square thumbnail loaded from url.
     * Unless isLast, it also appends a 17dip tc_add icon with 5dip margins on both sides, so three
     * pictures produce picture, plus, picture, plus, picture.
     */
    private void addPictureView(LinearLayout layout, String url, boolean isLast) {
        Context context = layout.getContext();
        int dimen_135_dip = (int) context.getResources().getDimension(R.dimen.dimen_135_dip);
        SimpleDraweeView imgView = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2);
        imgView.getHierarchy().setRoundingParams(roundingParams);
        imgView.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        imgView.setBackgroundResource(R.drawable.img_border_gray);
        // The 1px padding leaves the gray border background visible around the loaded image.
        imgView.setPadding(1, 1, 1, 1);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(dimen_135_dip, dimen_135_dip));
        imgView.setImageURI(Uri.parse(url));
        layout.addView(imgView);
        if (!isLast) {
            int dimen_17_dip = (int) context.getResources().getDimension(R.dimen.dimen_17_dip);
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params_5 = new LinearLayout.LayoutParams(dimen_17_dip, dimen_17_dip);
            params_5.leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
            params_5.rightMargin = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
            imageView.setLayoutParams(params_5);
            imageView.setImageResource(R.drawable.tc_add);
            layout.addView(imageView);
        }
    }

    /**
     * Only the row at position 0 gets the 30dip left inset. The else branch matters because
     * holders are recycled, and a view first bound at position 0 would otherwise keep the inset at
     * other positions.
     */
    private void applyLeftMargin(int position, LinearLayout layout) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = layout.getResources().getDimensionPixelOffset(R.dimen.dimen_30_dip);
        } else {
            layoutParams.leftMargin = 0;
        }
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Clearing first is needed because a recycled row still holds the thumbnails of the item it
     * showed before.
     */
    private void bindGoodsPictures(BaseViewHolder helper, List<String> goodsPicture) {
        LinearLayout layout = helper.getView(R.id.img_layout);
        layout.removeAllViews();
        // at most three pictures, followed by a "more" marker when there are further ones
        int length = 3;
        // Example: 2 pictures give length 2, drawn with one plus between them and no marker. 5
        // pictures give length 3, and since 5 > 3 the marker is added after them.
        if (goodsPicture.size() <= 3) {
            length = goodsPicture.size();
        }
        for (int i = 0; i < length; i++) {
            addPictureView(layout, goodsPicture.get(i), i == length - 1);
        }
        // The marker is a 32x8dip home_ddd image with a 15dip left margin, added only when
        // pictures were cut off.
        if (goodsPicture.size() > length) {
            Context context = layout.getContext();
            int dimen_32_dip = (int) context.getResources().getDimension(R.dimen.dimen_32_dip);
            int dimen_8_dip = (int) context.getResources().getDimension(R.dimen.dimen_8_dip);
            int dimen_15_dip = (int) context.getResources().getDimension(R.dimen.dimen_15_dip);
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen_32_dip, dimen_8_dip);
            params.leftMargin = dimen_15_dip;
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.home_ddd);
            layout.addView(imageView);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMidBean.PromotionBean.ComboListBean item) {
        applyLeftMargin(helper.getLayoutPosition(), (LinearLayout) helper.getView(R.id.root_layout));
        bindGoodsPictures(helper, item.getGoods_picture());
        TextView sp = helper.getView(R.id.save_price);
        // The saving amount is prefixed with the yuan sign and passed to CommonUtil.getSpanPrice
        // together with the 18dip size resource; the package amount below is shown as plain text
        // with the same prefix.
        sp.setText(CommonUtil.getSpanPrice("￥" + item.getSave_money(), R.dimen.dimen_18_dip));
        TextView tc_price = helper.getView(R.id.tc_price);
        tc_price.setText("￥" + item.getPackage_amount());
        TextView goods_count = helper.getView(R.id.goods_count);
        // The goods count is placed between the gong_djc and zhongshangpin_sx3 string resources.
        goods_count.setText(AppUtils.appContext.getString(R.string.gong_djc) + item.getGoods_counts() + AppUtils.appContext.getString(R.string.zhongshangpin_sx3));
        TextView tc_name = helper.getView(R.id.tc_name);
        tc_name.setText(item.getPackage_name());
        TextView time = helper.getView(R.id.time);
        time.setText(item.getBegin_date() + " - " + item.getEnd_date() + "  " + item.getPackage_status());
        Drawable homeTime;
        // The status text picks the style. If it equals the jinxingzhong_kwa string, the line is
        // #FF6645 with tc_time. If it equals weikaishi_ih9, the line is #191919 with tc_time2. Any
        // other value, null included, gives #4C4C4C with tc_time3.
        if (AppUtils.appContext.getString(R.string.jinxingzhong_kwa).equals(item.getPackage_status())) {
            time.setTextColor(Color.parseColor("#FF6645"));
            homeTime = time.getContext().getResources().getDrawable(R.drawable.tc_time);
        } else if (AppUtils.appContext.getString(R.string.weikaishi_ih9).equals(item.getPackage_status())) {
            time.setTextColor(Color.parseColor("#191919"));
            homeTime = time.getContext().getResources().getDrawable(R.drawable.tc_time2);
        } else {
            time.setTextColor(Color.parseColor("#4C4C4C"));
            homeTime = time.getContext().getResources().getDrawable(R.drawable.tc_time3);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they are first set to its
        // minimum size; without this the icon would have empty bounds.
        homeTime.setBounds(0, 0, homeTime.getMinimumWidth(), homeTime.getMinimumHeight());
        time.setCompoundDrawables(homeTime, null, null, null);

        // A fresh listener replaces the one left by a recycled row. It captures this item's
        // package id but reads the layout position only when clicked.
        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.adapterViewClicked(helper.getLayoutPosition(), v, item.getPackage_id());
                }
            }
        });
    }

    public void setClickListener(AdapterListener clickListener) {
        this.clickListener = clickListener;
    }
}
