/*
 * Shows one page of quick-buy goods in a list. The data comes from an injected list presenter,
 * which calls back into this fragment's view methods. Loading starts only once the view exists and
 * the page is visible; going invisible drops the adapter, clears loaded and resets the presenter
 * so the next visit loads again. showGoods builds the adapter on the first result and merges later
 * results into it, and the loading flag marks a request in flight. The host must be a
 * QuickBuyActivity, whose cart icon and root layout are used for the add-to-cart animation.
 */
package com.rs.dhb.quickbuy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.QuickBuyGoodsListAdapter;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.QuickGoodsItem;
import com.rs.dhb.quickbuy.presenter.QuickBuyListPresenter;
import com.rs.dhb.quickbuy.view.QuickBuyListView;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.other.GridItemDecoration;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

import app.cart.CartManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickBuyFragment extends BasePresenterFragment implements QuickBuyListView {

	@BindView(R.id.tl_refresh)
	public TwinklingRefreshLayout mTlRefresh;
	@BindView(R.id.quickBuyGoodsListRv)
	RecyclerView mRvGoodsList;
	@BindView(R.id.iv_no_data)
	TextView mIvNoData;
	@BindView(R.id.trans_view)
	View mTransView;
	@BindView(R.id.iv_back_top)
	ImageView mIvBackTop;
	@Inject
	QuickBuyListPresenter presenter;
	/**
	 * Set when a lazy load starts and cleared in onUserInvisible, so each visible period loads at
	 * most once through loadDataLazily.
	 */
	public boolean loaded = false;
	/**
	 * True from the moment a request is sent until showGoods, showEmptyView or stopRefresh runs;
	 * read through isLoading.
	 */
	private boolean loading = false;
	private QuickBuyGoodsListAdapter goodsAdapter;
	private GridItemDecoration gridDecoration;
	private String type;
	private String pnum;
	/**
	 * Both flags must be true for a lazy load; visibility can be reported before or after the view
	 * exists, so both places call loadDataLazily.
	 */
	private boolean viewCreated;
	private boolean userVisible;
	/**
	 * Window x and y of the host's cart icon, filled in showGoods and passed to
	 * CartManager.animateFromPoint.
	 */
	private int[] location = new int[2];

	/**
	 * The arguments are only read in loadDataLazily, not when the fragment is created.
	 */
	public static QuickBuyFragment newInstance(String type,String pnum) {
		QuickBuyFragment fgm = new QuickBuyFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("pnum", pnum);
		fgm.setArguments(bundle);
		return fgm;
	}

	/**
	 * On refresh or switch loads the old rows are cleared first, so the list is replaced; on
	 * load-more the rows are appended. With no adapter or list, the page is dropped.
	 */
	private void setGoodsList(List<QuickGoodsItem> goodsList) {
		if (goodsAdapter != null && goodsAdapter.getGoodsList() != null) {//注意这里加判空
			if (presenter.getLoadType() == QuickBuyListPresenter.TYPE_REFRESH || presenter.getLoadType() == QuickBuyListPresenter.TYPE_SWITCH)
				goodsAdapter.getGoodsList().clear();
			goodsAdapter.getGoodsList().addAll(goodsList);
		}
	}
	private void loadDataLazily() {
		if (viewCreated && userVisible && !loaded) {
			loaded = true;
			// type and pnum are set only here, and every other request reuses them, so this must
			// run before any other load.
			pnum = getArguments().getString("pnum");
			Log.e("lazyLoad", pnum);
			type = getArguments().getString("type");
			loading = true;
			presenter.loadData(true, type,pnum, QuickBuyListPresenter.TYPE_REFRESH);
		}
	}


	/**
	 * 判断是否加载更多
	 */
	private void checkLoadMore() {
		// Only a DHBLinearLayoutManager yields a position; any other layout manager leaves -1, and
		// no request is sent.
		RecyclerView.LayoutManager layoutManager = mRvGoodsList.getLayoutManager();
		int lastPosition = -1;
		if (layoutManager instanceof DHBLinearLayoutManager) {
			lastPosition = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
		}
		// Fires when the last visible row is 15, 45, 75 and so on, which is halfway into each
		// 30-row page. For 45: (45 - 15) % 30 = 0, so a load is sent; for 30: 15 % 30 = 15, so no
		// load is sent.
		if (lastPosition > 0 && (lastPosition - 15) % 30 == 0) {
			loading = true;
			presenter.loadData(false, type,pnum, QuickBuyListPresenter.TYPE_LOAD_MORE);
		}
	}

	//判断数据是否为空
	private void checkEmptyState() {
		// A missing adapter or list counts as empty, the same as a list with no rows.
		boolean hasData = goodsAdapter != null && goodsAdapter.getGoodsList() != null && goodsAdapter.getGoodsList().size() > 0;
		if (!hasData)
			showEmptyView();
		else if (mIvNoData != null)
			mIvNoData.setVisibility(View.GONE);
	}


	private void initView() {

		mTlRefresh.setNestedScrollingEnabled(false);
		mTlRefresh.setHeaderView(new SinaRefreshView(getContext()));
		mTlRefresh.setBottomView(new LoadingView(getContext()));
		// Pull-down refresh goes through refreshData, which drops the adapter so the next
		// showGoods rebuilds it.
		mTlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				refreshData();
				if (goodsAdapter != null) {
					goodsAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				// The adapter still exists here, so showGoods appends the next page through
				// setGoodsList.
				presenter.loadData(true, type,pnum, QuickBuyListPresenter.TYPE_LOAD_MORE);
			}
		});

		mRvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				// updateCartCount hands its number straight to setVisibility: 0 is View.VISIBLE
				// and 8 is View.GONE. With the last visible row at 29 or beyond, for example 30,
				// the back-top button shows; at 28 it hides.
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
					int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
					linearLayoutManager.findFirstVisibleItemPosition();
					if (lastVisibleItem >= 29){
						updateCartCount(0);
					} else {
						updateCartCount(8);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		mIvBackTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRvGoodsList.smoothScrollToPosition(0);
				// 8 is View.GONE, so the back-top button hides as soon as scrolling to the top
				// starts.
				updateCartCount(8);
			}
		});
	}

	@Override
	public void showEmptyView() {
		// Before binding, or after the views are gone, there is nothing to show, so it returns
		// early.
		if (mIvNoData == null)
			return;
		mIvNoData.setVisibility(View.VISIBLE);
		// Only the adapter on the view is detached; the goodsAdapter field keeps its value.
		mRvGoodsList.setAdapter(null);
		((QuickBuyActivity) getActivity()).onListEmpty();
		loading = false;
	}

	/**
	 * The Dagger component fills the presenter field; this must run before any method that uses
	 * presenter.
	 */
	@Override
	public void setupComponent(PresenterComponent presenterComponent) {
		presenterComponent.injectQuickBuyFragment(this);
	}

	public boolean isLoading() {
		return loading;
	}

	@Override
	public void onDataLoaded(int type, Object data) {

	}

	@Override
	public void onDataError(int type, Object data) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddCartEvent(EventAddCartNew event) {
		GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
	}

	public void refreshAdapter() {
		if (goodsAdapter != null) {
			goodsAdapter.notifyDataSetChanged();
		}
	}

	protected void onUserVisible() {
		loadDataLazily();

	}

	/**
	 * Does not call super and writes nothing, so no state is saved into outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * With the adapter dropped, the next showGoods builds a new adapter, decoration and layout
	 * manager.
	 */
	protected void onUserInvisible() {
		goodsAdapter = null;
		loaded = false;
		if (presenter != null) {
			presenter.reset();
		}
	}

	@Override
	public void showGoods(List<QuickGoodsItem> vevGoodsList, String load) {
		if(mTlRefresh != null){
			boolean enable = false;
			// Load-more is enabled only when load is "F"; any other value turns it off.
			if (load.equals("F")) {
				enable = true;
			}
			mTlRefresh.setEnableLoadmore(enable);
		}

if(goodsAdapter==null) {
	// The old decoration is removed first, because RecyclerView stacks every decoration it is
	// given and rebuilding would otherwise add spacing again.
	if (gridDecoration != null) {
		mRvGoodsList.removeItemDecoration(gridDecoration);
	}
	gridDecoration = new GridItemDecoration(getContext());
	mRvGoodsList.addItemDecoration(gridDecoration);
	mRvGoodsList.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
	goodsAdapter = presenter.createAdapter(vevGoodsList, load);
	goodsAdapter.setBackTopListener(new QuickBuyGoodsListAdapter.BackTopListener() {
		@Override
		public void onBackTopClick() {
			mRvGoodsList.smoothScrollToPosition(0);
		}
	});
	mRvGoodsList.setAdapter(goodsAdapter);
}else{
	// Later results go through setGoodsList, and the footer state follows the same load flag.
	setGoodsList(vevGoodsList);
	goodsAdapter.setFooterEnabled(load);
	goodsAdapter.notifyDataSetChanged();
}
		checkEmptyState();
		if (getActivity()!= null)
		{	((QuickBuyActivity)getActivity()).iconLayout.getLocationInWindow(location);}
		loading = false;
	}

	public void refreshData() {
		// Nulling the adapter makes showGoods rebuild it, and the switch type clears the rows in
		// setGoodsList.
		goodsAdapter = null;
		loading = true;
		presenter.loadData(true, type,pnum, QuickBuyListPresenter.TYPE_SWITCH);
	}

	public void loadCartNum() {
		// Visitors skip the presenter refresh entirely.
		if (!ConfigHelper.isVisitor()) {//这个是判断不是游客的情况
			presenter.refresh();
		}
	}

	@Override
	public void hideLoading() {
		// When an activity is attached, the whole host activity is finished.
		if (getActivity() != null) {
			getActivity().finish();

		}
	}

	@Override
	public void showAddAnimation(View s) {
		// The animation runs inside the host's root layout and ends at its cart icon, starting
		// from the position stored in location.
		LinearLayout end = ((QuickBuyActivity) getActivity()).iconLayout;
		ViewGroup root = ((QuickBuyActivity) getActivity()).mFlRoot;
		CartManager.animateFromPoint(location, s, end, root, getContext(), new CartManager.FinishListener() {
			@Override
			public void onFinished() {

			}
		});
	}



	@Override
	public void stopRefresh() {
		// Ends both the pull-down header and the load-more footer, and clears loading.
		loading = false;
		if (mTlRefresh != null) {
			mTlRefresh.finishLoadmore();
			mTlRefresh.finishRefreshing();
		}
	}




	@Override
	public void updateCartCount(int count) {

			// The count is used as a View visibility constant for the back-top button, not as a
			// number of items.
			mIvBackTop.setVisibility(count);

	}

	BroadcastReceiver cartNumReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// Only the "com.cart.numList" action is handled; its "data" extra is cast to a
				// list of strings and given to the presenter.
				if (!intent.getAction().equals("com.cart.numList")) {
					return;
				}
				List<String> goodsNum = (List<String>) intent.getSerializableExtra("data");

				presenter.clearSelection(goodsNum);
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fgm_quickbuy_layout, null, false);
		ButterKnife.bind(this, view);
		EventBusUtils.postSticky(this);
		// The receiver is registered with the view and unregistered in onDestroyView, so the two
		// calls stay paired with the view's lifetime.
		BroadcastUtils.registerReceiver(getContext(), "com.cart.numList", cartNumReceiver);
		initView();
		// Set after initView, so a lazy load cannot start before the refresh and scroll listeners
		// are attached.
		viewCreated = true;
		loadDataLazily();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusUtils.unregister(this);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BroadcastUtils.unregisterReceiver(getContext(), cartNumReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (presenter != null) {
			// The presenter's cache is cleared every time the fragment pauses.
			presenter.clearCache();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
	}

	@Override
	public void navigateToGoodsDetail(Bundle bundle) {
		// Three string extras are copied from the bundle; a missing key is passed on as a null
		// extra.
		Intent goodsDetailIntent = new Intent(getActivity(), NewGoodsDetailActivity.class);
		goodsDetailIntent.putExtra("name", bundle.getString("name"));
		goodsDetailIntent.putExtra("goodsItemId", bundle.getString("goodsItemId"));
		goodsDetailIntent.putExtra("isNoGoods",bundle.getString("isNoGoods"));
		startActivity(goodsDetailIntent);
	}

	@Override
	public void showMeldaNia(NOptionsResult.NOptionsData responseData, ResponseCallback callback) {
		// The dialog fills the screen and reports back through the given callback.
		NewAdd2SPCDialog2 addDialog = new NewAdd2SPCDialog2(responseData, callback, getActivity(), R.style.Dialog_Fullscreen);
		addDialog.show();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The flag is set before the callback runs, because loadDataLazily reads userVisible.
		if (isVisibleToUser) {
			userVisible = true;
			onUserVisible();
		} else {
			userVisible = false;
			onUserInvisible();
		}
	}
}
