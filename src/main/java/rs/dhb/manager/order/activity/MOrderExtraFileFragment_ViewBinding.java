/*
 * Binds the five views of MOrderExtraFileFragment's layout to its fields and clears them again on
 * unbind.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderExtraFileFragment_ViewBinding implements Unbinder {
    private MOrderExtraFileFragment target;

    @UiThread
    public MOrderExtraFileFragment_ViewBinding(MOrderExtraFileFragment target, View source) {
        this.target = target;

        // Each lookup is required, so an id missing from source fails at bind time. The AsType
        // form casts the view to the given class.
        target.pullLV = Utils.findRequiredViewAsType(source, R.id.extra_file_item, "field 'pullLV'", ListView.class);
        target.addV = Utils.findRequiredViewAsType(source, R.id.extra_file_add, "field 'addV'", Button.class);
        target.tipsV = Utils.findRequiredViewAsType(source, R.id.extra_file_tips, "field 'tipsV'", TextView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.extra_file_add_layout, "field 'addLayout'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.extra_layout, "field 'layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MOrderExtraFileFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the old view hierarchy.
        target.pullLV = null;
        target.addV = null;
        target.tipsV = null;
        target.addLayout = null;
        target.layout = null;
    }
}
