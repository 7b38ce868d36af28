/*
 * Exposes one lazily created Retrofit proxy per API interface. Each is built from the shared
 * ApiClient.retrofit instance on first access and reused after that.
 */
package app.network.service

import com.rs.dhb.tools.okhttp.ApiClient
import com.rs.dhb.tools.okhttp.api.AlipayApi
import com.rs.dhb.tools.okhttp.api.OrderApi
import com.rs.dhb.tools.okhttp.api.PrintApi
import com.rs.dhb.tools.okhttp.api.WarehouseApi
import com.rs.dhb.tools.okhttp.api.WorkbenchApi

object ServiceLocator {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads create only one proxy per
     * property.
     */
    val coreService: OrderApi by lazy {
        ApiClient.retrofit.create(OrderApi::class.java)
    }

    val callbackService: AlipayApi by lazy {
        ApiClient.retrofit.create(AlipayApi::class.java)
    }

    val reportService: PrintApi by lazy {
        ApiClient.retrofit.create(PrintApi::class.java)
    }

    val configService: WarehouseApi by lazy {
        ApiClient.retrofit.create(WarehouseApi::class.java)
    }

    val loggerService: WorkbenchApi by lazy {
        ApiClient.retrofit.create(WorkbenchApi::class.java)
    }
}
