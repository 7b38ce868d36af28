/*
 * Keeps shopping-cart state as lists of string maps, goods lines keyed by price_id and packages
 * keyed by package_key, and offers in-place edits plus request builders for the cart. Local
 * methods change the "is_selected", "number" and "package_number" entries inside the given maps,
 * and deletions set the quantity to "0" instead of removing the entry. The request methods show a
 * loading dialog and put skey and the JSON-encoded cart data into a "val" field, next to
 * controller DingHuo and an action name. They then post to C.BaseUrl through ZenviDexNet with a
 * numeric label and leave the reply to the supplied RequestCallback.
 */
package com.rs.dhb.shoppingcar.model;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.promotion.model.ComboSubmitItem;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import app.cart.CartManager;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CartItemModel {

    /**
     * Parses a JSON array string into combo items, one fromJson call per element; input that is
     * not a JSON array makes getAsJsonArray throw, and an empty array yields an empty list.
     */
    private List<ComboSubmitItem.ComboItem> getPakcageGoods(String string) {
        JsonArray packages = new JsonParser().parse(string).getAsJsonArray();
        ArrayList<ComboSubmitItem.ComboItem> temp = new ArrayList<>();
        for (JsonElement pkgItem : packages) {
            temp.add((ComboSubmitItem.ComboItem) JsonUtils.fromJson(pkgItem.toString(), ComboSubmitItem.ComboItem.class));
        }
        return temp;
    }


    /**
     * Counts goods lines not flagged is_valid "T" that have a nonzero quantity; a "number" that
     * StringUtils does not report as numeric counts as 0. Example: {F, 3}, {T, 2}, {F, 0} gives 1.
     * Every item needs an "is_valid" value, since equals is called on it.
     */
    public int cartEffectCount(List<Map<String, String>> cartData) {
        int count = 0;
        for (Map<String, String> item : cartData) {
            if (item.get("is_valid").equals("T"))
                continue;
            Double number = 0d;
            if (StringUtils.isNumeric(item.get("number")))
                number = Double.valueOf(item.get("number"));
            if (number == 0d)
                continue;
            count++;
        }
        return count;
    }

    //删除购物车中选中项
    public void deleteCartGoods(List<Map<String, String>> cartData, String... priceId) {
        // No break, so every line whose price_id matches any given id is marked. The lines stay in
        // the list with number "0" and is_selected "T", and getSelectedCartItems and
        // cartEffectCount then skip them because of the zero.
        for (String id : priceId)
            for (Map<String, String> item : cartData) {
                if (item.get("price_id").equals(id)) {
                    item.put("number", "0");
                    item.put("is_selected", "T");
                }
            }
    }

    /**
     * Same cartListGoods request as loadData, but it also sends packageItems as "cart_package" and
     * uses label 409 instead of 408.
     */
    public void deleteData(List<Map<String, String>> cardData, List<ComboSubmitItem> packageItems, Activity activity, final RequestCallback requestCallback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> postparams = new HashMap<String, String>();
        postparams.put("skey", AppUtils.skey);
        // The cart list is first turned into a JSON string by Gson and then placed, as a string
        // value, in the map that becomes "val".
        postparams.put("cart", new Gson().toJson(cardData));
        postparams.put("cart_package", JsonUtils.toJsonText(packageItems));
        Map<String, String> p = new HashMap<String, String>();
        p.put("c", "DingHuo");
        p.put("a", "cartListGoods");
        p.put("val", JsonUtils.mapToJsonObjectString(postparams));
        ZenviDexNet.doPostWithHandleError(activity, requestCallback, url, 409, p);
    }

    //读取数据
    public void loadData(List<Map<String, String>> cardData, Activity activity, final RequestCallback requestCallback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> postparams = new HashMap<String, String>();
        postparams.put("skey", AppUtils.skey);
        postparams.put("cart", new Gson().toJson(cardData));
        Map<String, String> p = new HashMap<String, String>();
        p.put("c", "DingHuo");
        p.put("a", "cartListGoods");
        p.put("val", JsonUtils.mapToJsonObjectString(postparams));
        ZenviDexNet.doPostWithHandleError(activity, requestCallback, url, 408, p);
    }


    //更新购物车状态 改变Goods的选中状态  number  is_remark
    public void updateCart(List<Map<String, String>> cartData, Map<String, String> update) {
        for (Map<String, String> item : cartData) {
            if (update.get("priceId").equals(item.get("price_id"))) {
                if (update.get("is_remark") != null)
                    item.put("is_remark", update.get("is_remark"));
                if (update.get("selected") != null)
                    item.put("is_selected", update.get("selected"));
                if (update.get("number") != null)
                    item.put("number", update.get("number"));
                break;
            }
        }
    }


    // 转换为提交所需的字段
    public List<Map<String, String>> getSubmitData(List<Map<String, String>> data) {
        // Null input returns null rather than an empty list.
        if (data == null) {
            return null;
        }
        List<Map<String, String>> temp = new ArrayList<Map<String, String>>();
        for (Map<String, String> item : data) {
            // Copies only the eight fields sent for submission; a key missing in the source
            // becomes an explicit null entry in the copy.
            Map<String, String> submitItem = new HashMap<String, String>();
            submitItem.put("price_id", item.get("price_id"));
            submitItem.put("goods_id", item.get("goods_id"));
            submitItem.put("number", item.get("number"));
            submitItem.put("units", item.get("units"));
            submitItem.put("options_id", item.get("options_id"));
            submitItem.put("is_selected", item.get("is_selected"));
            submitItem.put("offer_whole_price", item.get("offer_whole_price"));
            submitItem.put("Origin_type", item.get("Origin_type"));
            temp.add(submitItem);
        }
        return temp;
    }

    // 批量提交购物车进行校验
    public void checkCart(List<Map<String, String>> cartData, List<Map<String, String>> packges, Activity activity, final RequestCallback requestCallback, boolean isIgnore) {
        LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> postparams = new HashMap<String, String>();
        postparams.put("skey", AppUtils.skey);
        // Goods and packages are added only when non-empty, so an empty side is left out of the
        // request instead of being sent as an empty array.
        if (!ListUtils.isNullOrEmpty(cartData)) {
            postparams.put("cart", new Gson().toJson(cartData));
        }
        if (!ListUtils.isNullOrEmpty(packges)) {
            List<ComboSubmitItem> packageItems = getSubmitPackages(packges);
            postparams.put("cart_package", JsonUtils.toJsonText(packageItems));
        }
        int lable;
        // When isIgnore is false the request carries is_ignore "T" and label 412; when it is true,
        // no is_ignore key is sent and the label is 410.
        if (!isIgnore) {
            lable = 412;
            postparams.put("is_ignore", "T");
        } else {
            lable = 410;
        }
        Map<String, String> p = new HashMap<String, String>();
        p.put("c", "DingHuo");
        p.put("a", "cartSubmitCheck");
        p.put("val", JsonUtils.mapToJsonObjectString(postparams));
        ZenviDexNet.doPostWithHandleError(activity, requestCallback, url, lable, p);
    }

    // 将套餐数据转换为提交对象
    public List<ComboSubmitItem> getSubmitPackages(List<Map<String, String>> data) {
        List<ComboSubmitItem> temp = new ArrayList<>();
        for (Map<String, String> item : data) {
            ComboSubmitItem comboItem = new ComboSubmitItem();
            comboItem.goods_number = item.get("package_count");
            comboItem.number = item.get("package_number");
            comboItem.package_id = item.get("package_id");
            comboItem.package_key = item.get("package_key");
            comboItem.is_selected = item.get("is_selected");
            comboItem.packages = getPakcageGoods(item.get("cart_package"));
            temp.add(comboItem);
        }
        return temp;
    }

    //获取选中商品id
    public List<String> getSelectedIds(List<Map<String, String>> cartData) {
        List<String> selected = new ArrayList<>();
        for (Map<String, String> item : cartData) {
            if (item.get("is_selected").equals("T"))
                selected.add(item.get("goods_id"));
        }
        Set<String> temp = new HashSet<>(selected);
        selected.clear();
        selected.addAll(temp);
        return selected;
    }

    //获取选中商品(套餐里的商品)id
    public List<String> getSelectedPackges(List<Map<String, String>> cartData) {
        List<String> goodsId = new ArrayList<>();
        for (Map<String, String> item : cartData) {
            if (!"T".equals(item.get("is_selected")))
                continue;
            JsonArray packages = JsonUtils.parseJsonElement(item.get("cart_package"));
            if (packages == null || packages.size() <= 0)
                continue;
            for (JsonElement pkgItem : packages) {
                // toString on a JSON string keeps its quotes, so the quotes are stripped: a quoted
                // "35" becomes 35, and a numeric id prints without quotes and passes through
                // unchanged.
                goodsId.add(pkgItem.getAsJsonObject().get("goods_id").toString().replace("\"", ""));
            }
        }
        return goodsId;
    }

    //获取选中的有效商品
    public List<Map<String, String>> getSelectedCartItems(List<Map<String, String>> cartData) {
        List<Map<String, String>> temp = new ArrayList<>();
        for (Map<String, String> item : cartData) {
            Double number = 0d;
            if (StringUtils.isNumeric(item.get("number")))
                number = Double.valueOf(item.get("number"));
            if (!"T".equals(item.get("is_selected")))
                continue;
            if (number == 0d)
                continue;
            if ("T".equals(item.get("is_valid")))
                continue;
            temp.add(item);
        }
        return temp;
    }


    /**
     * Same filter as getSelectedCartItems, applied to packages, with "package_number" as the
     * quantity.
     */
    public List<Map<String, String>> getSelectedPackageItems(List<Map<String, String>> cartPackge) {
        List<Map<String, String>> temp = new ArrayList<>();
        for (Map<String, String> item : cartPackge) {
            Double number = 0d;
            if (StringUtils.isNumeric(item.get("package_number")))
                number = Double.valueOf(item.get("package_number"));
            if (!"T".equals(item.get("is_selected")))
                continue;
            if (number == 0d)
                continue;
            if ("T".equals(item.get("is_valid")))
                continue;
            temp.add(item);
        }

        return temp;
    }

    public int packageEffectCount(List<Map<String, String>> cartPackge) {
        int count = 0;
        for (Map<String, String> item : cartPackge) {
            Double number = 0d;
            if (StringUtils.isNumeric(item.get("package_number")))
                number = Double.valueOf(item.get("package_number"));
            if ("T".equals(item.get("is_valid")))
                continue;
            if (number == 0d)
                continue;
            count++;
        }
        return count;
    }

    // 恢复缓存 购物车界面的选中状态
    public void restoreStatus(List<Map<String, String>> cartData, List<Map<String, String>> cartPackge, Map<String, String> cacheSelect) {
        for (Map<String, String> item : cartData) {
            String priceId = item.get("price_id");
            item.put("is_selected", cacheSelect.get(priceId));
        }
        for (Map<String, String> item : cartPackge) {
            String packageKey = item.get("package_key");
            item.put("is_selected", cacheSelect.get(packageKey));
        }

    }

    /**
     * Sends the ids string as a single goods_id value under action cartfollowGoods, with label
     * 417.
     */
    public void cartFollowGoods(String ids, Activity activity, final RequestCallback requestCallback) {
        LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> postparams = new HashMap<String, String>();
        postparams.put("skey", AppUtils.skey);
        postparams.put("goods_id", ids);
        Map<String, String> p = new HashMap<String, String>();
        p.put("c", "DingHuo");
        p.put("a", "cartfollowGoods");
        p.put("val", JsonUtils.mapToJsonObjectString(postparams));
        ZenviDexNet.doPostWithHandleError(activity, requestCallback, url, 417, p);

    }

    /**
     * Goods lines change only when is_valid is "F", so lines with any other value keep their
     * selection; every package is set regardless of validity.
     */
    public void setCartSelectedAll(List<Map<String, String>> cartData, List<Map<String, String>> cartPackage, String status) {
        for (Map<String, String> item : cartData) {
            if (item.get("is_valid").equals("F"))
                item.put("is_selected", status);
        }
        for (Map<String, String> item : cartPackage) {
            item.put("is_selected", status);
        }

    }

    //删除购物车中失效商品
    public void clearnInvalidData(String accountId, Activity activity, final RequestCallback requestCallback) {
        // Only skey goes into "val" for cartClearInvalidGoods, with label 416.
        LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> postparams = new HashMap<String, String>();
        postparams.put("skey", AppUtils.skey);
        Map<String, String> p = new HashMap<String, String>();
        p.put("c", "DingHuo");
        p.put("a", "cartClearInvalidGoods");
        p.put("val", JsonUtils.mapToJsonObjectString(postparams));
        ZenviDexNet.doPostWithHandleError(activity, requestCallback, url, 416, p);

    }

    /**
     * Marks only the first package with the matching key, giving it quantity "0" and selected "T";
     * packageKey must be non-null.
     */
    public void deleteCartPackges(List<Map<String, String>> cadData, String packageKey) {
        for (Map<String, String> item : cadData) {
            if (packageKey.equals(item.get("package_key"))) {
                item.put("is_selected", "T");
                item.put("package_number", "0");
                break;
            }
        }
    }

    //清除本地的套餐数据
    public void deleteCartPackgesFromDisk() {
        CartManager.deletePackagesByAccount(AppUtils.accountsId);
    }

    /**
     * Indexes cacheData by price_id, then walks the save map and compares each entry that has a
     * matching cached line. The comparison covers number, units (only when the saved units is
     * non-null) and selection, with an empty saved selection treated as "F". Example: saved number
     * "2" against cached "3" differs, so a SimpleCartItem is filled from the cached line with
     * is_submit "T".
     */
    public void saveData2LocalDB(List<Map<String, String>> cacheData, Map save) {
        Map<String, Map<String, String>> temp = new HashMap<String, Map<String, String>>();
        for (Map<String, String> item : cacheData) {
            String priceId = item.get("price_id");
            temp.put(priceId, item);
        }

        Iterator<String> it = save.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Map<String, String> value = (Map<String, String>) save.get(key);
            Map<String, String> oItem = temp.get(key);
            if (oItem == null) {
                continue;
            }
            String selected = StringUtils.isEmpty(value.get("is_selected")) ? "F" : value.get("is_selected");
            if (!value.get("number").equals(oItem.get("number")) || (value.get("units") != null && !value.get("units").equals(oItem.get("units"))) || !selected.equals(oItem.get("is_selected"))) {

                SimpleCartItem item = new SimpleCartItem();
                item.setGoodsId(oItem.get("goods_id"));
                item.setOptionsId(oItem.get("options_id"));
                item.setPriceId(oItem.get("price_id"));
                item.setNumber(oItem.get("number"));
                item.setUnits(oItem.get("units"));
                item.setWholePrice(oItem.get("whole_price"));
                item.setOfferWholePrice(oItem.get("offer_whole_price"));
                item.setIsSubmit("T");
                item.setIsSelected(oItem.get("is_selected"));
                item.setIsInvalid(oItem.get("is_valid"));
                item.setConversionNumber(oItem.get("conversion_number"));
                String hasP = "F";
                // A line counts as having stage pricing whenever its "stage_price" entry is
                // non-null; dataChange leaves that key out when serializing fails, which yields
                // "F" here.
                if (oItem.get("stage_price") != null)
                    hasP = "T";
                item.setHasStagePrice(hasP);
                item.setAccountId(AppUtils.accountsId);
                item.setStgPrice(oItem.get("stage_price"));
            }
        }
    }

    /**
     * Flattens each order's option_data into one map per option and skips orders with no options.
     * Every line produced gets the same is_valid passed in, and Origin_type comes from the order
     * rather than the option.
     */
    public List<Map<String, String>> dataChange(List<OOptionsResult.GoodsOrder> goodses, String is_valid) {
        List<Map<String, String>> temp = new ArrayList<Map<String, String>>();
        for (OOptionsResult.GoodsOrder order : goodses) {
            if (order.getOption_data() == null)
                continue;
            for (OCartResult.OCartoption option : order.getOption_data()) {
                Map<String, String> item = new HashMap<String, String>();
                item.put("price_id", option.getPrice_id());
                item.put("goods_id", option.getGoods_id());
                item.put("number", option.getNumber());
                item.put("units", option.getUnits());
                item.put("options_id", option.getOptions_id());
                item.put("whole_price", option.getWhole_price());
                // offer_whole_price and conversion_number come from the option's units_price,
                // which must be non-null.
                item.put("offer_whole_price", option.getUnits_price().getWhole_price());
                item.put("conversion_number", option.getUnits_price().getRate_number());
                item.put("Origin_type", order.getOrigin_type());
                item.put("is_valid", is_valid);
                try {
                    // Tiered prices are stored as a JSON string; if serializing them throws
                    // IOException, the key is simply absent.
                    item.put("stage_price", StringUtils.toJsonString(option.getNumber_price()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                item.put("is_selected", option.getIs_selected());
                temp.add(item);
            }
        }
        return temp;
    }

    /**
     * Zeroes the quantity of every line flagged is_valid "T" but keeps those lines in the list;
     * every line needs an is_valid value.
     */
    public void clearnInvalidCart(List<Map<String, String>> cacheData) {
        for (Map<String, String> item : cacheData) {
            if (item.get("is_valid").equals("T"))
                item.put("number", "0");
        }
    }
}
