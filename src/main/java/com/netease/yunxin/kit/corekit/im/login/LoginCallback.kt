package com.netease.yunxin.kit.corekit.im.login

interface LoginCallback<T> {

    /**
     * Data may be null even on success.
     */
    fun onSuccess(data: T?)

    /**
     * 异常回调
     *
     * @param errorCode 错误码
     * @param errorMsg 错误提示
     */
    fun onError(errorCode: Int, errorMsg: String)
}
