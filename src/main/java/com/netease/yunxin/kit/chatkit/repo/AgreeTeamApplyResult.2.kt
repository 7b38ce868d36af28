package com.netease.yunxin.kit.chatkit.repo

/**
 * Identity pass-through: the Void result is returned as given, usually null.
 */
internal suspend fun agreeTeamApplyResult(result: Void?): Void? {
  return result
}
