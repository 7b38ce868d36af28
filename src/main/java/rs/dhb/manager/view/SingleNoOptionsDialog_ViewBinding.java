/*
 * Connects SingleNoOptionsDialog's list view and buttons to its layout and sends clicks on the
 * confirm button, the relation button and the layout area to the dialog's onClick. The constructor
 * finds each view by id in the decor view and keeps the three click views so unbind can remove
 * their listeners and clear the fields.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class SingleNoOptionsDialog_ViewBinding implements Unbinder {
  private SingleNoOptionsDialog target;

  private View btnView;
  private View relationView;
  private View layoutView;

  @UiThread
  public SingleNoOptionsDialog_ViewBinding(SingleNoOptionsDialog target) {
    // The decor view holds the dialog's layout only after setContentView, so this must run after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleNoOptionsDialog_ViewBinding(final SingleNoOptionsDialog target, View source) {
    this.target = target;

    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'mRvGoods'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    // Debouncing drops further clicks until the current one is handled, so a double tap cannot
    // confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_relation, "field 'mBtnRelation' and method 'onClick'");
    target.mBtnRelation = Utils.castView(view, R.id.btn_relation, "field 'mBtnRelation'", TextView.class);
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout area has no field in the dialog; it is bound only so its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    layoutView = view;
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
    SingleNoOptionsDialog target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoods = null;
    target.mBtn = null;
    target.mBtnRelation = null;

    // Removing the listeners stops the views from keeping the dialog reachable after unbind.
    btnView.setOnClickListener(null);
    btnView = null;
    relationView.setOnClickListener(null);
    relationView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
