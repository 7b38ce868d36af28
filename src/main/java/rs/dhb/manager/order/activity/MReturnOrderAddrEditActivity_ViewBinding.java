/*
 * Binds the edit activity's two text fields, address text, arrow, address row and root layout from
 * the window's content, and wires the address row's clicks to onClick. The base class binding runs
 * first and binds its own views. unbind clears every field, removes the click listener and then
 * lets the base class unbind, so a second call throws.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

import rs.dhb.manager.base.MBaseActivity_ViewBinding;

public class MReturnOrderAddrEditActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private MReturnOrderAddrEditActivity target;

  private View clickView;

  @UiThread
  public MReturnOrderAddrEditActivity_ViewBinding(MReturnOrderAddrEditActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MReturnOrderAddrEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMreturnOrderAddrLxrEt = null;
    target.idMreturnOrderAddrLxdhEt = null;
    target.idMreturnOrderAddrThdzTv = null;
    target.ivArrow = null;
    target.idMreturnOrderAddrThdzLl = null;
    target.idRootLl = null;

    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }

  @UiThread
  public MReturnOrderAddrEditActivity_ViewBinding(final MReturnOrderAddrEditActivity target,
      View source) {
    // The base binding runs first, so the base activity's views are bound before this activity's.
    super(target, source);

    this.target = target;

    target.idMreturnOrderAddrLxrEt = Utils.findRequiredViewAsType(source, R.id.id_mreturn_order_addr_lxr_et, "field 'idMreturnOrderAddrLxrEt'", EditText.class);
    target.idMreturnOrderAddrLxdhEt = Utils.findRequiredViewAsType(source, R.id.id_mreturn_order_addr_lxdh_et, "field 'idMreturnOrderAddrLxdhEt'", EditText.class);
    target.idMreturnOrderAddrThdzTv = Utils.findRequiredViewAsType(source, R.id.id_mreturn_order_addr_thdz_tv, "field 'idMreturnOrderAddrThdzTv'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The address row is found once, then used both as a typed field and as the click source.
    View view = Utils.findRequiredView(source, R.id.id_mreturn_order_addr_thdz_ll, "field 'idMreturnOrderAddrThdzLl' and method 'onClick'");
    target.idMreturnOrderAddrThdzLl = Utils.castView(view, R.id.id_mreturn_order_addr_thdz_ll, "field 'idMreturnOrderAddrThdzLl'", LinearLayout.class);
    clickView = view;
    // ButterKnife's debouncing listener drops repeat clicks until the main thread resets it, so a
    // quick double tap opens the picker only once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idRootLl = Utils.findRequiredViewAsType(source, R.id.id_root_ll, "field 'idRootLl'", LinearLayout.class);
  }
}
