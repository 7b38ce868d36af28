/*
 * Issues invoice list, set-default and delete requests to the FinanceInfo handler and passes the
 * replies to the view. Each request wraps its fields as JSON in "val" and posts to C.BaseUrl with
 * this presenter as callback. The request codes are 1051 for the list, 1052 for set-default and
 * 1053 for delete. parseData switches on that code to decode the reply, and onFailed forwards
 * errors to the view with the same code.
 */
package com.rs.dhb.invoice;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.mvp.view.InvoiceView;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class InvoicePresenter extends AbstractNetworkPresenter<InvoiceView> {

    @Inject
    public InvoicePresenter(InvoiceView view) {
        // mActivity is inherited from AbstractNetworkPresenter and is the target of every result
        // and error below.
        mActivity = view;
    }

    public void loadInvoices(Fragment fragment, String invoiceType, String shopRole, String clientId) {
        Map<String, String> c = new HashMap<>();
        c.put("invoice_type", invoiceType);
        c.put("client_id", clientId);
        // Role "client" selects AppUtils.skey; any other role, including null, selects
        // AppUtils.mskey.
        c.put("skey", "client".equals(shopRole) ? AppUtils.skey : AppUtils.mskey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "FinanceInfo");
        params.put("a", "getList");
        params.put("val", JsonUtils.mapToJsonObjectString(c));
        // Passing this as the callback means the reply comes back through parseData or onFailed
        // with code 1051.
        ZenviDexNet.doPostWithHandleError(fragment, this, C.BaseUrl, 1051, params);
    }

    public void updateDefaultInvoice(Fragment fragment, String invoiceId, String invoiceType, String shopRole, String clientId) {
        Map<String, String> c = new HashMap<>();
        c.put("invoice_type", invoiceType);
        c.put("invoice_id", invoiceId);
        c.put("client_id", clientId);
        c.put("skey", "client".equals(shopRole) ? AppUtils.skey : AppUtils.mskey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "FinanceInfo");
        params.put("a", "updateDefault");
        params.put("val", JsonUtils.mapToJsonObjectString(c));
        ZenviDexNet.doPostWithHandleError(fragment, this, C.BaseUrl, 1052, params);
    }

    public void deleteInvoice(Fragment fragment, String invoiceId, String shopRole, String clientId) {
        Map<String, String> c = new HashMap<>();
        c.put("invoice_id", invoiceId);
        c.put("client_id", clientId);
        c.put("skey", "client".equals(shopRole) ? AppUtils.skey : AppUtils.mskey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "FinanceInfo");
        params.put("a", "deleteOne");
        params.put("val", JsonUtils.mapToJsonObjectString(c));
        ZenviDexNet.doPostWithHandleError(fragment, this, C.BaseUrl, 1053, params);
    }

    @Override
    public void onFailed(int requestCode, Object object) {
        mActivity.onDataError(requestCode, object);
    }

    @Override
    public void parseData(int requestCode, Object object) {
        // A null reply is dropped without notifying the view.
        if (object == null) {
            return;
        }
        switch (requestCode) {
            case 1051:
                // The whole reply is decoded as MyInvoiceResult and its data list is shown.
                MyInvoiceResult myInvoiceResult = JsonUtils.fromJsonSafe(object.toString(), MyInvoiceResult.class);
                mActivity.showInvoice(myInvoiceResult.getData());
                break;
            case 1052:
                JSONObject updateReply = JSON.parseObject(object.toString());
                // Expects a reply shaped like {"data":{"invoice_id":"..."}} and shows that id.
                String invoiceId = updateReply.getJSONObject("data").getString("invoice_id");// 更新的发票id
                mActivity.showInvoiceNo(invoiceId);
                break;
            case 1053:
                JSONObject deleteReply = JSON.parseObject(object.toString());
                // The delete reply has the same shape, and the removed record's id is passed to
                // showMessage.
                String deletedInvoiceId = deleteReply.getJSONObject("data").getString("invoice_id");// 当前被删除记录id
                mActivity.showMessage(deletedInvoiceId);
                break;
        }
    }


    /**
     * Same key string that the requests and replies above write as literals.
     */
    public static final String invoiceIdKey = "invoice_id";
}
