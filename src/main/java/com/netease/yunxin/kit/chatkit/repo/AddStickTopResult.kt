/*
 * Returns the given sticky-top session info unchanged, so null stays null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo

internal suspend fun addStickTopResult(info: StickTopSessionInfo?): StickTopSessionInfo? {
  return info
}
