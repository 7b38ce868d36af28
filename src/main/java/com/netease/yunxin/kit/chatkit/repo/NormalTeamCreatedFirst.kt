/*
 * Returns the team-creation result it receives unchanged, null included.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.CreateTeamResult

internal suspend fun normalTeamCreatedFirst(result: CreateTeamResult?): CreateTeamResult? {
  return result
}
