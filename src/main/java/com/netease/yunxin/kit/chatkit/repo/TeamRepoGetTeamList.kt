/*
 * Returns the given team list unchanged, null included, with no lookup.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

internal suspend fun getTeamList(teamList: List<Team>?): List<Team>? {
  return teamList
}
