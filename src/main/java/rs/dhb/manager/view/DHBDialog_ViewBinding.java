/*
 * Binds DHBDialog's title, content, buttons and content container by id, and routes both button
 * clicks to the dialog's onClick. Views are looked up in the decor view unless another root is
 * given, and missing ids fail through ButterKnife's required-view helpers. The click listeners are
 * ButterKnife debouncing wrappers, so rapid repeated taps do not each reach onClick. unbind clears
 * the fields, removes both listeners, and throws if called a second time.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class DHBDialog_ViewBinding implements Unbinder {
  private DHBDialog target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View cancelView;
  private View confirmView;

  @UiThread
  public DHBDialog_ViewBinding(DHBDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DHBDialog_ViewBinding(final DHBDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_tb_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.dialog_tb_content_tv, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_tb_cancel, "field 'cancelBtn' and method 'onClick'");
    // The same view object is cast to Button for the field and also receives the click listener.
    target.cancelBtn = Utils.castView(view, R.id.dialog_tb_cancel, "field 'cancelBtn'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tb_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.dialog_tb_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dialog_tb_content, "field 'contentLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DHBDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.contentLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
