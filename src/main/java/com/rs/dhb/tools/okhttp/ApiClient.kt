/*
 * Builds one shared Retrofit instance whose OkHttp client stamps each request with a device-type
 * header, JSON content headers, a random request id and, when a session exists, an Authorization
 * token. The token is kept in the defaultHeaders interceptor's header map, which applyAuthHeader
 * and refreshAuthHeader rewrite from the in-memory session key or its stored copy. The client
 * holds that same interceptor object. Only the debug flag turns on body logging and the socket
 * factory built on the platform's default CAs.
 */
package com.rs.dhb.tools.okhttp

import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.config.ConfigHelper
import com.rs.dhb.tools.okhttp.interceptor.ApiInterceptors
import com.rs.dhb.tools.okhttp.interceptor.HeaderInterceptor
import com.zenvidex.dhbplugin.util.PrefsStore
import java.security.KeyStore
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Central place for building and sharing Retrofit & OkHttp clients.
 */
object ApiClient {

    /**
     * Holds the mutable header map that applyAuthHeader writes the token into; this same object is
     * added to the client, so the init block, refreshAuthHeader and every request share it.
     */
    private val defaultHeaders = HeaderInterceptor.Builder()
        .header("Device-Type", "android")
        .build()

    private val authInterceptor = Interceptor { chain -> addRequestHeaders(chain) }

    /**
     * Object members initialise in declaration order, so this runs after defaultHeaders exists and
     * before retrofit builds the client.
     */
    init {
        // Ensure headers are populated with the current auth token, if any.
        applyAuthHeader()
    }

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("http://api.example")
        .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
        .client(createClient())
        .build()

    /**
     * Inserts commonly-used headers into every request.
     */
    private fun addRequestHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("charset", "UTF-8")

        // A random UUID has 36 characters; dropping its four hyphens leaves a 32-character hex id,
        // new for each request.
        val requestId = UUID.randomUUID().toString().replace("-", "")
        builder.addHeader("X-Request-Id", requestId)

        return chain.proceed(builder.build())
    }

    /**
     * Refreshes the Authorization header based on the active session.
     */
    @JvmOverloads
    fun applyAuthHeader(interceptor: HeaderInterceptor = defaultHeaders) {
        // Manager logins use mskey and others use skey. The stored copy is read only when the
        // in-memory key is null, so an empty in-memory key removes the header without consulting
        // storage.
        val token = if (ConfigHelper.isManngerLogin()) {
            AppUtils.mskey
                ?: PrefsStore.getStringMultiProcess(DhbApplication.instance, "p_mskey")
        } else {
            AppUtils.skey
                ?: PrefsStore.getStringMultiProcess(DhbApplication.instance, "p_skey")
        }

        if (!token.isNullOrEmpty()) {
            interceptor.headers()["Authorization"] = token
        } else {
            interceptor.headers().remove("Authorization")
        }
    }

    /**
     * Builds an [OkHttpClient] with shared interceptors and optional SSL handling.
     */
    private fun createClient(): OkHttpClient {
        // Application interceptors run in the order added: ApiInterceptors, then the content and
        // id headers, then defaultHeaders. The logging interceptor is a network interceptor, so it
        // logs the request with all of them applied. Connect and read each time out after 20
        // seconds.
        val builder = OkHttpClient.Builder()
            .addNetworkInterceptor(createLoggingInterceptor())
            .addInterceptor(ApiInterceptors)
            .addInterceptor(authInterceptor)
            .addInterceptor(defaultHeaders)
            .connectTimeout((20).toLong(), TimeUnit.SECONDS)
            .readTimeout((20).toLong(), TimeUnit.SECONDS)

        if (com.rs.dhb.utils.AppEnv.debug) {
            configureSsl(builder)
        }

        return builder.build()
    }

    private fun configureSsl(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Verify server certificates against the platform's trusted CAs.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted CAs; the cast below
        // expects its first manager to be an X509TrustManager.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())

        val sslSocketFactory = sslContext.socketFactory

        builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
        return builder
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // Keep the session token out of the logs.
        interceptor.redactHeader("Authorization")
        // Only debug builds log, at BODY level with headers and bodies; other builds get NONE.
        if (!com.rs.dhb.utils.AppEnv.debug) {
            interceptor.level = HttpLoggingInterceptor.Level.NONE
        } else {
            interceptor.level = HttpLoggingInterceptor.Level.BODY
        }
        return interceptor
    }

    /**
     * Refresh the Authorization header using the current session state.
     */
    @JvmOverloads
    fun refreshAuthHeader() {
        applyAuthHeader(defaultHeaders)
    }
}
