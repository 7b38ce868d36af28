// Stand-in for the NetEase IM SDK (nimlib, not served): user names held by the IM server.
package com.netease.nimlib.sdk.uinfo

import com.netease.nimlib.sdk.ImServer
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

object UserService {
    fun getUserInfo(account: String): NimUserInfo? = ImServer.name(account)?.let { NimUserInfo(account, it) }
}
