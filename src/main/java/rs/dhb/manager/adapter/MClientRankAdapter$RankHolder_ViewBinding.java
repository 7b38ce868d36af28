/*
 * Connects a RankHolder to its row view: the constructor looks up five fields by id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or of another class, and unbind
 * nulls them.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.CircleImageView;

public class MClientRankAdapter$RankHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null after unbind.
   */
  private MClientRankAdapter.RankHolder target;

  @UiThread
  public MClientRankAdapter$RankHolder_ViewBinding(MClientRankAdapter.RankHolder target, View source) {
    this.target = target;

    target.numV = Utils.findRequiredViewAsType(source, R.id.l_num, "field 'numV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.l_name, "field 'nameV'", TextView.class);
    target.valueV = Utils.findRequiredViewAsType(source, R.id.l_value, "field 'valueV'", TextView.class);
    target.rankV = Utils.findRequiredViewAsType(source, R.id.l_rank, "field 'rankV'", TextView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.l_img, "field 'imgV'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MClientRankAdapter.RankHolder target = this.target;
    // A second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numV = null;
    target.nameV = null;
    target.valueV = null;
    target.rankV = null;
    target.imgV = null;
  }
}
