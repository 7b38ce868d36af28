/*
 * Binds coupon cards showing the value, the condition, the name, the goods scope, the date range
 * and an optional heading. The claim button is shaped by whether the coupon was already taken.
 * Button taps reach the AdapterListener only for coupons not yet taken, carrying the adapter
 * position and the coupon bean.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.CouponResult;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

public class CouponGetAdapter extends BaseQuickAdapter<CouponResult.DataBean.GrantedBean, BaseViewHolder> {
    private AdapterListener clickListener;

    public CouponGetAdapter(List<CouponResult.DataBean.GrantedBean> listBeans) {
        super(R.layout.item_coupon_layou, listBeans);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CouponResult.DataBean.GrantedBean item) {
        TextView title_v = helper.getView(R.id.title_v);
        Context context = title_v.getContext();
        // The heading is hidden when empty, so a row without one does not keep a recycled heading.
        if (StringUtils.isEmpty(item.getTitle_text())) {
            title_v.setVisibility(View.GONE);
        } else {
            title_v.setVisibility(View.VISIBLE);
            title_v.setText(item.getTitle_text());
        }
        TextView valueView = helper.getView(R.id.coupon_value);
        valueView.setText(item.getValue());
        TextView condView = helper.getView(R.id.coupon_cond);
        // Only the "fullDown" threshold puts getThreshold_value into the condition text. Any other
        // value shows the no-threshold label, including null, because the literal is the receiver
        // of equals.
        condView.setText("fullDown".equals(item.getThreshold()) ? "满" + item.getThreshold_value() + "元减" : "无门槛");
        TextView titleView = helper.getView(R.id.title);
        titleView.setText(item.getCoupon_name());
        TextView subTitleView = helper.getView(R.id.sub_title);
        subTitleView.setText(item.getGoods_scope());
        TextView dateView = helper.getView(R.id.date);
        dateView.setText(item.getDate_scope());
        TextView btn_get = helper.getView(R.id.confirm);
        ViewGroup.LayoutParams layoutParams = btn_get.getLayoutParams();
        // Both branches set text, background and size, because the layout params object belongs to
        // a recycled view. A taken coupon becomes a 66x66-dip badge with no text; an open one
        // becomes a 120x48-dip button.
        if (item.isHasGet()) {
            btn_get.setText("");
            btn_get.setBackground(context.getResources().getDrawable(R.drawable.ylq));
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_66_dip);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dimen_66_dip);
        } else {
            btn_get.setText("领取");
            btn_get.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_logo));
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_120_dip);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dimen_48_dip);
        }
        btn_get.setLayoutParams(layoutParams);
        btn_get.setOnClickListener(v -> {
            // hasGet is read at tap time, not bind time, so setting it on the bean stops further
            // clicks even before a rebind.
            if (!item.isHasGet() && clickListener != null) {
                clickListener.adapterViewClicked(helper.getAdapterPosition(), v, item);
            }
        });

    }

    public void setClickListener(AdapterListener adapterListener) {
        clickListener = adapterListener;
    }
}
