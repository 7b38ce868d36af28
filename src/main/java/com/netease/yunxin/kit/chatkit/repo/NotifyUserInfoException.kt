/*
 * Forwards an error, which may be null, to the exception path of a user-info list callback.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal suspend fun notifyUserInfoException(
  callback: FetchCallback<List<UserInfo>>,
  exception: Throwable?
) {
  callback.onException(exception)
}
