/*
 * Shows the manager's message categories in a pull-to-refresh list. onResume and every pull
 * refresh call requestMessageList with code 700. networkSuccess parses the reply and hands its
 * data to showMessageList, which refills msgData, gives each item an icon, fills the IM unread
 * count and creates the adapter on the first load. A tap opens a screen chosen by the item's
 * title_value. "im" first asks for storage permission.
 */
package rs.dhb.manager.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.IMLoginService;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.WholeMessageAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.message.activity.FadeBackMessageActivity;
import com.rs.dhb.message.activity.IMSessionActivity;
import com.rs.dhb.message.activity.OrderMessageActivity;
import com.rs.dhb.message.model.MessageListResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;

public class MMessageFragment extends DHBFragment implements RequestCallback, AdapterView.OnItemClickListener {



	public static final int REQUEST_CODE = 103;
	
	@BindView(R.id.msg_list)
	PullToRefreshListView msgListV;

	/**
	 * The first load takes the response's list object itself, and the adapter is built on it.
	 * Later loads clear and refill that same object, so the adapter keeps seeing current rows.
	 */
	private List<MessageListResult.MessageListItem> msgData;

	
	private WholeMessageAdapter adapter;
	
	private static final String TAG = "MessageFragment";
	
	
	
	
	/**
	 * 展示消息列表
	 */
	private void showMessageList(MessageListResult.MessageListData data){

		// Both the item-click listener and the refresh listener are set again on every load.
		msgListV.setOnItemClickListener(this);
		
		if(msgData != null){
			msgData.clear();
			msgData.addAll(data.getMsgArray());
		}else{
			msgData = data.getMsgArray();
		}
		

		// Icons by title_value: "order", "system", "message" and "im" each get their own drawable,
		// and every other value keeps message_icon_zdy.
		for (int i=0; i<msgData.size(); i++)
		{
			//消息图标icon
			int iconId = R.drawable.message_icon_zdy;
			MessageListResult.MessageListItem item = msgData.get(i);
			String title_value = item.getTitle_value();

			if (title_value.equals("order"))
			{
				iconId = R.drawable.message_icon_xx;
			}
			else if (title_value.equals("system"))
			{
				iconId = R.drawable.message_icon_xtgg;
			}
			else if (title_value.equals("message"))
			{
				iconId = R.drawable.message_icon_lyzx;
			}
			else if (title_value.equals("im"))
			{
				iconId = R.drawable.message_icon_zxkf;

				//IM消息icon右下角未读消息数
				IMLoginService service = MHomeActivity.instance;
				if(service!=null){
					try {
						int count = service.getUnreadCount();
						item.setCount(String.valueOf(count));
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			else
			{
				iconId = R.drawable.message_icon_zdy;
			}
			item.setIconId(iconId);
		}
		
		// Set a listener to be invoked when the list should be refreshed.
		msgListV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新时显示刷新日期
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                //清空原列表数据
                if(msgData != null) {
                    // The list is cleared and redrawn at once, so old rows vanish while the new
                    // request is in flight.
                    msgData.clear();
                    adapter.notifyDataSetChanged();
                }

                //重新请求列表数据
                requestMessageList();

                // The refresh spinner stops after 500 ms, whether or not the reply has arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        msgListV.onRefreshComplete();
                    }
                }, 500);
            }
        });
		
		// The adapter is created only once, on msgData. Later loads only notify it.
		if(adapter == null){
			adapter = new WholeMessageAdapter(getContext().getApplicationContext(), msgData);
			msgListV.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * 从服务器请求下载该管家的消息列表信息
	 */
	private void requestMessageList()
	{

		// The request body carries only skey. Code 700 routes the reply to networkSuccess.
		String BaseUrl = C.BaseUrl;		

		Map<String, String> jsonMap = new HashMap<String, String>();
		jsonMap.put("skey", AppUtils.skey);

		Map<String, String> params = new HashMap<String, String>();
		params.put("c", "MsgManager");
		params.put("a", "msgShowList");
		params.put("val", JsonUtils.mapToJsonObjectString(jsonMap));

		ZenviDexNet.doPostWithHandleError(this,BaseUrl, 700, params);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// List positions are offset by one from msgData, so the row at position 1 maps to msgData
		// index 0.
		MessageListResult.MessageListItem value = msgData.get(position - 1);
        switch (value.getTitle_value()) {
            case "order":
                AppUtils.startActivityWithAnim(new Intent(getActivity(), OrderMessageActivity.class), getActivity());
                break;
            case "message":
                AppUtils.startActivityWithAnim(new Intent(getActivity(), FadeBackMessageActivity.class), getActivity());
                break;
            case "system":
            {
                Intent showDetailIntent = new Intent(getActivity(), MDetailMessageActivity.class);
                showDetailIntent.putExtra("a", "system");
                showDetailIntent.putExtra("title", getString(R.string.xitonggonggao_cfp));
                AppUtils.startActivityWithAnim(showDetailIntent, getActivity());
            }
                break;
            case "im":
            {
                // The IM session screen opens only inside the callback run once storage permission
                // is granted.
                requestStoragePermission(grantedContext ->{
                    Intent intentIM = new Intent(getActivity(),IMSessionActivity.class);
                    intentIM.putExtra("client",1);
                    AppUtils.startActivityWithAnim(intentIM, getActivity());
                });
            }
                break;
            default:
            {
                //默认跳转自定义消息列表
                Intent intent = new Intent(getActivity(), MDetailMessageActivity.class);
                intent.putExtra("a", "custom");
                intent.putExtra("title_id", value.getTitle_value());
                intent.putExtra("title", value.getTitle());
                AppUtils.startActivityWithAnim(intent, getActivity());
            }
                break;
        }
    }
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is reloaded each time the fragment resumes, including on first display.
		requestMessageList();
		MobclickAgent.onPageStart(TAG);
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fgm_msg, null);
		ButterKnife.bind(this, rootView);
		MMessageActivity  defaultMsgAc = (MMessageActivity)getActivity();

		return rootView;
	}


	/**
	 * Failures of the list request are ignored, so the previous rows stay on screen.
	 */
	@Override
	public void networkFailure(int requestCode, Object t) {

	}

	@Override
	public void networkSuccess(int requestCode, Object t) {
		if (requestCode == 700) {
			MessageListResult data = (MessageListResult) JsonUtils
					.fromJsonSafe(t.toString(), MessageListResult.class);
			if(data!= null){
				// Exceptions from building the list are caught and printed, so a malformed reply
				// does not crash the fragment.
				try {
					showMessageList(data.getData());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Hands the denied permission to PermissionHelper2, which shows the tip.
	 */
	@Override
	public void permissionDenied(JSONObject requestParams, int permissionRequestCode, String permission, String toastStr) {
		PermissionHelper2.showPermissionDeniedTip(this, requestParams, permissionRequestCode, permission, toastStr);
	}
}
