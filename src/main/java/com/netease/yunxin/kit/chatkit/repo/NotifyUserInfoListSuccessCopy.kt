/*
 * Does the same as notifyUserInfoListSuccess: passes the given list straight to callback.onSuccess
 * on the caller's dispatcher.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal suspend fun notifyUserInfoListSuccessCopy(
  callback: FetchCallback<List<UserInfo>>,
  userInfoList: List<UserInfo>
) {
  callback.onSuccess(userInfoList)
}
