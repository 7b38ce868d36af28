/*
 * Wraps a list of ContactItem for an adapter view, reporting its size and the item at each
 * position, and using the position itself as the item id.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rs.dhb.me.bean.ContactItem;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	private Context context;
	private List<ContactItem> contacts;
	private LayoutInflater inflater;

	public ContactAdapter(Context context, List<ContactItem> contacts) {
		this.context = context;
		this.contacts = contacts;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// contacts must be non-null, because the constructor stores it without a check and this
		// reads its size directly.
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
