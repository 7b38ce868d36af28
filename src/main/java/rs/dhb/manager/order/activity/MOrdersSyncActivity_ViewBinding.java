/*
 * Connects MOrdersSyncActivity's annotated fields to the views of its window and sends clicks on
 * the back and right-hand buttons to its onViewClicked. Both clickable views are also held here,
 * so that unbind can remove their listeners after clearing the activity's fields; unbind throws if
 * it is called a second time.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class MOrdersSyncActivity_ViewBinding implements Unbinder {
    private MOrdersSyncActivity target;

    private View viewBtnBack;

    private View viewTvRight;

    /**
     * Uses the decor view, so the activity's content must already be set when binding, as onCreate
     * does.
     */
    @UiThread
    public MOrdersSyncActivity_ViewBinding(MOrdersSyncActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOrdersSyncActivity_ViewBinding(final MOrdersSyncActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The text view tv_right gets the same handler as back; onViewClicked tells them apart by
        // id.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // If the layout's order_list is not a PullToRefreshListView, this cast throws at bind
        // time.
        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", PullToRefreshListView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MOrdersSyncActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mOrderList = null;
        target.mTvNoData = null;

        // The anonymous listeners capture the activity, so detaching them stops the views from
        // holding it after unbind.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
