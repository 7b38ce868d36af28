/*
 * Lists MessageOrderResult.MessageOrders in a ListView. Each row shows the message type as its
 * title, plus its date and content. The title uses new_logo_text_color for the four types named by
 * string resources and com_black for all others. The clickable btnLayout carries the row's
 * position and content_type as view tags, and its listener forwards them to the optional
 * AdapterListener given through setListener.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.message.model.MessageOrderResult;

import java.util.List;

/**
 * 订单消息适配器
 */
public class OrderMessageAdapter extends BaseAdapter {
	private List<MessageOrderResult.MessageOrders> messages;
	private LayoutInflater inflater;
	/**
	 * Optional and null until setListener runs; clicks are ignored while it is null.
	 */
	private AdapterListener listener;

	public OrderMessageAdapter(Context context, List<MessageOrderResult.MessageOrders> messages) {
		this.messages = messages;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * May be called after rows are shown, because each click reads the field at click time.
	 */
	public void setListener(AdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return this.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		MessageOrderResult.MessageOrders message = this.messages.get(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.msg_order_lv_layout, null);

			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		/**
		 * 标题
		 */
		String title = message.getData_type();
		holder.titleV.setText(title);
		// Both branches set a colour because recycled rows would otherwise keep the previous title
		// colour.
		if (AppUtils.appContext.getString(R.string.dingdanshen_rmb).equals(title)
				|| AppUtils.appContext.getString(R.string.quxiaodingdan_qpd).equals(title)
				|| AppUtils.appContext.getString(R.string.dingdanbiangeng_lfi).equals(title)
				|| AppUtils.appContext.getString(R.string.tuihuodan_cav).equals(title)) {
			holder.titleV.setTextColor(parent.getResources().getColor(R.color.new_logo_text_color));
		} else {
			holder.titleV.setTextColor(parent.getResources().getColor(R.color.com_black));
		}

		/**
		 * 时间和内容
		 */
		holder.timeV.setText(message.getCreate_date());
		holder.contentV.setText(message.getContent());

		/**
		 * 点击相关数据
		 */
		holder.btnLayout.setTag(R.id.od_msg_lv_title, position);
		holder.btnLayout.setTag(R.id.od_msg_lv_time, message.getContent_type());
		// The listener is replaced on each bind and reads the tags from the clicked view, so it
		// always reports the row's current data.
		holder.btnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The listener is called with (position, clicked view, content_type).
					listener.adapterViewClicked((Integer) v
							.getTag(R.id.od_msg_lv_title), v, v.getTag(R.id.od_msg_lv_time));
				}
			}
		});

		return convertView;
	}

	class Holder {

		@BindView(R.id.od_msg_lv_title)
		TextView titleV;

		@BindView(R.id.od_msg_lv_time)
		TextView timeV;

		@BindView(R.id.od_msg_lv_content)
		TextView contentV;

		@BindView(R.id.btn_layout)
		RelativeLayout btnLayout;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
