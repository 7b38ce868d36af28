/*
 * Activity base for manager screens with a shared title bar. onCreate sets the frame layout and
 * binds its back button, title, right text and content frame; back runs onBackPressed, and the
 * right text calls onRightClick, which subclasses override. A subclass puts its page into the
 * frame with inflateContent, which also binds the subclass's own views.
 */
package rs.dhb.manager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.ipc.R;

/**
 * Manager screen with the common title bar (back, title, right text); the page's own layout goes
 * into the content frame through inflateContent, which then binds the page's views.
 */
public class MBaseActivity extends DHBActivity {
    @BindView(R.id.m_base_back)
    ImageButton backBtn;
    @BindView(R.id.m_base_title)
    TextView titleTv;
    @BindView(R.id.m_base_right)
    TextView rightTv;
    @BindView(R.id.m_base_content)
    ViewGroup contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_base);
        // The frame's fields are bound here, so the title bar works even before, or without, a
        // call to inflateContent.
        new MBaseActivity_ViewBinding(this, getWindow().getDecorView());
        backBtn.setOnClickListener(v -> onBackPressed());
        rightTv.setOnClickListener(v -> onRightClick());
    }

    protected void inflateContent(int layoutId) {
        // Emptying the frame first means a second call replaces the page instead of stacking
        // another one.
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutId, contentLayout, true);
        // Binding comes after inflation, so the page's views are already in the hierarchy when
        // they are looked up.
        ButterKnife.bind(this);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
        // The right text is shown only once some text is set.
        rightTv.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing by default.
     */
    protected void onRightClick() {
    }
}
