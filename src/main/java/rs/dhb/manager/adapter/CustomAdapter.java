/*
 * Supplies one list row per CommonMCustom customer, reusing inflated rows through a CustomHolder
 * kept as the row view's tag. getView fills the company, contact, phone, area, type, status,
 * last-order and credit texts, and hides each optional view when its value is empty. The order
 * button shows only when ConfigHelper.openOrderIsShow accepts the customer's status for the
 * channel given at construction. Taps on the row and on the order button both go to the
 * AdapterListener with the customer object; only the first argument differs.
 */
package rs.dhb.manager.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.ConfigHelper;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.home.model.CommonMCustom;

/**
 * 客户
 */
public class CustomAdapter extends BaseAdapter {

	/**
	 * Held by reference from the caller; getCount, getView and the row click handler all read it
	 * at call time.
	 */
	private List<CommonMCustom> customers;
	private AdapterListener listener;
	/**
	 * Passed with the customer status to ConfigHelper.openOrderIsShow to decide whether the order
	 * button is visible.
	 */
	private String channel;

	public CustomAdapter(List<CommonMCustom> customers, AdapterListener listener, String channel) {
		super();
		this.customers = customers;
		this.listener = listener;
		this.channel = channel;
	}
	
	@Override
	public int getCount() {
		return customers.size();
	}
	
	@Override
	public Object getItem(int position) {
		return customers.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomHolder viewHolder = null;
		// A null convertView means a fresh row, so the layout is inflated and its views are looked
		// up once and cached in the holder; otherwise the holder is taken back from the recycled
		// row's tag.
		if (convertView == null) {
			viewHolder = new CustomHolder();
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.list_m_custom, null);
			viewHolder.companyNameView = (TextView) convertView.findViewById(R.id.c_company_name);
			viewHolder.contactView = (TextView) convertView.findViewById(R.id.c_name);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.c_phone);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.c_addr);
			viewHolder.agentView = (TextView) convertView.findViewById(R.id.c_agent);
			viewHolder.orderButton = (TextView) convertView.findViewById(R.id.c_order);
			viewHolder.companyStatusView = (TextView) convertView.findViewById(R.id.c_company_status);
			viewHolder.creditView = (TextView) convertView.findViewById(R.id.sd_money);
			viewHolder.lastOrderView = (TextView) convertView.findViewById(R.id.id_last_order_ts_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CustomHolder) convertView.getTag();
		}
		
		final CommonMCustom customer = customers.get(position);
		
		viewHolder.companyNameView.setText(customer.getClient_name());
		String contact = customer.getContact();
		// Each optional field sets visibility in both branches, because a recycled row still
		// carries the visibility left by the customer it showed before.
		if (!TextUtils.isEmpty(contact)) {
			viewHolder.contactView.setText(contact);
			viewHolder.contactView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.contactView.setVisibility(View.GONE);
		}
		
		viewHolder.phoneView.setText(customer.getMobile());
		if (!TextUtils.isEmpty(customer.getArea_name())) {
			viewHolder.addressView.setText(customer.getArea_name());
			viewHolder.addressView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.addressView.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(customer.getType_name())) {
			viewHolder.agentView.setText(customer.getType_name());
			viewHolder.agentView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.agentView.setVisibility(View.GONE);
		}

		viewHolder.companyStatusView.setText(customer.getStatus_text());
		// The label is read on each bind and prefixed to either the last order time or the
		// no-open-order text, so the row always shows the label plus a value.
		String order_ts= convertView.getResources().getString( R.string.string_order_ts);
		if (!StringUtils.isEmpty(customer.getLast_order_at())) {
			viewHolder.lastOrderView.setText(order_ts+customer.getLast_order_at());
		} else {
			viewHolder.lastOrderView.setText(order_ts+convertView.getResources().getString( R.string.string_no_open_order));
		}

		// An empty status falls back to status_key before the visibility check.
		String stauts = customer.getStatus();
		if(TextUtils.isEmpty(stauts)){
			stauts  = customer.getStatus_key();
		}
		if (ConfigHelper.openOrderIsShow(stauts, channel)) {
			viewHolder.orderButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.orderButton.setVisibility(View.GONE);
		}
		
		if (! StringUtils.isEmpty(customer.getCredit())) {
			viewHolder.creditView.setVisibility(View.VISIBLE);
			viewHolder.creditView.setText("应收余额："+customer.getCredit());
		} else {
			viewHolder.creditView.setVisibility(View.GONE);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is looked up with indexOf at tap time rather than taken from position,
				// so it follows the list's current contents and is -1 if no equal customer
				// remains.
				listener.adapterViewClicked(customers.indexOf(customer), null, customer);
			}
		});
		
		viewHolder.orderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the fixed code 9000 instead of a row index, together with the same
				// customer object.
				listener.adapterViewClicked(9000, null, customer);
			}
		});
		
		return convertView;
	}
	
	
	class CustomHolder {
		TextView companyNameView;
		TextView contactView;
		TextView phoneView;
		TextView addressView;
		TextView agentView;
		TextView orderButton;
		TextView companyStatusView;
		TextView creditView;
		TextView lastOrderView;
	}
	
	
}
