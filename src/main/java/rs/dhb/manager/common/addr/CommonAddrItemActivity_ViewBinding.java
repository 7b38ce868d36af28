/*
 * Connects CommonAddrItemActivity's view fields to the views in its layout and sends clicks on
 * three of them to the activity's onClick; unbind reverses all of this. The constructor looks up
 * each view by id and keeps the three clickable views in private fields so that unbind can remove
 * their listeners. After unbind the target is null, so a second call throws.
 */
package rs.dhb.manager.common.addr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

import rs.dhb.manager.base.MBaseActivity_ViewBinding;

public class CommonAddrItemActivity_ViewBinding extends MBaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private CommonAddrItemActivity target;

    /**
     * These three fields hold the views with click listeners, kept only so that unbind can detach
     * them.
     */
    private View addrView;
    private View defaultView;
    private View changeView;

    @UiThread
    public CommonAddrItemActivity_ViewBinding(CommonAddrItemActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonAddrItemActivity_ViewBinding(final CommonAddrItemActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has another type.
        target.idGsmcEt = Utils.findRequiredViewAsType(source, R.id.id_gsmc_et, "field 'idGsmcEt'", EditText.class);
        target.idXmEt = Utils.findRequiredViewAsType(source, R.id.id_xm_et, "field 'idXmEt'", EditText.class);
        target.idSjhmEt = Utils.findRequiredViewAsType(source, R.id.id_sjhm_et, "field 'idSjhmEt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.id_mreturn_order_addr_thdz_ll
                , "field 'id_mreturn_order_addr_thdz_ll' and method 'onClick'");
        target.id_mreturn_order_addr_thdz_ll = Utils.castView(view, R.id.id_mreturn_order_addr_thdz_ll, "field 'id_mreturn_order_addr_thdz_ll'"
                , LinearLayout.class);
        addrView = view;
        // The debouncing listener ignores clicks that arrive in quick succession; each listener
        // forwards the clicked view to target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.id_dz_et = Utils.findRequiredViewAsType(source, R.id.id_dz_et, "field 'id_dz_et'", TextView.class);
        target.idDefaultIv = Utils.findRequiredViewAsType(source, R.id.id_default_iv, "field 'idDefaultIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_default_ll, "field 'idDefaultLl' and method 'onClick'");
        target.idDefaultLl = Utils.castView(view, R.id.id_default_ll, "field 'idDefaultLl'", LinearLayout.class);
        defaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.idRootLl = Utils.findRequiredViewAsType(source, R.id.id_root_ll, "field 'idRootLl'", LinearLayout.class);
        target.idAddressChangeEt = Utils.findRequiredViewAsType(source, R.id.id_address_change_et, "field 'idAddressChangeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_address_change_tv, "field 'idAddressChangeTv' and method 'onClick'");
        target.idAddressChangeTv = Utils.castView(view, R.id.id_address_change_tv, "field 'idAddressChangeTv'", TextView.class);
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    public void unbind() {
        // Copied locally because the field is nulled before the views are cleared.
        CommonAddrItemActivity localTarget = target;

        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Set to null first, so any later unbind call hits the check above.
        target = null;

        localTarget.idGsmcEt = null;
        localTarget.idXmEt = null;
        localTarget.idSjhmEt = null;
        localTarget.id_mreturn_order_addr_thdz_ll = null;
        localTarget.id_dz_et = null;
        localTarget.idDefaultIv = null;
        localTarget.idDefaultLl = null;
        localTarget.idRootLl = null;
        localTarget.idAddressChangeEt = null;
        localTarget.idAddressChangeTv = null;

        // Removing the listeners drops the views' references to the activity through the click
        // handlers.
        addrView.setOnClickListener(null);
        addrView = null;
        defaultView.setOnClickListener(null);
        defaultView = null;
        changeView.setOnClickListener(null);
        changeView = null;

        // The superclass clears its own bindings after this class has cleared its fields.
        super.unbind();
    }
}
