/*
 * Lists the goods in one return order. newInstance stores the id under "returnID" and onCreate
 * reads it back. onCreateView binds the list and posts request 511 with that id. On success the
 * data is passed through handleData and its goods list goes to showList. On failure the loading
 * dialog is dismissed.
 */
package com.rs.dhb.returngoods.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnsGoodsAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.returngoods.model.ReturnsListResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReturnListFragment extends DHBFragment implements RequestCallback {
    private static final String tag = "ReturnListFragment";


    @BindView(R.id.rt_gds_list_lv)
    ListView pullLV;

     View rootView;

    private String returnId;


    /**
     * Whether the adapter is set depends on returnId, not on arr. Without an id, only a toast is
     * shown.
     */
    private void showList(List<ReturnsListResult.RetuenList> arr){
        if (returnId!=null){
            // The adapter receives the fragment itself along with the rows.
            ReturnsGoodsAdapter adapter=new ReturnsGoodsAdapter(arr,this);
            pullLV.setAdapter(adapter);
        }else {
            IntentUtils.showToast(getContext(),getString(R.string.zanwushuju_prb));

        }

    }

    private void loadList() {
        //加载框:加载中...
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        //接口地址
        String url = C.BaseUrl;

        //参数 name, value
        Map<String, String> map = new HashMap<>();

        map.put("skey", AppUtils.skey);
        // A null returnId is still placed in the request map.
        map.put("returns_id",returnId);

        Map<String, String> m = new HashMap<>();

        //类
        m.put("c", "DingHuo");
        //方法id
        m.put("a", "returnsGoodsList");

        m.put("val", JsonUtils.mapToJsonObjectString(map)); // 把MAp --> JsonObject-->String

        //带异常处理的网络请求
        ZenviDexNet.doPostWithHandleError(this,url, 511,m);
    }

    public static ReturnListFragment newInstance(String ID) {

        Bundle args = new Bundle();

                args.putString("returnID", ID);

        ReturnListFragment fragment = new ReturnListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void networkFailure(int reqCode, Object obj) {
        switch (reqCode){
            case 511:{
                // Closes the loading dialog that loadList opened.
                LoadingDialog.dismiss();
            }
        }

    }

    @Override
    public void networkSuccess(int reqCode, Object obj) {
        switch (reqCode){
            case 511:{
                ReturnsListResult result = JsonUtils.fromJsonSafe(obj.toString(), ReturnsListResult.class);
                // A reply that cannot be parsed is ignored.
                if (result==null){
                    return;
                }
                // The data is passed through handleData before the goods list is read from it.
                result.handleData(result.getData());
                showList(result.getData().getReturnslist());
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // returnId stays null when no arguments were set, which makes showList show the toast
            // instead of a list.
            returnId=args.getString("returnID");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
             rootView =inflater.inflate(R.layout.fgm_return_gds_list, null);

        ButterKnife.bind(this, rootView);

        // The goods are requested each time the view is created.
        loadList();
        return rootView;
    }


    @Override
    public void permissionDenied(JSONObject settingToken, int okCode, String method,
                                 String message) {
        PermissionHelper2.showPermissionDeniedTip(this, settingToken, okCode, method, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }
}
