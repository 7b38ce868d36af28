package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

/**
 * 完成通知
 * @param list 用户信息列表
 * @return List<UserInfo>
 */
internal fun fillNotificationResult(list: List<UserInfo>?) = list
