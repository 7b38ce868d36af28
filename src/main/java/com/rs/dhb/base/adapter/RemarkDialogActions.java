/*
 * Handles the remark dialog's buttons. Cancel only dismisses the dialog. Confirm saves the note
 * through the adapter's saveRemark and hands a RemarkSubmitCallback the dialog plus the is_remark
 * and priceId params.
 */
package com.rs.dhb.base.adapter;

import android.app.Dialog;

import com.rs.dhb.view.NoteDialog;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

class RemarkDialogActions implements NoteDialog.NoteCallback {
  final RemarkDialogCallback callback;
  
  RemarkDialogActions(RemarkDialogCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public void onCancel(Dialog dialog) {
    dialog.dismiss();
  }
  
  @Override
  public void onConfirm(Dialog dialog, String note) {
    Map params = new HashMap<>();

    // 如果原来有备注，则备注将会被修改，is_remark都将为F
    String isRemark = StringUtils.isEmpty(note) || callback.hadRemark ? "F" : "T";
    // For example, note "abc" with hadRemark false gives "T", and an empty note gives "F" whatever
    // hadRemark is.
    params.put("is_remark", isRemark);
    params.put("priceId", callback.priceId);
    
    callback.adapter.saveRemark(callback.priceId, note, new RemarkSubmitCallback(this, params, dialog));
  }
}
