/*
 * Binds DistributionDialog's view fields by looking up each required id in a source view and
 * casting it to the field's type. Clicks on the add button are routed to the dialog's onClick
 * through a debouncing listener. unbind reverses this by clearing the fields and the listener, and
 * may be called only once.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DistributionDialog_ViewBinding implements Unbinder {
  private DistributionDialog target;

  private View distributionAddView;

  @UiThread
  public DistributionDialog_ViewBinding(DistributionDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionDialog_ViewBinding(final DistributionDialog target, View source) {
    this.target = target;

    View view;
    target.distributionTitleTv = Utils.findRequiredViewAsType(source, R.id.distribution_title_tv, "field 'distributionTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.distribution_add_tv, "field 'distributionAddTv' and method 'onClick'");
    target.distributionAddTv = Utils.castView(view, R.id.distribution_add_tv, "field 'distributionAddTv'", SkinTextView.class);
    distributionAddView = view;
    // A debouncing listener drops clicks that come in quick succession, so a double tap does not
    // start addToCart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.distributionListView = Utils.findRequiredViewAsType(source, R.id.distribution_list, "field 'distributionListView'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionDialog target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distributionTitleTv = null;
    target.distributionAddTv = null;
    target.distributionListView = null;
    target.emptyView = null;
    target.refreshSrl = null;

    distributionAddView.setOnClickListener(null);
    distributionAddView = null;
  }
}
