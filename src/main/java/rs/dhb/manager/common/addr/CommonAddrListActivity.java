/*
 * Shows a paged, searchable list of one client's addresses. requestAddressList posts the search
 * text and pageNumber with request code 507, and parseAddressList appends each page to the adapter
 * and sets hasMore. Pull-to-refresh, search and a returned add each clear the rows and restart at
 * FIRST_PAGE, and reaching the last row fetches the next page while hasMore is true. An edit
 * records editPosition and opens CommonAddrItemActivity for a result; the returned model replaces
 * that row in place.
 */
package rs.dhb.manager.common.addr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.AddressListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.widget.keyboard.InputMethodHelper;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.privilege.PrivilegeCache;
import rs.dhb.manager.Utils.PermissionChecker;
import rs.dhb.manager.base.MBaseActivity;
import rs.dhb.manager.order.model.CommonAddrListBean;

public class CommonAddrListActivity extends MBaseActivity implements RequestCallback {
    @BindView(R.id.id_search_et)
    ClearEditText idSearchEt;
    @BindView(R.id.id_search_tv)
    TextView idSearchTv;
    @BindView(R.id.id_addr_list_lv)
    PullToRefreshListView idAddrListLv;
    @BindView(R.id.btn_add)
    View btn_add;
    @BindView(R.id.layoutAdd)
    View layoutAdd;
    private List<AddressModel> addressList = new ArrayList<>();
    private AddressListAdapter adapter;
    public static final String EXTRA_CLIENT_ID = "client_id";
    private String clientId;
    /**
     * Reset to FIRST_PAGE by reloads and searches; incremented before each next-page request.
     */
    private int pageNumber = 1;// 当前列表页
    /**
     * Starts true and is recomputed from the size of each 507 reply.
     */
    private boolean hasMore = true;
    /**
     * Must be decided before setupAdapter, because the adapter receives it at construction.
     */
    private boolean canAddAddress = false;

    public static final int FIRST_PAGE = 1;

    public static void start(Activity activity, String clientId) {
        Intent intent = new Intent(activity, CommonAddrListActivity.class);
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_common_addr_list);
        setTitleText(getResources().getString(R.string.string_addr_list_title));
        // The checked action and controller names are the same "a" and "c" values that
        // CommonAddrItemActivity sends to save an address.
        if (PermissionChecker.hasPermission(PrivilegeCache.getPermissions(), "addressSubmit"
                , "ClientManager")) {
            canAddAddress = true;
            layoutAdd.setVisibility(View.VISIBLE);
        }

        // The client id is read before setupAdapter, because the adapter is built with it.
        readClientId();
        setupListeners();
        setupAdapter();

        LoadingDialog.show(context, "");
        // The first page loads on creation, with the loading dialog shown first.
        resetAndReload();
    }

    private void readClientId() {
        clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
    }

    private void setupAdapter() {
        adapter = new AddressListAdapter(context, R.layout.item_common_addr_list, addressList, clientId, canAddAddress);
        idAddrListLv.setAdapter(adapter);
        adapter.setEditListener(new AddressListAdapter.OnEditClickListener() {
            @Override
            public void onEdit(int position, AddressModel addressItem) {
                // Saved so that updateAfterEdit can replace this row when the edit screen returns,
                // since the result intent carries no position.
                editPosition = position;
                CommonAddrItemActivity.start((Activity) context,
                        addressItem, clientId);
            }
        });
    }

    private void setupListeners() {
        idAddrListLv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // When the last page held fewer than 10 rows, hasMore is false and scrolling to
                // the end sends no request; after a full page of 10, pageNumber goes to 2 and the
                // next page is fetched.
                if (hasMore) {
                    pageNumber++;
                    requestAddressList();
                }
            }
        });
        idAddrListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {// 刷新
                resetAndReload();
            }
        });
        idAddrListLv.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_layout, null));
        idSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same path as tapping the search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    idSearchTv.performClick();
                    return true;
                }
                return false;
            }
        });
        idSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like resetAndReload, this clears the rows and restarts at page 1, but it also
                // shows the loading dialog.
                adapter.getAddresses().clear();
                pageNumber = FIRST_PAGE;

                LoadingDialog.show(context, "");
                requestAddressList();
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null model makes CommonAddrItemActivity open in add mode.
                CommonAddrItemActivity.start((Activity) context, null, clientId);
            }
        });
    }

    private void resetAndReload() {
        if (adapter != null) {
            adapter.getAddresses().clear();
        }
        pageNumber = FIRST_PAGE;
        requestAddressList();
    }

    private void requestAddressList() {
        InputMethodHelper.hideSoftInput(this);

        // ui
        String content = idSearchEt.getText().toString();

        // network
        String url = C.BaseUrl;
        Map<String, String> param1 = new HashMap<>();
        param1.put("skey", AppUtils.skey);// skey
        param1.put("client_id", clientId);// 客户id
        param1.put("page", pageNumber + "");// 页码
        param1.put("search_content", content);// 搜索内容
        // Page size 10; parseAddressList uses the same number to decide whether more pages exist.
        param1.put("step", "10");// 每页条数

        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "ClientManager");
        param.put("a", "getClientAddressList");
        param.put("val", JsonUtils.mapToJsonObjectString(param1));

        // Reply code 507 routes the result to parseAddressList.
        ZenviDexNet.doPostWithHandleError(this, url, 507, param);
    }

    @Override
    public void networkSuccess(int requestCode, Object bodyObj) {
        switch (requestCode) {
            case 507:
                // The pull-to-refresh spinner is stopped before parsing, so it also stops when
                // parsing fails.
                finishRefresh();
                parseAddressList(bodyObj);
                break;
            case 5008:
                IntentUtils.showToast(getApplicationContext(), getString(R.string.shanchushou_nfy));

                break;
            case 508:
                IntentUtils.showToast(getApplicationContext(), getString(R.string.xiugaishou_cst));
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object errorMessage) {
        // A failure only stops the spinner; the rows, pageNumber and hasMore keep their values.
        finishRefresh();
    }

    private void finishRefresh() {
        // Guards against a null list view field.
        if (idAddrListLv != null) {
            idAddrListLv.onRefreshComplete();
        }
    }

    /**
     * 编辑页返回 resultCode:-1
     *
     * @param requestCode 1001
     * @param resultCode  -1
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CommonAddrItemActivity.REQUEST_CODE
                && resultCode == RESULT_OK) {
            /*
             * 编辑操作返回修改后的地址，只更新对应的项；
             * 添加操作不返回数据，直接刷新列表。
             */
            if (data.hasExtra(CommonAddrItemActivity.EXTRA_RESULT_DATA_ITEM)) {
                // The edited row is replaced in place instead of reloading, which keeps the
                // current pages and scroll position.
                updateAfterEdit(data);
            } else {
                resetAndReload();
            }
        }
    }

    /**
     * Position of the row last opened for editing; it is set in the adapter's edit listener.
     */
    private int editPosition;

    private void updateAfterEdit(Intent data) {
        try {
            AddressModel addressItem = (AddressModel) data.getSerializableExtra(CommonAddrItemActivity.EXTRA_RESULT_DATA_ITEM);
            // When the edited row returns as default, every row is first cleared as non-default,
            // because the edited row returns with its own flag.
            if (addressItem != null && !"F".equals(addressItem.getIs_default())) {
                for (AddressModel item : adapter.getAddresses()) {
                    item.setIs_default("F");
                }
            }

            // Puts the returned object at the saved index, e.g. editing row 3 replaces index 3; an
            // invalid index or wrong type throws and is printed, leaving the list as it was.
            adapter.getAddresses().set(editPosition, addressItem);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseAddressList(Object bodyObj) {
        try {
            // json
            CommonAddrListBean commonAddrListBean = JsonUtils.fromJsonSafe(bodyObj.toString(), CommonAddrListBean.class);
            ArrayList<AddressModel> itemList = commonAddrListBean.getData().getList();
            // data
            adapter.getAddresses().addAll(itemList);
            adapter.notifyDataSetChanged();

            // pagination
            if (commonAddrListBean.getData() != null && itemList.size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
        } catch (Exception e) {
            // Any parse error is printed; hasMore and the rows already shown keep their values.
            e.printStackTrace();
        }
    }

    @Override
    public void permissionDenied(JSONObject originalResponse, int requestCode, String path, String method) {
        // Denied-permission replies go to the shared tip, as in the other callbacks.
        PermissionHelper2.showPermissionDeniedTip(this, originalResponse, requestCode, path, method);
    }
}
