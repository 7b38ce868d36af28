// Stand-in for the NetEase IM UIKit (yunxin kit, not served): the signed-in account's contacts; a tap opens the chat.
package com.netease.yunxin.kit.contactkit.ui.normal.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.yunxin.kit.chatkit.repo.ContactRepo
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactFragmentBinding
import com.netease.yunxin.kit.contactkit.ui.databinding.FriendContactViewHolderBinding
import com.netease.yunxin.kit.corekit.im.model.FriendInfo

/**
 * This stub shows only a flat friend list that reloads on each resume, while the kit's contact
 * fragment also shows header entries such as verification messages, blacklist and groups.
 */
class ContactFragment : Fragment() {
    private var binding: ContactFragmentBinding? = null
    private val items = ArrayList<FriendInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ContactFragmentBinding.inflate(inflater, container, false)
        binding = b
        b.emptyTv.text = "暂无联系人"
        b.contactLayout.contactListView.adapter = Rows()
        return b.root
    }

    override fun onResume() {
        super.onResume()
        val b = binding ?: return
        items.clear()
        items.addAll(ContactRepo.getFriendList())
        b.contactLayout.contactListView.adapter?.notifyDataSetChanged()
        b.emptyLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        b.emptyTv.visibility = b.emptyLayout.visibility
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private class Holder(val row: FriendContactViewHolderBinding) : RecyclerView.ViewHolder(row.root)

    private inner class Rows : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FriendContactViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val f = items[position]
            holder.row.tvName.text = f.getName()
            holder.row.avatarView.setData(f.userInfo?.avatar, f.getName())
            holder.row.rbSelector.visibility = View.GONE
            holder.itemView.setOnClickListener { ChatP2PActivity.launch(it.context, f.account) }
        }

        override fun getItemCount() = items.size
    }
}
