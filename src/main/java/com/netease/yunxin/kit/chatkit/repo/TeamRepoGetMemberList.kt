/*
 * Wraps each team member in a UserInfoWithTeam, then fills in user profiles and friend entries.
 * Profiles are fetched in consecutive batches of at most maxCount accounts, and a null list
 * returns null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import kotlin.math.min

internal suspend fun getMemberList(
  maxCount: Int,
  friendInfoMap: Map<String, FriendInfo>,
  list: List<TeamMember>?
): List<UserInfoWithTeam>? {
  if (list == null) return null

  return list.map { UserInfoWithTeam(teamInfo = it) }.apply {
    val accountList = map { it.teamInfo.account }
    val totalCount = accountList.size
    var startIndex = 0
    // With 250 accounts and maxCount 100, the windows are 0-100, 100-200 and 200-250. An empty
    // list or a maxCount of zero or less skips the loop.
    var endIndex = min(totalCount, startIndex + maxCount)
    // Fetch user info in batches of at most maxCount accounts
    while (startIndex < endIndex) {
      val userInfoMap = TeamRepo.getUserInfoMap(accountList.subList(startIndex, endIndex))

      subList(startIndex, endIndex).forEach {
        it.userInfo = userInfoMap[it.teamInfo.account]
        it.friendInfo = friendInfoMap[it.teamInfo.account]
      }
      startIndex = endIndex
      endIndex = min(endIndex + maxCount, totalCount)
    }
  }
}
