// Stand-in for the NetEase IM SDK (nimlib, not served): message and recent-conversation models.
package com.netease.nimlib.sdk.msg.model

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

interface IMMessage : java.io.Serializable {
    fun getUuid(): String
    fun getFromAccount(): String?
    fun getSessionId(): String
    fun getSessionType(): SessionTypeEnum
    fun getContent(): String?
    fun getTime(): Long

    class Text(private val uuid: String, private val from: String?, private val to: String, private val text: String?, private val time: Long) : IMMessage {
        override fun getUuid() = uuid
        override fun getFromAccount() = from
        override fun getSessionId() = to
        override fun getSessionType() = SessionTypeEnum.P2P
        override fun getContent() = text
        override fun getTime() = time
    }
}

class RecentContact(private val contactId: String, private val fromAccount: String, private val content: String, private val time: Long, private val unreadCount: Int) : java.io.Serializable {
    fun getContactId() = contactId
    fun getFromAccount() = fromAccount
    fun getContent() = content
    fun getTime() = time
    fun getUnreadCount() = unreadCount
    /**
     * This is always P2P here, unlike the SDK's recent contacts, which report the session's own
     * type, such as Team.
     */
    fun getSessionType() = SessionTypeEnum.P2P
}

class StickTopSessionInfo(val sessionId: String, val sessionType: SessionTypeEnum)
