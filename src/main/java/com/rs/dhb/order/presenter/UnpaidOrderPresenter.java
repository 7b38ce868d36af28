/*
 * Presenter that posts two order queries to the shared base URL and hands the parsed results to an
 * OrderPaymentView. Each request wraps its parameters as a JSON string under "val", next to a
 * controller "c" and an action "a". It tags the call with 428 for the unpaid order list or 429 for
 * the combined payment statistics, and parseData switches on that tag. Failures and unparseable
 * replies both go to the view's onDataError. The order number given to requestPayStatistics is
 * kept in a field and returned with the statistics.
 */
package com.rs.dhb.order.presenter;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.order.model.CombinePayStaticsResult;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.order.view.OrderPaymentView;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.inject.Inject;

public class UnpaidOrderPresenter extends AbstractNetworkPresenter<OrderPaymentView>
{
	private String oderNum;	// 随统计结果一起回传给界面

    @Inject
    public UnpaidOrderPresenter( OrderPaymentView mActivity )
    {
        this.mActivity = mActivity;
    }

    /**
     * 请求合并支付统计信息
     */
    public void requestPayStatistics( String orderNum, Map<String, String> selectValue, String is_select, String orders_num, String oderNum )
    {
        // Stored before sending because the reply arrives later in parseData, which reads it back;
        // a newer request overwrites it.
        this.oderNum = oderNum;
        String url = C.BaseUrl;
        Map<String, String> postParams = new HashMap<>();
        postParams.put("skey", AppUtils.skey);
        postParams.put("content", orderNum);	// 所要查找的订单号
        // An empty is_select leaves both is_select and orders_num out of the query.
        if(!"".equals(is_select))
        {
        	postParams.put("is_select", is_select);
        	postParams.put("orders_num", orders_num);
        }
        if(selectValue!=null&&selectValue.size()>0)
        {
			// Added last, so a key in selectValue that repeats skey or content replaces it.
			postParams.putAll(selectValue);
        }

        Map<String, String> postValues = new HashMap<>();
        postValues.put("c", "DingHuo");
        postValues.put("a", "getPayCombinedStatistics");
        postValues.put("val", JsonUtils.mapToJsonObjectString(postParams));
        // The view is cast to Activity, so the injected OrderPaymentView must be an Activity.
        ZenviDexNet.doPostWithHandleError((Activity) mActivity, this, url, 429, postValues);
    }

    /**
     * 获取未付款订单列表
     */
	public void requestUnpaidOrders(Map<String, String> param, String ordNum, int page) {
		// Hashtable rejects null keys and values, so every entry in param must be non-null.
		Map<String, String> postParams = new Hashtable<>();
		postParams.put("skey", AppUtils.skey);
		postParams.put("page", page+"");	// 页面
		// With step 30, each requested page covers 30 orders.
		postParams.put("step", "30");	// 页容量
		if(ordNum!=null&&!"".equals(ordNum)){
			postParams.put("content", ordNum);
		}
        if(param!=null&&param.size()>0)
        {
			// Added last, so entries in param override page, step, skey or content if they repeat
			// those keys.
			postParams.putAll(param);
        }

        Map<String, String> postValues = new HashMap<>();
		postValues.put("c", "DingHuo");
		postValues.put("a", "getUnpaidOrderLists");
		postValues.put("val", JsonUtils.mapToJsonObjectString(postParams));
		String url = C.BaseUrl;
		ZenviDexNet.doPostWithHandleError((Activity)mActivity, this, url, 428, postValues);
	}

    @Override
    public void onFailed( int code, Object data )
    {
        mActivity.onDataError(code, data);
    }

    @Override
    public void parseData( int code, Object data )
    {
        switch(code)
        {
        	case 428:
				SimpleOrderItem so = JsonUtils.fromJsonSafe(data.toString(), SimpleOrderItem.class);
				// A null parse result is reported to the view the same way as a network failure.
				if(so!=null){
					mActivity.showOrderItem(so.getData());
				}else{
					mActivity.onDataError(code, data);
				}
        		break;
            case 429:
                // A null at any level, the parsed result, its data or its payment part, throws
                // NullPointerException, which is caught below and reported as a data error.
                try
                {
                    CombinePayStaticsResult statics = JsonUtils.fromJsonSafe(data.toString(), CombinePayStaticsResult.class);
                    CombinePayStaticsResult.DataBean.PaymentBean stat = statics.getData().getPayment();
                    mActivity.showPaymentStatistics(stat.getOblig_count(), stat.getAccount_notpaid(), stat.getOrders_num(), oderNum);
                }
                catch(NullPointerException e)
                {
                	mActivity.onDataError(code, data);
                }
                break;
        }
    }
}
