/*
 * Receives the response that loads an item's current remark, then opens the note dialog with it.
 * On success it reads data.remark from the JSON and shows a NoteDialog prefilled with that text.
 * The dialog's RemarkDialogActions is built on this object and later reads the adapter, hadRemark,
 * priceId and both positions kept here.
 */
package com.rs.dhb.base.adapter;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.view.NoteDialog;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RemarkDialogCallback implements RequestCallback {
  final CartNewAdapter adapter;
  final boolean         hadRemark;
  
  final String priceId;
  final int    groupPos;
  final int    childPos;
  
  RemarkDialogCallback(CartNewAdapter adapter, boolean hadRemark, String priceId, int groupPos, int childPos) {
    this.adapter   = adapter;
    this.hadRemark = hadRemark;
    
    this.priceId = priceId;
    this.groupPos = groupPos;
    this.childPos = childPos;
  }
  
  @Override
  public void networkSuccess(int reqId, Object result) {
    String note = null;
    try {
      note = new JSONObject(result.toString()).getJSONObject("data").getString("remark");
    } catch (JSONException e) {
      // A response without data.remark leaves note null, and the dialog still opens with that null
      // note.
      e.printStackTrace();
    }

    new NoteDialog(adapter.context, R.style.Translucent_NoTitle,
            AppUtils.appContext.getString(R.string.quxiao_yiv),
            AppUtils.appContext.getString(R.string.queding_mqj),
            note, new RemarkDialogActions(this)).show();
  }
  
  @Override
  public void networkFailure(int reqId, Object result) { }
  
  @Override
  public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
    PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
  }
}
