/*
 * Picks which inbound-order page to show and hosts it. On create, and whenever a fragment calls
 * reload, it reads the cached request from InboundRepository and shows the confirm fragment if
 * that request has table_result entries, or the add fragment if not. Both fragments share one
 * HostContract, which holds the current request and provides the filter conditions.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.cart.InboundRepository
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.applySchedulers
import com.rs.dhb.tools.okhttp.autoDispose
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import app.network.service.ServiceLocator
import data.dhb.db.InboundAddGoodsRequest
import io.reactivex.rxjava3.core.Observable
import rs.dhb.manager.business.inboundOrder.fragment.MInboundAddFragment
import rs.dhb.manager.business.inboundOrder.fragment.MInboundConfirmFragment
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity

class MInboundAddAndConfirmActivity : MOutStockFrameActivity() {

    // 回调宿主Activity，支持的操作接口
    inner class HostContract {
        /**
         * Starts as a new request, then is replaced by the repository's request each time hasCache
         * runs.
         */
        var request: InboundAddGoodsRequest = InboundAddGoodsRequest.newInstance()

        /**
         * Returns filterModel when it is set, and otherwise requests the conditions from the
         * config service.
         */
        fun getFilterObservable(): Observable<InboundAddFilterModel> =
            if (filterModel != null) {
                Observable.just(filterModel!!)
            } else {
                ServiceLocator.configService.getInboundAddConditions().handleResponse().applySchedulers()
            }

        /**
         * Lets a fragment rerun the same cache check and page choice that onCreate does.
         */
        fun reload() {
            updateFragment()
        }
    }

    // 入库筛选数据缓存
    var filterModel: InboundAddFilterModel? = null

    // 视图引用
    private val binding by lazy { Binding() }

    // 本Activity用到的Fragment
    val hostContract = HostContract()
    /**
     * Each fragment is built once with the same hostContract and reused on every switch.
     */
    val frgNoGoods = MInboundAddFragment(hostContract)
    val frgWithGoods = MInboundConfirmFragment(hostContract)

    // ----子/属性----
    private inner class Binding {
        val rlTitle: View by lazy { findViewById<View>(R.id.rlTitle) }
        val fragmentContainer: View by lazy { findViewById<View>(R.id.fragmentContainer) }
    }

    // ----生命周期----
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbound_add_and_confirm)

        updateFragment()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only stores the new intent, so a later getIntent sees it; the shown fragment is not
        // changed.
        setIntent(intent)
    }

    // ----方法----
    private fun hasCache(): Boolean {
        InboundRepository.removeBlankOptions()
        val request = InboundRepository.getOrCreateRequest()
        hostContract.request = request
        // A null or empty table_result counts as no cache, which leads to the add page.
        return !request.table_result.isNullOrEmpty()
    }

    private fun switchFragment(fragment: Fragment?) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, fragment!!)
            commit()
        }
    }
    private fun updateFragment() {
        // If hasCache throws, onErrorReturnItem turns the error into false, so the add page is
        // shown.
        val updateObservable = Observable.fromCallable { hasCache() }
            .onErrorReturnItem(false)
            .applySchedulers()
            .doOnNext {
                // 有缓存商品时进入确认页，否则进入添加页
                val fragment = if (it) {
                    frgWithGoods
                } else {
                    frgNoGoods
                }
                binding.rlTitle.visibility = View.GONE
                switchFragment(fragment)
            }
            .autoDispose(this)

        // 结果已在doOnNext中处理
        updateObservable.subscribe({ }, { it.printStackTrace() })
    }
}
