/*
 * Turns each PromotionInfo into a colored label for a flow layout. getView first maps the
 * promotion's type string to an index from 0 to 7. It then uses that index to choose a background
 * drawable, a text color and, for some types, a left icon. These are applied to the title view of
 * a freshly inflated goods_tag_promotion_item. The type decides only the styling; the label text
 * comes straight from pl.title.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rs.ipc.R;
import com.rs.dhb.goods.model.PriceTagItem;
import com.rs.dhb.goods.model.PromotionInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Description: 可参与标签活动适配器
 */
public class PromotionTagFlowAdapter extends TagAdapter<PromotionInfo> {

    public PromotionTagFlowAdapter(List<PromotionInfo> priceTagItems) {
        super(priceTagItems);
    }

    private void setPromotionVisibility(PriceTagItem.PriceType promotionType, LinearLayout normalLayout, ConstraintLayout speLayout,
                                        TextView orgPrice, ConstraintLayout saleLayout) {
        normalLayout.setVisibility(promotionType == PriceTagItem.PriceType.NORMAL_PRICE ? View.VISIBLE : View.GONE);
        speLayout.setVisibility(promotionType == PriceTagItem.PriceType.SPECIAL_PRICE ? View.VISIBLE : View.GONE);
        orgPrice.setVisibility(promotionType == PriceTagItem.PriceType.ORG_PRICE ? View.VISIBLE : View.GONE);
        saleLayout.setVisibility(promotionType == PriceTagItem.PriceType.OFFER_PRICE ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView(FlowLayout parent, int position, PromotionInfo pl) {

        // Stays -1 when pl.type matches none of the eight known strings, which sends the second
        // switch to its default case.
        int backgroupindex = -1;
        Context context = parent.getContext();
        FrameLayout convertView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.goods_tag_promotion_item, parent, false);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        Drawable drawable = null;
        Drawable img = null;
        // With an unrecognized type, drawable stays null and textColor stays the int 0. The title
        // then gets no background and color value 0.
        int textColor = 0;

        // The string switch matches case-sensitively. For example, "coupon" yields index 1, which
        // below selects the light pink background, the coupon icon and text color #F72578.
        switch (pl.type) {
            case "full_discounts":
                backgroupindex = 0;
                break;
            case "coupon":
                backgroupindex = 1;
                break;
            case "package":
                backgroupindex = 2;
                break;
            case "rebate":
                backgroupindex = 3;
                break;
            case "integral":
                backgroupindex = 4;
                break;
            case "group_buy":
                backgroupindex = 5;
                break;
            case "buy_present":
                backgroupindex = 6;
                break;
            case "tag":
                backgroupindex = 7;
                break;
            default:
                break;
        }
        // Indexes 0, 2 and 7 load no icon, so img stays null for them and the else branch below
        // clears any compound drawable. Indexes 1, 3, 4, 5 and 6 each load an icon.
        switch (backgroupindex) {
            case 0:
                // The two red backgrounds (indexes 0 and 2) pair with white text from resources.
                // The other indexes use hard-coded hex colors.
                drawable = context.getResources().getDrawable(R.drawable.btn_rect_red_bg);
                textColor = context.getResources().getColor(R.color.white);
                break;
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.btn_rect_light_pink_bg);
                // 设置左边小图标 优惠券标签
                img = context.getResources().getDrawable(R.drawable.coupon);
                textColor = Color.parseColor("#F72578");
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.btn_rect_red2_bg);
                textColor = context.getResources().getColor(R.color.white);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.drawable.btn_rect_light_red_bg);
                // 设置左边小图标 返利标签
                img = context.getResources().getDrawable(R.drawable.return_img);
                textColor = Color.parseColor("#FE472D");
                break;
            case 4:
                drawable = context.getResources().getDrawable(R.drawable.btn_rect_light_green_bg);
                // 设置左边小图标 积分标签
                img = context.getResources().getDrawable(R.drawable.integral);
                textColor = Color.parseColor("#26D400");
                break;
            case 5:
                drawable = context.getResources().getDrawable(R.drawable.btn_rect_light_blue_bg);
                // 设置左边小图标 拼团优惠标签
                img = context.getResources().getDrawable(R.drawable.team);
                textColor = Color.parseColor("#1E7FFB");
                break;
            case 6:
                drawable = context.getResources().getDrawable(R.drawable.btn_rect_light_org2_bg);
                // 设置左边小图标 买赠标签
                img = context.getResources().getDrawable(R.drawable.gift);
                textColor = Color.parseColor("#F77E00");
                break;
            case 7:
                drawable = context.getResources().getDrawable(R.drawable.btn_rect_light_org_bg);
                // 不需要设置左边小图标
                textColor = Color.parseColor("#FF694A");
                break;
            default:
                break;
        }

        title.setBackground(drawable);
        title.setText(pl.title);
        title.setTextColor(textColor);

        if (img != null) {
            // 这一步必须要做,否则不会显示.
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            // Places the icon on the left with 2 pixels between it and the text;
            // setCompoundDrawablePadding takes pixels, not dip.
            title.setCompoundDrawablePadding(2);
            title.setCompoundDrawables(img, null, null, null);
        } else {
            // 如果没有左边小图标则清除掉
            title.setCompoundDrawables(null, null, null, null);

        }
        return convertView;
    }
}
