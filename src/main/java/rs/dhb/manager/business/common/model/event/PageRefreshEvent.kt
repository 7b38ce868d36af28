/*
 * Event naming the page whose list must reload; subscribers compare page with the page they show.
 */
package rs.dhb.manager.business.common.model.event

/** Posted on the EventBus when the list of [page] must reload. */
class PageRefreshEvent(val page: Page) {
    enum class Page { InboundOrder, OutStockList, OutStockDetail, SHIPPING, TEMPLATE_LIST, TEMPLATE_BODY_FIELD_SEL, TEMPLATE_BODY_FIELD_SORT, WorkbenchSettings }
}
