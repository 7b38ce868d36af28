/*
 * Declares the print server's single GraphQL endpoint, with the query and mutation texts and
 * preview paths kept beside it. The companion strings are GraphQL documents whose variables must
 * be supplied with matching names and types. Because the reply is BaseResponse<Any>, the data is
 * not typed here.
 */
package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.GraphqlRequest
import com.rs.dhb.tools.okhttp.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Every call goes to /graphql, so the operation performed is chosen by the query text in the body,
 * not by the path.
 */
interface PrintApi {

    /** 模板查询 */
    @Headers("dhbServer:print")
    @POST("/graphql")
    fun queryGraphql(@Body graphqlRequest: GraphqlRequest): Observable<BaseResponse<Any>>

    /**
     * The backslash before each dollar sign stops Kotlin from reading $device and the like as
     * string templates, so the server receives literal GraphQL variable names.
     */
    companion object {
        // PRINT_GROUP_QUERY declares $device as String!, so a device must be given there, while
        // the template queries declare it as nullable String.
        const val BLUETOOTH_DEVICE = "bluetooth"

        // 打印字段分组查询
        const val PRINT_GROUP_QUERY =
            "query Template(\$device: String! ) { printGroup(device: \$device) { id printObject } }"

        // 模板列表查询
        const val TEMPLATE_LIST_QUERY =
            "query Template(\$printObject: String!, " +
                    "\$device: String, \$page: Int) { templateList(printObject:\$printObject, " +
                    "device:\$device, page:\$page) { page pageSize total template { " +
                    "id name printObject device printNum paperType datasources } } " +
                    "templateActivities(printObject: \$printObject) { templateId } " +
                    "defaultTemplate(printObject:\$printObject,device: \$device) { device id " +
                    "name printObject printNum paperType } }"

        // 保存模板mutation
        const val SAVE_TEMPLATE_MUTATION =
            "mutation Template(\$id: ID, \$template: TemplateInput!) { " +
                    "save(id: \$id, template: \$template) { " + "success message }}"

        // 默认模板查询
        const val DEFAULT_TEMPLATE_QUERY =
            "query Template(\$printObject: String!,\$device: String) { defaultTemplate(" +
                    "printObject:\$printObject,device: \$device) " +
                    "{ printObject paperType datasources }}"

        // 删除模板mutation
        const val DELETE_TEMPLATE_MUTATION =
            "mutation Template(\$id: ID!) { delete(id: \$id) { success message }}"

        // 打印预览路径
        const val PRINT_PREVIEW_PATH = "/api/v1/printPreview"

        // 入库单打印预览路径
        const val IN_STOCK_PRINT_PREVIEW_PATH = "/inStock/printPreview"

        // 模板预览路径
        const val TEMPLATE_PREVIEW_PATH = "/api/v1/templatePreview"

        // 保存模板活动mutation
        val saveActivitiesQuery =
            "mutation saveTemplateActivities(\$templateId: Int!, \$printObject: String!) " +
                    "{ saveTemplateActivities(templateId: \$templateId," +
                    "printObject: \$printObject) " + "{ success message } }"
    }
}
