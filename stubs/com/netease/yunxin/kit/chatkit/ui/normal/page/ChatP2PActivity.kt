// Stand-in for the NetEase IM UIKit (yunxin kit, not served): the one-to-one chat page (message list, text input, send).
package com.netease.yunxin.kit.chatkit.ui.normal.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider

/**
 * This page shows the whole history as plain "name: text" rows and sends text only. The kit's chat
 * page also handles images, audio, emoji and paged history.
 */
class ChatP2PActivity : AppCompatActivity() {
    lateinit var binding: NormalChatViewBinding
    private lateinit var account: String
    private val messages = ArrayList<IMMessage>()
    private val msgService get() = NIMClient.getService(MsgService::class.java)
    private val receiver = object : Observer<List<IMMessage>> {
        override fun onEvent(t: List<IMMessage>) {
            if (t.any { it.getFromAccount() == account }) reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = intent.getStringExtra(KEY_ACCOUNT) ?: ""
        binding = NormalChatViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.chatViewTitle.setTitle(UserInfoProvider.getUserInfo(account)?.getUserInfoName() ?: account)
            .setOnBackIconClickListener { finish() }
        binding.messageView.adapter = Rows()
        binding.inputView.sendButton.setOnClickListener { send(binding.inputView.input.text.toString()) }
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiver, true)
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onDestroy() {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiver, false)
        super.onDestroy()
    }

    private fun reload() {
        msgService.clearUnreadCount(account, SessionTypeEnum.P2P)
        messages.clear()
        messages.addAll(msgService.queryMessageListBlock(account, SessionTypeEnum.P2P))
        binding.messageView.adapter?.notifyDataSetChanged()
        if (messages.isNotEmpty()) binding.messageView.scrollToPosition(messages.size - 1)
    }

    private fun send(text: String) {
        if (text.isBlank()) return
        msgService.sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text), false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {}
                override fun onFailed(code: Int) { Toast.makeText(this@ChatP2PActivity, "发送失败($code)", Toast.LENGTH_SHORT).show() }
                override fun onException(exception: Throwable?) { onFailed(-1) }
            })
        binding.inputView.input.setText("")
        reload()
    }

    private inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val m = messages[position]
            val from = m.getFromAccount() ?: ""
            (holder.itemView as TextView).text = (UserInfoProvider.getUserInfo(from)?.getUserInfoName() ?: from) + ": " + m.getContent()
        }

        override fun getItemCount() = messages.size
    }

    companion object {
        const val KEY_ACCOUNT = "chat_account"

        @JvmStatic
        fun launch(context: Context, account: String) {
            val intent = Intent(context, ChatP2PActivity::class.java).putExtra(KEY_ACCOUNT, account)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
