// Stand-in for the NetEase IM SDK (nimlib, not served): sign-in against the in-memory IM server.
package com.netease.nimlib.sdk.auth

import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.ImServer

open class LoginInfo @JvmOverloads constructor(private val account: String?, private val token: String?, private val appKey: String? = null) : java.io.Serializable {
    fun getAccount(): String? = account
    fun getToken(): String? = token
    fun getAppKey(): String? = appKey
    override fun toString() = "LoginInfo{account=$account}"
}

object AuthService {
    fun login(info: LoginInfo): AbortableFuture<LoginInfo> = AbortableFuture { info to ImServer.login(info.getAccount(), info.getToken()) }
    fun logout() = ImServer.logout()
}
