/*
 * Fills MBudgetPictureDetailFragment's container and image fields from an inflated layout, and
 * clears both in unbind. Each lookup throws if the id is missing or the view has another class,
 * and a second unbind throws because target is already null.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.ImageTouchView;

public class MBudgetPictureDetailFragment_ViewBinding implements Unbinder {
  private MBudgetPictureDetailFragment target;

  @UiThread
  public MBudgetPictureDetailFragment_ViewBinding(MBudgetPictureDetailFragment target,
      View source) {
    this.target = target;

    target.bigImgLayout = Utils.findRequiredViewAsType(source, R.id.show_extra_l, "field 'bigImgLayout'", RelativeLayout.class);
    // This view must be an ImageTouchView because the fragment calls its loadImage and
    // setCallBack.
    target.bitPicture = Utils.findRequiredViewAsType(source, R.id.show_extra_img, "field 'bitPicture'", ImageTouchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBudgetPictureDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImgLayout = null;
    target.bitPicture = null;
  }
}
