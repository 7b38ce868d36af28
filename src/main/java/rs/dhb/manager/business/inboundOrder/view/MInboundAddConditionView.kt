/*
 * A vertical LinearLayout that shows and edits the header conditions of an inbound goods request:
 * warehouse, type, operator, supplier, collaborator, time and remark. initViewData must run before
 * anything else. It stores the fragment, the filter options and the request, registers this view
 * as a result client of the fragment, and wires a click handler on each row. Every choice is
 * written straight into the shared request object and then echoed into that row's text. Operator,
 * supplier and collaborator picks open a picker activity, and their results return through
 * onActivityResult. Type and collaborator changes can be gated by a confirmation popup driven by
 * InboundCallback.
 */
package rs.dhb.manager.business.inboundOrder.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import com.rs.dhb.view.datetime.DHBDateTimeChoosePopup
import com.zenvidex.dhbplugin.util.TimeUtil
import data.dhb.db.InboundAddGoodsRequest
import rs.dhb.manager.business.inboundOrder.activity.MInboundFilterSomethingActivity
import rs.dhb.manager.business.inboundOrder.utils.OnActivityResultContract
import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.view.DHBTextFilterSideItem
import rs.dhb.manager.view.popup.DHBConfirmPopup
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

class MInboundAddConditionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), OnActivityResultContract.CLIENT {

    /**
     * Request codes let onActivityResult tell which picker a result came from, so the three values
     * must stay distinct.
     */
    companion object {
        private const val collaboratorRequestCode = 0x1001
        private const val clientRequestCode = 0x1002
        private const val staffRequestCode = 0x1003
    }

    /**
     * Replaced by initViewData; onActivityResult reads it when a collaborator is picked, so it
     * must be set before results arrive.
     */
    var inboundCallback: InboundCallback? = null

    // Views
    private val conditionBinding = ConditionBinding()

    // Data
    private var fragment: Fragment? = null
    /**
     * Stays null until initViewData runs; checkInitArgument throws when fragment or request is
     * still null.
     */
    private var filterModel: InboundAddFilterModel? = null
    private var request: InboundAddGoodsRequest? = null

    /**
     * Inflating with this as the root makes the layout's rows children of this view, which
     * ConditionBinding later finds by id.
     */
    init {
        orientation = VERTICAL
        inflate(context, R.layout.include_inbound_add_conditions, this)
    }

    @SuppressLint("CheckResult")
    fun initViewData(
        fragment: Fragment,
        filterModel: InboundAddFilterModel?,
        request: InboundAddGoodsRequest,
        callback: InboundCallback?
    ) {
        this.fragment = fragment
        this.filterModel = filterModel
        this.request = request
        this.inboundCallback = callback
        // Picker results started through the fragment reach this view only via the host's client
        // list, so any other fragment is rejected; after this check the smart cast allows
        // addClient.
        if (fragment !is OnActivityResultContract.HOST) {
            throw IllegalArgumentException("fragment must be OnActivityResultContract.HOST")
        }
        fragment.addClient(this)

        // The preselected item is the stock option whose valueUp equals request.stock_id, or none
        // if nothing matches; a pick stores both id and display name.
        conditionBinding.llInboundWarehouse.setOnClickListener {
            object : DHBListSelectSinglePopup<DHBOptionModel>(
                fragment.requireContext(),
                "选择入库仓库",
                filterModel?.stock,
                filterModel?.stock?.find { it.valueUp == request.stock_id },
                { popup, check ->
                    request.stock_id = check.valueUp
                    request.stock_name = check.text
                    updateWarehouseFilterTv()
                    conditionBinding.llInboundWarehouse.tvValue.text = filterModel?.stock?.find { it.valueUp == request.stock_id }?.text
                }) {
                override fun getItemText(item: DHBOptionModel): String = item.text
            }.showPopup()
        }
        // Initial text is the matching option's text, or null when the filter model is missing or
        // no option matches.
        updateWarehouseFilterTv()

        // The type choice goes through onChangeInboundType so a confirmation can be shown before
        // goods-affecting changes.
        conditionBinding.llInboundType.setOnClickListener {
            object : DHBListSelectSinglePopup<DHBOptionModel>(
                fragment.requireContext(),
                "选择入库类型",
                filterModel?.type,
                filterModel?.type?.find { it.valueUp == request.type_id },
                { _, check ->
                    onChangeInboundType(callback, check, request)
                }) {
                override fun getItemText(item: DHBOptionModel): String = item.text
            }.showPopup()
        }
        updateInboundTypeFilterTv()

        conditionBinding.llInboundPerson.run {
            setOnClickListener {
                // The picker opens in "operator" mode with the current staff_id as a one-element
                // list, or null if unset; the result arrives under staffRequestCode.
                fragment.startActivityForResult(
                    MInboundFilterSomethingActivity.newIntent(
                        fragment.requireActivity(),
                        "operator",
                        request.staff_id?.let { listOf(it) },
                        false
                    ),
                    staffRequestCode)
            }
            // Editability depends only on the signed-in role, checked once when the view is
            // initialised.
            setEditAble(enablePersonEdit())
        }
        updateInboundPerson()

        // Sets the initial supplier/collaborator visibility from the current type_name.
        updateUnionInboundViewState(request)

        conditionBinding.llInboundSupplier.run {
            setOnClickListener {
                fragment.startActivityForResult(MInboundFilterSomethingActivity.newIntent(
                    fragment.requireActivity(),
                    "supplier",
                    request.client_id?.let { listOf(it) },
                    false
                    ),
                    clientRequestCode
                )
            }
            visibility = View.VISIBLE
            tvValue.text = request.client_name
        }
        conditionBinding.llInboundCollaborator.run {
            setOnClickListener {
                fragment.startActivityForResult(MInboundFilterSomethingActivity.newIntent(
                    fragment.requireActivity(),
                    "collaborator",
                    request.collaborator_id?.let { listOf(it) },
                    false
                ),
                    collaboratorRequestCode)
            }
            tvValue.text = request.collaborator_id_name
        }

        // Defaults the storage date to the current time in minute format, which keeps the !! in
        // the time popup below from failing.
        request.run {
            storage_date = storage_date ?: TimeUtil.formatNow(TimeUtil.minuteFormat)
        }
        conditionBinding.llInboundTime.run {
            setOnClickListener {
                DHBDateTimeChoosePopup(
                    fragment.requireContext(),
                    request.storage_date!!,
                    "入库时间"
                ) {
                    request.storage_date = it
                    conditionBinding.llInboundTime.tvValue.text = request.storage_date
                }.showChoosePopup()
            }
            tvValue.text = request.storage_date
        }
        updateInboundTime()

        // The input popup is dismissed before the remark is stored and shown again.
        conditionBinding.llInboundRemark.run {
            setOnClickListener {
                DHBSingleLimitInputPopup(
                    fragment.requireActivity(),
                    "单据备注",
                    false,
                    request.remark
                ) { popup, input ->
                    popup.dismiss()
                    request.remark = input
                    conditionBinding.llInboundRemark.tvValue.text = request.remark
                }.showPopup()
            }
            tvValue.text = request.remark
        }
    }

    /**
     * Confirmation is asked only when the callback returns exactly true; null, false or no
     * callback applies the type at once without notifying the callback. With confirmation
     * required, re-picking the current type does nothing. On confirm, the view updates first and
     * the callback is told afterwards.
     */
    private fun onChangeInboundType(
        callback: InboundCallback?,
        check: DHBOptionModel,
        request: InboundAddGoodsRequest
    ) {
        if (callback?.isConfirmRequired() == true) {
            if (check.valueUp != request.type_id) {
                DHBConfirmPopup.Builder(context).apply {
                    content = "切换类型商品将清空，确认切换"
                    leftBtn = "取消"
                    rightBtn = "确认"
                    onRightClick = {
                        it.dismiss()
                        onChangeInboundTypeView(request, check)
                        callback.onInboundTypeChanged(check)
                    }
                }.build().showPopup()
            }
        } else {
            onChangeInboundTypeView(request, check)
        }
    }

    /**
     * The visibility must be refreshed because it is derived from type_name, which was just
     * changed.
     */
    private fun onChangeInboundTypeView(
        request: InboundAddGoodsRequest, check: DHBOptionModel
    ) {
        request.run {
            type_id = check.valueUp
            type_name = check.text
        }
        updateInboundTypeFilterTv()
        updateUnionInboundViewState(request)
    }

    /**
     * A null id or name from the picker clears the stored collaborator.
     */
    private fun updateCollaboratorText(idFirst: String?, nameFirst: String?) {
        request?.collaborator_id = idFirst
        request?.collaborator_id_name = nameFirst
        conditionBinding.llInboundCollaborator.tvValue.text = request?.collaborator_id_name
    }

    /**
     * Only a type_name equal to "运营入库" hides the supplier row and shows the collaborator row; any
     * other name, including null, does the reverse.
     */
    private fun updateUnionInboundViewState(request: InboundAddGoodsRequest) {
        val isOperateInbound = request.type_name == "运营入库"

        conditionBinding.llInboundSupplier.visibility = if (isOperateInbound) View.GONE else View.VISIBLE
        conditionBinding.llInboundCollaborator.visibility = if (isOperateInbound) View.VISIBLE else View.GONE
    }

    /**
     * The role comes from the static systemInfo on MHomeActivity; only "indoorwork" and "boss" may
     * edit.
     */
    private fun enablePersonEdit(): Boolean {
        return MHomeActivity.systemInfo.role in listOf("indoorwork", "boss")
    }

    /**
     * Can be called from outside to refresh the row after the request changes; it throws if
     * initViewData has not run.
     */
    fun updateInboundPerson() {
        checkInitArgument()
        conditionBinding.llInboundPerson.tvValue.text = request!!.staff_name
    }

    private fun checkInitArgument() {
        if (fragment == null) {
            throw IllegalArgumentException("Call initInboundAddConditionView() first")
        }
        if (request == null) {
            throw IllegalArgumentException("Call initInboundAddConditionView() first")
        }
    }

    fun updateInboundTime() {
        checkInitArgument()
        conditionBinding.llInboundTime.tvValue.text = request!!.storage_date
    }

    /**
     * If no type option matches type_id, the row shows null text.
     */
    fun updateInboundTypeFilterTv() {
        checkInitArgument()
        conditionBinding.llInboundType.tvValue.text =
            filterModel?.type?.find { it.valueUp == request?.type_id }?.text
    }

    fun updateWarehouseFilterTv() {
        checkInitArgument()
        conditionBinding.llInboundWarehouse.tvValue.text =
            filterModel?.stock?.find { it.valueUp == request?.stock_id }?.text
    }

    // 处理数据回传
    @Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE") // android-all shows View's hidden onActivityResult; the SDK's android.jar does not
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val handleResult = resultCode == Activity.RESULT_OK && data != null
        if (handleResult) {
            // The picker returns parallel ids and names lists and only the first entry is used. An
            // empty or missing list gives null, which clears the field below.
            val id = data?.getStringArrayListExtra("ids")?.firstOrNull()
            val name = data?.getStringArrayListExtra("names")?.firstOrNull()
            when (requestCode) {
                staffRequestCode -> {
                    request?.staff_id = id
                    request?.staff_name = name
                    updateInboundPerson()
                }
                clientRequestCode -> {
                    request?.client_id = id
                    request?.client_name = name
                    conditionBinding.llInboundSupplier.tvValue.text = request?.client_name
                }
                collaboratorRequestCode -> {
                    // Follows the same rule as type changes: confirmation only when
                    // isConfirmRequired is true, and no action if the picked id equals the current
                    // one.
                    if (inboundCallback?.isConfirmRequired() == true) {
                        if (id != request?.collaborator_id) {
                            DHBConfirmPopup.Builder(context).apply {
                                content = "切换联营商商品将清空，确认切换"
                                leftBtn = "取消"
                                rightBtn = "确认"
                                onRightClick = {
                                    it.dismiss()
                                    updateCollaboratorText(id, name)
                                    inboundCallback?.onCollaboratorSelected(id, name)
                                }
                            }.build().showPopup()
                        }
                    } else {
                        updateCollaboratorText(id, name)
                    }
                }
                else -> return false
            }
        }
        return handleResult
    }

    /**
     * Implemented by the host to react to changes that clear goods; isConfirmRequired is nullable,
     * and only true enables the popups.
     */
    interface InboundCallback {
        fun onInboundTypeChanged(option: DHBOptionModel)
        fun onCollaboratorSelected(id: String?, name: String?)
        fun isConfirmRequired(): Boolean?
    }

    // Inner Class
    private inner class ConditionBinding {
        val llInboundWarehouse by lazy<DHBTextFilterSideItem> {
            findViewById(
                R.id.llInboundWarehouse
            )
        }
        val llInboundType by lazy<DHBTextFilterSideItem> {
            findViewById(
                R.id.llInboundType
            )
        }
        val llInboundPerson by lazy<DHBTextFilterSideItem> {
            findViewById(
                R.id.llInboundPerson
            )
        }
        val llInboundSupplier by lazy<DHBTextFilterSideItem> {
            findViewById(
                R.id.llInboundSupplier
            )
        }
        val llInboundCollaborator by lazy<DHBTextFilterSideItem> {
            findViewById(
                R.id.llInboundCollaborator
            )
        }
        val llInboundTime by lazy<DHBTextFilterSideItem> {
            findViewById(
                R.id.llInboundTime
            )
        }
        val llInboundRemark by lazy<DHBTextFilterSideItem> {
            findViewById(
                R.id.llInboundRemark
            )
        }
    }
}
