/*
 * Activity base for manager screens: setContentView puts the common title bar frame in place,
 * inflates the page's layout into the frame's content area, binds the page's views, and then calls
 * initData followed by initView. So subclasses read intent extras before calling setContentView,
 * and the setters for the title, the right button and the back button only work after it has run.
 */
package rs.dhb.manager.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.ipc.R;

/**
 * Manager screen whose layout is set into the common title bar frame; setting the layout binds
 * its views, then runs initData and initView, so extras read before setContentView are in place for both.
 */
public abstract class MNewBaseActivity extends DHBActivity {
    private TextView titleTv;
    private TextView rightTv;
    private View backBtn;

    protected abstract void initData();

    protected abstract void initView();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_m_base);
        titleTv = findViewById(R.id.m_base_title);
        rightTv = findViewById(R.id.m_base_right);
        backBtn = findViewById(R.id.m_base_back);
        backBtn.setOnClickListener(v -> onBackPressed());
        ViewGroup content = findViewById(R.id.m_base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        // Binding happens after inflation and before the init hooks, so both hooks can use the
        // bound views.
        ButterKnife.bind(this);
        // initData runs before initView.
        initData();
        initView();
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    /**
     * The next three setters just forward to the same title view.
     */
    public void setTitleText(int resId) {
        titleTv.setText(resId);
    }

    public void setHeaderTitle(int resId) {
        setTitleText(resId);
    }

    public void setPageTitle(String text) {
        setTitleText(text);
    }

    /**
     * Before setContentView there is no title view yet, so only the window title changes.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleTv != null) titleTv.setText(title);
    }

    /**
     * Shows the right text and replaces any earlier click listener.
     */
    public void setRightButton(String text, View.OnClickListener listener) {
        rightTv.setText(text);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(listener);
    }

    public void setRightButton(int resId, View.OnClickListener listener) {
        setRightButton(getString(resId), listener);
    }

    /**
     * Like the other frame setters, this needs setContentView to have run, since before that the
     * view fields are null.
     */
    public void hideBackButton() {
        backBtn.setVisibility(View.GONE);
    }

    public Activity getCurrentActivity() {
        return this;
    }
}
