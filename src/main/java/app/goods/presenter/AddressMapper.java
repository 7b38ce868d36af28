/*
 * Maps a parsed address result (AddressAipModel) onto map content, form views and address models,
 * and posts raw address text to the server for parsing. Both query methods build the same
 * two-level request: an inner map holding a session key and the address is serialized to JSON
 * under "val", beside the controller "c" and action "a". The mapping and fill methods share
 * joinRegion for the province, city and county text, and countyCode for the id, so a change there
 * reaches every output.
 */
package app.goods.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.order.model.AddressAipModel;

public class AddressMapper {
    /**
     * Joins province, city, county, town and detail with single spaces in that order; an empty
     * part still takes a slot, so a blank town gives a double space, e.g. "A B C  E".
     */
    private String joinFullAddress(AddressAipModel aipModel) {
        ArrayList<String> addressList = new ArrayList<>();
        addressList.add(aipModel.getProvince());
        addressList.add(aipModel.getCity());
        addressList.add(aipModel.getCounty());
        addressList.add(aipModel.getTown());
        addressList.add(aipModel.getDetail());
        return TextUtils.join(" ", addressList);
    }

    /**
     * Only the first three levels, e.g. "A B C"; callers show town and detail on their own.
     */
    private String joinRegion(AddressAipModel aipModel) {
        ArrayList<String> addressList = new ArrayList<>();
        addressList.add(aipModel.getProvince());
        addressList.add(aipModel.getCity());
        addressList.add(aipModel.getCounty());
        return TextUtils.join(" ", addressList);
    }

    /**
     * The region goes to merge_address and town plus detail to detailAddr, while the county code
     * is stored as the city id; coordinates are copied as they are.
     */
    public MapContentModel toMapContent(AddressAipModel aipModel) {
        MapContentModel mapContentModel = new MapContentModel();
        mapContentModel.setMerge_address(joinRegion(aipModel));
        mapContentModel.setDetailAddr(aipModel.getTown() + " " + aipModel.getDetail());
        mapContentModel.setCityId(countyCode(aipModel));
        mapContentModel.setLongitude(aipModel.getLng());
        mapContentModel.setLatitude(aipModel.getLat());
        return mapContentModel;
    }

    /**
     * The one place the id is read, both for toMapContent and for fillModel.
     */
    public String countyCode(AddressAipModel aipModel) {
        return aipModel.getCounty_code();

    }

    /**
     * Shows the loading dialog and posts through the activity; this method neither dismisses the
     * dialog nor returns the result. It sends AppUtils.skey under controller DingHuo, unlike the
     * fragment variant.
     */
    public void queryAddress(Context context, Activity activity, String address) {
        LoadingDialog.show(context, "");
        String httpUrl = C.BaseUrl;
        Map<String, String> pm1 = new HashMap<String, String>();
        pm1.put("skey", AppUtils.skey);
        pm1.put("address", address);
        Map<String, String> pm = new HashMap<String, String>();
        pm.put("c", "DingHuo");
        pm.put("a", "aipAddress");
        pm.put("val", JsonUtils.mapToJsonObjectString(pm1));
        ZenviDexNet.doPostWithHandleError(activity, httpUrl, 2040, pm);
    }

    /**
     * Same request with AppUtils.mskey and controller Manager; a null fragment makes it post
     * through the activity instead.
     */
    public void queryAddressFromFragment(Context context, Fragment fragment, Activity activity, String address) {
        LoadingDialog.show(context, "");
        String httpUrl = C.BaseUrl;
        Map<String, String> pm1 = new HashMap<String, String>();
        pm1.put("skey", AppUtils.mskey);
        pm1.put("address", address);
        Map<String, String> pm = new HashMap<String, String>();
        pm.put("c", "Manager");
        pm.put("a", "aipAddress");
        pm.put("val", JsonUtils.mapToJsonObjectString(pm1));
        if (null != fragment)
            ZenviDexNet.doPostWithHandleError(fragment, httpUrl, 2040, pm);
        else
            ZenviDexNet.doPostWithHandleError(activity, httpUrl, 2040, pm);
    }

    //兼容两个地址
    public void fillForm(AddressAipModel aipModel, EditText mReceiverName, EditText mPhoneNumber, EditText mContractName, TextView mDetailAddress, TextView mDetailAddress_new, View mDetailAddress_div, TextView mDetailAddress_hit) {
        // Receiver and contract name both take the same person field.
        mReceiverName.setText(aipModel.getPerson());
        mPhoneNumber.setText(aipModel.getPhonenum());
        mContractName.setText(aipModel.getPerson());
        //城镇+详细地址为空时隐藏新地址行
        mDetailAddress.setText(joinRegion(aipModel));
        // Trimming matters: with town and detail both empty the joined text is a single space,
        // which trims to empty and so hides the divider and the second line.
        String other = aipModel.getTown() + " " + aipModel.getDetail();
        other = other.trim();
        mDetailAddress_new.setText(other);
        if (!StringUtils.isEmpty(other)) {
            mDetailAddress_div.setVisibility(View.VISIBLE);
            mDetailAddress_new.setVisibility(View.VISIBLE);
        } else {
            mDetailAddress_div.setVisibility(View.GONE);
            mDetailAddress_new.setVisibility(View.GONE);
        }

    }

    //兼容两个地址
    public void fillModel(AddressAipModel aipModel, AddressModel addressModel, EditText mReceiverName, EditText mPhoneNumber, TextView mContractName, EditText mContractName2, TextView mDetailAddress_new) {
        // Unlike fillForm, the town-plus-detail text goes untrimmed into mContractName, the person
        // into mContractName2, and the region is rebuilt inline in joinRegion's order.
        mReceiverName.setText(aipModel.getPerson());
        mPhoneNumber.setText(aipModel.getPhonenum());
        mContractName.setText(aipModel.getTown() + " " + aipModel.getDetail());
        mContractName2.setText(aipModel.getPerson());
        ArrayList<String> addressList = new ArrayList<>();
        addressList.add(aipModel.getProvince());
        addressList.add(aipModel.getCity());
        addressList.add(aipModel.getCounty());
        mDetailAddress_new.setText(TextUtils.join(" ", addressList));
        addressModel.setCityId(countyCode(aipModel));
    }

    /**
     * Puts the full five-part address into one view instead of splitting region and street.
     */
    public void fillViews(AddressAipModel aipModel, EditText mReceiverName, EditText mPhoneNumber, EditText mContractName, TextView mDetailAddress) {
        mReceiverName.setText(aipModel.getPerson());
        mPhoneNumber.setText(aipModel.getPhonenum());
        mContractName.setText(aipModel.getPerson());
        String text = joinFullAddress(aipModel);
        mDetailAddress.setText(text);
    }

}
