/*
 * ButterKnife-style binding for MBaseActivity's four frame views. The constructor looks each view
 * up in the source view and assigns it to the activity's field. unbind sets those fields back to
 * null and may run only once. findRequiredViewAsType throws when a view is missing or has another
 * type, so a layout without these ids fails at construction.
 */
package rs.dhb.manager.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MBaseActivity_ViewBinding implements Unbinder {
  private MBaseActivity target;

  @UiThread
  public MBaseActivity_ViewBinding(MBaseActivity target) {
    // Without a given source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBaseActivity_ViewBinding(MBaseActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.m_base_back, "field 'backBtn'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.m_base_title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.m_base_right, "field 'rightTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.m_base_content, "field 'contentLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBaseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.rightTv = null;
    target.contentLayout = null;
  }
}
