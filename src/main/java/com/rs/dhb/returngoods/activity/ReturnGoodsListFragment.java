/*
 * Shows a paged, pull-to-refresh list of the user's return orders and lets the user open one,
 * cancel one with a reason, or choose a send method for it. loadNextPage posts request 412 for
 * currentPage with a step of 10. networkSuccess derives totalPages from the returned count, and
 * showReturnList appends the page to items, which backs a single adapter. A cancel stores
 * selectedReturnId, asks for a reason, and posts request 575, whose success marks that item
 * cancelled in place. A broadcast receiver, registered in initView and unregistered in onDestroy,
 * updates an item's status when a send method is submitted for it elsewhere.
 */
package com.rs.dhb.returngoods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturenListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.returngoods.model.ReturnListResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.InputDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReturnGoodsListFragment extends DHBFragment implements RequestCallback, AdapterView.OnItemClickListener {

    /**
     * Used as the page name for the analytics start and end calls and as the log tag.
     */
    private static   final String tag = "ReturnGoodsListFragment";


    /**
     * Passed to the host's onValueSet when the adapter reports a type 0 tap on a row.
     */
    public final static int actionCode=100;


    @BindView(R.id.return_gds_item)
    PullToRefreshListView pullLV;
    @BindView(R.id.return_gds_load_f)
    LinearLayout failLoadLayout;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;


     View rootView;
    private ReturenListAdapter adapter;
    /**
     * 0 means no page has been requested yet, so the next loadNextPage asks for page 1. A refresh
     * resets it to 0.
     */
    private int currentPage;
    /**
     * Stays 0 until the first 412 response arrives.
     */
    private  int totalPages;
    /**
     * Set by casting the host activity in onCreateView, so that activity must implement
     * IndexedCallback or the cast throws ClassCastException.
     */
    private IndexedCallback host;
    /**
     * Id of the row whose cancel button was tapped last. It is read later by cancelCallback and by
     * markCancelled(null).
     */
    private String selectedReturnId;
    /**
     * 0 while no "no more data" footer is attached, 1 after one is added. This keeps the footer
     * from being added twice.
     */
    private int footerShown=0;
    /**
     * Only used to compute totalPages. The request sends the literal "10", so the two values must
     * stay equal.
     */
    private int pageSize=10;

    /**
     * Receives the reason dialog's result. Type 0 with text and a stored id sends the
     * cancellation, using the typed text as the remark.
     */
    private ResponseCallback cancelCallback=new ResponseCallback() {
        @Override
        public void callBack(int type, Object obj) {
            String reason=obj.toString();
            if (type==0 &&selectedReturnId!=null &&obj!=null){
                cancelReturns(selectedReturnId,reason);
            }
        }
    };

    /**
     * Wraps session key, return id and remark as JSON under "val", with "c" and "a" selecting the
     * server handler. The reply returns to networkSuccess with code 575.
     */
    private void cancelReturns(String id,String tips){
        //加载框:加载中...
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        //接口地址
        String url = C.BaseUrl;

        //参数 name, value
        Map<String, String> map = new HashMap<>();

        map.put("skey", AppUtils.skey);
        map.put("returns_id", id);
        map.put("remark", tips);

        Map<String, String> m = new HashMap<>();

        //类
        m.put("c", "DingHuo");
        //方法id
        m.put("a", "cancelReturns");

        m.put("val", JsonUtils.mapToJsonObjectString(map)); // 把MAp --> JsonObject-->String

        //带异常处理的网络请求
        ZenviDexNet.doPostWithHandleError(this,url, 575,m);

    }

    /**
     * Handles the adapter's row button taps. A null item is ignored. Type 0 hands the item to the
     * host with actionCode, type 1 asks for a cancel reason, and type 2 hands it to the host with
     * REQ_SEND_METHOD and value 1.
     */
    private AdapterListener itemClickListener=new AdapterListener() {
        @Override
        public void adapterViewClicked(int type, View btn, Object obj) {
            if (obj==null){
                return;
            }
            if (type==0){
                host.onValueSet(actionCode,0,obj);
            }else if (type==1){
                // Kept in a field because the dialog callback receives only the typed text, not
                // the row.
                selectedReturnId=obj.toString();
                // 取消退货
                new InputDialog(getContext(),R.style.Translucent_NoTitle,getString(R.string.quxiaotuihuo_rmm),"若取消退货，请填写原因！",cancelCallback,0).show();
            }else if (type==2){
                host.onValueSet(ReturnGoodsDetailFragment.REQ_SEND_METHOD,1,obj);
            }
        }
        @Override
        public void valueChange(int type, Object obj) {

        }
    };
    /**
     * The one list shared with the adapter. Pages are appended, a refresh clears it, and statuses
     * are edited in place, so every change must be followed by notifyDataSetChanged.
     */
    private List<ReturnListResult.ReturnListItem> items=new ArrayList<>();
     View footerView;


    @Override
    public void networkSuccess(int reqCode, Object obj) {
        // Request codes tell the two responses apart: 412 for a list page and 575 for a
        // cancellation.
        switch (reqCode){
            case 412:{

                ReturnListResult result = JsonUtils.fromJsonSafe(obj.toString(), ReturnListResult.class);
                // The count arrives as a string. Non-numeric text would throw
                // NumberFormatException here.
                int count= Integer.parseInt(result.getData().getCount());
                // Ceiling division. A count of 23 gives 23/10 = 2 with remainder 3, so totalPages
                // becomes 3. A count of 20 gives 2 and a count of 0 gives 0.
                int tmp=count%pageSize;
                totalPages=count/pageSize;
                if (tmp!=0){
                    totalPages++;
                }
                showReturnList(result.getData().getList());
                break;
            }
            case 575:{
                // Passing null makes markCancelled fall back to selectedReturnId.
                markCancelled(null);
            }
        }
    }



    /**
     * Sets the cancelled status text on the first item whose id matches. An empty id matches
     * nothing, but the adapter is still refreshed.
     */
    public void markCancelled(String id){
        if (id==null){
            id=selectedReturnId;
        }
        for (ReturnListResult.ReturnListItem it:items){
            if (!StringUtils.isEmpty(id)){
                if (it.getReturns_id().equals(id)){
                    it.setStatus(getString(R.string.yiquxiao_gqz));
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void networkFailure(int reqCode, Object obj) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
             // The layout is inflated without a parent and returned as the fragment's view.
             rootView =inflater.inflate(R.layout.fgm_returngoods_list, null);

        ButterKnife.bind(this,rootView);
        host = (IndexedCallback) getHostActivity();
        initView();
        // currentPage is 0 on first creation, so this requests page 1.
        loadNextPage();


        return rootView;
    }





     /**
      * Whole-row clicks go to onItemClick, and the adapter's button clicks go to
      * itemClickListener.
      */
     private void initView(){
        // 监听item中的一些控件接口
         pullLV.setOnItemClickListener(this);
         // 监听退货单状态变化的广播
         IntentFilter filter = new IntentFilter();
         filter.addAction("dhb.submit.method");
         // Registered on the context here and unregistered in onDestroy, so the two must stay
         // paired.
         getContext().registerReceiver(receiver,filter);
     }

    /**
     * On the "dhb.submit.method" action with a "return_id" extra, it finds the first item with
     * that id and updates only that item's status. Nothing happens if no items or no adapter exist
     * yet.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("dhb.submit.method")){
                String rId= intent.getStringExtra("return_id");
                if (items!=null && items.size()>0 && rId!=null) {
                    if (adapter!=null){
                        for (ReturnListResult.ReturnListItem it:items){
                            if (it.getReturns_id().equals(rId)){
                                // 更改状态为待收货
                                it.setStatus(getString(R.string.daishouhuo_mjk));
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }
    };

    private void showReturnList(List<ReturnListResult.ReturnListItem> arr){
         // Visibility is decided by this response alone, not by rows already in items.
         if (arr!=null&& arr.size()!=0){
             failLoadLayout.setVisibility(View.GONE);
             pullLV.setVisibility(View.VISIBLE);

         }else {
             pullLV.setVisibility(View.GONE);
             failLoadLayout.setVisibility(View.VISIBLE);
             failureTipsV.setText("您还没有退货单");
         }
         if (arr!=null){
             items.addAll(arr);
         }
        // The adapter is created once over items. Later pages only notify it.
        if (adapter==null){
            adapter=new ReturenListAdapter(items,getContext(),itemClickListener);
            pullLV.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }



        // Both listeners are set again on every response, replacing the previous ones.
        pullLV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

                loadNextPage();


            }
        });
        pullLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                //设置显示、下拉刷新的标题
                String label = DateUtils.formatDateTime(getHostActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Clearing items and setting currentPage to 0 makes loadNextPage request page 1
                // again.
                if (items!=null){
                    items.clear();
                    currentPage=0;
                    adapter.notifyDataSetChanged();
                }
                loadNextPage();

                // The refresh indicator is hidden after a fixed 500 ms, whether or not the request
                // has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新完成
                        pullLV.onRefreshComplete();
                    }
                }, 500);
            }
        });
        // With totalPages 3 and currentPage 3 the footer is added, and with currentPage 2 it is
        // removed. With count 0, totalPages is 0 and currentPage is 1, so the else branch runs.
        if (totalPages==1 || currentPage==totalPages){
            // 显示没有更多
            if (footerShown==0){
                footerShown++;
                footerView= LayoutInflater.from(getContext()).inflate(R.layout.no_more_data,null);
                pullLV.getRefreshableView().addFooterView(footerView);
            }

        }else {
            if (footerView!=null){
                pullLV.getRefreshableView().removeFooterView(footerView);
                footerShown=0;
                footerView=null;
            }
        }
    }

    /**
     * Advances the page before requesting it. From 0 it always goes to 1. Once totalPages is known
     * and reached, it shows a toast and the footer once, then returns without a request. While
     * totalPages is still 0 after the first page, currentPage is left unchanged and the same page
     * is requested again.
     */
    private void loadNextPage(){
        // 没有请求过
        if (currentPage==0){
            currentPage=1;
        }else if (totalPages!=0){
            // 已经达到最后一页 直接 追加一条已经没有更多数据
            if (currentPage>=totalPages){
                if (footerShown==0){
                    footerShown++;
                    IntentUtils.showToast(getContext(),"没有更多数据了");
                    // 显示没有更多数据
                    footerView= LayoutInflater.from(getContext()).inflate(R.layout.no_more_data,null);
                    pullLV.getRefreshableView().addFooterView(footerView);
                }
                return;

            }else {
                currentPage+=1;
            }
        }

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        //接口地址
        String url =C.BaseUrl;

        //参数 name, value
        Map<String, String> map = new HashMap<>();

        map.put("skey", AppUtils.skey);
        // Page numbers start at 1 and are sent as strings.
        map.put("page", currentPage+"");
        map.put("step", "10");


        Map<String, String> m = new HashMap<>();

        //类
        m.put("c", "DingHuo");
        //方法id
        m.put("a", "returnsList");

        m.put("val", JsonUtils.mapToJsonObjectString(map)); // 把MAp --> JsonObject-->String

        //带异常处理的网络请求
        ZenviDexNet.doPostWithHandleError(this,url, 412,m);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Compares the clicked view's id with the pay button id and shows a different toast for
        // each case.
        if (view.getId()==R.id.rt_ls_lv_pay){
            IntentUtils.showToast(getContext(),"btn");
            return;

        }
        IntentUtils.showToast(getContext(),"view");
    }

    @Override
    public void permissionDenied(JSONObject settingToken, int okCode, String method,
                                 String message) {
        // Permission refusals from the request layer are shown through the shared helper.
        PermissionHelper2.showPermissionDeniedTip(this, settingToken, okCode, method, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page span is closed.
        MobclickAgent.onPageStart(tag); //统计页面
        com.rs.dhb.utils.AppEnv.logD(tag, "onResume");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in initView. The fragment must still be attached for
        // getContext to return the context.
        getContext().unregisterReceiver(receiver);
    }


}
