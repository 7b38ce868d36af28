/*
 * Returns the given member list unchanged, null included, with no lookup.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember

internal suspend fun getTeamMemberList(list: List<TeamMember>?): List<TeamMember>? {
  return list
}
