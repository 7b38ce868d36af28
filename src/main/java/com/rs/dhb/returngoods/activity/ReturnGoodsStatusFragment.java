/*
 * Shows the progress of one return order: a status and time passed in by the caller, and a list of
 * flow steps fetched from the server. newInstance stores a string array in the arguments, and
 * onCreate splits it into status, time and return id. onCreateView binds views and posts request
 * 501 with that id. networkSuccess passes the data to showStatus, which reverses the flow and
 * marks one step as current before giving it to the adapter.
 */
package com.rs.dhb.returngoods.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnsStatusAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.returngoods.model.RetuensStatusResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReturnGoodsStatusFragment extends DHBFragment implements RequestCallback {
    private static final String tag = "ReturnGoodsStatusFragment";


    @BindView(R.id.rt_st_status)
    TextView numV;
    @BindView(R.id.rt_st_time)
    TextView timeV;
    @BindView(R.id.rt_st_lv)
    ListView pullLV;

     View rootView;
    /**
     * Index 0 holds the status text, 1 the time and 2 the return id. Fewer than three elements
     * makes onCreate throw ArrayIndexOutOfBoundsException.
     */
    private String[] infos;
    private String statusText;
    private String timeText;
    private String returnId;



    private void showStatus(RetuensStatusResult.RetuensStatusData data) {
        numV.setText(statusText);
        timeV.setText(timeText);
        List<RetuensStatusResult.RetuensStatusFlow> flows=data.getReturns_flow();

        // Reverses the list in place, then marks only the first entry with a non-empty date. For
        // server order A (dated), B (dated), C (undated), the reversed order is C, B, A, so B is
        // marked as doing.
        Collections.reverse(flows);
        for (RetuensStatusResult.RetuensStatusFlow f:flows){
            if (!StringUtils.isEmpty(f.getCreate_date())){
                f.setDoing(true);
                break;
            }
        }
        // A new adapter is made for each response and replaces the previous one.
        ReturnsStatusAdapter adapter=new ReturnsStatusAdapter(getContext(),flows);
        pullLV.setAdapter(adapter);

    }

    /**
     * Sends the session key and return id as JSON under "val". The reply comes back under code
     * 501.
     */
    private void loadStatus() {
        //加载框:加载中...
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        //接口地址
        String url = C.BaseUrl;

        //参数 name, value
        Map<String, String> map = new HashMap<>();

        map.put("skey", AppUtils.skey);
        map.put("returns_id",returnId);

        Map<String, String> m = new HashMap<>();

        //类
        m.put("c", "DingHuo");
        //方法id
        m.put("a", "returnsStatus");

        m.put("val", JsonUtils.mapToJsonObjectString(map)); // 把MAp --> JsonObject-->String

        //带异常处理的网络请求
        ZenviDexNet.doPostWithHandleError(this,url, 501,m);
    }
    public static  ReturnGoodsStatusFragment newInstance(String[] infos) {

        Bundle args = new Bundle();
        // The array is stored as a Serializable and cast back in onCreate.
        args.putSerializable("infos",infos);
        ReturnGoodsStatusFragment fragment = new ReturnGoodsStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void networkFailure(int reqCode, Object obj) {

    }

    @Override
    public void networkSuccess(int reqCode, Object obj) {
        switch (reqCode){
            case 501:{
                RetuensStatusResult result = JsonUtils.fromJsonSafe(obj.toString(), RetuensStatusResult.class);
                RetuensStatusResult.RetuensStatusData data=result.getData();
                showStatus(data);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // The fields are only filled when arguments exist, so the fragment should be created
            // through newInstance.
            infos=    (String[]) args.getSerializable("infos");
            statusText=infos[0];
            timeText=infos[1];
            returnId=infos[2];
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
             rootView =inflater.inflate(R.layout.fgm_return_status, null);

        ButterKnife.bind(this, rootView);
        // The status is requested each time the view is created.
        loadStatus();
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
