/*
 * Connects the nine view fields of PrintSettingActivity to their layout views by id, and clears
 * them again on unbind.
 */
package rs.dhb.manager.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class PrintSettingActivity_ViewBinding implements Unbinder {
    private PrintSettingActivity target;

    /**
     * Uses the activity's decor view as the root to search, so the layout must already be set by
     * setContentView.
     */
    @UiThread
    public PrintSettingActivity_ViewBinding(PrintSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintSettingActivity_ViewBinding(PrintSettingActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong type.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIbtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'mIbtnRight'", ImageButton.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mTvRtName = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRtName'", TextView.class);
        target.mTv50mm = Utils.findRequiredViewAsType(source, R.id.tv_50mm, "field 'mTv50mm'", TextView.class);
        target.mTv80mm = Utils.findRequiredViewAsType(source, R.id.tv_80mm, "field 'mTv80mm'", TextView.class);
        target.mRvPrintDevices = Utils.findRequiredViewAsType(source, R.id.rv_print_devices, "field 'mRvPrintDevices'", RecyclerView.class);
        target.mTvDefaultDevices = Utils.findRequiredViewAsType(source, R.id.tv_default_devices, "field 'mTvDefaultDevices'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintSettingActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mIbtnRight = null;
        target.mRlTitle = null;
        target.mTvRtName = null;
        target.mTv50mm = null;
        target.mTv80mm = null;
        target.mRvPrintDevices = null;
        target.mTvDefaultDevices = null;
    }
}
