package rs.dhb.manager.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.dhb.base.activity.BaseContainerActivity;
import com.rs.dhb.config.C;
import com.rs.dhb.message.activity.FadeBackMessageActivity;

import rs.dhb.manager.Utils.RouteConstants;
import rs.dhb.manager.home.activity.MDataBoardashFragment;
import rs.dhb.manager.order.activity.MOrderFragment;

/**
 * Shows one manager page in the common title bar frame. NavigationHelper sends the page as
 * "fragmentid", the hash code of its route; the other extras are the page's own (title, order filter).
 */
@Route(path = RouteConstants.ManagerRoutes.FRAGMENT_CONTAINER)
public class MFragmentContainerActivity extends BaseContainerActivity {

    /**
     * Set by the base class through setContentFrameId; the transaction in onCreate and the lookup
     * on restore both use it.
     */
    private int contentFrameId;
    private Fragment fragment;

    /**
     * Keeps the base class's title unless the intent carries a "title" extra.
     */
    @Override
    protected void bindHeader(View navBar, TextView title, ImageButton ibtn_back) {
        String text = getIntent().getStringExtra("title");
        if (text != null) title.setText(text);
    }

    @Override
    protected void setContentFrameId(int id_) {
        contentFrameId = id_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no route, so the screen closes.
        int fragmentId = intent.getIntExtra(C.FragmentId, 0);
        // Pages are matched by comparing the extra with the hash code of each route string.
        if (fragmentId == RouteConstants.ManagerRoutes.SALES_STAFF_REPORT.hashCode()) {
            fragment = MDataBoardashFragment.newInstance();
        } else if (fragmentId == RouteConstants.ManagerRoutes.OrderRoutes.ORDER_STOCK.hashCode()) {
            // The order fragment's filters come straight from the intent's string extras, which
            // may be null.
            fragment = MOrderFragment.newInstance(null, false, intent.getStringExtra("order_type"),
                    intent.getStringExtra("pay_status"), intent.getStringExtra("start_time"), intent.getStringExtra("stop_time"));
        } else if (fragmentId == RouteConstants.ManagerRoutes.SUGGESTION_FEEDBACK.hashCode()) {
            // feedback has its own screen
            startActivity(new Intent(this, FadeBackMessageActivity.class));
            finish();
            return;
        } else {
            // Any other id closes the screen without showing anything.
            finish();
            return;
        }
        // On the first start the new fragment is committed. After a recreation the fragment
        // manager has already restored one, so that one is taken back and the newly built instance
        // is dropped, leaving no duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(contentFrameId, fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(contentFrameId);
        }
    }

    /** The category screen comes back here with its choice ("category": name, id). */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent still returns the launching intent; the choice is
        // only passed to the data board fragment, and other pages ignore it.
        String[] category = intent.getStringArrayExtra("category");
        if (category != null && fragment instanceof MDataBoardashFragment) {
            ((MDataBoardashFragment) fragment).onCategorySelected(category);
        }
    }
}
