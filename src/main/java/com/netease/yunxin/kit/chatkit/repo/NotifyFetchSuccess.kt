/*
 * Reports a fetched list of UserInfoWithTeam to a FetchCallback on success.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyFetchSuccess(
  callback: FetchCallback<List<UserInfoWithTeam>>,
  list: List<UserInfoWithTeam>,
) {
  // Passes the list straight through, so an empty list still counts as success.
  callback.onSuccess(list)
}
