// Stand-in for the NetEase IM UIKit (yunxin kit, not served): recent conversations with last message and unread count.
package com.netease.yunxin.kit.conversationkit.ui.normal.page

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationFragmentBinding
import com.netease.yunxin.kit.conversationkit.ui.databinding.P2pViewHolderLayoutBinding
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider

class ConversationFragment : Fragment() {
    private var binding: ConversationFragmentBinding? = null
    private val items = ArrayList<RecentContact>()
    private val observer = object : Observer<List<RecentContact>> {
        override fun onEvent(t: List<RecentContact>) = show(t)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ConversationFragmentBinding.inflate(inflater, container, false)
        binding = b
        b.titleBar.visibility = View.GONE
        b.errorTv.visibility = View.GONE
        b.emptyTv.text = "暂无会话"
        b.conversationView.adapter = Rows()
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(observer, true)
        return b.root
    }

    override fun onResume() {
        super.onResume()
        show(NIMClient.getService(MsgService::class.java).queryRecentContactsBlock())
    }

    override fun onDestroyView() {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(observer, false)
        binding = null
        super.onDestroyView()
    }

    private fun show(list: List<RecentContact>) {
        val b = binding ?: return
        items.clear()
        items.addAll(list)
        b.conversationView.adapter?.notifyDataSetChanged()
        b.emptyLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        b.emptyTv.visibility = b.emptyLayout.visibility
    }

    private class Holder(val row: P2pViewHolderLayoutBinding) : RecyclerView.ViewHolder(row.root)

    private inner class Rows : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(P2pViewHolderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val c = items[position]
            val name = UserInfoProvider.getUserInfo(c.getContactId())?.getUserInfoName() ?: c.getContactId()
            // The avatar URL is always null here, so only the name placeholder shows, while the
            // UIKit conversation list loads the contact's avatar.
            holder.row.avatarView.setData(null, name)
            holder.row.conversationNameTv.text = name
            holder.row.conversationMessageTv.text = c.getContent()
            holder.row.conversationTime.text = DateFormat.format("MM-dd HH:mm", c.getTime())
            holder.row.conversationUnreadTv.text = c.getUnreadCount().toString()
            holder.row.conversationUnreadTv.visibility = if (c.getUnreadCount() > 0) View.VISIBLE else View.GONE
            // The mute icon is always hidden here, whereas the UIKit list shows it for muted
            // conversations.
            holder.row.conversationMuteIv.visibility = View.GONE
            holder.itemView.setOnClickListener { ChatP2PActivity.launch(it.context, c.getContactId()) }
        }

        override fun getItemCount() = items.size
    }
}
