/*
 * Shows a paged list of either system or custom messages. onCreateView reads the type and title id
 * and sends the first request. requestMessages posts the next page of ten under sign 702, and
 * networkSuccess parses the reply by type and appends it through showSystemMessages or
 * showCustomMessages. Reaching the last row loads the next page, pull-to-refresh resets paging and
 * clears the list, and tapping a row marks it viewed and opens MDetailSingleMessageActivity.
 */
package rs.dhb.manager.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.MessageCustomAdapter;
import com.rs.dhb.base.adapter.MessageDetailAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageCustomResult;
import com.rs.dhb.message.model.MessageDetailResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MDetailMessageListFragment extends DHBFragment implements RequestCallback {

    @BindView(R.id.dtl_msg_list)
    PullToRefreshListView listV;
    @BindView(R.id.dtl_msg_list_hit)
    TextView hitV;

    /**
     * "system" or "custom", read from the arguments. It picks the request action, the parser and
     * the click target; it must be set before requestMessages, because a switch on a null String
     * throws.
     */
    private String messageType;
    private String titleId;
    /**
     * Each fragment uses only one list/adapter pair, chosen by messageType. Each list is handed to
     * its adapter once, and later pages are added to that same list before notifyDataSetChanged.
     */
    private List<MessageDetailResult.MessageDetails> systemMessages;
    private BaseAdapter systemAdapter;
    private List<MessageCustomResult.MessageCustoms> customMessages;
    private BaseAdapter customAdapter;
    /**
     * Pages requested so far. requestMessages increments it before use, and refresh sets it back
     * to 0.
     */
    private int pageNumber = 0;

    private static final String PAGE_NAME = "DetailMessageListFragment";

    /**
     * Stores the values under "type" and "title_id", the keys onCreateView reads back.
     */
    public static MDetailMessageListFragment newInstance(String messageType, String title_id) {

        MDetailMessageListFragment fragment = new MDetailMessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", messageType);
        bundle.putString("title_id", title_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * An empty page has two outcomes. If a list already exists, the end was reached and a toast
     * says so; if none exists, the first page was empty and the hint text replaces the list. After
     * a refresh the list is cleared but not nulled, so an empty reply then shows the toast, not
     * the hint.
     */
    private void showCustomMessages(MessageCustomResult.MessageCustomData data) {

        if (data.getMsgAfficheList() == null || data.getMsgAfficheList().size() == 0) {
            if (customMessages != null) {
                IntentUtils.showToast(getContext(), getString(R.string.meiyougeng_vzl));
            } else {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
            return;
        }
        // The first page's list becomes the backing list and later pages are appended to it. For
        // example, page 1 with 10 items and then page 2 with 10 give 20 rows.
        if (customMessages == null) {
            customMessages = data.getMsgAfficheList();
        } else {
            customMessages.addAll(data.getMsgAfficheList());
        }
        if (customMessages == null || customMessages.size() == 0) {
            hitV.setVisibility(View.VISIBLE);
            listV.setVisibility(View.GONE);
            return;
        }
        // The adapter is created once, with the application context; later pages only notify it.
        if (customAdapter == null) {
            customAdapter = new MessageCustomAdapter(getContext().getApplicationContext(), customMessages);
            listV.setAdapter(customAdapter);
        } else {
            customAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Same flow as showCustomMessages, applied to the system list, with its own toast text.
     */
    private void showSystemMessages(MessageDetailResult.MessageDetailData data) {

        if (data.getMsgSystem() == null || data.getMsgSystem().size() == 0) {
            if (systemMessages != null) {
                IntentUtils.showToast(getContext(), getString(R.string.meiyougeng_c8d));
            } else {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
            return;
        }
        if (systemMessages == null) {
            systemMessages = data.getMsgSystem();
        } else {
            systemMessages.addAll(data.getMsgSystem());
        }
        if (systemMessages == null || systemMessages.size() == 0) {
            hitV.setVisibility(View.VISIBLE);
            listV.setVisibility(View.GONE);
            return;
        }
        if (systemAdapter == null) {
            systemAdapter = new MessageDetailAdapter(getContext().getApplicationContext(), systemMessages);
            listV.setAdapter(systemAdapter);
        } else {
            systemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Both list types share sign 702, so messageType, not the reply, decides which class the JSON
     * is parsed into. Nothing is shown when parsing yields null.
     */
    @Override
    public void networkSuccess(int sign, Object info) {
        if (sign == 702) {
            if ("custom".equals(messageType)) {
                MessageCustomResult customResult = JsonUtils.fromJsonSafe(info.toString(), MessageCustomResult.class);
                if (customResult != null) {
                    showCustomMessages(customResult.getData());
                }
            } else if ("system".equals(messageType)) {
                MessageDetailResult result = JsonUtils.fromJsonSafe(info.toString(), MessageDetailResult.class);
                if (result != null) {
                    showSystemMessages(result.getData());
                }
            }

        }
    }

    private void requestMessages() {

        // "system" asks for msgSystemList with no filter, "custom" asks for msgAfficheList
        // filtered by the title id, and any other type leaves the action null.
        final String METHOD;
        String filter = null;
        switch (messageType) {
            case "system":
                METHOD = "msgSystemList";
                break;
            case "custom":
                METHOD = "msgAfficheList";
                filter = titleId;
                break;
            default:
                METHOD = null;
                break;
        }

        // A loading dialog is shown before every request, including paging and refresh calls.
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        final String URL = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppUtils.skey);
        m.put("step", String.valueOf(10));
        // Pre-increment: with pageNumber 0 this sends page 1 and leaves the counter at 1, so the
        // next scroll asks for page 2.
        m.put("page", String.valueOf(++pageNumber));
        // title_value is sent only when the filter is non-empty, which can happen only for the
        // custom type.
        if (!StringUtils.isEmpty(filter)) {
            m.put("title_value", filter);
        }

        Map<String, String> params = new HashMap<>();
        params.put("c", "MsgManager");
        params.put("a", METHOD);
        params.put("val", JsonUtils.mapToJsonObjectString(m));
        // The fragment itself is the callback, so replies come back to networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, URL, 702, params);
    }

    @Override
    public void networkFailure(int sign, Object info) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_m_detail_msg_list, null);
        ButterKnife.bind(this, v);

        // Expects the bundle set by newInstance; without one, getArguments returns null.
        Bundle bundle = getArguments();
        messageType = bundle.getString("type");
        titleId = bundle.getString("title_id");

        // Listeners are installed before the first request, so scrolling and refresh work as soon
        // as rows appear.
        initView();
        requestMessages();
        return v;
    }

    private void initView() {

        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if ("system".equals(messageType)) {
                    // position - 1 because the pull-to-refresh header takes position 0, so the
                    // first message sits at position 1.
                    MessageDetailResult.MessageDetails s = systemMessages.get(position - 1);
                    // Marks the item viewed locally with "T" and redraws it before opening the
                    // detail screen with the type and the notice id.
                    s.setIs_view("T");
                    systemAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(getHostActivity(), MDetailSingleMessageActivity.class);
                    intent.putExtra("type", "system");
                    intent.putExtra("detailItem", s.getSys_notice_id());
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                } else {
                    MessageCustomResult.MessageCustoms c = customMessages.get(position - 1);
                    c.setIs_view("T");
                    customAdapter.notifyDataSetChanged();
                    Intent intent1 = new Intent(getHostActivity(), MDetailSingleMessageActivity.class);
                    intent1.putExtra("detailItem", c.getAffiche_notice_id());
                    intent1.putExtra("type", "custom");
                    AppUtils.startActivityWithAnim(intent1, getHostActivity());
                }
            }
        });
        // Each time the last row comes into view, another page is requested; the end of the data
        // shows up as the empty-page toast.
        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                requestMessages();
            }
        });
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> lvPullToRefreshBase) {
                String label = DateUtils.formatDateTime(getHostActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                lvPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Both branches reset paging and empty the current list before asking for page 1
                // again. Clearing, rather than nulling, keeps the adapter bound to the same list.
                if ("system".equals(messageType)) {
                    pageNumber = 0;
                    if (systemMessages != null) {
                        systemMessages.clear();
                        if (systemAdapter != null) {
                            systemAdapter.notifyDataSetChanged();
                        }
                    }
                    requestMessages();
                } else {
                    pageNumber = 0;
                    if (customMessages != null) {
                        customMessages.clear();
                        if (customAdapter != null) {
                            customAdapter.notifyDataSetChanged();
                        }
                    }
                    requestMessages();
                }

                // Ends the refresh animation after a fixed 500 ms, whenever the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listV.onRefreshComplete();
                    }
                }, 500);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void permissionDenied(JSONObject jsonObject, int sign, String s, String s1) {
        // Hands the fragment itself to the permission tip helper.
        PermissionHelper2.showPermissionDeniedTip(this, jsonObject, sign, s, s1);
    }

}
