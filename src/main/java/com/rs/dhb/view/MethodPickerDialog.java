/*
 * Bottom list dialog offering distribution methods. The constructor keeps the given list, or an
 * empty one for null. onCreate sets a full-width window and calls setupList, which binds a
 * CommonAdapter showing each item's name. Tapping a row reports code 3 with the
 * DistributionItemMode itself and leaves the dialog open. The cancel text only dismisses, and an
 * empty list shows the empty view instead of rows.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.shoppingcar.model.DistributionMode;
import com.rs.dhb.shoppingcar.model.DistributionMode.DistributionItemMode;

import java.util.ArrayList;
import java.util.List;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import rs.dhb.manager.view.ConstraintHeightListView;

/**
 * Bottom list dialog for picking a distribution method.
 */
public class MethodPickerDialog extends Dialog {

	private Context context;
	private List<DistributionItemMode> methods;
	private ResponseCallback callback;
	private String hintText = AppUtils.appContext.getString(R.string.qingxuanze_l1b);
	public MethodPickerDialog(Context context, int theme, ResponseCallback callback, List<DistributionItemMode> methods, int callbackId) {
		super(context, theme);
		this.context = context;
		this.callback = callback;
		// Substituting an empty list keeps the adapter and methods.get from failing on null and
		// lets the empty view appear.
		if(methods != null) {
			this.methods = methods;
		} else {
			this.methods = new ArrayList<DistributionMode.DistributionItemMode>();
		}
	}
	private void setupList() {
		ConstraintHeightListView methodLV = (ConstraintHeightListView) findViewById(R.id.lv_methods);
		methodLV.setAdapter(new CommonAdapter<DistributionMode.DistributionItemMode>(context, R.layout.item_wheel_method, methods) {
			@Override
			protected void convert(ViewHolder helper, DistributionItemMode item,
					int position) {
				// Each row shows only getName; row order matches the list order, which onItemClick
				// relies on.
				helper.setText(R.id.methodTv, item.getName());
			}
		});
		methodLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes methods directly because the adapter shows the same list in the
				// same order; the dialog is not dismissed here, so closing is up to the callback's
				// owner.
				callback.callBack(3, methods.get(position));
			}
		});
		// The ListView swaps to this view whenever the adapter has no items.
		methodLV.setEmptyView(findViewById(R.id.id_empty_view_sdmethod));
		TextView cancle = (TextView) findViewById(R.id.tv_cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}
	/**
	 * Shows the dialog at the bottom with the given window animation.
	 * */
	public void setBottomAnimation(int style) {
		Window w = getWindow();
		// The gravity and animation calls change the window's attributes; setAttributes then
		// applies them to the window.
		WindowManager.LayoutParams lp = w.getAttributes();
		w.setGravity(Gravity.BOTTOM);
		w.setWindowAnimations(style);
		w.setAttributes(lp);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_method_picker);
		Window window = getWindow();
		// Set after setContentView so the width fills the screen and the height wraps the list.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setupList();
	}
}
