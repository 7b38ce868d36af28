/*
 * Binds the fragment's RecyclerView and OK button from the inflated layout to its fields, and
 * clears them in unbind(). No click listeners are attached here, so the fragment wires the OK
 * button itself in initViews. unbind() throws if called a second time.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

/**
 * 功    能：商品修改图片
 */

public class MModifyPictureFragment_ViewBinding implements Unbinder {
    private MModifyPictureFragment target;

    @UiThread
    public MModifyPictureFragment_ViewBinding(MModifyPictureFragment target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing from the source layout or the view has the wrong
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.okBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.btn_ok, "field 'okBtn'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MModifyPictureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.okBtn = null;

    }

}
