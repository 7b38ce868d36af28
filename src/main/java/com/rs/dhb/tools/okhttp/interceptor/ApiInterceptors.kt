/*
 * OkHttp interceptor that reroutes a request by a server key in a header. It rebuilds the url with
 * the scheme, host and port of the mapped base, and puts the base's path in front of the request
 * path.
 */
package com.rs.dhb.tools.okhttp.interceptor

import com.rs.dhb.tools.okhttp.APIUrlConstant
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/** Sends each request to the host its `dhbServer` header names (APIUrlConstant.SERVER_MAP); the header itself is dropped. */
object ApiInterceptors : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = request.header(APIUrlConstant.Host.SERVER_HEADER) ?: return chain.proceed(request)
        // An unknown key, or a base that does not parse as a url, leaves the url unchanged but
        // still strips the header.
        val base = APIUrlConstant.SERVER_MAP[server]?.toHttpUrlOrNull()
            ?: return chain.proceed(request.newBuilder().removeHeader(APIUrlConstant.Host.SERVER_HEADER).build())
        // Example: base path "/api/" and request path "/v1/list" give "/api" + "/v1/list" =
        // "/api/v1/list". Trimming the trailing slash avoids "//", and an empty result becomes
        // "/".
        val path = (base.encodedPath.trimEnd('/') + request.url.encodedPath).ifEmpty { "/" }
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).encodedPath(path).build()
        return chain.proceed(request.newBuilder().url(url).removeHeader(APIUrlConstant.Host.SERVER_HEADER).build())
    }
}
