/*
 * Shows the coupons for one goods id and lets the user claim them. onCreate binds the views and
 * calls loadCoupons, which posts a list request. On success, it fills the RecyclerView with
 * unclaimed coupons followed by claimed ones. Tapping an item calls receiveCoupon, whose success
 * reloads the list. show fades the host activity's window to 0.4 alpha, and dismiss fades it back.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.CouponGetAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CouponResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponGetDialog extends Dialog {
    @BindView(R.id.coupon_list)
    RecyclerView couponListV;


    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.order_filter_layout2)
    RelativeLayout content_layout;
    @BindView(R.id.close)
    ImageButton closeBtn;

    /**
     * The activity's window, not the dialog's, is the one dimmed by animateWindowAlpha.
     */
    private Activity activity;

    private String goodsId;


    /**
     * type is passed on as the dialog theme.
     */
    public CouponGetDialog(String goodsId, Activity activity, int type) {
        super(activity, type);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.goodsId=goodsId;
        this.activity=activity;
    }

    @Override
    public void show() {
        super.show();
        animateWindowAlpha(1.0f,0.4f);
    }

    /**
     * Animates the activity window's alpha from start to end over 200 ms, writing each frame's
     * value back through setAttributes. show goes from 1.0 to 0.4, and dismiss does the reverse.
     */
    private void animateWindowAlpha(float start,float end){
        Window window = activity.getWindow();
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        animator.start();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // Clicks on the inner content layout reach DismissClickListener but match none of its ids,
        // so tapping the content does not close the dialog.
        layout.setOnClickListener(new DismissClickListener());
        content_layout.setOnClickListener(new DismissClickListener());
        closeBtn.setOnClickListener(new DismissClickListener());
        couponListV.setLayoutManager(new DHBLinearLayoutManager(getContext(), DHBLinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void dismiss() {
        // The fade back starts after super.dismiss, so the activity brightens once the dialog is
        // gone.
        super.dismiss();
        animateWindowAlpha(0.4f,1.0f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_coupon_get);
        ButterKnife.bind(this);
        initViews();
        loadCoupons(goodsId);
    }

    private class DismissClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Calls super.dismiss directly and then animates, which matches what the overridden
            // dismiss does.
            if (v.getId() == R.id.close
                    || v.getId() == R.id.dialog_new_goods_add_confirm_btn
                    || v.getId() == R.id.order_filter_layout) {
                CouponGetDialog.super.dismiss();
                animateWindowAlpha(0.4f,1.0f);
            }

        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back goes through dismiss so the activity's alpha is restored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pins the window to the top-left and applies the given animation style; lp is written back as
     * it was read.
     */
    public void setWindowStyle(int style) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(style);
        window.setAttributes(lp);
    }


    /**
     * Claims one coupon by id. On success it reloads the list and shows a toast; a network failure
     * shows nothing.
     */
    public void receiveCoupon(String coupon_id){
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("coupon_id", coupon_id);
        val.put("source_device", "android");


        Map<String, String> params = new HashMap<>();
        params.put("c", "Coupon");
        params.put("a", "couponReceive");
        // The request fields are sent as one JSON string under val, while c and a name the server
        // action; both requests here use the same request code.
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPost(this.getContext(), new RequestCallback() {

            @Override
            public void networkSuccess(int requestCode, Object data) {
                loadCoupons(goodsId);
                IntentUtils.showToastMessage("领取成功");
            }

            @Override
            public void networkFailure(int requestCode, Object data) {
            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {

                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);

            }

        }, url, 466, params);

    }

    /**
     * Each success builds a new adapter from scratch. A null response leaves the current list as
     * it is.
     */
    public void loadCoupons(String goodsId){
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("goods_id", goodsId);
        val.put("source_device", "android");


        Map<String, String> params = new HashMap<>();
        params.put("c", "Coupon");
        params.put("a", "goodsDetailCouponList");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPost(this.getContext(), new RequestCallback() {

            @Override
            public void networkSuccess(int requestCode, Object data) {

                if(data!=null){
                    CouponResult result= JsonUtils.fromJson(data.toString(),CouponResult.class);
                    List<CouponResult.DataBean.GrantedBean> couponList=new ArrayList<>();

                    // A null result or data still produces an adapter, but over an empty list.
                    if(result!=null&&result.getData()!=null){
                        if(!ListUtils.isEmpty(result.getData().getUn_granted())){
                            // The first coupon of each non-empty group carries a section title;
                            // unclaimed coupons come first, then claimed ones.
                            result.getData().getUn_granted().get(0).setTitle_text("可领取优惠券");
                            couponList.addAll(result.getData().getUn_granted());
                        }
                        if(!ListUtils.isEmpty(result.getData().getGranted())){
                            result.getData().getGranted().get(0).setTitle_text("已领取优惠券");
                            for(CouponResult.DataBean.GrantedBean bean:result.getData().getGranted()){
                                // Claimed coupons are flagged with hasGet.
                                bean.setHasGet(true);
                            }
                            couponList.addAll(result.getData().getGranted());
                        }
                    }


                    CouponGetAdapter adapter = new CouponGetAdapter(couponList);
                    adapter.setClickListener(new AdapterListener() {
                        @Override
                        public void adapterViewClicked(int position, View view, Object entity) {
                            // The clicked entity is treated as a coupon bean and claimed by its
                            // coupon id.
                            CouponResult.DataBean.GrantedBean result=(CouponResult.DataBean.GrantedBean)entity;
                            receiveCoupon(result.getCoupon_id());
                        }

                        @Override
                        public void valueChange(int position, Object object) {

                        }
                    });
                    couponListV.setAdapter(adapter);
                }

            }

            @Override
            public void networkFailure(int requestCode, Object data) {



            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {

                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);

            }

        }, url, 466, params);

    }
}
