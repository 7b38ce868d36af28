// Stand-in for the NetEase IM SDK (nimlib, not served): P2P text messages, recent conversations and unread counts.
package com.netease.nimlib.sdk.msg

import com.netease.nimlib.sdk.ImServer
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import java.util.UUID

object MessageBuilder {
    @JvmStatic
    fun createTextMessage(sessionId: String, type: SessionTypeEnum, text: String): IMMessage =
        IMMessage.Text(UUID.randomUUID().toString(), ImServer.me, sessionId, text, System.currentTimeMillis())
}

object MsgService {
    /**
     * The resend flag is ignored here. The SDK uses it to mark a retry of a message that failed to
     * send.
     */
    fun sendMessage(msg: IMMessage, resend: Boolean): InvocationFuture<Void> = InvocationFuture { null to ImServer.send(msg) }
    fun queryRecentContactsBlock(): List<RecentContact> = ImServer.recent()
    fun queryMessageListBlock(account: String, type: SessionTypeEnum): List<IMMessage> = ImServer.history(account)
    fun getTotalUnreadCount(): Int = ImServer.totalUnread()
    /**
     * The session type is ignored here.
     */
    fun clearUnreadCount(account: String, type: SessionTypeEnum) = ImServer.clearUnread(account)
}

object MsgServiceObserve {
    fun observeReceiveMessage(observer: Observer<List<IMMessage>>, register: Boolean) {
        if (register) ImServer.receiveObservers.add(observer) else ImServer.receiveObservers.remove(observer)
    }

    fun observeRecentContact(observer: Observer<List<RecentContact>>, register: Boolean) {
        if (register) ImServer.recentObservers.add(observer) else ImServer.recentObservers.remove(observer)
    }
}
