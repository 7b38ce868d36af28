// Stand-in for the NetEase IM SDK (nimlib, not served): session kinds.
package com.netease.nimlib.sdk.msg.constant

/**
 * Only three kinds exist here. The SDK's enum also has System, ChatRoom and SUPER_TEAM, among
 * others.
 */
enum class SessionTypeEnum { None, P2P, Team }
