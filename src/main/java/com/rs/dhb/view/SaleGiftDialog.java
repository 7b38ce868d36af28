/*
 * Shows a list of gift entries in a full-screen dialog that closes when the rv layout is tapped.
 * The constructor stores the list and makes the dialog cancelable, including by outside touch.
 * onCreate inflates the layout, binds the views through ButterKnife and hands the list to a
 * CartSaleAdapter. applyWindowAnimation can set top-left gravity and an animation style.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.CartSaleAdapter;
import com.rs.dhb.sale.model.GiftResult;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.List;

class SaleGiftDialog extends Dialog {
    private List<GiftResult.GiftList> giftList;
    public SaleGiftDialog(Context context, List<GiftResult.GiftList> giftList,int themeResId) {
        super(context, themeResId);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.giftList=giftList;
    }
    public void applyWindowAnimation(int mAnimations){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        dialogWindow.setWindowAnimations(mAnimations);
        dialogWindow.setAttributes(lp);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sale_gift);
        Window dialogWindow = getWindow();
        // Stretches the window to fill the screen in both directions once the content is set.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come before listView and rv are used, since both are null until then.
        ButterKnife.bind(this);
        listView.setAdapter(new CartSaleAdapter(giftList));
        rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @BindView(R.id.list_sub_v)
    RealHeightListView listView;

    @BindView(R.id.order_filter_layout)
    RelativeLayout rv;
}
