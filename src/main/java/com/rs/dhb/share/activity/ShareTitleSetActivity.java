/*
 * Lets the user edit a share title: the incoming "title" extra fills the box, and confirming
 * returns the edited text to the caller.
 */
package com.rs.dhb.share.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

/** Edits the share title passed as the "title" extra and hands it back under the same name (result 100). */
public class ShareTitleSetActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_share_title);
        final EditText contentE = findViewById(R.id.fd_msg_remak);
        String title = getIntent().getStringExtra("title");
        contentE.setText(title);
        // Puts the cursor after the prefilled text; this is skipped for a null or empty title.
        if (!StringUtils.isEmpty(title)) contentE.setSelection(title.length());
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.fd_msg_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box shows a prompt and keeps the screen open.
                if (StringUtils.isEmpty(contentE.getText().toString())) {
                    IntentUtils.showToast(ShareTitleSetActivity.this, getString(R.string.qingshuru_thn));
                } else {
                    Intent it = new Intent();
                    it.putExtra("title", contentE.getText().toString());
                    // Result code 100, not RESULT_OK, marks a confirmed title; going back leaves
                    // the default RESULT_CANCELED with no data.
                    setResult(100, it);
                    finish();
                }
            }
        });
    }
}
