/*
 * Binds MSendGoodsInfoFragment's view fields to views found in the inflated layout by id and casts
 * each to its field type. Six of those views (time row, logistics row, scan icon, OK button,
 * picker cancel and picker confirm) get click listeners that all forward to the fragment's single
 * onClick. unbind nulls every field and detaches the listeners, and a second unbind throws.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.R;
import com.zenvidex.dhbplugin.picker.DatePicker;

public class MSendGoodsInfoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a null target means the bindings are already released.
     */
    private MSendGoodsInfoFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the fragment's
     * fields are nulled.
     */
    private View timeLayoutView;
    private View wlLayoutView;
    private View scanView;
    private View okView;
    private View datePickerCancelView;
    private View datePickerOkView;

    @UiThread
    public MSendGoodsInfoFragment_ViewBinding(final MSendGoodsInfoFragment target, View source) {
        this.target = target;

        // Reused for each clickable view between lookup and listener setup.
        View view;
        // A required lookup fails with the quoted field description when the id is missing or the
        // view has the wrong type.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.time_layout, "field 'mTimeLayout' and method 'onClick'");
        target.mTimeLayout = Utils.castView(view, com.rs.ipc.R.id.time_layout, "field 'mTimeLayout'", RelativeLayout.class);
        timeLayoutView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which switches on the view id.
                target.onClick(p0);
            }
        });
        target.mWl = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.wl, "field 'mWl'", TextView.class);
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.wl_layout, "field 'mWlLayout' and method 'onClick'");
        target.mWlLayout = Utils.castView(view, com.rs.ipc.R.id.wl_layout, "field 'mWlLayout'", RelativeLayout.class);
        wlLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mWlCode = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.wl_code, "field 'mWlCode'", EditText.class);
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.aw3, "field 'mAw3' and method 'onClick'");
        target.mScanBtn = Utils.castView(view, com.rs.ipc.R.id.aw3, "field 'mAw3'", ImageView.class);
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMark = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.mark, "field 'mMark'", EditText.class);
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.ok, "field 'mOk' and method 'onClick'");
        target.mOk = Utils.castView(view, com.rs.ipc.R.id.ok, "field 'mOk'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The picker container and picker only take part in animation and reading, so they get no
        // listener.
        target.mDateLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.return_md_datePicker_l, "field 'mDateLayout'", LinearLayout.class);
        target.mDatePicker = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.return_md_datePicker, "field 'mDatePicker'", DatePicker.class);
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.return_md_datePicker_cancel, "field 'mcancelBtn' and method 'onClick'");
        target.mcancelBtn = Utils.castView(view, com.rs.ipc.R.id.return_md_datePicker_cancel, "field 'mcancelBtn'", TextView.class);
        datePickerCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.return_md_datePicker_ok, "field 'mOkBtn' and method 'onClick'");
        target.mOkBtn = Utils.castView(view, com.rs.ipc.R.id.return_md_datePicker_ok, "field 'mOkBtn'", TextView.class);
        datePickerOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run once on the main thread; onDestroyView in the fragment calls it through its
     * Unbinder.
     */
    @Override
    @CallSuper
    public void unbind() {
        MSendGoodsInfoFragment target = this.target;
        // A second call reaches this throw because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mTimeLayout = null;
        target.mWl = null;
        target.mWlLayout = null;
        target.mWlCode = null;
        target.mScanBtn = null;
        target.mMark = null;
        target.mOk = null;
        target.mDateLayout = null;
        target.mDatePicker = null;
        target.mcancelBtn = null;
        target.mOkBtn = null;

        // Detaching the listeners stops clicks from reaching a fragment whose fields are now null.
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
        wlLayoutView.setOnClickListener(null);
        wlLayoutView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        okView.setOnClickListener(null);
        okView = null;
        datePickerCancelView.setOnClickListener(null);
        datePickerCancelView = null;
        datePickerOkView.setOnClickListener(null);
        datePickerOkView = null;
    }
}
