/*
 * Passes a finished friend list straight to the callback's success path; buildFriendListAndNotify
 * calls it on the main dispatcher.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback

internal suspend fun notifyFriendListSuccess(
  callback: FetchCallback<List<FriendInfo>>,
  friendList: List<FriendInfo>
) {
  callback.onSuccess(friendList)
}
