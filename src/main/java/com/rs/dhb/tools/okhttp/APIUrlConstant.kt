/*
 * Holds the base URLs of each backend service for the test, pre and release environments, plus a
 * mutable map from service key to the URL in use. The map starts on release URLs. updateServer
 * rewrites every entry for one environment, and the object's initializer calls it once from a
 * stored preference when AppEnv.debug is true. sendBroadcast posts the environment name so
 * DomainChangeBroadcastReceiver can call updateServer too.
 */
package com.rs.dhb.tools.okhttp

import android.content.Intent
import com.rs.dhb.base.app.DhbApplication
import com.zenvidex.dhbplugin.util.PrefsStore

object APIUrlConstant {

    /**
     * 测试服和线上服地址
     */
    class EnvUrls {
        companion object {
            @Deprecated(message = "占位")
            const val ORDER_TEST_URL: String = "http://norder.test-shop.example"

            const val WAREHOUSE_TEST_URL = "http://bff-warehouse.test-shop.example"
            const val WAREHOUSE_PRE_URL = "https://ybff-warehouse.shop.example"
            const val WAREHOUSE_RELEASE_URL = "https://bff-warehouse.shop.example"

            const val USER_TEST_URL = "http://bff-user.test-shop.example"
            const val USER_PRE_URL = "https://ybff-user.shop.example"
            const val USER_RELEASE_URL = "https://bff-user.shop.example"

            const val H5_TEST_URL = "http://mobile.test-shop.example"
            const val H5_PRE_URL = "https://ymobile.shop.example"
            const val H5_RELEASE_URL = "https://mobile.shop.example"

            const val PAYMENT_TEST_URL = "http://bff-payment.test-shop.example"
            const val PAYMENT_PRE_URL = "https://ybff-payment.shop.example"
            const val PAYMENT_RELEASE_URL = "https://bff-payment.shop.example"

            const val PRINT_TEST_URL = "http://srv-print.test-shop.example"
            const val PRINT_PRE_URL = "https://ysrv-print.shop.example"
            const val PRINT_RELEASE_URL = "https://srv-print.shop.example"

            const val ORDER_TEST_BASE_URL = "http://bff-order.test-shop.example"
            const val ORDER_PRE_URL = "https://ybff-order.shop.example"
            const val ORDER_RELEASE_URL = "https://bff-order.shop.example"
        }
    }

    /**
     * Keys of SERVER_MAP, one per service, plus a header name.
     */
    class Host {
        companion object {
            const val SERVER_HEADER = "dhbServer"
            const val WAREHOUSE = "warehouse"
            const val USER = "user"
            const val H5 = "H5"
            const val PAYMENT = "payment"
            const val PRINT = "print"
            const val ORDER = "order"
        }
    }

    /**
     * These names must match the strings stored under SERVER_HOST_ENV and sent by sendBroadcast,
     * since both are parsed back with ENV.valueOf.
     */
    enum class ENV {
        TEST, PRE, RELEASE
    }

    object PreferenceKey {
        const val SERVER_HOST_ENV = "server_host_env"
    }

    /**
     * Starts with the release URL for all six services; updateServer replaces all six entries in
     * place.
     */
    @JvmStatic
    val SERVER_MAP: MutableMap<String, String> = mutableMapOf(
        Host.WAREHOUSE to EnvUrls.WAREHOUSE_RELEASE_URL,
        Host.USER to EnvUrls.USER_RELEASE_URL,
        Host.H5 to EnvUrls.H5_RELEASE_URL,
        Host.PAYMENT to EnvUrls.PAYMENT_RELEASE_URL,
        Host.PRINT to EnvUrls.PRINT_RELEASE_URL,
        Host.ORDER to EnvUrls.ORDER_RELEASE_URL
    )

    @JvmStatic
    fun sendBroadcast(env: ENV) {
        // The action is the receiver's tag, which onReceive checks before acting; the extra
        // carries the enum name for ENV.valueOf.
        val intent = Intent(DomainChangeBroadcastReceiver.getTag())
        intent.putExtra("env", env.name)
        DhbApplication.instance.sendBroadcast(intent)
    }

    @JvmStatic
    fun updateServer(env: ENV) {
        // Each call sets all six entries, so afterwards every service points at the same
        // environment; each when covers every ENV value.
        com.rs.dhb.utils.AppEnv.logD("updateServer: ${env.name}")
        SERVER_MAP[Host.WAREHOUSE] = when (env) {
            ENV.TEST -> EnvUrls.WAREHOUSE_TEST_URL
            ENV.PRE -> EnvUrls.WAREHOUSE_PRE_URL
            ENV.RELEASE -> EnvUrls.WAREHOUSE_RELEASE_URL
        }

        SERVER_MAP[Host.USER] = when (env) {
            ENV.TEST -> EnvUrls.USER_TEST_URL
            ENV.PRE -> EnvUrls.USER_PRE_URL
            ENV.RELEASE -> EnvUrls.USER_RELEASE_URL
        }

        SERVER_MAP[Host.H5] = when (env) {
            ENV.TEST -> EnvUrls.H5_TEST_URL
            ENV.PRE -> EnvUrls.H5_PRE_URL
            ENV.RELEASE -> EnvUrls.H5_RELEASE_URL
        }

        SERVER_MAP[Host.PAYMENT] = when (env) {
            ENV.TEST -> EnvUrls.PAYMENT_TEST_URL
            ENV.PRE -> EnvUrls.PAYMENT_PRE_URL
            ENV.RELEASE -> EnvUrls.PAYMENT_RELEASE_URL
        }

        SERVER_MAP[Host.PRINT] = when (env) {
            ENV.TEST -> EnvUrls.PRINT_TEST_URL
            ENV.PRE -> EnvUrls.PRINT_PRE_URL
            ENV.RELEASE -> EnvUrls.PRINT_RELEASE_URL
        }

        // The order test entry uses ORDER_TEST_BASE_URL, not the deprecated ORDER_TEST_URL.
        SERVER_MAP[Host.ORDER] = when (env) {
            ENV.TEST -> EnvUrls.ORDER_TEST_BASE_URL
            ENV.PRE -> EnvUrls.ORDER_PRE_URL
            ENV.RELEASE -> EnvUrls.ORDER_RELEASE_URL
        }
    }

    /**
     * ENV.valueOf throws if the stored string is not exactly one of the ENV names, unlike init,
     * which skips a null or empty value.
     */
    fun getCurrentEnv(): ENV {
        return PrefsStore.getStringMultiProcess(DhbApplication.instance, PreferenceKey.SERVER_HOST_ENV)
            .let {
                ENV.valueOf(it)
            }
    }

    /**
     * Declared after SERVER_MAP, so the map already holds release URLs when this runs; with debug
     * off or nothing stored, they stay.
     */
    init {
        val envStr = PrefsStore.getStringMultiProcess(DhbApplication.instance, PreferenceKey.SERVER_HOST_ENV)
        if (com.rs.dhb.utils.AppEnv.debug && !envStr.isNullOrEmpty()) {
            updateServer(ENV.valueOf(envStr))
        }
    }
}
