/*
 * Keeps the on-device shopping cart and the local catalogue tables in step with the server. Static
 * query helpers read and write the Sugar ORM tables for goods, prices, categories, clients,
 * addresses, packages and order drafts, building SQL text that applySplitFilter may widen with a
 * split_type condition. Cart calls post a cart action to the server and pass each reply through
 * applyCartResult, which updates the cart count, the cached csrf token and version, and the
 * in-memory cartData map (goods id, then a price|promotion|type key) before refresh events go out
 * on the event bus. Add-to-cart goes through an instance that merges repeated single-line taps
 * into one debounced request, and the animation helpers fly an icon along a curve toward the cart.
 */
package app.cart;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.orm.SugarRecord;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.CarChooseReq;
import com.rs.dhb.goods.model.CartBaseInfoResult;
import com.rs.dhb.goods.model.CartBean;
import com.rs.dhb.goods.model.CartDeleteReq;
import com.rs.dhb.goods.model.CartRefreshEvent;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.EventCartInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.H5CartBean;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.EventBusUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartMark;
import data.dhb.db.MCartitem;
import data.dhb.db.MOrderLocalBean;
import data.dhb.db.PackageItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.home.activity.BrandPermission;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.veltevel.model.MBaseCache;
import rs.dhb.manager.view.DHBDialog;

/**
 * 购物车管理器，处理数据库修改以及购物车的添加功能
 */
public class CartManager {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    public static final int MODE_BATCH = 3;
    public static final long DEBOUNCE_MS = 350L;//合并提交的等待时间，毫秒
    //最近的一次提交，用于判断是否是同一个商品同一个规格
    private CartRequest lastRequest;
    //出错的观察者
    private ObservableEmitter<List<CartBaseInfoResult.CartErrorResponse>> errorEmitter;
    //最近一次操作的时间
    private static double lastActionTime = 0;
    /**
     * In-memory cart snapshot whose list maps goods id to a map from cart key (see buildCartKey)
     * to that line's state; the find and update helpers read it, while loadCartGoods and
     * replaceCartData replace its contents wholesale.
     */
    private static CartShowResult.CartShowData cartData;
    /**
     * Memory copy of the csrf token sent with mutating cart calls; getCartToken reloads it from
     * preferences when empty and setCartToken writes both copies.
     */
    private static String cartToken;
    /**
     * Memory copy of the csrf version, kept exactly like cartToken and sent next to it on every
     * mutating cart call.
     */
    private static String cartVersion;
    public static String cartId;//发送 EventAddCartNew 时使用的标记

    /**
     * Latest cart data handed to postCartInfo; subscribers to EventCartInfo read it back through
     * getCartResult.
     */
    private static NewCartResult.DataBean cartResult;

    /**
     * Goes through findClientById, which matches the client_id column, so true means at least one
     * local client row carries that id.
     */
    public static boolean hasClient(String base_client_id) {
        return findClientById(base_client_id) != null;
    }

    /**
     * Set to true after each successful delete, clear, clear-invalid or add reply; toggleFlag
     * flips it.
     */
    private static boolean flag = false;
    /**
     * At most one max-number dialog exists at a time; handleMaxNumberError checks it before
     * building another and unregister dismisses it.
     */
    private static Dialog maxNumberDialog;
    /**
     * Created by register and set back to null by unregister; no other member of this class reads
     * it.
     */
    private static CartManager instance;

    /** The valet page holds one manager while it is shown; unregister drops it with its pending dialog. */
    public static void register() {
        if (instance == null) instance = new CartManager();
    }

    public static void unregister() {
        instance = null;
        if (maxNumberDialog != null && maxNumberDialog.isShowing()) maxNumberDialog.dismiss();
        maxNumberDialog = null;
    }


    /**
     * Removes every row of each given table class in turn, with no filter and no transaction
     * around the loop.
     */
    public static <T> void deleteTables(Class... clazzes) {
        for (Class clazz : clazzes) {
            SugarRecord.deleteAll(clazz);
        }
    }

    /**
     * Wipes the synced goods, price, category, client and address tables; cart marks, cart items,
     * packages and order drafts are left alone.
     */
    public static void clearAllData() {
        CartManager.deleteTables(BaseGoods.class, BaseGoodsPrice.class, BaseCategory.class, BaseClient.class,
                CommonAddress.class);
    }

    /**
     * ids is spliced as a comma-separated list into the IN clause, e.g. "3,7" gives price_id in
     * (3,7); findWithQuery runs the delete statement and the method returns true without checking
     * how many rows went.
     */
    public static boolean deleteGoodsPricesByIds(String ids) {
        SugarRecord.findWithQuery(BaseGoodsPrice.class, "delete from base_goods_price where price_id in (" + ids + ")");
        return true;
    }

    /**
     * Same pattern as deleteGoodsPricesByIds, matching base_client_id; the result is always true.
     */
    public static boolean deleteClientsByIds(String ids) {
        SugarRecord.findWithQuery(BaseClient.class, "delete from base_client where base_client_id in (" + ids + ")");
        return true;
    }

    /**
     * Same pattern again, matching goods_id in base_goods; the result is always true.
     */
    public static boolean deleteGoodsByIds(String ids) {
        SugarRecord.findWithQuery(BaseGoods.class, "delete from base_goods where goods_id in (" + ids + ")");
        return true;
    }

    /**
     * Saves the whole list in one saveInTx transaction and returns true without inspecting the
     * outcome.
     */
    public static boolean saveGoods(List<BaseGoods> goodses) {
        SugarRecord.saveInTx(goodses);
        return true;
    }

    public static boolean saveGoodsPrices(List<BaseGoodsPrice> goodsPrices) {
        SugarRecord.saveInTx(goodsPrices);
        return true;
    }

    public static boolean saveCategories(List<BaseCategory> categories) {
        SugarRecord.saveInTx(categories);
        return true;
    }

    public static boolean saveClients(List<BaseClient> clients) {
        SugarRecord.saveInTx(clients);
        return true;
    }

    public static boolean saveCommonAddresses(List<CommonAddress> commonAddresses) {
        SugarRecord.saveInTx(commonAddresses);
        return true;
    }

    /**
     * Any exception from save is swallowed and reported as false, so callers learn about failure
     * only through the return value.
     */
    public static boolean saveOrderLocal(MOrderLocalBean orderLocalBean) {
        try {
            orderLocalBean.save();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Plain substring test; applySplitFilter uses it to see whether a query already has a where
     * clause.
     */
    public static boolean containsText(String txt, String str) {
        return txt.contains(str);
    }

    //单引号转义，用于拼接到 SQL 字符串常量中
    private static String escapeQuotes(String value) {
        // Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. it's
        // becomes it''s; null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Adds a split_type condition only when the user's split permission is Portion and the
     * configured split list is non-empty; otherwise the query comes back unchanged. The text must
     * contain " where " or " base_goods ", because both halves of the split are read.
     */
    private static String applySplitFilter(String sql) {
        String attachWhereSql = " where ";
        boolean isNoWhereCase = false;
        // Without a where clause the query is cut at the table name instead, e.g. "select * from
        // base_goods  order by ... limit 20" splits into "select * from" and "  order by ... limit
        // 20".
        if (!containsText(sql, " where ")) {
            isNoWhereCase = true;
            attachWhereSql = " base_goods ";
        }
        // String.split takes a regular expression, but both separators here are plain text, so
        // they match literally.
        String[] sqlSplit = sql.split(attachWhereSql);
        String headSql = sqlSplit[0];
        String subSql = sqlSplit[1];
        if (ConfigHelper.getUserGoodsSplitPermission() == ConfigHelper.PERMISSION_GOODS_SPLIT.Portion) {
            String splitValue = ConfigHelper.getUserGoodsSplitArray();//空则不需要拼接
            if (!StringUtils.isEmpty(splitValue)) {
                String newSubWhereSql;
                if (isNoWhereCase) {
                    // For the no-where case the rebuilt text is "select * from base_goods  where
                    // split_type in (...)  order by ..."; the split list is inserted as list text.
                    newSubWhereSql = " split_type in (" + splitValue + ")" + subSql;
                    sql = headSql + " base_goods  where " + newSubWhereSql;
                } else {
                    // With an existing where clause the new condition goes first and is joined
                    // with and, e.g. "... where goods_id in (5) ..." becomes "... where
                    // split_type in (...) and goods_id in (5) ...".
                    newSubWhereSql = " split_type in (" + splitValue + ") and " + subSql;
                    sql = headSql + " where " + newSubWhereSql;
                }
            }
        }
        return sql;
    }

    public static void saveCartMark(MCartMark cartMark) {
        SugarRecord.save(cartMark);
    }

    public static void saveCartItems(List<MCartitem> cartItems) {
        SugarRecord.saveInTx(cartItems);
    }

    public static void saveCartMarks(List<MCartMark> cartMarks) {
        SugarRecord.saveInTx(cartMarks);
    }

    public static void deletePackagesByAccount(String account_id) {
        SugarRecord.deleteAll(PackageItem.class, "account_id = ?", account_id);
    }

    public static void deleteCartMarksByAccount(String account_id) {
        SugarRecord.deleteAll(MCartMark.class, "account_id = ?", account_id);
    }

    /**
     * Matches rows whose mark_id equals uuid, account_id and mark_id joined with no separator, in
     * that order; the account_id column itself is not consulted.
     */
    public static void deleteCartMarkById(String account_id, String mark_id, String uuid) {
        SugarRecord.deleteAll(MCartMark.class, "mark_id = ?", uuid + account_id + mark_id);
    }

    public static void deleteAllCartItems() {
        SugarRecord.deleteAll(MCartitem.class);
    }

    /**
     * With an empty name it returns the newest clients by numeric base_client_id; otherwise it
     * matches the name as a substring of client name, contact, phone, mobile or pinyin. limit is
     * appended to the query as text in both cases.
     */
    public static List<BaseClient> searchClients(String name, String limit) {
        List<BaseClient> keyboardSearchs;
        StringBuffer sb_like = new StringBuffer();
        String escapeLabel = "";
        // When the input holds %, _ or [], it is passed through StringUtils.escapeLike and every
        // LIKE in the query gets the ESCAPE '/' clause.
        if (name != null && (name.contains("%") || name.contains("_") || name.contains("[]"))) {
            name = StringUtils.escapeLike(name);
            escapeLabel = " ESCAPE '/' ";
        }
        // Quote doubling runs after the LIKE escaping, so the value spliced between the '...'
        // quotes has its quotes doubled as the last step.
        name = escapeQuotes(name);
        if (StringUtils.isEmpty(name)) {
            keyboardSearchs = SugarRecord.findWithQuery(BaseClient.class, "select * from base_client order by CAST(base_client_id AS INTEGER) DESC limit " + limit);
        } else {
            sb_like.append("select * from " + "base_client where client_name like '%" + name + "%' " + escapeLabel
                    + "or contact like '%" + name + "%' " + escapeLabel + "or phone like '%" + name + "%' "
                    + escapeLabel + "or mobile like '%" + name + "%' " + escapeLabel + "or pinyin like '%" + name
                    + "%' " + escapeLabel);
            sb_like.append("order by " + "CAST(base_client_id AS INTEGER) DESC limit " + limit);
            keyboardSearchs = SugarRecord.findWithQuery(BaseClient.class, sb_like.toString());
        }
        return keyboardSearchs;
    }

    /**
     * Returns the first row whose client_id matches, or null when there is none; among duplicates
     * the database decides which comes first.
     */
    public static BaseClient findClientById(String client_id) {
        List<BaseClient> baseClientList = SugarRecord.find(BaseClient.class, "client_id=?", client_id);
        if (ListUtils.isNullOrEmpty(baseClientList)) {
            return null;
        } else {
            return baseClientList.get(0);
        }
    }

    /**
     * Drops every in-memory cart value, including the memory copies of token and version; the
     * preference copies stay, so the next getCartToken or getCartVersion reloads them.
     */
    public static void clearCache() {
        cartVersion = null;
        cartToken = null;
        cartId = null;
        cartData = null;
        cartResult = null;
    }


    /**
     * A null id skips the query and yields null.
     */
    public static BaseGoods findGoodsById(String goods_id) {
        List<BaseGoods> baseGoodsList = null;
        if (goods_id != null) {
            baseGoodsList = SugarRecord.find(BaseGoods.class, "goods_id = ?", goods_id);
        }
        if (baseGoodsList != null && baseGoodsList.size() > 0) {
            return baseGoodsList.get(0);
        } else {
            return null;
        }
    }

    public static void updateGoods(List<BaseGoods> goodsList) {
        SugarRecord.updateInTx(goodsList);
    }

    public static void updateGoodsPrices(List<BaseGoodsPrice> goodsPriceList) {
        SugarRecord.updateInTx(goodsPriceList);
    }

    /**
     * Tries three lookups in order and stops at the first that returns rows: the id list, then the
     * keyword over name, mnemonic, number, keywords and barcodes, then brand plus category. Rows
     * are capped by limit and sorted by order_num, then goods_id, both descending as integers.
     * With split permission None it returns an empty list without querying.
     */
    public static List<BaseGoods> searchGoodsByIds(String ids, String goodsKeyword, String brandId, String category_id, String limit) {
        if (ConfigHelper.getUserGoodsSplitPermission() == ConfigHelper.PERMISSION_GOODS_SPLIT.None) {
            return new ArrayList<>();
        }
        boolean isOrderSet = false;
        // When the putaway setting for the current mode (order or returns) is "T", off-shelf goods
        // are included; in every other case, including missing system info, only rows with
        // putaway='T' are returned.
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null) {

            if (MOrderValetActivity.isOrderMode) {//订单模式
                isOrderSet = "T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_app_putaway());
            } else {//退货模式
                isOrderSet = "T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_app_putaway());
            }
        }
        String sqlWhere_isOrderSet = " ";
        if (!isOrderSet) {
            sqlWhere_isOrderSet = " and putaway='T' ";
        }
        String sqlWhere_brand = " ";
        // Without blanket brand permission, rows are limited to the permitted brand id list, which
        // is spliced into an IN clause.
        if (!BrandPermission.isAllPermitted()) {
            sqlWhere_brand = " and brand_id in (" + BrandPermission.getBrandPermission() + ") ";
        }
        List<BaseGoods> baseGoodsList = null;
        if (!StringUtils.isEmpty(ids)) {
            String sql_pure_1 = "select * from base_goods";
            String sql_pure_2 = " order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC";
            StringBuffer sb_pure = new StringBuffer();
            sb_pure.append(sql_pure_1 + " where ");
            sb_pure.append("goods_id in (" + ids + ") ");
            sb_pure.append(sqlWhere_isOrderSet);
            sb_pure.append(sqlWhere_brand);
            sb_pure.append(sql_pure_2);
            sb_pure.append(" limit ");
            sb_pure.append(limit);
            baseGoodsList = SugarRecord.findWithQuery(BaseGoods.class,
                    applySplitFilter(sb_pure.toString()));
        }
        // The keyword lookup runs only when the id lookup was skipped or found nothing.
        if (ListUtils.isNullOrEmpty(baseGoodsList) && !StringUtils.isEmpty(goodsKeyword)) {
            StringBuffer sb_like = new StringBuffer();
            boolean isMutilKeyword = false;
            if (goodsKeyword.contains(" ")) {
                isMutilKeyword = true;
            }
            if (isMutilKeyword) {
                // Words are split on runs of spaces after trimming, and a row matches when any
                // word matches any of the seven columns, e.g. "red cup" finds rows containing red
                // or containing cup.
                String[] keywords = goodsKeyword.trim().split(" +");

                for (int i = 0; i < keywords.length; i++) {
                    String keyword = keywords[i];
                    if (keyword.isEmpty()) continue;
                    String escapeLabel = "";
                    if (keyword != null && (keyword.contains("%") || keyword.contains("_") || keyword.contains("[]"))) {
                        keyword = StringUtils.escapeLike(keyword);
                        escapeLabel = " ESCAPE '/' ";
                    }
                    keyword = escapeQuotes(keyword);
                    sb_like.append("goods_name like '%" + keyword + "%' " + escapeLabel
                            + "or goods_mnemonic like '%" + keyword + "%' " + escapeLabel
                            + "or goods_num like '%" + keyword + "%' " + escapeLabel
                            + "or keywords like '%" + keyword + "%' " + escapeLabel
                            + "or base_barcode like '%" + keyword + "%' " + escapeLabel
                            + "or conversion_barcode like '%" + keyword + "%' " + escapeLabel
                            + "or middle_barcode like '%" + keyword + "%' " + escapeLabel);
                    // or joins successive word groups; the last group gets none, so no trailing or
                    // comes before the closing parenthesis added by the caller.
                    if (i < keywords.length - 1) {
                        sb_like.append("or ");
                    }
                }
            } else {
                String escapeLabel = "";
                if (goodsKeyword != null && (goodsKeyword.contains("%") || goodsKeyword.contains("_") || goodsKeyword.contains("[]"))) {
                    goodsKeyword = StringUtils.escapeLike(goodsKeyword);
                    escapeLabel = " ESCAPE '/' ";
                }
                goodsKeyword = escapeQuotes(goodsKeyword);
                sb_like.append("goods_name like '%" + goodsKeyword + "%' " + escapeLabel
                        + "or goods_mnemonic like '%" + goodsKeyword + "%' " + escapeLabel
                        + "or goods_num like '%" + goodsKeyword + "%' " + escapeLabel
                        + "or keywords like '%" + goodsKeyword + "%' " + escapeLabel
                        + "or base_barcode like '%" + goodsKeyword + "%' " + escapeLabel
                        + "or conversion_barcode like '%" + goodsKeyword + "%' " + escapeLabel
                        + "or middle_barcode like '%" + goodsKeyword + "%' " + escapeLabel);
            }
            String str = sb_like.toString();
            if (!StringUtils.isEmpty(str)) {
                String sql_pure_1 = "select * from base_goods";
                String sql_pure_2 = " order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC";
                StringBuffer sb_pure = new StringBuffer();
                // The or chain is wrapped in parentheses so the putaway and brand conditions
                // appended after it apply to every alternative instead of binding only to the last
                // or, following SQL's and-before-or precedence.
                sb_pure.append(sql_pure_1 + " where (");
                sb_pure.append(str + ")");
                sb_pure.append(sqlWhere_isOrderSet);
                sb_pure.append(sqlWhere_brand);
                sb_pure.append(sql_pure_2);
                sb_pure.append(" limit ");
                sb_pure.append(limit);
                baseGoodsList = SugarRecord.findWithQuery(BaseGoods.class,
                        applySplitFilter(sb_pure.toString()));
            }


        }
        // The last fallback needs both brandId and category_id; they are bound as ? parameters
        // rather than spliced in.
        if (ListUtils.isNullOrEmpty(baseGoodsList) && !StringUtils.isEmpty(brandId) && !StringUtils.isEmpty(category_id)) {
            String sql_pure_1 = "select * from base_goods";
            String sql_pure_2 = " order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC";
            StringBuffer sb_pure = new StringBuffer();
            sb_pure.append(sql_pure_1);
            sb_pure.append(" where ");
            sb_pure.append("brand_id" + "=? and " + "category_id" + "=? ");
            sb_pure.append(sqlWhere_isOrderSet);
            sb_pure.append(sqlWhere_brand);
            sb_pure.append(sql_pure_2);
            sb_pure.append(" limit ");
            sb_pure.append(limit);
            baseGoodsList = SugarRecord.findWithQuery(BaseGoods.class,
                    applySplitFilter(sb_pure.toString()), brandId, category_id);
        }
        return baseGoodsList;
    }

    /**
     * Pairs the given goods list with the price rows of goodsIds, ordered by order_num and
     * price_id, using the same putaway rule as the goods searches; brand and split filters are not
     * applied to prices.
     */
    public static MBaseCache buildGoodsCache(String goodsIds, List<BaseGoods> goodses) {
        boolean isOrderSet = false;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null) {

            if (MOrderValetActivity.isOrderMode) {//订单模式
                isOrderSet = "T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_app_putaway());
            } else {//退货模式
                isOrderSet = "T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_app_putaway());
            }
        }
        String sqlWhere_isOrderSet = " ";
        if (!isOrderSet) {
            sqlWhere_isOrderSet = " and putaway='T' ";
        }
        // goodsIds is spliced as a comma-separated IN list; the putaway fragment is either a
        // single space or " and putaway='T' ", so it fits between the list and order by.
        List<BaseGoodsPrice> baseGoodsPriceList = SugarRecord.findWithQuery(BaseGoodsPrice.class, "select * from base_goods_price where " + "goods_id"
                + " in (" + goodsIds + ")" + sqlWhere_isOrderSet + "order by order_num, price_id");
        MBaseCache bc = new MBaseCache();
        bc.mGoodses = goodses;
        bc.mGoodsPrices = baseGoodsPriceList;
        return bc;
    }

    /**
     * Without a promotion id, marks are found by account and uuid; with one, only by the joined
     * mark_id uuid + account_id + promotion_id. Query exceptions are printed and null is returned,
     * so callers must handle null as well as an empty list.
     */
    public static List<MCartMark> findCartMarks(String account_id, String promotion_id, String uuid) {
        try {
            if (StringUtils.isEmpty(promotion_id)) {
                return SugarRecord.find(MCartMark.class, "account_id = ? and uuid = ?", account_id, uuid);
            } else {
                return SugarRecord.find(MCartMark.class, "mark_id = ?", uuid + account_id + promotion_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Search for the goods picker. With neither category nor keyword it tries, in order, an exact
     * barcode, a partial barcode, then a plain listing of all goods; otherwise it builds a
     * category and/or keyword filter. Every branch applies the split permission, putaway and brand
     * rules and the limit.
     */
    public static List<BaseGoods> findGoodsByKeyword(String category, String mGoodsKeyword, String barcode, String barcode_match, String limit) {
        if (ConfigHelper.getUserGoodsSplitPermission() == ConfigHelper.PERMISSION_GOODS_SPLIT.None) {
            return new ArrayList<>();
        }
        boolean isOrderSet = false;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null) {

            if (MOrderValetActivity.isOrderMode) {//订单模式
                isOrderSet = "T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_app_putaway());
            } else {//退货模式
                isOrderSet = "T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_app_putaway());
            }
        }
        String sqlWhere_isOrderSet = " ";
        if (!isOrderSet) {
            sqlWhere_isOrderSet = " and putaway='T' ";
        }
        String sqlWhere_brand = " ";
        if (!BrandPermission.isAllPermitted()) {
            sqlWhere_brand = " and brand_id in (" + BrandPermission.getBrandPermission() + ") ";
        }
        List<BaseGoods> list;
        Map<String, List<BaseGoods>> tmpGoodsMap = new HashMap<>();
        if (StringUtils.isEmpty(category) && StringUtils.isEmpty(mGoodsKeyword)) {
            // Exact barcode is checked first against the goods' own three barcode columns and,
            // only if that finds nothing, against the option barcodes of price rows.
            if (!StringUtils.isEmpty(barcode)) {
                barcode = escapeQuotes(barcode);
                String sql_pure_1 = "select * from base_goods";
                String sql_pure_2 = " order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC";
                StringBuffer sb_pure = new StringBuffer();
                sb_pure.append(sql_pure_1 + " where ");
                sb_pure.append("(base_barcode='" + barcode + "' or conversion_barcode='" + barcode + "' or middle_barcode='" + barcode + "') ");
                sb_pure.append(sqlWhere_isOrderSet);
                sb_pure.append(sqlWhere_brand);
                sb_pure.append(sql_pure_2);
                sb_pure.append(" limit ");
                sb_pure.append(limit);
                List<BaseGoods> goodsList = SugarRecord.findWithQuery(BaseGoods.class,
                        applySplitFilter(sb_pure.toString()));
                list = goodsList;
                if (ListUtils.isNullOrEmpty(list)) {
                    List<BaseGoodsPrice> goodsPriceList = SugarRecord.findWithQuery(BaseGoodsPrice.class, "select * from base_goods_price where " + "options_barcode" + "='" + barcode + "' or options_middle_barcode='" + barcode + "'" + " or options_big_barcode='" + barcode + "'" + " order by price_id DESC limit " + limit);
                    // Each matching price row leads back to its goods row; tmpGoodsMap remembers
                    // goods ids already added, so price rows 31 and 32 that both belong to goods 9
                    // add goods 9 only once.
                    for (BaseGoodsPrice baseGoodsPrice : goodsPriceList) {
                        List<BaseGoods> priceGoodsList = SugarRecord.findWithQuery(BaseGoods.class, applySplitFilter("select * from base_goods where " + "goods_id" + "='" + baseGoodsPrice.getGoods_id() + "' " + sqlWhere_isOrderSet + sqlWhere_brand + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limit));
                        if (ListUtils.isNullOrEmpty(tmpGoodsMap.get(baseGoodsPrice.getGoods_id()))) {
                            list.addAll(priceGoodsList);
                            tmpGoodsMap.put(baseGoodsPrice.getGoods_id(), priceGoodsList);
                        }
                    }
                }
            } else if (!StringUtils.isEmpty(barcode_match)) {
                barcode_match = escapeQuotes(barcode_match);
                String sql_pure_1 = "select * from base_goods";
                String sql_pure_2 = " order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC";
                StringBuffer sb_pure = new StringBuffer();
                sb_pure.append(sql_pure_1 + " where ");
                sb_pure.append("(base_barcode like '%" + barcode_match + "%' or middle_barcode like '%" + barcode_match + "%' or conversion_barcode like '%" + barcode_match + "%') ");
                sb_pure.append(sqlWhere_isOrderSet);
                sb_pure.append(sqlWhere_brand);
                sb_pure.append(sql_pure_2);
                sb_pure.append(" limit ");
                sb_pure.append(limit);
                List<BaseGoods> goodsList = SugarRecord.findWithQuery(BaseGoods.class,
                        applySplitFilter(sb_pure.toString()));
                list = goodsList;
                if (ListUtils.isNullOrEmpty(list)) {
                    // Same fallback as the exact case, but with substring matches on the three
                    // option barcode columns.
                    List<BaseGoodsPrice> goodsPriceList = SugarRecord.findWithQuery(BaseGoodsPrice.class, "select * from base_goods_price where " + "options_barcode" + " like '%" + barcode_match + "%' or options_middle_barcode" + " like'%" + barcode_match + "%'" + " or options_big_barcode like'%" + barcode_match + "%'" + " order by price_id DESC limit " + limit);
                    for (BaseGoodsPrice baseGoodsPrice : goodsPriceList) {
                        List<BaseGoods> priceGoodsList = SugarRecord.findWithQuery(BaseGoods.class, applySplitFilter("select * from base_goods where " + "goods_id" + "='" + baseGoodsPrice.getGoods_id() + "' " + sqlWhere_isOrderSet + sqlWhere_brand + "order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC limit " + limit));
                        if (ListUtils.isNullOrEmpty(tmpGoodsMap.get(baseGoodsPrice.getGoods_id()))) {
                            list.addAll(priceGoodsList);
                            tmpGoodsMap.put(baseGoodsPrice.getGoods_id(), priceGoodsList);
                        }
                    }
                }
            } else {
                // With no search terms the putaway rule has to start the where clause itself, so
                // the fragment is rewritten to begin with where.
                if (!isOrderSet) {
                    sqlWhere_isOrderSet = "where putaway='T'";
                }
                // The brand filter carries the where keyword only when the putaway fragment does
                // not: with off-shelf goods allowed and brands restricted the query reads "select
                // * from base_goods  where brand_id in (...)", and with putaway required it reads
                // "... where putaway='T' and brand_id in (...)".
                String sqlWhere_allBrand = !sqlWhere_isOrderSet.contains("where") && !BrandPermission.isAllPermitted()
                        ? "where brand_id in (" + BrandPermission.getBrandPermission() + ") " : sqlWhere_brand;
                String sql_pure_1 = "select * from base_goods ";
                String sql_pure_2 = " order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC";
                StringBuffer sb_pure = new StringBuffer();
                sb_pure.append(sql_pure_1);
                sb_pure.append(sqlWhere_isOrderSet);
                sb_pure.append(sqlWhere_allBrand);
                sb_pure.append(sql_pure_2);
                sb_pure.append(" limit ");
                sb_pure.append(limit);
                list = SugarRecord.findWithQuery(BaseGoods.class,
                        applySplitFilter(sb_pure.toString()));
            }
        } else {
            // The keyword is trimmed and split on single spaces.
            String[] keywords = null;
            if (!StringUtils.isEmpty(mGoodsKeyword)) {
                mGoodsKeyword = mGoodsKeyword.trim();
                keywords = mGoodsKeyword.split(" ");
            }
            String where_1 = null;
            if (keywords != null) {
                StringBuffer sb_like_name = new StringBuffer();
                StringBuffer sb_like_keyword = new StringBuffer();
                StringBuffer sb_like_mn = new StringBuffer();
                // Name, keywords and mnemonic each get one LIKE per word joined with and, so every
                // word must appear in that same column, e.g. "red cup" gives goods_name like
                // '%red%' and goods_name like '%cup%'.
                for (int i = 0; i < keywords.length; i++) {
                    String keyword = keywords[i];
                    String escapeLabel = "";
                    if (keyword != null && (keyword.contains("%") || keyword.contains("_") || keyword.contains("[]"))) {
                        keyword = StringUtils.escapeLike(keyword);
                        escapeLabel = " ESCAPE '/' ";
                    }
                    keyword = escapeQuotes(keyword);
                    if (i > 0) {
                        sb_like_name.append(" and ");
                        sb_like_keyword.append(" and ");
                        sb_like_mn.append(" and ");
                    }
                    sb_like_name.append("goods_name like '%");
                    sb_like_name.append(keyword);
                    sb_like_name.append("%'");
                    sb_like_name.append(escapeLabel);

                    sb_like_keyword.append("keywords like '%");
                    sb_like_keyword.append(keyword);
                    sb_like_keyword.append("%'");
                    sb_like_keyword.append(escapeLabel);

                    sb_like_mn.append("goods_mnemonic like '%");
                    sb_like_mn.append(keyword);
                    sb_like_mn.append("%'");
                    sb_like_mn.append(escapeLabel);
                }
                // Parentheses are added only when there are several words, keeping each and-group
                // whole inside the outer or chain.
                if (keywords.length > 1) {
                    sb_like_name.insert(0, "(");
                    sb_like_name.append(")");
                    sb_like_keyword.insert(0, "(");
                    sb_like_keyword.append(")");
                    sb_like_mn.insert(0, "(");
                    sb_like_mn.append(")");
                }

                // The remaining columns are matched against the whole trimmed phrase, so "red cup"
                // must appear as written in goods_num, a barcode column or field_1 to field_6.
                String escapeLabel = "";
                if (mGoodsKeyword != null && (mGoodsKeyword.contains("%") || mGoodsKeyword.contains("_") || mGoodsKeyword.contains("[]"))) {
                    mGoodsKeyword = StringUtils.escapeLike(mGoodsKeyword);
                    escapeLabel = " ESCAPE '/' ";
                }
                mGoodsKeyword = escapeQuotes(mGoodsKeyword);
                where_1 = sb_like_name.toString() + " or " + sb_like_mn.toString()

                        + " or " + "goods_num like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + sb_like_keyword.toString()
                        + " or " + "base_barcode like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + "conversion_barcode like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + "middle_barcode like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + "field_1 like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + "field_2 like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + "field_3 like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + "field_4 like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + "field_5 like '%" + mGoodsKeyword + "%'" + escapeLabel
                        + " or " + "field_6 like '%" + mGoodsKeyword + "%'" + escapeLabel;


            }
            // With both category and keyword, rows must lie under the category and match the
            // keyword; with only a category the category filter stands alone; with only a keyword
            // where_1 is used unchanged.
            String where_2 = where_1;
            if (!StringUtils.isEmpty(category) && !StringUtils.isEmpty(mGoodsKeyword)) {
                where_2 = new StringBuffer().append(categoryFilter(category)).append("and (").append(where_1).append(") ").toString();
            } else if (!StringUtils.isEmpty(category)) {
                where_2 = categoryFilter(category);
            }
            // Wrapping where_2 in parentheses keeps its or chain from absorbing the putaway and
            // brand conditions appended after it.
            String where = "(" + where_2 + ")" + sqlWhere_isOrderSet + sqlWhere_brand;

            String sql_pure_1 = "select * from base_goods where ";
            String sql_pure_2 = " order by CAST(order_num AS INTEGER) DESC, CAST(goods_id AS INTEGER) DESC";
            StringBuffer sb_pure = new StringBuffer();
            sb_pure.append(sql_pure_1);
            sb_pure.append(where);
            sb_pure.append(sql_pure_2);
            sb_pure.append(" limit ");
            sb_pure.append(limit);
            list = SugarRecord.findWithQuery(BaseGoods.class,
                    applySplitFilter(sb_pure.toString()));
        }
        return list;
    }

    /**
     * Selects goods whose category_pnum begins with the chosen category's category_pnum, so rows
     * sharing that prefix are included too.
     */
    private static String categoryFilter(String category) {
        return "category_pnum like '" + getCategoryPnum(category) + "%' ";
    }

    /**
     * Returns the category_pnum of the first category row with this id, or null for an empty id or
     * when no row exists.
     */
    private static String getCategoryPnum(String category_id) {
        List<BaseCategory> categoryList;
        if (!TextUtils.isEmpty(category_id)) {
            categoryList = SugarRecord.findWithQuery(BaseCategory.class,
                    "SELECT * FROM " + "base_category" + " WHERE " + "category_id=?", category_id);
            if (categoryList != null && categoryList.size() > 0) {
                return categoryList.get(0).getCategory_pnum();
            }
        }
        return null;
    }

    /**
     * Newest addresses first by numeric address_id; client_id is bound as a parameter while limit
     * is appended as text.
     */
    public static List<CommonAddress> findCommonAddresses(String client_id, int limit) {
        List<CommonAddress> commonAddresses = SugarRecord.findWithQuery(CommonAddress.class, "select * from common_address where client_id= ? order by CAST(address_id AS INTEGER) DESC limit " + limit, client_id);
        return commonAddresses;
    }

    public static List<BaseCategory> findBaseCategories() {
        // Sorted by order_num descending, then category_num ascending, both compared as integers.
        List<BaseCategory> categoryList = SugarRecord.findWithQuery(BaseCategory.class, "select * from base_category order by CAST(order_num AS INTEGER) DESC, CAST(category_num AS INTEGER) ASC");
        return categoryList;
    }

    public static List<PackageItem> findPackages(String account_id) {
        List<PackageItem> mPackageItems = SugarRecord.find(PackageItem.class, "account_id = ? ", account_id);
        return mPackageItems;
    }

    /**
     * Always returns a list: a failing query is printed and leaves it empty.
     */
    public static List<MOrderLocalBean> findOrderLocals(String account_id) {
        List<MOrderLocalBean> localBeans = new ArrayList<>();
        try {
            localBeans.addAll(SugarRecord.find(MOrderLocalBean.class, "account_id = ? ", account_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localBeans;
    }

    /**
     * Returns the mark uuid of the first local order draft with this uuid, or null when none
     * exists.
     */
    public static String findMarkUuid(String uuid) {
        List<MOrderLocalBean> mOrderLocalBeanList = SugarRecord.find(MOrderLocalBean.class, "uuid = ? ", uuid);
        if (!ListUtils.isNullOrEmpty(mOrderLocalBeanList)) {
            return mOrderLocalBeanList.get(0).getMarkUuid();
        }

        return null;
    }

    public static List<PackageItem> findPackagesByCombo(String account_id, String combo_id) {
        List<PackageItem> mPackageItems = SugarRecord.find(PackageItem.class, "account_id = ? and combo_id = ?", account_id, combo_id);
        return mPackageItems;
    }

    /**
     * Builds the unit choices for one goods and price: base unit with rate "1", middle unit with
     * base2middle_unit_rate, then container unit with conversion_number, each with its own whole
     * price and skipped when its unit name is empty. Returns null when either the goods row or the
     * price row is missing.
     */
    public static List<MultiUnitsBean> getMultiUnits(String goodsId, String priceId) {
        List<MultiUnitsBean> list = null;

        List<BaseGoods> goodsList = SugarRecord.findWithQuery(BaseGoods.class,
                "select * from base_goods where " + "goods_id" + "=?", goodsId);
        List<BaseGoodsPrice> goodsPrices = SugarRecord.findWithQuery(BaseGoodsPrice.class,
                "select * from base_goods_price where " + "goods_id" + "=? and " + "price_id" + "=?", goodsId,
                priceId);

        if (goodsList != null && goodsList.size() > 0 && goodsPrices != null && goodsPrices.size() > 0) {
            list = new ArrayList<>();
            BaseGoods mGoods = goodsList.get(0);
            BaseGoodsPrice mGoodsPrice = goodsPrices.get(0);
            if (!StringUtils.isEmpty(mGoods.getBase_units())) {
                list.add(createMultiUnit(mGoods.getBase_units(), "base_units", "1", mGoodsPrice.getWhole_price()));
            }
            if (!StringUtils.isEmpty(mGoods.getMiddle_units())) {
                list.add(createMultiUnit(mGoods.getMiddle_units(), "middle_units", mGoods.getBase2middle_unit_rate(),
                        mGoodsPrice.getMiddle_unit_whole_price()));
            }
            if (!StringUtils.isEmpty(mGoods.getContainer_units())) {
                list.add(createMultiUnit(mGoods.getContainer_units(), "container_units", mGoods.getConversion_number(),
                        mGoodsPrice.getBig_unit_whole_price()));
            }
        }

        return list;
    }

    /**
     * Copies the four values into a new bean; typeOfRate becomes units_type and conversion_number
     * becomes rate_number.
     */
    private static MultiUnitsBean createMultiUnit(String units, String typeOfRate, String conversion_number,
                                                  String unitWholePrice) {
        MultiUnitsBean mUnitsBean = new MultiUnitsBean();
        mUnitsBean.setUnits_type(typeOfRate);
        mUnitsBean.setRate_number(conversion_number);
        mUnitsBean.setUnits_name(units);
        mUnitsBean.setWhole_price(unitWholePrice);
        return mUnitsBean;
    }

    /**
     * A null or empty list only shows a toast; with showConfirm the delete runs from the dialog's
     * positive button, otherwise it is sent at once.
     */
    public static void deleteCartGoods(final Context context, final List<CartDeleteReq> list, boolean showConfirm) {
        if (list == null || list.size() == 0) {
            IntentUtils.showToastMessage(context.getResources().getString(R.string.string_delete_choose_empty));
            return;
        }
        if (showConfirm) {
            DialogUtils.createConfirmDialog(context, new DHBDialog.ButtonClickListener() {
                @Override
                public void onPositiveClick(DHBDialog dialog, View mView, Object extraData) {
                    requestDeleteCartGoods(context, list);
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(DHBDialog dialog, View mView, Object extraData) {
                    dialog.dismiss();
                }
            }, "确定删除商品？").show();
        } else {
            requestDeleteCartGoods(context, list);
        }
    }

    /**
     * Sends the del action with the chosen lines and the cached csrf token and version; on success
     * handleCartResponse updates state and posts a DELETE refresh carrying the same list, and the
     * flag is set.
     */
    private static void requestDeleteCartGoods(final Context context, final List<CartDeleteReq> list) {
        LoadingDialog.show(context, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));

        // Cart calls share one envelope: c and a name the module and action, and val holds the
        // payload with the session key.
        String url = C.BaseUrl;
        Map<String, Object> content_value = new HashMap<>();
        content_value.put("skey", AppUtils.skey);
        content_value.put("list", list);
        content_value.put("csrf_token", getCartToken());
        content_value.put("csrf_version", getCartVersion());

        Map<String, Object> content = new HashMap<>();
        content.put("c", "cart");
        content.put("a", "del");
        content.put("val", content_value);

        ZenviDexNet.doPostWithHandleError(context, new RequestCallback() {
            @Override
            public void networkFailure(int errorCode, Object error) {
                IntentUtils.showToastMessage("删除失败");
            }

            @Override
            public void networkSuccess(int dataFrom, Object response) {
                handleCartResponse(CartRefreshEvent.RefreshType.DELETE, list, response);
                setFlag(true);
            }

            @Override
            public void permissionDenied(JSONObject jsonObject, int code, String title, String content) {
                PermissionHelper2.showPermissionDeniedTip(this, jsonObject, code, title, content);
            }
        }, url, 700, content);
    }

    /**
     * Always asks for confirmation first; the clear request sends only the session key, without
     * csrf token or version.
     */
    public static void confirmClearCart(final Context context, final List<CartDeleteReq> list) {
        if (list == null || list.size() == 0) {
            IntentUtils.showToastMessage(context.getResources().getString(R.string.string_delete_choose_empty));
            return;
        }
        DialogUtils.createConfirmDialog(context, new DHBDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick(DHBDialog dialog, View mView, Object extraData) {
                LoadingDialog.show(context, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));

                String url = C.BaseUrl;
                Map<String, Object> content_value = new HashMap<>();
                content_value.put("skey", AppUtils.skey);

                Map<String, Object> content = new HashMap<>();
                content.put("c", "cart");
                content.put("a", "clear");
                content.put("val", content_value);

                ZenviDexNet.doPostWithHandleError(context, new RequestCallback() {
                    @Override
                    public void networkFailure(int errorCode, Object error) {
                        IntentUtils.showToastMessage("删除失败");
                    }

                    @Override
                    public void networkSuccess(int dataFrom, Object response) {
                        // The cached line map is emptied before the reply is handled, so views
                        // refreshed by DELETE_ALL see an empty cart even when the reply carries an
                        // error.
                        if (cartData != null && cartData.list != null) {
                            cartData.list.clear();
                        }
                        handleCartResponse(CartRefreshEvent.RefreshType.DELETE_ALL, null, response);
                        setFlag(true);
                    }

                    @Override
                    public void permissionDenied(JSONObject jsonObject, int code, String title, String content) {
                        PermissionHelper2.showPermissionDeniedTip(this, jsonObject, code, title, content);
                    }
                }, url, 700, content);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View mView, Object extraData) {
                dialog.dismiss();
            }
        }, "确定删除商品？").show();
    }

    /**
     * Shared success path for delete, clear, clear-invalid and choose. applyCartResult gets no
     * requests, so only count, cart info and csrf values change; a server-side error shows its
     * message and suppresses the refresh event, and a reply that does not parse is ignored.
     */
    private static void handleCartResponse(CartRefreshEvent.RefreshType refreshType, Object extraData, Object response) {
        CartBaseInfoResult baseInfoResult = JsonUtils.fromJson(response.toString(),
                CartBaseInfoResult.class);
        if (baseInfoResult != null && baseInfoResult.data != null) {
            applyCartResult(baseInfoResult, null, false, true);
            if (baseInfoResult.data.getHas_error()) {
                IntentUtils.showToastMessage(baseInfoResult.data.getError_message());
            } else {
                EventBusUtils.post(new CartRefreshEvent(refreshType, extraData, baseInfoResult.data.getChangeTemplateList()));
            }
        }
    }

    /**
     * Asks the server to drop invalid lines; the reply goes through handleCartResponse as
     * DELETE_INVALID with no extra data.
     */
    public static void clearInvalidCartGoods(final Context context) {
        LoadingDialog.show(context, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, Object> content_value = new HashMap<>();
        content_value.put("skey", AppUtils.skey);
        content_value.put("csrf_token", getCartToken());
        content_value.put("csrf_version", getCartVersion());

        Map<String, Object> content = new HashMap<>();
        content.put("c", "cart");
        content.put("a", "clearInvalidGoods");
        content.put("val", content_value);

        ZenviDexNet.doPostWithHandleError(context, new RequestCallback() {
            @Override
            public void networkFailure(int errorCode, Object error) {
                IntentUtils.showToastMessage("清空失效商品失败");
            }

            @Override
            public void networkSuccess(int dataFrom, Object response) {
                handleCartResponse(CartRefreshEvent.RefreshType.DELETE_INVALID, null, response);
                setFlag(true);
            }

            @Override
            public void permissionDenied(JSONObject jsonObject, int code, String title, String content) {
                PermissionHelper2.showPermissionDeniedTip(this, jsonObject, code, title, content);
            }
        }, url, 700, content);
    }

    /**
     * An empty selection returns without any request; unlike the delete calls, success here does
     * not set the flag.
     */
    public static void chooseCartItems(final Context context, final List<CarChooseReq> items) {
        if (ListUtils.isNullOrEmpty(items)) {
            return;
        }
        String url = C.BaseUrl;
        Map<String, Object> content_value = new HashMap<>();
        content_value.put("skey", AppUtils.skey);
        content_value.put("list", items);
        content_value.put("csrf_token", getCartToken());
        content_value.put("csrf_version", getCartVersion());

        Map<String, Object> content = new HashMap<>();
        content.put("c", "cart");
        content.put("a", "choose");
        content.put("val", content_value);

        ZenviDexNet.doPostWithHandleError(context, new RequestCallback() {
            @Override
            public void networkFailure(int errorCode, Object error) {
                IntentUtils.showToastMessage("选择失败");
            }

            @Override
            public void networkSuccess(int dataFrom, Object response) {
                handleCartResponse(CartRefreshEvent.RefreshType.SELECTED, items, response);
            }

            @Override
            public void permissionDenied(JSONObject jsonObject, int code, String title, String content) {
                PermissionHelper2.showPermissionDeniedTip(this, jsonObject, code, title, content);
            }
        }, url, 700, content);
    }

    /**
     * Stores the data before posting so EventCartInfo subscribers calling getCartResult already
     * see the new value.
     */
    private static void postCartInfo(NewCartResult.DataBean data) {
        cartResult = data;
        EventBusUtils.post(new EventCartInfo());
    }

    /**
     * Posts only while cartId is set; errors and error_message may both be null.
     */
    private static void postCartErrorEvent(List<CartBaseInfoResult.CartErrorResponse> errors, String error_message) {
        if (cartId != null) {
            EventAddCartNew eventAddCartNew = new EventAddCartNew(cartId);
            eventAddCartNew.error = errors;
            eventAddCartNew.error_message = error_message;
            EventBusUtils.post(eventAddCartNew);
        }
    }

    public static NewCartResult.DataBean getCartResult() {
        return cartResult;
    }

    public static CartShowResult.CartShowData getCartData() {
        return cartData;
    }
    /**
     * Fetches the full cart line list. On a non-null reply cartData is first reset to an empty
     * object and replaced only if parsing succeeds, so a malformed reply leaves an empty cart
     * rather than the old one. The callback runs after any reply handled without exception, even a
     * null one, but not on network failure.
     */
    public static void loadCartGoods(final Context context, GoodsShowCallback callback) {
        if (context == null) {
            return;
        }

        String url = C.BaseUrl;
        Map<String, Object> content_value = new HashMap<>();
        content_value.put("skey", AppUtils.skey);

        Map<String, Object> content = new HashMap<>();
        content.put("c", "cart");
        content.put("a", "goodsShowList");
        content.put("val", content_value);

        ZenviDexNet.doPostWithHandleError(context, new RequestCallback() {
            @Override
            public void networkFailure(int errorCode, Object error) {
                IntentUtils.showToastMessage("获取购物车基本信息错误");
            }

            @Override
            public void networkSuccess(int dataFrom, Object response) {
                try {
                    if (response != null) {
                        cartData = new CartShowResult.CartShowData();
                        CartShowResult cartShowResult = JsonUtils.fromJson(response.toString(), CartShowResult.class);
                        if (cartShowResult != null && cartShowResult.data != null) {
                            cartData = cartShowResult.data;
                            if (cartShowResult.data.csrf_version != null) {
                                setCartVersion(cartShowResult.data.csrf_version);
                            }
                            if (cartShowResult.data.csrf_token != null) {
                                setCartToken(cartShowResult.data.csrf_token);
                            }
                            postCartErrorEvent(null, null);
                        }
                    }
                    // Reached for both parsed and unparsed replies; a thrown exception above skips
                    // it.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void permissionDenied(JSONObject jsonObject, int code, String title, String content) {
                PermissionHelper2.showPermissionDeniedTip(this, jsonObject, code, title, content);
            }
        }, url, 620, content);
    }

    /**
     * Reloads count, cart info and csrf values only; the line map is untouched because
     * applyCartResult gets no requests. The callback runs on every successful reply, even one that
     * fails to parse.
     */
    public static void refreshCartInfo(final Context context, final CartInfoCallback cartInfoCallback) {
        if (context == null) {
            return;
        }
        LoadingDialog.show(context, "");
        String url = C.BaseUrl;
        Map<String, Object> content_value = new HashMap<>();
        content_value.put("skey", AppUtils.skey);

        Map<String, Object> content = new HashMap<>();
        content.put("c", "cart");
        content.put("a", "getCartBaseInfo");
        content.put("val", content_value);

        ZenviDexNet.doPostWithHandleError(context, new RequestCallback() {
            @Override
            public void networkFailure(int errorCode, Object error) {
                IntentUtils.showToastMessage("获取购物车基本信息错误");
            }

            @Override
            public void networkSuccess(int dataFrom, Object response) {
                CartBaseInfoResult baseInfoResult = JsonUtils.fromJson(response.toString(),
                        CartBaseInfoResult.class);

                applyCartResult(baseInfoResult, null, false, true);
                if (cartInfoCallback != null) {
                    cartInfoCallback.onSuccess();
                }
            }

            @Override
            public void permissionDenied(JSONObject jsonObject, int code, String title, String content) {
                PermissionHelper2.showPermissionDeniedTip(this, jsonObject, code, title, content);
            }
        }, url, 620, content);
    }

    /**
     * Memory first, preferences second: an empty memory value triggers a read of CART_TOKEN, and
     * that result is then cached.
     */
    public static String getCartToken() {
        if (StringUtils.isEmpty(cartToken)) {
            cartToken = PrefsStore.getString(AppUtils.appContext, "CART_TOKEN");
        }
        return cartToken;
    }

    /**
     * Writes memory and preferences together so a later clearCache can be followed by getCartToken
     * reloading the same value.
     */
    private static void setCartToken(String cartToken) {
        CartManager.cartToken = cartToken;
        PrefsStore.putString(AppUtils.appContext, "CART_TOKEN", CartManager.cartToken);
    }

    public static String getCartVersion() {
        if (StringUtils.isEmpty(cartVersion)) {
            cartVersion = PrefsStore.getString(AppUtils.appContext, "CART_VERSION");
        }
        return cartVersion;
    }

    private static void setCartVersion(String cartVersion) {
        CartManager.cartVersion = cartVersion;
        PrefsStore.putString(AppUtils.appContext, "CART_VERSION", CartManager.cartVersion);
    }

    /**
     * Flips the flag and returns the value it held before the call, e.g. true becomes false and
     * true is returned.
     */
    public static boolean toggleFlag() {
        setFlag(!flag);
        return !flag;
    }

    private static void setFlag(boolean flag) {
        CartManager.flag = flag;
    }

    /**
     * Turns every cached line back into a request: the outer map key is the goods id and each bean
     * supplies price, quantity, units and promotion. Returns an empty list when nothing is cached;
     * an exception is printed and the requests built so far are returned.
     */
    public static List<CartRequest> buildCartRequests() {
        List<CartRequest> cartRequests = new ArrayList<>();
        try {
            CartShowResult.CartShowData cartShowData = CartManager.getCartData();
            if (cartShowData != null && cartShowData.list != null && cartShowData.list.size() > 0) {
                for (Map.Entry<String, Map<String, CartShowResult.CartShowBean>> listEntry : cartShowData.list.entrySet()) {
                    String key = listEntry.getKey();
                    for (Map.Entry<String, CartShowResult.CartShowBean> entry : listEntry.getValue().entrySet()) {
                        String cartkey = entry.getKey();
                        CartShowResult.CartShowBean bean = entry.getValue();
                        cartRequests.add(CartRequest.getRequestInstance(key, bean.price_id, bean.quantity, bean.units,bean.promotion_id,bean.promotion_type));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cartRequests;
    }

    /**
     * Rebuilds the cart key from the server line and looks it up under that line's goods id.
     */
    public static CartShowResult.CartShowBean findCartItem(NewCartResult.DataBean.ListBean item) {
        String cartKey = buildCartKey(item.getPrice_id(), item.getPromotion_id(), item.getPromotion_type());
        return findCartBean(item.getGoods_id(), cartKey);
    }

    /**
     * Returns null when no cart is cached, the goods has no lines, or no line carries this key.
     */
    public static CartShowResult.CartShowBean findCartBean(String goodsId, String cartKey) {
        if (cartData == null || cartData.list == null) {
            return null;
        }
        Map<String, CartShowResult.CartShowBean> priceMap = getCartGoodsMap(goodsId);
        if (priceMap == null) {
            return null;
        }
        return priceMap.get(cartKey);
    }

    public static Map<String, CartShowResult.CartShowBean> getCartGoodsMap(String goodsId) {
        if (cartData != null && cartData.list != null) {
            return cartData.list.get(goodsId);
        }
        return null;
    }

    /**
     * Replaces the cached lines with the server list: posts the new info, empties the map in
     * place, deep-copies the list through a fastjson round trip, reverses it and adds each valid
     * line with combine on. When errors are given, a line whose key matches one of them gets that
     * error's message.
     */
    public static void replaceCartData(NewCartResult.DataBean mDataBean, List<CartBaseInfoResult.CartErrorResponse> errors) {
        postCartInfo(mDataBean);
        List<NewCartResult.DataBean.ListBean> dataList = mDataBean.getList();
        if (cartData == null) {
            cartData = new CartShowResult.CartShowData();
        }
        if (cartData.list == null) {
            cartData.list = new LinkedHashMap<>();
        } else {
            cartData.list.clear();
        }
        try {
            // If the copy throws, the original list is used in server order, because the reversal
            // sits in the same try block.
            dataList = JSON.parseArray(JSON.toJSONString(dataList),
                    NewCartResult.DataBean.ListBean.class);
            //逆转数组
            Collections.reverse(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A map created here is a LinkedHashMap, so goods are then iterated in the reversed server
        // order; lines failing isValidCartItem are skipped.
        for (NewCartResult.DataBean.ListBean item : dataList) {
            if (isValidCartItem(item)) {
                if (!ListUtils.isNullOrEmpty(errors)) {
                    String _key = buildCartKey(item.getPrice_id(), item.getPromotion_id(), item.getPromotion_type());
                    String errorMsg = findErrorMessage(_key, errors);
                    updateCartItem(item.getGoods_id(), item.getPrice_id(), item.getPromotion_id(),item.getPromotion_type(),
                            item.getQuantity(), item.getUnits(), item.is_selected(), errorMsg, true);
                } else {
                    updateCartItem(item.getGoods_id(), item.getPrice_id(), item.getPromotion_id(), item.getPromotion_type(),
                            item.getQuantity(), item.getUnits(), item.is_selected(), null, true);
                }
            }
        }
    }

    /**
     * Deletes every category row whose parent_id is NULL.
     */
    public static void deleteRootCategories() {
        SugarRecord.deleteInTx(SugarRecord.findWithQuery(BaseCategory.class,
                "select * from base_category where " + "parent_id" + " is NULL"));
    }

    /**
     * A line counts only if its goods id is non-empty and not "0", template_id is goods,
     * multi_spec or invalid_goods, and both promotion id and price id are non-empty.
     */
    public static boolean isValidCartItem(NewCartResult.DataBean.ListBean beans) {
        return !"0".equals(beans.getGoods_id()) && ("goods".equals(beans.getTemplate_id()) || "multi_spec".equals(beans.getTemplate_id()) ||
                "invalid_goods".equals(beans.getTemplate_id())) && !StringUtils.isEmpty(beans.getGoods_id()) &&
                !StringUtils.isEmpty(beans.getPromotion_id()) && !StringUtils.isEmpty(beans.getPrice_id());
    }


    /**
     * Writes the count into the shared app config when it is loaded; otherwise the value is
     * dropped.
     */
    public static void updateCartCount(String cart_count) {
        APPConfigResult.APPConfigData configData = DhbApplication.appConfigData;
        if (configData != null) {
            configData.setCart_count(cart_count);
        }
    }

    /**
     * Creates or updates one cached line. Other promotions on the same price are pruned first,
     * csrf values are copied in if missing, and an existing line keeps its own selection state
     * whatever is_selected says. combine decides whether an existing line takes the quantity
     * argument.
     */
    public static void updateCartItem(String goodsId, String priceId, String promotionId,String promotionType, String quantity, String mUnits, boolean is_selected,
                                      String errorMsg, boolean combine) {
        //移除同一价格下其他活动的记录（套餐除外）
        pruneCartEntries(goodsId, priceId, promotionId, promotionType);
        String key = buildCartKey(priceId, promotionId, promotionType);
        if (cartData == null) {
            cartData = new CartShowResult.CartShowData();
        }
        // Filled from the cached token and version when either is null, so the snapshot always
        // carries both afterwards.
        if (cartData.csrf_version == null || cartData.csrf_token == null) {
            cartData.csrf_token = getCartToken();
            cartData.csrf_version = getCartVersion();
        }
        if (cartData.list == null) {
            cartData.list = new LinkedHashMap<>();
        }
        if (cartData.list.get(goodsId) == null) {
            cartData.list.put(goodsId, new HashMap<String, CartShowResult.CartShowBean>());
        }

        // Selection belongs to the existing line, so a later add or refresh of that key does not
        // tick or untick it.
        if (cartData.list.get(goodsId).get(key) != null) {
            is_selected = cartData.list.get(goodsId).get(key).is_selected;
        }
        CartShowResult.CartShowBean cartShowBean = findCartBean(goodsId, key);
        if (cartShowBean == null) {
            cartShowBean = new CartShowResult.CartShowBean(key, priceId, promotionId, promotionType, quantity, mUnits, is_selected);
            cartData.list.get(goodsId).put(key, cartShowBean);
        } else {
            if (combine) {
                cartShowBean.quantity = quantity;
            } else {
                cartShowBean.quantity = cartShowBean.quantity;
            }
            cartShowBean.units = mUnits;
            cartShowBean.promotion_id = promotionId;
            cartShowBean.promotion_type = promotionType;
            cartShowBean.is_selected = is_selected;
        }
        // A non-empty errorMsg flags the line; "-1" sets the flag but keeps the earlier message,
        // and an empty or null message clears both.
        if (!StringUtils.isEmpty(errorMsg)) {
            cartShowBean.hasError = true;
            if (!"-1".equals(errorMsg)) {
                cartShowBean.errorMsg = errorMsg;
            }
        } else {
            cartShowBean.hasError = false;
            cartShowBean.errorMsg = null;
        }
    }

    /**
     * Keeps one promotion per price within a goods: any other key with the same price id but a
     * different promotion id or type is removed unless its type is package. E.g. writing 11|0|
     * removes 11|5|discount but keeps 11|7|package.
     */
    private static void pruneCartEntries(String goodsId, String priceId, String promotionId, String promotionType) {
        try {
            if(cartData==null||cartData.list==null)return;
            Map<String, CartShowResult.CartShowBean> priceCarts = cartData.list.get(goodsId);
            if (priceCarts != null) {//表示goodsId之下有以priceId记录
                //key 的结构为 priceId|promotionId|promotionType
                for (String key : priceCarts.keySet()) {
                    // String.split drops trailing empty strings, so a key like 11|0| yields two
                    // parts; the defaults "0" and "" then supply the id and type.
                    String[] strings = key.split("\\|");
                    String itemPriceId = strings[0];
                    String itemPromotionId ="0";
                    String itemPromotionType ="";
                    if(strings.length==3){
                        itemPromotionId= strings[1];
                        itemPromotionType= strings[2];
                    }
                    if (priceId.equals(itemPriceId)) {
                        boolean isSamePromotionId = itemPromotionId.equals(promotionId)&&itemPromotionType.equals(promotionType);
                        if( !isSamePromotionId&&!itemPromotionType.equals("package")){//不是同个promotionId，而且不是套餐
                            cartData.list.get(goodsId).remove(key);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first line under the goods with this price id, ignoring promotion; when several
     * promotions share the price, the map's iteration order decides which is returned.
     */
    public static CartShowResult.CartShowBean findCartBeanByPrice(String goodsId, String priceId) {
        if (cartData == null || cartData.list == null) {
            return null;
        }
        Map<String, CartShowResult.CartShowBean> priceMap = cartData.list.get(goodsId);
        if (priceMap == null) {
            return null;
        }
        for (String key : priceMap.keySet()) {
            CartShowResult.CartShowBean bean = priceMap.get(key);
            if (bean != null && bean.price_id != null && bean.price_id.equals(priceId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Sums quantities as doubles and returns the double's text, e.g. lines of "2" and "3.5" give
     * "5.5" and two lines of "1" give "2.0"; a goods with no lines gives "0".
     */
    public static String getTotalQuantity(String goodsId) {
        Map<String, CartShowResult.CartShowBean> priceMap = CartManager.getCartGoodsMap(goodsId);
        if (priceMap == null) {
            return "0";
        }
        double num = 0;
        for (String _key : priceMap.keySet()) {
            CartShowResult.CartShowBean bean = priceMap.get(_key);
            if (bean != null) {
                num += NumberUtils.toDouble(bean.quantity);
            }
        }
        return String.valueOf(num);
    }




    /**
     * Template-change add: the local cart is written only when the debounced request is sent,
     * behind a loading dialog, and errors come from the errors list.
     */
    public void addCart(Context context, List<CartRequest> reqs) {
        submitCart(context, reqs, true);
    }

    /**
     * Shows a loading dialog, then adds without the template change, so the local cart is written
     * immediately.
     */
    public void addCartWithProgress(Context context, List<CartRequest> reqs) {
        LoadingDialog.show(context, "");
        submitCart(context, reqs, false);
    }

    /**
     * Same as addCartWithProgress without the dialog.
     */
    public void addCartQuiet(Context context, List<CartRequest> reqs) {
        submitCart(context, reqs, false);
    }

    /**
     * Returns the message of the first error whose rebuilt key equals key, or null; errors must
     * not be null.
     */
    private static String findErrorMessage(String key, List<CartBaseInfoResult.CartErrorResponse> errors) {
        for (CartBaseInfoResult.CartErrorResponse response : errors) {
            String priceKey = buildCartKey(response.price_id, response.promotion_id, response.promotion_type);
            if (key.equals(priceKey)) {
                return response.message;
            }
        }
        return null;
    }

    /**
     * Called by refreshCartInfo after a successful reply has been applied.
     */
    public static interface CartInfoCallback {
        void onSuccess();
    }

    /**
     * Flies an icon from the centre of button to a point taken from ImageStartPos and target.
     * Window coordinates are made relative to mContainer by subtracting its window position, and
     * the end point lies a third of target's width to the right of ImageStartPos.
     */
    public static void animateFromPoint(final int[] ImageStartPos,
                                        View button,
                                        View target,
                                        final ViewGroup mContainer,
                                        Context context,
                                        final FinishListener listener) {
        final int[] containerLocation = new int[2];
        mContainer.getLocationInWindow(containerLocation);

        int[] startLoc = new int[2];
        button.getLocationInWindow(startLoc);

        final ImageView image = new ImageView(context);
        image.setImageDrawable(context.getResources().getDrawable(
                R.drawable.addto_icon));
        // The 50 by 50 pixel icon is added at the container's origin; runFlyAnimation moves it
        // with translations, which is why every point is container-relative.
        mContainer.addView(image, new ViewGroup.LayoutParams(50, 50));

        // Integer division halves the width before it is added, e.g. a 101 pixel wide button adds
        // 50.
        float startX = startLoc[0] - containerLocation[0] + button.getWidth() / 2;
        float startY = startLoc[1] - containerLocation[1] + button.getHeight() / 2;
        final float toX = ImageStartPos[0] - containerLocation[0] + target.getWidth() / 3;
        final float toY = ImageStartPos[1] - containerLocation[1];
        Path mPath = new Path();
        mPath.moveTo(startX, startY);
        // The control point lies halfway across at the start height, so the icon leaves
        // horizontally and bends toward the target, e.g. from (100,400) to (300,50) the control
        // point is (200,400).
        mPath.quadTo((startX + toX) / 2, startY, toX, toY);
        runFlyAnimation(image, mContainer, new PathMeasure(mPath, false), listener);
    }

    /**
     * Same flight as animateFromPoint, but from startView's centre to a point a third of the way
     * across rightBottom's top edge, with a 60 pixel icon.
     */
    public static void animateAddToCart(final View startView,
                                        View rightBottom,
                                        final ViewGroup mContainer,
                                        Context context,
                                        final FinishListener listener) {
        final int[] containerLocation = new int[2];
        mContainer.getLocationInWindow(containerLocation);

        int[] startLoc = new int[2];
        startView.getLocationInWindow(startLoc);

        final int[] rightBottomLoc = new int[2];
        rightBottom.getLocationInWindow(rightBottomLoc);

        final ImageView image = new ImageView(context);
        image.setImageDrawable(context.getResources().getDrawable(
                R.drawable.addto_icon));
        mContainer.addView(image, new ViewGroup.LayoutParams(60, 60));

        final float startX = startLoc[0] - containerLocation[0] + startView.getWidth() / 2;
        float startY = startLoc[1] - containerLocation[1] + startView.getHeight() / 2;
        float toX = rightBottomLoc[0] - containerLocation[0] + rightBottom.getWidth() / 3;
        float toY = rightBottomLoc[1] - containerLocation[1];
        Path mPath = new Path();
        mPath.moveTo(startX, startY);
        mPath.quadTo((startX + toX) / 2, startY, toX, toY);
        PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        runFlyAnimation(image, mContainer, mPathMeasure, listener);
    }

    /**
     * Adapter for Runnable callers; onEnd must be non-null because the method reference evaluates
     * it here.
     */
    public static void animateAddToCart(View startView, View rightBottom, ViewGroup mContainer, Context context, Runnable onEnd) {
        animateAddToCart(startView, rightBottom, mContainer, context, (FinishListener) onEnd::run);
    }

    /**
     * Animates a distance along the path from 0 to its full length over 500 ms at constant speed;
     * each frame asks PathMeasure for the point at that distance and moves the icon there.
     */
    @SuppressLint("NewApi")
    private static void runFlyAnimation(final ImageView image,
                                        final ViewGroup mContainer,
                                        final PathMeasure _mPathMeasure,
                                        final FinishListener listener) {
        final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, _mPathMeasure.getLength());
        mAnimator.setDuration(500);
        mAnimator.setInterpolator(new LinearInterpolator());
        final float[] currentPosition = new float[2];
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                _mPathMeasure.getPosTan(value, currentPosition, null);
                image.setTranslationX(currentPosition[0]);
                image.setTranslationY(currentPosition[1]);
            }
        });
        mAnimator.start();
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // On end the listener fires first, then the icon is removed from the container.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onFinished();
                }
                mContainer.removeView(image);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Reads the integer VERSION entry from the application's manifest meta-data; Bundle.getInt
     * gives 0 when the key is absent, and 0 is also returned when the package cannot be found.
     */
    public static int getAppVersionCode(Context context) {
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager pm = applicationContext.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            int versioncode = info.metaData.getInt("VERSION");
            return versioncode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Called by loadCartGoods once a reply has been processed.
     */
    public interface GoodsShowCallback {
        void onSuccess();
    }

    /**
     * Called by runFlyAnimation when the flight ends, before the icon is removed.
     */
    public static interface FinishListener {
        void onFinished();
    }

    //拼接 price跟promotionId 用"|"分割
    public static String buildCartKey(String priceId, String promotionId, String promotionType) {
        // With no cached cart a background loadCartGoods is started using the app context and no
        // callback; the key is still built and returned at once.
        if(cartData==null){
            loadCartGoods(AppUtils.appContext, null);
        }
        // A null promotion id becomes "0" and a null type becomes "", e.g. (11, null, null) gives
        // "11|0|" and (11, 5, package) gives "11|5|package".
        String key = priceId;
        key += "|";
        key += promotionId == null ? "0" : promotionId;
        key += "|";
        key += promotionType == null ? "" : promotionType;
        return key;
    }

    /**
     * Uses the goods' default promotion when present; otherwise the key carries promotion "0" and
     * an empty type.
     */
    public static String buildPriceKey(String price_id, GoodsItem.GoodsPromotion promotion) {
        String promotionId = null;
        String promotionType = null;
        if (promotion != null && promotion.getDefault_promotion() != null) {
            GoodsItem.DefaultPromotion dp = promotion.getDefault_promotion();
            promotionId = dp.getPromotion_id();
            promotionType = dp.getPromotion_type();
        }
        return buildCartKey(price_id, promotionId, promotionType);
    }

    /**
     * Records the line's cached quantity before any local change, so a failed send can restore it.
     * In non-template mode the local cart is written immediately; then the request joins the
     * pending debounced stream or opens a new one.
     */
    private void submitCart(Context context, List<CartRequest> reqs, boolean ischangeTemplate) {
        CartBean cart = new CartBean(context, reqs, ischangeTemplate);
        cart.setOldQuantity(getCartQuantity(reqs));
        if (!ischangeTemplate) {
            applyCartItems(reqs);
        }
        // A multi-item submission, and the first single-item one after it, always starts its own
        // stream, so a pending item of another stream is still posted.
        if (reqs != null && reqs.size() == 1) {
            CartRequest req = reqs.get(0);
            if (lastRequest != null) {
                // Consecutive single-line submissions share a stream only when their price ids
                // match; a different price opens a new stream.
                boolean isSameGoods = lastRequest.price_id.equals(req.price_id);
                if (!isSameGoods) {
                    debounceSubscription = null;
                }
            } else {
                debounceSubscription = null;
            }
            lastRequest = req;
        } else {
            debounceSubscription = null;
            lastRequest = null;
        }
        if (debounceSubscription == null) {
            // No subscribeOn is set, so the create lambda runs during subscribe: the first
            // CartBean is emitted and emitter is stored before submitCart returns, ready for later
            // submissions to reuse.
            debounceSubscription = Observable.<CartBean>create(observableEmitter -> {
                        observableEmitter.onNext(cart);
                        emitter = observableEmitter;
                    })
                    .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            (CartBean cartBean) -> {
                                // debounce keeps only the last CartBean of a burst and releases it
                                // 350 ms after it arrived, e.g. taps at 0, 200 and 400 ms on one
                                // price send a single request at about 750 ms with the third tap's
                                // lines; observeOn moves that send to the main thread.
                                postAddCart(cartBean.context, cartBean.reqs, cartBean.ischangeTemplate, cartBean.getOldQuantity());
                            }
                    );
        } else {
            // Same stream: the new CartBean replaces the pending one and restarts the debounce
            // window.
            emitter.onNext(cart);
        }
    }


    /**
     * Subscription of the current debounce stream; setting it to null only makes the next
     * submission open a new stream, it does not dispose the old one.
     */
    private io.reactivex.disposables.Disposable debounceSubscription;
    private io.reactivex.disposables.Disposable pendingSubscription;
    /**
     * Emitter of the current stream, assigned inside its create lambda.
     */
    private ObservableEmitter<CartBean> emitter;

    /**
     * Only single-line submissions get a previous quantity; otherwise, or when the line is not
     * cached, "" is returned and a network failure restores nothing.
     */
    private static String getCartQuantity(List<CartRequest> reqs) {
        if (reqs != null && reqs.size() == 1) {
            CartRequest req = reqs.get(0);
            String key = buildCartKey(req.price_id, req.promotion_id,req.promotion_type);
            CartShowResult.CartShowBean bean = findCartBean(req.goods_id, key);
            if (bean != null) {
                return bean.quantity;
            }
        }
        return "";
    }

    //添加购物车
    private static void postAddCart(final Context context, final List<CartRequest> reqs, final boolean isChangeTemplate, final String oldQuantity) {
        // Visitors are stopped before any request: the loading dialog is closed and the visitor
        // prompt shown.
        if (ConfigHelper.isVisitor()) {
            LoadingDialog.dismiss();
            ConfigHelper.showVisitor(context);
            return;
        }

        if (context == null || reqs == null || reqs.size() == 0) {
            return;
        }
        // In template mode the local lines are written only now, after the debounce, together with
        // the loading dialog.
        if (isChangeTemplate) {
            applyCartItems(reqs);
        }
        if (isChangeTemplate) {
            LoadingDialog.show(context, "");
        }

        String url = C.BaseUrl;
        Map<String, Object> content_value = new HashMap<>();
        content_value.put("skey", AppUtils.skey);
        content_value.put("list", reqs);
        content_value.put("csrf_token", getCartToken());
        content_value.put("csrf_version", getCartVersion());
        content_value.put("isChangeTemplate", isChangeTemplate);

        Map<String, Object> content = new HashMap<>();
        content.put("c", "cart");
        content.put("a", "add");
        content.put("val", content_value);

        ZenviDexNet.doPostWithHandleError(context, new RequestCallback() {
            @Override
            public void networkSuccess(int dataFrom, Object response) {
                CartBaseInfoResult baseInfoResult = JsonUtils.fromJson(response.toString(), CartBaseInfoResult.class);
                // A max-number reply shows its dialog and skips normal result handling and the
                // flag.
                if (handleMaxNumberError(context, baseInfoResult, response)) return;
                CartRefreshEvent.RefreshType type = CartRefreshEvent.RefreshType.ADD;
                // Template-change adds pass true for both showError and combine, so errors come
                // from the errors list and quantities are replaced; other adds use add_errors and
                // do not take the reply's quantity for existing lines.
                handleAddResult(type, reqs, baseInfoResult, isChangeTemplate, isChangeTemplate);
                setFlag(true);
            }

            @Override
            public void networkFailure(int errorCode, Object error) {
                com.rs.dhb.utils.AppEnv.logE(error.toString());
                // On network failure a submission with a known previous quantity
                // writes that quantity back into the first request and the local cart, then posts
                // an error event with no errors so listeners redraw.
                if (!TextUtils.isEmpty(oldQuantity)) {
                    reqs.get(0).quantity = oldQuantity;
                    applyCartItems(reqs);
                    postCartErrorEvent(null, null);
                }
            }

            @Override
            public void permissionDenied(JSONObject jsonObject, int code, String title, String content) {
                PermissionHelper2.showPermissionDeniedTip(this, jsonObject, code, title, content);
            }
        }, url, 621, content);
    }


    /**
     * Applies the result, then toasts one message if the server flagged an error, and posts the
     * refresh event either way. The message is the first entry of errors when showError is set and
     * that list is non-empty; otherwise error_message, falling back to the first entry of errors
     * when it is empty.
     */
    private static void handleAddResult(CartRefreshEvent.RefreshType refreshType, final List<CartRequest> reqs,
                                        CartBaseInfoResult baseInfoResult, boolean showError, boolean combine) {
        if (baseInfoResult != null && baseInfoResult.data != null) {
            applyCartResult(baseInfoResult, reqs, showError, combine);
            if (baseInfoResult.data.getHas_error()) {
                String errorMsg = null;
                if (showError&&!ListUtils.isNullOrEmpty(baseInfoResult.data.getErrors())) {
                    errorMsg = baseInfoResult.data.getErrors().get(0).message;
                } else {
                    errorMsg = baseInfoResult.data.getError_message();
                    if(StringUtils.isEmpty(errorMsg)&&!ListUtils.isNullOrEmpty(baseInfoResult.data.getErrors())){
                        errorMsg = baseInfoResult.data.getErrors().get(0).message;
                    }
                }
                IntentUtils.showToastMessage(errorMsg);
            }
            EventBusUtils.post(new CartRefreshEvent(refreshType, reqs, baseInfoResult.data.getChangeTemplateList()));

        }
    }

    /**
     * Merges a server cart result into local state; per-request error marking runs when an
     * AsyncTask completes on the main thread, while count, cart info and csrf token/version are applied immediately on the
     * calling thread.
     */
    private static void applyCartResult(final CartBaseInfoResult baseInfoResult, final List<CartRequest> reqs, final boolean showError, final boolean combine) {
        if (baseInfoResult != null && baseInfoResult.data != null) {
            if (reqs != null) {
                // doInBackground does nothing; onPostExecute runs later on the main thread, so the
                // per-line loop executes after the count, info and csrf updates further down in
                // this method.
                new AsyncTask<String, String, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String aVoid) {
                        super.onPostExecute(aVoid);
                        for (CartRequest req : reqs) {
                            List<CartBaseInfoResult.CartErrorResponse> addErrors = baseInfoResult.data.getAdd_errors();
                            List<CartBaseInfoResult.CartErrorResponse> errors = baseInfoResult.data.getErrors();
                            List<CartBaseInfoResult.CartErrorResponse> mErrors = null;
                            // showError picks errors, otherwise add_errors; the line is rewritten
                            // with the message of each error whose key matches, and a line with no
                            // match in a non-empty list is left as it was.
                            if (showError && !ListUtils.isNullOrEmpty(errors)) {
                                mErrors = errors;
                            } else if (!showError && !ListUtils.isNullOrEmpty(addErrors)) {
                                mErrors = addErrors;
                            }
                            if (!ListUtils.isNullOrEmpty(mErrors)) {
                                String idKey = buildCartKey(req.price_id, req.promotion_id, req.promotion_type);
                                for (CartBaseInfoResult.CartErrorResponse error : mErrors) {
                                    String key = buildCartKey(error.price_id, error.promotion_id, error.promotion_type);
                                    if (idKey.equals(key)) {
                                        String errorMsg = error.message;
                                        updateCartItem(req.goods_id, req.price_id, req.promotion_id,req.promotion_type, req.quantity, req.units, true, errorMsg, combine);
                                    }
                                }
                            } else {
                                // With no applicable errors the line is rewritten without error,
                                // selected if it is new.
                                updateCartItem(req.goods_id, req.price_id, req.promotion_id, req.promotion_type,
                                        req.quantity, req.units, true, null, combine);
                            }
                        }
                        String error_message = baseInfoResult.data.getError_message();
                        if (!TextUtils.isEmpty(error_message)) {
                            IntentUtils.showToastMessage(error_message);
                        }
                        // An empty list rather than null is posted when the reply has no errors.
                        List<CartBaseInfoResult.CartErrorResponse> errors = new ArrayList<>();
                        if (!ListUtils.isNullOrEmpty(baseInfoResult.data.getErrors())) {
                            errors = baseInfoResult.data.getErrors();
                        }
                        postCartErrorEvent(errors, error_message);
                    }
                }.execute();
            }
            double action_micro_time = baseInfoResult.data.getAction_micro_time();
            //只在本次数据不早于上一次时更新购物车数量和信息
            if (action_micro_time >= CartManager.lastActionTime) {
                updateCartCount(baseInfoResult.data.getCount());
                postCartInfo(baseInfoResult.data);
            }
            // The stored time always becomes this reply's time, so the next reply is compared with
            // it even when this one was older and skipped.
            CartManager.lastActionTime = action_micro_time;
            // Null csrf values in the reply leave the cached ones in place.
            if (baseInfoResult.data.getCsrf_version() != null) {
                setCartVersion(baseInfoResult.data.getCsrf_version());
            }
            if (baseInfoResult.data.getCsrf_token() != null) {
                setCartToken(baseInfoResult.data.getCsrf_token());
            }
        }
    }

    /**
     * Writes each request into the local cart as selected, with no error and combine on, so the
     * requested quantity replaces the cached one.
     */
    private static void applyCartItems(List<CartRequest> reqs) {
        if (reqs != null && reqs.size() > 0) {
            for (CartRequest req : reqs) {
                updateCartItem(req.goods_id, req.price_id, req.promotion_id, req.promotion_type, req.quantity, req.units,
                        true, null, true);
            }
        }
    }

    // 加购数量超过上限时弹出提示
    private static boolean handleMaxNumberError(final Context context, CartBaseInfoResult baseInfoResult, Object response) {
        try {
            // The dialog appears only for the response code and custom_type checked here, and true
            // tells postAddCart to stop. Any exception while reading the reply, such as a missing
            // field, is printed and yields false so normal handling continues.
            if (baseInfoResult.code.equals("4012")) {
                JSONObject jsonObject = new JSONObject(response.toString());
                JSONObject data = jsonObject.getJSONObject("data");

                if (data.getString("custom_type").equals("goods_page_cart_add_max_number")) {
                    String custom_message = data.getString("custom_message");
                    // A further max-number reply while the dialog is open shows nothing new but
                    // still returns true.
                    if (maxNumberDialog == null || !maxNumberDialog.isShowing()) {
                        maxNumberDialog = DialogUtils.createTwoButtonDialog(context, context.getString(R.string.tishi_yvm), custom_message, context.getString(R.string.queding_mqj), new
                                DHBDialog.ButtonClickListener() {
                                    @Override
                                    public void onPositiveClick(DHBDialog dialog, View mView, Object extraData) {
                                        // Clearing the field before dismissing lets the next
                                        // max-number reply build a fresh dialog; the positive
                                        // button also reloads the cart lines.
                                        maxNumberDialog = null;
                                        dialog.dismiss();
                                        LoadingDialog.show(context, "");
                                        loadCartGoods(context, null);
                                    }

                                    @Override
                                    public void onNegativeClick(DHBDialog dialog, View mView, Object extraData) {
                                        maxNumberDialog = null;
                                        dialog.dismiss();
                                    }
                                });
                        maxNumberDialog.show();
                    }
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //处理h5加入购物车的响应
    public static void handleH5Cart(String h5Cart) {
        // The web page's JSON is wrapped as an ordinary cart result and handled like an ADD with
        // add_errors and combine on, its cart list serving as the request list; input that does
        // not parse does nothing.
        H5CartBean h5CartBean = JsonUtils.fromJson(h5Cart, H5CartBean.class);
        if (h5CartBean != null) {
            CartBaseInfoResult cartBaseInfoResult = new CartBaseInfoResult(new NewCartResult.DataBean(h5CartBean));
            CartManager.handleAddResult(CartRefreshEvent.RefreshType.ADD, h5CartBean.getCart(), cartBaseInfoResult, false, true);
        }

    }

    public static void initCart() {
    }

    public static void onCartItemsChanged(final Context activity, List<Map<String, String>> goodsList) {
    }


}
