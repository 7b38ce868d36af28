/*
 * Runs the goods search screen. onCreate binds the views, sets up the search box, asks the
 * injected presenter to load search content and raises the keyboard. The loaded SearchContentModel
 * arrives in onDataLoaded, which fills the recent and hot keyword lists and shows each one as a
 * tag cloud, or as an empty-state text when the list is empty. Tapping a tag, pressing the
 * keyboard's search key or tapping the right-hand button with text in the box all lead to
 * startSearch. startSearch moves the keyword to the front of the history and opens
 * SearchResultActivity for a result, and onActivityResult then refills or clears the box.
 */
package com.rs.dhb.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.rs.dhb.search.presenter.SearchPresenter2;
import com.rs.dhb.search.model.SearchContentModel;
import com.rs.dhb.widget.keyboard.InputMethodHelper;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BasePresenterActivity implements View.OnClickListener {
    private static final String TAG = "SearchActivity";
    private TagAdapter<String> historyAdapter;
    private TagAdapter<String> hotAdapter;
    /**
     * Backs historyAdapter. startSearch edits this list in place, so the adapter picks up changes
     * after notifyDataChanged. Only startSearch caps it at 30; onDataLoaded appends without a cap.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * The keyword handed to the result screen. Tag taps and the search button set it just before
     * startSearch reads it.
     */
    private String keyword = "";
    private List<String> hotList = new ArrayList<>();
    @BindView(R.id.flowlayout_his)
    TagFlowLayout mHisFlowLayout;
    @BindView(R.id.flowlayout_hot)
    TagFlowLayout mHotFlowLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_no_info)
    TextView mNoHistory;
    @BindView(R.id.search_goods_hot_tv)
    TextView mSearchGoodsHotTv;
    @BindView(R.id.search_goods_his_tv)
    TextView mSearchGoodsHisTv;
    @BindView(R.id.search_goods_nav)
    RelativeLayout mSearchGoodsNav;
    @BindView(R.id.tv_no_hot)
    TextView mTvNoHot;
    @BindView(R.id.search_goods_right)
    TextView mTvSearch;
    @BindView(R.id.search_goods_sch)
    ClearEditText et;
    /**
     * Filled through setupComponent by SearchActivityMembersInjector. onCreate calls
     * loadSearchContent on it, so injection must be done by then.
     */
    @Inject
    public SearchPresenter2 presenter;

    /**
     * Prefills the box from the "code" intent extra with the cursor at the end, then wires the
     * button, the back icon, the keyboard action and the text watcher. It must run after
     * ButterKnife.bind, because it touches bound views.
     */
    private void init() {
        String code = getIntent().getStringExtra("code");
        if (code != null) {
            this.et.setText(code);
            this.et.setSelection(code.length());
        }
        this.et.setClearIconVisible(true);
        this.mTvSearch.setOnClickListener(this);
        this.mIvBack.setOnClickListener(this);
        this.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for other actions leaves them to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // Sends the keyboard's search key through the same onClick path as the button, so
                // with an empty box it closes the screen instead of searching.
                SearchActivity.this.mTvSearch.performClick();
                return true;
            }
        });
        this.et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The button label follows the box. With empty text the button closes the screen
                // in onClick, so it shows one label; with text present it shows the other.
                if (StringUtils.isEmpty(s.toString())) {
                    SearchActivity.this.mTvSearch.setText(SearchActivity.this.getString(R.string.quxiao_yiv));
                } else {
                    SearchActivity.this.mTvSearch.setText(SearchActivity.this.getString(R.string.sousuo_zz5));
                }
            }
        });
    }

    @Override
    public void setupComponent(PresenterComponent component) {
        component.injectSearch(this);
    }

    @Override
    public void onDataLoaded(int type, Object data) {
        // A null model or null data leaves both lists untouched, but the adapters and the
        // empty-state views below are still set up.
        SearchContentModel m = (SearchContentModel) data;
        if (!(m == null || m.getData() == null)) {
            // Entries are appended to whatever the lists already hold.
            this.historyList.addAll(m.getData().getRecent_search());
            this.hotList.addAll(m.getData().getHot_search());
        }
        this.historyAdapter = new TagAdapter<String>(this.historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // Each tag is a new TextView inflated without a parent. The click listeners below
                // read the keyword back from this view's text.
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this.getApplicationContext()).inflate(R.layout.item_content_layout, null);
                tv.setText(t);
                return tv;
            }
        };
        this.hotAdapter = new TagAdapter<String>(this.hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this.getApplicationContext()).inflate(R.layout.item_content_layout, null);
                tv.setText(t);
                return tv;
            }
        };
        // An empty list hides the cloud and shows the no-hot text instead. Only a non-empty list
        // gets the adapter and the tag click listener.
        if (this.hotList == null || this.hotList.size() == 0) {
            this.mHotFlowLayout.setVisibility(View.GONE);
            this.mTvNoHot.setVisibility(View.VISIBLE);
        } else {
            this.mHotFlowLayout.setVisibility(View.VISIBLE);
            this.mTvNoHot.setVisibility(View.GONE);
            this.mHotFlowLayout.setAdapter(this.hotAdapter);
            this.mHotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tapped view is the TextView built in getView, so its text is the
                    // keyword.
                    SearchActivity.this.keyword = ((TextView) view).getText().toString();
                    SearchActivity.this.startSearch();
                    return true;
                }
            });
        }
        // The history list gets the same choice. When it starts empty, historyAdapter is built but
        // never attached here, and the cloud stays hidden.
        if (this.historyList == null || this.historyList.size() == 0) {
            this.mHisFlowLayout.setVisibility(View.GONE);
            this.mNoHistory.setVisibility(View.VISIBLE);
        } else {
            this.mHisFlowLayout.setVisibility(View.VISIBLE);
            this.mNoHistory.setVisibility(View.GONE);
            this.mHisFlowLayout.setAdapter(this.historyAdapter);
            this.mHisFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    SearchActivity.this.keyword = ((TextView) view).getText().toString();
                    SearchActivity.this.startSearch();
                    return true;
                }
            });
        }
    }

    /**
     * Nothing is shown or changed when loading fails.
     */
    @Override
    public void onDataError(int type, Object message) {
    }

    /**
     * The order matters. The layout must be set and bound before init touches views, and the load
     * request comes after that so the data callback finds the flow layouts already bound.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        ButterKnife.bind(this);
        init();
        this.presenter.loadSearchContent();
        showKeyboard(this.et);
    }

    /**
     * RESULT_CODE_SEARCH puts the returned "search" string, or else the "code" string, back in the box
     * with the cursor at the end. Any other result clears the box.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SearchResultActivity.RESULT_CODE_SEARCH) {
            // data is read without a null check, so a RESULT_CODE_SEARCH result must carry an
            // Intent.
            if (data.getStringExtra("search") != null) {
                this.et.setText(data.getStringExtra("search"));
                this.et.setSelection(data.getStringExtra("search").length());
                return;
            } else if (data.getStringExtra("code") != null) {
                this.et.setText(data.getStringExtra("code"));
                this.et.setSelection(data.getStringExtra("code").length());
                return;
            } else {
                return;
            }
        }
        this.et.setText("");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.search_goods_right:
                // An empty box means the button closes the screen, matching the label set by the
                // text watcher. Otherwise the box text becomes the keyword.
                if (this.et.getText() == null || this.et.getText().toString().equals("")) {
                    finish();
                    return;
                } else {
                    this.keyword = this.et.getText().toString();
                    startSearch();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Shared by the tag taps, the search button and the keyboard search key.
     */
    private void startSearch() {
        // move the keyword to the front of the history, keeping at most 30 entries
        if (this.historyList.contains(this.keyword)) {
            // remove(Object) drops only the first equal entry, so repeated entries that
            // onDataLoaded brought in keep their later copies.
            this.historyList.remove(this.keyword);
        }
        this.historyList.add(0, this.keyword);
        // Example: 30 entries plus a new keyword make 31, and index 30, the oldest, is dropped. A
        // repeated keyword was removed first, so the size stays at 30 and nothing is dropped.
        if (this.historyList.size() > 30) {
            this.historyList.remove(30);
        }
        // historyAdapter is null until onDataLoaded runs, so a search started before then only
        // updates the list.
        if (this.historyAdapter != null) {
            this.historyAdapter.notifyDataChanged();
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("search", this.keyword);
        // Request code 0 is never checked; onActivityResult acts on the result code alone.
        startActivityForResult(intent, 0);
    }

    /**
     * Focus is requested first because showSoftInput acts on the focused view.
     */
    private void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onPause() {
        super.onPause();
        // The page-end and pause calls pair with the start and resume calls in onResume. The soft
        // keyboard is also hidden whenever the screen leaves the foreground.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        InputMethodHelper.hideSoftInput(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}
