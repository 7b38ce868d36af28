/*
 * Supplies the shipping ticket filter: options loaded once from the server, fallbacks until they
 * arrive, and the text and starting state for the time range picker. Until the server answers, the
 * status options fall back to the four Chinese texts paired with the enum in declaration order, so
 * the first text gets SHIPPED's code.
 */
package rs.dhb.manager.business.shipping.viewmodel

import app.network.service.ServiceLocator
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.request.ShippingTicketsRequest
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rs.dhb.tools.okhttp.response.ShippingTicketFilterDataResp
import com.rs.dhb.tools.okhttp.response.WarehouseFilterModel
import com.rs.dhb.view.datetime.DHBDateTimeRangeSelBizPopup
import rs.dhb.manager.base.DHBViewModel
import rs.dhb.manager.business.shipping.model.ShippingTicketStatus

/** Holds the shipping ticket list's filter options and words the filter drawer's choices. */
class MShippingTicketsVM : DHBViewModel() {

    /**
     * Stays null until loadFilterData succeeds; a failed load leaves it null, so the getters keep
     * returning their fallbacks.
     */
    private var filterData: ShippingTicketFilterDataResp? = null

    /** Which time of the ticket a time range filters on. */
    private val dateTypes = listOf(DHBOptionModel("1", "出库时间"), DHBOptionModel("2", "发货时间"))

    fun getFilterData(): ShippingTicketFilterDataResp? = filterData

    fun loadFilterData() {
        // getActivity must not be null here, because the request's lifetime is bound to that
        // activity.
        ServiceLocator.configService.listShippingFilterData().handleResponse()
            .autoDisposeWithSchedulers(getActivity()!!)
            .subscribe({ filterData = it }, { ErrorHelper.logError(it) })
    }

    fun getWarehouseList(): List<WarehouseFilterModel> = filterData?.stock.orEmpty()

    /** The server's status options, or else every ticket status under its own code. */
    fun getShippingStatusOptions(): List<DHBOptionModel> = filterData?.status
        ?: listOf("已发货", "待收货", "已收货", "已取消").zip(ShippingTicketStatus.values())
            .map { (text, status) -> DHBOptionModel(status.code, text) }

    fun getDateTimeText(request: ShippingTicketsRequest): String {
        // With neither a start nor an end, the text is empty.
        if (request.start_time.isNullOrEmpty() && request.end_time.isNullOrEmpty()) return ""
        // date_type is matched by its string form against the option values; a type that matches
        // nothing drops the label line and leaves only the range.
        val type = dateTypes.firstOrNull { it.valueUp == request.date_type?.toString() }?.text
        // Example: date_type 2 gives the 发货时间 label, a newline, then start 至 end; a missing bound
        // leaves that side empty.
        return listOfNotNull(type, "${request.start_time.orEmpty()} 至 ${request.end_time.orEmpty()}").joinToString("\n")
    }

    fun getDateTimeRangeOptions(request: ShippingTicketsRequest): Pair<List<DHBOptionModel>, DHBDateTimeRangeSelBizPopup.InitData> {
        // Each missing bound takes its value from the last 30 days on its own, and a date type
        // that matches nothing takes the first option.
        val default = DHBDateTimeRangeSelBizPopup.RangeType.LAST_30_DAYS.getTimePair()
        val start = request.start_time ?: default.first
        val end = request.end_time ?: default.second
        return dateTypes to DHBDateTimeRangeSelBizPopup.InitData(
            dateTypes.firstOrNull { it.valueUp == request.date_type?.toString() } ?: dateTypes[0],
            DHBDateTimeRangeSelBizPopup.RangeType.findRangeType(start, end),
            start, end
        )
    }
}
