/*
 * Methods exposed to JavaScript running in a web page, letting the page close the hosting activity
 * or report a payment result. The payment path parses the JSON string from the page and posts the
 * trans_id on the default EventBus for whichever subscriber listens. It then closes the activity.
 * Only the activity reference is used by these methods.
 */
package com.rs.dhb.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.just.agentwebX5.AgentWebX5;
import com.rs.dhb.pay.model.AliPayYZKEvent;
import com.zenvidex.dhbplugin.util.IntentUtils;

import org.greenrobot.eventbus.EventBus;

public class WebJsInterface {
    private AgentWebX5 agentWeb;

    private Activity activity;

    public WebJsInterface(AgentWebX5 agentWeb, Activity activity) {
        this.agentWeb = agentWeb;
        this.activity = activity;
    }

    /**
     * Both goBack overloads close the activity; the string argument is ignored. Nothing happens if
     * no activity was supplied.
     */
    @JavascriptInterface
    public void goBack() {
        {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @JavascriptInterface
    public void goBack(String str) {

        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void toPayResult(String result){
        // Malformed JSON, or any other failure in this block, lands in the catch and shows an
        // error toast instead of closing the screen.
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            String transId = jsonObject.getString("trans_id");
            // A missing or empty trans_id returns quietly, leaving the page open and posting
            // nothing.
            if (TextUtils.isEmpty(transId)){
                return;
            }
            AliPayYZKEvent aliPayYZKEvent = new AliPayYZKEvent();
            aliPayYZKEvent.setTransId(transId);
            EventBus.getDefault().post(aliPayYZKEvent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            IntentUtils.showToastMessage("数据错误");
        }
    }
}
