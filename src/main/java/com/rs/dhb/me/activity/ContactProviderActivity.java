/*
 * Shows a list of contact channels and acts on the one tapped. onCreate reads an optional flag
 * extra and posts a customServiceList request with flag 510. networkSuccess parses the reply with
 * Gson and switches the empty-state view. It then flattens the online, staff and other lists into
 * one list, with a title row before each non-empty group. A tap is handled by service type: it
 * opens a link, dials, copies to the clipboard, or starts an online chat that receives the flag.
 * Page visibility is reported to Umeng analytics in onResume and onPause.
 */
package com.rs.dhb.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ContactProviderAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.ServiceListModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.zenvidex.dhbplugin.crypto.JsonUtils;

public class ContactProviderActivity extends DHBActivity implements View.OnClickListener, RequestCallback {
    /**
     * Created on the first online-service tap and reused after that.
     */
    private IMIconController imIconController;
    private static final String PAGE_NAME = "ContactProviderActivity";
    /**
     * This id comes from com.rs.hongfubaicao.com.R while the other views use com.rs.ipc.R; the
     * binding class resolves them the same way.
     */
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.lv)
    RecyclerView lv;

    @BindView(R.id.load_f_tips)
    TextView failureTipsV;

    @BindView(R.id.contact_p_no_data)
    LinearLayout failLoadLayout;
    private ContactProviderAdapter adapter;
    /**
     * Optional flag extra set by startWithFlag. It is null when the screen opens through start,
     * and it is passed unchanged to loadImAccount.
     */
    private String entryFlag;

    /**
     * Sums the three list sizes; for example 0 online, 0 staff and 2 others give 2, which is not
     * empty. Only a total of 0 shows the empty state.
     */
    private boolean isContactListEmpty(ServiceListModel listModel) {
        int listSize = 0;
        listSize = listModel.getData().getServiceList().size() + listModel.getData().getStaffList().size() + listModel.getData()
                .createOnLineService().size();
        return listSize == 0;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactProviderActivity.class);
        context.startActivity(intent);
    }


    public static void startWithFlag(Context context, String flag) {
        Intent intent = new Intent(context, ContactProviderActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * Sends the app-wide skey with flag 510, which networkSuccess matches.
     */
    private void loadContacts() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap();
        val.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap();
        params.put("c", "DingHuo");
        params.put("a", "customServiceList");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 510, params);
    }

    /**
     * The order is online, staff, then other. Each non-empty group gets a title-only Contact
     * before its entries, so two online contacts and one staff contact give five rows. The online
     * title is a fixed literal that the click handler also compares against.
     */
    private java.util.List<ServiceListModel.ServiceContacts.Contact> buildContactList(ServiceListModel model) {
        java.util.List<ServiceListModel.ServiceContacts.Contact> contacts = new ArrayList<>();
        java.util.List<ServiceListModel.ServiceContacts.Contact> onlineList = model.getData().createOnLineService();
        // 在线客服
        if (onlineList.size() > 0) {
            ServiceListModel.ServiceContacts.Contact contact = new ServiceListModel.ServiceContacts.Contact();
            contact.setTitle("在线客服");
            contacts.add(contact);
            contacts.addAll(onlineList);
        }
        java.util.List<ServiceListModel.ServiceContacts.Contact> staffList = model.getData().getStaffList();
        // 专属业务员
        if (staffList.size() > 0) {
            ServiceListModel.ServiceContacts.Contact contact = new ServiceListModel.ServiceContacts.Contact();
            contact.setTitle(getString(R.string.zhuanshuye_twd));
            contacts.add(contact);
            contacts.addAll(staffList);
        }
        // 其他联系方式
        java.util.List<ServiceListModel.ServiceContacts.Contact> otherList = model.getData().getServiceList();
        if (otherList.size() > 0) {
            ServiceListModel.ServiceContacts.Contact contact = new ServiceListModel.ServiceContacts.Contact();
            contact.setTitle(getString(R.string.qitalian_gpr));
            contacts.add(contact);
            contacts.addAll(otherList);
        }
        return contacts;
    }

    private void initView() {
        ibtnBack.setOnClickListener(this);

    }

    @Override
    public void networkSuccess(int flag, Object obj) {
        switch (flag) {
            case 510:
                final ServiceListModel listModel = new Gson().fromJson(obj.toString(), ServiceListModel.class);
                if (isContactListEmpty(listModel)) {
                    lv.setVisibility(View.GONE);
                    failLoadLayout.setVisibility(View.VISIBLE);
                    failureTipsV.setText(getString(R.string.zanwugong_ya9));
                } else {
                    lv.setVisibility(View.VISIBLE);
                    failLoadLayout.setVisibility(View.GONE);
                }

                // Runs for empty replies too; when no group has entries the list has no rows.
                final List<ServiceListModel.ServiceContacts.Contact> contacts = buildContactList(listModel);
                // The adapter and its listener are set up on the first reply only. Later replies
                // only call notifyDataSetChanged on the existing adapter, and the listener keeps
                // reading the list captured here.
                if (adapter == null) {
                    adapter = new ContactProviderAdapter(contacts);
                    lv.setLayoutManager(new DHBLinearLayoutManager(ContactProviderActivity.this));
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // 如果item为标题，则点击无效
                            if (contacts.get(position).getItemType() == 1) return;
                            // The service type is compared with the app's string resources and one
                            // literal, so a tap acts only when the reply uses the same text. Any
                            // other type does nothing.
                            String type = contacts.get(position).getService_type();
                            if (type.equals(getString(R.string.gerenQQ_n02))) {
                                IntentUtils.openUrl(ContactProviderActivity.this, contacts.get(position).getService_number());
                            } else if (type.equals(getString(R.string.dianhua_eis))) {
                                IntentUtils.callPhone(ContactProviderActivity.this, contacts.get(position).getService_number());
                            } else if (type.equals(getString(R.string.weixin_na0))) {
                                StringUtils.copyToClipboard(ContactProviderActivity.this, contacts.get(position).getService_number());
                                IntentUtils.showToast(ContactProviderActivity.this, getString(R.string.yifuzhi_x7o));
                            } else if (type.equals("在线客服")) {
                                // Created with the activity context the first time an online
                                // contact is tapped.
                                if (imIconController == null) imIconController = new IMIconController(context);
                                imIconController.loadImAccount(entryFlag);
                            }
                        }
                    });
                    lv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int flag, Object obj) {

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.rs.hongfubaicao.com.R.id.ibtn_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_dhb);
        ButterKnife.bind(this);
        entryFlag = getIntent().getStringExtra("flag");
        initView();
        loadContacts();

    }

    /**
     * The page end here pairs with the page start in onResume, so each visit is reported under
     * PAGE_NAME.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }
}
