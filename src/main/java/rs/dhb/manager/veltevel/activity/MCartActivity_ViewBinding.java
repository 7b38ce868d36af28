/*
 * Connects MCartActivity's five header fields to views found in its window, which
 * ButterKnife.bind(this) in onCreate triggers. The unbind method can be called once and nulls each
 * field it set.
 */
package rs.dhb.manager.veltevel.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.BadgeButton;

public class MCartActivity_ViewBinding implements Unbinder {
  private MCartActivity target;

  @UiThread
  public MCartActivity_ViewBinding(MCartActivity target) {
    // Searches the whole window through its decor view, because the activity has no single
    // inflated root to pass.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCartActivity_ViewBinding(MCartActivity target, View source) {
    this.target = target;

    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'rightBtn'", BadgeButton.class);
    // The id comes from the com.rs.hongfubaicao.com.R class, matching the R import used by the
    // @BindView on backbtn.
    target.backbtn = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'tvTitle'", TextView.class);
    target.clientNameV = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientNameV'", TextView.class);
    target.rightBtn2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'rightBtn2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCartActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.backbtn = null;
    target.tvTitle = null;
    target.clientNameV = null;
    target.rightBtn2 = null;
  }
}
