/*
 * Runs a search screen that takes a typed query or a tapped history tag and forwards it as
 * "search_content", along with the incoming "client_id", to MNewVelteVelActivity. onCreate binds
 * the views, init reads the extras and wires the listeners, and then the presenter loads the
 * stored history for historyKey. That history comes back through onDataLoaded, which builds the
 * tag adapter over the shared history list. doSearch moves each query to the front of that list,
 * and onPause passes the list with historyKey to presenter.saveHistoryData. The back key, the back
 * icon and the search button with an empty field all go through exitOrSearch.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rs.dhb.manager.goods.present.MSearchPresenter;
import rs.dhb.manager.veltevel.activity.MNewVelteVelActivity;

public class MSearchActivityNew extends BasePresenterActivity implements OnClickListener {

    /**
     * Page name passed to the MobclickAgent start and end calls in onResume and onPause.
     */
    public static final String TAG = "MSearchActivityNew";
    public static final String GOODS_HISTORY_KEY = "GOODS_SEARCH_HISTORY";
    public static final String CUSTOMER_HISTORY_KEY = "CUSTOMER_SEARCH_HISTORY";

    @BindView(R.id.search_no_info)
    TextView mNoHistory;
    @BindView(R.id.search_goods_right)
    TextView mTvSearch;
    @BindView(R.id.search_goods_sch)
    ClearEditText et;

    @BindView(R.id.flowlayout_his)
    TagFlowLayout mHisFlowLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_goods_his_tv)
    TextView mSearchGoodsHisTv;

    /**
     * Stays null until onDataLoaded runs, so doSearch must null-check it before notifying.
     */
    private TagAdapter<String> adapter;

    /**
     * Set from the incoming extra, the typed text or a tapped tag, and always read by doSearch.
     */
    private String searchContent;
    /**
     * Read from the "spKey" extra; it selects both which history is loaded and where it is saved.
     */
    private String historyKey;

    @Inject
    public MSearchPresenter presenter;
    private String clientId;
    /**
     * The adapter wraps this same list object, so edits made in doSearch show once
     * notifyDataChanged is called.
     */
    private List<String> history = new ArrayList<>();

    // With a typed query the search is run; otherwise the screen is left.
    private void exitOrSearch() {
        // getText() is null-checked before toString(), and an empty string counts as no query.
        if (et.getText() != null && !et.getText().toString().equals("")) {
            searchContent = et.getText().toString();
            doSearch();
        } else {
            finish();
        }
    }

    /**
     * Example: history [a, b, c] and a search for b gives [a, c] after the remove, then [b, a, c]
     * after the insert, so repeats never pile up. Only the entry at index 30 is dropped, which is
     * the oldest when the list held 30 before the insert.
     */
    private void doSearch() {
        if (history.contains(searchContent)) {
            history.remove(searchContent);
        }
        history.add(0, searchContent);
        if (history.size() > 30) {
            history.remove(30);
        }
        if (adapter != null) {
            adapter.notifyDataChanged();
        }

        Intent searchResultIntent = new Intent(this, MNewVelteVelActivity.class);
        searchResultIntent.putExtra("search_content", searchContent);
        searchResultIntent.putExtra("client_id",clientId);
        // With "isCustom", the query goes back to the caller as result code 200; otherwise the
        // result screen is started directly.
        if (getIntent().getBooleanExtra("isCustom", false)) {
            setResult(200, searchResultIntent);
        } else {
            startActivity(searchResultIntent);
        }
        // The screen closes in both branches, and the onPause that follows saves the updated
        // history.
        finish();
    }

    private void init() {
        searchContent = getIntent().getStringExtra("search_content");
        historyKey = getIntent().getStringExtra("spKey");
        clientId = getIntent().getStringExtra("client_id");
        // Searches over customer history show no hint text.
        if (CUSTOMER_HISTORY_KEY.equals(historyKey)) {
            et.setHint("");
        }

        et.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Pressing the keyboard's search key reuses the button's click path, so both
                // inputs behave the same; other editor actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mTvSearch.performClick();
                    return true;
                }
                return false;
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label follows the field: one string when it is empty and another when
                // it has text. This matches onClick, which exits on empty input and searches
                // otherwise.
                if(StringUtils.isEmpty(s.toString())){
                    mTvSearch.setText(getString(R.string.quxiao_yiv));
                }else {
                    mTvSearch.setText(getString(R.string.sousuo_zz5));
                }
            }
        });
        // Prefilling the field triggers afterTextChanged, so the label is already right. The
        // cursor is then placed at the end of the text.
        if(searchContent != null){
            et.setText(searchContent);
            et.setSelection(searchContent.length());
        }
        et.setClearIconVisible(true);
        mTvSearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void setupComponent(PresenterComponent parentComponent) {
        // Fills the @Inject presenter field through the parent component.
        parentComponent.injectSearchActivityNew(this);
    }

    @Override
    public void onDataLoaded(int requestCode, Object data) {
        // The data is cast to a List<String> unchecked. A null or empty result leaves history as
        // it is, but the adapter is still built.
        List<String> backList = (List<String>) data;
        if(backList != null && backList.size() > 0){
            history.addAll(backList);
        }

        adapter = new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated as a TextView without a parent. The tag click handler
                // relies on that when it casts the view back.
                TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_content_layout,null);
                tv.setText(s);
                return tv;
            }
        };
        // With nothing to show, the placeholder text appears and neither the adapter nor the tag
        // listener is attached.
        if (history == null || history.size() == 0) {
            mHisFlowLayout.setVisibility(View.GONE);
            mNoHistory.setVisibility(View.VISIBLE);
        }else{
            mHisFlowLayout.setVisibility(View.VISIBLE);
            mNoHistory.setVisibility(View.GONE);
            mHisFlowLayout.setAdapter(adapter);
            mHisFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The text of the tapped tag becomes the query, and it is searched
                    // immediately.
                    searchContent = ((TextView) view).getText().toString();
                    doSearch();
                    return true;
                }
            });
        }

    }

    @Override
    public void onDataError(int requestCode, Object data) {
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the back icon, so any typed query is still searched.
        exitOrSearch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_goods_right:
                // With text present this searches directly; otherwise exitOrSearch finds the field
                // empty and finishes.
                if(et.getText() != null && !et.getText().toString().equals("")){
                    searchContent = et.getText().toString();
                    doSearch();
                }else{
                    exitOrSearch();
                }
                break;
            case R.id.iv_back:
                exitOrSearch();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_goods_search_new);
        ButterKnife.bind(this);
        init();
        // This must run after init, which sets historyKey from the extras.
        presenter.loadHistoryData(historyKey);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // History is saved on every pause, including the pause that follows doSearch's finish.
        presenter.saveHistoryData(history,historyKey);
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(MSearchActivityNew.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(MSearchActivityNew.this);
    }

}
