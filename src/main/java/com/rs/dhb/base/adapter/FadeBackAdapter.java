/*
 * Lists feedback messages, one row per entry, showing the message content, an unread badge and a
 * divider. The badge is hidden when is_view is "T" or "M" and shown for any other value. The
 * divider is hidden on the last row. Rows are recycled through a view holder stored in the view's
 * tag.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.message.model.MessageFadeResult;

import java.util.List;

/**
 * @Description:     消息反馈
 */
public class FadeBackAdapter extends BaseAdapter {
	/**
	 * Must be non-null, since getCount calls size on it directly.
	 */
	private List<MessageFadeResult.MessageFades> fadeList;
	private LayoutInflater inflater;
	public FadeBackAdapter(Context context, List<MessageFadeResult.MessageFades> list) {
		this.fadeList = list;
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return fadeList.size();
	}
	@Override
	public Object getItem(int arg0) {
		return fadeList.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		MessageFadeResult.MessageFades sys = fadeList.get(position);
		MessageViewHolder holder = null;
		if (convertView == null) {
			// Inflated with a null root, so the parent's layout params are not applied to the
			// row's root.
			convertView = inflater.inflate(R.layout.fdbk_msg_lv_layout, null);
			holder = new MessageViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.fdbk_msg_lv_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.fdbk_msg_lv_title);
			holder.numView = (TextView) convertView.findViewById(R.id.fdbk_msg_num);
			holder.lineView = (RelativeLayout) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		holder.titleView.setText(sys.getContent());
		// 消息未查看提示数量
		holder.numView.setText("");
		
		// The badge text is cleared above, so it only shows as a marker; any is_view other than
		// "T" or "M", null included, shows it.
		if ("T".equals(sys.getIs_view()) || "M".equals(sys.getIs_view())) {
			holder.numView.setVisibility(View.GONE);
		} else {
			holder.numView.setVisibility(View.VISIBLE);
		}
		
		// With 3 messages, only position 2 hides its divider; recycled rows reset it to VISIBLE.
		if (position == fadeList.size()-1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class MessageViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView numView;
		RelativeLayout lineView;
	}

}
