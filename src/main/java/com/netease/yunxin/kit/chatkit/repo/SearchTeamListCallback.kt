/*
 * Names a suspend function type that receives a nullable TeamInfoResult and returns one, possibly
 * null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.TeamInfoResult

typealias SearchTeamListCallback = suspend (TeamInfoResult?) -> TeamInfoResult?
