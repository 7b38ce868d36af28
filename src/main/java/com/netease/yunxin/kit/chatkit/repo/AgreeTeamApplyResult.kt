package com.netease.yunxin.kit.chatkit.repo

/**
 * 同意加群申请
 */
internal fun agreeTeamApplyResult(it: Void?) = it
