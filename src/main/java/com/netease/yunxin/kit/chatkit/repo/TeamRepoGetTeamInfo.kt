/*
 * Returns the given team unchanged, null included, with no lookup.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

internal suspend fun getTeamInfo(team: Team?): Team? {
  return team
}
