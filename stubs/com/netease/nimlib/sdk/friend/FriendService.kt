// Stand-in for the NetEase IM SDK (nimlib, not served): the signed-in account's friends.
package com.netease.nimlib.sdk.friend

import com.netease.nimlib.sdk.ImServer

object FriendService {
    fun getFriendAccounts(): List<String> = ImServer.friendsOf(ImServer.me)
    fun isMyFriend(account: String): Boolean = account in getFriendAccounts()
}
