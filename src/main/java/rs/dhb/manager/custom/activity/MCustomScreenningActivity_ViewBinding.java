/*
 * Binds the screening activity's view fields by looking each one up by resource id under a source
 * view, and releases them again in unbind. The one-argument constructor uses the window's decor
 * view as that source and hands off to the two-argument constructor, which fills all twelve
 * fields. unbind may run only once per binding, because it clears the stored target before nulling
 * the fields.
 */
package rs.dhb.manager.custom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MCustomScreenningActivity_ViewBinding implements Unbinder {
  private MCustomScreenningActivity target;

  @UiThread
  public MCustomScreenningActivity_ViewBinding(MCustomScreenningActivity target) {
    // The decor view is the root of the whole window, so every id is searched in the activity's
    // full hierarchy. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCustomScreenningActivity_ViewBinding(MCustomScreenningActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of a different class, throws with the
    // quoted field name in the message. Some ids come from shared layouts: the dialog cancel
    // button becomes clearBtn and a generic layout2 becomes typeLayout.
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.dialog2_btn_cancel, "field 'clearBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.dialog2_btn_ok, "field 'okBtn'", Button.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.com_account_name, "field 'inputV'", ClearEditText.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'typeLayout'", RelativeLayout.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'areaLayout'", RelativeLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'statusLayout'", RelativeLayout.class);
    target.agentV = Utils.findRequiredViewAsType(source, R.id.agent, "field 'agentV'", TextView.class);
    target.areaV = Utils.findRequiredViewAsType(source, R.id.alongarea, "field 'areaV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusV'", TextView.class);
    target.navgationBar = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'navgationBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'tvTitle'", TextView.class);
    // This id is resolved through a different R class from the other eleven lookups, so the
    // ibtn_back resource has to exist in that package's resources.
    target.ibtnBack = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCustomScreenningActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind finds null here and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any code that reads these
    // fields after unbinding gets null.
    target.clearBtn = null;
    target.okBtn = null;
    target.inputV = null;
    target.typeLayout = null;
    target.areaLayout = null;
    target.statusLayout = null;
    target.agentV = null;
    target.areaV = null;
    target.statusV = null;
    target.navgationBar = null;
    target.tvTitle = null;
    target.ibtnBack = null;
  }
}
