/*
 * Pairs a team member with that member's user profile, fetched by account id, into one
 * UserInfoWithTeam; a null member returns null without fetching.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider

internal suspend fun getMemberInfo(accId: String, member: TeamMember?): UserInfoWithTeam? {
  ALog.d("TeamKit", "TeamRepo", "getMemberInfo,result:${member == null}")

  if (member == null) return null

  // Only the first returned profile is kept; a null or empty result leaves userInfo null.
  val userInfo: UserInfo? = UserInfoProvider.fetchUserInfoCoroutine(listOf(accId)).value?.firstOrNull()
  return UserInfoWithTeam(
    userInfo,
    member
  )
}
