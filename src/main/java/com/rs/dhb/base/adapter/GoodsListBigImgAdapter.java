/*
 * Shows goods as large-image cards in a RecyclerView, with an optional footer row at the end.
 * Binding runs through the payload form of onBindViewHolder into bindItemContent, which fills the
 * image, name, promotion tags and price tags. It then picks a cart control: a throttled cart
 * button with a quantity badge for multi-unit goods, or a plus/minus input for single-unit goods.
 * User actions leave the adapter only through ItemActionListener, as one of the ACTION_ codes plus
 * a position and a payload. onCreateViewHolder sets the context and footerView that the footer
 * logic and Holder's constructor read.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.ContactEntryBinder;
import com.rs.dhb.filter.GoodsPriceUtil;
import com.rs.dhb.filter.GoodsTipBinder;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.PriceTagItem;
import com.rs.dhb.goods.model.PromotionInfo;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.ImageUrlUtils;
import com.rs.dhb.view.DiscountTagUtils;
import com.rs.dhb.view.ListAddView;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.cart.CartManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodsListBigImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    /**
     * Payloads sent with each code: ACTION_ADD carries a CartRequest, ACTION_MINUS the GoodsItem,
     * ACTION_ITEM_CLICK the goods name and ACTION_CART the goods id.
     */
    public static final int ACTION_ADD = 200;
    public static final int ACTION_MINUS = 201;
    public static final int ACTION_ITEM_CLICK = 300;
    public static final int ACTION_CART = 100;
    public static final int ACTION_RESERVED = 400;
    /**
     * The adapter keeps the caller's list reference rather than a copy, so later edits to that
     * list are what the adapter shows.
     */
    private List<GoodsItem> goodsList;
    /**
     * Rebuilt on every onCreateViewHolder call; Holder's constructor compares its row view with
     * this field to skip binding for the footer.
     */
    private View footerView;
    /**
     * Taken from the parent in onCreateViewHolder; createFooterView inflates with it, so it must
     * be set first.
     */
    private Context context;
    /**
     * The footer row is counted only when both this flag and showFooter are true.
     */
    private boolean footerVisible = false;
    private GoodsListSmImgAdapter.BackTopListener footerClickListener;
    private boolean showFooter;
    private ItemActionListener itemActionListener;

    /**
     * Callback for every row action. Implementations only need onItemAction, because the adapter
     * always calls onAction, whose default forwards the arguments unchanged.
     */
    public interface ItemActionListener {
        void onItemAction(int actionCode, int position, Object data, View view);

        default void onAction(int actionCode, int position, Object data, View view) {
            onItemAction(actionCode, position, data, view);
        }
    }

    public GoodsListBigImgAdapter(List<GoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getItemCount() {
        // Example: 10 goods with showFooter and footerVisible both true gives 11 rows, the last
        // being the footer.
        return showFooter && footerVisible ? goodsList.size() + 1 : goodsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Beyond the two flags checked in getItemCount, footerView must also be non-null for the
        // last row to get the footer type.
        if (showFooter && position == getItemCount() - 1 && footerView != null && footerVisible) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position, List<Object> payloads) {

        // Footer rows have nothing to bind.
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }

        // The item is read at the holder's layout position rather than at the position argument.
        GoodsItem item = goodsList.get(holder.getLayoutPosition());
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }

        GoodsListBigImgAdapter.Holder itemHolder = (GoodsListBigImgAdapter.Holder) holder;
        bindItemContent(position, item, itemHolder);

        // A new listener is set on each bind. The position it sends is the titleV tag, set in
        // bindItemContent to the layout position at bind time, and the image view is passed as the
        // view argument.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    itemActionListener.onAction(ACTION_ITEM_CLICK, (Integer) itemHolder.titleV.getTag(), item.getGoods_name(), itemHolder.imgV);
                }
            }
        });
    }

    /*绑定 Item 所有内容*/
    private void bindItemContent(@SuppressLint("RecyclerView") int position, GoodsItem item, GoodsListBigImgAdapter.Holder holder) {
        //如果没有价格， 则隐藏整个布局
        if (StringUtils.isEmpty(item.getPrice_id())) {
            // INVISIBLE rather than GONE keeps the card's space, so a card with no price id still
            // holds its slot in the list.
            holder.rootLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.rootLayout.setVisibility(View.VISIBLE);

        }
        /** 商品图片显示 */
        if (item.getGoods_picture() != null) {
            // The URL resized for half of ImageUrlUtils.getImageWidth() is written back into the
            // item, so each later bind starts from the already resized URL.
            item.setGoods_picture(ImageUrlUtils.resizeImageUrl(item.getGoods_picture(), ImageUrlUtils.getImageWidth() / 2, "首页-全部精选/活动商品/首推商品"));
            BitmapHelper.loadImageToView(holder.imgV,Uri.parse(item.getGoods_picture()));
            holder.imgV.setImageURI(Uri.parse(item.getGoods_picture()));
        }
        // Stores the bind-time position; the item click listener reads it back from here.
        holder.titleV.setTag(holder.getLayoutPosition());

        // Bind product name
        String goodsName = item.getGoods_name();
        // A translation value of "2" puts the R.drawable.ys image beside the name; any other value
        // passes -1.
        int translationDrawable = "2".equals(item.getTranslation()) ? R.drawable.ys : -1;
        CommonUtil.setTextImage(holder.titleV, goodsName, translationDrawable);
        bindPromotionTags(holder.tagLayout, item.getPromotion_type(), item.getGoods_type(),
                item.getGoods_new_type(), item.getGoodsPromotion());

        if (DiscountTagUtils.hasDiscountTag(item)) {
            holder.cuV.setVisibility(View.VISIBLE);
        } else {
            holder.cuV.setVisibility(View.GONE);
        }

        // Multi-unit goods get the cart button and single-unit goods get the plus/minus input. In
        // both branches an out-of-stock item hides the cart controls and shows stopV instead.
        if (item.isMultiple()) {
            bindMultiUnitCart(item, holder);
        } else {
            bindSingleUnitCart(position, item, holder);
        }

        // Bind price tags
        bindPriceTags(holder.priceLayout, item);

        ContactEntryBinder.applySkinBackground(holder.onLineRoot);

        // Bind tips
        GoodsTipBinder.bindSpecialTip(holder.specialTipsTv, item);


    }

    private void bindPlaceholder(GoodsItem item, GoodsListBigImgAdapter.Holder holder) {


    }


    /**
     * 决提供最终用于展示的折扣价格。
     */
    private String resolveDiscountPrice(MultiUnitsBean selectedUnit, GoodsItem item) {
        // Returns the selected unit's discount price when it is numeric and above zero. Otherwise,
        // when a unit is selected and the item's units are "base_units", it tries the last entry
        // of units_list; if neither qualifies, it returns null. Example: selected "0" and last
        // unit "8.5" gives "8.5".
        if (selectedUnit != null && StringUtils.isNumeric(selectedUnit.getDiscount_price())
                && NumberUtils.parseDouble(selectedUnit.getDiscount_price()) > 0) {
            return selectedUnit.getDiscount_price();
        }

        if (selectedUnit != null && "base_units".equals(item.getUnits())) {
            // On this path units_list must hold at least one entry, because size() - 1 is used
            // directly as the index.
            MultiUnitsBean lastUnit = item.getUnits_list().get(item.getUnits_list().size() - 1);
            if (StringUtils.isNumeric(lastUnit.getDiscount_price()) && NumberUtils.parseDouble(lastUnit.getDiscount_price()) > 0) {
                return lastUnit.getDiscount_price();
            }
        }
        return null;
    }

    /**
     * The single-unit layout is hidden in both branches; only the cart button or the stopV text is
     * shown.
     */
    private void bindMultiUnitCart(GoodsItem item, GoodsListBigImgAdapter.Holder holder) {
        if ("true".equals(item.getIs_out_of_stock())) {
            holder.cartBtn.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.GONE);
            holder.stopV.setVisibility(View.VISIBLE);
            holder.stopV.setText(item.getInventory_control_name());
        } else {
            //展示购物车按钮
            holder.cartBtn.setVisibility(View.VISIBLE);
            holder.singleLayout.setVisibility(View.GONE);
            holder.stopV.setVisibility(View.GONE);

        }

        // Holds the bind-time position that the throttled click handler sends with ACTION_CART.
        holder.cartBtn.setTag(holder.getLayoutPosition());
        // 点击购物车按钮，1 秒内只响应一次
        com.jakewharton.rxbinding2.view.RxView.clicks(holder.cartBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends the goods id as payload and null as the view; nothing is sent while no
                // listener is set.
                if (itemActionListener != null) {
                    itemActionListener.onAction(ACTION_CART,
                            (int) holder.cartBtn.getTag(),
                            item.getGoods_id(),
                            null);
                }
            }
        });

        // Option error tips belong only to the single-unit input, so multi-unit rows always hide
        // them.
        holder.tipsText.setVisibility(View.GONE);

        updateCartBadge(holder, item);
    }

    /**
     * 绑定单单位商品的数量输入与购买提示。
     */
    private void bindSingleUnitCart(@SuppressLint("RecyclerView") int position, GoodsItem item, GoodsListBigImgAdapter.Holder holder) {

        // Syncs the item with the cached cart line, so the input starts from the quantity and
        // units already in the cart. With no cached line it resets to "0" in the item's order
        // units.
        CartShowResult.CartShowBean bean = item.getCartBeanByCache();

        if (bean != null) {
            item.setNumber(bean.quantity);
            item.setUnits(bean.units);
        } else {
            item.setNumber("0");
            item.setUnits(item.getOrder_units());
        }


        // Unlike bindMultiUnitCart, this calls equals on the value itself, so getIs_out_of_stock
        // must not be null here.
        if (item.getIs_out_of_stock().equals("true")) {//商品已停售
            holder.cartBtn.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.GONE);
            holder.stopV.setVisibility(View.VISIBLE);
            holder.stopV.setText(item.getInventory_control_name());
        } else {
            // The cart button stays hidden in both branches; an in-stock item shows the plus/minus
            // layout.
            holder.cartBtn.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.VISIBLE);
            holder.stopV.setVisibility(View.GONE);
        }


        bindPlaceholder(item, holder);

        // Bind add/minus view
        bindInputView(position, item, holder);

        // Update tips and input state
        updateTipsAndInput(item, holder, item.getNumber());
    }

    /**
     * Seeds the input with the item's number and routes its callbacks, all using the position
     * captured at bind time. A centre click sends ACTION_MINUS with the item. Plus and minus
     * compute the new quantity through item.add or item.minus, dispatch it, and return it for the
     * view to display.
     */
    private void bindInputView(@SuppressLint("RecyclerView") int position, GoodsItem item, GoodsListBigImgAdapter.Holder holder) {
        holder.inputV.setNum(item.getNumber());
        holder.inputV.setOnViewClickListener(new ListAddView.OnViewClickListener() {
            @Override
            public void onCenterClick() {
                itemActionListener.onAction(ACTION_MINUS, position, item, holder.inputV);
            }

            @Override
            public String getPlusNum() {
                String addNum = item.add(holder.inputV.getNum());
                dispatchCartAction(holder, item, addNum, position);

                return addNum;
            }

            @Override
            public String getMinusNum() {
                String minusNum = item.minus(holder.inputV.getNum());
                dispatchCartAction(holder, item, minusNum, position);
                return minusNum;

            }
        });
    }

    /**
     * Does nothing when no listener is set. Otherwise it refreshes the tips and input state for
     * the new quantity before building the CartRequest, and sends no ACTION_ADD when the request
     * comes back null.
     */
    private void dispatchCartAction(GoodsListBigImgAdapter.Holder holder, GoodsItem item, String addNum, int position) {
        if (itemActionListener != null) {
            updateTipsAndInput(item, holder, addNum);
            CartRequest request = CartRequest.getRequestInstance(
                    item.getGoods_id(),
                    item.getPrice_id(),
                    addNum,
                    item.getUnits(),
                    item.getGoodsPromotion());
            if (request != null) {
                itemActionListener.onAction(ACTION_ADD, position, request, holder.inputV);
            }
        }
    }

    /**
     * Returns exactly one tag: a SPECIAL_PRICE tag when specialPrice is non-empty, otherwise a
     * NORMAL_PRICE tag with the regular price, unit name and suffix.
     */
    private List<PriceTagItem> buildPriceTags(GoodsItem goodsItem, String regularPrice,
                                              String discountPrice, String specialPrice,
                                              String denominatorValue, String unitName,
                                              String priceSuffix) {

        List<PriceTagItem> priceTags = new ArrayList<>();
        // 特价存在时，展示特价样式
        if (!StringUtils.isEmpty(specialPrice)) {
            // Multi-unit goods show the special price per order-unit name (denominatorValue),
            // other goods per the display unit name; no suffix is attached.
            String specialPriceUnit = goodsItem.isMultiple() ? denominatorValue : unitName;
            priceTags.add(new PriceTagItem(specialPrice, specialPriceUnit, null, PriceTagItem.PriceType.SPECIAL_PRICE, null));
            return priceTags;
        }

        priceTags.add(new PriceTagItem(regularPrice, unitName, null, PriceTagItem.PriceType.NORMAL_PRICE, priceSuffix));
        return priceTags;
    }


    /**
     * Uses promotion_price, falling back to whole_price only when promotion_price is empty and the
     * promotion type is "special".
     */
    private String resolvePromotionPrice(GoodsItem goodsItem) {
        String promotionPrice = goodsItem.getPromotion_price();
        if (StringUtils.isEmpty(promotionPrice) && "special".equals(goodsItem.getPromotion_type())) {
            promotionPrice = goodsItem.getWhole_price();
        }
        return promotionPrice;
    }

    /**
     * 根据促销信息设置标签；没有标签时保留占位高度并隐藏。
     */
    private void bindPromotionTags(TagFlowLayout tagFlowLayout, String promotionType, String goodsType,
                                   List<GoodsItem.GoodsNewType> goodsNewTypes, GoodsItem.GoodsPromotion goodsPromotion) {
        List<PromotionInfo> promotionInfos = PromotionInfo.getPromotions(promotionType, goodsType, goodsNewTypes, goodsPromotion);
        ViewGroup.LayoutParams layoutParams = tagFlowLayout.getLayoutParams();
        if (!ListUtils.isNullOrEmpty(promotionInfos)) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setAdapter(new PromotionTagFlowAdapter(promotionInfos));
        } else {
            layoutParams.height = tagFlowLayout.getResources().getDimensionPixelSize(R.dimen.dimen_36_dip);
            tagFlowLayout.setVisibility(View.INVISIBLE);
        }
        // Setting the params again is what applies the changed height; changing fields on the same
        // params object alone does not lay the view out again.
        tagFlowLayout.setLayoutParams(layoutParams);
    }


    private void updateCartBadge(Holder holder, GoodsItem item) {
        // An empty or zero cart total gives the plain background with no text. Otherwise the badge
        // background is used, and the text is the total passed through roundBySystemNoZeroEnd with
        // 0 as the second argument.
        String totalQuantity = CartManager.getTotalQuantity(item.getGoods_id());
        if (StringUtils.isEmpty(totalQuantity) || (NumberUtils.parseDouble(totalQuantity) == 0)) {
            holder.cartBtn.setSkinBackGround(R.drawable.bg_cart_new);
            holder.cartBtn.setText("");
        } else {
            holder.cartBtn.setSkinBackGround(R.drawable.bg_cart_new_num);
            holder.cartBtn.setText(CommonUtil.roundBySystemNoZeroEnd(totalQuantity, 0));
        }

    }

    /**
     * Takes the quantity as an argument because dispatchCartAction calls it with the new value
     * before the input view shows it; item.forbidAdd for that quantity sets the input's background
     * state.
     */
    private void updateTipsAndInput(GoodsItem item, GoodsListBigImgAdapter.Holder holder, String addNum) {
        String optionErrorMsg = item.getOptionErrorMsg();
        if (!TextUtils.isEmpty(optionErrorMsg)) {
            holder.tipsText.setVisibility(View.VISIBLE);
            holder.tipsText.setText(optionErrorMsg);
        } else {
            holder.tipsText.setVisibility(View.GONE);
        }
        holder.inputV.setBackgroundState(item.forbidAdd(addNum));
    }

    private void bindPriceTags(TagFlowLayout tagFlowLayout, GoodsItem goodsItem) {
        // Defaults are the item's unit name and price with an empty suffix.
        String unitName = goodsItem.getUnitName();
        String wholePrice = goodsItem.getPrice();
        MultiUnitsBean unitsBean = goodsItem.getUnitsBeanByUnit();
        String suffix = "";
        // When small-unit pricing is off, multi-unit goods keep the price and add the suffix " 起".
        // Single-unit goods with a matching unit bean take that unit's name, plus the price and
        // suffix at indexes 0 and 1 of getCartTierPrices. When small-unit pricing is on, only the
        // unit name changes, to the base unit.
        if (!ConfigHelper.showSmallUnitPrice()) {
            if (goodsItem.isMultiple()) {
                suffix = " 起";
            } else if (unitsBean != null) {
                unitName = unitsBean.getUnits_name();
                String[] tierPrices = GoodsPriceUtil.getCartTierPrices(goodsItem, unitsBean.getWhole_price(), unitsBean.getUnits_type());

                wholePrice = tierPrices[0];
                suffix = tierPrices[1];
            }
        } else {
            unitName = goodsItem.getBase_units();
        }
        String specialPrice = goodsItem.getSpecialPrice();
        String discountPrice = resolveDiscountPrice(unitsBean, goodsItem);
        // Example: order_units "container_units" gives the container unit name; any value other
        // than "base_units" or "container_units" gives the middle unit.
        String denominatorValue = "base_units".equals(goodsItem.getOrder_units()) ? goodsItem.getBase_units() : "container_units".equals(goodsItem.getOrder_units()) ? goodsItem.getContainer_units() : goodsItem.getMiddle_units();
        List<PriceTagItem> priceTags = buildPriceTags(
                goodsItem,
                wholePrice,
                discountPrice,
                specialPrice,
                denominatorValue,
                unitName,
                suffix
        );

        tagFlowLayout.setAdapter(new PriceTagFlowAdapter(priceTags));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must come before createFooterView, which inflates with this context.
        context = parent.getContext();
        // A new footer is inflated on every call, including for item rows, and it replaces the
        // field that Holder's constructor checks.
        footerView = createFooterView();
        if (footerView != null && viewType == VIEW_TYPE_FOOTER) {
            return new Holder(footerView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_gds_list, parent, false);
        return new Holder(itemView);
    }

    private View createFooterView() {
        // Inflating with a null parent leaves the view with no layout params, so they are set
        // here: full width, wrapped height, centred.
        View footer = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        footer.setLayoutParams(layoutParams);
        footer.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onBackTop();
                }
            }
        });
        return footer;
    }

    /**
     * Unlike getItemViewType, this ignores footerVisible and footerView; once showFooter is set,
     * any position at or past the goods count counts as the footer.
     */
    public boolean isFooterPosition(int position) {
        return showFooter && position >= goodsList.size();
    }

    /**
     * Neither this setter nor setFooterVisible notifies the adapter, so the caller must do so for
     * the RecyclerView to see the change in row count.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setFooterClickListener(GoodsListSmImgAdapter.BackTopListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }


    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;
        @BindView(R.id.in_cart)
        TextView inCartV;
        @BindView(R.id.name)
        TextView titleV;
        @BindView(R.id.add_btn)
        SkinTextView cartBtn;
        @BindView(R.id.single_layout)
        RelativeLayout singleLayout;
        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn;
        @BindView(R.id.noseal)
        TextView stopV;
        @BindView(R.id.root_layout)
        View rootLayout;
        @BindView(R.id.tag_layout)
        TagFlowLayout tagLayout;
        @BindView(R.id.price_layout)
        TagFlowLayout priceLayout;
        @BindView(R.id.input)
        ListAddView inputV;
        @BindView(R.id.tips)
        TextView tipsText;

        @BindView(R.id.cu)
        ImageView cuV;    // 促销图标

        @BindView(R.id.onLineRoot)
        View onLineRoot;

        @BindView(R.id.specialTipsTv)
        TextView specialTipsTv;


        public Holder(View itemView) {
            super(itemView);
            // The footer is recognised by identity with the latest footerView, and its view fields
            // stay null.
            if (itemView == footerView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

}
