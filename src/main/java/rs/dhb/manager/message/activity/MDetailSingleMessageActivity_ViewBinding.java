/*
 * Connects the activity's back button and WebView fields to the views with the matching ids, and
 * nulls both fields on unbind.
 */
package rs.dhb.manager.message.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MDetailSingleMessageActivity_ViewBinding implements Unbinder {
  private MDetailSingleMessageActivity target;

  @UiThread
  public MDetailSingleMessageActivity_ViewBinding(MDetailSingleMessageActivity target) {
    // This constructor searches the window's decor view, so setContentView must already have run;
    // onCreate binds right after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDetailSingleMessageActivity_ViewBinding(MDetailSingleMessageActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.sgl_dtl_msg_back, "field 'backBtn'", ImageButton.class);
    target.webV = Utils.findRequiredViewAsType(source, R.id.sgl_dtl_msg_content, "field 'webV'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDetailSingleMessageActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.webV = null;
  }
}
