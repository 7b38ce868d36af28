// Stand-in for the NetEase IM SDK (nimlib, not served): client status, services, and the IM server (outside service) held in memory in-process.
package com.netease.nimlib.sdk

import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService

enum class StatusCode { INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT, FORBIDDEN, PWD_ERROR }

interface RequestCallback<T> {
    fun onSuccess(param: T?)
    fun onFailed(code: Int)
    fun onException(exception: Throwable?)
}

interface Observer<T> : java.io.Serializable {
    fun onEvent(t: T)
}

/**
 * The request runs only when setCallback is called, on the calling thread and before it returns,
 * and never if it is not called. A second call sends it again. The SDK sends the request when the
 * service method is called and answers the callback later, on the main thread.
 */
open class InvocationFuture<T> internal constructor(private val result: () -> Pair<T?, Int>) {
    fun setCallback(callback: RequestCallback<T>?) {
        val (v, code) = try { result() } catch (e: Throwable) { callback?.onException(e); return }
        if (code == 200) callback?.onSuccess(v) else callback?.onFailed(code)
    }
}

class AbortableFuture<T> internal constructor(result: () -> Pair<T?, Int>) : InvocationFuture<T>(result) {
    /**
     * This always returns false and cancels nothing. The SDK's abort stops the pending request.
     */
    fun abort(): Boolean = false
}

/** Where a tap on a message notification leads. */
class StatusBarNotificationConfig {
    @JvmField var notificationEntrance: Class<out android.app.Activity>? = null
    @JvmField var notificationSmallIconId: Int = 0
}

class SDKOptions {
    @JvmField var statusBarNotificationConfig: StatusBarNotificationConfig? = null
}

object NimIntent {
    const val EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT"
}

object NIMClient {
    internal var context: android.content.Context? = null
    internal var options: SDKOptions? = null

    /**
     * The info argument is ignored, so nothing signs in here. The SDK's config uses a given
     * LoginInfo to sign in automatically at start.
     */
    @JvmStatic
    fun config(context: android.content.Context, info: com.netease.nimlib.sdk.auth.LoginInfo?, options: SDKOptions?) {
        this.context = context.applicationContext
        this.options = options
    }

    /** The status-bar notification of a text that reached the signed-in account; its tap opens the configured entrance with the message. */
    internal fun notifyIncoming(msg: IMMessage) {
        val ctx = context ?: return
        val entrance = options?.statusBarNotificationConfig?.notificationEntrance ?: return
        val nm = ctx.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        nm.createNotificationChannel(android.app.NotificationChannel("nim_message_channel", "消息提醒", android.app.NotificationManager.IMPORTANCE_HIGH))
        val intent = android.content.Intent(ctx, entrance).putExtra(NimIntent.EXTRA_NOTIFY_CONTENT, arrayListOf(msg))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val from = msg.getFromAccount() ?: ""
        val pi = android.app.PendingIntent.getActivity(ctx, from.hashCode(), intent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
        val icon = options?.statusBarNotificationConfig?.notificationSmallIconId?.takeIf { it != 0 }
            ?: ctx.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat
        nm.notify(from.hashCode(), android.app.Notification.Builder(ctx, "nim_message_channel").setSmallIcon(icon)
            .setContentTitle(ImServer.name(from) ?: from).setContentText(msg.getContent()).setWhen(msg.getTime())
            .setAutoCancel(true).setContentIntent(pi).build())
    }

    @JvmStatic
    fun getStatus(): StatusCode = ImServer.status

    /**
     * Only these five services are known here. Any other class, such as the team service, throws
     * IllegalArgumentException, where the SDK would return that service.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(c: Class<T>): T = when (c) {
        AuthService::class.java -> AuthService
        MsgService::class.java -> MsgService
        MsgServiceObserve::class.java -> MsgServiceObserve
        FriendService::class.java -> FriendService
        UserService::class.java -> UserService
        else -> throw IllegalArgumentException("no service " + c.name)
    } as T
}

/** The IM server: accounts, friends, P2P messages and unread counts; one account logged in per process. */
object ImServer {
    class Acc(val account: String, var token: String, var name: String)
    private class Msg(val uuid: String, val from: String, val to: String, val text: String, val time: Long)

    private val accounts = LinkedHashMap<String, Acc>()
    private val friends = LinkedHashMap<String, LinkedHashSet<String>>()
    private val messages = ArrayList<Msg>()
    private val unread = HashMap<Pair<String, String>, Int>()
    internal val receiveObservers = ArrayList<Observer<List<IMMessage>>>()
    internal val recentObservers = ArrayList<Observer<List<RecentContact>>>()
    internal var status = StatusCode.UNLOGIN
    internal var me: String? = null

    @JvmStatic
    @Synchronized
    fun register(account: String, token: String, name: String) {
        val a = accounts[account]
        if (a == null) accounts[account] = Acc(account, token, name) else { a.token = token; a.name = name }
    }

    /** Creates the account once, with the token the app server holds; later calls only update the name (the token stays the server's). */
    @JvmStatic
    @Synchronized
    fun create(account: String, token: String, name: String) {
        accounts[account]?.let { it.name = name } ?: register(account, token, name)
    }

    @JvmStatic
    @Synchronized
    fun befriend(a: String, b: String) {
        friends.getOrPut(a) { LinkedHashSet() }.add(b)
        friends.getOrPut(b) { LinkedHashSet() }.add(a)
    }

    /** A fresh server: no accounts, messages or observers, nobody signed in. */
    @JvmStatic
    @Synchronized
    fun reset() {
        accounts.clear(); friends.clear(); messages.clear(); unread.clear()
        receiveObservers.clear(); recentObservers.clear()
        me = null; status = StatusCode.UNLOGIN
    }

    /** A text one account sent another from elsewhere (another device), unread for the receiver. */
    @JvmStatic
    @Synchronized
    fun deliver(from: String, to: String, text: String, time: Long) {
        val m = Msg(java.util.UUID.randomUUID().toString(), from, to, text, time)
        messages.add(m)
        unread[to to from] = (unread[to to from] ?: 0) + 1
        if (to == me) NIMClient.notifyIncoming(toIm(m))
        notifyRecent()
    }

    /** The texts between two accounts, oldest first. */
    @JvmStatic
    @Synchronized
    fun texts(a: String, b: String): List<String> =
        messages.filter { (it.from == a && it.to == b) || (it.from == b && it.to == a) }.map { it.text }

    @Synchronized
    internal fun login(account: String?, token: String?): Int {
        val a = accounts[account ?: ""] ?: return 302.also { status = StatusCode.PWD_ERROR }
        if (a.token != token) { status = StatusCode.PWD_ERROR; return 302 }
        me = a.account; status = StatusCode.LOGINED
        return 200
    }

    @Synchronized
    internal fun logout() { me = null; status = StatusCode.UNLOGIN }

    @Synchronized
    internal fun name(account: String): String? = accounts[account]?.name

    @Synchronized
    internal fun friendsOf(account: String?): List<String> = friends[account]?.toList() ?: emptyList()

    @Synchronized
    internal fun send(msg: IMMessage): Int {
        val from = me ?: return 1000
        if (!accounts.containsKey(msg.getSessionId())) return 404
        val m = Msg(msg.getUuid(), from, msg.getSessionId(), msg.getContent() ?: "", msg.getTime())
        messages.add(m)
        val k = m.to to from
        unread[k] = (unread[k] ?: 0) + 1
        notifyRecent()
        return 200
    }

    private fun toIm(m: Msg): IMMessage = IMMessage.Text(m.uuid, m.from, m.to, m.text, m.time)

    @Synchronized
    internal fun history(peer: String): List<IMMessage> {
        val me = me ?: return emptyList()
        return messages.filter { (it.from == me && it.to == peer) || (it.from == peer && it.to == me) }.map { toIm(it) }
    }

    @Synchronized
    internal fun recent(): List<RecentContact> {
        val me = me ?: return emptyList()
        val last = LinkedHashMap<String, Msg>()
        for (m in messages) {
            if (m.from == me) last[m.to] = m else if (m.to == me) last[m.from] = m
        }
        return last.values.sortedByDescending { it.time }.map { m ->
            val peer = if (m.from == me) m.to else m.from
            RecentContact(peer, m.from, m.text, m.time, unread[me to peer] ?: 0)
        }
    }

    @Synchronized
    internal fun totalUnread(): Int { val me = me ?: return 0; return unread.filterKeys { it.first == me }.values.sum() }

    @Synchronized
    internal fun clearUnread(peer: String) { val me = me ?: return; if (unread.remove(me to peer) != null) notifyRecent() }

    /**
     * Observers run at once on the calling thread, while the server's lock is held. The SDK
     * delivers these events on the main thread.
     */
    private fun notifyRecent() {
        val me = me ?: return
        val incoming = messages.lastOrNull()?.takeIf { it.to == me }
        if (incoming != null) receiveObservers.toList().forEach { it.onEvent(listOf(toIm(incoming))) }
        val list = recent()
        recentObservers.toList().forEach { it.onEvent(list) }
    }
}
