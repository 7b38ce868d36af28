/*
 * Connects WorkStaskSideslipDialog's annotated fields and its onClick handler to the inflated
 * views, following the ButterKnife Unbinder contract. The constructor looks up five typed views
 * plus the save button. It then gives six views a DebouncingOnClickListener that forwards the
 * clicked view to target.onClick, where the view's id selects the action. unbind reverses all of
 * this once, nulling the dialog's fields and detaching every listener.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class WorkStaskSideslipDialog_ViewBinding implements Unbinder {
    private WorkStaskSideslipDialog target;

    /**
     * These references are kept only so unbind can detach the listeners set on them.
     */
    private View saveBtnView;
    private View backBtnView;
    private View htLayoutView;
    private View cbenLayoutView;
    private View serviceLayoutView;
    private View clearBtnView;

    /**
     * Searches the dialog's decor view, so setContentView must already have run, as onCreate
     * ensures before ButterKnife.bind.
     */
    @UiThread
    public WorkStaskSideslipDialog_ViewBinding(WorkStaskSideslipDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkStaskSideslipDialog_ViewBinding(final WorkStaskSideslipDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException, naming the quoted description,
        // when the id is absent or the view is of another type.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
        target.cben = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.cben, "field 'cben'", TextView.class);
        target.service = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.service, "field 'service'", TextView.class);
        target.hetong = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.hetong, "field 'hetong'", TextView.class);
        // The save button is both a field and a click source. The plain view is fetched once, cast
        // for the field, and then given its listener.
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, com.rs.ipc.R.id.btn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining five views only trigger onClick and have no field on the dialog.
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.htlayout, "method 'onClick'");
        htLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.cben_layout, "method 'onClick'");
        cbenLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.service_layout, "method 'onClick'");
        serviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.clear_btn, "method 'onClick'");
        clearBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkStaskSideslipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog's view fields are null until it is bound again.
        target.mRv = null;
        target.btnLayout = null;
        target.cben = null;
        target.service = null;
        target.hetong = null;
        target.saveBtn = null;

        // Removing the listeners leaves these views with no reference back to the dialog.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        htLayoutView.setOnClickListener(null);
        htLayoutView = null;
        cbenLayoutView.setOnClickListener(null);
        cbenLayoutView = null;
        serviceLayoutView.setOnClickListener(null);
        serviceLayoutView = null;
        clearBtnView.setOnClickListener(null);
        clearBtnView = null;
    }
}
