/*
 * Wraps one TeamMember in a UserInfoWithTeam without any user info.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam

internal fun teamMemberToUserInfo(item: TeamMember): UserInfoWithTeam {
  // The first constructor argument is left null; only the member is set.
  return UserInfoWithTeam(null, item)
}
