/*
 * Connects the data board fragment's view fields to the views of its layout and later releases
 * them. The constructor looks up each field by id in source and casts it to the declared type.
 * ButterKnife's findRequiredViewAsType throws, naming the quoted field, when an id is missing, so
 * the layout must hold every id listed. unbind drops the target reference first and then nulls
 * every field, so the fragment keeps no views after its view is gone.
 */
package rs.dhb.manager.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MDataBoardashFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings were
   * already cleared.
   */
  private MDataBoardashFragment target;

  @UiThread
  public MDataBoardashFragment_ViewBinding(MDataBoardashFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", View.class);
    target.addScrollV = Utils.findRequiredViewAsType(source, R.id.scrollv, "field 'addScrollV'", HorizontalScrollView.class);
    target.leftV = Utils.findRequiredViewAsType(source, R.id.l_date_t, "field 'leftV'", TextView.class);
    target.midV = Utils.findRequiredViewAsType(source, R.id.l_value_t, "field 'midV'", TextView.class);
    target.rightV = Utils.findRequiredViewAsType(source, R.id.l_percent_t, "field 'rightV'", TextView.class);
    target.listBarLayout = Utils.findRequiredViewAsType(source, R.id.list_bar_layout, "field 'listBarLayout'", LinearLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_addv, "field 'scrollLayout'", LinearLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addv, "field 'addBtn'", ImageView.class);
    target.dateCheckLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'dateCheckLayout'", RelativeLayout.class);
    target.dayBtn = Utils.findRequiredViewAsType(source, R.id.day_btn, "field 'dayBtn'", Button.class);
    target.yearBtn = Utils.findRequiredViewAsType(source, R.id.year_btn, "field 'yearBtn'", Button.class);
    target.monthBtn = Utils.findRequiredViewAsType(source, R.id.month_btn, "field 'monthBtn'", Button.class);
    target.mChartLayout = Utils.findRequiredViewAsType(source, R.id.chartLayout, "field 'mChartLayout'", RelativeLayout.class);
    // The cast fails unless the layout uses RealHeightListView at pm_list.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pm_list, "field 'listView'", RealHeightListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrv, "field 'scrollView'", ScrollView.class);
    target.chartLayout = Utils.findRequiredViewAsType(source, R.id.chart_sc_layout, "field 'chartLayout'", HorizontalScrollView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.color_tips_layout, "field 'tipsLayout'", LinearLayout.class);
    // The ids coclor1 and coclor2 must match the layout exactly; renaming only one side makes the
    // lookup throw.
    target.color1V = Utils.findRequiredViewAsType(source, R.id.coclor1, "field 'color1V'", TextView.class);
    target.color2V = Utils.findRequiredViewAsType(source, R.id.coclor2, "field 'color2V'", TextView.class);
    target.tips1V = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tips1V'", TextView.class);
    target.tips2V = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'tips2V'", TextView.class);
    target.categoryBtn = Utils.findRequiredViewAsType(source, R.id.categoryBtn, "field 'categoryBtn'", TextView.class);
    target.rankBarLayout = Utils.findRequiredViewAsType(source, R.id.rank_bar_layout, "field 'rankBarLayout'", RelativeLayout.class);
    target.rankNumV = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNumV'", TextView.class);
    // rankValueV is bound to rank_money and rankChangeV to rank_value, so when editing, go by the
    // id, not the field name.
    target.rankValueV = Utils.findRequiredViewAsType(source, R.id.rank_money, "field 'rankValueV'", TextView.class);
    target.rankChangeV = Utils.findRequiredViewAsType(source, R.id.rank_value, "field 'rankChangeV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be nulled after the member is
    // cleared.
    MDataBoardashFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This must list the same fields as the constructor; a field left out keeps its view reachable
    // after unbind.
    target.rootView = null;
    target.addScrollV = null;
    target.leftV = null;
    target.midV = null;
    target.rightV = null;
    target.listBarLayout = null;
    target.scrollLayout = null;
    target.addBtn = null;
    target.dateCheckLayout = null;
    target.dayBtn = null;
    target.yearBtn = null;
    target.monthBtn = null;
    target.mChartLayout = null;
    target.listView = null;
    target.scrollView = null;
    target.chartLayout = null;
    target.tipsLayout = null;
    target.color1V = null;
    target.color2V = null;
    target.tips1V = null;
    target.tips2V = null;
    target.categoryBtn = null;
    target.rankBarLayout = null;
    target.rankNumV = null;
    target.rankValueV = null;
    target.rankChangeV = null;
  }
}
