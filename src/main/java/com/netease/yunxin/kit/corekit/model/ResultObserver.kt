/*
 * Callback interface that receives a ResultInfo holding a result of type T.
 */
package com.netease.yunxin.kit.corekit.model

interface ResultObserver<T> {

    fun onResult(result: ResultInfo<T>)
}
