/*
 * Names a suspend function type whose Void? argument and result can only be null.
 */
package com.netease.yunxin.kit.chatkit.repo

typealias RejectTeamApplyCallback = suspend (Void?) -> Void?
