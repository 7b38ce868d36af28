/*
 * Hosts a message list under a given title. onCreate reads the message type, title id and title
 * from the launching intent, shows the title, and fills the container with an
 * MDetailMessageListFragment built from the type and id. The back button and the Back key both
 * finish the activity. Page start and end are reported to analytics in onResume and onPause under
 * PAGE_NAME.
 */
package rs.dhb.manager.message.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * ARouter path that opens this screen.
 */
@Route(path = "/m/message/system_placard")
public class MDetailMessageActivity extends DHBActivity {

    @BindView(R.id.dtl_msg_back)
    ImageButton backBtn;
    @BindView(R.id.dtl_msg_title)
    TextView titleV;

    /**
     * With isReplace the fragment replaces the container with no back-stack entry. Otherwise it is
     * added on top with slide animations and pushed onto the back stack under "back".
     */
    private void showFragment(Fragment f, boolean isReplace) {
        FragmentTransaction ft;
        if (isReplace) {
            ft = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.dtl_msg_f_layout, f);
        } else {
            ft = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.anim.in_from_right, R.anim.out_to_left,
                            R.anim.in_from_left, R.anim.out_to_right
                    )
                    .add(R.id.dtl_msg_f_layout, f)
                    .addToBackStack("back");
        }
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_detail_msg);
        ButterKnife.bind(this);

        // The message type arrives under the extra key "a", not "type"; the fragment needs it to
        // be "system" or "custom".
        String messageType = getIntent().getStringExtra("a");
        String id = getIntent().getStringExtra("title_id");
        String title = getIntent().getStringExtra("title");
        titleV.setText(title);
        // Replace is used so the first list is not a back-stack entry that Back would have to pop.
        showFragment(MDetailMessageListFragment.newInstance(messageType, id), true); // 先显示列表

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

    }

    private void closePage() {
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity at once and returns true so super
        // does nothing more, which also skips any fragment pushed onto the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyUp(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visit is reported as one page view.
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    private static final String PAGE_NAME = "OrderMessageActivity";
}
