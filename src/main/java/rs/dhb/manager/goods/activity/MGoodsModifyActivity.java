/*
 * Hosts a stack of goods-editing pages in one container and keeps the title bar in step with it.
 * onCreate adds the main edit page, and onValueSet, called back with a request code, pushes the
 * picture or options page on top. The titles list mirrors the back stack, one entry per page.
 * popFragmentOrFinish uses it to pop a page, restore the previous title and show the add button
 * only on the picture page, or to finish with RESULT_OK from the first page. refreshTopFragment
 * pops and then reloads the edit page once the pop has settled.
 */
package rs.dhb.manager.goods.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.callback.IndexedCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品编辑界面
 */

public class MGoodsModifyActivity extends DHBActivity implements IndexedCallback {

    private static final String PAGE_NAME = "MGoodsModifyActivity";
    private String goodsId;
    /**
     * Titles of the pages currently stacked, oldest first; its size is the page depth that decides
     * between popping and finishing.
     */
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.act_category_title)
    TextView titleView; // 头部标题
    @BindView(R.id.act_category_back)
    ImageButton backBtn; // 头部返回按钮
    @BindView(R.id.act_category_right)
    TextView addBtn; // 右侧添加按钮
    @BindView(R.id.act_category_nav)
    RelativeLayout navLayout; // 顶部导航条


    /**
     * Request codes passed to onValueSet to choose which page to push: 100 for the options page,
     * 200 for the picture page.
     */
    public static final int REQUEST_OPTIONS = 100;
    public static final int REQUEST_PICTURE = 200;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_gds_modify);
        ButterKnife.bind(this);
        // May be null if the caller left out the extra; it is passed on unchanged to each page.
        goodsId = getIntent().getStringExtra("goodsId");
        ToolbarClickListener listener = new ToolbarClickListener();
        backBtn.setOnClickListener(listener);
        addBtn.setOnClickListener(listener);
        showFragment(MModifyFragment.newInstance(goodsId), getString(R.string.shangpinbianji_nin), true);
    }

    private class ToolbarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.act_category_back:
                    popFragmentOrFinish();
                    break;
                case R.id.act_category_right:
                    // Takes the fragment at index count - 1 as the top page, since every page is
                    // added with its own back-stack entry; the add button only acts on the picture
                    // page.
                    int stackCount = getSupportFragmentManager().getBackStackEntryCount();
                    Fragment fragment = getSupportFragmentManager().getFragments().get(stackCount - 1);
                    if (fragment instanceof MModifyPictureFragment) {
                        ((MModifyPictureFragment) fragment).showChoiceDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Goes back one page and brings the title bar in line with it. On the first page it finishes
     * with RESULT_OK instead of popping the last fragment.
     */
    private void popFragmentOrFinish() {
        // Example: titles [edit, picture] pops to [edit], the title is set back to the edit title,
        // and the add button is hidden because that title no longer matches the picture title.
        if (titles.size() > 1) {
            getSupportFragmentManager().popBackStack();
            titles.remove(titles.size() - 1);
            titleView.setText(titles.get(titles.size() - 1));
            if (!titleView.getText().toString().equals(getString(R.string.xiugaitupian_pll))) {
                addBtn.setVisibility(View.GONE);
            } else {
                addBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // With one page left the first fragment is not popped, which would leave the container
            // empty; the screen closes and reports success instead.
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Pages are added, not replaced, so earlier pages stay underneath. Only pages after the first
     * get the slide animations, whose last two run when the page is popped. The add button is only
     * made visible here; hiding it on return is done in popFragmentOrFinish.
     */
    private void showFragment(Fragment fragment, String title, boolean isFirst) {
        if (isFirst) {
            getSupportFragmentManager().beginTransaction().add(R.id.modify_framel, fragment).addToBackStack("back").commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right).add(R.id.modify_framel, fragment).addToBackStack("back").commitAllowingStateLoss();
        }
        titleView.setText(title);
        titles.add(title);
        // 修改图片界面显示右侧添加按钮
        if (title.equals(getString(R.string.xiugaitupian_pll))) {
            addBtn.setVisibility(View.VISIBLE);
        }
    }

    public void refreshTopFragment() {
        popFragmentOrFinish();
        // popBackStack runs asynchronously, so the lookup of the new top page waits 300 ms;
        // isFinishing skips the reload when the pop instead closed the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int stackCount = getSupportFragmentManager().getBackStackEntryCount();
                Fragment fragment = getSupportFragmentManager().getFragments().get(stackCount - 1);
                if (fragment instanceof MModifyFragment && !isFinishing()) {
                    ((MModifyFragment) fragment).loadGoodsDetail();
                }

            }
        }, 300);
    }

    @Override
    public void onValueSet(int requestCode, int resultCode, Object object) {
        // Called back by a page to open the next one; the picture page gets the add button because
        // its title matches the check in showFragment.
        switch (requestCode) {
            // 修改图片返回
            case REQUEST_PICTURE:
                showFragment(MModifyPictureFragment.newInstance(goodsId), getString(R.string.xiugaitupian_pll), false);
                break;
            // 修改规格返回
            case REQUEST_OPTIONS:
                // A null object is passed on as null rather than as the text "null".
                showFragment(MOptionsModifyFragment.newInstance(goodsId, object == null ? null : object.toString()), getString(R.string.shangpinguige_hz3), false);
                LoadingDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * super is not called, so no view or fragment state is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    /**
     * The system back key takes the same path as the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        popFragmentOrFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }
}
