/*
 * Names a suspend function type taking and returning Void?, so only null passes through.
 */
package com.netease.yunxin.kit.chatkit.repo

typealias UpdateBeInviteModeCallback = suspend (Void?) -> Void?
