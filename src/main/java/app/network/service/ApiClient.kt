/*
 * Holds nothing itself: each property is a getter that reads the matching ServiceLocator service
 * on every access.
 */
package app.network.service

/** The Retrofit services by the names the warehouse, print and workbench screens use; one instance each, from ServiceLocator. */
object ApiClient {
    val warehouseApi get() = ServiceLocator.configService
    val printApi get() = ServiceLocator.reportService
    val workbenchApi get() = ServiceLocator.loggerService
}
