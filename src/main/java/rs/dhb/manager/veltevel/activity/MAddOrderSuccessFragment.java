/*
 * Shows the result screen that closes the cart flow, filled with an order number, client name and
 * amount that newInstance stores in the fragment arguments. onCreateView reads the static
 * MOrderValetActivity.isOrderMode flag to choose between two layouts. In order mode there are
 * three buttons: view the order, start a new order, and a money tips dialog. Otherwise a single
 * confirm button is shown. The view-order and confirm buttons report back through the host
 * MCartActivity's fragmentListener with ORDER_DONE_CODE, which sends the user to the home screen.
 * The flag is reset to true once the views are set.
 */
package rs.dhb.manager.veltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.umeng.analytics.MobclickAgent;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.order.activity.MOrderValetActivity;

public class MAddOrderSuccessFragment extends DHBFragment {
    /**
     * Key passed to MobclickAgent in onResume and onPause, so the visit to this screen is recorded
     * as one page.
     */
    private static final String PAGE_NAME = "MAddOrderSuccessFragment";
    @BindView(R.id.look_order) Button orderBtn;
    @BindView(R.id.custom_std) Button customBtn;
    @BindView(R.id.od_num_v) TextView orderNumV;
    @BindView(R.id.client_name) TextView clientNameV;
    @BindView(R.id.od_money_v) TextView orderMoneyV;
    @BindView(R.id.order_num_layout) LinearLayout mOrderNumLayout;
    @BindView(R.id.client_name_layout) LinearLayout mOrderNameLayout;
    @BindView(R.id.tv_order_num_title) TextView mTvOrderNumTitle;
    @BindView(R.id.pay_finish_desc) TextView mPayFinishDesc;
    @BindView(R.id.bt_confirm) Button mBtConfirm;
    @BindView(R.id.addorder_pay_cancle_layout) LinearLayout mAddorderPayCancleLayout;
    @BindView(R.id.ok_icon) TextView mOkIcon;
    @BindView(R.id.money_tips_btn)ImageView moneyTipsBtn;
    /**
     * The keys "num", "name" and "money" must match the ones read in onCreateView. A null name is
     * stored as is and later hides the client row.
     */
    public static MAddOrderSuccessFragment newInstance(String num, String name, String money) {
        MAddOrderSuccessFragment fragment = new MAddOrderSuccessFragment();
        Bundle arguments = new Bundle();
        arguments.putString("num", num);
        arguments.putString("name", name);
        arguments.putString("money", money);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {View v=inflater.inflate(R.layout.fgm_m_addorder_ok, null);ButterKnife.bind(this,v);
        String orderNum=getArguments().getString("num");
        String orderName=getArguments().getString("name");
        String orderMoney=getArguments().getString("money");
        orderNumV.setText(orderNum);
        // A null name hides the whole client row instead of showing it blank. For example,
        // MCartActivity passes null when there is no client_name extra and the info array has only
        // two elements.
        if (orderName==null){
            mOrderNameLayout.setVisibility(View.GONE);
        }else {
            clientNameV.setText(orderName);
        }
        orderMoneyV.setText(orderMoney);
        // The flag is static and shared with MCartActivity, which used the same flag to choose
        // titles. The cart and its result screen therefore agree on order versus non-order mode.
        if (MOrderValetActivity.isOrderMode){
            mAddorderPayCancleLayout.setVisibility(View.VISIBLE);
            mBtConfirm.setVisibility(View.GONE);
            // Casts the host to MCartActivity, so this fragment only works inside that activity.
            // The "order" value becomes the which_list extra for MHomeActivity.
            orderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MCartActivity) getHostActivity()).fragmentListener.onValueSet(MCartActivity.ORDER_DONE_CODE, 0, "order");
                    getHostActivity().finish();
                }
            });

            customBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a fresh MOrderValetActivity for the next order and closes the cart
                    // behind it.
                    getHostActivity().startActivity(new Intent(getContext(), MOrderValetActivity.class));
                    getHostActivity().finish();
                }
            });
            moneyTipsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.createOkDialog(getHostActivity(),getString(R.string.string_m_money_tips_btn_title),getString(R.string.string_m_money_tips_btn_content),null).show();
                }
            });
        }
        else {
            // Non-order mode reuses the same layout and swaps the icon, title and description
            // texts in place.
            mOkIcon.setText(getString(R.string.daiketui_yir));
            mTvOrderNumTitle.setText(getString(R.string.tuihuodan_r14));
            mPayFinishDesc.setText(getString(R.string.tuikuanjin_u5b));
            mAddorderPayCancleLayout.setVisibility(View.GONE);
            mBtConfirm.setVisibility(View.VISIBLE);
            // Sends "return_order". MCartActivity acts on it only while this fragment is its
            // current fragment, and in that case opens home and finishes.
            mBtConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MCartActivity) getHostActivity()).fragmentListener.onValueSet(MCartActivity.ORDER_DONE_CODE, 0, "return_order");
                }
            });
        }
        // Resets the shared flag after it has been read, so screens opened later start in order
        // mode unless they set it again.
        MOrderValetActivity.isOrderMode = true;

        return v;
    }

    @Override public void onDestroyView() {super.onDestroyView();}

    @Override public void onPause() {super.onPause();MobclickAgent.onPageEnd(PAGE_NAME);}

    @Override public void onResume() {super.onResume();MobclickAgent.onPageStart(PAGE_NAME);}


}
