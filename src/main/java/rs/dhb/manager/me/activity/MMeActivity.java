/*
 * Picks one fragment from the Intent's "type" extra, shows it in the content frame with a matching
 * title, and finishes at once for any other type. Fragments report back through fragmentCallback,
 * and action 700 pushes the field editor onto the back stack. onBackPressed pops that editor and
 * rewrites the title from the same type extra, because opening the editor replaced the title.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.ipc.R;

/** Host of the manager's "me" pages: type 200 account, 400/500 about and share, 600 password; action 700 edits one field. */
public class MMeActivity extends DHBActivity {
    public interface FragmentCallback {
        void onFragmentAction(int action, int position, Object data);
    }

    public TextView titleV;
    public ImageButton backBtn;

    public final FragmentCallback fragmentCallback = (action, position, data) -> {
        // data must be a String[] of at least two elements. The first element goes only to the
        // editor; the second becomes the bar title and the editor's second argument. For example,
        // {a, b} titles the bar b.
        if (action == 700 && data instanceof String[]) {
            String[] d = (String[]) data;
            titleV.setText(d[1]);
            show(MChangeInfoFragment.newInstance(d[0], d[1]), true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_m_me);
        titleV = findViewById(R.id.home_title);
        backBtn = findViewById(R.id.ibtn_back);
        backBtn.setOnClickListener(v -> onBackPressed());
        // After recreation the FragmentManager has already restored the shown fragment, so calling
        // show again would replace it with a fresh instance and lose its state.
        if (savedInstanceState != null) return;
        switch (getIntent().getIntExtra("type", 0)) {
            case 200:
                titleV.setText(R.string.m_me_account);
                show(MAccountInfoFragment.newInstance(getIntent().getStringExtra("swap")), false);
                break;
            case 400:
            case 500:
                titleV.setText(R.string.m_me_about);
                show(MAboutFragment.newInstance(), false);
                break;
            case 600:
                titleV.setText(R.string.m_me_password);
                show(MChangePWDFragment.newInstance(), false);
                break;
            default:
                finish();
        }
    }

    private void show(Fragment f, boolean stack) {
        if (stack) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frameLayout, f).addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frameLayout, f).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            int t = getIntent().getIntExtra("type", 0);
            // Any type other than 200 or 600, including 400 and 500, falls back to the about
            // title.
            titleV.setText(t == 200 ? R.string.m_me_account : t == 600 ? R.string.m_me_password : R.string.m_me_about);
        } else {
            super.onBackPressed();
        }
    }
}
