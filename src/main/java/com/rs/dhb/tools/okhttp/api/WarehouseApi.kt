package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.ConfirmInboundReq
import com.rs.dhb.tools.okhttp.request.ConfirmOutStockReq
import com.rs.dhb.tools.okhttp.request.ExWarehouseIdsReq
import com.rs.dhb.tools.okhttp.request.FilterConditionsRequest
import com.rs.dhb.tools.okhttp.request.GetOutWarehouseListRequest
import com.rs.dhb.tools.okhttp.request.InboundFilterSomeoneReq
import com.rs.dhb.tools.okhttp.request.InboundGoodsRequest
import com.rs.dhb.tools.okhttp.request.InboundGoodsSearchReq
import com.rs.dhb.tools.okhttp.request.InboundListRequest
import com.rs.dhb.tools.okhttp.request.OutStockRecordLogisticsRequest
import com.rs.dhb.tools.okhttp.request.ShipInfoModel
import com.rs.dhb.tools.okhttp.request.ShippingTicketsRequest
import com.rs.dhb.tools.okhttp.request.UpdateTableConfigReq
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.BatchShippingResResp
import com.rs.dhb.tools.okhttp.response.CollaboratorModel
import com.rs.dhb.tools.okhttp.response.ExWarehouseMultiDo
import com.rs.dhb.tools.okhttp.response.FilterConditions
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import com.rs.dhb.tools.okhttp.response.InboundDetailModel
import com.rs.dhb.tools.okhttp.response.InboundFilterModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.InboundOrderModel
import com.rs.dhb.tools.okhttp.response.InboundStaffModel
import com.rs.dhb.tools.okhttp.response.OutStockDetailModel
import com.rs.dhb.tools.okhttp.response.OutStockDetailRecordList
import com.rs.dhb.tools.okhttp.response.OutStockRecordLogisticsResponse
import com.rs.dhb.tools.okhttp.response.OutStockSimpleAcionReq
import com.rs.dhb.tools.okhttp.response.OutWarehouseListResult
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.tools.okhttp.response.PrintInfoModel
import com.rs.dhb.tools.okhttp.response.ShippingDetailResp
import com.rs.dhb.tools.okhttp.response.ShippingTicketFilterDataResp
import com.rs.dhb.tools.okhttp.response.ShippingTicketModel
import com.rs.dhb.tools.okhttp.response.SupplierModel
import com.rs.dhb.tools.okhttp.response.TableColumn

import data.dhb.db.InboundAddGoodsRequest

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import com.rs.dhb.tools.okhttp.response.InboundGoodsSku
import com.rs.dhb.tools.okhttp.request.ResetTableConfigReq

/**
 * 仓库管理相关接口
 */
interface WarehouseApi {

    /** 商品入库 */
    @Headers("dhbServer:warehouse")
    @POST("/inStock/add")
    fun addInbound(@Body data: InboundAddGoodsRequest): Observable<BaseResponse<Map<String, Any>>>

    /** 入库单审核 */
    @Headers("dhbServer:warehouse")
    @POST("/inStock/audit")
    fun auditInbound(@Body data: ConfirmInboundReq): Observable<BaseResponse<Boolean>>

    /** 作废入库单 */
    @Headers("dhbServer:warehouse")
    @POST("/inStock/cancel")
    fun cancelInbound(@Body data: Map<String, String?>): Observable<BaseResponse<Boolean>>

    /** 获取添加商品入库条件 */
    @Headers("dhbServer:warehouse")
    @GET("/inStock/addConditions")
    fun getInboundAddConditions(): Observable<BaseResponse<InboundAddFilterModel>>

    /** 获取入库单列表列动态配置 */
    @Headers("dhbServer:warehouse")
    @GET("/inStock/columnsSetting")
    fun getInboundColumnsSetting(): Observable<BaseResponse<List<TableColumn>>>

    /** 获取入库单筛选条件 */
    @Headers("dhbServer:warehouse")
    @GET("/inStock/filterConditions")
    fun getInboundFilterConditions(): Observable<BaseResponse<InboundFilterModel>>

    /** 获取入库单详情 */
    @Headers("dhbServer:warehouse")
    @POST("/inStock/detail")
    fun getInboundDetail(@Body data: Map<String, String?>):
            Observable<BaseResponse<InboundDetailModel>>

    /** 获取入库单列表 */
    @Headers("dhbServer:warehouse")
    @POST("/inStock/list")
    fun listInboundOrders(@Body data: InboundListRequest):
            Observable<BaseResponse<PageModel<InboundOrderModel>>>

    /** 打印入库单 */
    @Headers("dhbServer:warehouse", "version:1")
    @POST("/inStock/print")
    fun printInbound(@Body params: Map<String, String>):
            Observable<BaseResponse<PrintInfoModel>>

    /** 获取协作者列表 */
    @Headers("dhbServer:warehouse")
    @POST("/inStock/getCollaboratorList")
    fun listCollaborators(@Body request: InboundFilterSomeoneReq):
            Observable<BaseResponse<PageModel<CollaboratorModel>>>

    /** 获取本公司员工列表 */
    @Headers("dhbServer:warehouse")
    @POST("/inStock/getStaffsList")
    fun listInboundStaffs(@Body request: InboundFilterSomeoneReq):
            Observable<BaseResponse<PageModel<InboundStaffModel>>>

    /** 获取供应商列表 */
    @Headers("dhbServer:warehouse")
    @POST("/inStock/getSupplierList")
    fun listSuppliers(@Body request: InboundFilterSomeoneReq):
            Observable<BaseResponse<PageModel<SupplierModel>>>

    /** 获取商品库存列表 */
    @Headers("dhbServer:warehouse")
    @POST("/StockGoods/goodsList")
    fun listInboundGoods(@Body request: InboundGoodsRequest):
            Observable<BaseResponse<PageModel<InboundGoodsModel>>>

    /** 按条码搜索商品库存 */
    @Headers("dhbServer:warehouse")
    @POST("/StockGoods/stockGoodsBarCodeSearch")
    fun searchInboundGoods(@Body request: InboundGoodsSearchReq):
            Observable<BaseResponse<PageModel<InboundGoodsModel>>>

    /** 获取商品选择范围对应商品列表 */
    @Headers("dhbServer:warehouse")
    @POST("/StockGoods/goodsDetailArr")
    fun getGoodsDetailArray(@Body data: Map<String, String>):
            Observable<BaseResponse<List<InboundGoodsModel>>>

    /** 获取商品类SKU信息 */
    @Headers("dhbServer:warehouse")
    @POST("/StockGoods/sku")
    fun getInboundGoodsSku(@Body data: Map<String, String>):
            Observable<BaseResponse<InboundGoodsSku>>

    /** 获取商品筛选条件 */
    @Headers("dhbServer:warehouse")
    @GET("/StockGoods/filtration")
    fun getInboundGoodsFiltration():
            Observable<BaseResponse<InboundGoodsFiltersModel>>

    /** 获取商品列表列动态配置 */
    @Headers("dhbServer:warehouse")
    @GET("/StockGoods/columnConfig")
    fun getStockGoodsColumnConfig():
            Observable<BaseResponse<List<TableColumn>>>

    /** 出库管理列表数据 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/list/list")
    fun listOutWarehouse(@Body request: GetOutWarehouseListRequest):
            Observable<BaseResponse<OutWarehouseListResult>>

    /** 取得配送单筛选条件（配送单列表） */
    @Headers("dhbServer:warehouse")
    @POST("/shipping/listFilterData")
    fun listShippingFilterData(): Observable<BaseResponse<ShippingTicketFilterDataResp>>

    /**
     * 获取出库列表筛选条件
     */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/list/list/filter")
    fun filterOutStockList(@Body request: FilterConditionsRequest):
            Observable<BaseResponse<FilterConditions>>

    /** 出库单审核 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/detail/confirmOutStock")
    fun confirmOutStock(@Body request: com.rs.dhb.tools.okhttp.request.ConfirmOutStockReq):
            Observable<BaseResponse<Any?>>

    /** 配货单打印 */
    @Headers("dhbServer:warehouse", "version:1")
    @POST("/outstock/detail/printPicking")
    fun printPicking(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<PrintInfoModel>>

    /** 配送单打印 */
    @Headers("dhbServer:warehouse", "version:1")
    @POST("/outstock/detail/printShips")
    fun printShipments(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<PrintInfoModel>>

    /** 批量打印配送单 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/list/batch/printShips")
    fun printBatchShipments(@Body params: Map<String, @JvmSuppressWildcards Any>):
            Observable<BaseResponse<List<Any?>>>

    /** 获取出库单详情 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/detail/detail")
    fun getOutStockDetail(@Body data: Map<String, String?>):
            Observable<BaseResponse<OutStockDetailModel>>

    /** 出库单详情物流信息 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/record/logistics")
    fun getOutStockLogistics(@Body data: OutStockRecordLogisticsRequest):
            Observable<BaseResponse<OutStockRecordLogisticsResponse>>

    /** 单独出库单配送单列表 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/record/list")
    fun listOutStockRecords(@Body data: Map<String, String?>):
            Observable<BaseResponse<OutStockDetailRecordList>>

    /** 获取列表动态配置 */
    @Headers("dhbServer:warehouse")
    @GET("/configs/tables/columns")
    fun getTableColumns(@Query("table_name") tableName: String):
            Observable<BaseResponse<List<TableColumn>>>

    /** 修改配送单状态 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/record/updateShipments")
    fun updateShipments(@Body request: ShipInfoModel): Observable<BaseResponse<Any?>>

    /** 出库单列表批量发货 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/list/batch/shipments")
    fun listBatchShipments(@Body request: ExWarehouseIdsReq):
            Observable<BaseResponse<ExWarehouseMultiDo>>

    /** 出库单单独删除运单 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/record/cancelShipments")
    fun cancelShipments(@Body request: OutStockSimpleAcionReq):
            Observable<BaseResponse<Any>>

    /** 出库单单独取消出库 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/record/cancelOutStock")
    fun cancelOutStock(@Body request: OutStockSimpleAcionReq):
            Observable<BaseResponse<Any?>>

    /** 出库单列表批量出库 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/list/batch/outStock")
    fun listOutStockBatch(@Body request: ExWarehouseIdsReq):
            Observable<BaseResponse<ExWarehouseMultiDo>>

    /** 单独出库单确认收货 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/record/confirmReceipt")
    fun confirmReceipt(@Body request: OutStockSimpleAcionReq):
            Observable<BaseResponse<Any>>

    /** 单独出库单确认运单 */
    @Headers("dhbServer:warehouse")
    @POST("/outstock/record/confirmShipments")
    fun confirmShipments(@Body request: ShipInfoModel): Observable<BaseResponse<Any?>>

    /** 取得配送单详情*/
    @Headers("dhbServer:warehouse")
    @POST("/shipping/detail")
    fun getShippingDetail(@Body data: Map<String, String?>):
            Observable<BaseResponse<ShippingDetailResp>>

    /** 批量出货 */
    @Headers("dhbServer:warehouse")
    @POST("/shipping/batchShipping")
    fun batchShipping(@Body data: Map<String, @JvmSuppressWildcards List<String>>):
            Observable<BaseResponse<BatchShippingResResp>>

    /** 取得配送单列表 */
    @Headers("dhbServer:warehouse")
    @POST("/shipping/list")
    fun listShippingTickets(@Body data: ShippingTicketsRequest):
            Observable<BaseResponse<PageModel<ShippingTicketModel>>>

    /** 重置列表动态配置项 */
    @Headers("dhbServer:warehouse")
    @PUT("/configs/tables/columns/reset")
    fun resetTableColumns(@Body request: ResetTableConfigReq):
            Observable<BaseResponse<Any>>

    /** 更新列表动态配置项 */
    @Headers("dhbServer:warehouse")
    @PUT("/configs/tables/columns/update")
    fun updateTableColumns(@Body request: UpdateTableConfigReq):
            Observable<BaseResponse<Any>>
}
