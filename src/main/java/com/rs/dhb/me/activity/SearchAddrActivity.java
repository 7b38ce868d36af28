/*
 * Lets the user look up a place by keyword through the AMap POI search and pick one as an address.
 * Every edit of the keyword field starts an asynchronous search. onPoiSearched rebuilds
 * addressList from the returned items and shows them through a lazily created SearchMapAdapter, or
 * shows the no-result panel. Tapping a row copies the chosen item into static fields of AppUtils,
 * moves it to the head of the list and finishes with RESULT_OK, so the caller reads the choice
 * from AppUtils rather than from an intent.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.SearchMapAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.me.bean.AddressModel;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchAddrActivity extends DHBActivity implements View
		.OnClickListener, PoiSearch.OnPoiSearchListener, AdapterView
		.OnItemClickListener {

	private static final String PAGE_NAME = "SearchAddrActivity";

	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.edt_keyWord)
	ClearEditText edtKeyWord;
	@BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
	ImageButton ibtnBack;
	@BindView(R.id.ll_no_result)
	LinearLayout llNoResult;
	@BindView(R.id.search_goods_right)
	TextView tvBack;

	private SearchMapAdapter adapter;
	private List<AddressModel> addressList;
	private String keyWord;
	/**
	 * The most recent query; onPoiSearched compares each response against it so only the newest
	 * search fills the list.
	 */
	private PoiSearch.Query query;
	private PoiSearch poiSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_addr);
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * Searches by keyword with empty type and city strings; each call replaces both query and
	 * poiSearch.
	 */
	private void searchPoi(String key) {
		query = new PoiSearch.Query(key, "", "");
		// Page 0 with at most 20 items, so a single result never yields more than 20 rows.
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(0);// 设置查第一页

		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * Same as searchPoi but passes cityId as the city argument; because it is called second, its
	 * query is the one later responses are checked against.
	 */
	private void searchPoiInCity(String key, String cityId) {
		query = new PoiSearch.Query(key, "", cityId);
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(0);// 设置查第一页

		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	private void initView() {
		tvBack.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		edtKeyWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed, so leading or trailing spaces alone do not change the keyword.
				keyWord = s.toString().trim();

				// Both searches run on every edit, and searchPoiInCity assigns query last, so a
				// response counts only if it equals the city query; replies to older keystrokes
				// are dropped the same way.
				searchPoi(keyWord);
				// The city comes from the "city" preference read through PrefsStore.
				searchPoiInCity(keyWord,PrefsStore.getString(SearchAddrActivity.this,"city"));

			}
		});
		edtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's search key reruns only the search without a city argument, using
				// the keyword from the last edit.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchPoi(keyWord);
					return true;
				}
				return false;
			}
		});
		addressList = new ArrayList<>();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_goods_right:
				finish();
				break;
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int i) {
		// Only status 0 is handled as success; any other code, or a response without a query,
		// shows the no-result panel.
		if (i == 0) {
			if (poiResult != null && poiResult.getQuery() != null) {
				// A response whose query differs from the latest one is ignored entirely, leaving
				// the list and the panel as they were.
				if (poiResult.getQuery().equals(query)) {
					// The adapter exists whenever the list is non-empty, because both are filled
					// together below, so it is not null here.
					if (addressList != null && addressList.size() > 0) {
						addressList.clear();
						adapter.notifyDataSetChanged();
					}
					// poiItems存放查询到的poiitem
					List<PoiItem> poiItems = poiResult.getPois();
					if (poiItems != null && poiItems.size() > 0) {
						for (PoiItem pi : poiItems) {
							AddressModel addressModel = new AddressModel();
							// Parts are joined without separators, e.g. province "P", city "C",
							// district "D" and snippet "S" give "PCDS".
							addressModel.setDetailAddr(pi.getProvinceName()
									+ pi.getCityName() + pi.getAdName() + pi
									.getSnippet());
							addressModel.setSimpleAddr(pi.getTitle());
							addressModel.setPoiItem(pi);
							addressModel.setCityId(pi.getCityCode());
							addressList.add(addressModel);
						}
						llNoResult.setVisibility(View.GONE);
						// The adapter is created on the first non-empty result and keeps the same
						// list object afterwards, so later results only need a refresh.
						if (adapter == null) {
							adapter = new SearchMapAdapter(addressList,
									getApplicationContext());
							lv.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}

					} else {
						llNoResult.setVisibility(View.VISIBLE);
					}
				}
			} else {
				llNoResult.setVisibility(View.VISIBLE);
			}
		} else {
			llNoResult.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int
			position, long id) {
		if (parent == lv) {
			// The choice is handed back through static AppUtils fields, not through the result
			// intent.
			AppUtils.poiItem = addressList.get(position).getPoiItem();
			AppUtils.cityCode = addressList.get(position).getCityId();
			// move the chosen address to the top; its old entry is now one further down
			addressList.add(0, addressList.get(position));
			// Example: with [A, B, C] and position 2, the add gives [C, A, B, C] and removing
			// index 3 leaves [C, A, B]; position 0 gives [A, A, B, C] and then [A, B, C].
			addressList.remove(position + 1);
			AppUtils.addressList = addressList;
			setResult(RESULT_OK);
			finish();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start and end of the page view are reported under the same PAGE_NAME so the analytics
		// can pair them.
		MobclickAgent.onPageStart(PAGE_NAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
	}
}
