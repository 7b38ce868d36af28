package com.rs.dhb.utils;

import android.content.Context;

import com.orm.SugarRecord;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.CommonAddress;
import data.dhb.db.MOrderLocalBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rs.dhb.manager.Utils.DataResetUtil;

/**
 * Local database work off the main thread, handed back as Observables on the main thread.
 */
public class RxDataHelper {

    /**
     * Drops the previous account's local data (offline goods, prices, clients, addresses and the
     * sync marks) before another account logs in; emits true when done.
     */
    public static Observable<Boolean> updateLocalCache(final Context context, final boolean clearDevice) {
        final Context app = context.getApplicationContext();
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DataResetUtil.clearSyncData(app, clearDevice);
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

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
                return SugarRecord.count(MOrderLocalBean.class, "account_id = ? and (status is null or status != ?)",
                        new String[]{accountId, syncedStatus});
            }
        });
    }

    public static Observable<Boolean> saveGoods(final List<BaseGoods> list) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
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
                deleteIn(CommonAddress.class, "address_id", ids);
                return saveAll(list);
            }
        });
    }

    /** The categories come whole in one answer, so they replace the stored tree. */
    public static Observable<Boolean> saveCategories(final List<BaseCategory> list) {
        return onIo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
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
                if (key == null || key.isEmpty()) {
                    return SugarRecord.find(BaseClient.class, null, null, null, "id", limit);
                }
                String like = "%" + com.zenvidex.dhbplugin.util4.StringUtils.escapeLikePattern(key) + "%";
                return SugarRecord.find(BaseClient.class,
                        "client_name like ? escape '/' or pinyin like ? escape '/' or contact like ? escape '/'"
                                + " or phone like ? escape '/' or mobile like ? escape '/'",
                        new String[]{like, like, like, like, like}, null, "id", limit);
            }
        });
    }

    public static io.reactivex.rxjava3.core.Observable<BaseClient> loadClient(final String clientId) {
        return io.reactivex.rxjava3.core.Observable.fromCallable(new Callable<BaseClient>() {
            @Override
            public BaseClient call() {
                List<BaseClient> list = SugarRecord.find(BaseClient.class, "client_id = ?", clientId);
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
                return SugarRecord.find(CommonAddress.class, "client_id = ?", new String[]{clientId}, null,
                        "is_default = 'T' desc, id", String.valueOf(limit));
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }
    /** deleteStr: the comma-separated ids the server reports as deleted. */
    public static void deleteGoods(String deleteStr) {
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
            if (!id.trim().isEmpty()) list.add(id.trim());
        }
        return list;
    }

    private static void deleteIn(Class<?> type, String column, List<String> ids) {
        for (int from = 0; from < ids.size(); from += 500) {
            List<String> part = ids.subList(from, Math.min(ids.size(), from + 500));
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < part.size(); i++) marks.append(i == 0 ? "?" : ",?");
            SugarRecord.deleteAll(type, column + " in (" + marks + ")", part.toArray(new String[0]));
        }
    }

    private static <T> boolean saveAll(List<T> list) {
        if (list != null && !list.isEmpty()) SugarRecord.saveInTx(list);
        return true;
    }
}
