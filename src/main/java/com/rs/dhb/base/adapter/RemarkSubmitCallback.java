/*
 * Completes a remark save. On success it passes the group and child positions and the prepared
 * params to the adapter's callback through onAction, then closes the dialog. Failure does nothing,
 * and a permission refusal is shown through PermissionHelper2.
 */
package com.rs.dhb.base.adapter;

import android.app.Dialog;

import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.Map;

import org.json.JSONObject;

class RemarkSubmitCallback implements RequestCallback {
  final RemarkDialogActions owner;
  final Map          params;
  final Dialog       dialog;
  
  RemarkSubmitCallback(RemarkDialogActions owner, Map params, Dialog dialog) {
    this.owner  = owner;
    this.params = params;
    this.dialog = dialog;
  }
  
  @Override
  public void networkSuccess(int reqId, Object result) {
    // The positions come through owner.callback, so they are the ones captured when the remark was
    // first loaded.
    owner.callback.adapter.callback.onAction(owner.callback.groupPos, owner.callback.childPos, params, null);
    dialog.dismiss();
  }
  
  @Override
  public void networkFailure(int reqId, Object result) { }
  
  @Override
  public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
    PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
  }
}
