/*
 * Lists goods rows without images in a RecyclerView, with an optional trailing footer that carries
 * a back-to-top button. Each row shows the name, tags, store, the price for the current unit and a
 * promotion line. Multi-spec goods get a cart button with a quantity badge; single-spec goods get
 * an inline quantity input and a unit switcher. Binding reads cart state from CartManager and
 * writes the quantity and unit back into the GoodsItem. Quantity or unit changes pass through
 * checkQuantity and showQuantityTip, and a CartRequest reaches clickListener only when no blocking
 * tip is shown. The quantities map, keyed by layout position, keeps repeated identical values from
 * sending requests.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.VoidCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.ContactEntryBinder;
import com.rs.dhb.filter.GoodsPriceUtil;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.cart.CartManager;

public class GoodsListNoImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Event codes passed as the first argument of clickListener.onItemAction. The centre click of
     * the input view sends the literal 201 instead.
     */
    private static final int EVENT_CART_CLICK = 100;
    private static final int EVENT_CART_NUM_CHANGED = 200;
    private static final int EVENT_ITEM_CLICK = 300;

    /**
     * Results of checkQuantity. showQuantityTip turns the two non-zero values into a visible tip
     * and a blocked request.
     */
    private static final int TIP_NONE = 0;
    private static final int TIP_MIN_ORDER = 1;   //不足起订数
    private static final int TIP_STOCK_SHORT = 2;   //库存不足

    private static final int VIEW_TYPE_ITEM=1;
    private static final int VIEW_TYPE_FOOTER=2;

    /**
     * Replaced with a freshly inflated view on every onCreateViewHolder call. The Holder
     * constructor compares against it to tell the footer from a row.
     */
    View footerView;
    /**
     * The footer slot exists only while this flag and footerVisible are both true. getItemCount
     * and getItemViewType test both.
     */
    private  boolean footerEnabled;//是否启用尾部
    private Context context;

    private GoodsListSmImgAdapter.BackTopListener backTopListener;
    private GoodsListBigImgAdapter.ItemActionListener clickListener;
    /**
     * Last known quantity string for each layout position. onValueChanged compares new input
     * against it, and saveQuantity and onBindViewHolder refresh it.
     */
    private Map<Integer, String> quantities = new HashMap<>();
    /**
     * Tag list per adapter position, filled by bindTags whenever the tag group view carries no
     * tag.
     */
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsCache = new HashMap<>();
    private  boolean footerVisible = false;

    /**
     * The caller's list is stored as given, so changes to it show up in counts and binds.
     */
    private List<GoodsItem> items;

    public GoodsListNoImgAdapter(List<GoodsItem> datas) {
        this.items = datas;
    }

    /**
     * One holder type serves both rows and the footer. For the footer, binding and the click
     * listener are skipped, so all view fields stay null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView titleV;
        @BindView(R.id.store_name)
        TextView storeNameV;
        @BindView(R.id.tips)
        TextView tipsV;
        @BindView(R.id.stock)
        TextView stockV;
        @BindView(R.id.cvs)
        TextView cvsV;
        @BindView(R.id.new_price)
        TextView wholePriceBV;
        @BindView(R.id.units)
        TextView unitsV;
        @BindView(R.id.add_btn)
        SkinTextView cartBtn;

        @BindView(R.id.single_layout)
        RelativeLayout singleLayout;
        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn;
        @BindView(R.id.stop)
        TextView stopV;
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
            // This works because onCreateViewHolder assigns footerView just before it constructs
            // the footer holder.
            if (itemView==footerView){
                return;
            }
            ButterKnife.bind(this, itemView);
            // A row click reports the position that onBindViewHolder stored in titleV's tag, read
            // at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemAction(EVENT_ITEM_CLICK, (Integer)titleV.getTag(), null, null);
                    }
                }
            });

        }
    }

    /**
     * Reads the chosen unit from the switch button's tag. If checkQuantity reports a tip,
     * showQuantityTip displays it and the method returns null, so callers send nothing. Otherwise
     * the tip area is refreshed (hidden, or showing a cart error) and a request is built from the
     * goods id, price id, quantity, unit and promotion.
     */
    private CartRequest buildCartRequest(Holder hd, GoodsItem item, String num) {
        String choosedUnitType = hd.unitsChangeBtn.getTag().toString();
        if (showQuantityTip(item, checkQuantity(item, num, choosedUnitType), hd)) {
            return null;
        } else
            return CartRequest.getRequestInstance(item.getGoods_id(), item.getPrice_id(), num, choosedUnitType, item.getGoodsPromotion());
    }



    /**
     * Builds the limits and info text the input view's editor shows. The unit comes from the
     * switch button when it is on screen; otherwise base units are used. The info text starts with
     * min_order and the order-unit name, followed by one of two string resources chosen by
     * is_double_sell being "1". For a non-base current unit it adds a conversion such as
     * "1box=12pcs". Stock available adds a further line.
     */
    private SimpleEditItem buildEditItem(GoodsItem item, Holder holder) {
        MultiUnitsBean units = findCurrentUnitsBean(item);
        // This cap stays in place unless inventory_control is exactly "N". The "Y" branch leaves
        // it unchanged.
        double maxStock = 99999999;
        // Double.valueOf throws NumberFormatException if stock is not numeric.
        if ("N".equals(item.getInventory_control()))
            maxStock = Double.valueOf(item.getStock());
        else if ("Y".equals(item.getInventory_control())) {
        }

        // When min_order is not numeric, the minimum falls back to 1.
        double minOrder = StringUtils.isNumeric(item.getMin_order()) ? Double.valueOf(item.getMin_order()) : 1;
        String choosedUnitType;
        String choosedUnitName;
        if (holder.unitsChangeBtn.isShown()) {
            choosedUnitType = holder.unitsChangeBtn.getTag().toString();
            choosedUnitName = holder.unitsChangeBtn.getText().toString();
        } else {
            choosedUnitName = item.getBase_units();
            choosedUnitType = "base_units";
        }
        String orderUnitName = item.getOrder_units();
        String orderUnitNameStr;
        // A Java switch on a null String throws NullPointerException. Any value other than the
        // three names shows the base-unit name.
        switch (orderUnitName) {
            case "base_units":
                orderUnitNameStr = item.getBase_units();
                break;
            case "middle_units":
                orderUnitNameStr = item.getMiddle_units();
                break;
            case "container_units":
                orderUnitNameStr = item.getContainer_units();
                break;
            default:
                orderUnitNameStr = item.getBase_units();
        }
        String info = item.getMin_order() + orderUnitNameStr + (("1".equals(item.getIs_double_sell())) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli));
        // The conversion uses the item's current unit bean, not the unit chosen on the button.
        if (units != null && !"base_units".equals(units.getUnits_type()))
            info += "        1" + units.getUnits_name() + "=" + units.getRate_number() + item.getBase_units();
        if (!StringUtils.isEmpty(item.getAvailable_number()))
            info += AppUtils.appContext.getString(R.string._rwh) + item.getAvailable_number();
        SimpleEditItem editItem = new SimpleEditItem();
        editItem.maxStock = maxStock;
        editItem.minOrder = minOrder;
        editItem.limitNumber = maxStock;
        // The rate of the current unit bean is used when one exists; otherwise the item's own
        // conversion_number is used.
        editItem.cvsNumber = Double.valueOf(units == null ? item.getConversion_number() : units.getRate_number());
        editItem.orderUnit = item.getOrder_units();
        editItem.chosenUnit = choosedUnitType;
        editItem.baseUnit = item.getBase_units();
        editItem.info = info;
        editItem.inputNumber = holder.inputV.getNum();
        editItem.unit = choosedUnitName;
        editItem.is_double_sell= item.getIs_double_sell();
        editItem.goodsId=item.getGoods_id();
        editItem.priceId=item.getPrice_id();
        return editItem;
    }

    /**
     * Converts the entered amount and the minimum order to base units, then compares them.
     * Example: min_order "2", order_units "container_units", conversion_number "12" gives minOrder
     * 24. With current unit base, cvs is 1, so num "10" gives 10 < 24 and TIP_MIN_ORDER. The unit
     * bean matching item.getUnits() wins over choosedUnitType; that argument matters only when no
     * bean matches.
     */
    private int checkQuantity(GoodsItem item, String num, String choosedUnitType) {
        double minOrder = StringUtils.isNumeric(item.getMin_order()) ? Double.valueOf(item.getMin_order()) : 1;
        double stock = Double.valueOf(item.getStock());
        MultiUnitsBean currentUnitBean = findCurrentUnitsBean(item);
        double cvs;
        if (currentUnitBean != null)
            cvs = Double.valueOf(currentUnitBean.getRate_number());        //当前转换比例
        else if (choosedUnitType.equals("base_units"))
            cvs = 1;
        else
            cvs = Double.valueOf(item.getConversion_number());
        //起订量按对应的单位比例换算
        if (item.getOrder_units().equals("middle_units")) {
            // The middle-unit minimum scales by base2middle_unit_rate. Container units instead
            // scale by conversion_number.
            double orderCvs = Double.valueOf(item.getBase2middle_unit_rate());
            minOrder *= orderCvs;
        } else if (item.getOrder_units().equals("container_units")) {
            double orderCvs = Double.valueOf(item.getConversion_number());
            minOrder *= orderCvs;
        }
        AppEnv.logI("tips", "num:" + num + ",min:" + minOrder + ",stock:" + stock);
        // parseDouble is used because num may be empty or not a number. In contrast,
        // Double.valueOf on stock and the rates throws if those are not numeric.
        if (NumberUtils.parseDouble(num) != 0 && NumberUtils.parseDouble(num) * cvs < minOrder) {
            // A zero amount never triggers the minimum-order tip, because clearing the quantity
            // must stay possible.
            return TIP_MIN_ORDER;
        } else if (NumberUtils.parseDouble(num) * cvs > stock && item.getInventory_control().equals("N")) {
            return TIP_STOCK_SHORT;
        } else
            return TIP_NONE;
    }


    /**
     * Returns the first units_list entry whose type equals order_units, or null if none matches.
     * The loop has no null check of its own. At its call site, hasConvertibleUnits is tested first
     * and returns false for a null or empty list, so that path never reaches the loop with one.
     */
    private MultiUnitsBean findOrderUnitsBean(GoodsItem item) {
        for (MultiUnitsBean bean : item.getUnits_list()) {
            if (bean.getUnits_type().equals(item.getOrder_units()))
                return bean;
        }
        return null;
    }

    /**
     * Returns the units_list entry matching item.getUnits(), the unit set during binding or by the
     * unit listener. It returns null for a null item, a null or empty list, or no match.
     */
    private MultiUnitsBean findCurrentUnitsBean(GoodsItem item) {
        if (item == null || item.getUnits_list() == null || item.getUnits_list().size() == 0)
            return null;
        for (MultiUnitsBean bean : item.getUnits_list()) {
            if (bean.getUnits_type().equals(item.getUnits()))
                return bean;
        }
        return null;
    }


    /**
     * Recomputes the tag list and caches it by position only while tagGroup has no tag set.
     * Otherwise it uses the cached list, which may be null and then hides the strip. Old children
     * are removed first, so the tag views are rebuilt from tagsBean on every bind.
     */
    private void bindTags(int position, HorizontalScrollView tagLayout, LinearLayout tagGroup, String promotion_type, String goods_type, List<GoodsItem.GoodsNewType> goods_new_type) {
        List<GoodsItem.GoodsNewType> tagsBean = tagsCache.get(position);
        if (tagGroup.getTag() == null) {
            tagsBean = CommonUtil.getTagNames(promotion_type, goods_type, goods_new_type);
            tagsCache.put(position, tagsBean);
        }
        tagGroup.removeAllViews();
        String pos = "" + position;
        if (ListUtils.isNullOrEmpty(tagsBean))
            tagLayout.setVisibility(View.GONE);
        else if (tagGroup.getChildCount() == 0) {
            tagLayout.setVisibility(View.VISIBLE);
            for (GoodsItem.GoodsNewType tag : tagsBean) {
                TextView tagV = new TextView(context);
                tagV.setText(tag.getTags_name());
                tagV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                // An empty colour falls back to a colour resource. Otherwise a missing "#" is
                // prefixed, so "FF6600" becomes "#FF6600". Color.parseColor throws
                // IllegalArgumentException on text it cannot parse.
                if (StringUtils.isEmpty(tag.getTags_color()))
                    //标签字体颜色
                    tagV.setTextColor(context.getResources().getColor(R.color.new_logo_text_color));
                else
                    tagV.setTextColor(Color.parseColor(tag.getTags_color().contains("#") ? tag.getTags_color() : "#" + tag.getTags_color()));
                tagV.setBackgroundResource(R.drawable.btn_rect_orange_round);//标签背景
                tagV.setPadding(context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The right margin alone spaces the tags, so the last tag also ends with a gap.
                lp.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                tagV.setLayoutParams(lp);
                tagGroup.addView(tagV);
            }
        }
    }

    /**
     * Returns true only for the two blocking tips, and callers then skip the cart request. For
     * TIP_NONE it looks up the cart entry by goods id and a price key built from price id and
     * promotion. It shows that entry's errorMsg when non-empty, hides the tip otherwise, and
     * returns false.
     */
    private boolean showQuantityTip(GoodsItem item, int tips, Holder hd) {
        if (tips == TIP_MIN_ORDER) {
            hd.tipsV.setVisibility(View.VISIBLE);
            hd.tipsV.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
            return true;
        } else if (tips == TIP_STOCK_SHORT) {
            hd.tipsV.setVisibility(View.VISIBLE);
            hd.tipsV.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
            return true;
        } else {
            CartShowResult.CartShowBean cartItem = CartManager.findCartBean(item.getGoods_id(), CartManager.buildPriceKey(item.getPrice_id(), item.getGoodsPromotion()));
            if (cartItem != null && !StringUtils.isEmpty(cartItem.errorMsg)) {
                hd.tipsV.setVisibility(View.VISIBLE);
                hd.tipsV.setText(cartItem.errorMsg);
            } else
                hd.tipsV.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * The unit label starts as base units and follows item.getUnits() when that is not empty. Any
     * value other than base or middle maps to container units. With showSmallUnitPrice on, the
     * item price is shown per base unit. Otherwise, if a current unit bean exists,
     * getCartTierPrices supplies the price in index 0 and text in index 1, which is appended to
     * the bean's unit name. The price is rounded and shown as a span; unitsV reads like " /box".
     */
    private void bindPrice(TextView priceV, TextView unitsV, GoodsItem item) {
        String unitStr = item.getBase_units();
        if (!StringUtils.isEmpty(item.getUnits())) {
            switch (item.getUnits()) {
                case "base_units":
                    unitStr = item.getBase_units();
                    break;
                case "middle_units":
                    unitStr = item.getMiddle_units();
                    break;
                default:
                    unitStr = item.getContainer_units();
                    break;
            }
        }
        String priceStr = item.getPrice();
        MultiUnitsBean bean = findCurrentUnitsBean(item);
        if (ConfigHelper.showSmallUnitPrice()) {          //以基本单位显示价格
            unitStr = item.getBase_units();
        } else {                                          //以订货单位的阶梯价格显示
            if (bean != null) {
                unitStr = bean.getUnits_name();
                String[] priceStrs = GoodsPriceUtil.getCartTierPrices(item, bean.getWhole_price(), item.getUnits());
                priceStr = priceStrs[0];
                unitStr += priceStrs[1];
            }
        }
        priceV.setText(CommonUtil.getSpanPrice(CommonUtil.roundBySystemNoZeroEnd(priceStr, 1), R.dimen.dimen_22_dip));
        unitsV.setText(" /" + unitStr);
    }


    /**
     * Controls whether the conversion line appears. It returns false for an empty list or base
     * order units. For middle order units it returns true only when no container entry exists. For
     * any other order unit it returns true only when no middle entry exists. Example: order
     * container with list [base, container] gives true; [base, middle, container] gives false.
     */
    private boolean hasConvertibleUnits(GoodsItem item) {
        if (ListUtils.isNullOrEmpty(item.getUnits_list())) return false;
        if ("base_units".equals(item.getOrder_units()))
            return false;
        if ("middle_units".equals(item.getOrder_units())) {
            for (MultiUnitsBean bean : item.getUnits_list()) {
                if ("container_units".equals(bean.getUnits_type()))
                    return false;
            }
            return true;
        }
        for (MultiUnitsBean bean : item.getUnits_list()) {
            if ("middle_units".equals(bean.getUnits_type()))
                return false;
        }
        return true;
    }




    @Override
    public int getItemCount() {
        // The footer takes one extra slot past the last item.
        if (footerEnabled && footerVisible) {
            return items.size() + 1;
        }

        return items.size();

    }

    // 在 RecyclerView 中添加尾部支持
    @Override
    public int getItemViewType(int position) {
        // The footer type also requires footerView to be non-null, and footerView is first set in
        // onCreateViewHolder.
        if (footerEnabled && position == getItemCount() - 1&& footerView!=null&&footerVisible) {
            // 返回尾部类型
            return VIEW_TYPE_FOOTER;
        }
        // 返回正常的类型
        return VIEW_TYPE_ITEM;
    }

    /**
     * Inflated without a parent, so layout params are set by hand: full width, centred. The
     * back-to-top listener is read at click time, so setFooterListener may be called after the
     * footer exists.
     */
    View createFooterView(){
        View view = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        view.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTopListener != null) {
                    backTopListener.onBackTop();
                }
            }
        });
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Footer holders have no bound fields, so they must return before any row binding.
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }
        GoodsItem item = items.get(holder.getLayoutPosition());
        Holder itemHolder = (Holder) holder;

        // Payloads are not used for partial updates; every bind goes through the full overload.
        onBindViewHolder(holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // bindTags and createFooterView use this context. A holder is always created before it is
        // bound, so the context is set first.
        this.context = parent.getContext();
        // 尾部布局的视图
         footerView = createFooterView();
        // 检查是否需要渲染尾部布局
        if (footerView != null && viewType == VIEW_TYPE_FOOTER) {
            // 返回尾部类型的视图持有者
            return new Holder(footerView);
        }

        // 返回正常的类型的视图持有者
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_gds_list3, null);
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        return new Holder(view);
    }


    /**
     * single，多规格单品，只是单品总数不同
     *
     */
    public void bindCartState(boolean multiple, boolean isSingle, Holder holder, int position, String totalNum, double singleNum, String units) {
        // For multi-spec goods only the cart button badge changes. With isSingle set, the count
        // comes from singleNum; otherwise it comes from the totalNum string. Zero, or a
        // non-numeric totalNum, shows an empty button on the plain background. Counts above 999
        // show "999+". Anything else shows the rounded number on the badge background.
        if (multiple) {
            if (isSingle) {                //多规格，找出单品总数
                if (singleNum == 0) {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setSkinBackGround(R.drawable.bg_cart_new);
                } else {
                    if (singleNum > 999)
                        holder.cartBtn.setText("999+");
                    else
                        holder.cartBtn.setText(CommonUtil.roundBySystemNoZeroEnd(String.valueOf(singleNum)));
                    holder.cartBtn.setSkinBackGround(R.drawable.bg_cart_new_num);
                }
            } else {
                if (!StringUtils.isNumeric(totalNum) || Double.valueOf(totalNum) == 0) {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setSkinBackGround(R.drawable.bg_cart_new);
                } else {
                    if (Double.valueOf(totalNum) > 999)
                        holder.cartBtn.setText("999+");
                    else
                        holder.cartBtn.setText(CommonUtil.roundBySystemNoZeroEnd(totalNum));
                    holder.cartBtn.setSkinBackGround(R.drawable.bg_cart_new_num);
                }
            }
        } else if (isSingle) {
            // setNum is skipped only when the input is hidden and its text is non-numeric or
            // already equal. String.valueOf(3.0) passes "3.0".
            if (StringUtils.isNumeric(holder.inputV.getNum()) && Double.valueOf(holder.inputV.getNum()) != singleNum) {
                holder.inputV.setNum(String.valueOf(singleNum));
            } else if (holder.inputV.getVisibility() == View.VISIBLE) {          //编辑框显示的情况
                holder.inputV.setNum(String.valueOf(singleNum));
            }
            // A units value changes the button text and tag, stores the unit on the item, and
            // reprices the row. An unrecognised value still goes into item.setUnits.
            if (units != null) {        //更新商品单位
                GoodsItem item = items.get(position);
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
                bindPrice(holder.wholePriceBV, holder.unitsV, item);
            }
        }
        // The quantity is recorded before the input's change callback compares against it, so
        // echoing the same value does not send a request.
        if (isSingle)
            saveQuantity(position, String.valueOf(singleNum));
    }

    /**
     * None of the footer setters calls a notify method. RecyclerView sees the changed count only
     * after the caller notifies it.
     */
    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    //记住数量，比如刷新单品没改变数量时
    public void saveQuantity(int position, String num) {
        quantities.put(position, num);
    }

    public void setClickListener(GoodsListBigImgAdapter.ItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFooterListener(GoodsListSmImgAdapter.BackTopListener clickListener) {
        this.backTopListener = clickListener;
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The item is looked up by holder.getLayoutPosition(), not the position argument.
        // tagsCache and bindCartState, however, are keyed by position.
        GoodsItem item = items.get(holder.getLayoutPosition());
        final Holder itemHolder = (Holder) holder;
        AppEnv.logI("" + holder.getLayoutPosition());

        // Captured for the listeners below, so their callbacks report the position the holder had
        // at bind time.
        final int layoutPosition = itemHolder.getLayoutPosition();

        itemHolder.titleV.setTag(layoutPosition);
        itemHolder.titleV.setText(item.getGoods_name());

        bindTags(position, itemHolder.tagLayout, itemHolder.tagGroup, item.getPromotion_type(), item.getGoods_type(), item.getGoods_new_type());

        if (item.getCollaborator() != null && item.getCollaborator().getCollaborator_name() != null) {
            itemHolder.storeNameV.setText(item.getCollaborator().getCollaborator_name());
            itemHolder.storeNameV.setVisibility(View.VISIBLE);
        } else
            itemHolder.storeNameV.setVisibility(View.GONE);

        if (item.isMultiple()) {
            // Multi-spec rows show only the cart button badge, fed from CartManager's total
            // quantity for the goods id.
            bindCartState(true, false, itemHolder, position, CartManager.getTotalQuantity(item.getGoods_id()), 0, null);
            // The out-of-stock flag is compared to the string "true". Those rows hide all cart
            // controls and show inventory_control_name instead.
            if (item.getIs_out_of_stock().equals("true")) {//缺货显示，无数量
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.VISIBLE);
                itemHolder.stopV.setText(item.getInventory_control_name());
            } else {
                itemHolder.cartBtn.setVisibility(View.VISIBLE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.GONE);
            }
            itemHolder.cartBtn.setTag(layoutPosition);
            // throttleFirst passes the first click and drops further clicks for 1000 ms. The
            // position is read from the button's tag at click time.
            com.jakewharton.rxbinding2.view.RxView.clicks(itemHolder.cartBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (clickListener != null)
                        clickListener.onItemAction(EVENT_CART_CLICK, (Integer) itemHolder.cartBtn.getTag(), item.getGoods_id(), null);
                }
            });
        } else {
            // The cart's quantity and unit are copied into the item. Without a cart entry, they
            // become "0" and the order unit. The unit button, price and checks below all read
            // these values.
            CartShowResult.CartShowBean cartItem = CartManager.findCartBean(item.getGoods_id(), CartManager.buildPriceKey(item.getPrice_id(), item.getGoodsPromotion()));
            if (cartItem != null) {
                item.setNumber(cartItem.quantity);
                item.setUnits(cartItem.units);
            } else {
                item.setNumber("0");
                item.setUnits(item.getOrder_units());
            }
            if (StringUtils.isEmpty(item.getAvailable_number())) {
                itemHolder.stockV.setVisibility(View.GONE);

            } else {
                itemHolder.stockV.setVisibility(View.VISIBLE);
                itemHolder.stockV.setText(AppUtils.appContext.getString(R.string.kucun_ih8) + item.getAvailable_number());

            }

            if (item.getIs_out_of_stock().equals("true")) {
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.VISIBLE);
                itemHolder.stopV.setText(item.getInventory_control_name());
            } else {
                // Single-spec rows never show the cart button; they use singleLayout with the
                // input view.
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.VISIBLE);
                itemHolder.stopV.setVisibility(View.GONE);
            }
            //单位转换
            itemHolder.unitsChangeBtn.setVisibility(View.VISIBLE);
            // Reset to base units first because holders are recycled. The item's unit then
            // overrides it below.
            itemHolder.unitsChangeBtn.setTag("base_units");
            itemHolder.unitsChangeBtn.setText(item.getBase_units());
            itemHolder.unitsChangeBtn.setUnits(item.getUnits_list(), item.getBase_units());

            if ("container_units".equals(item.getUnits())) {
                itemHolder.unitsChangeBtn.setText(item.getContainer_units());
                itemHolder.unitsChangeBtn.setTag("container_units");
            } else if ("middle_units".equals(item.getUnits())) {
                itemHolder.unitsChangeBtn.setText(item.getMiddle_units());
                itemHolder.unitsChangeBtn.setTag("middle_units");
            }

            // The listener updates button, item unit and promotion line, then resends the current
            // quantity in the new unit. With is_double_sell "1", the new unit equal to the order
            // unit, and an amount not a multiple of min_order, the amount is rounded down.
            // Example: 7 with min_order 3 leaves remainder 1 and sends "6.0".
            if (item.isShowUnitsChangeView()) {
                itemHolder.unitsChangeBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
                itemHolder.unitsChangeBtn.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton v, String quantityUnit) {
                        if (quantityUnit.equals("base_units")) {
                            v.setText(item.getBase_units());
                            v.setTag("base_units");
                            item.setUnits("base_units");
                        } else if (quantityUnit.equals("container_units")) {
                            v.setText(item.getContainer_units());
                            v.setTag("container_units");
                            item.setUnits("container_units");
                        } else if (quantityUnit.equals("middle_units")) {

                            v.setText(item.getMiddle_units());
                            v.setTag("middle_units");
                            item.setUnits("middle_units");
                        }
                        MultiUnitsBean units = findCurrentUnitsBean(item);

                        if (units != null && StringUtils.isNumeric(units.getDiscount_price()) && NumberUtils.parseDouble(units.getDiscount_price()) > 0) {
                            itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
                            itemHolder.TvFullPromotion.setText(AppUtils.appContext.getString(R.string.mei_gpu) + units.getUnits_name() + AppUtils.appContext.getString(R.string.sheng_wz7) + units.getDiscount_price());
                        } else if (units != null && "base_units".equals(item.getUnits())) {
                            // When the current unit is base and has no discount, the discount of
                            // the last units_list entry is shown instead.
                            MultiUnitsBean bigUnits = item.getUnits_list().get(item.getUnits_list().size() - 1);
                            if (StringUtils.isNumeric(bigUnits.getDiscount_price()) && NumberUtils.parseDouble(bigUnits.getDiscount_price()) > 0) {
                                itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
                                itemHolder.TvFullPromotion.setText(AppUtils.appContext.getString(R.string.mei_gpu) + bigUnits.getUnits_name() + AppUtils.appContext.getString(R.string.sheng_wz7) + bigUnits.getDiscount_price());
                            } else
                                itemHolder.TvFullPromotion.setVisibility(View.GONE);
                        } else {
                            itemHolder.TvFullPromotion.setVisibility(View.GONE);
                        }
                        String numStr = itemHolder.inputV.getNum();
                        // A request is sent only with a listener set and a numeric amount in the
                        // input. buildCartRequest can still block it with a tip.
                        if (clickListener != null && StringUtils.isNumeric(numStr)) {
                            if ("1".equals(item.getIs_double_sell()) && item.getOrder_units().equals(quantityUnit)
                                    && !((NumberUtils.remainder(NumberUtils.parseDouble(numStr), NumberUtils.parseDouble(item.getMin_order())) == 0))) {
                                numStr = String.valueOf(NumberUtils.parseDouble(numStr) - NumberUtils.remainder(NumberUtils.parseDouble(numStr), NumberUtils.parseDouble(item.getMin_order())));
                            }

                            CartRequest request = buildCartRequest(itemHolder, item, numStr);
                            if (request != null)
                                clickListener.onItemAction(EVENT_CART_NUM_CHANGED, position, request, itemHolder.inputV);
                        }
                        bindPrice(itemHolder.wholePriceBV, itemHolder.unitsV, item);
                    }
                });
            } else {
                itemHolder.unitsChangeBtn.setVisibility(View.GONE);
            }
            // Seeds the comparison value for onValueChanged with the cart quantity just bound.
            quantities.put(layoutPosition, item.getNumber());
            itemHolder.inputV.setTag(layoutPosition);
            itemHolder.inputV.setNum(item.getNumber());
            // The edit item is built only when the input view loads. It therefore reflects the
            // unit and quantity at that moment, not at bind time.
            itemHolder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    itemHolder.inputV.addEditItem(buildEditItem(item, itemHolder));
                }
            });
            itemHolder.inputV.setValueChanged(new InputView.ValueChangedListener() {
                @Override
                public void onValueChanged(String num) {
                    int pos = layoutPosition;
                    // An empty stored or new value counts as "0". The comparison is numeric, so
                    // "2" after "2.0" sends nothing. Double.valueOf throws on non-numeric text.
                    if (StringUtils.isEmpty(quantities.get(pos)))
                        quantities.put(pos, "0");
                    num =(StringUtils.isEmpty(num))?"0":num;
                    if (Double.valueOf(quantities.get(pos)).doubleValue() == Double.valueOf(num).doubleValue()) return;           //没有变化不刷新
                    // The stored value changes even when buildCartRequest later blocks the request
                    // with a tip.
                    quantities.put(pos, num);
                    if (clickListener != null) {
                        CartRequest request = buildCartRequest(itemHolder, item, num);
                        if (request != null)
                            clickListener.onItemAction(EVENT_CART_NUM_CHANGED, position, request, itemHolder.inputV);
                    }
                }
            });

            itemHolder.inputV.setOnInputViewCenterClickListener(new VoidCallback() {
                @Override
                public void onCancel() {
                    if (clickListener != null)
                        clickListener.onItemAction(201, position, item, itemHolder.inputV);
                }
            });

            // Example: min_order "2", order unit name "box", rate "12" and base "pcs" produce
            // "2box起订, 1box=12pcs".
            if (hasConvertibleUnits(item) && findOrderUnitsBean(item) != null) {
                itemHolder.cvsV.setVisibility(View.VISIBLE);
                String orderUnitName = findOrderUnitsBean(item).getUnits_name();
                String cvsInfo = item.getMin_order() + orderUnitName + "起订, 1" + orderUnitName;
                cvsInfo += "=" + findOrderUnitsBean(item).getRate_number() + item.getBase_units();
                itemHolder.cvsV.setText(cvsInfo);
            } else
                itemHolder.cvsV.setVisibility(View.GONE);

            // The tip shown at bind time comes from the quantity recorded above and the button's
            // current unit tag.
            int tips = checkQuantity(item, quantities.get(layoutPosition), itemHolder.unitsChangeBtn.getTag().toString());
            showQuantityTip(item, tips, itemHolder);
        }

        // Same rule as in the unit listener: the current unit's discount when above zero; for base
        // units, the last list entry's discount; otherwise the line is hidden.
        MultiUnitsBean units = findCurrentUnitsBean(item);

        if (units != null && StringUtils.isNumeric(units.getDiscount_price()) && NumberUtils.parseDouble(units.getDiscount_price()) > 0) {
            itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
            itemHolder.TvFullPromotion.setText(AppUtils.appContext.getString(R.string.mei_gpu) + units.getUnits_name() + AppUtils.appContext.getString(R.string.sheng_wz7) + units.getDiscount_price());
        } else if (units != null && "base_units".equals(item.getUnits())) {
            MultiUnitsBean bigUnits = item.getUnits_list().get(item.getUnits_list().size() - 1);
            if (StringUtils.isNumeric(bigUnits.getDiscount_price()) && NumberUtils.parseDouble(bigUnits.getDiscount_price()) > 0) {
                itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
                itemHolder.TvFullPromotion.setText(AppUtils.appContext.getString(R.string.mei_gpu) + bigUnits.getUnits_name() + AppUtils.appContext.getString(R.string.sheng_wz7) + bigUnits.getDiscount_price());
            } else
                itemHolder.TvFullPromotion.setVisibility(View.GONE);
        } else {
            itemHolder.TvFullPromotion.setVisibility(View.GONE);
        }


        // Runs after the single-spec branch has set the item's unit, so the price matches the unit
        // on the button.
        bindPrice(itemHolder.wholePriceBV, itemHolder.unitsV, item);
        ContactEntryBinder.showContactEntry(itemHolder.onLineRoot);

    }


}
