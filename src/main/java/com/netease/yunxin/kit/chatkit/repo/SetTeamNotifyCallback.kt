/*
 * Names a suspend function type with a Void? argument and result, which can only be null.
 */
package com.netease.yunxin.kit.chatkit.repo

typealias SetTeamNotifyCallback = suspend (Void?) -> Void?
