/*
 * Connects SimpleInputDialog's view fields and click handler to the views of its layout, and
 * undoes that in unbind. The constructor finds each view by id in the dialog's decor view, assigns
 * it to the matching field, and sends clicks on cancel and confirm to the dialog's onClick. The
 * two click views are kept so unbind can remove their listeners.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.R;

public class SimpleInputDialog_ViewBinding implements Unbinder {
  private SimpleInputDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public SimpleInputDialog_ViewBinding(SimpleInputDialog target) {
    // The decor view holds the dialog's layout only after setContentView, so this constructor must
    // run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleInputDialog_ViewBinding(final SimpleInputDialog target, View source) {
    this.target = target;

    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", TextView.class);
    target.mEdtV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt, "field 'mEdtV'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, com.rs.ipc.R.id.cancel, "field 'mCancelV' and method 'onClick'");
    target.mCancelV = Utils.castView(view, com.rs.ipc.R.id.cancel, "field 'mCancelV'", Button.class);
    cancelView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.rs.ipc.R.id.confirm, "field 'mConfirmV' and method 'onClick'");
    target.mConfirmV = Utils.castView(view, com.rs.ipc.R.id.confirm, "field 'mConfirmV'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleInputDialog target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleV = null;
    target.mEdtV = null;
    target.mCancelV = null;
    target.mConfirmV = null;

    // Removing the listeners stops the views from keeping the dialog reachable after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
