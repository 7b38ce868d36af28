/*
 * Connects MSharePaymentActivity's view fields and its click handler to the views of a layout, and
 * later undoes that link. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor fills each field by id, failing with the quoted field name if a
 * view is missing or of the wrong type. It also routes clicks on the pay button to
 * activity.onClick. unbind clears the fields and the listener, and may run only once.
 */
package rs.dhb.manager.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

import rs.dhb.manager.base.MBaseActivity_ViewBinding;

public class MSharePaymentActivity_ViewBinding extends MBaseActivity_ViewBinding {
    private MSharePaymentActivity activityTarget;
    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View callFriendsPayView;

    @UiThread
    public MSharePaymentActivity_ViewBinding(MSharePaymentActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MSharePaymentActivity_ViewBinding(final MSharePaymentActivity activity, View view) {
        super(activity, view);
        this.activityTarget = activity;
        activity.orderNumTv = Utils.findRequiredViewAsType(view, R.id.instead_pay_order_num, "field 'orderNumTv'", TextView.class);
        activity.thisTimePayTv = Utils.findRequiredViewAsType(view, R.id.instead_pay_current, "field 'thisTimePayTv'", TextView.class);
        activity.payMessageEt = Utils.findRequiredViewAsType(view, R.id.instead_pay_message, "field 'payMessageEt'", EditText.class);
        activity.payMessageNumTv = Utils.findRequiredViewAsType(view, R.id.instead_pay_message_num, "field 'payMessageNumTv'", TextView.class);
        activity.instead_pay_need_known = Utils.findRequiredViewAsType(view, R.id.instead_pay_need_known, "field 'instead_pay_need_known'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.instead_pay_call_friends_pay, "field 'callFriendsPayBtn' and method 'onClick'");
        activity.callFriendsPayBtn = Utils.castView(view2, R.id.instead_pay_call_friends_pay, "field 'callFriendsPayBtn'", Button.class);
        this.callFriendsPayView = view2;
        // The debouncing listener drops a second click that arrives right after the first, so a
        // double tap does not reach onClick twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    public void unbind() {
        MSharePaymentActivity activity = this.activityTarget;
        if (activity != null) {
            this.activityTarget = null;
            activity.orderNumTv = null;
            activity.thisTimePayTv = null;
            activity.payMessageEt = null;
            activity.payMessageNumTv = null;
            activity.instead_pay_need_known = null;
            activity.callFriendsPayBtn = null;
            this.callFriendsPayView.setOnClickListener(null);
            this.callFriendsPayView = null;
            super.unbind();
            return;
        }
        // A second unbind finds activityTarget already null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
