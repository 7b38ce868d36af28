/*
 * Names a suspend function type mapping a nullable TeamMember list to another nullable TeamMember
 * list.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamMember

typealias TransferTeamCallback = suspend (List<TeamMember>?) -> List<TeamMember>?
