/*
 * Drives an expandable shopping-cart list. Each group is one cart entry from orders: a package, a
 * good with a single spec, or a good whose several specs appear as child rows. Consecutive entries
 * with the same collaborator share one header. The constructor copies quantities and selection
 * flags into numberMap, optionNumberMap, priceMap and selectedMap. Input views write edits back
 * into the number maps. Each handler then diffs against priceMap and selectedMap and reports a
 * real change through callback.onAction, tagged with a TYPE_ or EVENT_ code. setCallback must run
 * before the first render, because getGroupView calls the callback unconditionally; refresh
 * submits all pending changes in one batch before redrawing.
 */
package com.rs.dhb.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.sale.activity.FullDiscountDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OCartResult.OCartoption;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult.CartPromotion;
import com.rs.dhb.shoppingcar.model.OOptionsResult.GoodsOrder;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.SwipeListLayout;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartNewAdapter extends BaseExpandableListAdapter {
    /**
     * Action codes passed as the first argument of callback.onAction. TYPE_GOODS is for
     * group-level quantity or selection changes, with a map or a list of maps as payload.
     * TYPE_CHILD is one spec edit. TYPE_DELETE carries goods and price ids. TYPE_COLLABORATOR
     * carries the collaborator id and name from the header.
     */
    public static final int TYPE_GOODS = 100;
    public static final int TYPE_CHILD = 200;
    public static final int TYPE_DELETE = 300;
    public static final int TYPE_EXTRA = 400;
    public static final int TYPE_COLLABORATOR = 500;
    /**
     * EVENT_INIT is sent once, from the first getGroupView call. EVENT_TOTAL_CHANGED carries the
     * collaborator's refreshed total text as its payload.
     */
    public static final int EVENT_INIT = 601;
    public static final int EVENT_TOTAL_CHANGED = 602;
    public static final int EVENT_EXTRA = 603;
    GoodsListBigImgAdapter.ItemActionListener callback;
    /**
     * Pending quantity text per group index, for packages and single-spec goods. Multi-spec goods
     * keep theirs in optionNumberMap, keyed by group index and then child index.
     */
    private Map<Integer, String> numberMap = new HashMap<>();
    private Map<Integer, Map<Integer, String>> optionNumberMap = new HashMap<>();
    /**
     * Last quantity reported to the callback, keyed by price_id, or by package_key for packages.
     * It holds counts, not prices. Every change check compares a new number against it, and
     * calcTotalPrice reads it as the quantity to charge.
     */
    private Map<String, Double> priceMap = new HashMap<>();
    /**
     * Last reported selection, under the same keys as priceMap; every diff checks both maps
     * together.
     */
    private Map<String, Boolean> selectedMap = new HashMap<>();
    /**
     * Rendered plain text of the latest total line per collaborator id, used as the payload of
     * EVENT_INIT and EVENT_TOTAL_CHANGED.
     */
    private Map<String, String> totalTextMap = new HashMap<>();
    // 记录属于套餐的商品price_id
    private Map<String, Boolean> packageGoodsCheckedMap = new HashMap<>();
    // 套餐是否含缺货商品，收起时显示提示
    private Map<String, Boolean> packageOutOfStockMap = new HashMap<>();

    /**
     * Maps goods_id to group index, so setOrdersSelected can find a position from the order alone.
     * If two entries share a goods_id, the later index overwrites the earlier one.
     */
    private Map<String, Integer> goodsPositionMap = new HashMap<>();

    private ArrayList<Integer> groupPositions = new ArrayList<>();
    /**
     * 0 until the first group view is bound, then 1. From then on updateTotalText also announces
     * each recomputed total.
     */
    private int initState = 0;
    private List<GoodsOrder> orders;
    Context context;
    /**
     * Header TextView per collaborator id, recorded when bindGroupTitle passes it in. Later
     * updates that pass no view can then still redraw the total. The entry is whichever recycled
     * view last bound that collaborator's header.
     */
    private Map<String, TextView> totalViewMap = new HashMap<>();

    /**
     * Read once at construction: true when the order setting min_order_all is "T".
     * buildChildEditItem then takes the minimum order and order unit from the good instead of the
     * spec.
     */
    private boolean minOrderAll = false;

    /**
     * Seeds the shadow maps from server data so later edits can be diffed. A good with specs (no
     * single_data, not a package) fills optionNumberMap child by child. A package stores its
     * quantity under package_key and records whether any member is out of stock. Everything else
     * is stored under the single spec's price_id. Non-numeric quantities are stored as 0. Example:
     * a spec with number "3" and is_selected "T" gives priceMap 3.0 and selectedMap true.
     */
    public CartNewAdapter(List<GoodsOrder> orders, Context context) {
        this.orders = orders;
        this.context = context;
        if (DhbApplication.appConfigData != null && null != DhbApplication.appConfigData.getOrder_set())
            minOrderAll = "T".equals(DhbApplication.appConfigData.getOrder_set().getMin_order_all());
        for (int i = 0; i < orders.size(); i++) {
            GoodsOrder o = orders.get(i);
            //商品序号查询map
            goodsPositionMap.put(o.getGoods_id(), i);
            // Passing null as the collaborator makes updateGroupSelection take its first branch.
            // So each order's is_group_selected starts out mirroring its own is_selected.
            updateGroupSelection(o, null, 0, i);

            if (null == o.getSingle_data() && !"package".equals(o.getType())) {

                Map<Integer, String> integerintegerMap = new HashMap<>();
                for (int j = 0; j < o.getOption_data().size(); j++) {
                    OCartResult.OCartoption p = o.getOption_data().get(j);
                    integerintegerMap.put(j, p.getNumber());
                    priceMap.put(p.getPrice_id(), StringUtils.isNumeric(p.getNumber()) ? Double.valueOf(NumberUtils.parseDouble(p.getNumber())) : 0d);
                    // Any flag other than "F" counts as selected, not only "T".
                    selectedMap.put(p.getPrice_id(), !p.getIs_selected().equals("F"));
                }
                optionNumberMap.put(i, integerintegerMap);
            } else if ("package".equals(o.getType())) {
                numberMap.put(i, o.getNumber());
                priceMap.put(o.getPackage_key(), StringUtils.isNumeric(o.getNumber()) ? Double.valueOf(NumberUtils.parseDouble(o.getNumber())) : 0d);
                selectedMap.put(o.getPackage_key(), !o.getIs_selected().equals("F"));
                boolean isOutOfStock = false;
                for (OOptionsResult.PackageGoods pg : o.getPackage_goods()) {
                    // Every member price_id of every package is recorded here. An edit that lowers
                    // that price_id's quantity in a single-spec or child row later runs
                    // markOutOfStock.
                    packageGoodsCheckedMap.put(pg.getPrice_id(), true);
                    if ("true".equals(pg.getIs_out_of_stock())) {
                        isOutOfStock = true;
                    }
                }
                packageOutOfStockMap.put(o.getPackage_key(), isOutOfStock);
            } else {
                numberMap.put(i, o.getSingle_data().getNumber());
                priceMap.put(o.getSingle_data().getPrice_id(), StringUtils.isNumeric(o.getSingle_data().getNumber()) ? Double.valueOf(NumberUtils.parseDouble(o.getSingle_data().getNumber())) : 0d);
                selectedMap.put(o.getSingle_data().getPrice_id(), !o.getSingle_data().getIs_selected().equals("F"));
            }

        }
    }

    /**
     * Shows the collaborator header only on the first order of each run of consecutive orders with
     * the same collaborator_id; the rest of the run hides it. The header's total TextView is
     * cached through updateTotalText. Its checkbox applies one selection state to the whole run.
     */
    private void bindGroupTitle(final int position, boolean isEdit, final GoodsOrder order, LinearLayout groupLayout) {
        if (position == 0 || !orders.get(position - 1).getCollaborator_id().equals(order.getCollaborator_id())) {
            order.setGroupTitleShown(true);
            groupLayout.setVisibility(View.VISIBLE);
            RelativeLayout btnLayout = groupLayout.findViewById(R.id.btn_layout);
            RelativeLayout priceLayout = groupLayout.findViewById(R.id.price_layout);
            final ImageButton bt = groupLayout.findViewById(R.id.g_select);
            TextView t = groupLayout.findViewById(R.id.group_title);

            TextView priceInfo = groupLayout.findViewById(R.id.price_info);

            TextView listBtn = groupLayout.findViewById(R.id.list_button);
            TextView groupTitleContactTv = groupLayout.findViewById(R.id.group_title_contact);
            TextView groupTitlePhoneTv = groupLayout.findViewById(R.id.group_title_phone);
            bindCollaboratorInfo(order, groupTitleContactTv, groupTitlePhoneTv);
            t.setText(order.getCollaborator_name());
            t.setTag(order.getCollaborator_id());
            // A collaborator minimum that parses to 0 hides the minimum-order row, but the total
            // text is still computed and cached below.
            if (NumberUtils.parseDouble(order.getCollaborator_money()) == 0d) {
                priceLayout.setVisibility(View.GONE);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
            }
            // Passing priceInfo here is what registers it in totalViewMap. Updates from input
            // handlers pass null and reuse it.
            updateTotalText(position, order.getCollaborator_id(), order.getCollaborator_money(), null, priceInfo);
            btnLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callback.onAction(TYPE_COLLABORATOR, position, new String[]{order.getCollaborator_id(), order.getCollaborator_name()}, v);
                }
            });
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is flipped first and the group flag set from it. Then every order
                    // in the run gets that state. getCollaboratorOrders is called with false so it
                    // only collects orders, since the flag is already set here.
                    bt.setSelected(!bt.isSelected());
                    order.setIs_group_selected(bt.isSelected() ? "T" : "F");
                    String collaborator_id = order.getCollaborator_id();
                    setOrdersSelected(position, bt.isSelected(), null, getCollaboratorOrders(collaborator_id, false).toArray(new GoodsOrder[0]));
                    setButtonSelected(bt, position, "T".equals(order.getIs_group_selected()));
                }
            });

            listBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onAction(TYPE_COLLABORATOR, position, new String[]{order.getCollaborator_id(), order.getCollaborator_name()}, v);
                }
            });
            setButtonSelected(bt, position, "T".equals(order.getIs_group_selected()));
        } else {
            order.setGroupTitleShown(false);
            groupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the promotion rows on every bind, because the container belongs to a recycled row.
     * A null or empty list hides the container.
     */
    private void bindPromotions(final int position, final boolean editing, List<CartPromotion> promotion, LinearLayout promotionLayout) {
        promotionLayout.removeAllViews();
        if (null == promotion || promotion.isEmpty()) {
            promotionLayout.setVisibility(View.GONE);
            return;
        }
        promotionLayout.setVisibility(View.VISIBLE);
        for (final CartPromotion promt : promotion) {
            RelativeLayout prLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_cpromot_layout, null, true);
            prLayout.setTag("HASADD");
            groupPositions.add(position);
            TextView tag = prLayout.findViewById(R.id.tag);
            TextView name = prLayout.findViewById(R.id.promt_name);
            TextView aw = prLayout.findViewById(R.id.aw);
            // One tag string for type "special", another for every other type, including
            // "full_discounts".
            tag.setText(promt.getPromotion_type().equals("special") ? AppUtils.appContext.getString(R.string.tejia_kpm) : AppUtils.appContext.getString(R.string.maizeng_z2u));
            name.setText(promt.getPromotion_name());

            aw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored in edit mode. Otherwise "full_discounts" opens the
                    // full-discount screen and any other type opens the sale screen, both with
                    // promotion_id.
                    if (!editing) {
                        String promtID = promt.getPromotion_id();
                        if ("full_discounts".equals(promt.getPromotion_type())) {
                            Intent intent = new Intent(context, FullDiscountDetailActivity.class);
                            intent.putExtra("promotion_id", promtID);
                            AppUtils.startActivityWithAnim(intent, (Activity) context);
                        } else {
                            Intent intent = new Intent(context, SaleDetailActivity.class);
                            intent.putExtra("promotion_id", promtID);
                            AppUtils.startActivityWithAnim(intent, (Activity) context);
                        }

                    }
                }
            });
            promotionLayout.addView(prLayout);
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getOption_data().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just child positions; hasStableIds is false, so the list does not rely on them
        // across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_child1_layout, null, true);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
            childHolder.inputV.setTag(R.id.tag_group, groupPosition);
            childHolder.inputV.setTag(R.id.tag_child, childPosition);
        }

        // Guards against binding a position that no longer exists after the list shrank; the view
        // is returned unbound.
        if (null == orders || orders.size() <= groupPosition) {
            return convertView;
        }
        final GoodsOrder order = orders.get(groupPosition);
        final OCartResult.OCartoption option = order.getOption_data().get(childPosition);
        bindInputHint(childHolder.inputV, childHolder.tipsV, order, childPosition);
        childHolder.nameV.setText(option.getOptions_name());
        // Truncation runs only for a visible name. ellipsizeText waits for layout, then triggers a
        // row height adjustment.
        if (childHolder.nameV.getVisibility() == View.VISIBLE)
            ellipsizeText(childHolder, childHolder.nameV, 2, childHolder.nameV.getText().toString());
        childHolder.inputV.setTag(R.id.tag_group, groupPosition);
        childHolder.inputV.setTag(R.id.tag_child, childPosition);
        // The quantity shown comes from optionNumberMap, not the option's server number. Edits not
        // yet submitted therefore survive scrolling and rebinding.
        childHolder.inputV.setNum(optionNumberMap.get(groupPosition).get(childPosition));
        // The edit item is built only when the input view asks for it. Its limits and the other
        // specs' total come from state at that moment.
        childHolder.inputV.setLoadCallback(new InputView.LoadCallback() {
            @Override
            public void onLoad() {
                childHolder.inputV.addEditItem(buildChildEditItem(order, option, childHolder, groupPosition, childPosition),
                        R.id.tag_group, R.id.tag_child);
            }
        });
        childHolder.inputV.setValueChanged(new InputView.ValueChangedListener() {
            @Override
            public void onValueChanged(String value) {
                // A cleared input counts as quantity 0.
                if (StringUtils.isEmpty(value)) {
                    value = "0";
                }
                optionNumberMap.get(childHolder.inputV.getTag(R.id.tag_group)).put((Integer) childHolder.inputV.getTag(R.id.tag_child), value);
                int group = (Integer) childHolder.inputV.getTag(R.id.tag_group);
                int child = (int) childHolder.inputV.getTag(R.id.tag_child);
                // A recycled row whose tags now point at a different spec only records the number
                // and skips reporting. No callback set also means nothing beyond the number map
                // changes.
                if (callback != null && option.getPrice_id().equals(orders.get(group).getOption_data().get(child).getPrice_id())) {
                    bindInputHint(childHolder.inputV, childHolder.tipsV, order, childPosition);
                    refreshChildHeight(childHolder);
                    // Rate falls back to the good's conversion number when the spec has no unit
                    // price.
                    Map<String, String> map = buildOptionMap(String.valueOf(groupPosition), value, option.getUnits_price() == null ? order.getConversion_number()
                            : option.getUnits_price().getRate_number(), option);
                    com.rs.dhb.utils.AppEnv.logI("CartNewAdapter.GROUP", new Object[]{option.getOptions_name() + " , " + map.get("number")});
                    double newValue = StringUtils.isNumeric(map.get("number")) ? NumberUtils.parseDouble(map.get("number")) : 0;
                    boolean buySelected = !map.get("selected").equals("F");
                    // Reports only when quantity or selection differs from the last report.
                    // Example: priceMap holds 3.0 and the user types 5. 3.0 differs from 5.0, so
                    // both maps are updated, the total is redrawn and TYPE_CHILD is sent. Typing 5
                    // again sends nothing.
                    if (priceMap.get(map.get("priceId")) != newValue || selectedMap.get(map.get("priceId")) != buySelected) {
                        boolean packageGoodsChecked = null == packageGoodsCheckedMap.get(option.getPrice_id()) ? false : packageGoodsCheckedMap.get(option.getPrice_id());
                        // A decrease on a spec that is a member of some package runs
                        // markOutOfStock. That sets this option's available_ok to "T" and clears
                        // is_out_of_stock on matching package members.
                        if (priceMap.get(map.get("priceId")) > newValue && packageGoodsChecked) {
                            markOutOfStock(option, orders, option.getPrice_id());
                        }
                        // The maps are updated before updateTotalText because calcTotalPrice reads
                        // the quantity from priceMap.
                        priceMap.put(map.get("priceId"), newValue);
                        selectedMap.put(map.get("priceId"), buySelected);
                        updateTotalText(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), map.get("priceId"), null);
                        callback.onAction(TYPE_CHILD, groupPosition, map, null);
                    }

                }
            }
        });
        String num = optionNumberMap.get(groupPosition).get(childPosition);
        // prices holds three values: [0] the unit price for the chosen unit after tier pricing,
        // [1] that unit's name, and [2] the original price shown struck through.
        String[] prices = getDisplayPrices(order, option, num);
        childHolder.priceV.setText(CommonUtil.getSpanPrice(prices[0], R.dimen.dimen_22_dip));

        if (StringUtils.isEmpty(option.getGoods_price())) {
            childHolder.oldPriceV.setVisibility(View.GONE);
        } else {
            childHolder.oldPriceV.setVisibility(View.VISIBLE);
            childHolder.oldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            childHolder.oldPriceV.setText(prices[2]);
        }
        String display_unit = prices[1];
        childHolder.unitV.setText(" /" + display_unit);
        // Per-spec minimum-order text appears only when min_order_all is not "T". With "T", the
        // group row shows the good's minimum instead.
        if (DhbApplication.appConfigData != null && null != DhbApplication.appConfigData.getOrder_set() && !"T".equals(DhbApplication.appConfigData.getOrder_set().getMin_order_all())) {
            String chosenUnitName = order.getBase_units();
            String orderUnit = option.getOrder_units();

            // An order_units value outside these three cases keeps the base unit name chosen
            // above.
            switch (orderUnit) {
                case "base_units":
                    chosenUnitName = order.getBase_units();
                    break;
                case "middle_units":
                    chosenUnitName = order.getMiddle_units();
                    break;
                case "container_units":
                    chosenUnitName = order.getContainer_units();
                    break;
            }
            String min_order_info = option.getMin_order() + chosenUnitName
                    + ("1".equals(order.getIs_double_sell()) ? AppUtils.appContext.getString(R.string.double_at_least_buy)
                    : AppUtils.appContext.getString(R.string.qiding_zli));
            String unit_rate = shouldShowUnitRate(option) ? "  " + option.getMin_order() + getUnitRateMap(option).get("units") + "=" + getUnitRateMap(option).get("rate") + order.getBase_units() : "";
            childHolder.min_order_tv.setText(min_order_info + unit_rate);

            childHolder.min_order_tv.setVisibility(View.VISIBLE);
        } else {
            childHolder.min_order_tv.setVisibility(View.GONE);
        }
        if (option.getIs_selected().equals("T")) {
            childHolder.selBtn.setSelected(true);
        } else {
            childHolder.selBtn.setSelected(false);
        }
        // The new state is the opposite of the button's current state. setChildSelected then
        // recomputes the good's and the collaborator's flags.
        childHolder.selBtn.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      setChildSelected(groupPosition, !childHolder.selBtn.isSelected(), order, option, childHolder.selBtn);
                                                  }
                                              }
        );

        switch (option.getUnits()) {
            case "base_units":
                childHolder.orderUnitV.setVisibility(View.VISIBLE);
                childHolder.orderUnitV.setText(order.getBase_units());
                break;
            case "middle_units":
                childHolder.orderUnitV.setVisibility(View.VISIBLE);
                childHolder.orderUnitV.setText(order.getMiddle_units());
                break;
            case "container_units":
                childHolder.orderUnitV.setVisibility(View.VISIBLE);
                childHolder.orderUnitV.setText(order.getContainer_units());
                break;
        }

        // setScroll(false) while the order is in edit mode, true otherwise.
        if (order.isEidt()) {
            childHolder.swplLayout.setScroll(false);
        } else {
            childHolder.swplLayout.setScroll(true);
        }
        childHolder.delBtn.setTag(R.id.tag_group, groupPosition);
        childHolder.delBtn.setTag(R.id.tag_child, childPosition);
        // Position is read from the tags at click time, so the id pair sent with TYPE_DELETE
        // belongs to the spec the row shows now.
        childHolder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int group = (int) v.getTag(R.id.tag_group);
                int child = (int) v.getTag(R.id.tag_child);
                OCartResult.OCartoption option = orders.get(group).getOption_data().get(child);
                callback.onAction(TYPE_DELETE, group, new String[]{option.getGoods_id(), option.getPrice_id()}, null);
            }
        });

        childHolder.tvNote.setTag(R.id.tag_group, groupPosition);
        childHolder.tvNote.setTag(R.id.tag_child, childPosition);
        childHolder.tvNote.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRemarkClick(v, TYPE_CHILD);
                    }
                }
        );
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null option list counts as no children.
        return orders.get(groupPosition).getOption_data() == null ? 0 : orders.get(groupPosition).getOption_data().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_group_layout, null, true);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
            groupHolder.inputV.setTag(groupPosition);
            groupHolder.contentLayout.setTag(groupPosition);
        }
        if (null != orders && orders.size() > groupPosition) {
            final GoodsOrder order = orders.get(groupPosition);
            if ("package".equals(order.getType())) {
                setGroupVisibility(groupHolder, true);
                groupHolder.mPckageNameV.setText(order.getPackage_name());
                // A new member adapter is created on every bind of a package row.
                groupHolder.mPackageGoodsLV.setAdapter(new PackageGoodsAdapter(order.getPackage_goods()));
                groupHolder.mPackagePrice.setText(order.getPackage_amount());
                groupHolder.mPackageSalePrice.setText(AppUtils.appContext.getString(R.string.youhui_uue) + order.getSave_money() + AppUtils.appContext.getString(R.string.tao_h51));
                groupHolder.orderUnitV.setText(AppUtils.appContext.getString(R.string.tao_o0c));
                groupHolder.inputV.setTag(groupPosition);
                // The package quantity shown comes from numberMap, so an unsubmitted edit survives
                // rebinding.
                groupHolder.inputV.setNum(numberMap.get(groupPosition));
                groupHolder.inputV.setLoadCallback(new InputView.LoadCallback() {
                    @Override
                    public void onLoad() {
                        groupHolder.inputV.addEditItem(buildPackageEditItem(order, groupHolder));
                    }
                });
                groupHolder.inputV.setValueChanged(new InputView.ValueChangedListener() {
                    @Override
                    public void onValueChanged(String s) {
                        if (StringUtils.isEmpty(s)) {
                            s = "0";
                        }
                        numberMap.put((Integer) groupHolder.inputV.getTag(), s);
                        int group = (Integer) groupHolder.inputV.getTag();
                        // The package_key check skips reporting when the recycled input's tag now
                        // points at another entry.
                        if (callback != null && orders.get(group).getPackage_key().equals(order.getPackage_key())) {
                            Map<String, String> map = buildPackageMap(String.valueOf(groupPosition), s, order.getPackage_id(), order.getPackage_key(), order.getPackage_amount(), order.getIs_selected());
                            double newValue = StringUtils.isNumeric(map.get("number")) ? NumberUtils.parseDouble(map.get("number")) : 0;
                            boolean selected = !map.get("selected").equals("F");
                            if (priceMap.get(map.get("priceId")) != newValue || selectedMap.get(map.get("priceId")) != selected) {
                                // Lowering a package quantity sets is_out_of_stock to "false" on
                                // every member of that package.
                                if (priceMap.get(map.get("priceId")) > newValue) {
                                    clearPackageOutOfStock(order.getPackage_goods());
                                }
                                priceMap.put(map.get("priceId"), newValue);
                                selectedMap.put(map.get("priceId"), selected);
                                updateTotalText(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), map.get("priceId"), null);
                                callback.onAction(TYPE_GOODS, group, map, null);
                            }
                        }
                    }
                });
            } else {
                setGroupVisibility(groupHolder, false);
                // No specs: the group row itself carries the single spec's price, input and unit.
                if (order.getOption_data().size() == 0) {
                    String[] prices = getDisplayPrices(order, order.getSingle_data(), numberMap.get(groupPosition));
                    groupHolder.priceV.setText(CommonUtil.getSpanPrice(prices[0], R.dimen.dimen_22_dip));
                    if (StringUtils.isEmpty(order.getSingle_data().getGoods_price())) {
                        groupHolder.oldPriceV.setVisibility(View.GONE);
                    } else {
                        groupHolder.oldPriceV.setVisibility(View.VISIBLE);
                        groupHolder.oldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        groupHolder.oldPriceV.setText(prices[2]);
                    }
                    String display_unit = prices[1];
                    groupHolder.unitV.setText(" /" + display_unit);

                    bindInputHint(groupHolder.inputV, groupHolder.tipsV, order, -1);
                    groupHolder.inputV.setTag(groupPosition);
                    groupHolder.inputV.setNum(numberMap.get(groupPosition));
                    groupHolder.inputV.setLoadCallback(new InputView.LoadCallback() {
                        @Override
                        public void onLoad() {
                            groupHolder.inputV.addEditItem(buildSingleEditItem(order, groupHolder));
                        }
                    });

                    groupHolder.inputV.setValueChanged(new InputView.ValueChangedListener() {
                        @Override
                        public void onValueChanged(String s) {
                            if (StringUtils.isEmpty(s)) {
                                s = "0";
                            }
                            numberMap.put((Integer) groupHolder.inputV.getTag(), s);
                            int group = (int) (groupHolder.inputV.getTag());
                            // Also guards against a tag beyond the current list size, for example
                            // after entries were removed.
                            if (callback != null && orders.size() > group && orders.get(group).getGoods_id().equals(order.getGoods_id())) {
                                bindInputHint(groupHolder.inputV, groupHolder.tipsV, order, -1);
                                // Single-spec goods pass the good's conversion_number.
                                // buildOptionMap still prefers a units price rate when the spec
                                // has one.
                                Map<String, String> map = buildOptionMap(String.valueOf(groupPosition), s, order.getConversion_number(), order.getSingle_data());
                                double newValue = StringUtils.isNumeric(map.get("number")) ? NumberUtils.parseDouble(map.get("number")) : 0;
                                boolean selected = !map.get("selected").equals("F");
                                if (priceMap.get(map.get("priceId")) != newValue || selectedMap.get(map.get("priceId")) != selected) {
                                    boolean packageGoodsChecked = null == packageGoodsCheckedMap.get(order.getSingle_data().getPrice_id()) ?
                                            false : packageGoodsCheckedMap.get(order.getSingle_data().getPrice_id());
                                    // Same rule as for child rows: a decrease on a spec that
                                    // belongs to a package runs markOutOfStock.
                                    if (priceMap.get(map.get("priceId")) > newValue && packageGoodsChecked) {
                                        markOutOfStock(order.getSingle_data(), orders, order.getSingle_data().getPrice_id());
                                    }
                                    priceMap.put(map.get("priceId"), newValue);
                                    selectedMap.put(map.get("priceId"), selected);
                                    updateTotalText(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), map.get("priceId"), null);
                                    callback.onAction(TYPE_GOODS, group, map, null);
                                }
                            }

                        }
                    });

                    switch (order.getSingle_data().getUnits()) {
                        case "base_units":
                            groupHolder.orderUnitV.setVisibility(View.VISIBLE);
                            groupHolder.orderUnitV.setText(order.getBase_units());
                            break;
                        case "middle_units":
                            groupHolder.orderUnitV.setVisibility(View.VISIBLE);
                            groupHolder.orderUnitV.setText(order.getMiddle_units());
                            break;
                        case "container_units":
                            groupHolder.orderUnitV.setVisibility(View.VISIBLE);
                            groupHolder.orderUnitV.setText(order.getContainer_units());
                            break;
                    }
                } else {
                    // Multi-spec header: the quantity input is hidden because quantities are
                    // edited in the child rows.
                    groupHolder.inputLayout.setVisibility(View.GONE);
                    // Runs only while the group is collapsed. Pending quantities in
                    // optionNumberMap are diffed against priceMap. Example: three specs where only
                    // the second changed from 2 to 4. limit drops from 3 to 2, adjustData holds
                    // one map, and one TYPE_GOODS call goes out. The maps are updated right away,
                    // so the next collapsed bind sends nothing.
                    if (!isExpanded) {
                        int group = groupPosition;
                        int limit = order.getOption_data().size();
                        //收集数量或选中状态有变化的规格
                        List adjustData = new ArrayList();
                        Map<Integer, String> integerStringMap = optionNumberMap.get(group);
                        for (int j = 0; j < order.getOption_data().size(); j++) {
                            OCartResult.OCartoption option = order.getOption_data().get(j);
                            Map<String, String> optionMap = buildOptionMap(String.valueOf(group), integerStringMap.get(j),
                                    option.getUnits_price() == null ? order.getConversion_number()
                                            : option.getUnits_price().getRate_number(), option);
                            double newValue = StringUtils.isNumeric(optionMap.get("number")) ? NumberUtils.parseDouble(optionMap.get("number")) : 0;
                            boolean selected = !optionMap.get("selected").equals("F");
                            if (priceMap.get(optionMap.get("priceId")) != newValue || selectedMap.get(optionMap.get("priceId")) != selected) {
                                adjustData.add(optionMap);
                                priceMap.put(optionMap.get("priceId"), newValue);
                                selectedMap.put(optionMap.get("priceId"), selected);
                                limit--;
                            }
                        }
                        if (limit != order.getOption_data().size()) {
                            callback.onAction(TYPE_GOODS, group, adjustData, null);
                        }

                    }
                    // The good-level minimum-order and limit hint uses the summed quantities of
                    // all specs.
                    bindMinOrderHint(order, groupHolder.tipsV, groupPosition);
                }
            }
            // Outside edit mode, swiping is enabled only for an expanded single-spec good.
            // Packages, multi-spec headers and collapsed rows never swipe.
            if (order.isEidt()) {
                groupHolder.swplLayout.setScroll(false);
            } else {
                if ("package".equals(order.getType()) || !order.getOption_data().isEmpty() || !isExpanded) {
                    groupHolder.swplLayout.setScroll(false);
                } else {
                    groupHolder.swplLayout.setScroll(true);
                }
            }
            // Expanded rows show the input (packages and single-spec goods only) and the info
            // line, with tips at the bottom right. Collapsed rows hide both, move tips to the
            // bottom left and show a compact quantity summary.
            if (isExpanded) {
                if ("package".equals(order.getType()) || order.getOption_data().isEmpty()) {
                    groupHolder.inputLayout.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.inputLayout.setVisibility(View.GONE);
                }
                groupHolder.cvsInfoV.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                groupHolder.tipsV.setLayoutParams(lp);
                groupHolder.hidLayout.setVisibility(View.GONE);
                if ("package".equals(order.getType())) {
                    groupHolder.mPackageGoodsLV.setVisibility(View.VISIBLE);
                    groupHolder.notExpandLayout.setVisibility(View.GONE);
                } else {
                    groupHolder.mPackageGoodsLV.setVisibility(View.GONE);
                    groupHolder.notExpandLayout.setVisibility(View.GONE);
                }

            } else {
                groupHolder.inputLayout.setVisibility(View.GONE);
                groupHolder.cvsInfoV.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                groupHolder.tipsV.setLayoutParams(lp);
                groupHolder.hidLayout.setVisibility(View.VISIBLE);
                // A package shows its server number. A single-spec good shows its tracked
                // quantity. A multi-spec good shows the sum over all specs, selected or not.
                // Tracked values come from priceMap, i.e. the last reported quantities.
                groupHolder.hNumV.setText("× " + getSubtotalText(order));
                groupHolder.hPriceV.setVisibility(View.GONE);
                if ("package".equals(order.getType())) {
                    groupHolder.mPackageGoodsLV.setVisibility(View.GONE);
                    groupHolder.notExpandLayout.setVisibility(View.VISIBLE);
                    // packageOutOfStockMap is filled only in the constructor, so this warning
                    // reflects the state when the cart was loaded.
                    if (packageOutOfStockMap.get(order.getPackage_key())) {
                        groupHolder.notExpandTips.setVisibility(View.VISIBLE);
                    } else {
                        groupHolder.notExpandTips.setVisibility(View.GONE);
                    }
                    groupHolder.notExpandInfo.setText(order.getGoods_number() + AppUtils.appContext.getString(R.string.zhongshangpin_n8d));
                    // Shows the tracked package quantity as a Double; a quantity of 2 prints as "×
                    // 2.0".
                    groupHolder.notExpandNum.setText("× " + String.valueOf(priceMap.get(order.getPackage_key())));
                } else {
                    groupHolder.mPackageGoodsLV.setVisibility(View.GONE);
                    groupHolder.notExpandLayout.setVisibility(View.GONE);
                }
            }
            if ("package".equals(order.getType())) {
                groupHolder.packageBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order.isEidt()) {
                            Intent intent = new Intent(context, ComboDetailActivity.class);
                            intent.putExtra("package_id", order.getPackage_id());
                            AppUtils.startActivityWithAnim(intent, (Activity) context);
                        }
                    }
                });
                groupHolder.mPackageGoodsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!order.isEidt()) {

                            OOptionsResult.PackageGoods pk = order.getPackage_goods().get(position);
                            Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                            intent.putExtra("name", pk.getGoods_name());
                            intent.putExtra("goodsItemId", pk.getGoods_id());
                            AppUtils.startActivityWithAnim(intent, (Activity) context);
                        }
                    }
                });
            } else {
                if (order.getGoods_picture() != null)
                    groupHolder.imgV.setImageURI(Uri.parse(order.getGoods_picture()));

                groupHolder.nameV.setText(order.getGoods_name());


                // INVISIBLE rather than GONE keeps the icon's space, so the name layout doesn't
                // shift between rows.
                if (hasRemark(order)) {
                    groupHolder.ivNote.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.ivNote.setVisibility(View.INVISIBLE);
                }

                String chosenUnitName = order.getBase_units();
                String orderUnit = order.getOrder_units();

                switch (orderUnit) {
                    case "base_units":
                        chosenUnitName = order.getBase_units();
                        break;
                    case "middle_units":
                        chosenUnitName = order.getMiddle_units();
                        break;
                    case "container_units":
                        chosenUnitName = order.getContainer_units();
                        break;
                }

                String min_order_info = "";
                // && binds tighter than ||. The good's minimum is shown when min_order_all is "T",
                // or independently whenever the good has no specs.
                if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOrder_set() != null
                        && "T".equals(DhbApplication.appConfigData.getOrder_set().getMin_order_all())
                        || order.getOption_data().isEmpty()) {
                    min_order_info = order.getMin_order() + chosenUnitName
                            + ("1".equals(order.getIs_double_sell()) ? AppUtils.appContext.getString(R.string.double_at_least_buy)
                            : AppUtils.appContext.getString(R.string.qiding_zli));
                }
                // The origin type name is appended when origin_type is non-empty and not "0".
                if (!StringUtils.isEmpty(order.getOrigin_type()) && !"0".equals(order.getOrigin_type())) {
                    min_order_info += "   " + order.getOrigin_type_name();
                }
                // For a non-base order unit this appends min_order, unit name, "=", rate and base
                // unit. Example: min 2, container "box", conversion 12, base "pc" gives "
                // 2box=12pc".
                String unit_rate = isNonBaseOrderUnit(order) ? "  " + order.getMin_order() + getOrderUnitRateMap(order).get("units") + "=" + getOrderUnitRateMap(order).get("rate") + order.getBase_units() : "";
                groupHolder.cvsInfoV.setText(min_order_info + unit_rate);
                groupHolder.nameV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order.isEidt()) {
                            Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                            intent.putExtra("name", order.getGoods_name());
                            // The image's drawing cache is handed over through
                            // AppUtils.sharedBitmap before the detail screen opens.
                            groupHolder.imgV.setDrawingCacheEnabled(true);
                            AppUtils.sharedBitmap = groupHolder.imgV.getDrawingCache();
                            intent.putExtra("goodsItemId", order.getGoods_id());
                            AppUtils.startActivityWithAnim(intent, (Activity) context);
                        }
                    }
                });
                groupHolder.imgV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order.isEidt()) {
                            Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                            intent.putExtra("name", order.getGoods_name());
                            groupHolder.imgV.setDrawingCacheEnabled(true);
                            AppUtils.sharedBitmap = groupHolder.imgV.getDrawingCache();
                            intent.putExtra("goodsItemId", order.getGoods_id());
                            AppUtils.startActivityWithAnim(intent, (Activity) context);
                        }
                    }
                });
            }

            // Header and promotions are bound after the body. The header's total needs the
            // quantities recorded above.
            bindGroupTitle(groupPosition, order.isEidt(), order, groupHolder.groupLayout);
            bindPromotions(groupPosition, order.isEidt(), order.getPromotion(), groupHolder.promotionLayout);

            if (order.getIs_selected().equals("T")) {
                groupHolder.selBtn.setSelected(true);
            } else {
                groupHolder.selBtn.setSelected(false);
            }
            groupHolder.selBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOrdersSelected(groupPosition, !groupHolder.selBtn.isSelected(), groupHolder.selBtn, order);
                }
            });

            groupHolder.delBtn.setTag(groupPosition);
            groupHolder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int group = (Integer) (v.getTag());
                    GoodsOrder order = orders.get(group);
                    // Sends the single spec's goods and price ids. The position comes from the tag
                    // set when the row was bound.
                    callback.onAction(TYPE_DELETE, group, new String[]{order.getSingle_data().getGoods_id(), order.getSingle_data().getPrice_id()}, null);
                }
            });
            groupHolder.tvNote.setTag(groupPosition);
            groupHolder.tvNote.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRemarkClick(v, TYPE_GOODS);
                        }
                    }
            );
        }
        // The first bind anywhere sends EVENT_INIT with the first collaborator's total text,
        // cached when that header was bound. Moving initState to 1 makes later total updates
        // notify too.
        if (initState == 0) {
            initState = 1;
            callback.onAction(EVENT_INIT, groupPosition, totalTextMap.get(orders.get(0).getCollaborator_id()), null);
        }
        if (orders != null && orders.size() == 1) {
            // 只有一条数据时重新请求布局
            final View result = convertView;
            // Posted so the layout request runs after the current layout pass has finished.
            convertView.post(new Runnable() {
                @Override
                public void run() {
                    result.requestLayout();
                }
            });
        }
        return convertView;
    }

    /**
     * Contact and phone are shown only when the config's client_view_collaborator_order is "T" and
     * the field is non-empty. Otherwise both are hidden.
     */
    private void bindCollaboratorInfo(GoodsOrder o, TextView groupTitleContactTv, TextView groupTitlePhoneTv) {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getCollaborator_set() != null && "T".equals(DhbApplication.appConfigData.getCollaborator_set().getClient_view_collaborator_order())) {
            if (!TextUtils.isEmpty(o.getCollaborator_phone())) {

                groupTitlePhoneTv.setVisibility(View.VISIBLE);
                groupTitlePhoneTv.setText(o.getCollaborator_phone());
            } else {
                groupTitlePhoneTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(o.getCollaborator_contact())) {
                groupTitleContactTv.setVisibility(View.VISIBLE);
                groupTitleContactTv.setText(o.getCollaborator_contact());
            } else {
                groupTitleContactTv.setVisibility(View.GONE);
            }
        } else {
            groupTitlePhoneTv.setVisibility(View.GONE);
            groupTitleContactTv.setVisibility(View.GONE);
        }
    }

    private void refreshChildHeight(final ChildHolder childHolder) {
        // Posted so that adjustItemHeight runs after measurement, because min_order_tv reports a
        // height of 0 before it has been laid out.
        childHolder.containerInner.post(new Runnable() {
            @Override
            public void run() {
                adjustItemHeight(childHolder);
            }
        });
    }

    private boolean hasRemark(GoodsOrder order) {
        // True when the single spec, or any spec in the option list, has is_remark set.
        if (order.getSingle_data() != null && order.getSingle_data().getIs_remark()) {
            return true;
        } else if (order.getOption_data() != null) {
            for (int m = 0; m < order.getOption_data().size(); m++) {
                if (order.getOption_data().get(m).getIs_remark()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void ellipsizeText(final ChildHolder holder, final TextView view, final int limit, final String originalText) {
        if (TextUtils.isEmpty(originalText)) return;
        final ViewTreeObserver.OnGlobalLayoutListener listenerRef = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The full text is restored first so a recycled row isn't measured against a name
                // already truncated for another spec.
                view.setText(originalText);
                if (view.getLineCount() > limit) {
                    int lastCharShown = view.getLayout().getLineEnd(limit - 1);
                    String suffix = "...";
                    String newText = originalText.subSequence(0, lastCharShown - 1) + suffix;
                    view.setText(newText);
                }
                removeLayoutListener(view.getViewTreeObserver(), this);
                refreshChildHeight(holder);
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(listenerRef);
    }

    private void adjustItemHeight(ChildHolder childHolder) {
        // Row height is min_order_tv's height plus a fixed offset. A one-line name without tips
        // uses dimen_110_dip. A one-line name with tips uses dimen_122_dip and moves the name down
        // by dimen_20_dip. A two-line name uses dimen_145_dip. Any other line count leaves the
        // height as it was.
        if (childHolder.nameV.getLineCount() == 1) {
            if (childHolder.tipsV.getVisibility() != View.VISIBLE) {
                childHolder.containerInner.getLayoutParams().height = childHolder.min_order_tv.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.dimen_110_dip);
                setNameMargins(childHolder, 0, 0, 0, 0);
            } else if (childHolder.tipsV.getVisibility() == View.VISIBLE) {
                childHolder.containerInner.getLayoutParams().height = childHolder.min_order_tv.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.dimen_122_dip);
                setNameMargins(childHolder, 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_20_dip), 0, 0);
            }
        } else if (childHolder.nameV.getLineCount() == 2) {
            childHolder.containerInner.getLayoutParams().height = childHolder.min_order_tv.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.dimen_145_dip);
            setNameMargins(childHolder, 0, 0, 0, 0);
        }

    }

    private void setNameMargins(ChildHolder childHolder, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childHolder.nameV.getLayoutParams();
        marginLayoutParams.setMargins(left, top, right, bottom);
        childHolder.nameV.setLayoutParams(marginLayoutParams);
    }

    private String getSubtotalText(GoodsOrder order) {
        // A package returns its server number rather than the tracked quantity in numberMap.
        if ("package".equals(order.getType())) {
            return order.getNumber();
        }
        if (order.getOption_data().isEmpty()) {
            OCartoption op = order.getSingle_data();
            return CommonUtil.roundBySystemNoZeroEnd(String.valueOf(priceMap.get(op.getPrice_id()).doubleValue()));
        }
        double sum = 0;
        for (OCartoption op : order.getOption_data()) {
            sum += (priceMap.get(op.getPrice_id()));
        }
        return CommonUtil.roundBySystemNoZeroEnd(String.valueOf(sum));
    }

    public void refresh() {
        // Submitting first brings priceMap and selectedMap up to date. The redraw then finds
        // nothing left to report from collapsed groups.
        submitAllChanges();
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 计算选中商品已选规格数量的总额的合计。
     */
    private double calcTotalPrice(List<OCartoption> options) {
        // Each option's quantity comes from priceMap. The per-unit price is picked by one of three
        // rules: offer split, units price, or tiers. The line total is added to sum.
        double sum = 0;
        for (OCartoption op : options) {
            double allPrice = 0;
            double price = priceMap.get(op.getPrice_id());
            List<NumberPrice> np = op.getNumber_price();
            String rate = op.getUnits_price() == null ? op.getConversion_number() : op.getUnits_price().getRate_number();
            // Non-base units are converted to a base quantity by the rate. Example: 2 boxes at
            // rate 12 give 24.
            if (!op.getUnits().equals("base_units")) {
                price = price * NumberUtils.parseDouble(rate);
            }
            if (np == null || np.isEmpty()) {
                //无阶梯价
                if (op.getUnits_price() == null) {
                    // Without tiers or a units price, but with a numeric offer_whole_price: whole
                    // multiples of the rate are charged at the offer price and the remainder at
                    // whole_price. Example: base quantity 30, rate 12 gives 2 × offer plus 6 ×
                    // whole_price.
                    if (StringUtils.isNumeric(op.getOffer_whole_price())) {
                        sum += NumberUtils.parseDouble(op.getOffer_whole_price()) * (int) (price / NumberUtils.parseDouble(rate))
                                + NumberUtils.parseDouble(op.getWhole_price()) * (price % NumberUtils.parseDouble(rate));
                        continue;
                    } else {
                        allPrice = NumberUtils.parseDouble(op.getWhole_price());
                    }
                } else {
                    // With a units price whose whole_price is numeric, the base quantity is
                    // divided back by the rate (skipped when the rate is 0). whole_price is then
                    // charged per chosen unit. Example: 24 pieces at rate 12 gives 2 × units
                    // whole_price.
                    if (StringUtils.isNumeric(op.getUnits_price().getWhole_price())) {
                        if (NumberUtils.parseDouble(rate) != 0) {
                            price = price / NumberUtils.parseDouble(rate);
                        }
                    }
                    allPrice = NumberUtils.parseDouble(op.getUnits_price().getWhole_price());
                }
            } else {
                //按阶梯价计算
                for (NumberPrice n : np) {
                    if (!StringUtils.isNumeric(n.getEnd())) {
                        allPrice = NumberUtils.parseDouble(n.getPrice());
                        break;
                    } else {
                        if (price < NumberUtils.parseDouble(n.getEnd())) {
                            allPrice = NumberUtils.parseDouble(n.getPrice());
                            break;
                        }
                    }
                }

            }
            allPrice *= price;
            sum += allPrice;
        }
        return sum;
    }

    /**
     * 读取备注数据
     */
    private void loadRemark(String priceID, final RequestCallback callback) {
        // Shows a loading dialog, then posts action cartReadMark with price_id and the session
        // skey as a JSON string under val. The response goes to the given callback. context must
        // be an Activity for the cast.
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("price_id", priceID);
        dataMap.put("skey", AppUtils.skey);

        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("c", "DingHuo");
        objectMap.put("a", "cartReadMark");
        objectMap.put("val", JsonUtils.mapToJsonObjectString(dataMap));

        ZenviDexNet.doPostWithHandleError((Activity) context, callback, url, 0, objectMap);
    }

    final void saveRemark(String priceID, String remark, final RequestCallback ccllback) {
        // Same request shape as loadRemark, with action cartSaveMark and the remark text. It is
        // package-private, unlike loadRemark.
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("skey", AppUtils.skey);
        dataMap.put("price_id", priceID);
        dataMap.put("remark", remark);

        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("c", "DingHuo");
        objectMap.put("a", "cartSaveMark");
        objectMap.put("val", JsonUtils.mapToJsonObjectString(dataMap));

        ZenviDexNet.doPostWithHandleError((Activity) context, ccllback, url, 0, objectMap);

    }

    private double findStagePrice(List<NumberPrice> np, double count) {
        // Bounded tiers use inclusive start..end ranges, and the first match ends the scan. An
        // open-ended tier sets the price but the scan continues, so a later bounded match
        // overrides it; 0 means no tier applied. Example: tiers 1–10 → 5 and 11–open → 4. Count 5
        // gives 5, count 12 gives 4, count 0.5 gives 4.
        double p = 0;
        for (NumberPrice n : np) {
            if (!StringUtils.isNumeric(n.getEnd())) {
                p = NumberUtils.parseDouble(n.getPrice());
            } else if (count >= NumberUtils.parseDouble(n.getStart()) && count <= NumberUtils.parseDouble(n.getEnd())) {
                p = NumberUtils.parseDouble(n.getPrice());
                break;
            }
        }
        return p;
    }

    /**
     * Sets the spec's flag, then marks the good selected only if every spec is "T". It recomputes
     * the collaborator's header flag, sends changed items at once through collectChangedOptions,
     * and redraws and announces the total before the list refreshes.
     */
    private void setChildSelected(final int groupPosition, boolean isSelected, final GoodsOrder order, OCartoption option, ImageButton btn) {
        if (btn != null)
            btn.setSelected(isSelected);
        if (isSelected) {
            option.setIs_selected("T");
        } else {
            option.setIs_selected("F");
        }
        // Example: 3 specs with 2 selected gives c = 2, which is not 3, so the good becomes "F".
        int c = 0;
        for (OCartoption oCartoption : order.getOption_data()) {
            if (oCartoption.getIs_selected().equals("T")) {
                c++;
            }
        }

        if (c == order.getOption_data().size()) {
            order.setIs_selected("T");
        } else {
            order.setIs_selected("F");
        }

        getCollaboratorOrders(order.getCollaborator_id(), true);
        collectChangedOptions(true, order, groupPosition);
        updateTotalText(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), null, null);
        callback.onAction(EVENT_TOTAL_CHANGED, groupPosition, totalTextMap.get(order.getCollaborator_id()), null);
        notifyDataSetChanged();
    }

    /**
     * Applies one selection state to each given order and to its specs, its single spec, or its
     * package flag. For each order it then sends changed items as TYPE_GOODS, redraws its
     * collaborator total and sends EVENT_TOTAL_CHANGED. The header flag is recomputed only when
     * one order is passed; the header button sets it itself for the whole run.
     */
    private void setOrdersSelected(int groupPosition, boolean isSelected, ImageButton btn, GoodsOrder... orders) {

        if (btn != null)
            btn.setSelected(isSelected);
        for (GoodsOrder order : orders) {
            String state;
            if (isSelected) {
                state = "T";
                order.setIs_selected("T");
            } else {
                state = "F";
                order.setIs_selected("F");
            }
            if ("package".equals(order.getType())) {
                order.setIs_selected(state);
            } else if (order.getOption_data() == null || order.getOption_data().isEmpty()) {
                order.getSingle_data().setIs_selected(state);
            } else {
                for (OCartoption option : order.getOption_data()) {
                    option.setIs_selected(state);
                }
            }
            if (orders.length == 1) {
                getCollaboratorOrders(orders[0].getCollaborator_id(), true);

            }
            // The position is looked up by goods_id because the header button passes many orders
            // without their indexes.
            collectChangedOptions(true, order, goodsPositionMap.get(order.getGoods_id()));
            updateTotalText(goodsPositionMap.get(order.getGoods_id()), order.getCollaborator_id(), order.getCollaborator_money(), null, null);
            callback.onAction(EVENT_TOTAL_CHANGED, goodsPositionMap.get(order.getGoods_id()), totalTextMap.get(order.getCollaborator_id()), null);
        }
        notifyDataSetChanged();
    }

    /**
     * 配置合计文字显示的字格式
     */
    private void updateTotalText(int order, String collaborator_id, String collaborator_money, String price_id, TextView tv) {
        // Uses the passed view and caches it for the collaborator, or falls back to the cached
        // one. With neither, nothing is computed, stored or reported.
        TextView t;
        if (tv == null) {
            t = totalViewMap.get(collaborator_id);
        } else {
            t = tv;
            totalViewMap.put(collaborator_id, t);
        }
        if (t == null) {
            return;
        }
        double totalPrice = calcTotalPrice(getSelectedOptions(collaborator_id));
        // Adds the collaborator's packages to the selected goods total.
        // Note the arguments: collaborator and group position.
        totalPrice += getPackageTotal(collaborator_id, order);
        // A zero total shows the whole minimum as still missing. Otherwise the shortfall is
        // minimum minus total, clamped at 0. Example: minimum 500 and total 320 give 180; a total
        // of 600 gives 0.
        if (totalPrice != 0) {
            t.setText(Html.fromHtml("起订<font color='#ff6645'>￥"
                    + collaborator_money
                    + "</font>，还差<font color='#ff6645'>￥" + CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(collaborator_money) - totalPrice > 0 ? NumberUtils.parseDouble(collaborator_money) - totalPrice : 0d) + "</font>"));
        } else {
            t.setText(Html.fromHtml("起订<font color='#ff6645'>￥"
                    + collaborator_money
                    + "</font>，还差<font color='#ff6645'>￥" + collaborator_money + "</font>"));
        }
        // The plain text of the rendered HTML is stored, without markup, and this is what EVENT_
        // payloads carry.
        totalTextMap.put(collaborator_id, t.getText().toString());
        // Before the first group bind, totals are only cached; EVENT_INIT delivers the first one.
        if (initState == 1) {
            callback.onAction(EVENT_TOTAL_CHANGED, order, totalTextMap.get(collaborator_id), null);
        }
    }

    /**
     * Sums each package of the collaborator, its price times its own quantity. The group position
     * is not used.
     */
    private Double getPackageTotal(String collaboratorID, int group) {
        double total = 0d;
        for (int i = 0; i < orders.size(); i++) {

            GoodsOrder order = orders.get(i);

            if (!"package".equals(order.getType()) || !order.getCollaborator_id().equals(collaboratorID)) {
                continue;
            }
            // Example: package_amount "50" with a tracked quantity of "2" adds 100.
            total += NumberUtils.parseDouble(order.getPackage_amount()) * NumberUtils.parseDouble(numberMap.get(i));

        }
        return total;
    }

    /**
     * Collects the selected specs of one collaborator. It assumes that collaborator's orders are
     * contiguous: after the run begins, the first order of another collaborator stops the scan.
     */
    private List<OCartoption> getSelectedOptions(String collaboratorID) {

        List<OCartoption> options = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            GoodsOrder order = orders.get(i);
            if (!order.getCollaborator_id().equals(collaboratorID)) {
                if (options.isEmpty()) {
                    continue;
                }
                break;
            }
            if (order.getSingle_data() != null) {
                if ("T".equals(order.getSingle_data().getIs_selected())) {
                    // The good's conversion_number and base2middle_unit_rate are copied onto each
                    // spec. calcTotalPrice reads the spec's conversion_number as its rate
                    // fallback.
                    order.getSingle_data().setConversion_number(order.getConversion_number());
                    order.getSingle_data().setBase2middle_unit_rate(order.getBase2middle_unit_rate());
                    options.add(order.getSingle_data());
                }
            } else if (order.getOption_data() != null) {
                for (OCartoption option : order.getOption_data()) {
                    if ("T".equals(option.getIs_selected())) {
                        option.setConversion_number(order.getConversion_number());
                        option.setBase2middle_unit_rate(order.getBase2middle_unit_rate());
                        options.add(option);
                    }
                }
            }
        }
        return options;
    }

    /**
     * Returns the contiguous run of orders for the collaborator. With onlyAdj true, it sets
     * is_group_selected on the run's first order: "T" when no order in the run has is_selected
     * "F", otherwise "F". firstIndex stays -1 for a collaborator with no orders, so onlyAdj needs
     * a collaborator that is present.
     */
    private List<GoodsOrder> getCollaboratorOrders(String collaboratorID, boolean onlyAdj) {
        List<GoodsOrder> orderList = new ArrayList<>();
        boolean isAllSelected = true;
        int firstIndex = -1;
        for (int i = 0; i < orders.size(); i++) {
            GoodsOrder order = orders.get(i);
            if (!order.getCollaborator_id().equals(collaboratorID)) {
                if (orderList.isEmpty()) {
                    continue;
                }
                break;
            } else {
                orderList.add(order);
                if (!isAllSelected) {
                    continue;
                }
                if ("F".equals(order.getIs_selected())) {
                    isAllSelected = false;
                }
                if (firstIndex == -1) {
                    firstIndex = i;
                }
            }
        }
        if (onlyAdj) {
            if (isAllSelected) {
                orders.get(firstIndex).setIs_group_selected("T");
            } else {
                orders.get(firstIndex).setIs_group_selected("F");
            }
        }

        return orderList;
    }

    /**
     * Payload for one spec change. cvsNumber here is the unit price's rate, or the argument when
     * the spec has no units price.
     */
    private Map<String, String> buildOptionMap(String groupPosition, String number, String cvsNumber, OCartoption option) {
        // A missing options_id is sent as "0".
        String optionsId = StringUtils.isEmpty(option.getOptions_id()) ? "0" : option.getOptions_id();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", option.getGoods_id());
        map.put("priceId", option.getPrice_id());
        map.put("optionsId", optionsId);
        map.put("units", option.getUnits());
        map.put("number", number);
        map.put("price", option.getWhole_price());
        map.put("offer_price", option.getUnits_price() == null || option.getUnits_price().getDiscount_price() == null ? "0" : option.getUnits_price().getDiscount_price());
        // A units price's rate always wins here. Callers passing conversion_number and callers
        // passing the units price rate therefore build the same map.
        map.put("cvsNumber", option.getUnits_price() == null ? cvsNumber : option.getUnits_price().getRate_number());
        map.put("selected", option.getIs_selected());
        map.put("hasStgPrice", option.getNumber_price() == null || option.getNumber_price().size() == 0 ? "F" : "T");
        map.put("group_position", groupPosition);
        map.put("is_remark", !option.getIs_remark() ? "F" : "T");
        // stgPrice is the tier list as JSON. If serialization throws, the key is simply absent.
        try {
            map.put("stgPrice", StringUtils.toJsonString(option.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Package payload with the same keys as buildOptionMap, but with fixed values: units null,
     * optionsId "0", cvsNumber "0", no tiers and no remark. priceId doubles as package_key, the
     * key priceMap uses for packages.
     */
    private Map<String, String> buildPackageMap(String groupPosition, String number, String goodsId, String priceId, String packagePrice, String isSelected) {

        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("optionsId", "0");
        map.put("units", null);
        map.put("number", number);
        map.put("price", packagePrice);
        map.put("cvsNumber", "0");
        map.put("selected", isSelected);
        map.put("hasStgPrice", "F");
        map.put("group_position", groupPosition);
        map.put("is_remark", "F");
        map.put("package_key", priceId);
        return map;
    }

    private SimpleEditItem buildSingleEditItem(final GoodsOrder order, GroupHolder vp) {
        MultiUnitsBean multiUnitsBean = order.getSingle_data().getUnits_price();
        // The upper limit is the spec's stock when inventory_control is "N", and 99999999
        // otherwise.
        double maxStock = 99999999;
        if ("N".equals(order.getInventory_control())) {
            maxStock = NumberUtils.parseDouble(order.getSingle_data().getStock());
        } else if ("Y".equals(order.getInventory_control())) {
            maxStock = 99999999;
        }
        // Minimum order is the good's min_order when numeric, else 1.
        double minOrder = 1;
        if (StringUtils.isNumeric(order.getMin_order())) {
            minOrder = NumberUtils.parseDouble(order.getMin_order());
        }
        String chosenUnit = order.getSingle_data().getUnits();
        String originalName = order.getBase_units();
        switch (chosenUnit) {
            case "base_units":
                originalName = order.getBase_units();
                break;
            case "middle_units":
                originalName = order.getMiddle_units();
                break;
            case "container_units":
                originalName = order.getContainer_units();
                break;
        }
        String orderUnit = order.getOrder_units();
        String orderUnitName = order.getBase_units();
        switch (orderUnit) {
            case "base_units":
                orderUnitName = order.getBase_units();
                break;
            case "middle_units":
                orderUnitName = order.getMiddle_units();
                break;
            case "container_units":
                orderUnitName = order.getContainer_units();
                break;
        }
        // Info line: minimum with the order unit's name, then "1 unit = rate base unit" for a
        // non-base units price, then the available number when present.
        String unit_rate = order.getMin_order() + orderUnitName + AppUtils.appContext.getString(R.string.qiding_zli);
        if (multiUnitsBean != null && !"base_units".equals(multiUnitsBean.getUnits_type())) {
            unit_rate += "        1" + multiUnitsBean.getUnits_name() + "=" + multiUnitsBean.getRate_number() + order.getBase_units();
        }
        String available_info = StringUtils.isEmpty(order.getSingle_data().getAvailable_number()) ? unit_rate : (unit_rate + AppUtils.appContext.getString(R.string._rwh) + order.getSingle_data().getAvailable_number());
        SimpleEditItem simpleEditItem = new SimpleEditItem();
        simpleEditItem.maxStock = maxStock;
        simpleEditItem.minOrder = minOrder;
        simpleEditItem.limitNumber = maxStock;
        // The edit rate is the units price's rate, or the good's conversion_number when the spec
        // has no units price.
        simpleEditItem.cvsNumber = NumberUtils.parseDouble(multiUnitsBean == null ? order.getConversion_number() : multiUnitsBean.getRate_number());
        simpleEditItem.orderUnit = order.getOrder_units();
        simpleEditItem.chosenUnit = chosenUnit;
        simpleEditItem.baseUnit = order.getBase_units();
        simpleEditItem.info = available_info;
        simpleEditItem.inputNumber = vp.inputV.getNum();
        simpleEditItem.unit = originalName;
        simpleEditItem.is_double_sell = order.getIs_double_sell();
        simpleEditItem.isMultiple = "T".equals(order.getOptions());
        return simpleEditItem;

    }

    /**
     * 获取规格单位名和换算率
     *
     * @return Map("units"=?,"rate"=?)
     */
    private Map<String, String> getUnitRateMap(OCartoption option) {
        // Reads both values from units_price, so the spec must have one.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("units", option.getUnits_price().getUnits_name());
        stringStringMap.put("rate", option.getUnits_price().getRate_number());
        return stringStringMap;
    }

    /**
     * 获取订单单位名和换算率
     *
     * @return Map("units"=?,"rate"=?)
     */
    private Map<String, String> getOrderUnitRateMap(GoodsOrder order) {
        Map<String, String> stringStringMap = new HashMap<>();
        String orderUnit = order.getOrder_units();
        // A base order unit gives rate "0". Any value other than base or middle is treated as the
        // container unit, with conversion_number.
        if ("base_units".equals(orderUnit)) {
            stringStringMap.put("units", order.getBase_units());
            stringStringMap.put("rate", "0");
        } else if ("middle_units".equals(orderUnit)) {
            stringStringMap.put("units", order.getMiddle_units());
            stringStringMap.put("rate", order.getBase2middle_unit_rate());

        } else {
            stringStringMap.put("units", order.getContainer_units());
            stringStringMap.put("rate", order.getConversion_number());
        }
        return stringStringMap;
    }

    /**
     * Like buildSingleEditItem but per spec: stock comes from the spec, and min_order comes from
     * the good when minOrderAll, else from the spec. It also passes the other specs' total
     * quantity and this spec's ids.
     */
    private SimpleEditItem buildChildEditItem(GoodsOrder order, OCartoption option, ChildHolder holder, int groupPosition, int child) {
        MultiUnitsBean multiUnitsBean = option.getUnits_price();
        double maxStock = 99999999;
        if ("N".equals(order.getInventory_control())) {
            maxStock = NumberUtils.parseDouble(option.getStock());
        } else if ("Y".equals(order.getInventory_control())) {
            maxStock = 99999999;
        }
        double minOrder = 1;
        if (minOrderAll) {
            if (StringUtils.isNumeric(order.getMin_order())) {
                minOrder = NumberUtils.parseDouble(order.getMin_order());
            }
        } else {
            if (StringUtils.isNumeric(option.getMin_order())) {

                minOrder = NumberUtils.parseDouble(option.getMin_order());
            }
        }

        String chosenUnit = option.getUnits();
        String originalName = order.getBase_units();
        switch (chosenUnit) {
            case "base_units":
                originalName = order.getBase_units();
                break;
            case "middle_units":
                originalName = order.getMiddle_units();
                break;
            case "container_units":
                originalName = order.getContainer_units();
                break;
        }
        String orderUnit = option.getOrder_units();
        // With minOrderAll the info line names the good's order unit. The item's orderUnit field
        // below still takes the spec's.
        if (minOrderAll) {
            orderUnit = order.getOrder_units();
        }
        String orderUnitName = order.getBase_units();
        switch (orderUnit) {
            case "base_units":
                orderUnitName = order.getBase_units();
                break;
            case "middle_units":
                orderUnitName = order.getMiddle_units();
                break;
            case "container_units":
                orderUnitName = order.getContainer_units();
                break;
        }
        // minOrder is a double here, so a minimum of 2 prints as "2.0" before the unit name.
        String unit_rate = minOrder + orderUnitName + AppUtils.appContext.getString(R.string.qiding_zli);
        if (multiUnitsBean != null && !"base_units".equals(multiUnitsBean.getUnits_type())) {
            unit_rate += "        1" + multiUnitsBean.getUnits_name() + "=" + multiUnitsBean.getRate_number() + order.getBase_units();
        }
        String available_info = StringUtils.isEmpty(option.getAvailable_number()) ? unit_rate : (unit_rate + AppUtils.appContext.getString(R.string._rwh) + option.getAvailable_number());
        SimpleEditItem simpleEditItem = new SimpleEditItem();
        simpleEditItem.maxStock = maxStock;
        simpleEditItem.minOrder = minOrder;
        simpleEditItem.limitNumber = maxStock;
        simpleEditItem.cvsNumber = NumberUtils.parseDouble(multiUnitsBean == null ? option.getConversion_number() : multiUnitsBean.getRate_number());
        simpleEditItem.orderUnit = option.getOrder_units();
        simpleEditItem.chosenUnit = chosenUnit;
        simpleEditItem.baseUnit = order.getBase_units();
        simpleEditItem.info = available_info;
        simpleEditItem.inputNumber = holder.inputV.getNum();
        simpleEditItem.unit = originalName;
        simpleEditItem.is_double_sell = order.getIs_double_sell();
        simpleEditItem.isMultiple = "T".equals(order.getOptions());
        // goodsCount excludes this child. Example: quantities {0:"2", 1:"3", 2:"1"} with child 1
        // give 3.0.
        simpleEditItem.goodsCount = sumOptionNumbers(groupPosition, child, false);
        simpleEditItem.goodsId = option.getGoods_id();
        simpleEditItem.priceId = option.getPrice_id();
        return simpleEditItem;
    }

    /**
     * Packages are edited in whole sets: limit 99999999, minimum 1, rate 1, with the package unit
     * string as both base and chosen unit name.
     */
    private SimpleEditItem buildPackageEditItem(GoodsOrder order, GroupHolder vp) {


        String chosenUnitName = AppUtils.appContext.getString(R.string.tao_o0c);
        String info = AppUtils.appContext.getString(R.string.taoqiding_ftr);

        SimpleEditItem simpleEditItem = new SimpleEditItem();
        simpleEditItem.maxStock = 99999999;
        simpleEditItem.minOrder = 1;
        simpleEditItem.limitNumber = 99999999;
        simpleEditItem.cvsNumber = 1;
        simpleEditItem.orderUnit = "base_units";
        simpleEditItem.chosenUnit = "base_units";
        simpleEditItem.baseUnit = chosenUnitName;
        simpleEditItem.info = info;
        simpleEditItem.inputNumber = vp.inputV.getNum();
        simpleEditItem.unit = chosenUnitName;
        simpleEditItem.is_double_sell = order.getIs_double_sell();
        return simpleEditItem;
    }

    /**
     * Returns {unit price, unit name, original price} for the spec's chosen unit. Base units use
     * whole_price, replaced by a tier price when one applies. Middle and container units use the
     * units price's whole_price, with base2middle_unit_rate or conversion_number as the rate.
     * Tiers apply there only without a numeric offer price. The original price becomes goods_price
     * × rate minus the units discount.
     */
    private String[] getDisplayPrices(GoodsOrder order, OCartoption option, String value) {
        String chosenUnitName = order.getBase_units();

        String price = option.getWhole_price();
        String
                old_price = option.getGoods_price();
        String rate = "1";
        if (!option.getUnits().equals("base_units")) {
            // The check is on the spec's whole_price, but the value is read from units_price,
            // which must exist for non-base units.
            if (StringUtils.isNumeric(price)) {

                price = CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(
                        option.getUnits_price().getWhole_price()));
            }
            switch (option.getUnits()) {
                case "middle_units":
                    chosenUnitName = order.getMiddle_units();
                    rate = order.getBase2middle_unit_rate();
                    break;
                case "container_units":
                    chosenUnitName = order.getContainer_units();
                    rate = order.getConversion_number();

                    break;
            }
            if (!ListUtils.isNullOrEmpty(option.getNumber_price()) && !StringUtils.isNumeric(option.getOffer_whole_price())) {
                if (StringUtils.isNumeric(value) && StringUtils.isNumeric(price)) {
                    // The tier lookup uses the base quantity: 2 boxes at rate 12 give count 24.
                    // The tier price is then scaled back up by the rate.
                    price = applyStagePrice(price, String.valueOf(NumberUtils.parseDouble(value) * NumberUtils.parseDouble(rate)),
                            rate, option.getNumber_price());
                }
            }
            if (StringUtils.isNumeric(old_price)) {

                String minus = option.getUnits_price().getDiscount_price();
                if (minus == null || "".equals(minus)) {
                    minus = "0";
                }
                // Example: goods_price 10, rate 12 and discount 5 give 10 × 12 − 5 = 115. An empty
                // or null discount counts as 0.
                old_price = CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(old_price) * NumberUtils.parseDouble(rate) - NumberUtils.parseDouble(minus));
            }
        } else {
            price = applyStagePrice(price, value, "1", option.getNumber_price());
        }
        String display_unit = chosenUnitName;
        return new String[]{price, display_unit, old_price};
    }

    private String applyStagePrice(String price, String value, String rate, List<NumberPrice> stages) {
        // The input price is returned unless the quantity is non-zero, tiers exist and a tier
        // price is found. Then it is tier price × rate, rounded. Example: tier price 4.0 at rate
        // 12 gives 48.
        if (NumberUtils.parseDouble(value) != 0 && !ListUtils.isNullOrEmpty(stages)) {
            double stagePrice = NumberUtils.parseDouble(value) == 0 ? 0 : findStagePrice(stages, NumberUtils.parseDouble(value));
            if (stagePrice != 0) {
                price = CommonUtil.roundPriceBySystem(stagePrice * NumberUtils.parseDouble(rate));
            }
        }
        return price;
    }

    private void bindInputHint(InputView view, TextView hint, GoodsOrder order, int child) {
        // child < 0 means the single-spec group row: values come from the good and its
        // single_data, and the good's limit_ok decides the limit hint. Spec rows pass true for the
        // limit check, so the limit notice never shows on them.
        if (child < 0) {
            applyInputHint(view, hint, order.getSingle_data().getPromotion_note(),
                    order.getMin_order(), order.getConversion_number(), order.getBase2middle_unit_rate(), order.getSingle_data().getStock(), order.getSingle_data().getUnits(),
                    order.getOrder_units(), order.getSingle_data().getNumber(),
                    order.getSingle_data().getAvailable_ok(),
                    order.getLimit_ok(), order.getLimit_notice()
                    , order.getIs_double_sell());
        } else {
            OCartoption oCartoption = order.getOption_data().get(child);

            applyInputHint(view, hint, oCartoption.getPromotion_note(), oCartoption.getMin_order(),
                    order.getConversion_number(), order.getBase2middle_unit_rate(), oCartoption.getStock(), oCartoption.getUnits(),
                    oCartoption.getOrder_units(),
                    oCartoption.getNumber(),
                    oCartoption.getAvailable_ok(),
                    true,
                    order.getLimit_notice(), order.getIs_double_sell()
            );
        }
    }

    /**
     * 根据数量、起订量和库存更新输入框提示
     */
    private void applyInputHint(InputView view, TextView hint, String promotionHint,
                                String minOrder, String cvsRate, String b2mRate, String stock, String unit,
                                String orderUnit, String value, String isAvailable, boolean isAllowed,
                                String limitNotice, String isDoubleSell) {
        // Minimum and current quantity are both converted to base units before comparing: middle
        // units by the base-to-middle rate, container units by the conversion rate. Example: a
        // minimum of 1 box at rate 12 against 6 pieces typed gives 6 < 12.
        double order_b = NumberUtils.parseDouble(minOrder);
        double stock_order = NumberUtils.parseDouble(stock);

        double value_order = NumberUtils.parseDouble(value);
        double b2c_order = NumberUtils.parseDouble(b2mRate);
        double m2c_order = NumberUtils.parseDouble(cvsRate);
        if (orderUnit.equals("middle_units")) {
            order_b = order_b * b2c_order;
        } else if (orderUnit.equals("container_units")) {
            order_b = order_b * m2c_order;
        }
        if (unit.equals("middle_units")) {
            value_order = value_order * b2c_order;
        } else if (unit.equals("container_units")) {
            value_order = value_order * m2c_order;
        }
        // The plus button is re-enabled first, so a shortage shown for an earlier value or row
        // doesn't stick.
        view.setPlusEnableT(R.drawable.addtocart_single);
        // Priority order: promotion note, then minimum order, then stock or availability, then
        // purchase limit, then double-sell multiples. Only the first match is shown.
        if (!StringUtils.isEmpty(promotionHint)) {
            hint.setText(promotionHint);
            hint.setVisibility(View.VISIBLE);
        } else {

            // The minimum-order hint needs a non-zero quantity and min_order_all not "T". This
            // line reads appConfigData and its order set directly, so both must be loaded.
            if (value_order != 0 && value_order < order_b && !"T".equals(DhbApplication.appConfigData.getOrder_set().getMin_order_all())) {
                hint.setVisibility(View.VISIBLE);
                hint.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
            } else {
                // 库存判断
                // 1.是否超过库存
                // 2.是否标记为不可用
                if (value_order > stock_order || "F".equals(isAvailable)) {
                    hint.setVisibility(View.VISIBLE);
                    hint.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
                    // With no stock at all the whole input is disabled; with some stock only the
                    // plus button is.
                    if (stock_order <= 0)
                        view.disableWithImage(R.drawable.addtocart_single_none);
                    else
                        view.setPlusEnableF(R.drawable.addtocart_single_none);
                } else {
                    // 限订判断
                    if (!isAllowed) {
                        hint.setVisibility(View.VISIBLE);
                        hint.setText(limitNotice);
                    } else {
                        // The multiple rule applies only when the chosen unit equals the order
                        // unit. Example: minimum 6 and quantity 15 leave remainder 3, so the hint
                        // names the minimum.
                        if ("1".equals(isDoubleSell) && unit.equals(orderUnit)) {
                            double mod = NumberUtils.remainder(value_order, order_b);
                            if (mod != 0) {
                                hint.setText(AppUtils.appContext.getString(R.string.goods_need_double_num, minOrder));
                                hint.setVisibility(View.VISIBLE);
                            } else {
                                hint.setVisibility(View.GONE);
                            }
                        } else {
                            hint.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    //处理起订量显示提示
    private void bindMinOrderHint(GoodsOrder order, TextView hint, int group_position) {
        // Sums every spec's pending quantity in base units, selected or not. The good's minimum is
        // checked only when min_order_all is "T"; otherwise only the limit notice can show.
        // Example: 1 box at rate 12 plus 3 pieces gives 15, below a minimum of 2 boxes = 24, so
        // the hint shows.
        double order_b = NumberUtils.parseDouble(order.getMin_order());
        double b2c_order = NumberUtils.parseDouble(order.getBase2middle_unit_rate());
        double m2c_order = NumberUtils.parseDouble(order.getConversion_number());
        double value_order = 0;
        for (int j = 0; j < order.getOption_data().size(); j++) {
            double optionValue = optionNumberMap != null && optionNumberMap.get(group_position) != null ? NumberUtils.parseDouble(optionNumberMap.get(group_position).get(j)) : 0;
            if (order.getOption_data().get(j).getUnits().equals("middle_units")) {
                optionValue = optionValue * b2c_order;
            } else if (order.getOption_data().get(j).getUnits().equals("container_units")) {

                optionValue = optionValue * m2c_order;
            }
            value_order += optionValue;
        }

        if (order.getOrder_units().equals("middle_units")) {
            order_b = order_b * b2c_order;
        } else if (order.getOrder_units().equals("container_units")) {
            order_b = order_b * m2c_order;
        }
        if (DhbApplication.appConfigData != null && null != DhbApplication.appConfigData.getOrder_set() && "T".equals(DhbApplication.appConfigData.getOrder_set().getMin_order_all())
                && value_order < order_b) {
            hint.setVisibility(View.VISIBLE);
            hint.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
        } else {
            if (!order.getLimit_ok()) {
                hint.setVisibility(View.VISIBLE);
                hint.setText(order.getLimit_notice());
            } else {
                hint.setVisibility(View.GONE);
            }
        }

    }

    private double sumOptionNumbers(int groupPosition, int child, boolean isDeleted) {

        Map<Integer, String> optionIntegerMap = optionNumberMap.get(groupPosition);
        double count = 0;
        if (optionIntegerMap != null) {
            // Walks indexes 0 to size−1, relying on the child map's keys being contiguous from 0
            // as the constructor builds them. isDeleted true counts every child.
            for (int i = 0; i < optionIntegerMap.keySet().size(); i++) {
                if (isDeleted) {
                    count += NumberUtils.parseDouble(optionIntegerMap.get(i));
                } else {
                    if (i != child) {
                        count += NumberUtils.parseDouble(optionIntegerMap.get(i));
                    }
                }
            }
        }

        return count;
    }

    /**
     * 收集数量或选中状态有变化的项（含套餐），update为true时立即回调
     */
    private List<Map<String, String>> collectChangedOptions(boolean update, GoodsOrder order, int group_position) {
        // Each difference from priceMap/selectedMap is added and both maps are updated at once. A
        // second call right after therefore returns an empty list. With update true the list is
        // sent as TYPE_GOODS immediately, even when empty.
        List<Map<String, String>> changedOptions = new ArrayList<>();
        Map<Integer, String> integerStringMap = optionNumberMap.get(group_position);
        if (!"package".equals(order.getType())) {
            if (order.getOption_data().size() != 0) {

                for (int j = 0; j < order.getOption_data().size(); j++) {
                    OCartoption option = order.getOption_data().get(j);
                    Map<String, String> optionMap = buildOptionMap(String.valueOf(group_position), integerStringMap.get(j),
                            order.getConversion_number(), option);
                    double newValue = StringUtils.isNumeric(optionMap.get("number")) ? NumberUtils.parseDouble(optionMap.get("number")) : 0;
                    boolean selected = !optionMap.get("selected").equals("F");
                    if (priceMap.get(optionMap.get("priceId")) != newValue || selectedMap.get(optionMap.get("priceId")) != selected) {
                        changedOptions.add(optionMap);
                        priceMap.put(optionMap.get("priceId"), newValue);
                        selectedMap.put(optionMap.get("priceId"), selected);
                    }
                }
            } else {
                //计算单一规格修改状态数字
                OCartoption op = order.getSingle_data();
                Map<String, String> map = buildOptionMap(String.valueOf(group_position), numberMap.get(group_position), order.getConversion_number(), op);
                double newValue = StringUtils.isNumeric(map.get("number")) ? NumberUtils.parseDouble(map.get("number")) : 0;
                boolean selected = !map.get("selected").equals("F");
                if (priceMap.get(map.get("priceId")) != newValue || selectedMap.get(map.get("priceId")) != selected) {
                    changedOptions.add(map);
                    priceMap.put(map.get("priceId"), newValue);
                    selectedMap.put(map.get("priceId"), selected);
                }
            }
        } else {

            // Package change maps carry only package_key, number and selected, not the full
            // buildPackageMap payload.
            Map<String, String> map = new HashMap<>();
            map.put("package_key", order.getPackage_key());
            map.put("number", numberMap.get(group_position));
            map.put("selected", order.getIs_selected());
            double newValue = StringUtils.isNumeric(numberMap.get(group_position)) ? NumberUtils.parseDouble(numberMap.get(group_position)) : 0;
            boolean selected = !order.getIs_selected().equals("F");
            if (priceMap.get(order.getPackage_key()) != newValue || selectedMap.get(order.getPackage_key()) != selected) {
                changedOptions.add(map);
                priceMap.put(order.getPackage_key(), newValue);
                selectedMap.put(order.getPackage_key(), selected);
            }
        }
        if (update) {
            callback.onAction(TYPE_GOODS, group_position, changedOptions, null);
        }

        return changedOptions;
    }

    /**
     * 收集所有变化项并一次性提交
     */
    private void submitAllChanges() {
        // A null or empty cart sends nothing.
        if (ListUtils.isNullOrEmpty(orders)) {
            return;
        }
        List<Map<String, String>> optionList = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            GoodsOrder order = orders.get(i);
            optionList.addAll(collectChangedOptions(false, order, i));
            // Each order's header flag is reset from its own is_selected, as in the constructor.
            updateGroupSelection(order, null, 0, i);
        }
        // All changes go out in one TYPE_GOODS call with group −1, even when the list is empty.
        callback.onAction(TYPE_GOODS, -1, optionList, null);

    }

    private void clearPackageOutOfStock(List<OOptionsResult.PackageGoods> packageGoods) {

        for (OOptionsResult.PackageGoods p : packageGoods) {
            // Sets every member's is_out_of_stock to "false". packageOutOfStockMap is not changed.
            p.setIs_out_of_stock("false");

        }
    }

    private void markOutOfStock(OCartoption o, List<GoodsOrder> orders, String priceId) {
        // Sets the edited spec's available_ok to "T". In each package of the cart, it sets
        // is_out_of_stock to "false" on the first member with the same price_id.
        o.setAvailable_ok("T");
        List<GoodsOrder> packageGoodsList = orders;
        for (GoodsOrder order : packageGoodsList) {
            if ("package".equals(order.getType())) {
                for (OOptionsResult.PackageGoods pg : order.getPackage_goods()) {
                    if (priceId.equals(pg.getPrice_id())) {
                        pg.setIs_out_of_stock("false");
                        break;
                    }
                }
            }
        }
    }

    private boolean shouldShowUnitRate(OCartoption option) {
        if ("base_units".equals(option.getOrder_units())) {
        }
        return false;
    }

    private boolean isNonBaseOrderUnit(GoodsOrder order) {

        // A null order_units also counts as non-base.
        return !"base_units".equals(order.getOrder_units());
    }


    /**
     * 处理添加或修改备注的点击事件，通过TYPE区分商品和规格
     */
    private void onRemarkClick(View v, int TYPE) {
        // Group rows carry a plain position tag and child rows carry tag_group and tag_child, so
        // TYPE picks how to read them. For a spec, hasRemark becomes true when any other spec of
        // the same good already has a remark. The flag, ids and position go to
        // RemarkDialogCallback, which receives loadRemark's result.
        boolean hasRemark = false;
        int groupPosition = TYPE == TYPE_GOODS ?
                (Integer) (v.getTag()) : (Integer) v.getTag(R.id.tag_group);
        GoodsOrder order = orders.get(groupPosition);
        String priceID;
        if (TYPE == TYPE_GOODS) {
            priceID = order.getSingle_data().getPrice_id();
        } else {
            int child = (Integer) (v.getTag(R.id.tag_child));
            List<OCartoption> cartOptions = order.getOption_data();
            priceID = cartOptions.get(child).getPrice_id();

            for (OCartoption o : cartOptions) {
                if (o.getPrice_id().equals(priceID))
                    continue;
                if (o.getIs_remark()) {
                    hasRemark = true;
                    break;
                }
            }
        }
        loadRemark(priceID, new RemarkDialogCallback(this, hasRemark, priceID, TYPE, groupPosition));

    }

    public void setCallback(GoodsListBigImgAdapter.ItemActionListener callback) {
        this.callback = callback;
    }

    /**
     * View references for one group row, bound by ButterKnife and stored as the inflated view's
     * tag so recycled views skip the lookups.
     */
    class GroupHolder {
        @BindView(R.id.content)
        LinearLayout contentLayout;
        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;
        @BindView(R.id.gds_name)
        TextView nameV;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.order_unit)
        TextView orderUnitV;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.tips)
        TextView tipsV;
        @BindView(R.id.select)
        ImageButton selBtn;
        @BindView(R.id.iv_delete)
        FrameLayout delBtn;
        @BindView(R.id.input_layout)
        RelativeLayout inputLayout;
        @BindView(R.id.h_layout)
        LinearLayout hidLayout;
        @BindView(R.id.h_num)
        TextView hNumV;
        @BindView(R.id.h_price)
        TextView hPriceV;
        @BindView(R.id.sll_main)
        SwipeListLayout swplLayout;
        @BindView(R.id.oldpriceV)
        TextView oldPriceV;
        @BindView(R.id.sub_info)
        TextView cvsInfoV;
        @BindView(R.id.promotion_layout)
        LinearLayout promotionLayout;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.package_layout)
        RelativeLayout mPackageLayout;
        @BindView(R.id.package_goods)
        RealHeightListView mPackageGoodsLV;
        @BindView(R.id.package_price_layout)
        ConstraintLayout mPckagePriceLayout;
        @BindView(R.id.package_priceV)
        TextView mPackagePrice;
        @BindView(R.id.package_sale)
        TextView mPackageSalePrice;
        @BindView(R.id.package_name)
        TextView mPckageNameV;
        @BindView(R.id.iv_note)
        ImageView ivNote;
        @BindView(R.id.name_layout)
        RelativeLayout mGoodsNameLayout;
        @BindView(R.id.goods_price_layout)
        LinearLayout mGoodsPriceLayout;
        @BindView(R.id.group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.expand_layout)
        ConstraintLayout notExpandLayout;
        @BindView(R.id.expland_tips)
        TextView notExpandTips;
        @BindView(R.id.expland_info)
        TextView notExpandInfo;
        @BindView(R.id.expland_num)
        TextView notExpandNum;
        @BindView(R.id.package_aw)
        TextView packageBtn;

        public GroupHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer == null) return;
        // Below API 16 (JELLY_BEAN) only the older removeGlobalOnLayoutListener exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            observer.removeGlobalOnLayoutListener(listener);
        } else {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    private void setGroupVisibility(GroupHolder gh, boolean isPackage) {
        // Both branches set every view they toggle, so a recycled row never keeps the other
        // layout's visibility.
        if (isPackage) {
            gh.imgV.setVisibility(View.GONE);
            gh.mGoodsNameLayout.setVisibility(View.GONE);
            gh.mGoodsPriceLayout.setVisibility(View.GONE);
            gh.mPackageLayout.setVisibility(View.VISIBLE);
            gh.mPackageGoodsLV.setVisibility(View.VISIBLE);
            gh.mPckagePriceLayout.setVisibility(View.VISIBLE);

        } else {
            gh.imgV.setVisibility(View.VISIBLE);
            gh.mGoodsNameLayout.setVisibility(View.VISIBLE);
            gh.mGoodsPriceLayout.setVisibility(View.VISIBLE);
            gh.mPackageLayout.setVisibility(View.GONE);
            gh.mPackageGoodsLV.setVisibility(View.GONE);
            gh.mPckagePriceLayout.setVisibility(View.GONE);


        }

    }

    private void setButtonSelected(ImageButton button, int position, boolean selected) {
        button.setSelected(selected);

    }

    private void updateGroupSelection(GoodsOrder order, String collaborator_id, int groupPosition, int childPosition) {
        // When collaborator_id differs from the order's, which is always so for null, the order at
        // childPosition gets is_group_selected mirroring its own is_selected. Otherwise only an
        // unselected order clears the flag, on the order at groupPosition. Both callers pass null.
        if (!order.getCollaborator_id().equals(collaborator_id)) {
            collaborator_id = order.getCollaborator_id();
            if ("F".equals(order.getIs_selected())) {
                orders.get(childPosition).setIs_group_selected("F");
            } else {
                orders.get(childPosition).setIs_group_selected("T");
            }
        } else {
            if ("F".equals(order.getIs_selected())) {
                orders.get(groupPosition).setIs_group_selected("F");
            }

        }
    }

    /**
     * View references for one spec row, bound by ButterKnife. containerInner and min_order_tv feed
     * adjustItemHeight.
     */
    class ChildHolder {
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.order_unit)
        TextView orderUnitV;
        @BindView(R.id.oldpriceV)
        TextView oldPriceV;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.tips)
        TextView tipsV;
        @BindView(R.id.select)
        ImageButton selBtn;
        @BindView(R.id.iv_delete)
        FrameLayout delBtn;
        @BindView(R.id.sll_main)
        SwipeListLayout swplLayout;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.item_cart_option_min_order)
        TextView min_order_tv;
        @BindView(R.id.container_inner)
        ViewGroup containerInner;

        public ChildHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
