/*
 * Lists a client's delivery addresses for an online order and returns the one the user taps.
 * Addresses come from the "ADDRLIST" intent extra if there is one, otherwise from OnlineOrderApi,
 * and a broadcast receiver appends new ones later. refreshList either builds the adapter or tells
 * it to redraw. The adapter reports clicks through adapterListener, which either marks an address
 * as default or sends the address back and finishes.
 */
package rs.dhb.manager.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.umeng.analytics.MobclickAgent;

import app.goods.presenter.OnlineOrderApi;
import data.dhb.db.CommonAddress;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.adapter.MReceiveAddrListAdapterNew;
import rs.dhb.manager.base.MNewBaseActivity;
import rs.dhb.manager.common.addr.CommonAddrListActivity;
import rs.dhb.manager.order.activity.MOnLineAddrAddActivity;

/**
 *
 * MReceiveAddrListActivityNew:
 * <p>
 *     在线下单填写、选择收货地址
 * </p>
 * */
public class MOnLineAddrListActivity extends MNewBaseActivity implements View.OnClickListener {

	private static final String TAG = "MReceiveAddrListActivityNew";

	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.ll_empty)
	LinearLayout llEmpty;
	private MReceiveAddrListAdapterNew adapter;
	private BroadcastReceiver addressReceiver;
	/**
	 * Used only in onCreate, to fetch the addresses when the intent carries no list.
	 */
	OnlineOrderApi addressLoader ;//加载收货地址

	private String clientId;
	/**
	 * The list the adapter is built on; the receiver appends to this same list, so
	 * notifyDataSetChanged shows the new entries.
	 */
	private List<CommonAddress> addresses = new ArrayList<>();
	private AdapterListener adapterListener = new AdapterListener() {
		@Override
		public void adapterViewClicked(int position, View view, Object obj) {
			// An Integer 0 means the default marker was clicked. The clicked entry gets "T" and
			// every other entry gets "F"; for example, clicking position 2 of four gives F, F, T,
			// F.
			if (obj instanceof Integer && (int) obj == 0) {
				view.setSelected(view.isSelected());
				for (int i = 0; i < addresses.size(); i++) {
					if (i != position) {
						addresses.get(i).setIs_default("F");
					} else {
						addresses.get(i).setIs_default("T");
					}
				}
				adapter.notifyDataSetChanged();
				return;
			}
			/**
			 * 返回选中的地址
			 */
			Intent result = new Intent();
			// Any other obj is treated as the chosen CommonAddress and returned to the caller with
			// result code 4 under "addressmodel".
			result.putExtra("addressmodel", (CommonAddress) obj);
			setResult(4, result);
			finish();
		}

		@Override
		public void valueChange(int positon, Object obj) {

		}
	};

	@Override
	protected void initView() {
		setTitleText(R.string.select_delivery_address);
		// The right title button opens the address manager for clientId, which onCreate read from
		// the intent.
		setRightButton(R.string.guanlidizhi_ho8, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonAddrListActivity.start(getCurrentActivity(),clientId);
			}
		});

	}

	@Override
	protected void initData() {

	}

	/**
	 * On API 33 and above, registering a receiver for app broadcasts needs an export flag;
	 * RECEIVER_NOT_EXPORTED accepts only broadcasts from this app.
	 */
	private void registerAddressReceiver() {
		addressReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Appends the parcelable "address" extra from each "addressAddrList" broadcast,
				// then redraws the list.
				addresses.add((CommonAddress)intent.getParcelableExtra("address"));
				refreshList();
			}
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(addressReceiver, new IntentFilter("addressAddrList"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(addressReceiver, new IntentFilter("addressAddrList"));
		}
	}

	/**
	 * The empty view and the list are swapped only when the adapter is first built from a
	 * non-empty list. Once the adapter exists, later calls just redraw it; for example, if the
	 * list starts empty, the empty view shows until the first broadcast adds an address, and then
	 * the list takes its place.
	 */
	private void refreshList() {
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}else {
			if(addresses == null || addresses.size() == 0){
				llEmpty.setVisibility(View.VISIBLE);
				lv.setVisibility(View.INVISIBLE);
			}else{
				adapter = new MReceiveAddrListAdapterNew(this, addresses, adapterListener);
				lv.setAdapter(adapter);
				llEmpty.setVisibility(View.INVISIBLE);
				lv.setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Passes this screen's client_id on to the add-address screen.
			case R.id.btn_add:
				Intent intent = new Intent(this, MOnLineAddrAddActivity.class);
				intent.putExtra("client_id",getIntent().getStringExtra("client_id"));
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_online_addr_list);
		addressLoader = new OnlineOrderApi();
		clientId = getIntent().getStringExtra("client_id");
		initView();
		// A list passed in the intent takes priority, and in that case no network fetch is made.
		if(getIntent().getParcelableArrayListExtra("ADDRLIST")!=null){
			addresses = getIntent().getParcelableArrayListExtra("ADDRLIST");
			refreshList();
		}else{
			// The fetched list replaces the current one before the adapter exists, so refreshList
			// builds the adapter on it.
			addressLoader.fetchClientAddresses(context, newAddresses->{
				addresses=newAddresses;
				refreshList();
				return null;
			});
		}

		// Registered after the first load; onDestroy unregisters it.
		registerAddressReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(addressReceiver);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		// Besides the page view, reports the activity session pause and resume to MobclickAgent.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

}
