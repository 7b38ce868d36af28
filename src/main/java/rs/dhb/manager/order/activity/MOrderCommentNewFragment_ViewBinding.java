/*
 * ButterKnife binding that looks up the comment fragment's list, input box, send button and send
 * area in the inflated layout. unbind nulls those four fields.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderCommentNewFragment_ViewBinding implements Unbinder {
  private MOrderCommentNewFragment target;

  @UiThread
  public MOrderCommentNewFragment_ViewBinding(MOrderCommentNewFragment target, View source) {
    this.target = target;

    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", ListView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.lay_edit, "field 'sendLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderCommentNewFragment target = this.target;
    // Throws on a second call, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChat = null;
    target.edtMessage = null;
    target.btnSend = null;
    target.sendLayout = null;
  }
}
