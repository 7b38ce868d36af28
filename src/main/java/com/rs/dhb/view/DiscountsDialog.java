/*
 * Shows a list of coupons from a DiscountsModel.DataBean in a dialog with one action button that
 * reports back through a ResponseCallback. onCreate inflates the layout, binds the views with
 * ButterKnife and calls initView, which sizes the window and list and attaches the adapter. show
 * and dismiss raise and reset the background dim. Only the three-argument constructor stores the
 * data and callback that initView and the button need.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public class DiscountsDialog extends AlertDialog {

    @BindView(R.id.rv_discounts)
    RecyclerView mRvDiscounts;
    @BindView(R.id.tv_get_discounts)
    SkinTextView mTvGetDiscounts;

    private DiscountsModel.DataBean discountData;
    /**
     * Code passed to the callback when the action button is tapped.
     */
    public static final int TYPE_TOP = 3;
    private ResponseCallback callback;
    /**
     * The window attributes saved in show, so that dismiss can reset the dim on the same object.
     */
    private WindowManager.LayoutParams dialogParams;

    public DiscountsDialog(@NonNull Context context, DiscountsModel.DataBean data, ResponseCallback callback) {
        super(context);
        this.discountData = data;
        this.callback=callback;
    }

    public DiscountsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public DiscountsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The width is five sixths of the display width, with integer division first: 1080 gives 1080
     * / 6 * 5 = 900. More than two entries fix the list height to dimen_320_dip; two or fewer keep
     * the layout's own height.
     */
    private void initView() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth() / 6 * 5;

        if (discountData.getCount()>2){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvDiscounts.getLayoutParams();
            layoutParams.height=CommonUtil.getDimens(R.dimen.dimen_320_dip);
            mRvDiscounts.setLayoutParams(layoutParams);
        }
        getWindow().setWindowAnimations(R.style.MyDialog);
        mRvDiscounts.setLayoutManager(new DHBLinearLayoutManager(getContext()));
        mRvDiscounts.setAdapter(new DiscountsAdapter(R.layout.item_discounts,discountData.getList()));
        this.getWindow().setAttributes(lp);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // dialogParams stays null if show never reached a window.
        if (dialogParams == null) return;
        dialogParams.dimAmount = 0.0f;
        if (getWindow() != null) getWindow().setAttributes(dialogParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discounts);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void show() {
        // Set after super.show, when the window attributes are in place; a dim of 0.6 darkens what
        // lies behind the dialog.
        super.show();
        if (getWindow() != null) {
            dialogParams = getWindow().getAttributes();
            dialogParams.dimAmount = 0.6f;
            getWindow().setAttributes(dialogParams);
        }
    }

    /**
     * Dismisses first, then reports TYPE_TOP with no data.
     */
    @OnClick(R.id.tv_get_discounts)
    public void onViewClicked() {
        this.dismiss();
        callback.callBack(TYPE_TOP,null);
    }

    private class DiscountsAdapter extends BaseQuickAdapter<DiscountsModel.DataBean.DiscountsList,BaseViewHolder>{

        private DiscountsAdapter(int layoutResId, @Nullable List<DiscountsModel.DataBean.DiscountsList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscountsModel.DataBean.DiscountsList item) {
            helper.setText(R.id.tv_name,item.getCoupon_name())
                    .setText(R.id.tv_time,item.getStart_date()+"-"+item.getEnd_date())
                    .setText(R.id.tv_tips,item.getLimit_value())
                    .setText(R.id.tv_money,"¥"+item.getValue());


        }
    }

}
