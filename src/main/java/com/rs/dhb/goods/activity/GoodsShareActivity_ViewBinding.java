/*
 * Wires the share screen's widgets into the fields of a GoodsShareActivity and later releases
 * them. The constructor looks up each view by resource id under a root view, checks its type and
 * stores it on the activity. unbind() clears those same fields again. The binding must be built
 * after the activity's content view exists, and unbind() may be called only once per binding. No
 * click listeners are attached here, so releasing the fields is all unbind() needs to do.
 */
package com.rs.dhb.goods.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.view.SkinTextView;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class GoodsShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity this binding filled in, or null once unbind() has run; the null value is how a
   * repeated unbind() is detected.
   */
  private GoodsShareActivity boundActivity;

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity activity) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's inflated hierarchy; if any required view is missing, ButterKnife throws and the
    // activity is left half bound.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareActivity activity = boundActivity;
    // A second unbind() on the same binding fails loudly instead of silently nulling fields a
    // second time.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity even if a later step were to throw.
    boundActivity = null;

    // Clearing every bound field lets the views be collected with their hierarchy even if the
    // activity object itself lives on; after this the activity must not touch any of these fields.
    activity.backBtn = null;
    activity.percentLayout = null;
    activity.arrawV = null;
    activity.percentLayout2 = null;
    activity.check1Layout = null;
    activity.check1btn = null;
    activity.check1tv = null;
    activity.mkPriceEt = null;
    activity.check2Layout = null;
    activity.check2btn = null;
    activity.check2tv = null;
    activity.odPriceEt = null;
    activity.check3Layout = null;
    activity.check3btn = null;
    activity.check3tv = null;
    activity.shopNameV = null;
    activity.contactV = null;
    activity.phoneV = null;
    activity.okBtn = null;
  }

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity activity, View view) {
    // Stored first so that unbind() can find the activity whose fields it must clear.
    this.boundActivity = activity;

    // Each lookup finds the view by integer id and casts it to the given class; the quoted field
    // name only appears in the exception message if the view is absent or of another type.
    activity.backBtn = Utils.findRequiredViewAsType(view, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    // This id comes from a different generated R class than the one above; only the integer value
    // matters for the lookup, so the view must exist under that id in this screen's layout.
    activity.percentLayout = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.percent_layout, "field 'percentLayout'", RelativeLayout.class);
    activity.arrawV = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.arrow1, "field 'arrawV'", ImageView.class);
    activity.percentLayout2 = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.percent_layout2, "field 'percentLayout2'", LinearLayout.class);
    activity.check1Layout = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.check1_layout, "field 'check1Layout'", RelativeLayout.class);
    activity.check1btn = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.invoice_check1, "field 'check1btn'", TextView.class);
    activity.check1tv = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.check1_tv, "field 'check1tv'", TextView.class);
    activity.mkPriceEt = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.scj_perc, "field 'mkPriceEt'", EditText.class);
    activity.check2Layout = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.check2_layout, "field 'check2Layout'", RelativeLayout.class);
    activity.check2btn = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.invoice_check2, "field 'check2btn'", TextView.class);
    activity.check2tv = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.check2_tv, "field 'check2tv'", TextView.class);
    activity.odPriceEt = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.dhj_perc, "field 'odPriceEt'", EditText.class);
    activity.check3Layout = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.check3_layout, "field 'check3Layout'", RelativeLayout.class);
    activity.check3btn = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.invoice_check3, "field 'check3btn'", TextView.class);
    activity.check3tv = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.check3_tv, "field 'check3tv'", TextView.class);
    // The field type is ClearEditText, so the view under this id must be that widget or a subclass
    // of it, or the cast check fails at bind time.
    activity.shopNameV = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.edt_old_password, "field 'shopNameV'", ClearEditText.class);
    activity.contactV = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.edt_new_password, "field 'contactV'", ClearEditText.class);
    activity.phoneV = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.edt_confirm_password, "field 'phoneV'", ClearEditText.class);
    activity.okBtn = Utils.findRequiredViewAsType(view, com.rs.ipc.R.id.logout_btn, "field 'okBtn'", SkinTextView.class);
  }
}
