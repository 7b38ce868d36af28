/*
 * Shows a list of goods as RecyclerView rows, each with a picture, name, promotion tags, price
 * tags, stock and order-limit tags and a cart control, plus an optional last footer row with a
 * back-to-top button. onCreateViewHolder inflates either the row layout or the footer, and the
 * payload form of onBindViewHolder fills a row through bindItemView. bindItemView chooses
 * multi-spec or single-spec cart binding and builds price tags from units, special prices and
 * discount prices. Quantity or unit changes pass through notifyCartChanged, which refreshes the
 * tip and input state and hands a CartRequest to the item action listener with code 200. Row
 * clicks send 300, multi-spec cart taps 100 and center taps 201. The context field is set only in
 * onCreateViewHolder, and both footer creation and the reach-price tip read it later.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.ContactEntryBinder;
import com.rs.dhb.filter.GoodsTipBinder;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.filter.GoodsPriceUtil;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.ExtraInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.PriceTagItem;
import com.rs.dhb.goods.model.PromotionInfo;
import com.rs.dhb.goods.model.TipsTagItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.ImageUrlUtils;
import com.rs.dhb.view.DiscountTagUtils;
import com.rs.dhb.view.ListAddView;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.cart.CartManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 商品列表适配器
 */
public class GoodsListSmImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values for imageSizeType. bindItemView gives each its own picture size and title text size.
     * Any other value leaves the picture's layout params unchanged and passes a width of 0 to the
     * URL resize.
     */
    public static final int IMG_SIZE_SMALL = 1;   // 小图
    public static final int IMG_SIZE_LARGE = 2;     // 大图

    public static final int CART_ADD_MODE = 1;

    public static final int CART_MINUS_MODE = 2;

    /**
     * getItemViewType only ever returns VIEW_TYPE_ITEM or VIEW_TYPE_FOOTER.
     */
    public static final int VIEW_TYPE_NONE = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /**
     * 上下文
     */
    private Context context;

    /**
     * The adapter keeps the list it is given and does not copy it. Rows index straight into it,
     * and the footer, when present, sits at index size(), one past its last element.
     */
    private List<GoodsItem> goodsList;
    /**
     * 图片大小类型
     */
    private int imageSizeType = IMG_SIZE_LARGE;

    /**
     * Most recently created footer view. Holder compares its itemView against this field to skip
     * view binding, so the field must be assigned before the footer Holder is constructed.
     */
    private View footerView;

    /**
     * The footer row exists only while both flags are true. footerEnabled allows a footer at all,
     * and showFooter turns it on and off.
     */
    private boolean footerEnabled = false;
    private boolean showFooter = false;


    /**
     * Receives every row action, identified by the codes 100, 200, 201 and 300.
     */
    private GoodsListBigImgAdapter.ItemActionListener itemClickListener;
    /**
     * 回到商品列表顶部接口
     */
    private BackTopListener backTopListener;
    /**
     * When true, the row at layout position 1 shows the relation label and its line.
     */
    private boolean showRelation;

    public GoodsListSmImgAdapter(List<GoodsItem> data) {
        this.goodsList = data;
    }

    public void setShowRelation(boolean showRelation) {
        this.showRelation = showRelation;
    }

    public GoodsListSmImgAdapter(List<GoodsItem> data, boolean showRelation) {
        this.goodsList = data;
        this.showRelation = showRelation;
    }

    public void setFooterEnabled(boolean enable) {
        this.footerEnabled = enable;
    }

    public void setImageSizeType(int sizeType) {
        this.imageSizeType = sizeType;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        // 底部栏占用一行
        if (footerEnabled && showFooter) {
            // The extra row is the footer. For example, 10 goods with both flags on give 11 rows,
            // and position 10 is the footer.
            return goodsList.size() + 1;
        }

        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing against getItemCount means only the last position can be the footer, and only
        // while both flags are on.
        if (footerEnabled && position == getItemCount() - 1 && showFooter) {
            return VIEW_TYPE_FOOTER;
        }

        return VIEW_TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List<Object> payloads) {
        // The footer holder has no bound views and no goods entry. Returning here avoids reading
        // goodsList one past its end.
        if (getItemViewType(i) == VIEW_TYPE_FOOTER) {
            return;
        }

        GoodsItem item = goodsList.get(i);

        final Holder holder = (Holder) viewHolder;
        // 绑定显示数据
        bindItemView(item, holder, i);

        // item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position comes from titleV's tag, which bindItemView rewrites on every
                    // bind, so a recycled holder reports its current row.
                    itemClickListener.onItemAction(300, (Integer) holder.titleV.getTag(), item.getGoods_name(), holder.imgV);
                }
            }
        });
        // These two binders run after the main row binding, on the online-contact root and the
        // special-tip text.
        ContactEntryBinder.showContactEntry(holder.onLineRoot);
        GoodsTipBinder.bindSpecialTip(holder.specialTipsTv, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is captured from the parent here. The footer builder and the price tip
        // depend on it, so they cannot run before a holder has been created.
        context = viewGroup.getContext();

        RecyclerView.ViewHolder viewHolder;
        if (i == VIEW_TYPE_FOOTER) {
            // footerView is overwritten before the Holder is constructed so that the Holder sees
            // its itemView as the footer and skips view binding.
            footerView = createFooterView();
            viewHolder = new Holder(footerView);
        } else {
            // Inflating with a null parent ignores the layout_ attributes of the layout's root
            // view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_new_gds_list2, null);
            viewHolder = new Holder(view);
        }

        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    private void bindItemView(GoodsItem item, Holder holder, int position) {
        // 处理图片
        ViewGroup.LayoutParams ip = holder.imgV.getLayoutParams();
        // size stays 0 when imageSizeType is neither known value, and that 0 is also passed to the
        // URL resize.
        int size = 0;
        if (IMG_SIZE_LARGE == imageSizeType) {
            size = CommonUtil.getDimens(R.dimen.dimen_230_dip);
            ip.width = size;
            // The large mode uses the same 230dip dimension for height as for width, so the
            // picture is square in both modes.
            ip.height = CommonUtil.getDimens(R.dimen.dimen_230_dip);

            holder.titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_28_dip));
        } else if (IMG_SIZE_SMALL == imageSizeType) {
            size = CommonUtil.getDimens(R.dimen.dimen_160_dip);
            ip.width = size;
            ip.height = size;

            holder.titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_26_dip));

            // Only the small mode sets the width of the input's center view.
            holder.inputV.setInputCenterViewSize(CommonUtil.getDimens(R.dimen.common_input_width_small));
        }
        holder.imgV.setLayoutParams(ip);
        if (item.getGoods_picture() != null) {
            // 处理图片url尾部新增图片信息
            String url = ImageUrlUtils.resizeImageUrl(item.getGoods_picture(), size, "首页-搜索界面/分类界面/全部商品");
            // The resized URL is stored back into the item, and the picture then loads from that
            // stored value.
            item.setGoods_picture(url);
            holder.imgV.setImageURI(Uri.parse(item.getGoods_picture()));
        }

        // The tag records the adapter position so that click handlers can read it when a click
        // happens.
        holder.titleV.setTag(position);
        String goodsNameTip = item.getGoods_name();
        int imgRes = -1;
        // A translation value of "2" puts the ys drawable beside the name. In every other case
        // imgRes stays -1.
        if ("2".equals(item.getTranslation())) {
            imgRes = R.drawable.ys;
        }

        CommonUtil.setTextImage(holder.titleV, goodsNameTip, imgRes);

        // 处理标签显示
        bindPromotionTags(holder.tagLayout, item.getPromotion_type(), item.getGoods_type(), item.getGoods_new_type(), item.getGoodsPromotion());
        // 促销角标
        if (DiscountTagUtils.hasDiscountTag(item) && isPromotionEnabled()) {
            holder.cuV.setVisibility(View.VISIBLE);
        } else {
            holder.cuV.setVisibility(View.GONE);
        }
        if (item.isMultiple()) {
            bindMultipleItemCart(item, holder, position);
        } else {
            bindSingleItemCart(item, holder, position);
        }

        // 显示价格
        bindPriceLayout(holder.priceLayout, item);

        // 绑定优惠信息显示
        List<ExtraInfo> infoList = ExtraInfo.getList(item);
        // Clicks on rows of the info list are reported as action 300, the same as a click on the
        // whole row.
        if (!ListUtils.isNullOrEmpty(infoList)) {
            holder.infoLv.setVisibility(View.VISIBLE);
            ExtraInfoAdapter1 adapter = new ExtraInfoAdapter1(infoList);
            adapter.setClickListener(new AdapterListener() {
                @Override
                public void adapterViewClicked(int type, View view, Object data) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemAction(300, (Integer) holder.titleV.getTag(), item.getGoods_name(), holder.imgV);
                    }
                }

                @Override
                public void valueChange(int type, Object data) {

                }
            });
            holder.infoLv.setAdapter(adapter);
        } else {
            holder.infoLv.setVisibility(View.GONE);
        }

        // The relation views depend on the holder's layout position, not the bind position, so
        // only the second laid-out row shows them.
        if (showRelation && holder.getLayoutPosition() == 1) {
            holder.lineRelation.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        } else {
            holder.lineRelation.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        }
    }

    /**
     * Hook that always returns true here. A subclass returning false drops special and discount
     * prices from the price tags.
     */
    protected boolean isSpecialPriceEnabled() {
        return true;
    }

    /**
     * Hook that always returns true here. A subclass returning false hides both the promotion tags
     * and the corner mark.
     */
    protected boolean isPromotionEnabled() {
        return true;
    }

    /**
     * Works out the displayed unit, price and suffix, then builds the price tags. When small-unit
     * price is off, a multi-spec item gets the suffix " 起", and a single item with a matching unit
     * bean takes that bean's unit name and the price and suffix from getCartTierPrices, as
     * elements [0] and [1]. When small-unit price is on, the item price is used with the base unit
     * name.
     */
    private void bindPriceLayout(TagFlowLayout priceLayout, GoodsItem item) {
        String units = item.getUnitName();
        String price = item.getPrice();
        String unit0 = "";

        MultiUnitsBean bean = item.getUnitsBeanByUnit();

        if (!ConfigHelper.showSmallUnitPrice()) {
            if (item.isMultiple()) {
                unit0 = " 起";
            } else if (bean != null) {
                units = bean.getUnits_name();
                String[] v = GoodsPriceUtil.getCartTierPrices(item, bean.getWhole_price(), bean.getUnits_type());
                price = v[0];
                unit0 = v[1];
            }
        } else {
            units = item.getBase_units();
        }


        String specialPrice = null;// 特价
        Map<String, String> discountPriceMap = new HashMap<>();
        // When special prices are disabled, specialPrice stays null and the discount map stays
        // empty, so both discount lookups below return null.
        if (isSpecialPriceEnabled()) {
            specialPrice = item.getSpecialPrice();
            discountPriceMap = buildDiscountPriceMap(bean, item);
        }

        // The reach-price tip is only produced when there is no special price, because
        // buildReachPriceTip checks that its second argument is empty.
        String lowerPriceTip = buildReachPriceTip(item, specialPrice);

        String discountUnit2 = discountPriceMap.get("unit");
        String discountPrice2 = discountPriceMap.get("price");


        // The order-units type is mapped to a display name. Any value other than base_units or
        // container_units yields the middle unit name.
        String reachUnit = "base_units".equals(item.getOrder_units())
                ? item.getBase_units()
                : "container_units".equals(item.getOrder_units())
                ? item.getContainer_units()
                : item.getMiddle_units();

        // The arguments are passed by position: reachUnit arrives as unitValue and discountUnit2
        // arrives as reachPriceUnit.
        List<PriceTagItem> list = buildPriceTagItems(item, price, discountPrice2, specialPrice, reachUnit, discountUnit2, units, unit0, lowerPriceTip);
        priceLayout.setAdapter(new PriceTagFlowAdapter(list));
    }

    @NonNull
    private List<PriceTagItem> buildPriceTagItems(GoodsItem item, String price, String discountPrice, String specialPrice, String unitValue, String reachPriceUnit, String units, String unit0, String lowerPriceTip) {

        String normalPriceUnit = units;
        String reachPrice = discountPrice;

        List<PriceTagItem> list = new ArrayList<>();

        if (!StringUtils.isEmpty(specialPrice)) {

            if (item.isMultiple()) {
                // For a multi-spec item, the special price is labelled with the order-unit name
                // instead of units.
                normalPriceUnit = unitValue;
            }
            list.add(new PriceTagItem(specialPrice, normalPriceUnit, reachPriceUnit, PriceTagItem.PriceType.SPECIAL_PRICE, null));

        } else {

            list.add(new PriceTagItem(price, normalPriceUnit, reachPriceUnit, PriceTagItem.PriceType.NORMAL_PRICE, unit0));

        }

        // 没起订价格
        if (!StringUtils.isEmpty(lowerPriceTip)) {
            list.add(new PriceTagItem(PriceTagItem.PriceType.SMALL_PRICE_TIPS_TAG, lowerPriceTip));
        }

        // 起购价/阶梯价
        if (!StringUtils.isEmpty(reachPrice)) {
            list.add(new PriceTagItem(reachPrice, units, reachPriceUnit, PriceTagItem.PriceType.OFFER_PRICE, null));
        }

        return list;


    }

    /**
     * 绑定多规格商品的购物车
     */
    private void bindMultipleItemCart(final GoodsItem item, final Holder holder, int position) {
        // Multi-spec goods use the cart button with a quantity badge instead of the plus/minus
        // input, so the input is hidden.
        holder.inputV.setVisibility(View.GONE);

        // 显示购物车数量
        String num = CartManager.getTotalQuantity(item.getGoods_id());
        bindCartBadge(holder, num);

        // 库存
        if (item.getIs_out_of_stock().equals("true")) {
            holder.cartBtn.setVisibility(View.GONE);
            holder.stopV.setVisibility(View.VISIBLE);
            holder.stopV.setText(item.getInventory_control_name());
        } else {
            holder.cartBtn.setVisibility(View.VISIBLE);
            holder.stopV.setVisibility(View.GONE);
        }
        holder.cartBtn.setTag(position);
        // throttleFirst drops any tap that comes within 1000 ms of the last tap that passed. The
        // tapped position is read from the button's tag when the tap happens.
        com.jakewharton.rxbinding2.view.RxView.clicks(holder.cartBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (itemClickListener != null) {
                            itemClickListener.onItemAction(100, (Integer) holder.cartBtn.getTag(), item.getGoods_id(), null);
                        }
                    }
                });

        // Multi-spec rows never show unit switching, info tags or error tips.
        holder.unitsChangeBtn.setVisibility(View.GONE);
        holder.infoLayout.setVisibility(View.GONE);
        holder.tipsText.setVisibility(View.GONE);
    }

    /**
     * 绑定单规格商品(全)的购物车
     */
    private void bindSingleItemCart(GoodsItem item, Holder holder, int position) {
        // 赋初值
        CartShowResult.CartShowBean bean = item.getCartBeanByCache();
        // The number and units are seeded from the cached cart entry. Without one, they start at
        // "0" in the order unit, which the unit button and the input then display.
        if (bean != null) {
            item.setNumber(bean.quantity);
            item.setUnits(bean.units);
        } else {
            item.setNumber("0");
            item.setUnits(item.getOrder_units());
        }

        // 库存状态
        if (item.getIs_out_of_stock().equals("true")) {
            holder.cartBtn.setVisibility(View.GONE);
            holder.inputV.setVisibility(View.GONE);
            holder.stopV.setVisibility(View.VISIBLE);
            holder.stopV.setText(item.getInventory_control_name());
        } else {
            // The cart button is hidden in both branches, because single-spec rows use the input
            // control instead.
            holder.cartBtn.setVisibility(View.GONE);
            holder.inputV.setVisibility(View.VISIBLE);
            holder.stopV.setVisibility(View.GONE);
        }

        // 单位
        bindUnitsChangeButton(item, holder, position);

        // 输入框
        bindNumberInput(item, holder, position);

        // 绑定库存,限购，起订状态
        String allNumTv = GoodsViewUtil.formatStockLabel(item.getAvailable_number());
        String minCountTv = "";
        MultiUnitsBean startNumBean = findOrderUnitsBean(item);
        if (startNumBean != null && startNumBean.getUnits_name() != null) {
            String startUnit = startNumBean.getUnits_name();
            minCountTv = item.getMin_order() + startUnit + "起订";
        }
        String xgTv = "";
        double dLimitOrder = NumberUtils.parseDouble(item.getLimit_order());
        if (dLimitOrder != 0) {
            xgTv = "限购" + item.getLimit_order() + item.getUnitName(item.getLimit_units());
        }

        // bindInfoTags skips empty strings, so missing labels add no tag.
        bindInfoTags(holder.infoLayout, minCountTv, xgTv, allNumTv);

        // The tip and input state are derived from the number seeded above.
        bindTipsAndInput(item, holder, item.getNumber());
    }

    /**
     * 绑定加减控件
     */
    private void bindNumberInput(final GoodsItem item, final Holder holder, int position) {
        // The input starts from the item's number. Plus and minus compute the new value through
        // item.add or item.minus from the number currently shown, report it through
        // notifyCartChanged, and return it for the view to display.
        holder.inputV.setNum(item.getNumber());
        holder.inputV.setOnViewClickListener(new ListAddView.OnViewClickListener() {
            @Override
            public void onCenterClick() {
                // Unlike the tag-based handlers, this uses the position captured at bind time.
                itemClickListener.onItemAction(201, position, item, holder.inputV);
            }

            @Override
            public String getPlusNum() {
                String num = item.add(holder.inputV.getNum());
                notifyCartChanged(holder, item, num, position);
                return num;
            }

            @Override
            public String getMinusNum() {
                String num = item.minus(holder.inputV.getNum());
                notifyCartChanged(holder, item, num, position);
                return num;
            }
        });
    }

    /**
     * 绑定单位切换控件
     */
    private void bindUnitsChangeButton(final GoodsItem item, final Holder holder, int position) {
        holder.unitsChangeBtn.setVisibility(View.VISIBLE);
        // The button shows the name of the item's current unit type, and falls back to the base
        // unit name for any other value.
        holder.unitsChangeBtn.setUnits(item.getUnits_list(), item.getBase_units());
        String unitTex = item.getBase_units();
        if ("container_units".equals(item.getUnits())) {
            unitTex = item.getContainer_units();
        } else if ("middle_units".equals(item.getUnits())) {
            unitTex = item.getMiddle_units();
        }
        holder.unitsChangeBtn.setText(unitTex);

        // Unit switching is offered only when the item allows it. Otherwise the button is hidden.
        if (item.isShowUnitsChangeView()) {
            holder.unitsChangeBtn.setSkinBackgroundAndArrow(R.drawable.btn_rect_orange_round, R.drawable.orange_arrow_down);
            holder.unitsChangeBtn.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
                @Override
                public void onUnitSelected(MultiUnitButton units, String tag) {
                    // An unrecognised tag leaves both the text and the units unchanged, but the
                    // cart update and price refresh below still run.
                    switch (tag) {
                        case "base_units":
                            units.setText(item.getBase_units());
                            item.setUnits("base_units");
                            break;
                        case "middle_units":
                            units.setText(item.getMiddle_units());
                            item.setUnits("middle_units");

                            break;
                        case "container_units":
                            units.setText(item.getContainer_units());
                            item.setUnits("container_units");

                            break;
                    }
                    String number = item.getNumber();
                    // The current number is sent again under the new unit, and only when the
                    // number is non-empty and a listener is set.
                    if (itemClickListener != null && StringUtils.isNotEmpty(number)) {
                        notifyCartChanged(holder, item, number, position);
                    }

                    // 刷新显示价格
                    bindPriceLayout(holder.priceLayout, item);
                }
            });
        } else {
            holder.unitsChangeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定促销标签
     */
    private void bindPromotionTags(TagFlowLayout layout, String promType, String goodsType, List<GoodsItem.GoodsNewType> typeList, GoodsItem.GoodsPromotion goodsPromotion) {
        // Tags come from PromotionInfo. The layout is hidden when the list is null or empty, or
        // when promotions are disabled.
        if (isPromotionEnabled()) {
            List<PromotionInfo> list = PromotionInfo.getPromotions(promType, goodsType, typeList, goodsPromotion);
            if (!ListUtils.isNullOrEmpty(list)) {
                layout.setVisibility(View.VISIBLE);
                layout.setAdapter(new PromotionTagFlowAdapter(list));

            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定标签
     */
    private void bindInfoTags(TagFlowLayout layout, String... strs) {
        // Empty strings are dropped. The layout is still made visible even when every string is
        // empty, with an adapter over an empty list.
        List<TipsTagItem> list = new ArrayList<>();
        for (String s : strs) {
            if (!StringUtils.isEmpty(s)) {
                list.add(new TipsTagItem(s));
            }
        }
        layout.setVisibility(View.VISIBLE);
        layout.setAdapter(new TipsTagAdapter(list));
    }

    /**
     * 选择箱数量与购物车改变
     */
    private void notifyCartChanged(Holder holder, GoodsItem item, String num, int position) {
        // Without a listener nothing happens, not even the tip refresh. A null CartRequest
        // suppresses action 200 but still refreshes the tips.
        if (itemClickListener != null) {
            // 更新提示和输入框状态
            bindTipsAndInput(item, holder, num);
            CartRequest cart = CartRequest.getRequestInstance(item.getGoods_id(), item.getPrice_id(), num, item.getUnits(), item.getGoodsPromotion());
            if (cart != null) {
                itemClickListener.onItemAction(200, position, cart, holder.inputV);
            }
        }
    }

    /**
     * 绑定提示信息，和购物车输入框状态
     */
    private void bindTipsAndInput(GoodsItem goodsItem, Holder holder, String num) {
        String errorMsg = goodsItem.getOptionErrorMsg();
        // An option error message from the item is shown under the row and hidden when empty.
        if (!TextUtils.isEmpty(errorMsg)) {
            holder.tipsText.setVisibility(View.VISIBLE);
            holder.tipsText.setText(errorMsg);
        } else {
            holder.tipsText.setVisibility(View.GONE);
        }

        // The input's background state follows forbidAdd for the given number.
        holder.inputV.setBackgroundState(goodsItem.forbidAdd(num));
    }

    public void bindCartBadge(Holder holder, String num) {
        // A non-empty quantity other than zero shows a badge. For example, "1500" becomes "999+"
        // and "12" is rounded by CommonUtil. An empty or zero quantity clears the text and
        // restores the plain background.
        if (StringUtils.isNotEmpty(num) && Double.valueOf(num) != 0) {
            if (Double.valueOf(num) > 999) {
                holder.cartBtn.setText("999+");
            } else {
                holder.cartBtn.setText(CommonUtil.roundBySystemNoZeroEnd(num));
            }
            holder.cartBtn.setSkinBackGround(R.drawable.bg_cart_new_num);
        } else {
            holder.cartBtn.setText("");
            holder.cartBtn.setSkinBackGround(R.drawable.bg_cart_new);
        }
    }


    /**
     * 查找与订货单位对应的单位信息
     */
    private MultiUnitsBean findOrderUnitsBean(GoodsItem goodsItem) {
        // Returns the first unit whose type equals the item's order units, or null when none
        // matches.
        for (MultiUnitsBean item : goodsItem.getUnits_list()) {
            if (item.getUnits_type().equals(goodsItem.getOrder_units())) {
                return item;
            }
        }

        return null;
    }

    private String getPromotionPrice(GoodsItem item) {
        // When the promotion price is empty and the promotion type is "special", the whole price
        // is returned instead.
        String promotionPrice = item.getPromotion_price();
        return StringUtils.isEmpty(promotionPrice) && "special".equals(item.getPromotion_type())
                ? item.getWhole_price() : promotionPrice;
    }

    /**
     * Returns a tip only when all of these hold: the units are base_units, the item is
     * single-spec, there is no special price, number_price tiers exist and the cart quantity is
     * empty or zero. The threshold is the start of the last tier. For example, start "20" with
     * base unit "个" is formatted into reach_X_cur_price_available. Any exception is printed and
     * null is returned.
     */
    private String buildReachPriceTip(GoodsItem goodsItem, String lowerPrice) {

        try {
            // 获取购物车商品数量
            CartShowResult.CartShowBean bean = CartManager.findCartBean(
                    goodsItem.getGoods_id(),
                    CartManager.buildPriceKey(goodsItem.getPrice_id(), goodsItem.getGoodsPromotion())
            );
            // The cart quantity defaults to "0" when the item has no cart entry, which still lets
            // the tip appear.
            String cartQty = "0";
            if (bean != null) {
                cartQty = bean.quantity;
            }

            // 获取最小起订价
            List<NOptionsResult.NumberPrice> priceList = goodsItem.getNumber_price();

            if ("base_units".equals(goodsItem.getUnits()) && !goodsItem.isMultiple()
                    && StringUtils.isEmpty(lowerPrice)
                    && priceList != null && priceList.size() > 0 && StringUtils.isEmptyOrZero(cartQty)) {

                NOptionsResult.NumberPrice np = priceList.get(priceList.size() - 1);

                // An empty tier start counts as 0.
                double d = StringUtils.isEmpty(np.getStart()) ? 0 : Double.valueOf(np.getStart());

                return context.getString(R.string.reach_X_cur_price_available, CommonUtil.roundPriceBySystem(d), goodsItem.getBase_units());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private Map<String, String> buildDiscountPriceMap(MultiUnitsBean bean, GoodsItem item) {

        Map<String, String> discountPriceMap = new HashMap<>();
        String discountPrice;
        String discountUnits;
        if (bean != null && StringUtils.isNotEmpty(bean.getDiscount_price()) && NumberUtils.parseDouble(bean.getDiscount_price()) > 0) {
            discountUnits = bean.getUnits_name();
            discountPrice = bean.getDiscount_price();

            discountPriceMap.put("unit", discountUnits);
            discountPriceMap.put("price", discountPrice);
        } else if (bean != null && "base_units".equals(item.getUnits())) {
            // 基本单位时取最小单位的优惠价格
            MultiUnitsBean minUnitBean = item.getUnits_list().get(item.getUnits_list().size() - 1);
            if (StringUtils.isNotEmpty(minUnitBean.getDiscount_price()) && NumberUtils.parseDouble(minUnitBean.getDiscount_price()) > 0) {
                discountUnits = minUnitBean.getUnits_name();
                discountPrice = minUnitBean.getDiscount_price();
                discountPriceMap.put("price", discountPrice);
                discountPriceMap.put("unit", discountUnits);
            }
        }

        return discountPriceMap;
    }

    /**
     * Reports only the showFooter flag, not whether footerEnabled is also on.
     */
    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * 回到(商品列表/搜索商品列表)顶部
     */
    public interface BackTopListener {
        void onBackTop();
    }

    /**
     * 创建底部View
     */
    private View createFooterView() {
        // The footer fills the width and wraps its content, and is centered.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        footerView.setLayoutParams(layoutParams);
        footerView.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTopListener != null) {
                    backTopListener.onBackTop();
                }
            }
        });

        return footerView;
    }

    /**
     * Used for both goods rows and the footer. In a footer holder the bound fields stay null.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;

        @BindView(R.id.name)
        TextView titleV;

        @BindView(R.id.cu)
        ImageView cuV;

        @BindView(R.id.add_btn)
        SkinTextView cartBtn;

        @BindView(R.id.stop)
        TextView stopV;

        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn;

        @BindView(R.id.input)
        ListAddView inputV;

        @BindView(R.id.tag_layout)
        TagFlowLayout tagLayout;

        @BindView(R.id.price_layout)
        TagFlowLayout priceLayout;

        @BindView(R.id.tips_layout)
        TagFlowLayout infoLayout;

        @BindView(R.id.tips_text)
        TextView tipsText;

        @BindView(R.id.tv_relation)
        TextView tvRelation;

        @BindView(R.id.line_relative_rv)
        TextView lineRelation;

        @BindView(R.id.line_relative_rv1)
        TextView lineRelation1;

        @BindView(R.id.info_lv)
        RealHeightListView infoLv;

        @BindView(R.id.onLineRoot)
        View onLineRoot;

        @BindView(R.id.specialTipsTv)
        TextView specialTipsTv;

        public Holder(final View itemView) {
            super(itemView);

            // 底部View无需绑定
            if (itemView != footerView) {
                ButterKnife.bind(this, itemView);
            }

        }

    }

    /**
     * The listener may be null. Most handlers check for it before calling, but the input's center
     * tap does not.
     */
    public void setItemClickListener(GoodsListBigImgAdapter.ItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the footer's back-to-top clicks, and may be null.
     */
    public void setBackTopListener(BackTopListener backTopListener) {
        this.backTopListener = backTopListener;
    }

}
