/*
 * Fills MMeFragment's nine view fields from its inflated root and clears them again. The
 * constructor looks up each field by id with findRequiredViewAsType, which fails with a message
 * naming the field if the id is missing or the view has the wrong type. unbind nulls every field
 * and may run only once.
 */
package rs.dhb.manager.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MMeFragment_ViewBinding implements Unbinder {
  private MMeFragment target;

  @UiThread
  public MMeFragment_ViewBinding(MMeFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view for the id and casts the view to the declared class;
    // the quoted text only names the field in the error.
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.lay_show_official, "field 'accountLayout'", RelativeLayout.class);
    target.fadebackLayout = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'fadebackLayout'", RelativeLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.lay_about, "field 'aboutLayout'", RelativeLayout.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdLayout'", RelativeLayout.class);
    target.printLayout = Utils.findRequiredViewAsType(source, R.id.print_layout, "field 'printLayout'", RelativeLayout.class);
    target.liveShowLayout = Utils.findRequiredViewAsType(source, R.id.live_show_layout, "field 'liveShowLayout'", RelativeLayout.class);
    target.phoneNumV = Utils.findRequiredViewAsType(source, R.id.tv_placard_derc, "field 'phoneNumV'", TextView.class);
    target.accountV = Utils.findRequiredViewAsType(source, R.id.me_user_account, "field 'accountV'", TextView.class);
    target.id_mmine_dhblogo_iv = Utils.findRequiredViewAsType(source, R.id.id_mmine_dhblogo_iv, "field 'id_mmine_dhblogo_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMeFragment target = this.target;
    // Setting target to null next makes a second unbind throw here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountLayout = null;
    target.fadebackLayout = null;
    target.aboutLayout = null;
    target.pwdLayout = null;
    target.printLayout = null;
    target.liveShowLayout = null;
    target.phoneNumV = null;
    target.accountV = null;
    target.id_mmine_dhblogo_iv = null;
  }
}
