/*
 * Delivers a user-info list to the callback's success path, on whatever dispatcher the caller is
 * running.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal suspend fun notifyUserInfoListSuccess(
  callback: FetchCallback<List<UserInfo>>,
  userInfoList: List<UserInfo>
) {
  callback.onSuccess(userInfoList)
}
