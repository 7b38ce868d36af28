/*
 * Runs SugarRecord reads and writes and offline cart arithmetic inside Callables on RxJava
 * schedulers. Most go through onIo, which works on io and emits on the main thread, while the cart
 * counters work on computation. Bulk saves share one pattern: deleteIn first removes the rows
 * carrying the incoming ids in chunks, then saveAll writes the list in one transaction, so a
 * re-sent row replaces its stored copy. The goods queries subscribe themselves and report to a
 * Handler as messages 0, 1 and 2; every other Observable is lazy and does nothing until
 * subscribed. loadClient and loadCommonAddresses build RxJava 3 Observables, the rest RxJava 2.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.orm.SugarRecord;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartitem;
import data.dhb.db.MOrderLocalBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.cart.CartManager;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.number.NumberUtils;
import rs.dhb.manager.Utils.DataResetUtil;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.veltevel.model.MBaseCache;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;

/**
 * Local database work off the main thread, handed back as Observables on the main thread.
 */
public class RxDataHelper {

    /**
     * Drops the previous account's local data (offline goods, prices, clients, addresses and the
     * sync marks) before another account logs in; emits true when done.
     */
    public static Observable<Boolean> updateLocalCache(final Context context, final boolean clearDevice) {
        // Only the application context goes into the Callable, so the background work holds no
        // reference to a calling Activity.
        final Context app = context.getApplicationContext();
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DataResetUtil.clearSyncData(app, clearDevice);
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fromCallable emits the single result or passes a thrown exception to onError. In RxJava 2 a
     * null result also arrives as an error, so each Callable here must return a value.
     */
    private static <T> Observable<T> onIo(Callable<T> work) {
        return Observable.fromCallable(work).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The "n SKUs, m pieces" line of the options dialog, counted off the main thread. */
    public static Observable<String> loadTotalCountTips(final NOptionsResult.NOptionsData data) {
        return onIo(new Callable<String>() {
            @Override
            public String call() {
                return data.getTotalCountTips();
            }
        });
    }

    public static Observable<Boolean> saveRecord(final SugarRecord record) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Sugar's save() returns the row id, so any positive id counts as saved.
                return record.save() > 0;
            }
        });
    }

    public static Observable<Boolean> deleteRecord(final SugarRecord record) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return record.delete();
            }
        });
    }

    /** Rows of a record class whose columns equal the given values, in column order. */
    public static <T> Observable<List<T>> queryList(final Class<T> type, final String[] columns, final String... values) {
        return onIo(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                // Joins one "column = ?" per column with "and": {"client_id", "status"} gives
                // "client_id = ? and status = ?". Column names enter the SQL as given, and the
                // values are bound in the same order.
                StringBuilder where = new StringBuilder();
                for (String column : columns) {
                    if (where.length() > 0) where.append(" and ");
                    where.append(column).append(" = ?");
                }
                return SugarRecord.find(type, where.toString(), values);
            }
        });
    }

    /** A local order is kept once per uuid: saving again replaces the earlier copy. */
    public static Observable<Boolean> saveOrderLocal(final MOrderLocalBean bean) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Without a uuid nothing is removed, so every such save adds another row.
                if (bean.getUUID() != null) {
                    SugarRecord.deleteAll(MOrderLocalBean.class, "uuid = ?", bean.getUUID());
                }
                return bean.save() > 0;
            }
        });
    }

    /** Local orders of an account not yet in the given (synced) status. */
    public static Observable<Long> countActiveOrders(final String accountId, final String syncedStatus) {
        return onIo(new Callable<Long>() {
            @Override
            public Long call() {
                // In SQL "status != ?" is not true for a null status, hence the explicit "is
                // null". With statuses null, "0" and "1" and syncedStatus "1", the count is 2.
                return SugarRecord.count(MOrderLocalBean.class, "account_id = ? and (status is null or status != ?)",
                        new String[]{accountId, syncedStatus});
            }
        });
    }

    public static Observable<Boolean> saveGoods(final List<BaseGoods> list) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null list deletes nothing and saveAll then reports true; ids repeated within
                // the list are all inserted after the single delete.
                List<String> ids = new ArrayList<>();
                if (list != null) for (BaseGoods goods : list) ids.add(goods.getGoods_id());
                deleteIn(BaseGoods.class, "goods_id", ids);
                return saveAll(list);
            }
        });
    }

    public static Observable<Boolean> savePrices(final List<BaseGoodsPrice> list) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> ids = new ArrayList<>();
                if (list != null) for (BaseGoodsPrice price : list) ids.add(price.getPrice_id());
                // Same replacement as in saveGoods, keyed by price_id.
                deleteIn(BaseGoodsPrice.class, "price_id", ids);
                return saveAll(list);
            }
        });
    }

    public static Observable<Boolean> saveClients(final List<BaseClient> list) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> ids = new ArrayList<>();
                if (list != null) for (BaseClient client : list) ids.add(client.getClient_id());
                // Same replacement, keyed by client_id.
                deleteIn(BaseClient.class, "client_id", ids);
                return saveAll(list);
            }
        });
    }

    public static Observable<Boolean> saveAddresses(final List<CommonAddress> list) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> ids = new ArrayList<>();
                if (list != null) for (CommonAddress address : list) ids.add(address.getAddress_id());
                // Same replacement, keyed by address_id.
                deleteIn(CommonAddress.class, "address_id", ids);
                return saveAll(list);
            }
        });
    }

    /** The stored category tree, all levels. */
    public static Observable<List<BaseCategory>> loadCategories() {
        return onIo(new Callable<List<BaseCategory>>() {
            @Override
            public List<BaseCategory> call() {
                return SugarRecord.listAll(BaseCategory.class);
            }
        });
    }

    /** The categories come whole in one answer, so they replace the stored tree. */
    public static Observable<Boolean> saveCategories(final List<BaseCategory> list) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // deleteAll without a condition empties the table, so a null or empty list leaves
                // no categories stored.
                SugarRecord.deleteAll(BaseCategory.class);
                return saveAll(list);
            }
        });
    }

    /** One page of clients ("offset,count") whose name, pinyin, contact or phone contains the key. */
    public static Observable<List<BaseClient>> loadClients(final String key, final String limit) {
        return onIo(new Callable<List<BaseClient>>() {
            @Override
            public List<BaseClient> call() {
                // Without a key, the first rows by id are paged unfiltered. limit goes in as SQL
                // LIMIT, so "20,20" skips 20 rows and returns at most 20.
                if (key == null || key.isEmpty()) {
                    return SugarRecord.find(BaseClient.class, null, null, null, "id", limit);
                }
                // The key is wrapped in % for a contains match and bound once for each of the five
                // columns, mobile included; every LIKE names '/' as its escape character.
                String like = "%" + com.zenvidex.dhbplugin.util.StringUtils.escapeLikePattern(key) + "%";
                return SugarRecord.find(BaseClient.class,
                        "client_name like ? escape '/' or pinyin like ? escape '/' or contact like ? escape '/'"
                                + " or phone like ? escape '/' or mobile like ? escape '/'",
                        new String[]{like, like, like, like, like}, null, "id", limit);
            }
        });
    }

    /**
     * Returns an RxJava 3 Observable, so callers need RxJava 3 operators and disposables for it.
     */
    public static io.reactivex.rxjava3.core.Observable<BaseClient> loadClient(final String clientId) {
        return io.reactivex.rxjava3.core.Observable.fromCallable(new Callable<BaseClient>() {
            @Override
            public BaseClient call() {
                List<BaseClient> list = SugarRecord.find(BaseClient.class, "client_id = ?", clientId);
                // A missing client arrives in onError as an IllegalStateException, never as null;
                // with duplicate client_id rows, the first one found is used.
                if (list.isEmpty()) throw new IllegalStateException("no client " + clientId);
                return list.get(0);
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** Up to limit delivery addresses of a client, the default one first. */
    public static io.reactivex.rxjava3.core.Observable<List<CommonAddress>> loadCommonAddresses(final String clientId, final int limit) {
        return io.reactivex.rxjava3.core.Observable.fromCallable(new Callable<List<CommonAddress>>() {
            @Override
            public List<CommonAddress> call() {
                // The order term is 1 for default rows, so they sort first, then by id. limit is a
                // plain row count, and 0 returns nothing.
                return SugarRecord.find(CommonAddress.class, "client_id = ?", new String[]{clientId}, null,
                        "is_default = 'T' desc, id", String.valueOf(limit));
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }
    /** One cart row per price id: saving again replaces the earlier row. */
    public static Observable<Boolean> saveCartItem(final MCartitem item) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Deleting by price_id before saving keeps the one-row-per-price rule that
                // refreshCartPrices relies on when it reads saved.get(0).
                SugarRecord.deleteAll(MCartitem.class, "price_id = ?", item.priceId);
                return item.save() > 0;
            }
        });
    }

    /** {kinds (option rows), total quantity} of the offline cart. */
    public static Observable<double[]> calculateOptionCounts(final Map<String, MCartOfflineGoodsModel> cart) {
        // Unlike onIo there is no observeOn, so this emits on the computation thread, and
        // subscribers must switch threads before touching views.
        return Observable.fromCallable(new Callable<double[]>() {
            @Override
            public double[] call() {
                // Every option row counts as one kind, whatever its count, and gifts are left out
                // by goodsOf. Options counted "3", "1.5" and "2" give {3, 6.5}.
                double kinds = 0, quantity = 0;
                for (MCartOfflineGoodsModel goods : goodsOf(cart)) {
                    for (MCartOfflineOptionsModel option : goods.optionsList) {
                        kinds++;
                        quantity += NumberUtils.parseDouble(option.options_count);
                    }
                }
                return new double[]{kinds, quantity};
            }
        }).subscribeOn(Schedulers.computation());
    }

    /** {kinds (option rows), total price} of the offline cart. */
    public static Observable<double[]> countCart(final Map<String, MCartOfflineGoodsModel> cart) {
        // Also emits on the computation thread.
        return Observable.fromCallable(new Callable<double[]>() {
            @Override
            public double[] call() {
                double kinds = 0;
                for (MCartOfflineGoodsModel goods : goodsOf(cart)) kinds += goods.optionsList.size();
                return new double[]{kinds, totalPrice(cart)};
            }
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Unlike the two counters above, this one is observed on the main thread.
     */
    public static Observable<Double> calculateTotalPrice(final Map<String, MCartOfflineGoodsModel> cart) {
        return Observable.fromCallable(new Callable<Double>() {
            @Override
            public Double call() {
                return totalPrice(cart);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Cart value in base units; a special price of -1 means none, so the chosen (tier) price counts. */
    private static double totalPrice(Map<String, MCartOfflineGoodsModel> cart) {
        double total = 0;
        for (MCartOfflineGoodsModel goods : goodsOf(cart)) {
            for (MCartOfflineOptionsModel option : goods.optionsList) {
                double count = NumberUtils.parseDouble(option.options_count);
                // Unit prices scale by the goods' conversion: middle_units with price 2, count 3
                // and base2middle_unit_rate "6" add 2 × 3 × 6 = 36. container_units use
                // conversion_number the same way, and any other unit adds price × count.
                if ("middle_units".equals(option.units)) {
                    double price = option.specialMiddlePrice == -1 ? option.chosen_price : option.specialMiddlePrice;
                    total += price * count * NumberUtils.parseDouble(goods.base2middle_unit_rate);
                } else if ("container_units".equals(option.units)) {
                    double price = option.specialBigPrice == -1 ? option.chosen_price : option.specialBigPrice;
                    total += price * count * NumberUtils.parseDouble(goods.conversion_number);
                } else {
                    total += (option.specialPrice == -1 ? option.chosen_price : option.specialPrice) * count;
                }
            }
        }
        return total;
    }

    private static List<MCartOfflineGoodsModel> goodsOf(Map<String, MCartOfflineGoodsModel> cart) {
        List<MCartOfflineGoodsModel> list = new ArrayList<>();
        if (cart == null) return list;
        // Values are copied to a list before filtering, and null goods, gifts and goods without
        // options are skipped. A null cart gives an empty list, so every total is 0.
        for (MCartOfflineGoodsModel goods : new ArrayList<>(cart.values())) {
            if (goods != null && !goods.isGift && goods.optionsList != null) list.add(goods);
        }
        return list;
    }

    /**
     * Lays the prices saved per price id (MCartitem) over the cart options and recomputes each
     * option's tier price for its current count.
     */
    public static Observable<Boolean> refreshCartPrices(final Collection<MCartOfflineGoodsModel> goodsList) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Options are changed in place on the io thread, so callers should read the prices
                // only after the emission; goods without options are skipped.
                for (MCartOfflineGoodsModel goods : new ArrayList<>(goodsList)) {
                    if (goods == null || goods.optionsList == null) continue;
                    for (MCartOfflineOptionsModel option : goods.optionsList) {
                        // One query per option. Without a saved row, the earlier special prices
                        // stay, but chosen_price is recomputed for the current count either way.
                        List<MCartitem> saved = SugarRecord.find(MCartitem.class, "price_id = ?", option.price_id);
                        if (!saved.isEmpty()) {
                            MCartitem item = saved.get(0);
                            // The saved modify prices become the special prices that totalPrice
                            // prefers over chosen_price.
                            option.specialPrice = item.modifyPrice;
                            option.specialMiddlePrice = item.modifyMiddlePrice;
                            option.specialBigPrice = item.modifyBigPrice;
                        }
                        option.chosen_price = MHomeActivity.calculatePrice(NumberUtils.parseDouble(option.whole_price),
                                NumberUtils.parseDouble(option.options_count), option, goods.conversion_number,
                                goods.base2middle_unit_rate);
                    }
                }
                // Always true; a failing query or calculation arrives in onError instead.
                return true;
            }
        });
    }

    /**
     * Offline goods by category and/or keyword, else by exact barcode, else by partial barcode
     * (barcodeMatch); limit is "offset,count". The handler gets 1 with an MBaseCache (goods and
     * their prices) then 2, or 0 on failure (and on an empty result when emptyAsNotFound).
     */
    public static void queryGoods(final String category, final String keyword, final String barcode,
                                  final String barcodeMatch, final String limit, final Handler handler,
                                  final boolean emptyAsNotFound) {
        deliver(new Callable<List<BaseGoods>>() {
            @Override
            public List<BaseGoods> call() {
                return CartManager.findGoodsByKeyword(category, keyword, barcode, barcodeMatch, limit);
            }
        }, handler, emptyAsNotFound);
    }

    /** One page of the goods list; same query and messages as queryGoods. */
    public static void loadGoodsPage(String category, String keyword, String barcode, String barcodeMatch,
                                     String limit, Handler handler, boolean emptyAsNotFound) {
        queryGoods(category, keyword, barcode, barcodeMatch, limit, handler, emptyAsNotFound);
    }

    /** Related goods: the given ids, else the keywords, else the same brand and category; messages as queryGoods. */
    public static void searchGoods(final String ids, final String keyword, final String brandId,
                                   final String categoryId, final String limit, Handler handler) {
        deliver(new Callable<List<BaseGoods>>() {
            @Override
            public List<BaseGoods> call() {
                // emptyAsNotFound is false here, so an empty result still sends 1 with an empty
                // cache, then 2.
                return CartManager.searchGoodsByIds(ids, keyword, brandId, categoryId, limit);
            }
        }, handler, false);
    }

    /**
     * Shared by queryGoods and searchGoods. It subscribes at once, so the query starts on the
     * call, and the resulting MBaseCache reaches the handler on the main thread.
     */
    private static void deliver(final Callable<List<BaseGoods>> query, final Handler handler, final boolean emptyAsNotFound) {
        Observable.fromCallable(new Callable<MBaseCache>() {
            @Override
            public MBaseCache call() throws Exception {
                List<BaseGoods> goods = query.call();
                // A null result is treated as an empty one.
                if (goods == null) goods = new ArrayList<>();
                StringBuilder ids = new StringBuilder();
                for (BaseGoods item : goods) {
                    if (ids.length() > 0) ids.append(',');
                    // Ids become a quoted, comma-separated list with inner quotes doubled: 12 and
                    // o'k give "'12','o''k'". A null id becomes 'null'.
                    ids.append('\'').append(String.valueOf(item.getGoods_id()).replace("'", "''")).append('\'');
                }
                // With no goods, no price lookup is made: the cache carries the empty goods list
                // and an empty price list.
                if (goods.isEmpty()) {
                    MBaseCache cache = new MBaseCache();
                    cache.mGoodses = goods;
                    cache.mGoodsPrices = new ArrayList<>();
                    return cache;
                }
                return CartManager.buildGoodsCache(ids.toString(), goods);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<MBaseCache>() {
            @Override
            public void onNext(MBaseCache cache) {
                // Messages are sent from the main thread. Message 1, carrying the cache, is queued
                // before 2, so the handler sees the data before the end mark.
                if (emptyAsNotFound && cache.mGoodses.isEmpty()) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                handler.obtainMessage(1, cache).sendToTarget();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable e) {
                // Any exception from the query or the cache build ends as message 0.
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }
        });
    }

    /** deleteStr: the comma-separated ids the server reports as deleted. */
    public static void deleteGoods(String deleteStr) {
        // These delete calls run on the caller's thread, unlike the rest of the class.
        deleteIn(BaseGoods.class, "goods_id", splitIds(deleteStr));
    }

    public static void deletePrices(String deleteStr) {
        deleteIn(BaseGoodsPrice.class, "price_id", splitIds(deleteStr));
    }

    public static void deleteClients(String deleteStr) {
        deleteIn(BaseClient.class, "client_id", splitIds(deleteStr));
    }

    private static List<String> splitIds(String ids) {
        List<String> list = new ArrayList<>();
        if (ids == null) return list;
        for (String id : ids.split(",")) {
            // Trims ids and drops blanks: " 3, 5,,7 " gives ["3", "5", "7"], and null gives an
            // empty list.
            if (!id.trim().isEmpty()) list.add(id.trim());
        }
        return list;
    }

    private static void deleteIn(Class<?> type, String column, List<String> ids) {
        // Works in chunks of 500 placeholders, below SQLite's default limit on bound parameters.
        // 1200 ids make statements of 500, 500 and 200; an empty list issues none.
        for (int from = 0; from < ids.size(); from += 500) {
            List<String> part = ids.subList(from, Math.min(ids.size(), from + 500));
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < part.size(); i++) marks.append(i == 0 ? "?" : ",?");
            SugarRecord.deleteAll(type, column + " in (" + marks + ")", part.toArray(new String[0]));
        }
    }

    private static <T> boolean saveAll(List<T> list) {
        // saveInTx writes the whole list in one transaction. A null or empty list writes nothing,
        // and the result is true whenever the method returns.
        if (list != null && !list.isEmpty()) SugarRecord.saveInTx(list);
        return true;
    }
}
