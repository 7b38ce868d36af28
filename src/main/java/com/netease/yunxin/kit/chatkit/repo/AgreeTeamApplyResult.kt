package com.netease.yunxin.kit.chatkit.repo

/**
 * 同意加群申请
 */
internal suspend fun agreeTeamApplyResult(result: Void?): Void? = result
