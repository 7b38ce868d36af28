/*
 * Builds friend records from user profiles via ContactRepo.getFriend, attaching each profile, then
 * reports the list through the callback.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun buildFriendListAndNotify(
  param: List<UserInfo>?,
  callback: FetchCallback<List<FriendInfo>>
) {
  val friendList = mutableListOf<FriendInfo>()
  // A null param yields an empty list, still reported as success; accounts without a friend record
  // are skipped.
  param?.forEach { info ->
    val friendInfo = ContactRepo.getFriend(info.account)
    friendInfo?.userInfo = info
    if (friendInfo != null) {
      friendList.add(friendInfo)
    }
  }
  // the result is delivered on the main thread
  withContext(Dispatchers.Main) { notifyFriendListSuccess(callback, friendList) }
}
