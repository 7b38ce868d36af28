/*
 * Returns the given team list as is, null included, with no filtering.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

internal suspend fun passThroughTeamList(list: List<Team>?): List<Team>? {
  return list
}
