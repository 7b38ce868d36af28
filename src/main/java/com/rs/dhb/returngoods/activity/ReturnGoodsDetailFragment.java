/*
 * Loads one goods return from the server by its id, fills a detail layout with it, and lets the
 * user leave a message on the return or cancel it. newInstance stores the id in the arguments,
 * onCreate reads it back, and onCreateView binds the views, hides the content, posts the load
 * request, wires the listeners and registers a broadcast receiver. networkSuccess dispatches each
 * response by its request code: code 510 fills the view through showReturnContent, and code 575
 * reloads the record and broadcasts the cancellation. Taps on detail rows are handed to the host
 * activity through IndexedCallback, tagged with the REQ_* codes.
 */
package com.rs.dhb.returngoods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.returngoods.model.ReturnContentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.InputDialog;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReturnGoodsDetailFragment extends DHBFragment implements RequestCallback {

	private static final String TAG = "ReturnGoodsDetailFragment";
	/**
	 * First argument to actionHandler.onValueSet, telling the host which row was tapped;
	 * REQ_SEND_METHOD is sent by both the method row (second argument 0) and the send button
	 * (second argument 1).
	 */
	public static final int REQ_STATUS_DETAIL = 600, REQ_SEND_METHOD = 601, REQ_GOODS_DETAIL = 602, REQ_SHIPS_BACK = 603, REQ_EXTRA = 604, REQ_OPERATE_LOG = 605;
	View rootView;
	@BindView(R.id.return_detail_detail_od_status_layout)
	RelativeLayout statusLayout;
	@BindView(R.id.return_detail_detail_method_layout)
	RelativeLayout shipsLayout;
	@BindView(R.id.return_detail_detail_od_gds_l)
	RelativeLayout goodsLayout;
	@BindView(R.id.return_detail_detail_back)
	Button shipsBtn;
	@BindView(R.id.return_detail_detail_extra_layout)
	RelativeLayout extraLayout;
	@BindView(R.id.return_detail_detail_extra)
	TextView extraCountV;
	@BindView(R.id.return_detail_detail_extra_aw)
	ImageView extraAWV;
	@BindView(R.id.return_detail_detail_opr_layout)
	RelativeLayout operateLayout;
	@BindView(R.id.return_detail_detail_letmsg)
	SkinTextView letMsgV;
	@BindView(R.id.return_detail_detail_od_number2)
	TextView returnsNum;
	@BindView(R.id.return_detail_detail_od_status2)
	TextView returnsStatus;
	@BindView(R.id.return_detail_detail_od_price)
	TextView returnsPrice;
	@BindView(R.id.return_detail_detail_gd_price)
	TextView goodsPrice;
	@BindView(R.id.return_detail_detail_od_g_count)
	TextView goodsCount;
	@BindView(R.id.return_detail_detail_od_time2)
	TextView createTime;
	@BindView(R.id.return_detail_remark)
	TextView remark;
	@BindView(R.id.return_detail_detail_Layout)
	LinearLayout totleLayout;
	@BindView(R.id.return_detail_detail_od_method_layout)
	RelativeLayout sendMethodLayout;
	@BindView(R.id.return_detail_detail_rcv_add_layout)
	LinearLayout recAddrLayout;
	@BindView(R.id.return_detail_detail_rcv_person_name)
	TextView contactV;
	@BindView(R.id.return_detail_detail_rcv_person_phone)
	TextView contactPhoneV;
	@BindView(R.id.return_detail_detail_gds_rcv_addr)
	TextView contactAddrV;
	@BindView(R.id.return_detail_detail_method_status2)
	TextView sendMethodV;
	@BindView(R.id.return_detail_detail_method_number2)
	TextView sendCompany;
	@BindView(R.id.return_detail_detail_method_time2)
	TextView sendNum;
	@BindView(R.id.return_detail_od_get_remark)
	TextView remarkTag;
	@BindView(R.id.return_detail_detail_like)
	Button sendBtn;
	@BindView(R.id.return_detail_detail_cancle)
	Button cancelBtn;

	/**
	 * Last record received; assigned in networkSuccess and showReturnContent, and read by the
	 * status, method, send and operate-log click branches, so those only carry data after the
	 * first 510 response.
	 */
	private ReturnContentResult.ReturnContent returnContent;
	/**
	 * Sent as returns_id in every request and passed to the host for the goods and extra rows.
	 */
	private String returnsId;
	private IndexedCallback actionHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			returnsId = bundle.getString("returnsID");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout_ attributes are not resolved
		// against a container.
		rootView = inflater.inflate(R.layout.fgm_return_detail,null);
		ButterKnife.bind(this, rootView);
		// The host activity must implement IndexedCallback, otherwise this cast throws
		// ClassCastException.
		actionHandler = (IndexedCallback) getHostActivity();
		// Content stays hidden until showReturnContent makes it visible once the record has
		// arrived.
		totleLayout.setVisibility(View.GONE);
		loadReturnContent();
		initView();
		return rootView;
	}

	public static ReturnGoodsDetailFragment newInstance(String returnsID){
		Bundle bundle = new Bundle();
		bundle.putString("returnsID",returnsID);
		ReturnGoodsDetailFragment fragment = new ReturnGoodsDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void hideSendButton(){
		sendBtn.setVisibility(View.GONE);
	}

	private void loadReturnContent(){
		// Every request here uses the same envelope: the real parameters are JSON-encoded into
		// "val", "c" and "a" select the server action, and the number passed last (510 here) comes
		// back as requestCode in networkSuccess or networkFailure.
		LoadingDialog.show(getContext(), this.getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppUtils.skey);
		params.put("returns_id", returnsId);
		Map<String, String> pr = new HashMap<>();
		pr.put("c", "DingHuo");
		pr.put("a", "returnsContent");
		pr.put("val", JsonUtils.mapToJsonObjectString(params));
		ZenviDexNet.doPostWithHandleError(this, url, 510, pr);
	}


	/**
	 * Button visibility uses substring checks on the status text, while the address and shipping
	 * blocks use exact equality against other status strings.
	 */
	private void showReturnContent(ReturnContentResult.ReturnContent returnContent){
		this.returnContent = returnContent;
		totleLayout.setVisibility(View.VISIBLE);
		returnsNum.setText(returnContent.getReturns_num());
		returnsStatus.setText(returnContent.getStatus());
		if (!StringUtils.isEmpty(returnContent.getStatus()) && returnContent.getStatus().contains(getString(R.string.shenhe_a76))){
			cancelBtn.setVisibility(View.VISIBLE);
		} else {
			cancelBtn.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(returnContent.getStatus()) && returnContent.getStatus().contains(getString(R.string.fahuo_uzi))){
			sendBtn.setVisibility(View.VISIBLE);
		}else {
			sendBtn.setVisibility(View.GONE);
		}
		// isShown is true only when the view and its ancestors are visible, so the message view's
		// margins are zeroed exactly when neither the cancel nor the send button ended up visible.
		if (!(cancelBtn.isShown()||sendBtn.isShown())){
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) letMsgV.getLayoutParams();
			p.setMargins(0,0,0,0);
			letMsgV.setLayoutParams(p);
		}
		returnsPrice.setText(returnContent.getDiscount_total());
		goodsPrice.setText(returnContent.getReturns_total());
		// With an empty count the previous text of goodsCount is left as it was; otherwise the
		// count gets the zhong_lui suffix.
		if (!StringUtils.isEmpty(returnContent.getReturns_details_count())){
			goodsCount.setText(returnContent.getReturns_details_count() + getString(R.string.zhong_lui));
		}
		createTime.setText(returnContent.getCreate_date());
		// An empty reason hides the reason text and shows remarkTag instead; a non-empty reason
		// sets the text without touching either view's visibility.
		if (StringUtils.isEmpty(returnContent.getReturns_reason())){
			remark.setVisibility(View.GONE);
			remarkTag.setVisibility(View.VISIBLE);
		}else {
			remark.setText(returnContent.getReturns_reason());
		}

		// Only the exact daituihuo_fco status hides the whole address block; otherwise each of the
		// three lines is hidden on its own when its value is empty.
		if (returnContent.getStatus().equals(getString(R.string.daituihuo_fco))){
			recAddrLayout.setVisibility(View.GONE);
		}else {
			recAddrLayout.setVisibility(View.VISIBLE);
			if (StringUtils.isEmpty(returnContent.getReturns_consignee())){
				contactV.setVisibility(View.GONE);
			} else {
				contactV.setText(returnContent.getReturns_consignee());
			}
			if (StringUtils.isEmpty(returnContent.getReturns_phone())){
				contactPhoneV.setVisibility(View.GONE);
			}else {
				contactPhoneV.setText(returnContent.getReturns_phone());
			}
			if (StringUtils.isEmpty(returnContent.getReturns_address())){
				contactAddrV.setVisibility(View.GONE);
			} else {
				contactAddrV.setText(returnContent.getReturns_address());
			}
		}
		// The shipping block is hidden for three exact statuses; otherwise an empty company or
		// tracking number is shown as "/".
		if (returnContent.getStatus().equals(getString(R.string.daifahuo_niu))|| returnContent.getStatus().equals(getString(R.string.daishenhe_rjk))|| returnContent.getStatus().equals(getString(R.string.yiquxiao_gqz))){
			sendMethodLayout.setVisibility(View.GONE);
		} else {
			sendMethodLayout.setVisibility(View.VISIBLE);
			sendMethodV.setText(returnContent.getReturns_send_mode());
			if (StringUtils.isEmpty(returnContent.getReturns_send_company())){
				sendCompany.setText("/");
			}else {
				sendCompany.setText(returnContent.getReturns_send_company());
			}
			if (StringUtils.isEmpty(returnContent.getReturns_send_no())){
				sendNum.setText("/");
			}else {
				sendNum.setText(returnContent.getReturns_send_no());
			}
		}
		// The count is parsed with Float.valueOf, so "0" and "0.0" both count as none; for "3" the
		// row is enabled, the arrow shown and the text becomes "3" plus the ge_e3c suffix. A
		// disabled row does not fire its click listener.
		if (!StringUtils.isEmpty(returnContent.getAttcount()) && Float.valueOf(returnContent.getAttcount())!=0){
			extraLayout.setEnabled(true);
			extraAWV.setVisibility(View.VISIBLE);
			extraCountV.setText(returnContent.getAttcount() + getString(R.string.ge_e3c));
		} else {
			extraLayout.setEnabled(false);
			extraAWV.setVisibility(View.GONE);
			extraCountV.setText(getString(R.string.wu_h7x));
		}

	}

	private void initView(){

		// Each view gets its own ButtonClickListener, but all of them dispatch the same way, by
		// view id.
		statusLayout.setOnClickListener(new ButtonClickListener());
		shipsLayout.setOnClickListener(new ButtonClickListener());
		goodsLayout.setOnClickListener(new ButtonClickListener());
		shipsBtn.setOnClickListener(new ButtonClickListener());
		extraLayout.setOnClickListener(new ButtonClickListener());
		operateLayout.setOnClickListener(new ButtonClickListener());
		letMsgV.setOnClickListener(new ButtonClickListener());
		sendBtn.setOnClickListener(new ButtonClickListener());
		cancelBtn.setOnClickListener(new ButtonClickListener());
		returnsNum.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				StringUtils.copyToClipboard(getContext(), returnsNum.getText().toString());
				IntentUtils.showToast(getContext(), getString(R.string.fuzhichenggong_h4g));
				// Returning true consumes the long press, so no click follows the copy.
				return true ;
			}
		});
		IntentFilter filter = new IntentFilter();
		filter.addAction("dhb.submit.method");
		// Registered on the Context each time the view is created, and unregistered in onDestroy.
		getContext().registerReceiver(submitReceiver, filter);
	}

	@Override
	public void networkFailure(int requestCode, Object error) {
		switch (requestCode){
			case 553:
				IntentUtils.showToast(getContext(), getString(R.string.liuyanshibai_xxw));
				break;
			case 575:
				IntentUtils.showToast(getContext(), getString(R.string.quxiaotui_phh));
				break;
		}
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		switch (requestCode){
			case 510:
				// The response string is parsed into ReturnContentResult and only its data part is
				// kept and shown.
				returnContent = ((ReturnContentResult) JsonUtils.fromJsonSafe(result.toString(), ReturnContentResult.class)).getData();
				showReturnContent(returnContent);
				break;
			case 553:
				IntentUtils.showToast(getContext(), getString(R.string.liuyanchenggong_kiy));
				break;
			case 575:
				IntentUtils.showToast(getContext(), getString(R.string.quxiaochenggong_r6i));
				// Reloading refreshes the status, so the buttons are shown again according to the
				// new state.
				loadReturnContent();
				// Tells other receivers which return was cancelled, under the extra "cancleid".
				Intent intent = new Intent("return.goods.cancle");
				intent.putExtra("cancleid", returnsId);
				getHostActivity().sendBroadcast(intent);
				break;
		}
	}

	@Override
	public void permissionDenied(JSONObject obj, int requestCode, String path, String permission) {
		// Delegates the permission-denied prompt entirely to PermissionHelper2.
		PermissionHelper2.showPermissionDeniedTip(this, obj, requestCode, path, permission);
	}

	// Results of the input dialogs: 0 = leave a message, 9 = cancel the return
	private ResponseCallback dialogCallback = new ResponseCallback() {
		@Override
		public void callBack(int action, Object object) {
			// The dialog's result arrives as object and is used as the remark text; actions 0 and
			// 9 are the values passed as the last InputDialog argument in ButtonClickListener, and
			// action 1 does nothing.
			String s = object.toString();
			switch (action){
				case 0:
					leaveMsgOnReturn(s);
					break;
				case 1:
					break;
				case 9:
					cancelReturns(s);
					break;
			}
		}
	};

	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.return_detail_detail_od_status_layout:
					// The status row receives a three-element array: return number, creation date
					// and id, in that order.
					String[] strs = {returnContent.getReturns_num(), returnContent.getCreate_date(), returnsId};
					actionHandler.onValueSet(REQ_STATUS_DETAIL, 0, strs);
					break;
				case R.id.return_detail_detail_method_layout:
					actionHandler.onValueSet(REQ_SEND_METHOD, 0, returnContent);
					break;
				case R.id.return_detail_detail_od_gds_l:
					actionHandler.onValueSet(REQ_GOODS_DETAIL, 0, returnsId);
					break;
				case R.id.return_detail_detail_back:
					actionHandler.onValueSet(REQ_SHIPS_BACK, 0, null);
					break;
				case R.id.return_detail_detail_extra_layout:
					actionHandler.onValueSet(REQ_EXTRA, 0, returnsId);
					break;
				case R.id.return_detail_detail_opr_layout:
					actionHandler.onValueSet(REQ_OPERATE_LOG, 0, returnContent.getLog_returns());
					break;
				case R.id.return_detail_detail_letmsg:
					// The dialog reports back through dialogCallback with action 0, which leads to
					// leaveMsgOnReturn.
					new InputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.liuyan_wzx), "请输入给供货商的留言内容", dialogCallback, 0).show();
					break;
				case R.id.return_detail_detail_like:
					actionHandler.onValueSet(REQ_SEND_METHOD, 1, returnContent);
					break;
				case R.id.return_detail_detail_cancle:
					// Action 9 leads to cancelReturns with the entered reason as remark.
					new InputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.quxiaotuihuo_rmm),"若取消退货，请填写原因！", dialogCallback, 9).show();
					break;
			}
		}
	}

	/**
	 * Same envelope as loadReturnContent plus a remark; success (553) only shows a toast and does
	 * not reload.
	 */
	private void leaveMsgOnReturn(String remark){
		LoadingDialog.show(getContext(), this.getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppUtils.skey);
		params.put("returns_id", returnsId);
		params.put("remark", remark);
		Map<String, String> pr = new HashMap<>();
		pr.put("c", "DingHuo");
		pr.put("a", "leaveMsgOnReturn");
		pr.put("val", JsonUtils.mapToJsonObjectString(params));
		ZenviDexNet.doPostWithHandleError(this, url, 553, pr);
	}

	/**
	 * Success (575) reloads the record and broadcasts the cancellation from networkSuccess.
	 */
	private void cancelReturns(String remark){
		LoadingDialog.show(getContext(), this.getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppUtils.skey);
		params.put("returns_id", returnsId);
		params.put("remark", remark);
		Map<String, String> pr = new HashMap<>();
		pr.put("c", "DingHuo");
		pr.put("a", "cancelReturns");
		pr.put("val", JsonUtils.mapToJsonObjectString(params));
		ZenviDexNet.doPostWithHandleError(this, url, 575, pr);
	}

	private BroadcastReceiver submitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Repeats the filter's action check before hiding the send button.
			if (intent.getAction().equals("dhb.submit.method")){
				hideSendButton();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in initView.
		getContext().unregisterReceiver(submitReceiver);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Page tracking keyed by TAG; each onPageEnd here matches the onPageStart in onResume.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

}
