/*
 * Binds PackageAddDialog's annotated fields to views from its layout and routes the cancel and OK
 * clicks to onViewClicked, in the ButterKnife binder style. The one-argument constructor searches
 * from the dialog window's decor view, so it must run after setContentView. unbind reverses every
 * field assignment and click listener, and it can run only once.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class PackageAddDialog_ViewBinding implements Unbinder {
	private PackageAddDialog target;
	private View             viewCancel;
	private View             viewOk;

	@UiThread
	public PackageAddDialog_ViewBinding(PackageAddDialog target) {
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public PackageAddDialog_ViewBinding(final PackageAddDialog target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view has a different type, and
		// names the field in the message.
		target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsText'", TextView.class);
		target.mNumInput = Utils.findRequiredViewAsType(source, R.id.num_input, "field 'mNumInput'", EditText.class);
		target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'onViewClicked'");
		target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", TextView.class);
		viewCancel = view;
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so a quick double tap does not call onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ok, "field 'mOkBtn' and method 'onViewClicked'");
		target.mOkBtn = Utils.castView(view, R.id.ok, "field 'mOkBtn'", SkinTextView.class);
		viewOk = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PackageAddDialog target = this.target;
		// Nulling target right after this check makes any second call to unbind throw here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTipsText = null;
		target.mNumInput = null;
		target.mUnitText = null;
		target.mCancelBtn = null;
		target.mOkBtn = null;

		viewCancel.setOnClickListener(null);
		viewCancel = null;
		viewOk.setOnClickListener(null);
		viewOk = null;
	}
}
