// Stand-in for the NetEase IM UIKit (yunxin kit, not served): contact and team repositories over the IM server stand-in.
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider

object ContactRepo {
    @JvmStatic
    fun getFriendList(): List<FriendInfo> = NIMClient.getService(FriendService::class.java).getFriendAccounts()
        .map { FriendInfo(it, null, UserInfoProvider.getUserInfo(it)) }

    @JvmStatic
    fun getFriend(account: String): FriendInfo? = getFriendList().firstOrNull { it.account == account }

    @JvmStatic
    fun fetchUserInfo(accounts: List<String>, callback: FetchCallback<List<UserInfo?>?>) =
        callback.onSuccess(accounts.map { UserInfoProvider.getUserInfo(it) })
}

object TeamRepo {
    fun getUserInfoMap(accounts: List<String>): Map<String, UserInfo> =
        accounts.mapNotNull { UserInfoProvider.getUserInfo(it) }.associateBy { it.account }
}
