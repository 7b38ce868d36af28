package com.rs.dhb.utils;

import android.content.Context;

import java.util.concurrent.Callable;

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
}
