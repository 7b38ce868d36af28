/*
 * Connects the seven views of a scanned-goods row, including a SimpleDraweeView image, to the
 * fields of MScanAddAdapter.ViewHolder. The constructor looks up and casts each view by id. unbind
 * nulls those fields. A repeated unbind throws IllegalStateException.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class MScanAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MScanAddAdapter.ViewHolder holder;

  @UiThread
  public MScanAddAdapter$ViewHolder_ViewBinding(MScanAddAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails with an exception naming the field if the id is missing or the view's type
    // does not match.
    holder.mSdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mSdvImg'", SimpleDraweeView.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    holder.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    holder.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    holder.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    holder.mTvCvs = Utils.findRequiredViewAsType(source, R.id.tv_cvs, "field 'mTvCvs'", TextView.class);
    holder.mOrderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'mOrderCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The field is nulled before the views are cleared, so the null check catches a second call.
    MScanAddAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mSdvImg = null;
    holder.mTvName = null;
    holder.mTvCode = null;
    holder.mTvPrice = null;
    holder.mTvUnit = null;
    holder.mTvCvs = null;
    holder.mOrderCount = null;
  }
}
