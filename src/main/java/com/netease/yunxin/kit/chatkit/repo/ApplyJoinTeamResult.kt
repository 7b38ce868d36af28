package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

/**
 * 申请加入群聊
 */
internal fun applyJoinTeamResult(team: Team?) = team
