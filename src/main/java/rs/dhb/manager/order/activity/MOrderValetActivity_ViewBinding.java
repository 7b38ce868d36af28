/*
 * Wires MOrderValetActivity's fields to views in its layout and sends clicks from eleven views to
 * the activity's single onViewClicked handler. The constructor looks up each view by id inside the
 * source view, casts it to the field's type and assigns it directly into the activity. Clickable
 * views are also kept in this object's own fields, because unbind clears the activity's references
 * first and still needs the views to detach their listeners. unbind may run only once; a second
 * call throws.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderValetActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private MOrderValetActivity target;

    /**
     * Kept so that unbind can remove this view's click listener after the activity's field has
     * been cleared; the ten view fields below serve the same purpose for their views.
     */
    private View viewBtnBack;

    private View viewIbtnRight;

    private View viewOrderChoose;

    private View viewReturnChoose;

    private View viewClientName;

    private View viewCompanyChose;

    private View viewStaffName;

    private View viewStaffChose;

    private View viewAdd;

    private View viewScan;

    private View viewBuyPda;

    /**
     * Binds against the window's decor view, so every id is searched for across the whole activity
     * window, and the content view must already be set.
     */
    @UiThread
    public MOrderValetActivity_ViewBinding(MOrderValetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOrderValetActivity_ViewBinding(final MOrderValetActivity target, View source) {
        this.target = target;

        // Shared working variable: each clickable view is first fetched untyped, then cast, saved
        // and given a listener.
        View view;
        // findRequiredView throws IllegalStateException, with the given text naming the field and
        // method, when the id is missing from the source tree; a layout without btn_back therefore
        // fails at bind time rather than later with a NullPointerException.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        viewBtnBack = view;
        // The debouncing listener suppresses repeated clicks in quick succession; every clickable
        // view here forwards to the same onViewClicked, which must tell them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step and are not stored here,
        // since unbind has no listener to remove from them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'mIbtnRight' and method 'onViewClicked'");
        target.mIbtnRight = Utils.castView(view, R.id.ibtn_right, "field 'mIbtnRight'", ImageButton.class);
        viewIbtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_chose, "field 'mTvOrderChoose' and method 'onViewClicked'");
        target.mTvOrderChoose = Utils.castView(view, R.id.tv_order_chose, "field 'mTvOrderChoose'", TextView.class);
        viewOrderChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return_chose, "field 'mTvReturnChoose' and method 'onViewClicked'");
        target.mTvReturnChoose = Utils.castView(view, R.id.tv_return_chose, "field 'mTvReturnChoose'", TextView.class);
        viewReturnChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.valetClientNameTv, "field 'tvUsername' and method 'onViewClicked'");
        target.tvUsername = Utils.castView(view, R.id.valetClientNameTv, "field 'tvUsername'", TextView.class);
        viewClientName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_company_chose, "field 'mIvCompanyChose' and method 'onViewClicked'");
        target.mIvCompanyChose = Utils.castView(view, R.id.iv_company_chose, "field 'mIvCompanyChose'", ImageView.class);
        viewCompanyChose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_staff_name, "field 'tvStaffname' and method 'onViewClicked'");
        target.tvStaffname = Utils.castView(view, R.id.tv_staff_name, "field 'tvStaffname'", TextView.class);
        viewStaffName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_staff_chose, "field 'mIvStaffChose' and method 'onViewClicked'");
        target.mIvStaffChose = Utils.castView(view, R.id.iv_staff_chose, "field 'mIvStaffChose'", ImageView.class);
        viewStaffChose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLineWBLine1 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line1, "field 'mLineWBLine1'", TextView.class);
        target.mLineWBLine2 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line2, "field 'mLineWBLine2'", TextView.class);
        // The view with id iv_add is bound as a TextView, not an ImageView; castView throws if the
        // layout holds a different type, so the field type and the layout must change together.
        // The same applies to iv_scan below.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", TextView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", TextView.class);
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_PDA, "field 'mTvBuyPDA' and method 'onViewClicked'");
        target.mTvBuyPDA = Utils.castView(view, R.id.tv_buy_PDA, "field 'mTvBuyPDA'", TextView.class);
        viewBuyPda = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'mSwitchLayout'", RelativeLayout.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.stock_switch, "field 'mSwitch'", TextView.class);
        target.mCheckLine = Utils.findRequiredViewAsType(source, R.id.check_line, "field 'mCheckLine'", RelativeLayout.class);
        // Bound as a plain View without a cast, so any view type with id line_staff is accepted.
        target.mStaffLine = Utils.findRequiredView(source, R.id.line_staff, "field 'mStaffLine'");
        // Declared as ViewGroup, so any container layout with id ll_staff fits.
        target.mLLStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'mLLStaff'", ViewGroup.class);
    }

    /**
     * Clears the activity's view fields and detaches every click listener set by the constructor;
     * after this the activity must not use those fields. Overrides must call this method.
     */
    @CallSuper
    @Override
    public void unbind() {
        MOrderValetActivity target = this.target;
        // A second call finds target already null and throws, rather than touching views whose
        // fields were cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The local copy keeps the activity reachable for the field resets below after the binding
        // itself lets go of it.
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mIbtnRight = null;
        target.mTvRight = null;
        target.mTvOrderChoose = null;
        target.mTvReturnChoose = null;
        target.tvUsername = null;
        target.mIvCompanyChose = null;
        target.tvStaffname = null;
        target.mIvStaffChose = null;
        target.mLineWBLine1 = null;
        target.mLineWBLine2 = null;
        target.mIvAdd = null;
        target.mIvScan = null;
        target.mTvBuyPDA = null;
        target.mSwitchLayout = null;
        target.mSwitch = null;
        target.mCheckLine = null;
        target.mStaffLine = null;
        target.mLLStaff = null;

        // Listeners are removed through the saved views because the activity's fields were nulled
        // above; each anonymous listener captures the activity, so leaving it in place would keep
        // the activity reachable from its view.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewIbtnRight.setOnClickListener(null);
        viewIbtnRight = null;
        viewOrderChoose.setOnClickListener(null);
        viewOrderChoose = null;
        viewReturnChoose.setOnClickListener(null);
        viewReturnChoose = null;
        viewClientName.setOnClickListener(null);
        viewClientName = null;
        viewCompanyChose.setOnClickListener(null);
        viewCompanyChose = null;
        viewStaffName.setOnClickListener(null);
        viewStaffName = null;
        viewStaffChose.setOnClickListener(null);
        viewStaffChose = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewBuyPda.setOnClickListener(null);
        viewBuyPda = null;
    }
}
