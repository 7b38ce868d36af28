/*
 * Finds seven views of an MPayFinishActivity by id and stores them into its fields. unbind clears
 * those fields again.
 */
package rs.dhb.manager.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MPayFinishActivity_ViewBinding implements Unbinder {
  private MPayFinishActivity target;

  @UiThread
  public MPayFinishActivity_ViewBinding(MPayFinishActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole content set by
    // setContentView, which must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MPayFinishActivity_ViewBinding(MPayFinishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so a layout mismatch
    // fails here at once.
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.pay_finish_cancle, "field 'buttonBack'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.pay_finish_title, "field 'title'", TextView.class);
    target.descV = Utils.findRequiredViewAsType(source, R.id.pay_finish_desc, "field 'descV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.pay_finish_czje, "field 'priceV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.pay_finish_tips, "field 'tipsV'", TextView.class);
    target.methoddLayout = Utils.findRequiredViewAsType(source, R.id.pay_finish_yck_layout, "field 'methoddLayout'", LinearLayout.class);
    target.methodV = Utils.findRequiredViewAsType(source, R.id.pay_finish_yck, "field 'methodV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPayFinishActivity target = this.target;
    // A second unbind throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.title = null;
    target.descV = null;
    target.priceV = null;
    target.tipsV = null;
    target.methoddLayout = null;
    target.methodV = null;
  }
}
