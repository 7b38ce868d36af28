/*
 * Renders a list of payment methods as Android list rows: an entry whose paytype_value equals the
 * marker string becomes a header row, and every other entry becomes a method row. getItemViewType
 * picks the row kind, and getView inflates a new layout on each call. For method rows, getView
 * then sets the tip text, badges and colors from the entry's type code and its two availability
 * flags. The adapter reads selection from each entry's isSelected and keeps no selection state of
 * its own.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.pay.model.PayMethodsResult;

import java.util.List;

public class PayMethodAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list reference rather than a copy, so count, items and row kinds always
     * follow that list's current contents.
     */
    private List<PayMethodsResult.PayMethods> payMethods;

    public static int headViewType = 1;
    public static int itemViewType = 2;

    /**
     * Matched with equals, so only this exact string, including its leading space, marks a header
     * entry.
     */
    public static String headTypeMarker=" HEHEAD_TYPE";

    public PayMethodAdapter(Context context, List<PayMethodsResult.PayMethods> payMethods) {
        this.context = context;
        this.payMethods = payMethods;
    }


    @Override
    public int getCount() {
        return payMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return payMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the constant means a null paytype_value yields an item row here
        // instead of throwing.
        if (headTypeMarker.equals(payMethods.get(position).getPaytype_value())){
            return headViewType;
        }
        return itemViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View pmv;
        if (getItemViewType(position)==headViewType) {
            // Header rows get no data binding; with a null parent, the inflater ignores the layout
            // params on the XML root.
            pmv = LayoutInflater.from(context).inflate(R.layout.paymethod_lv_head_layout, null);
        } else {
            pmv = LayoutInflater.from(context).inflate(R.layout.paymethod_lv_layout, null);
            //**********添加组件***************//
            ImageView img = (ImageView) pmv.findViewById(R.id.pay_method_lv_img);
            RelativeLayout rl=(RelativeLayout)pmv.findViewById(R.id.root_layout);
            ImageView aw = (ImageView) pmv.findViewById(R.id.pay_method_lv_aw);
            TextView tv = (TextView) pmv.findViewById(R.id.pay_method_name);
            TextView sug = (TextView) pmv.findViewById(R.id.pay_method_lv_sug_img);
            TextView coming = (TextView) pmv.findViewById(R.id.pay_method_opened);
            TextView promote = (TextView) pmv.findViewById(R.id.pay_method_promote);

            TextView tips = (TextView) pmv.findViewById(R.id.pay_method_tips);
            TextView newText = (TextView) pmv.findViewById(R.id.pay_method_lv_new2);

            LinearLayout ll_suggest = (LinearLayout) pmv.findViewById(R.id.ll_suggest);
            LinearLayout ll_promote = (LinearLayout) pmv.findViewById(R.id.ll_promote);

            PayMethodsResult.PayMethods payMethod = payMethods.get(position);
            String payType = payMethod.getPaytype();
            // Only an exact "T" shows the recommend badge; any other value leaves the badge at its
            // layout default.
            if ("T".equals(payMethod.getIs_recom())) {//标志为推荐的支付方式
                sug.setVisibility(View.VISIBLE);
            }

            // A string switch throws NullPointerException on a null paytype_value, so every
            // non-header entry needs one. Most codes show the tips line and pin the name to the
            // bottom. Mse shows tips without changing gravity, HHT shows tips only when money is
            // present, and unknown codes keep the layout defaults.
            switch (payMethod.getPaytype_value()) {
                case "Quick":
                    promote.setVisibility(View.VISIBLE);
                    tips.setVisibility(View.VISIBLE);
                    tv.setGravity(Gravity.BOTTOM);
                    break;
                case "Zhongjin":
                    tips.setVisibility(View.VISIBLE);
                    tv.setGravity(Gravity.BOTTOM);
                    newText.setVisibility(View.VISIBLE);
                    break;
                case "Zhongjin_Micro":
                case "Zhongjin_Alipay":
                    tips.setText(AppUtils.appContext.getString(R.string.yongqita_i7d));
                    tips.setVisibility(View.VISIBLE);
                    tv.setGravity(Gravity.BOTTOM);
                    break;
                case "Zhongjin_Micro_Other":
                    tips.setText(AppUtils.appContext.getString(R.string.fageiwei_yi9));
                    tips.setVisibility(View.VISIBLE);
                    tv.setGravity(Gravity.BOTTOM);
                    break;
                case "Mybank_Cloud":
                    tips.setText(AppUtils.appContext.getString(R.string.string_alipay_cloud_bank));
                    tips.setVisibility(View.VISIBLE);
                    tv.setGravity(Gravity.BOTTOM);
                    break;

                case "Offline":
                    tips.setText(AppUtils.appContext.getString(R.string.zhichidui_o33));
                    tips.setVisibility(View.VISIBLE);
                    tv.setGravity(Gravity.BOTTOM);
                    break;
                case "Delivery":
                    tips.setText(AppUtils.appContext.getString(R.string.shouhuoshi_bjk));
                    tips.setVisibility(View.VISIBLE);
                    tv.setGravity(Gravity.BOTTOM);
                    break;
                case "MyBank":
                    tips.setText(AppUtils.appContext.getString(R.string.samrt_receipt_text));
                    tips.setVisibility(View.VISIBLE);
                    tv.setGravity(Gravity.BOTTOM);
                    break;
                case "Mse":
                    tips.setText(AppUtils.appContext.getString(R.string.tencent_mse_pay_introduce));
                    tips.setVisibility(View.VISIBLE);
                    break;
                case "HHT":
                    if (!TextUtils.isEmpty(payMethod.getMoney())) {
                        // The yuan sign and the money string fill the two format arguments of
                        // available_balance in that order.
                        tips.setText(context.getString(R.string.available_balance,"¥",payMethod.getMoney()));
                        tips.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }

            // getImgIcon must return a valid drawable resource id, since it is passed straight to
            // setImageResource.
            img.setImageResource(payMethod.getImgIcon());
            tv.setText(payType);

            // A row is usable only when both flags are exactly "T". Example: is_manager "T" with
            // is_client "F" disables the row and shows the first unavailable text. "F" with "T"
            // shows the second text. Both "F", or any other values, disable the row but leave the
            // label's layout text.
            if ("T".equals(payMethod.getIs_manager()) && "T".equals(payMethod.getIs_client())) {//判断是否可用
                pmv.setEnabled(true);
                aw.setEnabled(true);
                sug.setTextColor(context.getResources().getColor(R.color.bg_text_confirm));
                sug.setBackground(context.getResources().getDrawable(R.drawable.bg_pay_method01));
                tv.setTextColor(Color.parseColor("#222222"));
                tips.setTextColor(context.getResources().getColor(R.color.text_gray));
                // Selection highlighting applies only to enabled rows; disabled rows ignore
                // isSelected entirely.
                if (payMethod.isSelected()) {
                    aw.setSelected(true);
                    rl.setBackgroundResource(R.color.new_normal_bgcolor);
                } else {
                    aw.setSelected(false);
                    rl.setBackgroundResource(R.color.white);
                }
            } else {
                pmv.setEnabled(false);
                aw.setEnabled(false);
                sug.setTextColor(context.getResources().getColor(R.color.text_gray4));
                sug.setBackground(context.getResources().getDrawable(R.drawable.bg_pay_method02));
                tv.setTextColor(Color.parseColor("#999999"));
                tips.setTextColor(context.getResources().getColor(R.color.text_gray4));
                if ("T".equals(payMethod.getIs_manager()) && "F".equals(payMethod.getIs_client())) {//判断是否可用
                    coming.setText(AppUtils.appContext.getString(R.string.jingxiaoshang_wg0));
                }
                if ("F".equals(payMethod.getIs_manager()) && "T".equals(payMethod.getIs_client())) {//判断是否可用
                    coming.setText(AppUtils.appContext.getString(R.string.gonghuoshang_c5f));
                }
                // The label is shown for every disabled row, whether or not either flag
                // combination above set its text.
                coming.setVisibility(View.VISIBLE);
                // Checked last, so for Baitiao this text replaces any flag-based text set above.
                // The value cannot be null here, because the switch earlier would already have
                // thrown.
                if (payMethod.getPaytype_value().equals("Baitiao")) {
                    coming.setText(AppUtils.appContext.getString(R.string.jijiangtuichu_mpu));
                }
            }
        }
        return pmv;
    }

}
