/*
 * Bottom sheet that lists distribution methods and marks the one whose id matches selectedId with
 * a check image. onCreate inflates the layout, applies dialog_up_anim at the bottom, sets a
 * full-width window and calls setupList. Tapping a row dismisses the dialog and then reports code
 * 3 with that DistributionItemMode. Two separate controls, tv_cancle and cancleIv, only dismiss.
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
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.shoppingcar.model.DistributionMode;
import com.rs.dhb.shoppingcar.model.DistributionMode.DistributionItemMode;

import java.util.ArrayList;
import java.util.List;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import rs.dhb.manager.view.ConstraintHeightListView;

/**
 * Bottom list dialog for choosing a distribution method; the current one is marked.
 */
public class SdMethodChooseDialog extends Dialog {
	
	private Context context;
	private List<DistributionItemMode> methods;
	private ResponseCallback callback;
	private CommonAdapter<DistributionItemMode> adapter;
	/**
	 * Compared with each item's getId in convert; null marks no row.
	 */
	private String selectedId;
	public SdMethodChooseDialog(Context context, ResponseCallback callback, List<DistributionItemMode> methods,String id) {
		// The theme is fixed here, unlike MethodPickerDialog, which takes it from the caller.
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
		this.callback = callback;
		if(methods != null) {
			this.methods = methods;
		} else {
			// A null list becomes empty, so the empty view shows and no row can be tapped.
			this.methods = new ArrayList<DistributionMode.DistributionItemMode>();
		}
		this.selectedId = id;
	}
	private void setupList() {
		ConstraintHeightListView methodLV = (ConstraintHeightListView) findViewById(R.id.lv_methods);
		methodLV.setAdapter(adapter = new CommonAdapter<DistributionMode.DistributionItemMode>(context, R.layout.item_sd_method_choose, methods) {
			@Override
			protected void convert(ViewHolder helper, DistributionItemMode item,int position) {
				helper.setText(R.id.methodTv, item.getName());
				View imgView = helper.getView(R.id.selectIv);
				// The check image is toggled both ways on every bind because list rows are
				// recycled; setting only VISIBLE would leave stale marks on reused rows.
				if(selectedId != null && item.getId().equals(selectedId)) {
					imgView.setVisibility(View.VISIBLE);
				} else {
					imgView.setVisibility(View.GONE);
				}
			}
		});
		methodLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DistributionItemMode item = methods.get(position);
				adapter.notifyDataSetChanged();
				// dismiss runs before the callback, so the callback sees a dialog that is already
				// closing and may open another dialog without overlap.
				dismiss();
				callback.callBack(3, methods.get(position));
			}
		});
		methodLV.setEmptyView(findViewById(R.id.id_empty_view_sdmethod));
		TextView cancle = (TextView) findViewById(R.id.tv_cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// A second close control in the layout, which behaves the same as the cancel text.
		findViewById(R.id.cancleIv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}
	/**
	 * Shows the dialog at the bottom with the given window animation.
	 * */
	private void applyBottomAnimation(int style) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(style);
		window.setAttributes(params);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_method_choose);
		// Gravity and animation are applied inside onCreate, so callers get bottom placement
		// without calling anything extra.
		applyBottomAnimation(R.style.dialog_up_anim);
		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setupList();
	}
}
