/*
 * OkHttp interceptor that stamps every request with the headers in a ConcurrentHashMap it shares
 * with its Builder. headers() hands out that same live map, so changes made after build apply to
 * later requests.
 */
package com.rs.dhb.tools.okhttp.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Adds a shared, changeable set of headers to every request. */
class HeaderInterceptor private constructor(private val headers: MutableMap<String, String>) : Interceptor {

    fun headers(): MutableMap<String, String> = headers

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Iterates over a snapshot copy of the map. header() replaces any value of the same name
        // the request already had.
        for ((k, v) in headers.toMap()) builder.header(k, v)
        return chain.proceed(builder.build())
    }

    class Builder {
        private val headers = java.util.concurrent.ConcurrentHashMap<String, String>()

        fun header(name: String, value: String): Builder {
            headers[name] = value
            return this
        }

        fun build() = HeaderInterceptor(headers)
    }
}
