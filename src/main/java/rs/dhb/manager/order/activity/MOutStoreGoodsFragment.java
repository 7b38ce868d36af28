/*
 * Shows the goods of one order grouped by stock: a horizontal row of stock tabs above a goods
 * list, with a button that confirms the outbound operation. The fragment is the view side of
 * OutStoreCartPresenter. onCreateView creates the presenter and asks it to load the order, and the
 * presenter calls back into the show methods to fill the tabs, the goods list or the stock name,
 * or to show an empty state. Tapping a tab asks the presenter for that stock's goods. The confirm
 * button asks the presenter to confirm, and when it reports completion the host order detail is
 * refreshed.
 */
package rs.dhb.manager.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.goods.presenter.OutStoreCartContract;
import app.goods.presenter.OutStoreCartPresenter;
import app.distribution.view.OutStoreCartView;

import rs.dhb.manager.adapter.MOutStockCartAdapter;
import rs.dhb.manager.adapter.MStockNameAdapter;
import rs.dhb.manager.order.model.MOutStoreCartResult;

public class MOutStoreGoodsFragment extends DHBFragment implements OutStoreCartView {
    /**
     * Kept so onDestroyView can release the bindings; after that the bound views are null.
     */
    Unbinder unbinder;
    @BindView(R.id.store_layout)
    RecyclerView mStoreTab;
    @BindView(R.id.cart_list)
    RecyclerView mCartList;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    /**
     * Created in onCreateView with the host activity and isUnion. It drives loading, stock
     * selection and confirmation.
     */
    private OutStoreCartContract presenter;
    private static final String TAG = "MOutStoreGoodsFragment";
    private boolean isUnion;
    private int type;

    public static MOutStoreGoodsFragment newInstance(String orderId, int type, boolean isUnion) {
        MOutStoreGoodsFragment fragment = new MOutStoreGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putInt("type", type);
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fmg_m_out_store_cart_layout, null);
        unbinder = ButterKnife.bind(this, v);
        isUnion = getArguments().getBoolean("isUnion");
        type = getArguments().getInt("type");
        // Loading starts here, and the presenter reports back through the view methods below.
        presenter = new OutStoreCartPresenter(getHostActivity(), this, isUnion);
        String orderId = getArguments().getString("orderId");
        presenter.loadData(orderId);
        setupView(orderId);
        return v;
    }

    private void setupView(final String orderId) {
        mCartList.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#FFF0F0F0")).sizeResId(R.dimen.dimen_10_dip).buildDecoration();
        mCartList.addItemDecoration(horizontalDividerItemDecoration);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation goes to the presenter with the order id captured from the arguments
                // and the fragment's type.
                presenter.confirmOperation(orderId, type);
            }
        });
        // Union orders of type 0 get a different button label from all other cases.
        if (isUnion && type == 0) {
            mBtnOk.setText(getString(R.string.querenfahuo_gp4));
        } else {
            mBtnOk.setText(getString(R.string.querenchuku_w4o));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void showStockList(final List<MOutStoreCartResult.DataBean.StockListBean> stockList) {
        // A null field means onDestroyView has cleared the bindings, so presenter callbacks that
        // arrive later are ignored.
        if (mStoreTab == null) {
            return;
        }
        mStoreTab.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        MStockNameAdapter mStockNameAdapter = new MStockNameAdapter(R.layout.item_sotck_layout, stockList);
        mStockNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped stock stays selected. The tab list then redraws, and the
                // presenter loads that stock's goods.
                for (int i = 0; i < stockList.size(); i++) {
                    MOutStoreCartResult.DataBean.StockListBean stockListBean = stockList.get(i);
                    if (i == position) {
                        stockListBean.setSelected(true);
                    } else {
                        stockListBean.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                presenter.selectGroup(stockList.get(position).getStock_id());
            }
        });
        mStockNameAdapter.bindToRecyclerView(mStoreTab);
        // The first stock's goods load right away, so stockList must hold at least one entry or
        // get(0) throws.
        presenter.selectGroup(stockList.get(0).getStock_id());
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getContext(), "加载中...");
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showShipGoods(List<MOutStoreCartResult.DataBean.ShipGoodsBean> shipGoodsBeans, boolean showLabel) {
        if (mCartList == null) {
            return;
        }
        // Each call builds a new adapter, replacing the previous list.
        MOutStockCartAdapter adapter = new MOutStockCartAdapter(getContext(), shipGoodsBeans, showLabel);
        mCartList.setAdapter(adapter);
    }

    @Override
    public void onOutStoreDone(String status) {
        // Only an MOrderDetailActivity host is refreshed. The true flag here differs from the
        // false that MOutStoreFragment passes.
        if (getHostActivity() == null || !(getHostActivity() instanceof MOrderDetailActivity)) {
            return;
        }
        ((MOrderDetailActivity) getHostActivity()).refreshDetail(status, true);
    }


    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String msg) {
        IntentUtils.showToast(getContext(), msg);
    }

    @Override
    public void showNoData() {
        if (mCartList == null) {
            return;
        }
        // The empty state clears the list and hides the confirm button; no method in this class
        // makes the button visible again.
        mCartList.setAdapter(null);
        mBtnOk.setVisibility(View.GONE);
    }

    @Override
    public void showStockName(String stockName) {
        // The name view is not a bound field, so it is looked up in the root view each time.
        // Nothing happens once the view is gone.
        TextView name = getView() == null ? null : (TextView) getView().findViewById(R.id.name);
        if (name != null) {
            name.setText(stockName);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the show methods check for.
        unbinder.unbind();
    }
}
