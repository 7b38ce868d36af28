/*
 * Names a suspend function type whose Void? input and output carry no value but null.
 */
package com.netease.yunxin.kit.chatkit.repo

typealias RemoveStickTopCallback = suspend (Void?) -> Void?
