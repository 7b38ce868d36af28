// Stand-in for the NetEase IM SDK (nimlib, not served): a user's profile.
package com.netease.nimlib.sdk.uinfo.model

class NimUserInfo(private val account: String, private val name: String?) {
    fun getAccount() = account
    fun getName() = name
}
