/*
 * Edits a share title. The field is prefilled from the "title" extra. Back closes the screen
 * without a result, and OK either shows a toast for empty input or returns the text under "title"
 * with result code 100. The back button id comes from the imported R class, while the other ids
 * and the layout are taken from com.rs.ipc.R.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class MShareTitleSetActivity extends DHBActivity {

	private static final String TAG = "MShareTitleSetActivity";
	@BindView(R.id.ibtn_back)
	ImageButton backbtn;
	@BindView(com.rs.ipc.R.id.fd_msg_remak)
	EditText contentE;
	@BindView(com.rs.ipc.R.id.fd_msg_ok)
	Button okBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.rs.ipc.R.layout.activity_m_share_title);
		ButterKnife.bind(this);
		// The extra may be absent. The cursor is moved to the end only for a non-empty title,
		// which keeps length() from being called on null.
		String titler = getIntent().getStringExtra("title");
		contentE.setText(titler);
		if (!StringUtils.isEmpty(titler)) {
			contentE.setSelection(titler.length());
		}
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Empty or null input keeps the screen open and only shows the prompt toast.
				if (contentE.getText() == null
						|| StringUtils.isEmpty(contentE.getText().toString())) {
					IntentUtils.showToast(MShareTitleSetActivity.this,
							getString(com.rs.ipc.R.string.qingshuru_thn));
				} else {
					Intent it = new Intent();
					it.putExtra("title", contentE.getText().toString());
					// The caller gets code 100 and the edited text under the same "title" key that
					// was used for input.
					setResult(100, it);
					finish();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the page-end and pause calls in onPause for page tracking.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(MShareTitleSetActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(MShareTitleSetActivity.this);
	}
}
