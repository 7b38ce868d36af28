/*
 * Sends address changes for one client to the server. Each method builds an inner map with the
 * session key, client id, address id and one flag, and serializes it to JSON under "val". It then
 * posts that with controller "c" = ClientManager and an action "a" to C.BaseUrl through
 * ZenviDexNet. Each request is tagged with its own numeric code: 5008 for delete and 508 for
 * setting the default. Only the Context passed to the constructor is kept, and it is handed to
 * every post.
 */
package rs.dhb.manager.common.addr.present;

import android.content.Context;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonAddrListPresent {

    private Context context;

    public CommonAddrListPresent(Context context) {
        this.context=context;
    }
    /**
     * Deletion goes through the addressSubmit action with delete_flag "T" rather than a separate
     * delete action; addressModel must be non-null because its address id is read.
     */
    public void deleteAddress(AddressModel addressModel,String clientId){
        Map<String, String> addressMap = new HashMap<>();
        addressMap.put("skey", AppUtils.skey);
        addressMap.put("delete_flag", "T");
        addressMap.put("client_id", clientId);
        addressMap.put("address_id", addressModel.getAddress_id());
        Map<String, String> params = new HashMap<>();
        params.put("c", "ClientManager");
        params.put("a", "addressSubmit");
        params.put("val", JsonUtils.mapToJsonObjectString(addressMap));
        ZenviDexNet.doPostWithHandleError(context, C.BaseUrl, 5008, params);
    }
    /**
     * default_flag is sent unchanged as is_default, so the caller chooses the flag value.
     */
    public void setDefaultAddress(AddressModel addressModel,String clientId,String default_flag){
        Map<String, String> addressMap = new HashMap<String, String>();
        addressMap.put("skey", AppUtils.skey);
        addressMap.put("is_default", default_flag);
        addressMap.put("client_id", clientId);
        addressMap.put("address_id", addressModel.getAddress_id());
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "setDefaultAddress");
        params.put("val", JsonUtils.mapToJsonObjectString(addressMap));
        ZenviDexNet.doPostWithHandleError(context, C.BaseUrl, 508, params);
    }
}
