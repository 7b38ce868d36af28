/*
 * Connects MOptionsPriceAddActivity's annotated fields to views found in a layout and sends clicks
 * on five of them to its onClick. The constructor looks up each required view by id and casts it
 * to the field's type. For clickable views it also keeps a reference and installs a debouncing
 * listener. unbind later undoes this by nulling the activity's fields and removing those
 * listeners.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class MOptionsPriceAddActivity_ViewBinding implements Unbinder {
    private MOptionsPriceAddActivity target;

    /**
     * These references are kept only so unbind can remove the click listeners installed here.
     */
    private View ibtnBackView;
    private View optionsLayout1View;
    private View optionsLayout2View;
    private View multiSetView;
    private View okBtnView;
    @UiThread
    public MOptionsPriceAddActivity_ViewBinding(MOptionsPriceAddActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public MOptionsPriceAddActivity_ViewBinding(final MOptionsPriceAddActivity target, View source) {

        this.target = target;
        View view;

        // findRequiredView throws with this description when the id is not found, naming the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mIbtnBack' and method 'onClick'");
        target.mIbtnBack = Utils.castView(view, R.id.ibtn_back, "field 'mIbtnBack'", ImageButton.class);
        ibtnBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps and forwards the rest to the
        // activity's single onClick, which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        
        // Views with no click handler are fetched and cast in one step and need no stored
        // reference.
        target.mHomeTitle = Utils.findRequiredViewAsType(source,com.rs.ipc.R.id.home_title, "field 'mHomeTitle'", TextView.class);

        
        target.mOptions1 = Utils.findRequiredViewAsType(source,com.rs.ipc.R.id.options1, "field 'mOptions1'", TextView.class);

        
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.options_layout1, "field 'mOptionsLayout1' and method 'onClick'");
        target.mOptionsLayout1 = Utils.castView(view, com.rs.ipc.R.id.options_layout1, "field 'mOptionsLayout1'", RelativeLayout.class);
        optionsLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        
        target.mOptions2 = Utils.findRequiredViewAsType(source,com.rs.ipc.R.id.options2, "field 'mOptions2'", TextView.class);

        
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.options_layout2, "field 'mOptionsLayout2' and method 'onClick'");
        target.mOptionsLayout2 = Utils.castView(view, com.rs.ipc.R.id.options_layout2, "field 'mOptionsLayout2'", RelativeLayout.class);
        optionsLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        
        target.mOptionsCount = Utils.findRequiredViewAsType(source,com.rs.ipc.R.id.options_count, "field 'mOptionsCount'", TextView.class);

        
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.multi_set, "field 'mMultiSet' and method 'onClick'");
        target.mMultiSet = Utils.castView(view, com.rs.ipc.R.id.multi_set, "field 'mMultiSet'", TextView.class);
        multiSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        
        target.mOptionsLv = Utils.findRequiredViewAsType(source,com.rs.ipc.R.id.options_lv, "field 'mOptionsLv'", RecyclerView.class);

        
        view = Utils.findRequiredView(source, com.rs.ipc.R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
        target.mOkBtn = Utils.castView(view, com.rs.ipc.R.id.ok_btn, "field 'mOkBtn'", Button.class);
        okBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }
    @Override
    @CallSuper
    public void unbind() {
        MOptionsPriceAddActivity target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbtnBack = null;
        target.mHomeTitle = null;
        target.mOptions1 = null;
        target.mOptionsLayout1 = null;
        target.mOptions2 = null;
        target.mOptionsLayout2 = null;
        target.mOptionsCount = null;
        target.mMultiSet = null;
        target.mOptionsLv = null;
        target.mOkBtn = null;

        // Removing the listeners stops the stored views from calling into the activity after
        // unbinding.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;

        optionsLayout1View.setOnClickListener(null);
        optionsLayout1View = null;
        optionsLayout2View.setOnClickListener(null);
        optionsLayout2View = null;
        multiSetView.setOnClickListener(null);
        multiSetView = null;
        okBtnView.setOnClickListener(null);
        okBtnView = null;

    }
}
