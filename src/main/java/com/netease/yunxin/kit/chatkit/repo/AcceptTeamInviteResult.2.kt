package com.netease.yunxin.kit.chatkit.repo

/**
 * Passes the result through unchanged; a null input returns null.
 */
internal suspend fun acceptTeamInviteResult(result: Void?): Void? {
  return result
}
