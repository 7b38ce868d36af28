package com.netease.yunxin.kit.chatkit.repo

/**
 * 同意接受入群邀请
 */
internal suspend fun acceptTeamInviteResult(result: Void?): Void? = result
