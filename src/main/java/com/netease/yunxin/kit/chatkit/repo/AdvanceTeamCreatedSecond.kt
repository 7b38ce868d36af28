/*
 * Hands back the given team-creation result as is, passing null through.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.CreateTeamResult

internal suspend fun advanceTeamCreatedSecond(result: CreateTeamResult?): CreateTeamResult? {
  return result
}
