package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.UserInfo

/**
 * 获取用户信息结果
 * @param list 用户信息
 * @return 用户信息
 */
internal fun fetchUserInfoResult(list: List<UserInfo>?): UserInfo? {
    // Only the first entry is used; a null or empty list gives null.
    return if (list != null && list.isNotEmpty()) {
        list[0]
    } else {
        null
    }
}
