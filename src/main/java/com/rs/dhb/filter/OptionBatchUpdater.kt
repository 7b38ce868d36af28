/*
 * Applies bulk edits to a list of NOptions on a computation thread, then redraws a BaseAdapter on
 * the main thread. Each public method changes the whole list inside Observable.create and emits
 * one placeholder value. It then calls refreshAdapter on the main thread. refreshAdapter sends
 * every request through one long-lived debounced stream, so a burst of edits ends in a single
 * notifyDataSetChanged.
 */
package com.rs.dhb.filter

import android.widget.BaseAdapter
import com.rs.dhb.goods.model.NOptions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 选项批量操作：在后台线程批量修改 NOptions，回到主线程后刷新 adapter。
 * 刷新请求都经同一个刷新 Observable 发出（间隔 DEBOUNCE_MS 毫秒）。
 */
class OptionBatchUpdater {

    companion object {
        /**
         * Quiet period in milliseconds. If refreshes arrive 30 ms apart, only the last one is
         * delivered, 100 ms after it.
         */
        const val DEBOUNCE_MS = 100
    }

    /**
     * 刷新 Observable 的发射器，在刷新 Observable 首次被订阅时赋值
     */
    private var adapterEmitter: ObservableEmitter<BaseAdapter>? = null
    private var refreshObservable: Observable<BaseAdapter>? = null


    /**
     * 刷新 Adapter
     * <p>
     * 首次调用时创建刷新 Observable 并订阅，之后的调用直接用 adapterEmitter 发射 adapter
     */
    private fun refreshAdapter(adapter: BaseAdapter) {
        if (refreshObservable == null) {
            // No subscribeOn is applied, so this block runs synchronously inside the subscribe
            // call below. It stores the emitter before any later call can reach the else branch.
            refreshObservable = Observable.create<BaseAdapter> { emitter ->
                emitter.onNext(adapter)
                adapterEmitter = emitter
            }
                .debounce(DEBOUNCE_MS.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

            refreshObservable?.subscribe { fromOptionBatchUpdater ->
                notifyAdapterDataChanged(fromOptionBatchUpdater)
            }
        } else {
            // Uses the emitter captured during the first subscribe. Values sent here are held by
            // debounce, and only the latest adapter is notified.
            adapterEmitter!!.onNext(adapter)
        }
    }

    private fun notifyAdapterDataChanged(adapter: BaseAdapter?) {
        adapter?.notifyDataSetChanged()
    }

    fun addBatch(list: List<NOptions>?, adapter: BaseAdapter) {
        list?:return
        // Because of subscribeOn below, this loop runs on the computation thread, so the NOptions
        // objects are changed before the adapter is refreshed.
        val updateObservable: Observable<String> = Observable.create { emitter ->
            for (n in list) {
                n.number = n.batchAdd(n.number)
            }
            emitter.onNext("")
        }

        // Observing on the main thread makes refreshAdapter run there, which keeps its lazy setup
        // and the stored emitter on one thread.
        updateObservable.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s ->
                refreshAdapter(adapter)
            }
    }

    fun setNumberForAll(list: List<NOptions>?, edtNum: String?, adapter: BaseAdapter) {
        list?:return
        val updateObservable: Observable<String> = Observable.create { emitter ->
            for (n in list) {
                n.number = edtNum
            }
            emitter.onNext("")
        }

        updateObservable.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s ->
                refreshAdapter(adapter)
            }
    }

    fun minusForAll(list: List<NOptions>?, adapter: BaseAdapter) {
        list?:return
        val updateObservable: Observable<String> = Observable.create { emitter ->
            for (n in list) {
                n.number = n.minus(n.number)
            }
            emitter.onNext("")
        }

        updateObservable.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s ->
                refreshAdapter(adapter)
            }
    }

    fun setUnitsForAll(edtUnits: String?, list: List<NOptions>?, adapter: BaseAdapter) {
        list?:return
        val updateObservable: Observable<String> = Observable.create { emitter ->
            for (no in list) {
                // Only options for which existUnits accepts the entered units are changed. The
                // rest keep their current units.
                if (no.existUnits(edtUnits)) {
                    no.setUnits(edtUnits)
                }
            }
            emitter.onNext("")
        }

        updateObservable.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s ->
                refreshAdapter(adapter)
            }

    }
}
