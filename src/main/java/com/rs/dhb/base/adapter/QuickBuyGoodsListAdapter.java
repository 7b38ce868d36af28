/*
 * Feeds a RecyclerView with quick-buy goods rows, plus an optional footer row that holds a
 * back-to-top button. onCreateViewHolder inflates the rows, and the three-argument
 * onBindViewHolder fills each row through bindItem. User actions go to the ItemActionListener as
 * an action code with a position and a payload: detail taps, cart taps, and quantity or unit
 * changes. Each row's typed quantity is kept in inputNumbers, keyed by layout position, and
 * checkQuantityStatus checks every change against the minimum order and stock before a CartRequest
 * is built. CartManager supplies the current cart quantities, per-item error text and totals for
 * multi-spec badges.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.VoidCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.ContactEntryBinder;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.QuickGoodsItem;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.ImageUrlUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

public class QuickBuyGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //加入购物车按钮
    public static final int ACTION_ADD_TO_CART = 100;
    //商品数量变化
    public static final int ACTION_NUMBER_CHANGE = 200;
    //点击商品信息
    public static final int ACTION_DETAIL_CLICK = 300;


    /**
     * Backing list: rows map onto it by index, and the footer, when shown, takes the index just
     * past its end.
     */
    private List<QuickGoodsItem> goodsList;

    //商品类型
    public static final int VIEW_TYPE_GOODS = 1;
    //底部
    public static final int VIEW_TYPE_FOOTER = 2;

    //合法数量
    public static final int STATUS_OK = 0;
    //小于起订量
    public static final int STATUS_BELOW_MIN = 1;
    //超过库存
    public static final int STATUS_OVER_STOCK = 2;


    /**
     * Last quantity string seen for each layout position. onValueChanged compares against it to
     * drop repeated values, and updateCartState overwrites it when the cart pushes a new number.
     */
    private Map<Integer, String> inputNumbers = new HashMap<>();
    /**
     * Tag lists computed by renderTags, cached by layout position.
     */
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsByPosition = new HashMap<>();

    /**
     * Captured from the parent in onCreateViewHolder; createFooterView and renderTags both need
     * it, so neither works before the first view holder is created.
     */
    private Context context;

    /**
     * Rebuilt on every onCreateViewHolder call; the Holder constructor compares against it to skip
     * view binding for the footer.
     */
    private View footerView;
    private boolean footerShown = false; // 是否展示footer
    private boolean footerEnabled; // 是否允许显示footer

    private GoodsListBigImgAdapter.ItemActionListener clickListener;

    private BackTopListener backTopListener;

    /**
     * Only the exact string "T" enables the footer; any other value, including null, disables it.
     */
    public void setFooterEnabled(String isShow) {
        this.footerEnabled = "T".equals(isShow);
    }

    /**
     * Callback raised when the footer's back-to-top button is clicked.
     */
    public interface BackTopListener {
        void onBackTopClick();
    }

    public void setClickListener(GoodsListBigImgAdapter.ItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it show up on the next count
     * or bind. The footer flag follows the same "T" rule as setFooterEnabled.
     */
    public QuickBuyGoodsListAdapter(List<QuickGoodsItem> goodsList, String isShow) {
        super();
        this.goodsList = goodsList;
        this.footerEnabled = "T".equals(isShow);
    }

    /**
     * Row view holder. ButterKnife.bind fills its fields through the binding class, except for the
     * footer, whose holder keeps every field null.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_name)
        TextView mTvGroupName;
        @BindView(R.id.ll_group_head)
        LinearLayout mLlGroupHead;
        @BindView(R.id.tv_info)
        TextView mTvInfo;


        @BindView(R.id.sdv_img)
        SimpleDraweeView imgV;

        @BindView(R.id.tv_name)
        TextView titleV;
        @BindView(R.id.tv_cvs)
        TextView cvsV;
        @BindView(R.id.tv_tips)
        TextView tipsV;
        @BindView(R.id.tv_stock)
        TextView stockV;

        @BindView(R.id.tv_price)
        TextView wholePriceBV;
        @BindView(R.id.tv_unit)
        TextView unitsV;

        @BindView(R.id.tv_add)
        TextView cartBtn;
        @BindView(R.id.stop)
        TextView stopV;
        @BindView(R.id.single_layout)
        RelativeLayout singleLayout;
        @BindView(R.id.rl_info)
        RelativeLayout sgInfoLayout;
        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;

        @BindView(R.id.tag_layout)
        HorizontalScrollView tagLayout;
        @BindView(R.id.tag_group)
        LinearLayout tagGroup;


		@BindView(R.id.onLineRoot)
		View onLineRoot;

        public Holder(View itemView) {
            super(itemView);
            // The footer is never bound, so none of its fields may be touched; onBindViewHolder
            // returns early for the footer type.
            if (itemView == footerView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

    public void setBackTopListener(BackTopListener backTopListener) {
        this.backTopListener = backTopListener;
    }

    public void setFooterShown(boolean isFooterShown) {
        this.footerShown = isFooterShown;
    }

    /**
     * Both flags must be true for the extra row. Example: with 10 goods, the count is 11 when the
     * footer is enabled and shown, and 10 if either flag is false.
     */
    @Override
    public int getItemCount() {
        if (footerEnabled && footerShown) { // 如果有footer
            return goodsList.size() + 1; // 多加一个
        }
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type needs all four conditions: footerEnabled, the last index, a created
        // footerView and footerShown. If any fails, the last row is treated as goods.
        if (footerEnabled && position == getItemCount() - 1) {
            if (footerView != null && footerShown) {
                return VIEW_TYPE_FOOTER;

            }
        }
        return VIEW_TYPE_GOODS;
    }

    /**
     * All binding happens here; the two-argument overload is empty, so payloads are ignored and
     * every bind redraws the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }
        // The item is chosen by the holder's layout position, not by the position argument.
        final int p = holder.getLayoutPosition();
        final QuickGoodsItem goodsItem = goodsList.get(p);
        final Holder itemHolder = (Holder) holder;
        bindItem(goodsItem, itemHolder);

        // Detail taps send the position that bindItem stored in titleV's tag, together with the
        // goods name and the image view.
        itemHolder.imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onItemAction(ACTION_DETAIL_CLICK, (int) itemHolder.titleV.getTag(), goodsItem.getGoods_name(), itemHolder.imgV);
				}
			}
		});
        itemHolder.titleV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onItemAction(ACTION_DETAIL_CLICK, (int) itemHolder.titleV.getTag(), goodsItem.getGoods_name(), itemHolder.imgV);
				}
			}
		});
        // Each row's onLineRoot is handed to ContactEntryBinder to show the contact entry.
        ContactEntryBinder.showContactEntry(itemHolder.onLineRoot);
	}

    /**
     * Reads the unit type from unitsChangeBtn's tag, so bindItem must set that tag first. Returns
     * null after showing a tip when the quantity is below the minimum order or over stock.
     * Otherwise it builds a request from the goods id, price id, quantity, unit and promotion.
     */
    private CartRequest buildCartRequest(Holder holder, GoodsItem item, String number) {

        String units = holder.unitsChangeBtn.getTag().toString();
        int status = checkQuantityStatus(item, number, units);
        if (showStatusTips(item, status, holder))
            return null;

        return CartRequest.getRequestInstance(item.getGoods_id(),item.getPrice_id(),number, units, item.getGoodsPromotion());
    }

    /**
     * Collects the limits and texts for the quantity editor that InputView opens. The limit is
     * 99999999 unless inventory control is "N", in which case the parsed stock is used; the
     * minimum order is 1 when empty.
     */
    private SimpleEditItem buildEditItem(final GoodsItem goods, Holder holder) {
        MultiUnitsBean currentUnit = findCurrentUnit(goods);
        double limit = 99999999;
        if ("N".equals(goods.getInventory_control()))
            limit = NumberUtils.parseDouble(goods.getStock());
        else if ("Y".equals(goods.getInventory_control()))
            limit = 99999999;
        double min_order = StringUtils.isNotEmpty(goods.getMin_order()) ? NumberUtils.parseDouble(goods.getMin_order()) : 1;

        String unit;
        String chosenUnit;
        // When the unit button is hidden, the editor works in base units.
        if (holder.unitsChangeBtn.isShown()) {
            chosenUnit = holder.unitsChangeBtn.getTag().toString();
            unit = holder.unitsChangeBtn.getText().toString();
        } else {
            chosenUnit = "base_units";
            unit = goods.getBase_units();
        }
        String min_order_unit;
        String ruleSuffix;

        // Any order unit type other than the three known ones falls back to the base unit name.
        switch (goods.getOrder_units()) {
            case "base_units":
                min_order_unit = goods.getBase_units();
                break;
            case "middle_units":
                min_order_unit = goods.getMiddle_units();
                break;
            case "container_units":
                min_order_unit = goods.getContainer_units();
                break;
            default:
                min_order_unit = goods.getBase_units();
        }
        String minOrderText;
        if ("1".equals(goods.getIs_double_sell())) {
            minOrderText = AppUtils.appContext.getString(R.string.double_at_least_buy);
        } else {
            minOrderText = AppUtils.appContext.getString(R.string.qiding_zli);
        }
        // Example: min order "5" with order unit name "box" gives "5box" followed by the localized
        // minimum-order text. A non-base current unit then appends "1<unit name>=<rate><base
        // unit>", and a non-empty available number is appended last.
        ruleSuffix = goods.getMin_order() + min_order_unit + minOrderText;
        if (currentUnit != null && !"base_units".equals(currentUnit.getUnits_type())) {
            ruleSuffix += "        1" + currentUnit.getUnits_name() + "=" + currentUnit.getRate_number() + goods.getBase_units();
        }

        if (!StringUtils.isEmpty(goods.getAvailable_number())) {
            ruleSuffix = ruleSuffix + AppUtils.appContext.getString(R.string._rwh) + goods.getAvailable_number();
        }

        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = limit;
        item.minOrder = min_order;
        item.limitNumber = limit;
        // The conversion factor is the current unit's rate, or the goods' conversion_number when
        // no current unit matches.
        item.cvsNumber = NumberUtils.parseDouble(currentUnit == null ? goods.getConversion_number() : currentUnit.getRate_number());
        item.orderUnit = goods.getOrder_units();
        item.chosenUnit = chosenUnit;
        item.baseUnit = goods.getBase_units();
        item.info = ruleSuffix;
        item.inputNumber = holder.inputV.getNum();
        item.unit = unit;
        item.is_double_sell = goods.getIs_double_sell();
        item.goodsId = goods.getGoods_id();
        item.priceId = goods.getPrice_id();
        return item;
    }

    /**
     * The back-to-top button starts hidden. Its click goes to whatever backTopListener is set at
     * click time, and is ignored when none is set.
     */
    private View createFooterView() {
        // Inflated without a parent, so the layout params are set by hand below.
        View footer = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        footer.setLayoutParams(params);

        View upBtn = footer.findViewById(R.id.back_top);
        upBtn.setVisibility(View.GONE);

        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTopListener != null) {
                    backTopListener.onBackTopClick();
                }
            }
        });

        return footer;
    }

    /**
     * Returns true only for STATUS_BELOW_MIN and STATUS_OVER_STOCK, after showing the matching
     * tip. For any other status it shows the cart's error message for this goods and price key if
     * there is one, otherwise hides the tip, and returns false.
     */
    private boolean showStatusTips(GoodsItem good, int status, Holder holder) {
        if (status == STATUS_BELOW_MIN) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
        } else if (status == STATUS_OVER_STOCK) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
        } else {
            CartShowResult.CartShowBean cartShowBean = CartManager.findCartBean(good.getGoods_id(), CartManager.buildPriceKey(good.getPrice_id(), good.getGoodsPromotion()));
            if (cartShowBean != null && !StringUtils.isEmpty(cartShowBean.errorMsg)) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(cartShowBean.errorMsg);
            } else {
                holder.tipsV.setVisibility(View.GONE);
            }
            return false; // 没有错误
        }
        return true; //有错误
    }

    /**
     * Compares the quantity, converted to base units, against the minimum order and the stock,
     * both also in base units. Example: min order "2" in middle units with a base2middle rate of
     * "6" gives 12. Entering 1 in a unit whose rate is 6 gives 6, which is below 12, so the result
     * is STATUS_BELOW_MIN.
     */
    private int checkQuantityStatus(GoodsItem goods, String num, String tag) {
        double min_order = NumberUtils.parseDouble(goods.getMin_order());


        double stock = NumberUtils.parseDouble(goods.getStock());

        MultiUnitsBean currentBean = findCurrentUnit(goods);
        // With no matching current unit, the quantity is taken as already being in base units.
        double currentUnitRate = currentBean != null ? NumberUtils.parseDouble(currentBean.getRate_number()) : 1.0d;
        double orderUnitRate;
        if (goods.getOrder_units().equals("middle_units")) {
            orderUnitRate = NumberUtils.parseDouble(goods.getBase2middle_unit_rate());
            min_order = min_order * orderUnitRate;
        } else if (goods.getOrder_units().equals("container_units")) {
            orderUnitRate = NumberUtils.parseDouble(goods.getConversion_number());
            min_order = min_order * orderUnitRate;
        }
        AppEnv.logI("tips", "num:" + num + ",min:" + min_order + ",stock:" + stock);

        // A zero quantity skips the minimum check, so clearing a row to 0 is accepted.
        if (NumberUtils.parseDouble(num) != 0 && NumberUtils.parseDouble(num) * currentUnitRate < min_order)
            return STATUS_BELOW_MIN;
        // Stock is enforced only when inventory control is "N". Example: 3 at rate 12 is 36, which
        // exceeds a stock of 30 and gives STATUS_OVER_STOCK.
        if (NumberUtils.parseDouble(num) * currentUnitRate > stock && goods.getInventory_control().equals("N"))
            return STATUS_OVER_STOCK;
        return STATUS_OK;
    }

    /**
     * Returns the first unit whose type equals the order unit, or null when none matches.
     */
    private MultiUnitsBean findOrderUnit(GoodsItem goodsItem) {
        List<MultiUnitsBean> list = goodsItem.getUnits_list();
        for (MultiUnitsBean bean : list) {
            if (bean.getUnits_type().equals(goodsItem.getOrder_units()))
                return bean;
        }
        return null;
    }

    /**
     * Returns the unit whose type equals the item's current units value. Returns null for a null
     * item, a null or empty unit list, or no match.
     */
    private MultiUnitsBean findCurrentUnit(GoodsItem goodsItem) {
        MultiUnitsBean currentBean = null;
        if (goodsItem == null || goodsItem.getUnits_list() == null
                || goodsItem.getUnits_list().size() == 0)
            return currentBean;
        List<MultiUnitsBean> list = goodsItem.getUnits_list();
        for (MultiUnitsBean bean : list) {
            if (bean.getUnits_type().equals(goodsItem.getUnits())) {
                currentBean = bean;
                break;
            }
        }
        return currentBean;
    }

    /**
     * Builds HTML for Html.fromHtml: an optional date and line break, then the purchased label
     * with the number in red, then the unit.
     */
    private  String buildPurchasedText(String num, String unit, String date) {
        StringBuffer sb = new StringBuffer();
        if (date != null) {
            sb.append(date);
            sb.append("<br>");
        }
        sb.append("已购<font color='#ff0000'>").append(num).append("</font>");
        sb.append(unit);
        return sb.toString();
    }

    private void saveNumber(int pos, String number) {
        inputNumbers.put(pos, number);
    }

    /**
     * Measured width of the goods image, shared by all rows; it stays 0 until the first row with a
     * picture has been laid out.
     */
    private int imageWidth = 0;

    /**
     * 绑定商品基本信息
     */
    private void bindItem(final QuickGoodsItem goodsItem, final Holder holder) {
        // The current unit chosen here decides the discount line below.
        final MultiUnitsBean bean = findCurrentUnit(goodsItem);
        if (goodsItem.getGoods_picture() != null) {
            // The first image waits for layout through post, so its measured width can size the
            // image URL. Later rows reuse the cached width at once.
            if (imageWidth == 0) {
                holder.imgV.post(new Runnable() {
                    @Override
                    public void run() {
                        imageWidth = holder.imgV.getMeasuredWidth();
                        goodsItem.setGoods_picture(ImageUrlUtils.resizeImageUrl(goodsItem.getGoods_picture(), imageWidth, "首页-快速补货"));
                        holder.imgV.setImageURI(Uri.parse(goodsItem.getGoods_picture()));
                    }
                });
            } else {
                goodsItem.setGoods_picture(ImageUrlUtils.resizeImageUrl(goodsItem.getGoods_picture(), imageWidth, "首页-快速补货"));
                holder.imgV.setImageURI(Uri.parse(goodsItem.getGoods_picture()));
            }

        }

        final int position = holder.getLayoutPosition();
        // The position is stored on titleV's tag for the detail click listeners that
        // onBindViewHolder attaches.
        holder.titleV.setTag(position);
        holder.titleV.setText(goodsItem.getGoods_name());
        renderTags(position, holder.tagLayout, holder.tagGroup, goodsItem.getPromotion_type(), goodsItem.getGoods_type(), goodsItem.getGoods_new_type());

        // A positive discount on the current unit is shown as a per-unit saving. When the current
        // unit is the base unit and has none, the last unit in the list is checked instead.
        if (bean != null && StringUtils.isNotEmpty(bean.getDiscount_price()) && NumberUtils.parseDouble(bean.getDiscount_price()) > 0) {
            holder.TvFullPromotion.setVisibility(View.VISIBLE);

            holder.TvFullPromotion.setText(
                    AppUtils.appContext.getString(R.string.mei_gpu)
                            + bean.getUnits_name()
                            + AppUtils.appContext.getString(R.string.sheng_wz7)
                            + bean.getDiscount_price());

        } else if (bean != null && "base_units".equals(goodsItem.getUnits())) {
            MultiUnitsBean bean1 = goodsItem.getUnits_list().get(goodsItem.getUnits_list().size() - 1);
            if (StringUtils.isNotEmpty(bean1.getDiscount_price()) && NumberUtils.parseDouble(bean1.getDiscount_price()) > 0) {
                holder.TvFullPromotion.setVisibility(View.VISIBLE);

                holder.TvFullPromotion.setText(
                        AppUtils.appContext.getString(R.string.mei_gpu)
                                + bean1.getUnits_name()
                                + AppUtils.appContext.getString(R.string.sheng_wz7)
                                + bean1.getDiscount_price());
            } else {
                holder.TvFullPromotion.setVisibility(View.GONE);
            }
        } else {
            holder.TvFullPromotion.setVisibility(View.GONE);
        }

        updatePrice(holder.wholePriceBV, holder.unitsV, goodsItem);
        if (StringUtils.isEmpty(goodsItem.getBuy_group())) {
            holder.mLlGroupHead.setVisibility(View.GONE);
        } else {
            holder.mLlGroupHead.setVisibility(View.VISIBLE);
            holder.mTvGroupName.setText(goodsItem.getBuy_group());
        }
        holder.mTvInfo.setText(Html.fromHtml(buildPurchasedText(goodsItem.getBuy_number(), goodsItem.getBuy_units(), goodsItem.getBuy_date())));
        // Multi-spec goods get only the cart button, with a badge showing the total quantity in
        // the cart. Single-spec goods get the inline quantity input and the unit switcher in the
        // else branch.
        if (goodsItem.isMultiple()) {
            updateCartState(goodsItem.isMultiple(), false, holder, position, CartManager.getTotalQuantity(goodsItem.getGoods_id()), 0, null);

            // Out-of-stock rows hide every buy control and show the inventory control name
            // instead.
            if (goodsItem.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goodsItem.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.VISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.GONE);
            }
            // The click handler reads the position back from this tag.
            holder.cartBtn.setTag(position);
            holder.cartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemAction(ACTION_ADD_TO_CART, (int) v.getTag(), goodsItem.getGoods_id(), null);
                    }
                }
            });
        } else {

            if (StringUtils.isEmpty(goodsItem.getAvailable_number())) {
                holder.stockV.setVisibility(View.GONE);
            } else {
                holder.stockV.setVisibility(View.VISIBLE);
                holder.stockV.setText(AppUtils.appContext.getString(R.string.kucun_ih8) + goodsItem.getAvailable_number());
            }

            if (goodsItem.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goodsItem.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.sgInfoLayout.setVisibility(View.VISIBLE);
                holder.stopV.setVisibility(View.GONE);
            }

            // Restores the quantity and unit already in the cart for this goods and price key.
            // With nothing in the cart, the quantity becomes "0" and the unit resets to the order
            // unit.
            CartShowResult.CartShowBean bean1 = CartManager.findCartBean(goodsItem.getGoods_id(),CartManager.buildPriceKey(goodsItem.getPrice_id(), goodsItem.getGoodsPromotion()));
            if (bean1 != null) {
                goodsItem.setNumber(bean1.quantity);
                goodsItem.setUnits(bean1.units);
            } else {
                goodsItem.setNumber("0");
                goodsItem.setUnits(goodsItem.getOrder_units());
            }

            // The button starts on the base unit, then switches to container or middle if that is
            // the item's current unit. Its tag holds the unit type that buildCartRequest,
            // buildEditItem and the status check read.
            holder.unitsChangeBtn.setVisibility(View.VISIBLE);
            holder.unitsChangeBtn.setText(goodsItem.getBase_units());
            holder.unitsChangeBtn.setTag("base_units");
            holder.unitsChangeBtn.setUnits(goodsItem.getUnits_list(), goodsItem.getBase_units());
            if ("container_units".equals(goodsItem.getUnits())) {
                holder.unitsChangeBtn.setText(goodsItem.getContainer_units());
                holder.unitsChangeBtn.setTag("container_units");
            } else if ("middle_units".equals(goodsItem.getUnits())) {
                holder.unitsChangeBtn.setText(goodsItem.getMiddle_units());
                holder.unitsChangeBtn.setTag("middle_units");
            }
            // Switching is disabled when the base and container names are equal, there is at most
            // one unit, or the order unit is container. In that case the button is hidden only
            // when ordering is in base units.
            if (goodsItem.getBase_units().equals(goodsItem.getContainer_units())
                    || goodsItem.getUnits_list() == null
                    || goodsItem.getUnits_list().size() <= 1
                    || goodsItem.getOrder_units().equals("container_units")) {
                holder.unitsChangeBtn.setNoBackground(null);
                if (goodsItem.getOrder_units().equals("base_units")) {
                    holder.unitsChangeBtn.setVisibility(View.GONE);
                }
            } else {
                holder.unitsChangeBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
                holder.unitsChangeBtn.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton unitButton, String orderUnit) {

                        // An unknown unit type leaves both the button and the item unchanged.
                        switch (orderUnit) {
                            case "base_units":
                                unitButton.setText(goodsItem.getBase_units());
                                unitButton.setTag("base_units");
                                goodsItem.setUnits("base_units");
                                break;
                            case "container_units":
                                unitButton.setText(goodsItem.getContainer_units());
                                unitButton.setTag("container_units");
                                goodsItem.setUnits("container_units");
                                break;
                            case "middle_units":
                                unitButton.setText(goodsItem.getMiddle_units());
                                unitButton.setTag("middle_units");
                                goodsItem.setUnits("middle_units");
                                break;
                        }

                        MultiUnitsBean bean = findCurrentUnit(goodsItem);
                        if (bean != null && StringUtils.isNotEmpty(bean.getDiscount_price()) && NumberUtils.parseDouble(bean.getDiscount_price()) > 0) {
                            holder.TvFullPromotion.setVisibility(View.VISIBLE);
                            holder.TvFullPromotion.setText(AppUtils.appContext.getString(R.string.mei_gpu)  + bean.getUnits_name()+ AppUtils.appContext.getString(R.string.sheng_wz7) + bean.getDiscount_price());
                        } else if (bean != null && "base_units".equals(goodsItem.getUnits())) {
                            MultiUnitsBean bean1 = goodsItem.getUnits_list().get(goodsItem.getUnits_list().size() - 1);
                            if (StringUtils.isNotEmpty(bean1.getDiscount_price()) && NumberUtils.parseDouble(bean1.getDiscount_price()) > 0) {
                                holder.TvFullPromotion.setVisibility(View.VISIBLE);

                                holder.TvFullPromotion.setText(AppUtils.appContext.getString(R.string.mei_gpu)  + bean1.getUnits_name() + AppUtils.appContext.getString(R.string.sheng_wz7) + bean1.getDiscount_price());
                            } else {
                                holder.TvFullPromotion.setVisibility(View.GONE);
                            }
                        } else {
                            holder.TvFullPromotion.setVisibility(View.GONE);
                        }

                        //切换单位计数
                        String num = holder.inputV.getNum();
                        if (clickListener != null) {
                            if (StringUtils.isNotEmpty(num)) {

                                // With double-selling on and the chosen unit equal to the order
                                // unit, the quantity is cut down to a multiple of the minimum
                                // order. Example: 7 with a minimum of 3 leaves a remainder of 1,
                                // so 6.0 is sent.
                                if("1".equals(goodsItem.getIs_double_sell()) && goodsItem.getOrder_units().equals(orderUnit)
                                        && NumberUtils.remainder(NumberUtils.parseDouble(num), NumberUtils.parseDouble(goodsItem.getMin_order()))!= 0){

                                    num = String.valueOf(NumberUtils.parseDouble(num) - NumberUtils.remainder(NumberUtils.parseDouble(num), NumberUtils.parseDouble(goodsItem.getMin_order())));
                                }
                                // Null means a tip was shown and no change is sent.
                                CartRequest item = buildCartRequest(holder, goodsItem, num);
                                if (item != null)
                                    clickListener.onItemAction(ACTION_NUMBER_CHANGE, position, item, holder.inputV);
                            }
                        }
                        // The price is redrawn in the newly selected unit.
                        updatePrice(holder.wholePriceBV, holder.unitsV, goodsItem);
                    }
                });
            }
            // Seeds the last-seen quantity, so a first onValueChanged with the same value is
            // ignored.
            inputNumbers.put(position, goodsItem.getNumber());
            holder.inputV.setTag(position);
            holder.inputV.setNum(goodsItem.getNumber());
            // The editor item is built only when InputView asks for it, so it reflects the unit
            // and number at that moment.
            holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    holder.inputV.addEditItem(buildEditItem(goodsItem, holder));
                }
            });
            holder.inputV.setValueChanged(new InputView.ValueChangedListener() {
                @Override
                public void onValueChanged(String num) {
                    // A missing or empty stored value counts as "0", so an empty input that equals
                    // zero is not sent again.
                    if (StringUtils.isEmpty(inputNumbers.get(position)))
                        inputNumbers.put(position, "0");
                    if (StringUtils.isEmpty(num)) {
                        num = "0";
                    }
                    if (NumberUtils.parseDouble(inputNumbers.get(position)).doubleValue() == NumberUtils.parseDouble(num).doubleValue()) {
                        return;
                    }
                    // Stored even when the request below turns out invalid, so typing the same
                    // value again is ignored.
                    inputNumbers.put(position, num);
                    if (clickListener != null) {
                        CartRequest item = buildCartRequest(holder, goodsItem, num);
                        if (item != null)
                            clickListener.onItemAction(ACTION_NUMBER_CHANGE, position, item, holder.inputV);
                    }
                }
            });
            holder.inputV.setOnInputViewCenterClickListener(new VoidCallback() {
                @Override
                public void onCancel() {
                    if (clickListener != null) {
                        // Center taps send action code 201 with the whole goods item instead of a
                        // CartRequest.
                        clickListener.onItemAction(201, position, goodsItem, holder.inputV);
                    }
                }
            });

            // The conversion text reads "<min order><order unit>…1<order unit>=<rate><base unit>",
            // using the order unit's rate.
            if (shouldShowConversion(goodsItem)) {
                holder.cvsV.setVisibility(View.VISIBLE);
                MultiUnitsBean orderBean = findOrderUnit(goodsItem);
                String orderUnit = orderBean.getUnits_name();
                String cvsTxt = goodsItem.getMin_order() + orderUnit + "起订, 1" + orderUnit;
                cvsTxt += "=" + findOrderUnit(goodsItem).getRate_number() + goodsItem.getBase_units();
                holder.cvsV.setText(cvsTxt);
            } else {
                holder.cvsV.setVisibility(View.GONE);
            }


            // Runs the status check on every bind, so a restored cart quantity that breaks the
            // rules shows its tip at once.
            showStatusTips(goodsItem, checkQuantityStatus(goodsItem, inputNumbers.get(position), holder.unitsChangeBtn.getTag().toString()), holder);

        }

    }

    /**
     * False for an empty unit list or for base-unit ordering. Ordering in middle units shows the
     * conversion only when no container unit exists; any other order unit shows it only when no
     * middle unit exists.
     */
    private boolean shouldShowConversion(GoodsItem goodsItem) {
        if (ListUtils.isNullOrEmpty(goodsItem.getUnits_list()))
            return false;

        if ("base_units".equals(goodsItem.getOrder_units())) {
            return false;
        }
        if ("middle_units".equals(goodsItem.getOrder_units())) {
            for (MultiUnitsBean bean : goodsItem.getUnits_list()) {
                if ("container_units".equals(bean.getUnits_type()))
                    return false;
            }
            return true;
        } else {
            for (MultiUnitsBean bean : goodsItem.getUnits_list()) {
                if ("middle_units".equals(bean.getUnits_type()))
                    return false;
            }
            return true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for the footer and the tag views, which are built outside this method.
        context = parent.getContext();

        // A new footer view is created on every call, including for goods rows; the Holder
        // constructor compares itemView against this latest view.
        footerView = createFooterView();
        if (footerView != null && viewType == VIEW_TYPE_FOOTER) {
            return new Holder(footerView);
        }
        // Inflated with a null parent, so the layout root's size params are not resolved against
        // the RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_quickbuy_layout, null));
    }

    /**
     * Empty; the payload overload above does all binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public List<QuickGoodsItem> getGoodsList() {
        return goodsList;
    }

    /**
     * showCartNum selects badge mode for multi-spec rows. Otherwise, updateInput pushes number and
     * units into the inline input and the unit button. In badge mode the shown value is number
     * when updateInput is set, else cartTotalNum. Zero or empty clears the text and uses the plain
     * background, and anything above 999 shows "999+" (for example 1200).
     */
    public void updateCartState(boolean showCartNum, boolean updateInput, Holder holder, int position, String cartTotalNum, double number, String units) {
        if (showCartNum) {
            if (updateInput) {
                if (number == 0) {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                } else {
                    if (number > 999)
                        holder.cartBtn.setText("999+");
                    else
                        holder.cartBtn.setText(CommonUtil.roundBySystemNoZeroEnd(String.valueOf(number)));
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                }
            } else if (StringUtils.isNotEmpty(cartTotalNum) && NumberUtils.parseDouble(cartTotalNum) != 0) {

                if (NumberUtils.parseDouble(cartTotalNum) > 999) // 最大显示999
                    holder.cartBtn.setText("999+");
                else
                    holder.cartBtn.setText(CommonUtil.roundBySystemNoZeroEnd(cartTotalNum));
                holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
            } else {
                holder.cartBtn.setText("");
                holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
            }
        } else if (updateInput) {
            // The input is set when its non-empty value differs from number, and also whenever the
            // input is visible.
            if (StringUtils.isNotEmpty(holder.inputV.getNum()) && NumberUtils.parseDouble(holder.inputV.getNum()) != number) {
                holder.inputV.setNum(String.valueOf(number));
            } else if (holder.inputV.getVisibility() == View.VISIBLE) {
                holder.inputV.setNum(String.valueOf(number));
            }
            if (units != null) {
                // When units are given, the item at this position takes the new unit, the button
                // shows its name and type, and the price is redrawn.
                GoodsItem item = goodsList.get(position);
                if (units.equals("base_units")) {
                    holder.unitsChangeBtn.setText(item.getBase_units());
                    holder.unitsChangeBtn.setTag("base_units");
                } else if (units.equals("container_units")) {
                    holder.unitsChangeBtn.setText(item.getContainer_units());
                    holder.unitsChangeBtn.setTag("container_units");
                } else if (units.equals("middle_units")) {
                    holder.unitsChangeBtn.setText(item.getMiddle_units());
                    holder.unitsChangeBtn.setTag("middle_units");
                }
                item.setUnits(units);
                updatePrice(holder.wholePriceBV, holder.unitsV, item);
            }
        }
        // Stores the number as a string, for example 3.0 becomes "3.0", which onValueChanged later
        // compares numerically.
        if (updateInput) {
            saveNumber(position, String.valueOf(number));
        }
    }

    /**
     * With the small-unit price setting off, the price and unit name follow the current unit. If
     * no unit matches and the item is sold by container, the price is offer_whole_price, or
     * whole_price times conversion_number (2.5 × 12 = 30), rounded by the system rules.
     */
    private void updatePrice(TextView wholePriceBV, TextView unitsV, GoodsItem goods) {
        String base_units = goods.getBase_units();
        String wholePrice = goods.getWhole_price();
        if (!ConfigHelper.showSmallUnitPrice()) {//采购价显示大单位
            MultiUnitsBean currentUnit = findCurrentUnit(goods);//获取当前单位
            if (currentUnit != null) {//找到选中的数据
                base_units = currentUnit.getUnits_name();
                wholePrice = currentUnit.getWhole_price();
            } else {
                if ("container_units".equals(goods.getUnits())) {//如果是大单位销售
                    double quantityFinal;
                    if (StringUtils.isNotEmpty(goods.getOffer_whole_price())) { // 数量折扣采购价
                        quantityFinal = NumberUtils.parseDouble(goods.getOffer_whole_price());
                    } else {
                        quantityFinal = NumberUtils.parseDouble(goods.getWhole_price()) * NumberUtils.parseDouble(goods.getConversion_number());
                    }
                    base_units = goods.getContainer_units();
                    wholePrice = CommonUtil.roundPriceBySystem(quantityFinal);
                }
            }
        }
        if (goods.getMulti_whole_price() != null && !goods.getMulti_whole_price().isEmpty()) {//显示起价文案
            wholePrice = wholePrice + AppUtils.appContext.getString(R.string.qi_qwj);
        }
        wholePriceBV.setText(CommonUtil.getSpanPrice(wholePrice, R.dimen.dimen_22_dip));
        // The unit follows a slash, for example " /box".
        unitsV.setText(" /" + base_units);
    }

	/**
	 * Rebuilds a row's tag chips on every bind: it removes all children, then adds one styled
	 * TextView per tag. When the list is null or empty, the scroll container is hidden instead.
	 */
	private void renderTags(int position, HorizontalScrollView tagLayout, LinearLayout tagGroup, String promotion_type, String goods_type, List<GoodsItem.GoodsNewType> goods_new_type) {
		List<GoodsItem.GoodsNewType> tagList = tagsByPosition.get(position);
        // When tagGroup has no tag, the list is recomputed from the promotion type, goods type and
        // new-type tags and cached for this position. Otherwise the cached list is used, which is
        // null if nothing was cached for the position.
        if (tagGroup.getTag() == null) {
            tagList = CommonUtil.getTagNames(promotion_type, goods_type, goods_new_type);
            tagsByPosition.put(position, tagList);
		}
		tagGroup.removeAllViews();

		String tag = position + "";
		if (ListUtils.isNullOrEmpty(tagList)) {
			tagLayout.setVisibility(View.GONE);
		} else {
			// removeAllViews has just run, so this check always passes.
			if (tagGroup.getChildCount() == 0) {
				tagLayout.setVisibility(View.VISIBLE);
				for (GoodsItem.GoodsNewType item : tagList) {
					TextView textView = new TextView(context);
					textView.setText(item.getTags_name());
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));

                    if (StringUtils.isEmpty(item.getTags_color())) {
                        textView.setTextColor(context.getResources().getColor(R.color.new_logo_text_color));
                    } else {
                        String color = item.getTags_color();
                        // A color without "#" gets one in front before Color.parseColor, for
                        // example "ff6600" becomes "#ff6600".
                        if (!color.contains("#"))
                            color = "#" + color;
                        textView.setTextColor(Color.parseColor(color));
                    }

					textView.setBackgroundResource(R.drawable.btn_rect_orange_round);
					textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
						context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
						context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
						context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
					);
					lp.setMargins(0, 0,
						context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
					textView.setLayoutParams(lp);
					tagGroup.addView(textView);
				}
			}
		}
	}
}
