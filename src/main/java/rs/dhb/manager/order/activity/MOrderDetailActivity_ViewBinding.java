/*
 * Fills MOrderDetailActivity's title, two right-hand buttons, back button and navigation bar
 * fields from its layout, and clears them again in unbind. Each lookup is required, so a missing
 * id or wrong view type fails while binding.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderDetailActivity_ViewBinding implements Unbinder {
    private MOrderDetailActivity target;

    @UiThread
    public MOrderDetailActivity_ViewBinding(MOrderDetailActivity target) {
        // The window's decor view is the root of the whole activity layout, so every id is
        // searched across the full screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOrderDetailActivity_ViewBinding(MOrderDetailActivity target, View view) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.home_title, "field 'tvTitle'", TextView.class);
        target.btn1 = Utils.findRequiredViewAsType(view, R.id.home_right1, "field 'btn1'", TextView.class);
        target.btn2 = Utils.findRequiredViewAsType(view, R.id.home_right2, "field 'btn2'", TextView.class);
        target.backbtn = Utils.findRequiredViewAsType(view, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
        target.navgationBar = Utils.findRequiredViewAsType(view, R.id.home_nav, "field 'navgationBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MOrderDetailActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the fields drops the activity's references to views it no longer shows.
        target.tvTitle = null;
        target.btn1 = null;
        target.btn2 = null;
        target.backbtn = null;
        target.navgationBar = null;
    }
}
