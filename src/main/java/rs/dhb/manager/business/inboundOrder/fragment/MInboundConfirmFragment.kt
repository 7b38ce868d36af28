/*
 * Shows the goods picked for one inbound order so the user can review them, edit them and confirm
 * the order. The MInboundConfirmVM view model holds the request, whose table_result lists the
 * chosen goods options. The fragment watches three LiveData streams from it (page state, list
 * state and goods changes) and builds adapter rows from the goods list and table_result. Row
 * callbacks write to InboundRepository and the in-memory request together, so the rows and the
 * totals stay in step. onViewCreated must finish before onStart runs reload(), because both the
 * binding and the view model are set up there.
 */
package rs.dhb.manager.business.inboundOrder.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelnedex.library.drag.DragContainerView
import com.pelnedex.library.drag.DragDirection
import com.pelnedex.library.drag.DragHelper
import com.netease.yunxin.kit.common.utils.removeWhen
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.applySchedulers
import com.rs.dhb.tools.okhttp.request.TableNameEnum
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.view.ErrorState
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zy.multistatepage.MultiStateContainer
import data.dhb.db.InboundGoodsOption
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.cart.InboundRepository
import org.jetbrains.anko.startActivity
import rs.dhb.manager.Utils.BarcodeBroadcastHelper
import rs.dhb.manager.business.inboundOrder.activity.MInboundAddAndConfirmActivity
import rs.dhb.manager.business.inboundOrder.activity.MInboundGoodsCategoryActivity
import rs.dhb.manager.business.inboundOrder.activity.MInboundGoodsSearchActivity
import rs.dhb.manager.business.inboundOrder.adapter.MInboundConfirmAdapter
import app.inbound.confirm.InboundConfirmHelper
import rs.dhb.manager.business.inboundOrder.utils.OnActivityResultContract
import rs.dhb.manager.business.inboundOrder.view.MInboundAddConditionPopup
import rs.dhb.manager.business.inboundOrder.view.MInboundAddConditionView
import rs.dhb.manager.business.inboundOrder.viewmodel.MInboundConfirmVM
import rs.dhb.manager.business.outstock.activity.MTableConfigActivity
import rs.dhb.manager.business.scan.MCommonScanActivity
import rs.dhb.manager.business.scan.ScanScene
import rs.dhb.manager.view.popup.DHBConfirmPopup
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup
import rs.dhb.manager.view.badge.RoundedBackgroundSpan

/**
 * Hosted by MInboundAddAndConfirmActivity through hostContract, which is asked to reload when a
 * cached request is deleted. As an OnActivityResultContract HOST it keeps the callbacks list.
 */
class MInboundConfirmFragment(
    val hostContract: MInboundAddAndConfirmActivity.HostContract,
    override var callbacks: MutableList<OnActivityResultContract.CLIENT>? = mutableListOf(),
) : DHBFragment(), OnActivityResultContract.HOST {

    /**
     * While this is true, reload() skips the automatic refresh that onStart would otherwise start.
     * It is set when the title is tapped and cleared by the lambda handed to the filter popup.
     */
    private var ignoreOnStartRefresh = false

    /**
     * Created on the first tap on the title and kept for reuse, so the condition view keeps its
     * state between openings.
     */
    private var filterPopup: MInboundAddConditionPopup? = null

    private var rootView: View? = null
    private var mDragView: DragContainerView? = null
    private lateinit var binding: Binding

    /**
     * Calls super first, then forwards every result unchanged to onActivityResult3.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResult3(requestCode, resultCode, data)
    }

    /**
     * Handles row events from MInboundConfirmAdapter. Each handler writes to InboundRepository
     * inside Observable.fromCallable and updates the adapter in doOnNext or subscribe. The handler
     * names do not match their work: the first saves or deletes a quantity, the second confirms a
     * deletion, and the third edits a remark.
     */
    private val adapterCallback = object : MInboundConfirmAdapter.IOnItemChange {
        @SuppressLint("CheckResult")
        override fun onOptionRemarkChanged(
            adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
            position: Int,
            cacheItem: InboundGoodsOption,
        ) {
            // a zero quantity removes the cached option, any other value updates it
            Observable.fromCallable {
                // remove is passed downstream so doOnNext knows whether to drop rows or redraw
                // one.
                var remove = false
                if (cacheItem.inboundNum == 0.0) {

                    remove = true

                    InboundRepository.deleteOption(cacheItem)

                    // Removes every option with the same full_id from the in-memory request, so
                    // the totals and later row rebuilds agree with the repository.
                    viewmodel.request?.table_result?.removeAll { it.full_id == cacheItem.full_id }
                } else {

                    InboundRepository.saveOption(cacheItem)
                }
                remove
            }.applySchedulers()
                .doOnNext { remove ->

                    if (remove) {
                        // Drops each row whose goods_id no longer appears in table_result. For
                        // example, if the last option of goods A is deleted, row A disappears
                        // while B stays. If table_result is null, any() yields null, the check
                        // against false fails, and no rows are removed.
                        mAdapter.data.removeWhen { viewmodel.request?.table_result?.any { bItem -> bItem.goods_id == it.goodsModel.goods_id } == false }
                        mAdapter.notifyDataSetChanged()
                    } else {

                        // Only the edited row is redrawn when the option was saved rather than
                        // deleted.
                        adapter.notifyItemChanged(position)
                    }
                    updateTotalCountAndPrice()

                }.subscribe({}, {})


        }

        @SuppressLint("CheckResult")
        override fun onGoodsPriceChanged(
            adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
            position: Int,
            itemData: InboundGoodsModel,
            cacheItem: InboundGoodsOption,
        ) {
            // Deletion happens only after the user confirms. Dismissing with the left button
            // leaves the repository and the request untouched.
            DHBConfirmPopup.Builder(requireContext()).apply {
                content = "确定删除商品?"
                leftBtn = "取消"
                rightBtn = "确认"
                onRightClick = { popup ->

                    popup.dismiss()


                    Observable.fromCallable {

                        // The in-memory entry is removed before the repository delete, so the
                        // findRequest check below and the totals see the reduced list.
                        viewmodel.request?.table_result?.removeWhen { cacheItem.full_id == it.full_id }

                        val deletedOptions = InboundRepository.deleteOption(cacheItem)
                        val cachedRequest =
                            InboundRepository.findRequest(excludeEmpty = true)
                        // drop the whole cached request once it has no options left
                        var deletedRequests = 0
                        // An empty table_result counts as empty, and so does a null one. A request
                        // that is missing altogether is left alone and deletedRequests stays 0.
                        if (cachedRequest != null && cachedRequest.table_result.isNullOrEmpty()) {
                            deletedRequests = InboundRepository.deleteRequest(cachedRequest)
                        }
                        deletedOptions to deletedRequests

                    }
                        .applySchedulers()
                        .doOnNext {


                            // For goods with several options (isMulti), the whole goods row goes
                            // once the repository holds no options for that goods_id.
                            val deleteAll = itemData.isMulti()
                                    && InboundRepository.findOptions(itemData.goods_id!!)
                                .isNullOrEmpty()

                            if (deleteAll) {

                                removeGoodsItem(itemData.goods_id!!)
                            }

                            // it.first is the count of options the repository deleted. The row at
                            // position is removed only when at least one was actually deleted.
                            val canDelete = it.first > 0
                            if (canDelete) {

                                adapter.remove(position)
                            }

                            if (it.second > 0) {

                                // The cached request itself was deleted, so the host is asked to
                                // reload instead of keeping this stale order on screen.
                                hostContract.reload()

                            }


                            updateTotalCountAndPrice()


                        }
                        .subscribe({}, {
                            it.printStackTrace()
                        })


                }
            }
                .build()
                .showPopup()

        }

        @SuppressLint("CheckResult")
        override fun onGoodsNumChanged(
            adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
            position: Int,
            itemData: InboundGoodsModel,
            cacheItem: InboundGoodsOption,
        ) {
            // Edits the option's remark in a single-input popup prefilled with the current remark.
            DHBSingleLimitInputPopup(
                requireContext(),
                "填写备注",
                content = cacheItem.remark,
                onConfirmListener = { popup, input ->
                    Observable.fromCallable {
                        cacheItem.remark = input
                        // A saveOption result of 0 counts as not saved, and the row is then left
                        // as it is.
                        InboundRepository.saveOption(cacheItem) != 0L
                    }
                        .applySchedulers()
                        .doFinally { popup.dismiss() }
                        .subscribe({ changed ->
                            if (changed) {
                                adapter.notifyItemChanged(position)
                            }
                        }, {})
                }
            ).showPopup()

        }

    }


    /**
     * Results chosen in MInboundScanFragment go straight to the view model. The view model then
     * reports the changed goods through goodsChange.
     */
    val iOnResultCallback = MInboundScanFragment.IOnResultCallback { _, dataList ->

        viewmodel.addScanResult(dataList)
    }

    /**
     * Receives hardware barcode broadcasts. It is registered in onStart and unregistered in
     * onStop, so scans only arrive while the fragment is started.
     */
    private var mBrReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val code = BarcodeBroadcastHelper.parseScanResult(intent)
            // Intents that parseScanResult cannot turn into a code are ignored.
            if (code != null) {
                MInboundScanFragment.show(
                    childFragmentManager,
                    code,
                    callback = iOnResultCallback
                )
            }

        }
    }

    private lateinit var viewmodel: MInboundConfirmVM
    private lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here and cleared in onDestroy, so disposables added by updateRequestCache live
        // for the whole fragment lifetime.
        compositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // rootView is kept because every Binding lookup reads it lazily.
        rootView = inflater.inflate(R.layout.fragment_m_inbound_confirm_goods, null)
        return rootView!!
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        BarcodeBroadcastHelper.registerScanReceiver(requireContext(), mBrReceiver)
        // Runs on each start, including returns from the category, search, scan and settings
        // screens this fragment opens.
        reload()
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(mBrReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before initView, which wires listeners through it.
        binding = Binding()

        val viewmodelV: MInboundConfirmVM = ViewModelProvider(this).get(MInboundConfirmVM::class.java)
        // attach hands the fragment to the view model before any LiveData is observed.
        viewmodelV.attach(this)

        this.viewmodel = viewmodelV

        initView()
        observeData()
    }

    @SuppressLint("AutoDispose", "CheckResult")
    private fun initView() {
        binding.tvBack.setOnClickListener {
            requireActivity().finish()
        }

        // Both condition changes first close the filter popup, then tell the view model in the
        // dismissal callback.
        val collaboratorCallback = object : MInboundAddConditionView.InboundCallback {
            override fun isConfirmRequired(): Boolean = true

            override fun onInboundTypeChanged(check: DHBOptionModel) {
                filterPopup!!.dismissWith {


                    viewmodel.onConditionChanged()


                }
            }

            override fun onCollaboratorSelected(id: String?, code: String?) {
                filterPopup!!.dismissWith {


                    viewmodel.onConditionChanged()


                }
            }

        }

        binding.tvTitle.let { tv ->
            filterPopup = null
            tv.text = getTitleText()
            tv.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.classify_arrow_unfold,
                0
            )
            tv.compoundDrawablePadding = tv.resources.getDimensionPixelSize(R.dimen.dimen_7_dip)
            tv.setOnClickListener {
                // When filterPopup is null, the safe call yields null and a new popup is built and
                // stored. Otherwise the existing popup is shown through that same call.
                if (filterPopup?.show() == null) {
                    filterPopup =
                        MInboundAddConditionPopup(
                            requireContext(),
                            this@MInboundConfirmFragment,
                            viewmodel.filterModel,
                            viewmodel.request!!,
                            collaboratorCallback
                        ) {
                            // The popup's closing lambda re-enables refresh on start and saves the
                            // possibly changed request.
                            ignoreOnStartRefresh = false
                            updateRequestCache()
                        }.showPopup(binding.rlTitle)
                }
                // Set after every tap, so a return to onStart while the popup is in use does not
                // reload the list.
                ignoreOnStartRefresh = true
            }
        }


        binding.ivSetting.setOnClickListener {
            requireActivity().startActivity(
                MTableConfigActivity.createIntent(
                    context,
                    TableNameEnum.APP_STOCK_GOODS_LIST.tableName
                )
            )
        }
        binding.chooseCategoryTv.setOnClickListener {
            val request = viewmodel.request
            // Categories can only be browsed once the request has an inbound type. The drag button
            // shares this guard through performClick.
            if (request?.type_id == null) {
                return@setOnClickListener
            }

            requireActivity().startActivity<MInboundGoodsCategoryActivity>()
        }


        binding.llSearch.setOnClickListener {
            requireActivity().startActivity<MInboundGoodsSearchActivity>()
        }

        binding.ivScan.setOnClickListener {
            MCommonScanActivity.requestCameraAndStart(
                requireActivity(),
                ScanScene.INBOUND
            )
        }
        binding.confirmTv.setOnClickListener {

            viewmodel.confirm()

        }


        binding.recyclerGoods.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            val adapter =
                MInboundConfirmAdapter(
                    childFragmentManager,
                    adapterCallback
                )
                    .also { mAdapter = it }
            // Load-more is disabled below, so the whole goods list arrives through refresh and
            // goodsChange.
            recyclerView.adapter = adapter
        }

        binding.refreshLayout.let { rv ->
            rv.setEnableLoadMore(false)
            rv.setOnRefreshListener {
                viewmodel.refresh()
            }
        }
        addDragView()
    }


    @SuppressLint("AutoDispose")
    private fun updateRequestCache() {
        Observable.fromCallable { InboundRepository.saveRequest(viewmodel.request!!, true) }
            .applySchedulers()
            .subscribe({
                binding.tvTitle.text = getTitleText()
            }, {
                ErrorHelper.logError(it)
            }).let {
                compositeDisposable.add(it)
            }
    }

    /**
     * The cost total is shown only when InboundConfirmHelper enables cost prices, and its text is
     * computed only then. The count total is always updated.
     */
    private fun updateTotalCountAndPrice() {
        binding.tvTotalCost.let { tv ->
            tv.isVisible = InboundConfirmHelper.isCostPriceEnabled()
            if (tv.isVisible) {
                tv.text = viewmodel.totalCostText()
            }
        }
        binding.tvTotalCount.text = viewmodel.totalCountText()
    }

    /**
     * Any exception while building the floating drag button is printed and swallowed, so initView
     * still completes. Tapping the button acts like tapping the category entry.
     */
    private fun addDragView() {
        try {
            mDragView = DragHelper.Builder(requireContext(), R.drawable.ic_goods_drag_default)
                .setTargetView(binding.attchDragView)
                .setDirection(DragDirection.LEFT_BOTTOM)
                .setLeftResId(R.drawable.ic_goods_drag_l)
                .setRightResId(R.drawable.ic_goods_drag_r)
                .setClickListener { binding.chooseCategoryTv.performClick() }
                .build()
            mDragView?.setDragViewVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private lateinit var mAdapter: MInboundConfirmAdapter
    /**
     * Replaces all rows. The list scrolls back to the top and the adapter gets the view model's
     * current display configuration first.
     */
    private fun updateGoods(goodsPageModel: List<InboundGoodsModel>?) {


        binding.recyclerGoods.scrollToPosition(0)
        mAdapter.filterModel = viewmodel.displayConfig
        mAdapter.setNewData(buildAdapterDataList(goodsPageModel))

        updateTotalCountAndPrice()

    }

    /**
     * Pairs each goods model with its cached options, grouped by goods_id. For example, options
     * with goods ids A, A and B give A two caches and B one, and goods C gets an empty list. Each
     * row receives its own mutable copy of its group. Returns null when goodsPageModel is null.
     */
    private fun buildAdapterDataList(goodsPageModel: List<InboundGoodsModel>?): List<MInboundConfirmAdapter.AdapterWrap>? {
        val request = viewmodel.request!!
        val caches = request.table_result!!.groupBy { it.goods_id!! }
        return goodsPageModel?.map {
            MInboundConfirmAdapter.AdapterWrap(it, caches[it.goods_id]?.toMutableList() ?: mutableListOf())
        }
    }

    /**
     * Builds the title as the inbound type name on a rounded background, then a space, then the
     * stock name. For example, type T and stock S give "T S" with only T highlighted. Either part
     * is left out when it is null.
     */
    private fun getTitleText(): CharSequence {
        return SpannableStringBuilder().also { sb ->
            viewmodel.request?.type_name?.let {
                sb.append(SpannableString(it).also { span ->
                    val backgroundColor =
                        resources.getColor(R.color.color_3487ED)
                    val textColor = resources.getColor(R.color.color_3487ED)
                    val size = resources.getDimensionPixelSize(R.dimen.dimen_24_dip).toFloat()
                    val margin =
                        resources.getDimensionPixelSize(R.dimen.dimen_4_dip).toFloat()
                    val padding =
                        resources.getDimensionPixelSize(R.dimen.dimen_9_dip).toFloat()
                    span.setSpan(
                        RoundedBackgroundSpan(
                            textColor,
                            backgroundColor,
                            0,
                            size,
                            paddingY = padding,
                            offsetY = margin
                        ),
                        0,
                        span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
                sb.append(" ")
            }

            viewmodel.request?.stock_name?.let {
                sb.append(it)
            }

        }

    }

    private fun observeData() {
        // Any page state redraws the title, and a success also reveals the bottom bar with the
        // totals and the confirm button.
        viewmodel.pageState.observe(
            viewLifecycleOwner,
            { state ->


                if (state is com.zy.multistatepage.state.SuccessState) {
                    binding.llBottom.isVisible = true
                }

                binding.tvTitle.text = getTitleText()
                binding.multiStateContainer.show(state)
            })
        viewmodel.listState.observe(
            viewLifecycleOwner,
            { state ->
                binding.refreshLayout.finishRefresh()

                if (state is com.zy.multistatepage.state.SuccessState) {
                    updateGoods(viewmodel.goodsList)

                } else if (state is ErrorState) {
                    // On error, retry starts an automatic refresh, which reaches viewmodel.refresh
                    // through the refresh listener.
                    state.setRetryListener {
                        binding.refreshLayout.autoRefresh()
                    }
                }


                binding.multiStateContainer.show(state)
            })
        viewmodel.goodsChange
            .observe(viewLifecycleOwner, {

                // Each change names goods to insert, goods ids to remove and goods ids whose
                // cached options must be reloaded.
                val (insertGoods, removeGoodsIds, updateGoodsIds) = it

                if (insertGoods.isNotEmpty()) {
                    mAdapter.data.addAll(buildAdapterDataList(insertGoods)!!)
                }

                if (removeGoodsIds.isNotEmpty()) {
                    mAdapter.data.removeWhen { removeGoodsIds.contains(it.goodsModel.goods_id) }
                }

                if (updateGoodsIds.isNotEmpty()) {
                    mAdapter.data.forEach { wrap ->

                        if (updateGoodsIds.contains(wrap.goodsModel.goods_id)) {
                            // Refills the row's own caches from table_result, so the row shows
                            // exactly the options the request now holds for that goods.
                            wrap.caches.clear()
                            wrap.caches.addAll(
                                viewmodel.request!!.table_result!!.filter { cacheItem ->
                                    cacheItem.goods_id == wrap.goodsModel.goods_id
                                }.toMutableList()
                            )

                        }
                    }

                }

                // One full redraw covers any mix of inserts, removals and updates.
                mAdapter.notifyDataSetChanged()

                updateTotalCountAndPrice()
            })


    }

    private fun reload() {
        // Starting the refresh through the layout shows the indicator and calls viewmodel.refresh
        // via the listener set in initView.
        if (!ignoreOnStartRefresh) {
            binding.refreshLayout.autoRefresh()
        }
    }

    private fun removeGoodsItem(goodsId: String) {
        val refreshGoodsIndex =
            mAdapter.data.indexOfFirst {
                it.goodsModel.goods_id == goodsId
            }
        mAdapter.remove(refreshGoodsIndex)
    }


    /**
     * Each view is found once on first access and then cached. Access before onCreateView fails on
     * rootView!!.
     */
    inner class Binding {
        val attchDragView by lazy { rootView!!.findViewById<View>(R.id.attchDragView) }
        val llBottom by lazy { rootView!!.findViewById<View>(R.id.llBottom) }
        val confirmTv by lazy { rootView!!.findViewById<View>(R.id.confirmTv) }
        val tvTotalCost by lazy { rootView!!.findViewById<TextView>(R.id.tvTotalCost) }
        val tvTotalCount by lazy { rootView!!.findViewById<TextView>(R.id.tvTotalCount) }
        val chooseCategoryTv by lazy { rootView!!.findViewById<View>(R.id.chooseCategoryTv) }
        val ivScan by lazy { rootView!!.findViewById<View>(R.id.ivScan) }
        val llSearch by lazy { rootView!!.findViewById<View>(R.id.llSearch) }
        val rlTitle by lazy { rootView!!.findViewById<View>(R.id.rlTitle) }
        val tvTitle by lazy { rootView!!.findViewById<TextView>(R.id.tvTitle) }
        val tvBack by lazy { rootView!!.findViewById<ImageView>(R.id.tvBack) }
        val ivSetting by lazy { rootView!!.findViewById<ImageView>(R.id.ivSetting) }

        val multiStateContainer by lazy { rootView!!.findViewById<MultiStateContainer>(R.id.multiStateContainer) }
        val refreshLayout by lazy { rootView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
        val recyclerGoods by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerGoods) }

    }

}
