/*
 * Opens a one-to-one chat for each message handed over in the notification extra, then closes
 * itself a second later. It picks the client or manager side from which login key is stored in
 * shared preferences.
 */
package com.rs.dhb.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.utils.IMHelper;
import com.zenvidex.chatuibase.keys.SelectionState;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.util.ArrayList;

public class MessageActivity extends DHBActivity {
    private enum LoginType {
        CLIENT,
        MANAGER,
        UNKNOWN,
    }

    private LoginType loginType = LoginType.UNKNOWN;

    /**
     * A stored p_skey wins over p_mskey, so with both present the type is CLIENT. With neither
     * present it stays UNKNOWN.
     */
    private void loadLoginType() {
        Context context = this.getApplicationContext();
        String skey = PrefsStore.getStringMultiProcess(context, "p_skey");
        String mskey = PrefsStore.getStringMultiProcess(context, "p_mskey");
        if (skey != null) {
            loginType = LoginType.CLIENT;
        } else if (mskey != null) {
            loginType = LoginType.MANAGER;
        }
    }

    private ArrayList<IMMessage> messages;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        loadLoginType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each message's sender gets its own chat-open call. The SelectionState index and the chat
        // side argument are both 0 for a client and 1 for a manager. With an unknown login, one
        // toast is shown per message instead.
        for (IMMessage message : messages) {
            String fromAccount = message.getFromAccount();
            if (loginType == LoginType.CLIENT) {
                SelectionState.setIndex(0);
                IMHelper.openP2pChat(this, fromAccount, 0);
            } else if (loginType == LoginType.MANAGER) {
                SelectionState.setIndex(1);
                IMHelper.openP2pChat(this, fromAccount, 1);
            } else {
                IntentUtils.showToast(this, getString(R.string.qingdenglu_ads));
            }

        }

        // The activity finishes itself 1000 ms after the chats are requested, and this is
        // scheduled again on every resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

}
