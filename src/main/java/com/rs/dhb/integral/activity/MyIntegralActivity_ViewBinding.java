/*
 * Connects the activity's annotated view fields to views found by id and clears them again;
 * ButterKnife.bind locates this class by its name. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up every id in the given root, requires
 * each view to exist with the expected type, and keeps the activity so that unbind can null each
 * field.
 */
package com.rs.dhb.integral.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    private MyIntegralActivity activity;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws, naming the field in its message, when the id is missing or the view
        // has another type.
        activity.backBtn = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'backBtn'", ImageButton.class);
        activity.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        activity.headRule = Utils.findRequiredViewAsType(source, R.id.header_feature1, "field 'headRule'", TextView.class);
        activity.IntegralAvailableTv = Utils.findRequiredViewAsType(source, R.id.my_integral_available, "field 'IntegralAvailableTv'", TextView.class);
        activity.IntegralMallTv = Utils.findRequiredViewAsType(source, R.id.my_integral_mall, "field 'IntegralMallTv'", TextView.class);
        activity.label1 = Utils.findRequiredViewAsType(source, R.id.my_integral_label1, "field 'label1'", TextView.class);
        activity.label2 = Utils.findRequiredViewAsType(source, R.id.my_integral_label2, "field 'label2'", MagicIndicator.class);
        activity.viewpager = Utils.findRequiredViewAsType(source, R.id.my_integral_viewpager, "field 'viewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyIntegralActivity target = this.activity;
        // Clearing the activity reference before the fields makes a second unbind call fail right
        // away instead of touching a released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.backBtn = null;
        target.headTitle = null;
        target.headRule = null;
        target.IntegralAvailableTv = null;
        target.IntegralMallTv = null;
        target.label1 = null;
        target.label2 = null;
        target.viewpager = null;
    }
}
