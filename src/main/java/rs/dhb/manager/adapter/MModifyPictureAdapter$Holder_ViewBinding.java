/*
 * Looks up the delete button, image view and drag handle of a picture row by resource id and
 * stores them in the holder's fields; unbind() later nulls those fields and may run only once per
 * binding.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class MModifyPictureAdapter$Holder_ViewBinding implements Unbinder {

    private MModifyPictureAdapter.Holder target;

    @UiThread
    public MModifyPictureAdapter$Holder_ViewBinding(MModifyPictureAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the row or
        // the view found has another type.
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteBtn'",
                ImageView.class);
        target.imgV = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'imgV'",
                SimpleDraweeView.class);
        target.dragBtn = Utils.findRequiredViewAsType(source, R.id.mov, "field 'dragBtn'",
                ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MModifyPictureAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind throw instead of silently
        // passing.
        this.target = null;

        target.deleteBtn = null;
        target.imgV = null;
        target.dragBtn = null;
    }
}
