/*
 * A pager tab title that sets the selected color and R.dimen.dimen_35_dip width when selected, and
 * the R.dimen.dimen_45_dip width when deselected. A title flagged as first position keeps its
 * width in both cases.
 */
package com.rs.dhb.view.textview;

import android.content.Context;

import com.rs.ipc.R;
import com.rs.dhb.utils.CommonUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class mSimplePagerTitleView extends SimplePagerTitleView {
	private boolean firstPosition =  false;
	public mSimplePagerTitleView(Context context) {
		super(context);
	}

	@Override
	public void onSelected(int index, int totalCount) {
		// super is not called here, so selection only sets the color and the width.
		setTextColor(mSelectedColor);
		if (!firstPosition) {
			setWidth(CommonUtil.getDimens(R.dimen.dimen_35_dip));
		}
	}

	@Override
	public void onDeselected(int index, int totalCount) {
		super.onDeselected(index, totalCount);
		if (!firstPosition) {
			setWidth(CommonUtil.getDimens(R.dimen.dimen_45_dip));
		}
	}

	public void setFirstPosition(boolean firstPosition) {
		this.firstPosition = firstPosition;
	}
}
