/*
 * Shows a scrollable goods list for one client: either the full catalogue with search, category
 * filter and paging, or the goods related to one selected item, which is shown at the head of the
 * list. A PlaceOrderPresenter does the loading. The fragment asks it for pages or related goods,
 * and it calls back through the GoodsListView methods with goods, stock, cart numbers, footer and
 * loading state. The goodsList field is the shared model: it is emptied and refilled on every new
 * query, and stock is requested per loaded batch by goods id. Cart changes arrive as EventBus
 * string arrays and refresh the matching rows that are on screen.
 */
package rs.dhb.manager.veltevel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.DividerGridItemDecoration;
import com.rs.dhb.widget.keyboard.InputMethodHelper;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.veltevel.presenter.PlaceOrderPresenter;
import app.veltevel.view.GoodsListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rs.dhb.manager.adapter.MVelteVelAdapter;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;
import rs.dhb.manager.view.SingleOptionsDialog;

/**
 * 新订货会
 */
public class MNewVelteVelFragment extends DHBFragment implements GoodsListView{

    private static final String TAG55 = "MNewVelteVelFragment";
    @BindView(R.id.ib_scan)
    ImageButton mScanBtn;
    @BindView(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;
    @BindView(R.id.empty)
    LinearLayout mLlEmLayout;
    @BindView(R.id.search_goods_sch)
    ClearEditText mClearEditText;
    @BindView(R.id.category_btn)
    ImageButton mCategoryBtn;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;

    @BindView(R.id.tl_refresh)
    TwinklingRefreshLayout mTlRefresh;

    @BindView(R.id.root_layout)
    RelativeLayout rootView;

    @BindView(R.id.count_tips)
    TextView countTipsV;

    /**
     * Back-to-top button inside the list footer; it is set only once updateFooter has added that
     * footer.
     */
    private ImageView backTopView;

    /**
     * Rows on screen. New queries clear this list in place rather than replacing it, so after the
     * first batch the field still refers to the list handed to the adapter. updateStock indexes
     * into it by page.
     */
    private List<MPLGoodsListResult.MPLGoodsList> goodsList = new ArrayList<>();

    private MVelteVelAdapter adapter;

    /**
     * Filter passed to every loadNextPage call, where null means no category. Choosing a category
     * clears keyword, and setSelectedGoods clears both filters.
     */
    private String categoryId;
    private String keyword;
    private String clientId;
    private PlaceOrderPresenter presenter;
    private SingleOptionsDialog optionsDialog;
    /**
     * Non-null puts the fragment in related-goods mode: the search bar is hidden, load more is
     * off, and this item heads the list.
     */
    private MPLGoodsListResult.MPLGoodsList selectedGoods;
    /**
     * Fades the count tip out over 200 ms on any message. showScrollTips posts message 0 two
     * seconds after showing the tip and removes it on each scroll state change, so the tip fades
     * only once the list has rested.
     */
    private Handler tipsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countTipsV.clearAnimation();
            countTipsV.startAnimation(AnimationUtils2.alphaAnimation(1.0f,0f,200,0));
        }
    };

    /**
     * Static, so every instance shares it; its value is passed to setLoading whenever a presenter
     * is created.
     */
    public static boolean showPicture=false;


    /**
     * goods may be null. onCreateView reads both arguments, and a null goods selects the full
     * catalogue.
     */
    public static MNewVelteVelFragment newInstance(String clientId,MPLGoodsListResult.MPLGoodsList goods) {
        MNewVelteVelFragment fragment = new MNewVelteVelFragment();
        Bundle args = new Bundle();
        args.putString("client_id",clientId);
        args.putSerializable("goods",goods);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins the goods ids with commas, so ids 12 and 15 give "12,15", and asks the presenter for
     * their stock in one call. An empty list leaves the builder empty, and no request is sent.
     */
    private void requestStockFor(List<MPLGoodsListResult.MPLGoodsList> list){
        StringBuilder sb = new StringBuilder();
        for (MPLGoodsListResult.MPLGoodsList goods : list) {
            sb.append(goods.getGoods_id()).append(",");
        }
        if (sb.length() >= 1) {
            // Drops the trailing comma that the loop leaves behind.
            sb.deleteCharAt(sb.length() - 1);
            this.presenter.loadStock(sb.toString());
        }
    }

    /**
     * Runs on every scroll state change, but only the idle state shows the last-visible-row count
     * against the total.
     */
    private void showScrollTips(int newState){
        int count = goodsList.size();
        tipsHandler.removeMessages(0);
        if (newState==RecyclerView.SCROLL_STATE_IDLE){
            // Stays -1 when the layout manager is neither type, which then shows as 0 after the
            // +1.
            int lastCount = -1 ;
            RecyclerView.LayoutManager layoutManager = mRvGoodsList.getLayoutManager();
            if (layoutManager instanceof DHBGridLayoutManager) {
                lastCount = ((DHBGridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }else if (layoutManager instanceof DHBLinearLayoutManager){
                lastCount = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // Turns the zero-based last visible position into a count: with 20 rows and position 9
            // last visible, the tip reads 10/20. A position equal to count, such as a footer row,
            // is shown unchanged.
            if (lastCount!=count){
                lastCount+=1;
            }
            countTipsV.setText(lastCount+"/"+count);
            countTipsV.clearAnimation();
            countTipsV.setVisibility(View.VISIBLE);
            countTipsV.startAnimation(AnimationUtils2.alphaAnimation(0f,1f,500,0));
            tipsHandler.sendEmptyMessageDelayed(0,2000);
        }
    }

    /**
     * Builds a new presenter on each call from the client_id argument and asks for a page with the
     * current filters. TYPE_TWO makes onRefreshComplete end the load-more indicator.
     */
    private void loadGoods(){
        clientId=getArguments().getString("client_id");
        presenter=new PlaceOrderPresenter(this,clientId,getContext());
        presenter.setLoading(showPicture);
        presenter.loadNextPage(PlaceOrderPresenter.TYPE_TWO,categoryId,keyword);
    }

    /**
     * 加载关联商品
     */
    private void loadRelatedGoods(){
        // Unlike loadGoods, this reuses an existing presenter and creates one only on first use.
        // selectedGoods must be non-null here.
        if (clientId==null){
            clientId=getArguments().getString("client_id");
        }
        if (presenter==null){
            presenter=new PlaceOrderPresenter(this,clientId,getContext());
            presenter.setLoading(showPicture);
        }
        // Passes the selected item's id, relation list, keywords, brand and category, so the
        // presenter can look up the goods linked to it.
        presenter.loadGoods(selectedGoods.getGoods_id(),selectedGoods.getRelation_goods(),selectedGoods.getKeywords(),selectedGoods.getBrand_id(),selectedGoods.getCategory_id());
    }

    /**
     * Switches mode and reloads. It clears the rows and the presenter's paging and drops any
     * search or category filter. It then loads either the full catalogue (null argument) or the
     * goods related to the given item.
     */
    private void setSelectedGoods(MPLGoodsListResult.MPLGoodsList goodsList){
        this.selectedGoods=goodsList;
        if (this.goodsList!=null){
            this.goodsList.clear();
        }
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        if (presenter!=null){
            presenter.reset();
        }
        categoryId=null;
        keyword=null;
        // Here goodsList is the parameter, not the field that was cleared above.
        if (goodsList==null){
            // 重新加载所有商品
            mSearchLayout.setVisibility(View.VISIBLE);
            mTlRefresh.setEnableLoadmore(true);
            loadGoods();
        }else {
            mSearchLayout.setVisibility(View.GONE);
            mTlRefresh.setEnableLoadmore(false);
            loadRelatedGoods();
        }
    }

    /**
     * Runs before setSelectedGoods, so presenter is still null at this point. The refresh, search
     * and scroll callbacks assume a load has created it by the time they fire.
     */
    private void initView(){
        mTlRefresh.setHeaderView(new SinaRefreshView(getContext()));
        mTlRefresh.setBottomView(new LoadingView(getContext()));
        mTlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // 刷新回调
                goodsList.clear();
                if (adapter!= null) {
                    adapter.notifyDataSetChanged();
                }
                // Resetting before the reload restarts paging. Full mode uses TYPE_ONE, so
                // completion ends the pull-to-refresh indicator.
                presenter.reset();
                if (selectedGoods==null){// 下拉刷新加载所有商品
                    presenter.loadNextPage(PlaceOrderPresenter.TYPE_ONE, categoryId, keyword);
                }else {// 下拉刷新加载相关商品
                    presenter.loadGoods(selectedGoods.getGoods_id(),selectedGoods.getRelation_goods(),selectedGoods.getKeywords(),selectedGoods.getBrand_id(),selectedGoods.getCategory_id());
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // 加载更多回调
                presenter.loadNextPage(PlaceOrderPresenter.TYPE_TWO, categoryId, keyword);
            }
        });

        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and returning true consumes
                // it. Any other action falls through to default handling.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    if (mClearEditText.getText() != null) {
                        searchGoods(mClearEditText.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });

        mCategoryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category picker on local data with request code 200.
                Intent intent = new Intent(getHostActivity(), MCategoryActivity.class);
                intent.putExtra("loadlocaldata",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startFragmentForResultWithAnim(intent,MNewVelteVelFragment.this,200);
            }
        });
        mScanBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    // The scanner is opened through the host activity, which must be an
                    // MNewVelteVelActivity for the cast to succeed.
                    MNewVelteVelFragment.this.requestCameraPermission(isGrant -> {
                        ((MNewVelteVelActivity) getHostActivity()).openScanner();
                    });
                }
            }
        });

        mRvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                showScrollTips(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public boolean hasPermission(){
       // Stock availability is decided by MOrderValetActivity for this context.
       return MOrderValetActivity.isStockCheckAvailable(getContext());
    }

    @Override
    public void onRefreshComplete(int type){
        // Always dismisses the loading dialog. TYPE_ONE ends pull-to-refresh, TYPE_TWO ends load
        // more, and any other type ends both.
        LoadingDialog.dismiss();
        if (type == PlaceOrderPresenter.TYPE_ONE) {
            mTlRefresh.finishRefreshing();
        } else if (type == PlaceOrderPresenter.TYPE_TWO) {
            mTlRefresh.finishLoadmore();
        } else {
            mTlRefresh.finishRefreshing();
            mTlRefresh.finishLoadmore();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartUpdate(final String[] goods_info) {
        // goods_info holds goods id, cart number, cart price and gift number in slots 0 to 3. A
        // null id drops the whole event, and any other null slot is skipped. The log line reads
        // all four slots, so the array needs at least four.
        if (goods_info[0] == null) {
            return;
        }
        Log.e("threadMode", " goods_id:" + goods_info[0] + " cart_num:" + goods_info[1] + " cart_price:" + goods_info[2]+" gift_num:" + goods_info[3]);

        // Emits on the subscribing thread, which is main per the Subscribe annotation. Each
        // emitted view triggers a full adapter refresh and a cart total recount, so one event can
        // refresh up to three times.
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<View> e) throws Exception {
                for (int i = 0; i < goodsList.size(); i++) {
                    // A row with no bound view is off screen and is left unchanged.
                    View focusInputView = adapter.getViewByPosition(i, R.id.input);
                    View addCartBtn = adapter.getViewByPosition(i,R.id.tv_add);
                    if (goods_info[0].equals(goodsList.get(i).getGoods_id())) {
                        if (goods_info[1] != null) {
                            // Single-spec goods take the event number directly, and a number of
                            // zero also clears the gift number.
                            if (focusInputView != null&&!goodsList.get(i).isHasOptions()) {
                                goodsList.get(i).setCart_num(goods_info[1]);
                                if (NumberUtils.toDouble(goods_info[1])==0){
                                    goodsList.get(i).setZs_num(null);
                                }
                                e.onNext(focusInputView);
                            }else if (addCartBtn!=null&&goodsList.get(i).isHasOptions()){//改商品是多规格的,刷新num
                                // Multi-spec goods ignore the event number and sum the option
                                // counts held in MHomeActivity.offlineGoodsCart; options of 2 and
                                // 1.5 give 3.5. The rounded sum is written back into goods_info[1]
                                // before being set on the row.
                                double cart_num = 0;
                                if (MHomeActivity.offlineGoodsCart.get(goods_info[0])!=null){
                                    for (MCartOfflineOptionsModel optionsModel : MHomeActivity.offlineGoodsCart.get(goods_info[0]).optionsList) {
                                        cart_num += Double.valueOf(optionsModel.options_count);
                                    }
                                }
                                goods_info[1] = CommonUtil.roundBySystemNoZeroEnd(cart_num+"");
                                goodsList.get(i).setCart_num(goods_info[1]);
                                e.onNext(addCartBtn);
                            }
                        }
                        // Price and gift number apply only to single-spec rows that are on screen.
                        if (goods_info[2] != null) {
                            if (focusInputView != null&&!goodsList.get(i).isHasOptions()) {
                                goodsList.get(i).setCart_price(goods_info[2]);
                                e.onNext(focusInputView);
                            }
                        }
                        if (goods_info[3] != null) {
                            if (focusInputView != null&&!goodsList.get(i).isHasOptions() ) {
                                goodsList.get(i).setZs_num(goods_info[3]);
                                e.onNext(focusInputView);
                            }
                        }
                    }
                }
            }
        }).subscribe(new EmptyObserver<View>() {
            @Override
            public void onNext(@NonNull View view) {
                adapter.notifyDataSetChanged();
                if (presenter!=null){
                    presenter.refreshCartTotal();
                }
            }

            // Exceptions thrown in the loop end here and are not reported.
            @Override
            public void onError(@NonNull Throwable e) {
            }
        });

    }

    /**
     * search goods by keywords
     * @param text
     */
    public void searchGoods(String text){
        // An open category picker is finished and its filter dropped, so a search started from it
        // covers all categories.
        if (AppUtils.resumedActivity!=null){
            AppUtils.resumedActivity.finish();
            mCategoryBtn.setImageResource(R.drawable.class1);
            categoryId=null;
        }
        mClearEditText.clearFocus();
        InputMethodHelper.hideSoftInput(getHostActivity());
        keyword=text;
        if (goodsList!=null){
            goodsList.clear();
        }
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        // presenter must already exist. TYPE_TWO makes completion end the load-more indicator.
        presenter.reset();
        presenter.loadNextPage(PlaceOrderPresenter.TYPE_TWO, categoryId, keyword);
    }

    /**
     * result holds the category name at 0 and its id at 1. A null or empty array, or a null name,
     * clears the filter instead. Either way the search text and keyword are cleared, so a category
     * and a keyword never combine here.
     */
    public void onCategorySelected(String[] result){
        mClearEditText.setText("");
        keyword=null;
        if (result!=null&&0!=result.length&&result[0]!=null){
            String category = result[0];
            String id = result[1];
            mCategoryBtn.setImageResource(R.drawable.class2);
            // 重新加载categoryId不为null的商品
            categoryId=id;
            goodsList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            presenter.reset();
            presenter.loadNextPage(PlaceOrderPresenter.TYPE_ONE, categoryId, keyword);
        }else {
            mCategoryBtn.setImageResource(R.drawable.class1);
            goodsList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            presenter.reset();
            categoryId=null;
            presenter.loadNextPage(PlaceOrderPresenter.TYPE_ONE, null, keyword);
        }
    }

    public void selectGoods(MPLGoodsListResult.MPLGoodsList goods) {
        setSelectedGoods(goods);
    }

    /**
     * Applies the flag to the presenter, the current rows and the static
     * MOrderValetActivity.sPending. The static showPicture field is not changed here. presenter
     * must be non-null.
     */
    public void setShowPicture(boolean isShow){
        presenter.setLoading(isShow);
        for (MPLGoodsListResult.MPLGoodsList goodsList :goodsList){
            goodsList.setHasPicture(isShow);
        }
        MOrderValetActivity.sPending=isShow;
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemUpdated(int action, int pos, String id) {
        // action and id are not used. Any in-range position redraws the whole list rather than the
        // single row.
        if (adapter == null || pos == -1) {
            return;
        }
        if (goodsList.size()>pos&&goodsList.get(pos)!=null){
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemAction(String action,String param){
        // Totals are kept on the host activity, and nothing happens once the fragment is detached.
        if (getHostActivity()!=null){
            ((MNewVelteVelActivity) getHostActivity()).updateTotals(action,param);
        }
    }

    @Override
    public void updateStock(int page, Map<String, Map<String, String>> stock) {
        // Maps a page number to a slice of rows at 30 per page; page 2 with 45 rows covers indices
        // 30 to 44. The end is clipped to the list size.
        int start = (page - 1) * 30;
        int end = page * 30;
        if (end > goodsList.size()) end = goodsList.size();
        for (int i = start; i < end; i++) {
            MPLGoodsListResult.MPLGoodsList goods =goodsList.get(i);
            // For goods whose options are "T", the whole map for the goods id is stored. Otherwise
            // only the stock value for the row's price id is picked out, and a missing id changes
            // nothing.
            if ("T".equals(goods.getOptions())) {
                // 多规格商品放的是库存数
                goods.setMultiple_stock(stock.get(goods.getGoods_id()));
            } else {
                Map<String, String> goodsStock = stock.get(goods.getGoods_id());
                if (goodsStock != null) {
                    goods.setStock(goodsStock.get(goods.getPrice_id()));
                }
            }
        }
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateCartNum(String goodsId, String num){
        // Only the first row with this id is updated, and only that item is redrawn. adapter must
        // exist whenever a row matches.
        for (int i = 0; i < goodsList.size(); i++) {
            MPLGoodsListResult.MPLGoodsList g = goodsList.get(i);
            if (g.getGoods_id().equals(goodsId)){
                g.setCart_num(num);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onGoodsLoaded(List<BaseGoods> goodsList, List<BaseGoodsPrice> prices){
        // The first batch after a view is created builds the adapter, layout manager and divider
        // around the field's list; later batches append to that list.
        if (adapter== null){
            this.goodsList=presenter.buildGoodsList(goodsList,prices);
            // Stock is requested before the selected item is put at the head, so this request
            // covers only the loaded goods.
            requestStockFor(this.goodsList);
            if (selectedGoods!=null){
                this.goodsList.add(0,selectedGoods);
            }
            // The third argument is true only in related-goods mode.
            adapter= new MVelteVelAdapter(R.layout.item_veltevel_layout, this.goodsList,selectedGoods==null?false:true);
            mRvGoodsList.setLayoutManager(new DHBLinearLayoutManager(getContext()));
            if (getContext() != null) {
                mRvGoodsList.addItemDecoration(new DividerGridItemDecoration(getContext()));
            }
            adapter.setEnableLoadMore(false);
            adapter.setListener(presenter.getAdapterListener());
            adapter.bindToRecyclerView(mRvGoodsList);
            // The jump to the top runs 50 ms later, after the adapter has been bound.
            mRvGoodsList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvGoodsList.scrollToPosition(0);
                }
            },50);
        }else {
            // Later batches are built into a separate list so that only they are sent for stock.
            // In related mode the selected item is put at their head and group titles are turned
            // on.
            List<MPLGoodsListResult.MPLGoodsList> addedList = new ArrayList<>();
            addedList.addAll(presenter.buildGoodsList(goodsList,prices));
            if (selectedGoods!=null){
                addedList.add(0,selectedGoods);
                adapter.setShowGroupTitle(true);
            }
            requestStockFor(addedList);
            this.goodsList.addAll(addedList);
            adapter.notifyItemInserted(adapter.getItemCount());
        }

    }

    @Override
    public void showEmptyView(boolean isEmpty){
        if (isEmpty){
            mLlEmLayout.setVisibility(View.VISIBLE);
        }else {
            mLlEmLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTipDialog(Map<String, String> values) {
        // optionsDialog is created in showMeldaNia, which must run before this.
        optionsDialog.updateAvailableNumbers(values);
        optionsDialog.show();
    }




    /**
     * Writes nothing to outState and does not call the superclass, so a recreated fragment starts
     * again from its arguments in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView and setSelectedGoods, which both use them. The goods
        // argument decides the initial mode.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fgm_m_new_place, null, false);
        ButterKnife.bind(this,rootView);
        // onDestroy unregisters this fragment through EventBusUtils. onCartUpdate is the Subscribe
        // method that receives cart events.
        EventBusUtils.postSticky(this);
        initView();
        setSelectedGoods(getArguments().getSerializable("goods")!=null?(MPLGoodsListResult.MPLGoodsList)getArguments().getSerializable("goods"):null);
        return rootView;
    }

    /**
     * Dropping the adapter makes the next onGoodsLoaded build a fresh one for a new view. The
     * presenter's paging is reset as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        adapter=null;
        if (presenter!=null){
            presenter.reset();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending fade messages are removed so the handler does not animate the tip after its view
        // is gone.
        tipsHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set by onPause, so that only a resume that follows a pause reapplies cart info, and the
     * first resume does not.
     */
    boolean paused=false;
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused){
            // applyCartInfo runs on the current rows off the main thread, and the list is redrawn
            // on the main thread once it returns. The flag is cleared as soon as the task starts,
            // not when it finishes.
            new AsyncTask(){
                @Override
                protected Object doInBackground(Object[] params) {
                    return presenter.applyCartInfo(goodsList);
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute();
            paused = false;
        }
    }

    @Override
    public void showMeldaNia(NOptionsResult.NOptionsData result,ResponseCallback callback) {
        // Builds the options dialog without showing it, then asks the presenter for the saved
        // detail of the goods; showTipDialog later shows the dialog.
        optionsDialog=new SingleOptionsDialog(result, getContext(), R.style.Dialog_NoFullscreen);
        optionsDialog.setCallback(callback);
        optionsDialog.setNotControlMinOrder(ConfigHelper.isNotControlMinOrder());
        presenter.loadSavedDetail(result.getGoods_order().getGoods_id());
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getContext(), "加载中...");
    }

    @Override
    public void updateFooter(boolean enable) {
        // With no adapter there is nothing to attach a footer to. Enabling adds the footer only
        // once, checked by footer count, and its back-to-top button scrolls to the first row.
        // Disabling removes every footer.
        if (adapter==null){
            return;
        }
        if (enable){
            if (adapter.getFooterLayoutCount()==0&&getContext()!=null){
                View footer = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null, false);
                backTopView=footer.findViewById(R.id.back_top);
                backTopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRvGoodsList.scrollToPosition(0);
                    }
                });
                adapter.setFooterView(footer);
            }
        }else {
            adapter.removeAllFooterView();
        }
    }
}
