/*
 * Drop-down menu shown as a centred popup listing the given strings. Tapping an item sends that
 * string through the callback with code 0 and closes the menu. This only happens once setCallback
 * has been given a callback; until then taps do nothing and the menu stays open. toggle shows or
 * hides the menu.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;

/**
 * 下拉菜单
 */
public class SpinnerPopupWindow extends PopupWindow {

	private ResponseCallback callback;

	public SpinnerPopupWindow(Context context, final String[] items) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.pop_spiner_layout, null);
		
		this.setContentView(rootView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(R.color.text_black));
		this.setFocusable(true);
		// Together with focusable, this lets a touch outside the list close the popup.
		this.setOutsideTouchable(true);	//允许点击外面
		
		this.setAnimationStyle(R.anim.slide_in_from_bottom);
		initList(context, rootView, items);
	}

	private void initList(Context context, View rootView,final String[] items) {
		ListView listView = (ListView) rootView.findViewById(R.id.listv);
		// Each row inflates list_spiner_item and shows its string in the TextView with id item.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.list_spiner_item, R.id.item, items);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(SpinnerPopupWindow.this.callback!=null){
					// position indexes items directly because the adapter was built from the same
					// array.
					callback.callBack(0, items[position]);
					SpinnerPopupWindow.this.dismiss();
				}
			}
		});
		
	}

	/**
	 * 设置回调
	 */
	public void setCallback(ResponseCallback callback) {
		this.callback = callback;
	}

	/**
	 * 切换菜单状态
	 * 
	 * @param parent
	 *            切换的菜单参照点
	 */
	public void toggle(View parent, int lay) {
		// The popup always appears centred in the parent's window with zero offset, whatever the
		// parent's position.
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			this.dismiss();
		}
	}

}
