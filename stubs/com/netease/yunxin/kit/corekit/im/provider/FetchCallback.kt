// Stand-in for the NetEase IM UIKit (yunxin kit, not served): fetch callbacks and the user-info provider, answered by the IM server stand-in.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.model.ResultInfo

interface FetchCallback<T> {
    fun onSuccess(param: T?)
    fun onFailed(code: Int)
    fun onException(exception: Throwable?)
}

object UserInfoProvider {
    /**
     * Only the account and name are copied, so the avatar is always null here, unlike the UIKit
     * provider.
     */
    @JvmStatic
    fun getUserInfo(account: String): UserInfo? =
        NIMClient.getService(UserService::class.java).getUserInfo(account)?.let { UserInfo(account, it.getName()) }

    @JvmStatic
    fun fetchUserInfo(accounts: List<String>, callback: FetchCallback<List<UserInfo>>) = callback.onSuccess(accounts.mapNotNull { getUserInfo(it) })

    suspend fun fetchUserInfoCoroutine(accounts: List<String>): ResultInfo<List<UserInfo>> = ResultInfo(accounts.mapNotNull { getUserInfo(it) })
}
