/*
 * Drives a goods list for placing an order for one client: it loads pages of goods and their price
 * rows through RxDataHelper and an Android Handler, turns them into list rows, and overlays
 * quantities and special prices from the shared cart in MHomeActivity.offlineGoodsCart. For each
 * goods it picks a price in this order: the client's own price, then the client-type price, then
 * quantity tiers, then the plain whole price. Single-option goods are added through the adapter
 * listener after a stock check. Multi-option goods are added through the options dialog callback.
 * Both paths write every changed cart row to the database and refresh the cart total on the view.
 * buildGoodsList must run before an options dialog is opened, because it is the only code that
 * fills goodsPriceMap, which buildOptionsData reads. Stock figures fetched by loadStock live in
 * static maps on MOrderValetActivity, and checkStockAndAddToCart and loadSavedDetail read them
 * back.
 */
package app.veltevel.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.rs.ipc.R;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.RxDataHelper;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.utils.GoodsUnitUtil;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import app.cart.CartManager;
import app.veltevel.view.GoodsListView;

import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.MCartitem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MVelteVelAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.veltevel.activity.MNewVelteVelActivity;
import rs.dhb.manager.veltevel.activity.MNewVelteVelFragment;
import rs.dhb.manager.veltevel.model.MBaseCache;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;
import rs.dhb.manager.veltevel.model.MPlaceOrderModel;

public class PlaceOrderPresenter implements PlaceOrderContract {

    /**
     * Search text from the last loadNextPage call; it is set to null whenever a code is given, so
     * a code search is sent without a name.
     */
    private String searchName;
    private String searchCode;
    private String orderBy;
    /**
     * Static value that the message-0 branches pass to view.onRefreshComplete. Every instance
     * shares it, and the loadNextPage parameter with the same name does not replace it.
     */
    public static int errorMessage;
    public static int TYPE_ONE = 1, TYPE_TWO = 2;
    /**
     * Translation value of the goods whose options dialog was opened last. addOptionsToCart copies
     * it into every option it builds, so a dialog callback must follow the dialog open that set
     * this field.
     */
    private String translation;
    /**
     * Page window sent to the data layer as "offset,count", built in loadNextPage from pageIndex
     * and pageSize.
     */
    private String pageRange;
    /**
     * pageSize is the page length; loadNextPage asks for pageSize + 1 rows so that a full extra
     * row shows another page exists. pageIndex only advances when a page load reports message 2.
     */
    private int pageOffset = 0, pageSize = 30, pageIndex = 0;
    /**
     * Holds the most recently created load Handler, so the presenter keeps a reference to it after
     * each load call.
     */
    private Handler handler;
    private boolean enabled;
    /**
     * Set once a page returns fewer than 31 rows. While it is true, loadNextPage skips the query
     * and only finishes the refresh; reset clears it.
     */
    private boolean noMoreData;
    private MPlaceOrderModel orderModel;
    private String clientId;
    /**
     * Client record for clientId, looked up lazily by getBaseClient and then reused.
     */
    private BaseClient client;
    private GoodsListView view;
    private String pendingName;
    /**
     * Price rows grouped by goods id and built up across pages by buildGoodsList. buildOptionsData
     * reads it, and applyCartToGoodsList does nothing while it is null.
     */
    private Map<String, List<BaseGoodsPrice>> goodsPriceMap;

    public PlaceOrderPresenter(GoodsListView view, String clientId, Context context) {
        this.view = view;
        // The model is built eagerly from the context; the client record is only looked up when a
        // type price is first parsed.
        orderModel = new MPlaceOrderModel(context);
        this.clientId = clientId;
    }

    //获取字段对应的库存详情
    public void loadStock(String goodsId) {
        // Fetches per-goods stock only when the view grants permission, so without it the static
        // stock maps stay as they were and stock checks fall back to adding without a limit.
        if (!view.hasPermission()) {
            return;
        }
        orderModel.loadStockWithGoodsId(clientId, goodsId, new RequestCallback() {
            @Override
            public void networkSuccess(int code, Object data) {
                Map<String, Map<String, String>> stockMaps;
                try {
                    // The response's "data" field is a map of maps. Each outer key has an inner
                    // map from key to stock string.
                    stockMaps = JsonUtils
                            .parseNestedMap(JsonUtils.getJsonString(data.toString(), "data"));
                    for (String key : stockMaps.keySet()) {
                        //将库存的结构处理成可直接解析的数据类型
                        MOrderValetActivity.scannedQuantities.put(key, stockMaps.get(key).toString());
                        // Flattens every inner entry into one map that checkStockAndAddToCart
                        // reads by price id. If two outer keys share an inner key, the later one
                        // overwrites the earlier one.
                        for (String s : stockMaps.get(key).keySet()) {
                            MOrderValetActivity.scannedBarcodes.put(s, stockMaps.get(key).get(s));
                        }
                    }
                    // Passes the current pageIndex with the parsed maps so the view can apply the
                    // stock figures to the rows it shows.
                    view.updateStock(pageIndex, stockMaps);
                } catch (Exception e) {
                    // A parse error is only printed, so the static maps may already hold the
                    // entries written before the failure.
                    e.printStackTrace();
                }

            }

            @Override
            public void networkFailure(int code, Object data) {

            }

            @Override
            public void permissionDenied(JSONObject jsonObject, int requestId, String key, String apiName) {
                PermissionHelper2.showPermissionDeniedTip(this, jsonObject, requestId, key, apiName);
            }
        });
    }

    /**
     * Looks the client up on first use and caches it. If findClientById returns null, the lookup
     * runs again on the next call. parseTypePriceMap reads the client's type id from this result.
     */
    private BaseClient getBaseClient() {
        if (client == null) {
            client = CartManager.findClientById(clientId);
        }
        return client;
    }

    @Override
    public MVelteVelAdapter.OnCartActionListener getAdapterListener() {
        return goodsListener;
    }

    public void refreshCartTotal() {
        // countCart emits a two-element array built from the cart, and the result is delivered on
        // the main thread. value[0] is cast to int for the count text, so 3.0 shows as "3".
        // value[1] is formatted through roundBySystemNoZeroEnd.
        RxDataHelper.countCart(MHomeActivity.offlineGoodsCart).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<double[]>() {
            @Override
            public void onNext(@NonNull double[] value) {
                view.onItemAction("" + (int) value[0], CommonUtil.roundBySystemNoZeroEnd(value[1] + ""));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Row action handler given to the list adapter. The type code chooses between opening the
     * options dialog and adding a single goods after a stock check.
     */
    private MVelteVelAdapter.OnCartActionListener goodsListener = new MVelteVelAdapter.OnCartActionListener() {
        @Override
        public void onItemAction(int type, int position, Object obj, View v) {
            switch (type) {
                case 1:  //查看多规格
                    // Type 1 opens the options dialog for a multi-option goods, built from the
                    // cached price rows rather than from a network call.
                    MPLGoodsListResult.MPLGoodsList dowload = (MPLGoodsListResult.MPLGoodsList) obj;
                    //网络数据转换单位价格
                    NOptionsResult.NOptionsData data = buildOptionsData(dowload);
                    // buildOptionsData returns null when a two-level option row has no name. The
                    // return then also skips the cart-total refresh at the end of this method.
                    if (data == null) {
                        return;
                    }
                    // Remembered here because the dialog result reaches addOptionsToCart through
                    // optionsCallback, which reads this field.
                    translation = data.getGoods_order().getTranslation();
                    //购物车数目 单多位转换
                    fillOptionsFromCart(data);
                    // optionsCallback receives the dialog's result maps, adds them to the cart and
                    // updates the row count.
                    view.showMeldaNia(data, optionsCallback);
                    break;
                case 2: //校验库存并加入购物车
                    MPLGoodsListResult.MPLGoodsList listResult = (MPLGoodsListResult.MPLGoodsList) obj;
                    if (listResult != null) {
                        // The row position is passed on so the stock warning can be shown or
                        // hidden on that row.
                        checkStockAndAddToCart(listResult, position);
                    }
                    break;
                case 3:
                    if (obj instanceof MPLGoodsListResult.MPLGoodsList) {
                        MPLGoodsListResult.MPLGoodsList list = (MPLGoodsListResult.MPLGoodsList) obj;
                    }
                    break;
            }
            // Runs after every action type except the early return above, so the total shown on
            // the view follows each cart change.
            refreshCartTotal();
        }
    };

    //用购物车中的数据填充各规格
    private void fillOptionsFromCart(NOptionsResult.NOptionsData data) {
        // Copies cart quantities, gifts, units and special prices into each option of every
        // second-level group, so the dialog opens with what is already in the cart.
        if (data == null) {
            return;
        }
        for (String key : data.getSecond_option().keySet()) {
            fillOptionListFromCart(data.getSecond_option().get(key), data.getGoods_order().getGoods_id());
        }
    }

    private void fillOptionListFromCart(List<NOptions> options, String goods_id) {
        // A goods that is not in the cart leaves the options with the prices buildOptionsData gave
        // them.
        MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(goods_id);
        if (goodsModel == null) {
            return;
        }
        // Indexes the cart options by price_id so each dialog option finds its cart row in one
        // lookup. If price ids repeat, the last cart option wins.
        Map<String, MCartOfflineOptionsModel> optionsCache = new HashMap<>();
        for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
            optionsCache.put(optionsModel.price_id, optionsModel);
        }
        for (NOptions option : options) {
            MCartOfflineOptionsModel optionsModel = optionsCache.get(option.getPrice_id());
            if (optionsModel == null) {
                continue;
            }
            option.setUnits(optionsModel.units);
            option.setWhole_price(NumberUtils.toDouble(optionsModel.whole_price) + "");
            option.setOffer_whole_price(optionsModel.offer_whole_price);
            option.setMiddle_unit_whole_price(optionsModel.middle_unit_whole_price);
            option.setBig_unit_whole_price(optionsModel.big_unit_whole_price);
            option.setCar_num(NumberUtils.toDouble(optionsModel.options_count) + "");
            option.setZsNum(optionsModel.zsNum);
            option.setZsUnit(optionsModel.zsUnit);
            // A special price of -1 marks "not set", so the option keeps the cart price it already
            // had for that unit.
            if (optionsModel.specialPrice != -1) {
                option.setCart_price(optionsModel.specialPrice + "");
            }
            if (optionsModel.specialMiddlePrice != -1) {
                option.setCart_middle_price(optionsModel.specialMiddlePrice + "");
            }
            if (optionsModel.specialBigPrice != -1) {
                option.setCart_big_price(optionsModel.specialBigPrice + "");
            }
        }
    }

    /**
     * Turns the options dialog result into cart options. Each map describes one option. The method
     * builds a model per map, merges it into the goods entry in the shared cart, and after the
     * loop writes every model built here to the database.
     */
    private void addOptionsToCart(List<Map<String, String>> list) {
        List<MCartOfflineOptionsModel> optionsModels = new ArrayList<>();
        for (Map<String, String> map : list) {
            MCartOfflineOptionsModel optionsModel = new MCartOfflineOptionsModel();
            // The model is added to the list before its fields are filled; the list holds the same
            // object, so the database loop at the end sees the finished values.
            optionsModels.add(optionsModel);
            optionsModel.setTranslation(translation);
            optionsModel.zsNum = map.get("zs_num");
            optionsModel.zsUnit = map.get("zs_unit");
            optionsModel.order_units = map.get("order_units");
            optionsModel.min_order = map.get("min_order");
            optionsModel.options_count = map.get("number");
            optionsModel.price_id = map.get("price_id");
            optionsModel.whole_price = map.get("price");
            optionsModel.units = map.get("units");
            // unit_cn starts as the base unit label and is then replaced by the label stored under
            // the key that units names. For example, units "middle_units" takes
            // map.get("middle_units").
            optionsModel.unit_cn = map.get("base_units");
            if (optionsModel.units != null) {
                switch (optionsModel.units) {
                    case "base_units":
                        optionsModel.unit_cn = map.get("base_units");
                        break;
                    case "middle_units":
                        optionsModel.unit_cn = map.get("middle_units");
                        break;
                    case "container_units":
                        optionsModel.unit_cn = map.get("container_units");
                        break;
                }
            }
            optionsModel.has_stg_price = map.get("hasStgPrice");
            optionsModel.options_name = map.get("options_name");
            optionsModel.options_id = map.get("options_id");
            optionsModel.barcode = map.get("barcode");
            optionsModel.offer_whole_price = map.get("offer_whole_price");
            optionsModel.goods_id = map.get("goods_id");
            optionsModel.offer_price = map.get("offer_price");
            optionsModel.middle_offer_price = map.get("middle_offer_price");
            optionsModel.middle_unit_whole_price = map.get("middle_unit_whole_price");
            optionsModel.big_unit_whole_price = map.get("big_unit_whole_price");
            // Special prices are only set when the map carries a non-empty value. Otherwise the
            // field keeps the value the new model starts with.
            if (StringUtils.isNotEmpty(map.get("cart_price"))) {
                optionsModel.specialPrice = NumberUtils.toDouble(map.get("cart_price"));
            }
            if (StringUtils.isNotEmpty(map.get("cart_middle_price"))) {
                optionsModel.specialMiddlePrice = NumberUtils.toDouble(map.get("cart_middle_price"));
            }
            if (StringUtils.isNotEmpty(map.get("cart_big_price"))) {
                optionsModel.specialBigPrice = NumberUtils.toDouble(map.get("cart_big_price"));
            }
            // Quantity tiers arrive as a serialized object and are copied into the cart's own tier
            // type. If parsing or the cast fails, the error is printed and number_price stays
            // unset.
            if (map.get("stgPrice") != null) {
                try {
                    List<NOptionsResult.NumberPrice> stgPrice = (List<NOptionsResult.NumberPrice>) StringUtils.parseObject(map
                            .get("stgPrice"));
                    List<MCartOfflineOptionsModel.NumberPrice> numberPriceList = new ArrayList<>();
                    for (NOptionsResult.NumberPrice numberPrice : stgPrice) {
                        MCartOfflineOptionsModel.NumberPrice model = new MCartOfflineOptionsModel.NumberPrice();
                        model.setStart(numberPrice.getStart());
                        model.setEnd(numberPrice.getEnd());
                        model.setPrice(numberPrice.getPrice());
                        numberPriceList.add(model);
                    }
                    optionsModel.number_price = numberPriceList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //总价
            optionsModel.chosen_price = NumberUtils.toDouble((
                    NumberUtils.doubleToPlainString(MHomeActivity.calculatePrice(NumberUtils.toDouble(optionsModel.whole_price), StringUtils.isEmpty(optionsModel
                                    .options_count) ? 0 : NumberUtils.toDouble(optionsModel.options_count),
                            optionsModel, map.get("cvsNumber"), map.get("MiddleCvsNumber")))));
            // chosen_price above is the line total from MHomeActivity.calculatePrice, using the
            // whole price, the count (0 when empty) and the two conversion rates. If the goods is
            // already in the cart, the option is merged by price_id; otherwise a new goods entry
            // is created.
            if (MHomeActivity.offlineGoodsCart.containsKey(map.get("goods_id"))) {
                List<MCartOfflineOptionsModel> optionsModelList = MHomeActivity.offlineGoodsCart.get(map.get("goods_id")).optionsList;
                boolean added = false;
                for (MCartOfflineOptionsModel optionsModel1 : optionsModelList) {//判断商品是否已在购物车 修改其他价格属性
                    if (optionsModel1.price_id.equals(optionsModel.price_id)) {
                        added = true;
                        // A matching option with a non-empty count of 0 and no gift (zsNum empty
                        // or 0) is removed. Example: number "0" with zs_num "" is removed, while
                        // number "0" with zs_num "2" stays and is updated.
                        if (StringUtils.isNotEmpty(optionsModel.options_count) &&
                                (NumberUtils.toDouble(optionsModel.options_count) == 0 && (!StringUtils.isNotEmpty(optionsModel
                                        .zsNum) ||
                                        NumberUtils.toDouble(optionsModel.zsNum) == 0))
                                ) {
                            // The break right after the removal ends the loop before the list is
                            // iterated further.
                            optionsModelList.remove(optionsModel1);
                            break;
                        }
                        // The existing cart option is updated in place, so fields this block does
                        // not copy (tiers, barcode, names) keep their first values.
                        optionsModel1.zsNum = optionsModel.zsNum;
                        optionsModel1.zsUnit = optionsModel.zsUnit;
                        optionsModel1.options_count = optionsModel.options_count;
                        optionsModel1.specialPrice = optionsModel.specialPrice;
                        optionsModel1.specialMiddlePrice = optionsModel.specialMiddlePrice;
                        optionsModel1.specialBigPrice = optionsModel.specialBigPrice;
                        optionsModel1.units = optionsModel.units;
                        // The unit label is read from the map under the unit key itself, for
                        // example map.get("container_units") when units is "container_units".
                        optionsModel1.unit_cn = map.get(optionsModel1.units);
                        optionsModel1.chosen_price = optionsModel.chosen_price;
                        break;
                    }
                }
                // A price id not yet in the goods entry is appended as a new option of that goods.
                if (!added) {
                    optionsModelList.add(optionsModel);
                }
            } else {
                // A new goods entry is marked multi-option and starts with this option as its only
                // one; cvsNumber and MiddleCvsNumber become its conversion rates.
                MCartOfflineGoodsModel goodsModel = new MCartOfflineGoodsModel();
                goodsModel.goods_id = map.get("goods_id");
                goodsModel.goods_num = map.get("goods_num");
                goodsModel.conversion_number = map.get("cvsNumber");
                goodsModel.base2middle_unit_rate = map.get("MiddleCvsNumber");
                goodsModel.goods_picture = map.get("goods_picture");
                goodsModel.goods_name = map.get("goods_name");
                goodsModel.whole_price = map.get("whole_price");
                goodsModel.isShowOptions = true;
                goodsModel.base_barcode = map.get("barcode");
                goodsModel.min_order = map.get("min_order");
                goodsModel.order_units = map.get("order_units");
                goodsModel.base_units = map.get("base_units");
                goodsModel.optionsList = new ArrayList<>();
                goodsModel.isMultiOptions = true;
                goodsModel.container_units = map.get("container_units");
                goodsModel.middle_units = map.get("middle_units");
                goodsModel.optionsList.add(optionsModel);
                MHomeActivity.offlineGoodsCart.put(map.get("goods_id"), goodsModel);
            }
        }
        // Every model built from the dialog is saved, including one that was removed from the
        // cart, so a count of 0 also reaches the database.
        for (MCartOfflineOptionsModel model : optionsModels) { //修改购物车数据同步到DB
            saveCartItemToDb(model.price_id, model.whole_price, model.specialPrice, model.specialMiddlePrice, model
                    .specialBigPrice, model.options_count, model.units);
        }
    }

    /**
     * Adds or replaces the cart entry for a single-option goods from its list row. It returns
     * early when there is neither a count nor a gift.
     */
    private void addGoodsToCart(MPLGoodsListResult.MPLGoodsList data) {
        if (!StringUtils.isNotEmpty(data.getCart_num()) && !StringUtils.isNotEmpty(data.getZs_num())) {
            return;
        }
        // A gift-only row is stored with a count of "0".
        if (!StringUtils.isNotEmpty(data.getCart_num())) {
            data.setCart_num("0");
        }
        // A zero count with no gift removes the goods from the cart entirely. This path returns
        // before saveCartItemToDb, so the database is not written here.
        if (StringUtils.isNotEmpty(data.getCart_num()) && NumberUtils.toDouble(data.getCart_num()) == 0 &&
                MHomeActivity.offlineGoodsCart.containsKey(data.getGoods_id()) && (!StringUtils.isNotEmpty(data.getZs_num()) || NumberUtils
                .toDouble(data.getZs_num()) == 0)) {
            MHomeActivity.offlineGoodsCart.remove(data.getGoods_id());
            return;
        }
        MCartOfflineOptionsModel optionsModel = new MCartOfflineOptionsModel();
        optionsModel.order_units = data.getOrder_units();
        optionsModel.min_order = data.getMin_order();
        optionsModel.options_count = data.getCart_num();
        optionsModel.setTranslation(data.getTranslation());//代客下单
        optionsModel.price_id = data.getPrice_id();
        optionsModel.whole_price = data.getWhole_price();
        optionsModel.middle_offer_price = data.getMiddle_offer_price();
        optionsModel.middle_unit_whole_price = data.getMiddle_unit_whole_price();
        optionsModel.big_unit_whole_price = data.getBig_unit_whole_price();
        // The cart unit chooses the display label. For middle and container units it also chooses
        // which offer price the option carries.
        switch (data.getCart_units()) {
            case "base_units":
                optionsModel.unit_cn = data.getBase_units();
                break;
            case "middle_units":
                optionsModel.unit_cn = data.getMiddle_units();
                optionsModel.offer_price = data.getMiddle_offer_price();
                break;
            case "container_units":
                optionsModel.unit_cn = data.getContainer_units();
                optionsModel.offer_price = data.getOffer_price();
                break;
        }
        optionsModel.units = data.getCart_units();
        // -1 marks a missing special price; applyCartToGoodsList and fillOptionListFromCart both
        // test for this value.
        optionsModel.specialPrice = StringUtils.isNotEmpty(data.getCart_price()) ? NumberUtils.toDouble(data.getCart_price()) : -1;
        optionsModel.specialMiddlePrice = StringUtils.isNotEmpty(data.getCart_middle_price()) ? NumberUtils.toDouble(data.getCart_middle_price()) : -1;
        optionsModel.specialBigPrice = StringUtils.isNotEmpty(data.getCart_big_price()) ? NumberUtils.toDouble(data.getCart_big_price()) : -1;
        optionsModel.number_price = data.getNumber_price();

        optionsModel.goods_id = data.getGoods_id();
        //修改总价
        optionsModel.chosen_price = NumberUtils.toDouble((
                NumberUtils.doubleToPlainString(MHomeActivity.calculatePrice(NumberUtils.toDouble(optionsModel.whole_price), StringUtils.isEmpty(optionsModel
                                .options_count) ? 0 : NumberUtils.toDouble(optionsModel.options_count),
                        optionsModel, data.getConversion_number(), data.getBase2middle_unit_rate()))));
        //修改折扣价格
        switch (data.getCart_units()) {
            // Discount for one middle unit: base price × middle rate − middle offer price.
            // Example: price 2, rate 6, offer 1 gives "11.0". An empty offer counts as 0.
            case "middle_units":
                double offer_whole_price = NumberUtils.toDouble(data.getWhole_price()) * NumberUtils.toDouble(data
                        .getBase2middle_unit_rate()) - (StringUtils.isNotEmpty(optionsModel.middle_offer_price) ?
                        NumberUtils.toDouble(optionsModel.middle_offer_price) : 0);
                optionsModel.offer_whole_price = offer_whole_price + "";
                break;
            // Discount for one container: base price × conversion number − offer price. Example: 2
            // × 24 − 3 gives "45.0".
            case "container_units":
                double offer_whole_price2 = NumberUtils.toDouble(data.getWhole_price()) * NumberUtils.toDouble(data
                        .getConversion_number()) - (StringUtils.isNotEmpty(optionsModel.offer_price) ?
                        NumberUtils.toDouble(optionsModel.offer_price) : 0);
                optionsModel.offer_whole_price = offer_whole_price2 + "";
                break;
            // Base units carry no discount, so the text is "0.0".
            default:
                double offer_whole_price3 = 0;
                optionsModel.offer_whole_price = offer_whole_price3 + "";
                break;
        }

        optionsModel.zsNum = data.getZs_num();
        optionsModel.zsUnit = data.getZs_Unit();

        // A new goods model is built each time and put under the goods id, so a single-option
        // goods always ends with exactly this one option in the cart.
        MCartOfflineGoodsModel goodsModel = new MCartOfflineGoodsModel();
        goodsModel.goods_id = data.getGoods_id();
        goodsModel.goods_picture = data.getGoods_picture();
        goodsModel.isMultiOptions = false;
        goodsModel.goods_name = data.getGoods_name();
        goodsModel.isShowOptions = true;
        goodsModel.base_barcode = data.getBase_barcode();
        goodsModel.middle_barcode = data.getMiddle_barcode();
        goodsModel.min_order = data.getMin_order();
        goodsModel.base2middle_unit_rate = data.getBase2middle_unit_rate();
        goodsModel.conversion_number = data.getConversion_number();
        goodsModel.order_units = data.getOrder_units();
        goodsModel.goods_num = data.getGoods_num();
        goodsModel.base_units = data.getBase_units();
        goodsModel.middle_units = data.getMiddle_units();
        goodsModel.container_units = data.getContainer_units();
        goodsModel.whole_price = data.getWhole_price();
        goodsModel.is_double_sell = data.getIs_double_sell();
        goodsModel.units_list = data.getUnits_list();
        //将单个商品属性添加进单位属性
        goodsModel.optionsList = new ArrayList<>();
        goodsModel.optionsList.add(optionsModel);
        //将商品添加进购物车
        if (MHomeActivity.offlineGoodsCart == null) {
            MHomeActivity.offlineGoodsCart = new LinkedHashMap<>();
        }
        MHomeActivity.offlineGoodsCart.put(data.getGoods_id(), goodsModel);
        // Persists the new quantity and prices by price id so the cart can be rebuilt from the
        // database.
        saveCartItemToDb(optionsModel.price_id, optionsModel.whole_price, optionsModel.specialPrice, optionsModel
                .specialMiddlePrice, optionsModel.specialBigPrice, optionsModel.options_count, optionsModel.units);

    }

    //将购物车条目写入数据库
    private void saveCartItemToDb(String priceId, String wholePrice, double modifyPrice, double modifyMiddlePrice,
                                  double modifyBigPrice, String number, String unit) {
        // Builds one database row from the price id, base price, the three special prices (-1 when
        // unset), count and unit. The save runs through RxDataHelper, and both its result and any
        // error are ignored.
        MCartitem cartitem = new MCartitem();
        cartitem.priceId = priceId;
        cartitem.wholePrice = wholePrice;
        cartitem.modifyPrice = modifyPrice;
        cartitem.modifyMiddlePrice = modifyMiddlePrice;
        cartitem.modifyBigPrice = modifyBigPrice;
        cartitem.number = number;
        cartitem.unit = unit;
        RxDataHelper.saveCartItem(cartitem).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean result) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }

    /**
     * Receives the options dialog result. Only what == 2 is handled, and obj is then the list of
     * option maps. The cart is updated before the count and total are refreshed, so both read the
     * new values.
     */
    private ResponseCallback optionsCallback = new ResponseCallback() {
        @Override
        public void callBack(int what, Object obj) {
            if (what == 2) {
                List<Map<String, String>> goods_order = (List<Map<String, String>>) obj;
                addOptionsToCart(goods_order);
                notifyGoodsCount(goods_order);
                refreshCartTotal();
            }
        }
    };

    /**
     * Sums the "number" of every map and reports it for the goods id of the last map. Example: "2"
     * and "3.5" give "5.5". An empty list reports a null id with "0.0".
     */
    private void notifyGoodsCount(List<Map<String, String>> goods_order) {
        String goodsId = null;
        double totalNumbers = 0;
        for (Map<String, String> goodsOrderMap : goods_order) {
            goodsId = goodsOrderMap.get("goods_id");
            totalNumbers = totalNumbers + NumberUtils.toDouble(goodsOrderMap.get("number"));
        }
        view.updateCartNum(goodsId, String.valueOf(totalNumbers));
    }

    private void checkStockAndAddToCart(MPLGoodsListResult.MPLGoodsList data, int position) {
        // Stock comes from the map filled by loadStock, looked up by the row's price id. It is
        // null when stock was never loaded for this price.
        String stock = MOrderValetActivity.scannedBarcodes.get(data.getPrice_id());
        String count = data.getCart_num();
        // Skips the limit when there is no permission, no stock figure, or an empty or zero count.
        // A zero count goes straight to addGoodsToCart, which may remove the goods, and the
        // warning is hidden.
        if (!view.hasPermission() || !StringUtils.isNotEmpty(count) || NumberUtils.toDouble(count) == 0 || !StringUtils.isNotEmpty(stock)) {
            addGoodsToCart(data);
            view.onItemUpdated(View.GONE, position, null);
            return;
        }
        double stockI = NumberUtils.toDouble(stock);
        // With inventory control configured, the limit becomes 99999999, so ordinary quantities
        // always pass.
        if (ConfigHelper.mInventoryControl()) {
            stockI = 99999999;
        }
        double op = StringUtils.isNotEmpty(count) ? NumberUtils.toDouble(count) : 0;
        double zsNum = NumberUtils.toDouble(data.getZs_num());
        // The count is converted to base units before it is compared with stock. Example: 2
        // containers × conversion 12 = 24, plus zsNum 3 = 27, which is more than stock 25, so the
        // row is marked out of stock.
        if ("container_units".equals(data.getCart_units())) {  //箱
            op = op * NumberUtils.toDouble(data.getConversion_number());
        } else if ("middle_units".equals(data.getCart_units())) {  //中包装
            op = op * NumberUtils.toDouble(data.getBase2middle_unit_rate());
        }
        // When the row's translation parses to 2, the limit is skipped and the goods is always
        // added.
        if ((op + zsNum > stockI)
                && NumberUtils.toDouble(data.getTranslation()) != 2) {
            // An over-stock row is flagged and shown with its stock, and nothing is added to the
            // cart.
            data.setIs_out_of_stock("T");
            data.setStock(stock);
            view.onItemUpdated(View.VISIBLE, position, stock);
            return;
        }
        // Within stock, the flag is cleared, the goods is added, and the warning is hidden while
        // the stock figure is still passed to the view.
        data.setIs_out_of_stock("F");
        data.setStock(stock);
        addGoodsToCart(data);
        view.onItemUpdated(View.GONE, position, stock);
    }

    /**
     * Builds the options dialog data from the cached price rows of one goods. Each option gets its
     * prices in this order: client price, client-type price, tiers, whole price. Any exception is
     * printed and the data built so far is returned. It returns null only when a two-level row has
     * no name.
     */
    private NOptionsResult.NOptionsData buildOptionsData(MPLGoodsListResult.MPLGoodsList goodsList) {
        GoodsOrder goodsOrder = new GoodsOrder();
        List<NOptionsResult.FirstOption> first_options = new ArrayList<>();
        Map<String, List<NOptions>> second_options = new HashMap<>();
        try {
            goodsOrder.setIs_out_of_stock("false");
            // goodsPriceMap is filled by buildGoodsList; if it is still null, the exception lands
            // in the catch below and an empty options structure is returned.
            List<BaseGoodsPrice> goodsPrices = goodsPriceMap.get(goodsList.getGoods_id());

            GoodsUnitUtil.fillGoodsOrder(clientId, goodsList, goodsOrder, goodsPrices);

            Map<String, List<NOptionsResult.NumberPrice>> map = buildNumberPriceMap(goodsPrices);

            for (BaseGoodsPrice priceData : goodsPrices) {
                String options_name, options_type;
                // The first row's options_id decides the format for all rows. A comma means two
                // levels, "firstId,secondId"; otherwise every option goes under the key "-1".
                if (goodsPrices.get(0).getOptions_id().contains(",")) {
                    if (StringUtils.isEmpty(priceData.getOptions_name())) {
                        return null;
                    }
                    String[] options_names = priceData.getOptions_name().split(",");
                    String[] options_ids = priceData.getOptions_id().split(",");

                    NOptionsResult.FirstOption firstOption = new NOptionsResult.FirstOption();
                    firstOption.setOptions_id(options_ids[0]);
                    firstOption.setOptions_name(options_names[0]);

                    // Adds each first-level option only once, matched by id, so rows that share a
                    // first level add no duplicate tabs.
                    int contains = 0;
                    if (!ListUtils.isEmpty(first_options)) {
                        for (NOptionsResult.FirstOption first : first_options) {
                            if (first.getOptions_id().equals(options_ids[0])) {
                                contains++;
                            }
                        }
                    }
                    if (contains == 0) {
                        first_options.add(firstOption);
                    }

                    // Example: names "Red,L" with ids "5,9" give the first option 5/"Red", and an
                    // option named "L" in the list under key "5".
                    options_name = options_names[1];
                    options_type = options_ids[0];
                } else {
                    options_name = priceData.getOptions_name();
                    options_type = "-1";
                }

                List<NOptions> second_list = second_options.get(options_type);
                if (second_list == null) {
                    second_list = new ArrayList<>();
                }

                NOptions option = new NOptions();

                GoodsUnitUtil.fillOptions(priceData, goodsOrder, option);

                option.setOptions_id(priceData.getOptions_id());
                option.setOptions_name(options_name);
                option.setIs_out_of_stock("false");

                option.setIs_double_sell(goodsList.getIs_double_sell());

                option.setMiddle_units(goodsList.getMiddle_units());
                option.setBase2middle_unit_rate(goodsList.getBase2middle_unit_rate());
                option.setMiddle_barcode(goodsList.getMiddle_barcode());

                option.setOrder_units(goodsList.getOrder_units());
                option.setMin_order(goodsList.getMin_order());

                // The client price entry for clientId wins when present; an empty or missing entry
                // falls through to the type price, then to tiers.
                Map<String, String> price_map = parseClientPriceMap(priceData.getClient_price());

                if (price_map == null || price_map.isEmpty()) {

                    String base = null, middle = null, big = null;
                    String order_units = goodsList.getOrder_units(), min_order = goodsList.getMin_order();

                    // The type price entry comes from the client's type id and also supplies
                    // order_units and min_order.
                    Map<String, String> price_map_new = parseTypePriceMap(priceData.getType_price());
                    if (price_map_new != null && !price_map_new.isEmpty()) {
                        base = price_map_new.get("base_units");
                        middle = price_map_new.get("middle_units");
                        big = price_map_new.get("container_units");
                        order_units = price_map_new.get("order_units");
                        min_order = price_map_new.get("min_order");
                    } else {
                        List<NOptionsResult.NumberPrice> numberPrices = null;
                        if (map != null && !map.isEmpty()) {
                            numberPrices = map.get(priceData.getPrice_id());
                        }
                        // Tiers are sorted by start, so the first tier's price is the base. Middle
                        // and container prices are derived from it. Example: base 5 with middle
                        // rate 6 gives "30.0".
                        if (numberPrices != null && !ListUtils.isEmpty(numberPrices)) {

                            option.setNumber_price(numberPrices);

                            base = numberPrices.get(0).getPrice();
                            middle = String.valueOf(NumberUtils.toDouble(base) * NumberUtils.toDouble(goodsOrder
                                    .getBase2middle_unit_rate()));
                            big = String.valueOf(NumberUtils.toDouble(base) * NumberUtils.toDouble(goodsOrder.getConversion_number
                                    ()));
                        } else if (StringUtils.isEmpty(base)) {
                            // Without tiers, the row's whole price is used. When the goods has an
                            // offer price, the container discount is whole price × conversion −
                            // offer price.
                            if (StringUtils.isNotEmpty(goodsList.getOffer_price())) {
                                option.setOffer_whole_price(String.valueOf(
                                        NumberUtils.toDouble(priceData.getWhole_price()) * NumberUtils.toDouble(goodsList
                                                .getConversion_number()) -
                                                NumberUtils.toDouble(goodsList.getOffer_price())));
                            }
                            base = priceData.getWhole_price();
                        }
                    }

                    // Only non-empty values overwrite what fillOptions and the goods fields
                    // already set on the option.
                    if (!StringUtils.isEmpty(base)) {
                        option.setWhole_price(base);
                    }
                    if (!StringUtils.isEmpty(middle)) {
                        option.setMiddle_unit_whole_price(middle);
                    }
                    if (!StringUtils.isEmpty(big)) {
                        option.setBig_unit_whole_price(big);
                    }
                    if (!StringUtils.isEmpty(order_units)) {
                        option.setOrder_units(order_units);
                    }
                    if (!StringUtils.isEmpty(min_order)) {
                        option.setMin_order(min_order);
                    }

                } else {
                    // Client price branch: a missing middle or container price is derived from the
                    // base price times the rate and formatted to the configured quantitative
                    // accuracy.
                    option.setWhole_price(price_map.get("base_units"));

                    String min = price_map.get("middle_units");
                    if (!StringUtils.isNotEmpty(min)) {
                        double middlePrice = NumberUtils.toDouble(option.getWhole_price()) * NumberUtils.toDouble(goodsList
                                .getBase2middle_unit_rate());
                        // When systemInfo or its accuracy setting is missing, no derived value is
                        // made, and min keeps the empty value from the map.
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && MHomeActivity.systemInfo
                                .getGoods_set().getQuantitative_accuracy() != null) {
                            min = NumberUtils.formatFixed(middlePrice, NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set()
                                    .getQuantitative_accuracy()).intValue());
                        }
                    }
                    option.setMiddle_unit_whole_price(min);
                    min = price_map.get("container_units");
                    if (!StringUtils.isNotEmpty(min)) {
                        double bigPrice = NumberUtils.toDouble(option.getWhole_price()) * NumberUtils.toDouble(goodsList
                                .getConversion_number());
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null) {
                            if (MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy() != null) {
                                min = NumberUtils.formatFixed(bigPrice, NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set()
                                        .getQuantitative_accuracy()).intValue());
                            }
                        }
                    }
                    option.setBig_unit_whole_price(min);
                    option.setOrder_units(price_map.get("order_units"));
                    option.setMin_order(price_map.get("min_order"));
                }

                // The middle discount is the gap between buying base units and buying one middle
                // unit: whole × rate − middle price. Example: 2 × 6 − 11 gives "1.0".
                if (!StringUtils.isEmpty(option.getMiddle_unit_whole_price())) {
                    option.setMiddle_offer_price(String.valueOf(NumberUtils.toDouble(option.getWhole_price()) * NumberUtils.toDouble
                            (goodsList.getBase2middle_unit_rate()) - NumberUtils.toDouble(option
                            .getMiddle_unit_whole_price())));
                }
                // The container discount works the same way with the conversion number: whole ×
                // conversion − container price.
                if (!StringUtils.isEmpty(option.getBig_unit_whole_price())) {
                    option.setOffer_price(String.valueOf(NumberUtils.toDouble(option.getWhole_price()) * NumberUtils.toDouble
                            (goodsList.getConversion_number()) - NumberUtils.toDouble(option
                            .getBig_unit_whole_price())));
                }

                // The unit choices are built last, after every price on the option has been
                // settled.
                option.setUnits_list(GoodsUnitUtil.buildOptionUnits(goodsList, option));

                second_list.add(option);
                // The list is put back under its key on each pass, which also registers a list
                // created for a new key.
                second_options.put(options_type, second_list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NOptionsResult.NOptionsData nOptionsData = new NOptionsResult.NOptionsData();
        nOptionsData.setGoods_order(goodsOrder);
        nOptionsData.setFirst_option(first_options);
        nOptionsData.setSecond_option(second_options);
        return nOptionsData;
    }

    @Override
    public boolean applyCartInfo(List<MPLGoodsListResult.MPLGoodsList> list) {
        applyCartToGoodsList(list);
        return true;
    }

    @Override
    public void reset() {
        pageOffset = 0;
        pageIndex = 0;
        pendingName = null;
        noMoreData = false;
        List<GoodsItem> list = MNewVelteVelActivity.goodsItemList;
        if (list != null) {
            list.clear();
        }
        view.updateFooter(false);
        view.showEmptyView(false);
    }

    @Override
    public void loadGoods(final String goodsId, final String name, final String code, String categoryId, String
            brandId) {
        view.showLoading();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        view.onRefreshComplete(errorMessage);
                        view.showEmptyView(true);
                        break;
                    case 1:
                        List<BaseGoods> baseGoodsList = ((MBaseCache) msg.obj).mGoodses;
                        List<BaseGoodsPrice> baseGoodsPriceList = ((MBaseCache) msg.obj).mGoodsPrices;
                        if (!ListUtils.isEmpty(baseGoodsList)) {
                            for (BaseGoods goods : baseGoodsList) {
                                // Drops the first row whose id equals goodsId, at most one row,
                                // before the list reaches the view.
                                if (goods.getGoods_id().equals(goodsId)) {
                                    baseGoodsList.remove(goods);
                                    break;
                                }
                            }
                            view.onGoodsLoaded(baseGoodsList, baseGoodsPriceList);
                            refreshCartTotal();
                            view.updateFooter(true);
                        } else {
                            view.showEmptyView(true);
                        }
                        break;
                    case 2:
                        view.onRefreshComplete(android.R.attr.type);
                        break;
                }
            }
        };
        this.handler = handler;
        // "0,31" follows the same offset,count form that loadNextPage builds for its first page.
        RxDataHelper.searchGoods(name, code, categoryId, brandId, "0,31", handler);
    }

    @Override
    public void setLoading(boolean enable) {
        // Only stores the flag; nothing else in this presenter reads it.
        enabled = enable;
    }

    //将获得的商品格式转换
    @Override
    public List<MPLGoodsListResult.MPLGoodsList> buildGoodsList(List<BaseGoods> goodsList, List<BaseGoodsPrice> goodsPriceList) {
        // Converts one page of goods and prices into list rows. It picks each row's prices by
        // priority, then overlays cart data. A goods whose conversion throws is printed and left
        // out of the result, because the add is inside the try.
        List<MPLGoodsListResult.MPLGoodsList> goodsItems = new ArrayList<>();

        // Later pages are merged in, and putAll replaces the list for a goods id that appears
        // again, so buildOptionsData always sees the newest page's rows for it.
        if (goodsPriceMap == null) {
            goodsPriceMap = groupPricesByGoods(goodsPriceList);
        } else {
            goodsPriceMap.putAll(groupPricesByGoods(goodsPriceList));
        }

        //将数据转换到GoodsItem中
        for (BaseGoods goods : goodsList) {
            MPLGoodsListResult.MPLGoodsList goodsItem = new MPLGoodsListResult.MPLGoodsList();

            try {
                // fillGoodsItem receives the whole page price list, not just this goods' rows.
                GoodsUnitUtil.fillGoodsItem(clientId, goods, goodsItem, goodsPriceList);

                // A goods with no price rows keeps only what fillGoodsItem set and gets no unit
                // list.
                if (!ListUtils.isEmpty(goodsPriceMap.get(goods.getGoods_id()))) {
                    // The row has options unless multi_id is "0"; the first price row's id stands
                    // for the whole row.
                    goodsItem.setHasOptions(!"0".equals(goods.getMulti_id()));

                    goodsItem.setPrice_id(goodsPriceMap.get(goods.getGoods_id()).get(0).getPrice_id());

                    // Among the client prices of all option rows, the one with the lowest base
                    // price is used. With several rows, "wave" is that price followed by a string
                    // resource.
                    Map<String, String> parsed = getLowestBaseUnitPriceMap(goodsPriceMap.get(goods.getGoods_id
                            ()));

                    if (parsed != null && !parsed.isEmpty()) {
                        goodsItem.setWhole_price(parsed.get("base_units"));
                        goodsItem.setWave_Price(parsed.get("wave"));
                        goodsItem.setMiddle_unit_whole_price(parsed.get("middle_units"));
                        goodsItem.setBig_unit_whole_price(parsed.get("container_units"));
                        // order_units and min_order are taken from the price entry only for goods
                        // whose multi_id is "0".
                        if ("0".equals(goods.getMulti_id())) {
                            goodsItem.setOrder_units(parsed.get("order_units"));
                            goodsItem.setMin_order(parsed.get("min_order"));
                        }
                    } else {
                        String wave = null, base = null, middle = null, big = null;
                        String order_units = null, min_order = null;
                        Map<String, String> parsed2 = getLowestTypePriceMap(goodsPriceMap.get(goods.getGoods_id()));

                        if (parsed2 != null && !parsed2.isEmpty()) {
                            wave = parsed2.get("wave");
                            base = parsed2.get("base_units");
                            middle = parsed2.get("middle_units");
                            big = parsed2.get("container_units");
                            order_units = parsed2.get("order_units");
                            min_order = parsed2.get("min_order");

                        } else {
                            // Neither a client nor a type price exists, so quantity tiers are
                            // tried next; null means no row has tiers.
                            List<List<NOptionsResult.NumberPrice>> numberPriceList = buildNumberPriceLists
                                    (goodsPriceMap.get(goods.getGoods_id()));

                            if (numberPriceList != null && !ListUtils.isEmpty(numberPriceList)) {

                                List<MCartOfflineOptionsModel.NumberPrice> numberPrices = new ArrayList<>();
                                // The first price row's tiers are copied into the cart tier type
                                // for display; goods with multi_id "0" also get zero offer prices.
                                if (!ListUtils.isEmpty(numberPriceList) && !ListUtils.isEmpty(numberPriceList.get(0))) {
                                    for (int i = 0; i < numberPriceList.get(0).size(); i++) {
                                        NOptionsResult.NumberPrice mNumberPrice = numberPriceList.get(0)
                                                .get(i);
                                        MCartOfflineOptionsModel.NumberPrice numberPrice = new
                                                MCartOfflineOptionsModel.NumberPrice();
                                        numberPrice.setStart(mNumberPrice.getStart());
                                        numberPrice.setPrice(mNumberPrice.getPrice());
                                        numberPrice.setEnd(mNumberPrice.getEnd());
                                        numberPrices.add(numberPrice);
                                    }
                                    if ("0".equals(goods.getMulti_id())) {
                                        goodsItem.setOffer_price("0");
                                        goodsItem.setMiddle_offer_price("0");
                                    }
                                }
                                goodsItem.setNumber_price(numberPrices);

                                // Takes the lowest first-tier price across rows. Middle and
                                // container prices are that base times each rate, for example base
                                // 4 × conversion 10 gives "40.0".
                                parsed2 = getLowestPriceMap(numberPriceList);

                                if (parsed2 != null) {
                                    base = parsed2.get("price");
                                    wave = parsed2.get("wave");
                                    middle = String.valueOf(NumberUtils.toDouble(base) * NumberUtils.toDouble
                                            (goodsItem.getBase2middle_unit_rate()));
                                    big = String.valueOf(NumberUtils.toDouble(base) * NumberUtils
                                            .toDouble(goodsItem.getConversion_number()));

                                    // For multi_id "0" the base is reset to the first row's first
                                    // tier price, while middle and container keep the values
                                    // derived from the lowest price.
                                    if ("0".equals(goods.getMulti_id()) && !ListUtils.isEmpty(numberPrices)) {
                                        base = numberPrices.get(0).getPrice();
                                    }
                                }
                            } else {
                                // Last fallback: the lowest distinct non-empty whole price among
                                // the goods' rows.
                                parsed2 = getLowestWholePriceMap(goodsPriceMap.get(goods.getGoods_id()));
                                base = parsed2.get("price");
                                wave = parsed2.get("wave");
                            }

                        }

                        // Only non-empty results overwrite the values fillGoodsItem set.
                        if (!StringUtils.isEmpty(wave)) {
                            goodsItem.setWave_Price(wave);
                        }
                        if (!StringUtils.isEmpty(base)) {
                            goodsItem.setWhole_price(base);
                        }
                        if (!StringUtils.isEmpty(middle)) {
                            goodsItem.setMiddle_unit_whole_price(middle);
                        }
                        if (!StringUtils.isEmpty(big)) {
                            goodsItem.setBig_unit_whole_price(big);
                        }
                        if ("0".equals(goods.getMulti_id())) {
                            if (!StringUtils.isEmpty(order_units)) {
                                goodsItem.setOrder_units(order_units);
                            }
                            if (!StringUtils.isEmpty(min_order)) {
                                goodsItem.setMin_order(min_order);
                            }
                        }
                    }

                    // Whether pictures show comes from a static flag on the fragment, read as each
                    // row is built.
                    goodsItem.setHasPicture(MNewVelteVelFragment.showPicture);
                    goodsItem.setUnits_list(GoodsUnitUtil.buildUnitsList(goodsItem));
                }

                goodsItems.add(goodsItem);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cart data is applied after every row is built, so rows of goods already in the cart show
        // their quantities at once.
        applyCartToGoodsList(goodsItems);
        return goodsItems;
    }

    //将购物车中的数量和价格写入商品列表
    private void applyCartToGoodsList(List<MPLGoodsListResult.MPLGoodsList> goodsItems) {
        // Does nothing until goodsPriceMap and the cart both exist. The first cart option supplies
        // the unit and prices, while the count is summed over all options.
        if (goodsPriceMap != null && MHomeActivity.offlineGoodsCart != null) {
            for (MPLGoodsListResult.MPLGoodsList data : goodsItems) {
                MCartOfflineGoodsModel model = MHomeActivity.offlineGoodsCart.get(data.getGoods_id());
                if (model != null && model.optionsList != null && model.optionsList.size() > 0) {
                    MCartOfflineOptionsModel firstOption = model.optionsList.get(0);
                    String units = firstOption.units;
                    data.setCart_units(units);

                    double actual_price = NumberUtils.toDouble(firstOption.whole_price);
                    // Special prices of -1 are skipped, so a row keeps its cart prices for units
                    // without an override.
                    if (firstOption.specialPrice != -1) {
                        data.setCart_price(String.valueOf(firstOption.specialPrice));
                    }
                    if (firstOption.specialMiddlePrice != -1) {
                        data.setCart_middle_price(String.valueOf(firstOption.specialMiddlePrice));
                    }
                    if (firstOption.specialBigPrice != -1) {
                        data.setCart_big_price(String.valueOf(firstOption.specialBigPrice));
                    }

                    String show_data;
                    // Shown price for containers: the special container price, else the stored
                    // discount text, else conversion × base price. Example: 12 × 2.5 gives "30.0".
                    if (units.equals("container_units")) {
                        if (firstOption.specialBigPrice != -1) {
                            show_data = String.valueOf(firstOption.specialBigPrice);
                        } else if (StringUtils.isNotEmpty(firstOption.offer_whole_price)) {
                            show_data = firstOption.offer_whole_price;
                        } else {
                            show_data = String.valueOf(NumberUtils.toDouble(data.getConversion_number()) * actual_price);
                        }
                    } else if (units.equals("middle_units")) {
                        if (firstOption.specialMiddlePrice != -1) {
                            show_data = String.valueOf(firstOption.specialMiddlePrice);
                        } else if (StringUtils.isNotEmpty(firstOption.offer_whole_price)) {
                            show_data = firstOption.offer_whole_price;
                        } else {
                            show_data = String.valueOf(NumberUtils.toDouble(data.getBase2middle_unit_rate()) * actual_price);
                        }
                    } else if (firstOption.specialPrice != -1) {
                        show_data = String.valueOf(firstOption.specialPrice);
                    } else {
                        show_data = String.valueOf(actual_price);
                    }
                    if (show_data != null) {
                        data.setShow_price(show_data);
                    }

                    // The row's base price becomes the special base price when one is set; middle
                    // and container prices are only replaced by their own special prices.
                    if (firstOption.specialPrice != -1) {
                        actual_price = firstOption.specialPrice;
                    }
                    data.setWhole_price(String.valueOf(actual_price));
                    if (firstOption.specialMiddlePrice != -1) {
                        data.setMiddle_unit_whole_price(String.valueOf(firstOption.specialMiddlePrice));
                    }
                    data.setWhole_price(String.valueOf(actual_price));
                    if (firstOption.specialBigPrice != -1) {
                        data.setBig_unit_whole_price(String.valueOf(firstOption.specialBigPrice));
                    }

                    // Counts are added over every option of the goods. Example: "2", "" and "1.5"
                    // give "3.5". Gift fields come from the first option only.
                    double cart_num = 0;
                    for (MCartOfflineOptionsModel optionsModel : model.optionsList) {
                        if (StringUtils.isNotEmpty(optionsModel.options_count)) {
                            cart_num = cart_num + NumberUtils.toDouble(optionsModel.options_count);
                        }
                    }
                    data.setCart_num(String.valueOf(cart_num));
                    data.setZs_num(firstOption.zsNum);
                    data.setZs_Unit(firstOption.zsUnit);
                } else {
                    // A goods not in the cart has its count and gift cleared, so no stale quantity
                    // stays on the row.
                    data.setZs_num(null);
                    data.setCart_num(null);
                }
            }
        }
    }

    /**
     * Parses each row's number_price JSON (start → price) into tiers sorted by numeric start. The
     * result has one list per row that has tiers, in row order.
     */
    private List<List<NOptionsResult.NumberPrice>> buildNumberPriceLists(List<BaseGoodsPrice> goodsPriceList) {
        List<List<NOptionsResult.NumberPrice>> numberPriceList2 = new ArrayList<>();
        for (BaseGoodsPrice priceData : goodsPriceList) {
            Map<String, String> map = JsonUtils.parseMap(priceData.getNumber_price());
            List<NOptionsResult.NumberPrice> numberPriceList = new ArrayList<>();
            for (String key : map.keySet()) {
                NOptionsResult.NumberPrice price = new NOptionsResult.NumberPrice();
                price.setStart(key);
                price.setPrice(map.get(key));
                numberPriceList.add(price);
            }
            // Sorting by the numeric start puts tier 1 first, so callers can take index 0 as the
            // entry price.
            Collections.sort(numberPriceList, new Comparator<NOptionsResult.NumberPrice>() {
                @Override
                public int compare(NOptionsResult.NumberPrice first, NOptionsResult.NumberPrice second) {
                    double s1 = NumberUtils.toDouble(first.getStart());
                    double s2 = NumberUtils.toDouble(second.getStart());
                    return s1 > s2 ? 1 : s1 < s2 ? -1 : 0;
                }
            });
            // Each tier's end is the next tier's start minus 1, for the first four tiers only.
            // Example: starts 1, 10, 50 give 1–9, 10–49 and 50 with no end. A fifth tier and any
            // later tier get no end.
            if (!ListUtils.isEmpty(numberPriceList)) {
                if (numberPriceList.size() > 1 && numberPriceList.get(1) != null) {
                    double end = NumberUtils.toDouble(numberPriceList.get(1).getStart());
                    numberPriceList.get(0).setEnd(String.valueOf(end - 1));
                }
                if (numberPriceList.size() > 2 && numberPriceList.get(2) != null) {
                    double end = NumberUtils.toDouble(numberPriceList.get(2).getStart());
                    numberPriceList.get(1).setEnd(String.valueOf(end - 1));
                }
                if (numberPriceList.size() > 3 && numberPriceList.get(3) != null) {
                    double end = NumberUtils.toDouble(numberPriceList.get(3).getStart());
                    numberPriceList.get(2).setEnd(String.valueOf(end - 1));
                }
                if (numberPriceList.size() > 4 && numberPriceList.get(4) != null) {
                    double end = NumberUtils.toDouble(numberPriceList.get(4).getStart());
                    numberPriceList.get(3).setEnd(String.valueOf(end - 1));
                }
            }
            if (!ListUtils.isEmpty(numberPriceList)) {
                numberPriceList2.add(numberPriceList);
            }
        }
        // Null when no price has tiers. Prices without tiers add no list.
        if (ListUtils.isEmpty(numberPriceList2)) {
            return null;
        }
        return numberPriceList2;
    }

    /**
     * Same tier parsing as buildNumberPriceLists, but keyed by price id. Rows with empty
     * number_price are skipped, and null comes back when no row has tiers.
     */
    private Map<String, List<NOptionsResult.NumberPrice>> buildNumberPriceMap(List<BaseGoodsPrice> goodsPriceList) {
        Map<String, List<NOptionsResult.NumberPrice>> numberPriceList2 = new HashMap<>();
        for (BaseGoodsPrice priceData : goodsPriceList) {
            if (StringUtils.isEmpty(priceData.getNumber_price())) {
                continue;
            }
            Map<String, String> map = JsonUtils.parseMap(priceData.getNumber_price());
            List<NOptionsResult.NumberPrice> numberPriceList = new ArrayList<>();
            for (String key : map.keySet()) {
                NOptionsResult.NumberPrice price = new NOptionsResult.NumberPrice();
                price.setStart(key);
                price.setPrice(map.get(key));
                numberPriceList.add(price);
            }
            Collections.sort(numberPriceList, new Comparator<NOptionsResult.NumberPrice>() {
                @Override
                public int compare(NOptionsResult.NumberPrice first, NOptionsResult.NumberPrice second) {
                    double s1 = NumberUtils.toDouble(first.getStart());
                    double s2 = NumberUtils.toDouble(second.getStart());
                    return s1 > s2 ? 1 : s1 < s2 ? -1 : 0;
                }
            });
            if (!ListUtils.isEmpty(numberPriceList)) {
                if (numberPriceList.size() > 1 && numberPriceList.get(1) != null) {
                    double end = NumberUtils.toDouble(numberPriceList.get(1).getStart());
                    numberPriceList.get(0).setEnd(String.valueOf(end - 1));
                }
                if (numberPriceList.size() > 2 && numberPriceList.get(2) != null) {
                    double end = NumberUtils.toDouble(numberPriceList.get(2).getStart());
                    numberPriceList.get(1).setEnd(String.valueOf(end - 1));
                }
                if (numberPriceList.size() > 3 && numberPriceList.get(3) != null) {
                    double end = NumberUtils.toDouble(numberPriceList.get(3).getStart());
                    numberPriceList.get(2).setEnd(String.valueOf(end - 1));
                }
                if (numberPriceList.size() > 4 && numberPriceList.get(4) != null) {
                    double end = NumberUtils.toDouble(numberPriceList.get(4).getStart());
                    numberPriceList.get(3).setEnd(String.valueOf(end - 1));
                }
            }
            // A row whose JSON parses to no entries still gets an empty list under its price id.
            numberPriceList2.put(priceData.getPrice_id(), numberPriceList);
        }
        if (numberPriceList2.isEmpty()) {
            return null;
        }
        return numberPriceList2;
    }

    /**
     * Picks the entry for the client's type id out of a JSON map keyed by type id. An empty input
     * gives an empty map, and an absent type id gives null, so callers test for both.
     */
    private Map<String, String> parseTypePriceMap(String s) {
        Map<String, String> map = new HashMap<>();
        String typeId = getBaseClient().getType_id();
        if (!StringUtils.isEmpty(s)) {
            Map<String, Map<String, String>> typeList = JsonUtils.parseNestedMap(s);
            if (typeList != null) {
                map = typeList.get(typeId);
            }
        }
        return map;
    }

    /**
     * Same lookup keyed by clientId: empty input gives an empty map, and an absent client gives
     * null.
     */
    private Map<String, String> parseClientPriceMap(String s) {
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(s)) {
            Map<String, Map<String, String>> priceList = JsonUtils.parseNestedMap(s);
            if (priceList != null) {
                map = priceList.get(clientId);
            }
        }
        return map;
    }

    /**
     * Groups price rows by goods id and keeps their order within each goods, so index 0 is the
     * first row the data layer returned.
     */
    private Map<String, List<BaseGoodsPrice>> groupPricesByGoods(List<BaseGoodsPrice> goodsPriceList) {
        Map<String, List<BaseGoodsPrice>> map = new HashMap<>();
        for (BaseGoodsPrice priceData : goodsPriceList) {
            String goods_id = priceData.getGoods_id();
            List<BaseGoodsPrice> list = map.get(goods_id);
            if (ListUtils.isEmpty(list)) {
                list = new ArrayList<>();
                list.add(priceData);
            } else {
                list.add(priceData);
            }
            map.put(goods_id, list);
        }

        return map;
    }

    /**
     * Collects the type price entries of all rows. A single entry is returned as it is, with no
     * "wave". With several, the entry with the lowest numeric base_units is copied, and "wave" is
     * added as that price plus a string resource.
     */
    private Map<String, String> getLowestTypePriceMap(List<BaseGoodsPrice> goodsPriceList) {
        List<Map<String, String>> parsedList = new ArrayList<>();
        for (BaseGoodsPrice priceData : goodsPriceList) {
            Map<String, String> parsed = parseTypePriceMap(priceData.getType_price());
            if (parsed != null) {
                parsedList.add(parsed);
            }
        }

        if (ListUtils.isEmpty(parsedList)) {
            return null;
        }

        if (parsedList.size() == 1) {
            return parsedList.get(0);
        }

        Map<String, String> selected = Collections.min(parsedList, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                double left = NumberUtils.toDouble(o1.get("base_units"));
                double right = NumberUtils.toDouble(o2.get("base_units"));
                if (left > right) {
                    return 1;
                }
                if (left < right) {
                    return -1;
                }
                return 0;
            }
        });

        // The chosen entry is copied before "wave" is added, so the parsed maps themselves are not
        // changed.
        Map<String, String> map = new HashMap<>(selected);
        map.put("wave", selected.get("base_units") + AppUtils.appContext.getString(R.string.qi_qwj));
        return map;
    }

    /**
     * Same selection over the client price entries: one entry comes back as it is, and several
     * give a copy of the lowest base_units entry with "wave" added.
     */
    private Map<String, String> getLowestBaseUnitPriceMap(List<BaseGoodsPrice> goodsPriceList) {
        List<Map<String, String>> parsedList = new ArrayList<>();
        for (BaseGoodsPrice priceData : goodsPriceList) {
            Map<String, String> parsed = parseClientPriceMap(priceData.getClient_price());
            if (parsed != null) {
                parsedList.add(parsed);
            }
        }

        if (ListUtils.isEmpty(parsedList)) {
            return null;
        }

        if (parsedList.size() == 1) {
            return parsedList.get(0);
        }

        Map<String, String> selected = Collections.min(parsedList, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                double left = NumberUtils.toDouble(o1.get("base_units"));
                double right = NumberUtils.toDouble(o2.get("base_units"));
                if (left > right) {
                    return 1;
                }
                if (left < right) {
                    return -1;
                }
                return 0;
            }
        });

        Map<String, String> map = new HashMap<>(selected);
        map.put("wave", selected.get("base_units") + AppUtils.appContext.getString(R.string.qi_qwj));
        return map;
    }

    /**
     * Collects distinct, non-empty whole prices. None gives null, one gives "price" only, and
     * several give the numeric minimum with "wave".
     */
    private Map<String, String> getLowestWholePriceMap(List<BaseGoodsPrice> goodsPriceList) {
        List<String> priceList = new ArrayList<>();
        for (BaseGoodsPrice priceData : goodsPriceList) {
            if (!priceList.contains(priceData.getWhole_price()) && !StringUtils.isEmpty(priceData.getWhole_price())) {
                priceList.add(priceData.getWhole_price());
            }
        }
        if (ListUtils.isEmpty(priceList)) {
            return null;
        }

        if (priceList.size() == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("price", priceList.get(0));
            return map;
        }

        // Compared as numbers, so "9" is lower than "10" even though it would sort after it as
        // text.
        String min = Collections.min(priceList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                double left = NumberUtils.toDouble(o1);
                double right = NumberUtils.toDouble(o2);
                if (left > right) {
                    return 1;
                }
                if (left < right) {
                    return -1;
                }
                return 0;
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("price", min);
        map.put("wave", min + AppUtils.appContext.getString(R.string.qi_qwj));
        return map;
    }

    /**
     * Uses only the first tier price of each list, de-duplicated. The result has the same
     * "price"/"wave" shape as getLowestWholePriceMap.
     */
    private Map<String, String> getLowestPriceMap(List<List<NOptionsResult.NumberPrice>> numberPriceList) {
        List<String> priceList = new ArrayList<>();
        for (List<NOptionsResult.NumberPrice> priceData : numberPriceList) {
            if (!ListUtils.isEmpty(priceData) && !priceList.contains(priceData.get(0).getPrice()) && !StringUtils
                    .isEmpty(priceData.get(0).getPrice())) {
                priceList.add(priceData.get(0).getPrice());
            }
        }
        if (ListUtils.isEmpty(priceList)) {
            return null;
        }

        if (priceList.size() == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("price", priceList.get(0));
            return map;
        }

        String min = Collections.min(priceList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                double left = NumberUtils.toDouble(o1);
                double right = NumberUtils.toDouble(o2);
                if (left > right) {
                    return 1;
                }
                if (left < right) {
                    return -1;
                }
                return 0;
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("price", min);
        map.put("wave", min + AppUtils.appContext.getString(R.string.qi_qwj));
        return map;
    }

    @Override
    public void loadNextPage(final int errorMessage, String searchName, final String code) {
        // A code takes precedence over the name: when a code is given, the stored name is set to
        // null and the search runs by code alone.
        if (TextUtils.isEmpty(code)) {
            this.searchName = searchName;
        } else {
            this.searchName = null;
        }
        this.searchCode = code;
        view.showLoading();
        // Offset is pageIndex × pageSize, and one extra row is requested. Example: pageIndex 2
        // gives "60,31".
        pageOffset = pageIndex * Integer.valueOf(pageSize);
        pageRange = pageOffset + "," + (pageSize + 1);
        Handler handlerNext = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Message 0 passes the static errorMessage, while message 2 passes this
                        // method's parameter of the same name.
                        view.onRefreshComplete(PlaceOrderPresenter.errorMessage);
                        view.showEmptyView(true);
                        break;
                    case 1:
                        List<BaseGoods> baseGoodsList = ((MBaseCache) msg.obj).mGoodses;
                        List<BaseGoodsPrice> baseGoodsPriceList = ((MBaseCache) msg.obj).mGoodsPrices;
                        // Fewer than 31 rows means this is the last page. An empty first page
                        // shows the empty view; otherwise the rows are shown and noMoreData is
                        // set.
                        if (baseGoodsList.size() < 31) {
                            if (pageIndex == 0 && baseGoodsList.size() == 0) {
                                view.showEmptyView(true);
                            } else {
                                view.onGoodsLoaded(baseGoodsList, baseGoodsPriceList);
                                refreshCartTotal();
                                view.updateFooter(true);
                                noMoreData = true;
                            }
                        } else {
                            // A full page drops the extra row that only showed more data exists,
                            // leaving 30 rows for the view.
                            baseGoodsList.remove(baseGoodsList.size() - 1);
                            refreshCartTotal();
                            view.onGoodsLoaded(baseGoodsList, baseGoodsPriceList);
                        }
                        break;
                    case 2:
                        view.onRefreshComplete(errorMessage);
                        // pageIndex advances only here, so the next call asks for the following
                        // window.
                        pageIndex++;
                        break;
                }
            }
        };
        handler = handlerNext;
        // Once the last page has arrived, no further query is made and only the refresh indicator
        // is finished.
        if (!noMoreData) {
            RxDataHelper.loadGoodsPage(this.searchName, code, orderBy, null, pageRange, handlerNext, false);
        } else {
            view.onRefreshComplete(errorMessage);
        }
    }

    @Override
    public void loadSavedDetail(String itemName) {
        // Reads the stock detail that loadStock stored under this key. Without permission, without
        // data, or when parsing fails, the dialog is shown with null.
        String savedData = MOrderValetActivity.scannedQuantities.get(itemName);
        if (view.hasPermission()) {
            //有权限
            if (!StringUtils.isEmpty(savedData)) {
                //有数据
                try {
                    Map<String, String> saved_detail = JsonUtils
                            .parseMap(savedData);
                    view.showTipDialog(saved_detail);
                } catch (Exception e) {
                    view.showTipDialog(null);
                }
            } else {
                view.showTipDialog(null);
            }
        } else {
            view.showTipDialog(null);
        }
    }
}
