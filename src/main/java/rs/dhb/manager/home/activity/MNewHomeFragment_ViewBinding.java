/*
 * ButterKnife view binding for MNewHomeFragment. The constructor looks up each view by id in the
 * inflated layout and assigns it to the fragment field of the same name. unbind clears those
 * fields and marks the binding used.
 */
package rs.dhb.manager.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;

public class MNewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    private MNewHomeFragment target;

    @UiThread
    public MNewHomeFragment_ViewBinding(MNewHomeFragment target, View source) {
        this.target = target;
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
        target.mFlipperNotice = Utils.findRequiredViewAsType(source, R.id.view_flipper_notice, "field 'mFlipperNotice'", ViewFlipper.class);
        target.home_notice_more_tv = Utils.findRequiredViewAsType(source, R.id.home_notice_more_tv, "field 'home_notice_more_tv'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.rvWorkbench = Utils.findRequiredViewAsType(source, R.id.rvWorkbench, "field 'rvWorkbench'", RecyclerView.class);
        target.tv_num_today_payment_amount = Utils.findRequiredViewAsType(source, R.id.tv_num_today_payment_amount, "field 'tv_num_today_payment_amount'", TextView.class);
        target.tv_num_today_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_num_today_order_amount, "field 'tv_num_today_order_amount'", TextView.class);
        target.tv_title_today_order_num = Utils.findRequiredViewAsType(source, R.id.tv_title_today_order_num, "field 'tv_title_today_order_num'", TextView.class);
        target.tv_title_today_refund_amount_num = Utils.findRequiredViewAsType(source, R.id.tv_title_today_refund_amount_num, "field 'tv_title_today_refund_amount_num'", TextView.class);
        target.tv_title_active_customer_num = Utils.findRequiredViewAsType(source, R.id.tv_title_active_customer_num, "field 'tv_title_active_customer_num'", TextView.class);
        target.tv_title_active_customer = Utils.findRequiredViewAsType(source, R.id.tv_title_active_customer, "field 'tv_title_active_customer'", TextView.class);
        target.tv_title_today_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_title_today_refund_amount, "field 'tv_title_today_refund_amount'", TextView.class);
        target.liveShowBannerImg = Utils.findRequiredViewAsType(source, R.id.live_show, "field 'liveShowBannerImg'", ImageView.class);
        target.topDataLayout = Utils.findRequiredViewAsType(source, R.id.top_data_collection_layout, "field 'topDataLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field first means a repeated call throws instead of
        // clearing views twice.
        MNewHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing every field drops the fragment's references to the view hierarchy, so the views
        // can be freed while the fragment lives on.
        target.noticeLayout = null;
        target.mFlipperNotice = null;
        target.home_notice_more_tv = null;
        target.refreshLayout = null;
        target.rvWorkbench = null;
        target.tv_num_today_payment_amount = null;
        target.tv_num_today_order_amount = null;
        target.tv_title_today_order_num = null;
        target.tv_title_today_refund_amount_num = null;
        target.tv_title_active_customer_num = null;
        target.tv_title_active_customer = null;
        target.tv_title_today_refund_amount = null;
        target.liveShowBannerImg = null;
        target.topDataLayout = null;
    }
}
