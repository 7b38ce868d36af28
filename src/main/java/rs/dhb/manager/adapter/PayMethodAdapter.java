/*
 * Builds one row per payment method, inflating a fresh paymethod_m_lv_layout view on every call.
 * Each row shows the method's icon, name and recommendation badge, plus an amount for Deposit and
 * Quick methods. A hint block appears above the first row of the second classification group. Rows
 * where the manager and client flags are not both "T" are disabled and greyed.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.PayCodes;

import java.util.List;

/**
 * 支付方式列表展示
 */
public class PayMethodAdapter extends BaseAdapter {
    /**
     * getView also reads the element before the current position to decide where the scan-pay hint
     * goes.
     */
    private List<PayMethodsResult.PayMethods> payMethods;
    private Context context;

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
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates the layout and looks up all its views
        // again.
        View view = LayoutInflater.from(context).inflate(R.layout.paymethod_m_lv_layout, null);

        //扫码支付提示
        View layoutScanPayHint = view.findViewById(R.id.layoutScanPayHint);
        //图标
        ImageView payMethodIcon = (ImageView) view.findViewById(R.id.pay_method_lv_img);
        //支付方式名称
        TextView payMethodName = (TextView) view.findViewById(R.id.pay_method_name);
        //推荐图标
        ImageView payMethodSug = (ImageView) view.findViewById(R.id.pay_method_lv_sug_img);
        //可用余额
        TextView payMethodMoney = (TextView) view.findViewById(R.id.pay_method_money);
        //可用余额前缀
        TextView money_s = (TextView) view.findViewById(R.id.money_s);
        //可用余额菜单
        LinearLayout payMethodMoneyTemp = (LinearLayout) view.findViewById(R.id.pay_method_money_layout);
        final PayMethodsResult.PayMethods payMethod = payMethods.get(position);

        //第二类支付方式的首项显示提示
        boolean isBlank = (payMethod.getClassificationType() == PayCodes.getSecond());
        // The hint shows only where the second-classification run starts: at position 0, or where
        // the row above is of the first classification. With types [first, first, second, second],
        // only position 2 shows it. Position 3 has a second-type row above it, so it hides the
        // hint.
        boolean isHuan = isBlank && ((position == 0) || (payMethods.get(position - 1).getClassificationType() == PayCodes.getFirst() && isBlank));
        if (isBlank && isHuan) {
            layoutScanPayHint.setVisibility(View.VISIBLE);
        } else {
            layoutScanPayHint.setVisibility(View.GONE);
        }

        String payTypeName = "";
        String payMoney = "";
        // equals is called on getPaytype(), so it must not be null. One pay type gets its name and
        // amount replaced by fixed string resources and a grey, smaller style. Every other type
        // shows its own name and money at the normal size.
        if (payMethod.getPaytype().equals(AppUtils.appContext.getString(R.string.kuaijiezhifu_e8l))) {
            payTypeName = AppUtils.appContext.getString(R.string.jinzhi_xpy);
            payMoney = AppUtils.appContext.getString(R.string.yingqu4_nfq);
            payMethodName.setTextColor(Color.parseColor("#999999"));
            payMethodName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_24_dip));
            payMethodMoney.setTextColor(Color.parseColor("#999999"));
        } else {
            payTypeName = payMethod.getPaytype();
            payMoney = payMethod.getMoney();
            payMethodName.setTextColor(Color.parseColor("#333333"));
            payMethodName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_29_dip));
            payMethodMoney.setTextColor(Color.parseColor("#333333"));
        }
        payMethodIcon.setImageResource(payMethod.getImgIcon());
        payMethodSug.setVisibility(View.GONE);
        payMethodName.setText(payTypeName);

        if ("T".equals(payMethod.getIs_recom())) {
            payMethodSug.setVisibility(View.VISIBLE);
        } else {
            payMethodSug.setVisibility(View.GONE);
        }

        // This runs after the style branch above, so its name colour overrides the one set there.
        // A row is enabled only when both flags are exactly "T". Any other value, including null,
        // disables it.
        if ("T".equals(payMethod.getIs_manager()) && "T".equals(payMethod.getIs_client())) {
            view.setEnabled(true);
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            payMethodName.setTextColor(Color.parseColor("#333333"));
        } else {
            view.setEnabled(false);
            view.setBackgroundColor(Color.parseColor("#fcfcfc"));
            payMethodName.setTextColor(Color.parseColor("#757575"));
        }

        //判断余额支付
        if ("Deposit".equals(payMethod.getPaytype_value())
                || "Quick".equals(payMethod.getPaytype_value())) {
            payMethodMoneyTemp.setVisibility(View.VISIBLE);
            payMethodMoney.setText(payMoney);
        } else if ("Quick".equals(payMethod.getPaytype_value())) {
            payMethodMoneyTemp.setVisibility(View.VISIBLE);
            money_s.setVisibility(View.GONE);
            payMethodMoney.setText(payMoney);
        } else {
            payMethodMoneyTemp.setVisibility(View.GONE);
        }

        return view;
    }
}
