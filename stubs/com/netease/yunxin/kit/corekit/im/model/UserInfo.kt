// Stand-in for the NetEase IM UIKit (yunxin kit, not served): user, friend and system-message models.
package com.netease.yunxin.kit.corekit.im.model

data class UserInfo @JvmOverloads constructor(var account: String, var name: String? = null, var avatar: String? = null) : java.io.Serializable {
    fun getUserInfoName(): String = if (name.isNullOrEmpty()) account else name!!
}

data class FriendInfo @JvmOverloads constructor(val account: String, var alias: String? = null, var userInfo: UserInfo? = null) : java.io.Serializable {
    fun getName(): String = alias?.takeIf { it.isNotEmpty() } ?: userInfo?.getUserInfoName() ?: account
}

class SystemMessageInfo(val fromAccount: String?, var fromUserInfo: UserInfo? = null)
