/*
 * Reports a user-info list request as failed, passing the numeric code to the callback unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal suspend fun notifyUserInfoFailed(callback: FetchCallback<List<UserInfo>>, code: Int) {
  callback.onFailed(code)
}
