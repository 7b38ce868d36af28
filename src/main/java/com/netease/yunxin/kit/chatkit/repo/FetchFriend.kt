/*
 * Fills a friend record's user info by fetching the profile for its account through
 * ContactRepo.fetchUserInfo, then hands the same friend object to the caller's callback. Failures
 * and exceptions pass through unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

import android.text.TextUtils
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlin.jvm.internal.Ref

/**
 * 通过fetchUserInfo为好友信息填充用户信息
 */
internal fun fetchFriend(
    account: String,
    callback: FetchCallback<FriendInfo>,
    friendInfo: Ref.ObjectRef<FriendInfo>
) {
    val cb: FetchCallback<List<UserInfo?>?> = object : FetchCallback<List<UserInfo?>?> {
        override fun onException(exception: Throwable?) {
            callback.onException(exception)
        }

        override fun onFailed(code: Int) {
            callback.onFailed(code)
        }

        override fun onSuccess(data: List<UserInfo?>?) {
            if (data != null) {
                for (userInfo in data) {
                    if (TextUtils.equals(account, userInfo!!.account)) friendInfo.element.userInfo =
                        userInfo
                }
            }
            // Runs even when data is null or has no matching account, so the friend is then
            // reported with its userInfo left as it was.
            callback.onSuccess(friendInfo.element)
        }
    }
    ContactRepo.fetchUserInfo(listOf(account), cb)
}
