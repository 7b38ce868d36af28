/*
 * Feeds a list of order payment records to a list view, one recycled row per record. Each row
 * shows the record's type, status, time and amount, with the status colored by its label. Action
 * buttons are chosen by status code, and an optional pay-info section can be shown. getView reuses
 * the Holder kept in the row's tag, so each view it touches must be set again for every position.
 * Button taps are forwarded to the PayRecordListener with the record and an action name.
 * setPayInfo fills the detail lines and hides empty ones, and opens a full-screen image popup when
 * a voucher thumbnail is tapped.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.ImageFlowAdapter;
import com.rs.dhb.me.bean.BudgeDetailResult;
import com.rs.dhb.order.model.OrderPaymentResult;
import com.rs.dhb.view.FullPicPopupWindow;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import rs.dhb.manager.order.model.MBudgeResult;

public class MPayRecordAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show after the list redraws. It
     * must be non-null, since getCount calls size on it.
     */
    private List<OrderPaymentResult.OrderPayments> payments;
    /**
     * May be null; each click handler checks it before forwarding.
     */
    private PayRecordListener listener;

    public MPayRecordAdapter(List<OrderPaymentResult.OrderPayments> payments, PayRecordListener listener) {
        this.payments = payments;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a record when the list changes.
        return position;
    }

    /**
     * A row is inflated only when no recycled view is passed in. Its Holder is stored in the
     * view's tag, so a recycled row skips the view lookups.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row layout params suited to the
            // parent without adding it to the parent here.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.m_pay_reord_lv_layout, viewGroup, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        OrderPaymentResult.OrderPayments orderPayments = payments.get(i);
        holder.numberV.setText(orderPayments.getType_id());
        holder.statusV.setText(orderPayments.getStatus());
        holder.timeV.setText(orderPayments.getCreate_date());
        holder.priceV.setText("¥ " + orderPayments.getAmount());
        // The status label text picks the color: the two listed labels each get their own color,
        // and any other label gets the third.
        switch (orderPayments.getStatus()) {
            case "待确认":
                holder.statusV.setTextColor(Color.parseColor("#FF6645"));
                break;
            case "已确认":
                holder.statusV.setTextColor(Color.parseColor("#000000"));
                break;
            default:
                holder.statusV.setTextColor(Color.parseColor("#999999"));
                break;
        }

        // Buttons follow the status code. pend_receipt shows cancel and confirm, pend_receipted
        // shows only revert, and canceled hides all three. Any other code sets none of them, so
        // those buttons keep the visibility the recycled view already had.
        switch (orderPayments.getStatus_code()) {
            case "pend_receipt":
                holder.revertBtn.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.confirmBtn.setVisibility(View.VISIBLE);
                break;
            case "pend_receipted":
                holder.revertBtn.setVisibility(View.VISIBLE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.confirmBtn.setVisibility(View.GONE);
                break;
            case "canceled":
                holder.revertBtn.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.confirmBtn.setVisibility(View.GONE);
                break;
            default:
        }

        // The section is shown only when the record has pay info and is flagged to show it.
        // Otherwise it is hidden, which also covers details left over from a recycled row.
        if (orderPayments.getPayInfo() != null && orderPayments.isNeedShowPayInfo()) {
            // 展示pay_info
            holder.payInfoLayout.setVisibility(View.VISIBLE);
            setPayInfo(holder, orderPayments);
        } else {
            // 不展示pay_info
            holder.payInfoLayout.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so a recycled row's buttons act on the current record,
        // not the one it showed before. The more button is always wired, but its visibility is
        // never changed here.
        holder.moreBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAction(orderPayments, "more");
            }
        });

        holder.revertBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAction(orderPayments, "revert");
            }
        });

        holder.cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAction(orderPayments, "cancel");
            }
        });

        holder.confirmBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAction(orderPayments, "confirm");
            }
        });

        return view;
    }

    /**
     * Precondition: getPayInfo is non-null, as checked by the caller. Each optional line is hidden
     * when its value is empty; otherwise it is shown with a label prefix, so the section closes up
     * around missing fields.
     */
    private void setPayInfo(Holder holder, OrderPaymentResult.OrderPayments orderPayments) {
        MBudgeResult.MBudgeData payInfo = orderPayments.getPayInfo();
        // The order count is set without an emptiness check, and this method never changes that
        // view's visibility.
        holder.pay_num.setText(payInfo.getOrders_num());
        // 支付方式
        if(StringUtils.isEmpty(payInfo.getType_id())){
            holder.pay_method.setVisibility(View.GONE);
        }else {
            holder.pay_method.setVisibility(View.VISIBLE);
            holder.pay_method.setText("支付方式："+payInfo.getType_id());
        }

        // 支付金额
        if(StringUtils.isEmpty(payInfo.getAmount())){
            holder.pay_money.setVisibility(View.GONE);
        }else {
            holder.pay_money.setVisibility(View.VISIBLE);
            holder.pay_money.setText("支付金额：" + payInfo.getAmount());
        }

        // 收款账号
        if(StringUtils.isEmpty(payInfo.getAccount_number())){
            holder.receive_account.setVisibility(View.GONE);
        }else {
            holder.receive_account.setVisibility(View.VISIBLE);
            holder.receive_account.setText("收款账号：" + payInfo.getAccount_number());
        }

        // 账号名称
        if(StringUtils.isEmpty(payInfo.getAccount_name())){
            holder.receive_account_name.setVisibility(View.GONE);
        }else {
            holder.receive_account_name.setVisibility(View.VISIBLE);
            holder.receive_account_name.setText("账号名称：" + payInfo.getAccount_name());
        }

        // 开户银行
        if(StringUtils.isEmpty(payInfo.getBank_name())){
            holder.receive_account_bank.setVisibility(View.GONE);
        }else {
            holder.receive_account_bank.setVisibility(View.VISIBLE);
            holder.receive_account_bank.setText("开户银行：" + payInfo.getBank_name());
        }

        // 提交支付时间
        if(StringUtils.isEmpty(payInfo.getCreate_date())){
            holder.submit_time.setVisibility(View.GONE);
        }else {
            holder.submit_time.setVisibility(View.VISIBLE);
            holder.submit_time.setText("提交支付时间：" + payInfo.getCreate_date());
        }

        // 取消时间
        if(StringUtils.isEmpty(payInfo.getCancel_date())){
            holder.cancel_time.setVisibility(View.GONE);
        }else {
            holder.cancel_time.setVisibility(View.VISIBLE);
            holder.cancel_time.setText("取消时间：" + payInfo.getCancel_date());
        }

        // 审核确认时间
        if (StringUtils.isEmpty(payInfo.getVerify_date()) || !"pend_receipted".equals(orderPayments.getStatus_code())) {
            holder.check_time.setVisibility(View.GONE);
        } else {
            holder.check_time.setVisibility(View.VISIBLE);
            holder.check_time.setText("审核确认时间：" + payInfo.getVerify_date());
        }

        // 取消原因
        if(StringUtils.isEmpty(payInfo.getCancel_reason())){
            holder.cancel_reason.setVisibility(View.GONE);
        }else {
            holder.cancel_reason.setVisibility(View.VISIBLE);
            holder.cancel_reason.setText("取消原因：" + payInfo.getCancel_reason());
        }

        // 付款凭证-支持查看大图
        if(ListUtils.isNullOrEmpty(payInfo.getResource())){
            holder.img_layout.setVisibility(View.GONE);
        }else {
            holder.img_layout.setVisibility(View.VISIBLE);
            holder.extra_imgs.setAdapter(new ImageFlowAdapter(payInfo.getResource()));
            // The path array is rebuilt on each tap from the current resource list, in list order.
            // The tapped tag's position is passed along with every path.
            holder.extra_imgs.setOnTagClickListener((view, position, parent) -> {
                String[] images = new String[payInfo.getResource().size()];
                for (int i = 0; i < images.length; i++) {
                    BudgeDetailResult.ImageResource r = payInfo.getResource().get(i);
                    images[i] = r.getFile_path();
                }
                showImageViewer(position, parent, images);

                // Returning true reports the tag click as handled by this listener.
                return true;
            });
        }
    }

    /**
     * The popup is built from the tapped view's context, given the DialogAnim animation style, and
     * toggled on that view with index i.
     */
    private void showImageViewer(int i, View view, String... urls) {
        FullPicPopupWindow picPopupWindow = new FullPicPopupWindow(view.getContext(), urls);
        picPopupWindow.setAnimationStyle(R.style.DialogAnim);
        picPopupWindow.toggle(view, i);
    }

    /**
     * The action strings sent from getView are more, revert, cancel and confirm.
     */
    public interface PayRecordListener {
        void onAction(OrderPaymentResult.OrderPayments record, String action);
    }

    /**
     * Holds one row's views. The constructor binds each annotated field to the view with that id
     * inside the row.
     */
    class Holder {
        @BindView(R.id.pay_rcd_title_name)
        TextView numberV;
        @BindView(R.id.pay_rcd_title_status)
        TextView statusV;
        @BindView(R.id.pay_rcd_time)
        TextView timeV;
        @BindView(R.id.pay_rcd_price)
        TextView priceV;

        @BindView(R.id.more_btn)
        TextView moreBtn;
        @BindView(R.id.revert)
        TextView revertBtn;
        @BindView(R.id.cancel)
        TextView cancelBtn;
        @BindView(R.id.confirm_pay)
        TextView confirmBtn;

        @BindView(R.id.pay_info_layout)
        LinearLayout payInfoLayout;

        @BindView(R.id.pay_num)
        TextView pay_num;

        @BindView(R.id.pay_method)
        TextView pay_method;//支付方式

        @BindView(R.id.pay_money)
        TextView pay_money;//支付金额

        @BindView(R.id.receive_account)
        TextView receive_account;//收款账号

        @BindView(R.id.receive_account_name)
        TextView receive_account_name;//收款账户名称

        @BindView(R.id.receive_account_bank)
        TextView receive_account_bank;//开户银行

        @BindView(R.id.submit_time)
        TextView submit_time;

        @BindView(R.id.cancel_time)
        TextView cancel_time;

        @BindView(R.id.cancel_reason)
        TextView cancel_reason;

        @BindView(R.id.extra_imgs)
        TagFlowLayout extra_imgs;

        @BindView(R.id.img_layout)
        LinearLayout img_layout;

        @BindView(R.id.check_time)
        TextView check_time;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
