/*
 * Integer codes 1 to 3 naming each channel an order can be shared through.
 */
package com.rs.dhb.tools.okhttp.response

object OrderShareType {
    const val WECHAT_MINI_PROGRAM = 1 //  微信小程序分享
    const val WECHAT_PUBLIC_ACCOUNT = 2// 微信公众号分享
    const val H5 = 3//  H5
}
