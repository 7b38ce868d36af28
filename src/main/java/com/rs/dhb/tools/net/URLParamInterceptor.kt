/*
 * An OkHttp interceptor that, for requests whose path is /api.php, reads the request body as an
 * ampersand-separated form and copies its c and a values onto the URL query when the URL lacks
 * them. Other requests go on with their URL as it was; the body is only read into a buffer and
 * stays on the rebuilt request.
 */
package com.rs.dhb.tools.net

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.net.URLDecoder

object URLParamInterceptor : Interceptor {
    private fun requestBodyMap(body: RequestBody?): Map<String, String> {
        if (body == null) {
            return HashMap()
        }
        val buffer = Buffer()
        body.writeTo(buffer)

        // Pairs that do not split into exactly two parts are dropped, so "flag" or "x=1=2" are
        // ignored; keys stay encoded, values are URL-decoded, and for a repeated key associate
        // keeps the last value.
        val paramItemList = buffer.readUtf8().split("&").toTypedArray().map {
            it.split("=")
        }.filter {
            it.size == 2
        }

        return paramItemList.associate { it[0] to URLDecoder.decode(it[1]) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body

        var paramsUrl = request.url

        if (paramsUrl.encodedPath == "/api.php") {
            // 把表单里的 c、a 参数补到查询串上
            val formData = try {
                // Any failure while reading or parsing the body leaves formData null, so the URL
                // gets no added parameters.
                requestBodyMap(body)
            } catch (e: Exception) {
                null
            }

            val builder = paramsUrl.newBuilder()

            if (formData != null && formData.isNotEmpty()) {
                if (paramsUrl.queryParameter("c") == null && formData["c"] != null) {
                    builder.addEncodedQueryParameter("c", formData["c"])
                }
                if (paramsUrl.queryParameter("a") == null && formData["a"] != null) {
                    builder.addEncodedQueryParameter("a", formData["a"])
                }
            }
            paramsUrl = builder.build()
        }
        request.newBuilder().url(paramsUrl).build().let {
            return chain.proceed(it)
        }
    }
}
