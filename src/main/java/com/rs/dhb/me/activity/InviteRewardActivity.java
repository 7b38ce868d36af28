/*
 * Shows the invite reward summary and the list of invited customers. onCreate builds the presenter
 * and calls refresh(). The PresenterView callback onDataLoaded fills in the invited count, the
 * total reward and the used count, then attaches a new RewardAdapter with the client list. The
 * adapter binds each row, and on the last row it hides that row's divider and reveals the no-more
 * label outside the list.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.me.bean.InviteRewardBean;
import com.rs.dhb.me.presenter.InviteRewardPresenter;
import com.rs.dhb.module.presenter.impl.InviteRewardPresenterImpl;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public class InviteRewardActivity extends DHBActivity implements PresenterView {

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_invited_number)
    TextView mTvInvitedNumber;
    @BindView(R.id.tv_used_number)
    TextView mTvUsedNumber;
    @BindView(R.id.rv_customers)
    RecyclerView mRvCustomers;
    @BindView(R.id.tv_no_more)
    TextView mTvNoMore;

    private InviteRewardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_reward);
        ButterKnife.bind(this);
        presenter = new InviteRewardPresenterImpl(this);
        // Requested once on create; nothing else in this class triggers another load.
        presenter.refresh();
    }

    @Override
    public void onDataLoaded(int from, Object data) {
        // The data is cast straight to RewardData, so the presenter must pass that type.
        InviteRewardBean.RewardData rewardData = (InviteRewardBean.RewardData) data;
        mTvInvitedNumber.setText(getString(R.string.yiyaoqing_zem) + rewardData.getInvite_count() + getString(R.string.ren_f6h));
        mTvMoney.setText(rewardData.getTotal_reward());
        mTvUsedNumber.setText(getString(R.string.yishiyong_xeq) + rewardData.getUse_count() + getString(R.string.ren_f6h));
        // A new layout manager and adapter are set on each load, replacing any previous list.
        mRvCustomers.setLayoutManager(new DHBLinearLayoutManager(this));
        mRvCustomers.setAdapter(new RewardAdapter(R.layout.item_invited_customers, rewardData.getClient_list()));
    }

    /**
     * Errors are ignored, leaving the views as the layout defines them.
     */
    @Override
    public void onDataError(int from, Object data) {

    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Declared as an inner, non-static class because convert() reaches the activity's mTvNoMore.
     */
    private class RewardAdapter extends BaseQuickAdapter<InviteRewardBean.RewardData.ClientListBean, BaseViewHolder> {

        private RewardAdapter(int layoutResId, List<InviteRewardBean.RewardData.ClientListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteRewardBean.RewardData.ClientListBean item) {
            helper.setText(R.id.tv_date, item.getCreate_date())
                  .setText(R.id.tv_customer_name, item.getClient_name())
                  .setText(R.id.tv_customer_phone, item.getAccounts_name());
            // The row at the last position hides its own divider and shows the end label. With an
            // empty list convert never runs, so the label keeps its layout visibility.
            if (helper.getLayoutPosition() == (getData().size() - 1)) {
                helper.getView(R.id.line).setVisibility(View.GONE);
                mTvNoMore.setVisibility(View.VISIBLE);
            }
        }
    }
}
