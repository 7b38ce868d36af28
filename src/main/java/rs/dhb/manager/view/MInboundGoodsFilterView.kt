/*
 * Shows a right-hand drawer of filters for an inbound goods list and edits the InboundGoodsRequest
 * it is given in place. onCreate calls setViewData, which sets up each filter row from the current
 * request and the view model's filter data. Single-choice and tag rows open a second popup whose
 * callback writes both an id and a display name into the request and refreshes the row text. The
 * putaway and sell-state grids write the chosen value straight into the request. The supplier row
 * starts an activity through the launcher, and updateSelectSupplier stores the supplier picked
 * there. Reset and confirm hand the request to the listener and then close the drawer.
 */
package rs.dhb.manager.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.request.InboundGoodsRequest

import kotlinx.android.synthetic.main.layout_inbound_goods_filter_view.view.*

import rs.dhb.manager.business.inboundOrder.activity.MInboundFilterSomethingActivity
import rs.dhb.manager.business.inboundOrder.viewmodel.MInboundCategoryGoodsVM
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MCommonTagModel

@SuppressLint("ViewConstructor")
class MInboundGoodsFilterView(
    context: Context,
    viewmodle: MInboundCategoryGoodsVM,
    requestCopy: InboundGoodsRequest,
    selectSupplierLauncher: ActivityResultLauncher<Intent>?,
    onActionClickListener: ((InboundGoodsRequest) -> Unit)?
) : DHBBaseTitleDrawerPopupView(context) {

    private val viewModel: MInboundCategoryGoodsVM = viewmodle
    /**
     * The same request object collects every selection and is what the reset and confirm buttons
     * pass to onActionClickListener.
     */
    private var request = requestCopy
    private var selectSupplierLauncher = selectSupplierLauncher
    private var onActionClickListener = onActionClickListener

    /**
     * Looks up the filter rows by id on first use of the lazy binding, after the layout is
     * inflated.
     */
    private inner class Binding {
        /**
         * The field names here are crossed with their ids, but the getters undo it:
         * getGoodsTagFilter returns the filterGoodsTag view and getBrandFilter returns the
         * filterBrand view.
         */
        private val brandItem = findViewById<DHBTextFilterSideItem>(R.id.filterGoodsTag)
        private val goodsIdentifierItem = findViewById<DHBTextFilterSideItem>(R.id.filterGoodsIdentifier)
        private val goodsTagItem = findViewById<DHBTextFilterSideItem>(R.id.filterBrand)
        private val splitTypeItem = findViewById<DHBTextFilterSideItem>(R.id.filterSplitType)
        private val supplierItem = findViewById<DHBTextFilterSideItem>(R.id.filterInboundSupplier)
        private val collaboratorItem = findViewById<DHBTextFilterSideItem>(R.id.filterInboundCollaborator)
        private val putawayItem = findViewById<DHBGridFilterSideItem>(R.id.filterPutaway)
        private val sellStateItem = findViewById<DHBGridFilterSideItem>(R.id.filterSellState)

        fun getBrandFilter() = goodsTagItem
        fun getGoodsIdentifierFilter() = goodsIdentifierItem
        fun getGoodsTagFilter() = brandItem
        fun getCollaboratorFilter() = collaboratorItem
        fun getSupplierFilter() = supplierItem
        fun getPutawayFilter() = putawayItem
        fun getSellStateFilter() = sellStateItem
        fun getSplitTypeFilter() = splitTypeItem
    }

    private val binding: Binding by lazy { Binding() }

    override fun getLayoutResId(): Int {
        return R.layout.layout_inbound_goods_filter_view
    }

    override fun getTitle(): String = ""

    override fun onCreate() {
        super.onCreate()
        setViewData()
    }

    /**
     * Closes the drawer first, then lets the base class decide whether the back press is consumed.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    /**
     * The reset and confirm handlers read the request when tapped, so they see every change made
     * in the drawer up to that point.
     */
    private fun setViewData() {
        bindGoodsTag()
        bindGoodsIdentifier()
        bindBrand()
        bindSplitType()
        bindInboundSupplier()
        bindInboundCollaborator()
        bindGoodsPutaway()
        bindGoodsSellState()
        resetTv.setOnClickListener {
            // The filters are cleared only when a listener is set; with no listener the request is
            // left as it was, but the drawer still closes.
            onActionClickListener?.let {
                request.resetFilters()
                it(request)
            }
            dismiss()
        }
        confirmTv.setOnClickListener {
            onActionClickListener?.let {
                it(request)
            }
            dismiss()
        }
    }

    /**
     * Brand is a single choice, shown in a list popup with the current brand as the preselected
     * entry; picking one overwrites brand_id and brand_id_name together.
     */
    private fun bindBrand() {
        with (binding) {
            getBrandFilter().tvValue.text = request.brand_id_name
            getBrandFilter().setOnClickListener {
                MCommonListTagFilterView(
                    context,
                    viewModel.getFilterModel()?.brand?.map {
                        // Brand ids are turned into strings so they can be compared with
                        // request.brand_id. A null filter model, a null list or a failed cast
                        // leaves the popup with an empty list.
                        CommonKeyValueItem(it.name, it.id?.toString())
                    } as? ArrayList<CommonKeyValueItem> ?: arrayListOf(),
                    arrayListOf(CommonKeyValueItem(request.brand_id_name, request.brand_id)),
                    "品牌",
                    object: DHBBaseTitleDrawerPopupView.OnTagClickListener {
                        override fun onTagClick(position: Int, value: CommonKeyValueItem?) {
                            request.brand_id = value?.value
                            request.brand_id_name = value?.name
                            binding.getBrandFilter().tvValue.text = value?.name
                        }

                    }
                ).showPopup()
            }
        }
    }


    /**
     * Works the same way as the brand filter but reads goods_type entries, using each key as the
     * value and its text as the name, and this row is always made visible.
     */
    private fun bindGoodsIdentifier() = with(binding) {
        getGoodsIdentifierFilter().visibility = VISIBLE
        getGoodsIdentifierFilter().tvValue.text = request.goods_type_name

        getGoodsIdentifierFilter().setOnClickListener {
            MCommonListTagFilterView(
                context,
                viewModel.getFilterModel()?.goods_type?.map {
                    CommonKeyValueItem(it.value, it.key.toString())
                } as? ArrayList<CommonKeyValueItem> ?: arrayListOf(),
                arrayListOf(CommonKeyValueItem(request.goods_type_name, request.goods_type_id)),
                "商品标识",
                object: DHBBaseTitleDrawerPopupView.OnTagClickListener {
                    override fun onTagClick(position: Int, value: CommonKeyValueItem?) {
                        request.goods_type_id = value?.value
                        request.goods_type_name = value?.name
                        binding.getGoodsIdentifierFilter().tvValue.text = value?.name
                    }
                }
            ).showPopup()
        }
    }

    /**
     * Each putaway option maps its valueUp to the value stored in request.putaway. If there are no
     * options, the row is hidden instead of showing an empty grid.
     */
    private fun bindGoodsPutaway() = with(binding) {
        val filterView = getPutawayFilter()

        val models: List<CommonKeyValueItem>?
        models = viewModel.getFilterModel()!!.putaway?.map {
            CommonKeyValueItem(it.text, it.valueUp)
        }

        if (models.isNullOrEmpty()) {
            filterView.visibility = GONE
        } else {
            filterView.initFilterData(
                models,
                models.withIndex().filter {
                    it.value.value == request.putaway
                }.map {
                    it.index
                },
                true
            ) {
                // The callback receives the selected indices. An empty list clears the filter, and
                // otherwise only the first index is used, so at most one value is stored.
                if (it.isEmpty()) {
                    request.putaway = null
                } else {
                    request.putaway = models[it.first()].value
                }
            }

        }
    }

    /**
     * Follows the same pattern as the putaway grid, backed by the translation options and
     * request.translation.
     */
    private fun bindGoodsSellState() = with(binding) {
        val filterView = getSellStateFilter()

        val models = viewModel.getFilterModel()!!.translation?.map { it ->
            CommonKeyValueItem(it.text, it.valueUp)
        }

        if (models.isNullOrEmpty()) {
            filterView.visibility = GONE
        } else {
            filterView.initFilterData(
                models,
                models.withIndex().filter {
                    it.value.value == request.translation
                }.map { it.index },
                true
            ) {
                if (it.isEmpty()) {
                    request.translation = null
                } else {
                    request.translation = models[it.first()].value
                }
            }
        }
    }

    /**
     * The tag row is hidden when the view model has no tags. The list of tag groups is built again
     * on every tap, so it uses the tags as they are at that moment.
     */
    private fun bindGoodsTag() = with(binding) {
        getGoodsTagFilter().visibility = if (viewModel.getGoodsTags().isNullOrEmpty()) GONE else VISIBLE
        getGoodsTagFilter().tvValue.text = request.tags_name
        getGoodsTagFilter().setOnClickListener {
            val goodsTags = viewModel.getGoodsTags()
                ?.map { clientTag ->
                    MCommonTagModel().also {
                        it.title = clientTag.group_name
                        it.id = clientTag.group_id
                        it.list = clientTag.child
                            .map {
                                CommonKeyValueItem(
                                    it.tag_name,
                                    it.tag_id,
                                )
                            }.toCollection(ArrayList())
                    }
                }
                .orEmpty() as ArrayList<MCommonTagModel>
            // Stored tag ids are split back into items that carry only a value. For example, "3,7"
            // gives two items with values "3" and "7" and null names, and a null tag_id gives an
            // empty selection.
            val goodsTagSelect = request.tag_id?.split(",")?.map {
                CommonKeyValueItem(null, it)
            }?.toCollection(ArrayList()) ?: ArrayList()
            MCommonGridTagFilterView(
                context,
                goodsTags,
                goodsTagSelect,
                "商品标签",
                object: DHBBaseTitleDrawerPopupView.OnTagsClickListener {
                    override fun onTagsClick(
                        items: ArrayList<CommonKeyValueItem>,
                        titles: ArrayList<String>
                    ) {
                        // The chosen items are joined back into comma-separated id and name
                        // strings. An empty selection stores empty strings rather than null.
                        request.tag_id = items.joinToString(",") {
                            it.value!!
                        }
                        request.tags_name = items.joinToString(",") {
                            it.name!!
                        }
                        binding.getGoodsTagFilter().tvValue.text = request.tags_name
                    }
                }
            ).showPopup()
        }
    }

    private fun bindSplitType() = with(binding) {
        getSplitTypeFilter().tvValue.text = request.split_type_name
        getSplitTypeFilter().setOnClickListener {
            MCommonListTagFilterView(
                context,
                viewModel.getFilterModel()?.split_type?.map {
                    CommonKeyValueItem(it.name, it.id)
                } as? ArrayList<CommonKeyValueItem> ?: arrayListOf(),
                arrayListOf(CommonKeyValueItem(request.split_type_name, request.split_type)),
                "拆单类型",
                object: DHBBaseTitleDrawerPopupView.OnTagClickListener {
                    override fun onTagClick(position: Int, value: CommonKeyValueItem?) {
                        request.split_type = value?.value
                        request.split_type_name = value?.name
                        binding.getSplitTypeFilter().tvValue.text = value?.name
                    }
                }
            ).showPopup()
        }
    }

    /**
     * Opens the supplier picker activity with the current ids split on commas, and false as the
     * last argument.
     */
    private fun bindInboundSupplier() = with(binding) {
        getSupplierFilter().setOnClickListener {
            selectSupplierLauncher?.launch(
                MInboundFilterSomethingActivity.newIntent(
                    activity,
                    "supplier",
                    request.supplier_id?.split(','),
                    false
                )
            )
        }

        // The row label is set at bind time from the names already in the request.
        updateSelSupplierText()
    }

    private fun bindInboundCollaborator() = with(binding) {
        // Collaborator mode shows the collaborator name as plain text; this row gets no click
        // handler here.
        if (viewModel.isCollaboratorMode()) {
            getCollaboratorFilter().visibility = VISIBLE
            getCollaboratorFilter().tvValue.text = request.collaborator_id_name
        } else {
            getCollaboratorFilter().visibility = GONE
        }
    }

    /**
     * Public entry for storing a supplier selection. Ids and names are joined with commas, and
     * null lists clear both fields.
     */
    fun updateSelectSupplier(selectIds: ArrayList<String>?, selectNames: ArrayList<String>?) {
        request.supplier_id = selectIds?.joinToString(",")
        request.supplier_id_name = selectNames?.joinToString(",")
        updateSelSupplierText()
    }

    private fun updateSelSupplierText() {
        val supplierNames = request.supplier_id_name?.split(',')
        // In collaborator mode the supplier row is hidden, so the collaborator and supplier rows
        // never appear together.
        binding.getSupplierFilter().visibility = if (viewModel.isCollaboratorMode()) GONE else VISIBLE
        // Only the first name is shown. For example, "A,B" shows "A", and a null name field shows
        // an empty label.
        binding.getSupplierFilter().tvValue.text = supplierNames?.getOrNull(0).orEmpty()
    }

    /**
     * Attaches this view to XPopup as a drawer sliding in from the right with a light status bar,
     * and returns the shown popup.
     */
    fun showPopup(): BasePopupView? {
        return XPopup.Builder(context)
            .popupPosition(PopupPosition.Right)
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }

}
