/*
 * Returns its Void? argument unchanged, which can only be null.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun dismissTeamResult(result: Void?): Void? {
  return result
}
