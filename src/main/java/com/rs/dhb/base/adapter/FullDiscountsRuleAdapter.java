/*
 * Flattens promotion rules into one flat row list: for each rule a title row, then its gift
 * entries, then a separator row. Each row is then drawn according to its type string. getView
 * starts with every section hidden. It binds only the section that matches the type through one
 * bind method, then applies the result in setRowVisibility. The known types are "goods",
 * "goods_self", "coupon", "title" and "line"; any other type leaves every section hidden. The row
 * list is built once in the constructor and has no setter.
 */
package com.rs.dhb.base.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.sale.model.FullDiscountsResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FullDiscountsRuleAdapter extends BaseAdapter {
    /**
     * Holds the flattened rows, including the title and line rows made up in the constructor.
     */
    private List<FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean> giftItems;

    public FullDiscountsRuleAdapter(List<FullDiscountsResult.DataBean.PromotionRuleBean> items){
        if (giftItems == null) {
            giftItems = new ArrayList<>();
        }

        //将读数据集里的赠品信息放到一起 并插入一个标题和一条线
        for (FullDiscountsResult.DataBean.PromotionRuleBean promotionRuleBean : items) {
            // The made-up rows carry only a type, plus a title for title rows. They have no price,
            // image or count.
            FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean title=new FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean();

            title.setTitle(promotionRuleBean.getTitle());
            title.setType("title");
            giftItems.add(title);
            giftItems.addAll( promotionRuleBean.getGift_list());

            FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean line=new FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean();
            line.setType("line");
            giftItems.add(line);
        }
    }



    /**
     * 显示优惠券
     * @param viewHolder
     */
    private void bindCouponRule(ViewHolder viewHolder, FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean bean) {
        //根据皮肤换色园
        if (bean.getType().equals("coupon")) {
            // getView calls this only for type "coupon", so the skin background branch is the one
            // taken there.
            viewHolder.infoLayout2.bindSkinBackground("skin_left_round_rect", R.drawable.gradient_bg_red2_half);
        } else {
            viewHolder.infoLayout2.setBackgroundResource(R.drawable.gradient_bg_org_half);
        }

        viewHolder.ruleValueV.setText(bean.getValue());//折扣数
        viewHolder.ruleValueTipsV.setText(bean.getThreshold_value_trans());//折扣规则
        viewHolder.ruleNameV.setText(bean.getCoupon_name());//类型
        viewHolder.ruleTips1V.setText(bean.getCoupon_goods_scope());//提示1
        viewHolder.ruleTips2V.setText(bean.getCoupon_date_scope());//提示2
        // The count is shown with an X prefix, for example num 3 gives "X3".
        viewHolder.ruleCountV.setText("X"+bean.getNum());//数量

    }

    /**
     * 显示单品行
     * @param viewHolder
     */
    private void bindGoodsRule(ViewHolder viewHolder, FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean giftListBean) {
        // The image is only loaded when a URL is present.
        if (!StringUtils.isEmpty(giftListBean.getImg())) {
            viewHolder.imgV.setImageURI(Uri.parse(giftListBean.getImg()));
        }

        //赠品名字
        viewHolder.nameV.setText(giftListBean.getGoods_name());
        // The spec line is hidden when empty, so the row does not keep a blank line.
        if (!StringUtils.isEmpty(giftListBean.getOptions_name_value())) {
            viewHolder.optionV.setText(giftListBean.getOptions_name_value());//规格
            viewHolder.optionV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.optionV.setVisibility(View.GONE);
        }

        viewHolder.priceV.setText(CommonUtil.roundPriceBySystem(giftListBean.getWhole_price()));//价格
        // The unit gets a leading slash, for example "box" gives "/box", shown after the price.
        viewHolder.unitV.setText("/"+ giftListBean.getUnit_trans());//单位
        viewHolder.countV.setText("X"+ giftListBean.getNum());//数量
    }

    //显示本品行
    private void bindSelfGoodsRule(ViewHolder viewHolder, FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean giftListBean) {

        // getView calls this only for type "goods_self", so the else branch sets the orange
        // background.
        if (giftListBean.getType().equals("coupon")) {
            viewHolder.infoLayout2.bindSkinBackground("skin_left_round_rect", R.drawable.gradient_bg_red2_half);
        } else {
            viewHolder.infoLayout2.setBackgroundResource(R.drawable.gradient_bg_org_half);
        }
        if (!StringUtils.isEmpty(giftListBean.getImg())) {
            viewHolder.ruleImgV.setImageURI(Uri.parse(giftListBean.getImg()));
        }
        // Self-goods rows use fixed labels. setRowVisibility hides the value, value tips and
        // second tip views for this type.
        viewHolder.ruleNameV.setText("商品本品");//类型
        viewHolder.ruleTips1V.setText("购买任一活动单品满足条件即送");//提示1
        viewHolder.ruleCountV.setText("X"+ giftListBean.getNum());//数量
    }

    //根据type设置整行各部分的显隐
    private void setRowVisibility(ViewHolder viewHolder,int titleVisibility,int commVisibility,int svImgVisibility,int tvVisibility,int lineVisibility) {
        // Each argument is one of View's visibility constants. The title, goods and line parts
        // take theirs directly.
        viewHolder.tipsLayout.setVisibility(titleVisibility);
        viewHolder.goodsLayout.setVisibility(commVisibility);
        viewHolder.lineV.setVisibility(lineVisibility);

        // infoLayout is shared by self-goods and coupon rows and is shown if either one asks for
        // it. Example: for goods_self, svImg is VISIBLE and tv is GONE, so the container and the
        // rule image show while the value texts hide. The name, first tip and count stay visible
        // in both cases.
        if (svImgVisibility != View.GONE || tvVisibility != View.GONE) {
            viewHolder.infoLayout.setVisibility(View.VISIBLE);
            viewHolder.ruleImgV.setVisibility(svImgVisibility);
            viewHolder.ruleValueV.setVisibility(tvVisibility);
            viewHolder.ruleValueTipsV.setVisibility(tvVisibility);
            viewHolder.ruleTips2V.setVisibility(tvVisibility);
        } else {
            // Only the container is hidden; the views inside keep their last visibility until
            // another row type shows it again.
            viewHolder.infoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示标题
     * @param viewHolder
     */
    private void bindTitle(ViewHolder viewHolder, FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean bean) {
        viewHolder.tipsV.setText(bean.getTitle());
    }

    @Override
    public int getCount() {
        // With an empty list the adapter reports no rows.
        if (!ListUtils.isNullOrEmpty(giftItems)) {
            return giftItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (!ListUtils.isNullOrEmpty(giftItems)) {
            return giftItems.get(i);
        }
        // With an empty list there is no row to return, so this returns null.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and bound only when there is no view to recycle; recycled views
        // bring their holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_disscounts_rule_layout, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row's type chooses the branch below. A row with a null type makes the string switch
        // throw.
        FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean giftListBean = giftItems.get(i);//该条赠品信息
        // Every flag starts as GONE on each call, so a recycled row never keeps a section from its
        // last type.
        int titleVisibility = View.GONE;
        int commVisibility = View.GONE;
        int svImgVisibility = View.GONE;
        int tvVisibility = View.GONE;
        int lineVisibility = View.GONE;

        //进来时只需判断是商品  本品 优惠券 还是title
//        商品--goods
//        本品--goods_self
//        优惠券--coupon
//        title--title

        switch (giftListBean.getType()) {
            case "goods"://商品
                bindGoodsRule(holder, giftListBean);
                commVisibility = View.VISIBLE;
                break;
            case "goods_self"://本品
                bindSelfGoodsRule(holder, giftListBean);
                svImgVisibility = View.VISIBLE;
                break;
            case "coupon"://优惠券
                bindCouponRule(holder, giftListBean);
                tvVisibility = View.VISIBLE;
                break;
            case "title":
                bindTitle(holder, giftListBean);//标题
                titleVisibility = View.VISIBLE;
                break;
            // A separator row binds no data; only the line becomes visible.
            case "line":
                lineVisibility = View.VISIBLE;
                break;
            // An unknown type leaves all flags GONE, so the row shows nothing.
            default:
                break;
        }

        //根据不同种类赠品显示不同样式
        setRowVisibility(holder,titleVisibility,commVisibility,svImgVisibility,tvVisibility,lineVisibility);


        return convertView;
    }

    /**
     * The binding class fills these fields from item_disscounts_rule_layout by id when the holder
     * is built.
     */
    public class ViewHolder {
        @BindView(R.id.img)
        SimpleDraweeView imgV;
        @BindView(R.id.name)
        TextView nameV;
        @BindView(R.id.option_name)
        TextView optionV;
        @BindView(R.id.money)
        TextView priceV;
        @BindView(R.id.unit)
        TextView unitV;
        @BindView(R.id.count)
        TextView countV;

        @BindView(R.id.tips_layout)
        LinearLayout tipsLayout;
        @BindView(R.id.tips)
        TextView tipsV;
        @BindView(R.id.line)
        TextView lineV;
        @BindView(R.id.goods_layout)
        LinearLayout goodsLayout;
        @BindView(R.id.info_layout)
        ConstraintLayout infoLayout;
        @BindView(R.id.rule_p_value)
        TextView ruleValueV;
        @BindView(R.id.rule_p_value_tips)
        TextView ruleValueTipsV;
        @BindView(R.id.rule_p_img)
        SimpleDraweeView ruleImgV;
        @BindView(R.id.rule_p_name)
        TextView ruleNameV;
        @BindView(R.id.rule_p_tips1)
        TextView ruleTips1V;
        @BindView(R.id.rule_p_tips2)
        TextView ruleTips2V;
        @BindView(R.id.rule_p_count)
        TextView ruleCountV;
        /**
         * This is a SkinTextView so that coupon rows can take their background from the current
         * skin.
         */
        @BindView(R.id.rule_p_layout2)
        SkinTextView infoLayout2;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
