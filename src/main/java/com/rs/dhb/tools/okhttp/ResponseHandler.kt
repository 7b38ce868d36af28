/*
 * Unwraps a BaseResponse: a null code or 200 emits the payload, while any other code, say 500,
 * emits an ApiException. Null data becomes an empty string because Observable.just rejects null.
 */
package com.rs.dhb.tools.okhttp

import com.rs.dhb.tools.okhttp.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Converts [BaseResponse] payloads to their inner data while mapping error codes.
 */
class ResponseHandler<T> : Function<BaseResponse<T>, Observable<T>> {

    override fun apply(response: BaseResponse<T>): Observable<T> {
        return if (response.code != null && response.code != ApiConstants.SUCCESS_CODE) {
            Observable.error(ApiException(response.code, response.message))
        } else {
            @Suppress("UNCHECKED_CAST")
            Observable.just(response.data ?: "" as T)
        }
    }
}
