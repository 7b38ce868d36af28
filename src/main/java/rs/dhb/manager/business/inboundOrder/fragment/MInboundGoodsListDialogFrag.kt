/*
 * Shows a bottom sheet listing the inbound goods passed in through the fragment arguments, and
 * reports each listed item's cached options back to a caller when the sheet is dismissed. initView
 * wires up the close button, the list and the adapter. It also gives the adapter read access to
 * reqCache through CacheCallback. initData then loads the request from InboundRepository and fills
 * the list once the load succeeds. reqCache is shared by the adapter callbacks and the dismiss
 * listener, and it stays null until that load finishes.
 */
package rs.dhb.manager.business.inboundOrder.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.InboundRepository
import app.inbound.confirm.CacheCallback
import app.inbound.confirm.InboundConfirmHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import data.dhb.db.InboundAddGoodsRequest
import data.dhb.db.InboundGoodsOption
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import rs.dhb.manager.Utils.CommonUtils
import rs.dhb.manager.business.common.fragment.DHBBottomSheetFragment
import rs.dhb.manager.business.inboundOrder.adapter.MInboundGoodsAdapter

/**
 * Bottom sheet listing scanned goods. Instances come from newInstance, which keeps the goods in
 * the arguments, so a sheet the system restores lists them again, and shows the sheet.
 */
class MInboundGoodsListDialogFrag : DHBBottomSheetFragment() {
    /**
     * Read again on each access; missing arguments data under "goods" gives an empty list, not
     * null.
     */
    val data: List<InboundGoodsModel> get() = requireArguments().getParcelableArrayList<InboundGoodsModel>("goods").orEmpty()
    /**
     * Set only inside initData's callable, before the list is filled.
     */
    private var reqCache: InboundAddGoodsRequest? = null
    private var iOnResultCallback: MInboundScanFragment.IOnResultCallback? = null
    var mAdapter: MInboundGoodsAdapter? = null

    override fun getImpLayoutId(): Int {
        return R.layout.dialog_barcode_goods_list
    }

    @SuppressLint("CheckResult")
    override fun initView(rootView: View) {
        listener = object : DHBBottomSheetFragment.Listener {
            override fun onDismiss(dialogFragment: DHBBottomSheetFragment, dialogInterface: DialogInterface?) {

                // report the cached options of every listed goods item back to the caller
                iOnResultCallback?.onResult(WeakReference(this@MInboundGoodsListDialogFrag), mutableMapOf<String, List<InboundGoodsOption>?>().apply {
                    // map is used only for its side effect. A goods_id that appears twice is put
                    // twice with the same filtered value. A null goods_id throws here. If reqCache
                    // is still null, every id maps to null.
                    data.map {
                        put(it.goods_id!!, reqCache?.table_result?.filter { option -> option.goods_id == it.goods_id }?.toMutableList())
                    }
                })
            }
        }
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClicked(it) }
        val recyclerGoods = rootView.findViewById<RecyclerView>(R.id.recyclerGoods)
        recyclerGoods.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = MInboundGoodsAdapter(childFragmentManager).apply {
            cacheInterface = object : CacheCallback {
                override fun getRequest(): InboundAddGoodsRequest? {
                    return reqCache

                }
            }
            iOnResultCallback = object : MInboundScanFragment.IOnResultCallback {
                override fun onResult(ref: WeakReference<BottomSheetDialogFragment>, map: Map<String, List<InboundGoodsOption>?>) {
                    // Both reqCache and its table_result must already be non-null when this fires,
                    // or the !! throws.
                    InboundConfirmHelper.syncCacheOptions(mAdapter!!, reqCache!!.table_result!!, map)

                }
            }
        }
        recyclerGoods.adapter = mAdapter
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        super.initData()
        // fromCallable assigns reqCache before emitting it, so showGoods and every later callback
        // see the same request.
        Observable.fromCallable {
            reqCache = InboundRepository.getOrCreateRequest()
            reqCache!!
        }.autoDisposeWithSchedulers(this).subscribe(
                {
                    showGoods(it)
                },
                { onLoadError(it) }
        )
    }

    override fun configBehavior(behavior: BottomSheetBehavior<*>) {
        // 设置最高高度为屏幕高度的80%
        behavior.apply {
            val screenHeight = CommonUtils.getDisplayMetrics().heightPixels
            // Integer division happens before multiplying, so the result is rounded down to a
            // multiple of four. For example, 2341 pixels gives 468 × 4 = 1872.
            maxHeight = (screenHeight / 5) * 4
        }

    }

    private fun showGoods(request: InboundAddGoodsRequest) {
        // Shows the goods kept in the arguments; the loaded request is not read here.
        mAdapter!!.setNewData(data)

    }

    private fun onLoadError(e: Throwable) {
        // loading errors are ignored
    }

    private fun onCloseClicked(v: View?) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(fm: FragmentManager, data: List<InboundGoodsModel>, callback: MInboundScanFragment.IOnResultCallback? = null): MInboundGoodsListDialogFrag {
            // The list is copied into an ArrayList because putParcelableArrayList needs one. The
            // copy is what data reads back later.
            val frag = MInboundGoodsListDialogFrag().apply { arguments = Bundle().apply { putParcelableArrayList("goods", ArrayList(data)) } }
            // The callback is kept as a plain field, not in the arguments.
            frag.iOnResultCallback = callback
            // The sheet is shown under the class's simple name as its tag, before the instance is
            // returned.
            frag.show(fm, MInboundGoodsListDialogFrag::class.java.simpleName)
            return frag
        }
    }

}
