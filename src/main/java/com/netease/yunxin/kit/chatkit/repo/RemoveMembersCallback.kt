/*
 * Names a suspend function type; its Void? parameter and return value can only be null.
 */
package com.netease.yunxin.kit.chatkit.repo

typealias RemoveMembersCallback = suspend (Void?) -> Void?
