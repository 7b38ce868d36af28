/*
 * Receives fetched user profiles for system notifications and attaches each profile to every
 * notification in userVerifyList whose fromAccount matches. It then completes the caller's
 * callback with verifyList. It shares two flags with a separate team-info fetch: it always sets
 * fetchUserInfo, and reports success only if fetchTeamInfo is already set. Otherwise it does not
 * call onSuccess itself.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlin.jvm.internal.Ref

internal class FillNotificationCallback(
    private val fetchUserInfo: Ref.BooleanRef,
    private val fetchTeamInfo: Ref.BooleanRef,
    private val callback: FetchCallback<List<SystemMessageInfo>>,
    private val verifyList: List<SystemMessageInfo>,
    private val userVerifyList: List<SystemMessageInfo>
) : FetchCallback<List<UserInfo?>?> {

    override fun onException(exception: Throwable?) {
        callback.onException(exception)
    }

    override fun onFailed(code: Int) {
        callback.onFailed(code)
    }

    override fun onSuccess(param: List<UserInfo?>?) {
        if (param != null) {
            val userVerifyListSize = userVerifyList.size
            for (userInfo in param) {
                for (i in 0 until userVerifyListSize) {
                    val systemMessageInfo = userVerifyList[i]
                    if (systemMessageInfo.fromAccount == userInfo!!.account) {
                        systemMessageInfo.fromUserInfo = userInfo
                    }
                }
            }
        }
        // Marked done even when param is null, so a later check of this flag sees the user fetch
        // as finished.
        fetchUserInfo.element = true
        if (fetchTeamInfo.element) {
            callback.onSuccess(verifyList)
        }
    }
}
