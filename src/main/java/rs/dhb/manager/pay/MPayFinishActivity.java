/*
 * Shows the result screen after a top-up or an order payment, using three string extras from the
 * launching Intent. onCreate binds the views and turns the "method" extra into a localized name.
 * It then fills the title, description, tips and amount for either a top-up (type "cz") or a
 * payment. The back button's action depends on the same type check. onResume and onPause report
 * page start and end to Umeng analytics under one tag.
 */
package rs.dhb.manager.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class MPayFinishActivity extends DHBActivity {
	
	@BindView(R.id.pay_finish_cancle) Button buttonBack;
	@BindView(R.id.pay_finish_title) TextView title;
	@BindView(R.id.pay_finish_desc) TextView descV;
	@BindView(R.id.pay_finish_czje) TextView priceV;
	@BindView(R.id.pay_finish_tips) TextView tipsV;
	@BindView(R.id.pay_finish_yck_layout) LinearLayout methoddLayout;
	@BindView(R.id.pay_finish_yck) TextView methodV;
	
	/**
	 * The same tag is passed to onPageStart and onPageEnd, so the two calls pair up as one page
	 * visit.
	 */
	private static final String pageTag = "PayFinishActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_pay_finish);
        ButterKnife.bind(this);
        
        String type = getIntent().getStringExtra("type");
        String paymoney = getIntent().getStringExtra("paymoney");
        String method = getIntent().getStringExtra("method");
        // Stays empty when the method extra is missing or is not one of the four known keys, so
        // the method row then shows blank text.
        String methodName = "";
		// The emptiness check is needed because a switch on a null String throws
		// NullPointerException.
		if (!StringUtils.isEmpty(method)) {
			switch(method){
			case  "alipay":
				methodName   = getString(R.string.zhifubao_nqj);
				break;
			case  "offline":
				methodName   = getString(R.string.xianxiazhifu_djb);
				break;
			case  "depositpay":
				methodName   = getString(R.string.yucunkuan_ggf);
				break;
			case  "quick":
				methodName   = getString(R.string.kuaijiezhifu_e8l);
				break;
			default:
				break;
			}
		}
       
        // Calling equals on the literal lets a missing type fall through to the payment branch
        // instead of throwing.
        if ("cz".equals(type)) {
			// 充值完成
        	title.setText(getString(R.string.chongzhichenggong_d7d));
        	descV.setText(getString(R.string.bencichong_vff));
			tipsV.setText(getString(R.string.zhengzainu_oyx));
        	priceV.setText(paymoney);
        	// In the top-up branch methodName is computed but not shown, because this row is
        	// hidden.
        	methoddLayout.setVisibility(View.GONE);
		} else {
			// 支付完成
			title.setText(getString(R.string.fukuanchenggong_hma));
        	descV.setText(getString(R.string.bencizhi_x2k));
        	tipsV.setText(getString(R.string.fukuanchenggong_hma));
        	priceV.setText(paymoney);
        	methoddLayout.setVisibility(View.VISIBLE);
        	methodV.setText(methodName);
		}
        
        buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A top-up goes on to the money account screen and leaves this one open; a payment
				// sets AppUtils.needRefresh and closes it.
				if ("cz".equals(type)) {
					AppUtils.startActivityWithAnim(new Intent(MPayFinishActivity.this, MoneyAccountActivity.class), MPayFinishActivity.this);
				} else {
					AppUtils.needRefresh = true;
					MPayFinishActivity.this.finish();
				}
			}
		});
         
    }
	
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page started in onResume before the session pause is recorded.
        MobclickAgent.onPageEnd(pageTag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTag); 
        MobclickAgent.onResume(this);
    }
}
