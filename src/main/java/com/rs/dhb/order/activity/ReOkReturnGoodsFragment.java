/*
 * Lets the user confirm a return of order lines: it shows the consignee and the selected goods
 * with their total, takes a written reason and up to five photos, then submits the request and
 * uploads the photos. setReturnData must fill the order number, lines, optional sign and consignee
 * fields before the view is created, because initView and updatePrice read them. The confirm
 * button posts the return with request type 506, and the answer in networkSuccess supplies
 * returnsId and returnsNum and starts uploadImages when photos are held. Each upload answer,
 * success or failure, is counted against totalCount. The host activity hands over to
 * ReturnGoodsActivity only once every photo has gone; otherwise a retry prompt restarts the round
 * with the photos that are left. Photos live in imageMap keyed by the id of the slot view showing
 * them, and the slot handlers, the upload code and onDestroy all share that map.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnGoodsAdapter2;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.config.FileDirs;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;
import com.rs.dhb.order.model.ReturnSubmitItem;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.PictureChoiseDialog;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.picture.permission.PictureSelectionPermissionExt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:退货确认页面，填写退货原因、上传图片并提交退货申请
 */
@SuppressLint( { "NewApi", "ValidFragment" })
public class ReOkReturnGoodsFragment extends DHBFragment implements RequestCallback{
	private static final String TAG = "ReOkReturnGoodsFragment";
	View rootView;
	
	@BindView(R.id.add_extra_consignee_contact)
	TextView mContactTv;
	
	@BindView(R.id.add_extra_consignee_phone)
	TextView mPhoneTv;
	
	@BindView(R.id.add_extra_consignee_address)
	TextView mAddressTv;
	
	@BindView(R.id.return_goods_item)
	RealHeightListView pullLV;
	
	@BindView(R.id.return_goods_count)
	TextView goodsCountV;
	
	
	@BindView(R.id.return_goods_price)
	TextView priceV;
	
	
	@BindView(R.id.add_extra_price)
	TextView whole_priceV;
	
	@BindView(R.id.add_extra_img1)
	RelativeLayout img1;
	@BindView(R.id.add_extra_img2)
	RelativeLayout img2;
	@BindView(R.id.add_extra_img3)
	RelativeLayout img3;
	@BindView(R.id.add_extra_img4)
	RelativeLayout img4;
	@BindView(R.id.add_extra_img5)
	RelativeLayout img5;
	
	@BindView(R.id.add_extra_img1_l)
	RelativeLayout img1_l;
	@BindView(R.id.add_extra_img2_l)
	RelativeLayout img2_l;
	@BindView(R.id.add_extra_img3_l)
	RelativeLayout img3_l;
	@BindView(R.id.add_extra_img4_l)
	RelativeLayout img4_l;
	@BindView(R.id.add_extra_img5_l)
	RelativeLayout img5_l;
	
	
	@BindView(R.id.add_extra_img1_del)
	ImageView imgV;
	
	@BindView(R.id.add_extra_remak)
	EditText editTextV;
	
	@BindView(R.id.return_goods_ok)
	Button okBtn;
	
	@BindView(R.id.add_extra_remak_count)
	TextView maxV;
	
	// Holds one bitmap per photo slot, keyed by String.valueOf of that slot view's id. The same
	// key names the cached JPEG file and identifies the upload, so a successful upload answer
	// removes exactly that slot's entry.
	private Map<String, Bitmap> imageMap = new HashMap<String, Bitmap>();
	public static final int MAX_COUNT = 500;
	private static final int REQUEST_CODE=1458;
	
	private ReturnGoodsAdapter2 returnGoodsAdapter;
	// Upload answers received in the current round, successes and failures alike. It is reset to 0
	// when a round ends with photos still waiting, so the next round counts from zero.
	private int uploadedCount;
	private ConfirmDialog tipDialog;
	// True while img1 shows a photo instead of the add icon. showImage fills img1 only after slots
	// 2 to 5 are all visible, so this is set only when all five slots hold photos.
	private boolean firstImageSet;
	private PictureChoiseDialog choiseDialog;
	
	
	private String ordersNum;
	private List<OrderDetailResult.OrderList> orderList;
	private String returnsSign;
	private int selectedIndex;
	private String consigneeName;
	private String consigneePhone;
	private String consigneeAddress;
	
	private AdapterListener goodsSelectListener = new AdapterListener() {
		
		@Override
		public void valueChange(int flag, Object data) {
		}
		
		// Expects position to be a map of selected lines. The count shown is the number of
		// entries, and the price adds each line's orders_price without its selected count: lines
		// priced 10 and 4.5 show 2 and 14.5. An empty price_accuracy setting leaves accuracy at 0.
		@Override
		public void adapterViewClicked(int adapterFlag, View view, Object position) {
			if(position != null){
				Map<Integer , OrderList> selectedData = (Map<Integer, OrderList>) position;
				goodsCountV.setText("" + selectedData.size());
				double price = 0;
				for(Integer temp : selectedData.keySet()){
					OrderList result = selectedData.get(temp);
					price += NumberUtils.parseDouble(result.getOrders_price());
				}
				int accuracy = 0;
				if (!StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy())){
					accuracy = Integer.valueOf(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy());
				}
				priceV.setText(NumberUtils.formatFixed(price,accuracy));
				whole_priceV.setText(NumberUtils.formatFixed(price, accuracy));
			}
		}
	};
	
	// Closes the camera/gallery choice dialog and uses only the first returned item. The bitmap is
	// decoded with its orientation applied, then placed in the next free slot.
	private void onPictureSelected(ArrayList<LocalMedia> result) {
		choiseDialog.dismiss();
		String path=null;
		if (result.size() > 0) {
			path = MediaPathResolver.getPath(result.get(0));
		} else {
			path = "";
		}
		File file = new File(path);
		Bitmap bitmap = BitmapHelper.decodeFileWithOrientation(getContext(), file);
		showImage(bitmap);
	}

	
	// Sums unit price times selected count over every line, skipping lines with an empty price.
	// For example, 12.5 × 2 plus 3 × 1 gives 28.0, which is passed to formatFixed with the
	// configured accuracy. The count shown is the number of lines, not the total quantity.
	private void updatePrice(){
		double price = 0;
		for (OrderList result : orderList) {
			if (StringUtils.isEmpty(result.getOrders_price())) {
				continue;
			}
			price += Double.valueOf(result.getOrders_price())*Double.valueOf(result.getSelCount());
		}
		int accuracy = 0;
		if (!StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy())){
			accuracy = Integer.valueOf(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy());
		}
		priceV.setText(NumberUtils.formatFixed(price, accuracy));
		whole_priceV.setText(NumberUtils.formatFixed(price, accuracy));
		goodsCountV.setText(orderList.size() + "");
	}
	
	
	// Fills the first hidden slot among 2 to 5 by making its wrapper visible, so with photos
	// already in slots 2 and 3 the next one lands in slot 4. When all four are visible, img1 takes
	// the photo and shows the delete icon, replacing any bitmap it already held.
	private void showImage(Bitmap bitmap) {
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		if (img2_l.getVisibility() == View.GONE) {
			img2_l.setVisibility(View.VISIBLE);
			img2.setBackgroundDrawable(bd);
			imageMap.put(String.valueOf(img2.getId()), bitmap);
		} else if (img3_l.getVisibility() == View.GONE) {
			img3_l.setVisibility(View.VISIBLE);
			img3.setBackgroundDrawable(bd);
			imageMap.put(String.valueOf(img3.getId()), bitmap);
		} else if (img4_l.getVisibility() == View.GONE) {
			img4_l.setVisibility(View.VISIBLE);
			img4.setBackgroundDrawable(bd);
			imageMap.put(String.valueOf(img4.getId()), bitmap);
		} else if (img5_l.getVisibility() == View.GONE) {
			img5_l.setVisibility(View.VISIBLE);
			img5.setBackgroundDrawable(bd);
			imageMap.put(String.valueOf(img5.getId()), bitmap);
		} else {
			firstImageSet = true;
			img1.setBackgroundDrawable(bd);
			imageMap.put(String.valueOf(img1.getId()), bitmap);
			imgV.setVisibility(View.VISIBLE);
		}
	}
	
	// Both routes deliver their result to onPictureSelected, and a cancel does nothing. The camera
	// route needs no image engine. The gallery route adds preview, excludes GIFs and turns off the
	// click sound, and each route goes through its own permission policy helper before opening.
	private void openPictureSelector(boolean isFromCamera) {
		OnResultCallbackListener<LocalMedia> resultCallback = new OnResultCallbackListener<LocalMedia>() {
			@Override
			public void onResult(ArrayList<LocalMedia> result) {
				onPictureSelected(result);
			}
			@Override
			public void onCancel() {
			}
		};
		if(isFromCamera) {
			PictureSelectionPermissionExt.applyPermissionPolicyToCamera(PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine()).setCompressEngine(CompressEngineProvider.getCompressEngine()))
					.forResult(resultCallback);
		}else {
			PictureSelectionPermissionExt.applyPermissionPolicy(PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(ImageEngineProvider.getImageEngine()).setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine()).setCompressEngine(CompressEngineProvider.getCompressEngine())
					.setSelectionMode(1)
					.isPreviewImage(true).isGif(false).isOpenClickSound(false)).forResult(resultCallback);
		}
	}
	
	/**
	 * 返货提交
	 */
	private void submitReturn(){
		// With no lines the method returns without any message. The loading dialog is shown before
		// the reason is checked, so each rejected reason has to dismiss it before returning.
		if(orderList == null || orderList.size() == 0)
			return;
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> content=new HashMap<String,String>();
		content.put("skey", AppUtils.skey);
		String returns_reason=editTextV.getText().toString();
		//原因不为空且不少于4字
		if(StringUtils.isEmpty(returns_reason)){
			IntentUtils.showToast(getContext(), getString(R.string.qingtianxie_vjb));
			LoadingDialog.dismiss();
			return ;
		}else if(returns_reason.length()<4){
			IntentUtils.showToast(getContext(), getString(R.string.qingshuru_tjg));
			LoadingDialog.dismiss();
			return ;
		}
		content.put("returns_reason",returns_reason);
		content.put("source_device", "android");
		// Builds one item per order line, all tagged with the same ordersNum. returns_number
		// carries the line's selected count and returns_price its unit price.
		List<ReturnSubmitItem> data = new ArrayList<ReturnSubmitItem>();
		for(OrderList result : orderList){
			ReturnSubmitItem vo = new ReturnSubmitItem();
			vo.setOrders_list_id(result.getOrders_list_id());
			vo.setOrders_num(ordersNum);
			vo.setGoods_id(result.getGoods_id());
			vo.setOptions_id(result.getOptions_id());
			vo.setReturns_number(result.getSelCount());
			vo.setReturns_price(result.getOrders_price());
			vo.setConversion_number(result.getGoods().getConversion_number());
			data.add(vo);
		}
		Gson gson = new Gson();
		String str = gson.toJson(data);
		content.put("returnslist", str);
		// The sign is sent only when setReturnData received a non-null one.
		if(returnsSign != null){
			content.put("returnsSign", returnsSign);
		}
		// The request wraps a controller/action pair plus the JSON text of content. Request type
		// 506 routes the server's answer to networkSuccess.
		final Map<String, String> param=new HashMap<String,String>();
		param.put("c", "DingHuo");
		param.put("a", "returnsGoodsSubmit");
		param.put("val", JsonUtils.mapToJsonObjectString(content));
		ZenviDexNet.doPostWithHandleError(this, url, 506, param);
	}
	
	// Number of photos in the current upload round. It is taken from imageMap when the round
	// starts, so a retry round covers only the photos still held.
	private int totalCount;
	private void uploadImages() {
		totalCount = imageMap.size();
		LoadingDialog.show(getContext(), "");
		Map<String, String> content=new HashMap<String,String>();
		content.put("skey", AppUtils.skey);
		Map<String, String> table=new HashMap<String,String>();
		table.put("content_table", "business_returns");
		// returnsId comes from the submit response, so uploads must follow a successful submit to
		// attach to the right return.
		table.put("content_id", returnsId);
		content.put("content", JsonUtils.mapToJsonArrayString(table));
		final Map<String, String> param=new HashMap<String,String>();
		param.put("c", "DingHuo");
		param.put("a", "uploadAttachment");
		param.put("val", JsonUtils.mapToJsonObjectString(content));
		String filePath = FileDirs.getImageCacheDir();
		File folder = new File(filePath);
		// Creates the image cache folder when it is missing so that the JPEG files below can be
		// written.
		if (!folder.exists() && !folder.isDirectory()) {
			folder.mkdirs();
		}
		for (String key : imageMap.keySet()) {
			try {
				Bitmap bitmap = imageMap.get(key);
				// Each bitmap is written as a JPEG at quality 80 into a file named after its slot
				// key, then uploaded under that key. An IOException is printed and the loop moves
				// on to the next photo.
				File compressImageFile = new File(filePath + "/" + key);
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(compressImageFile));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
				FileHelper.uploadFile(C.BaseUrl, key, compressImageFile, param, this);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// Clicking img1 removes its photo when it has one, or otherwise opens the camera/gallery
	// choice dialog. Clicking slots 2 to 5 removes that slot's photo.
	private class ImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_extra_img1:
				if (firstImageSet) {
					firstImageSet = false;
					img1.setBackgroundResource(R.drawable.add);
					imgV.setVisibility(View.GONE);
					imageMap.remove(String.valueOf(img1.getId()));
				} else {
					choiseDialog = new PictureChoiseDialog(getContext(), R.style.Translucent_NoTitle, new ResponseCallback() {
						
						@Override
						public void callBack(int flag, Object data) {
							switch (flag) {
							case R.id.pic_choise_btn_xj:{
								openPictureSelector(true);
								break;
							}
							case R.id.pic_choise_btn_tk:{
								openPictureSelector(false);
								break;
							}
							}
						}
					});
					choiseDialog.setWindowAnimation(R.style.dialog_up_anim);
					choiseDialog.show();
				}
				break;
			// If img1 holds a photo, that photo moves into the clicked slot and img1 goes back to
			// the add icon, so the slot stays visible. Otherwise the slot is hidden. This keeps
			// img1 filled only while slots 2 to 5 are all in use.
			case R.id.add_extra_img2:
				imageMap.remove(String.valueOf(img2.getId()));
				if (firstImageSet) {
					img1.setBackgroundResource(R.drawable.add);
					imgV.setVisibility(View.GONE);
					Bitmap bitmap = imageMap.get(String.valueOf(img1.getId()));
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					img2.setBackgroundDrawable(bd);
					imageMap.remove(String.valueOf(img1.getId()));
					imageMap.put(String.valueOf(img2.getId()), bitmap);
					firstImageSet = false;
				} else {
					img2_l.setVisibility(View.GONE);
				}
				break;
			case R.id.add_extra_img3:
				imageMap.remove(String.valueOf(img3.getId()));
				if (firstImageSet) {
					img1.setBackgroundResource(R.drawable.add);
					imgV.setVisibility(View.GONE);
					Bitmap bitmap = imageMap.get(String.valueOf(img1.getId()));
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					img3.setBackgroundDrawable(bd);
					imageMap.remove(String.valueOf(img1.getId()));
					imageMap.put(String.valueOf(img3.getId()), bitmap);
					firstImageSet = false;
				} else {
					img3_l.setVisibility(View.GONE);
				}
				break;
			case R.id.add_extra_img4:
				imageMap.remove(String.valueOf(img4.getId()));
				if (firstImageSet) {
					img1.setBackgroundResource(R.drawable.add);
					imgV.setVisibility(View.GONE);
					Bitmap bitmap = imageMap.get(String.valueOf(img1.getId()));
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					img4.setBackgroundDrawable(bd);
					imageMap.remove(String.valueOf(img1.getId()));
					imageMap.put(String.valueOf(img4.getId()), bitmap);
					firstImageSet = false;
				} else {
					img4_l.setVisibility(View.GONE);
				}
				break;
			case R.id.add_extra_img5:
				imageMap.remove(String.valueOf(img5.getId()));
				if (firstImageSet) {
					img1.setBackgroundResource(R.drawable.add);
					imgV.setVisibility(View.GONE);
					Bitmap bitmap = imageMap.get(String.valueOf(img1.getId()));
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					img5.setBackgroundDrawable(bd);
					imageMap.remove(String.valueOf(img1.getId()));
					imageMap.put(String.valueOf(img5.getId()), bitmap);
					firstImageSet = false;
				} else {
					img5_l.setVisibility(View.GONE);
				}
				break;
			}
		}
	}
	
	// Shows a fallback string when the address is empty and binds orderList to the goods list. It
	// also gives all five slots a listener and keeps the reason counter in step with the text.
	private void initView(){
		mContactTv.setText(consigneeName);
		mPhoneTv.setText(consigneePhone);
		mAddressTv.setText(TextUtils.isEmpty(consigneeAddress) ? getString(R.string.consignee_address_none) : consigneeAddress);
		pullLV.setAdapter(returnGoodsAdapter = new ReturnGoodsAdapter2(orderList, getContext()));
		okBtn.setText(getString(R.string.queding_mqj));
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitReturn();
			}
		});
		
		img1.setOnClickListener(new ImageClickListener());
		img2.setOnClickListener(new ImageClickListener());
		img3.setOnClickListener(new ImageClickListener());
		img4.setOnClickListener(new ImageClickListener());
		img5.setOnClickListener(new ImageClickListener());
		editTextV.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Counts the characters in the reason after every edit and shows them over 100.
				int l = editTextV.getText().toString().length();
				maxV.setText(l + "/100");
			}

		});
	}
	
	private IndexedCallback host;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fgm_re_return_goods, null);
		ButterKnife.bind(this,rootView);
		// The host activity must implement IndexedCallback, because the cast fails otherwise.
		host = (IndexedCallback) getHostActivity();
		// initView binds the adapter and listeners first, then updatePrice fills the totals from
		// the same orderList.
		initView();
		updatePrice();
		return rootView;
	}
	
	/**
	 * 传递订单信息
	 */
	public void setReturnData(Object param){
		// Expects an Object array of at least six items: order number, list of lines, optional
		// sign, then consignee name, phone and address. A null sign leaves any earlier value in
		// place.
		Object[] params = (Object[]) param;
		ordersNum = (String) params[0];
		orderList = (List<OrderList>) params[1];
		if (params[2] != null) {
			returnsSign = (String) params[2];
		}
		consigneeName=(String)params[3];
		consigneePhone=(String)params[4];
		consigneeAddress=(String)params[5];
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles every held bitmap before clearing the map, so none of them may be drawn or
		// uploaded after this point.
		for (String key : imageMap.keySet()) {
			Bitmap bitmap = imageMap.get(key);
			bitmap.recycle();	
		}
		imageMap.clear();
	}
	
	// Answers the retry prompt. Flag 1 starts another upload round with the photos still in
	// imageMap. Flag 2 gives up on them, opens ReturnGoodsActivity with the return number and
	// finishes the host.
	private ResponseCallback dialogCallback = new ResponseCallback() {
		
		@Override
		public void callBack(int flag, Object data) {
			switch (flag) {
			case 1:{
				uploadImages();
				break;
			}
			case 2: {
				tipDialog.dismiss();
				Intent intent = new Intent(getHostActivity(), ReturnGoodsActivity.class);
				intent.putExtra("submit", returnsNum);
				AppUtils.startActivityWithAnim(intent, getHostActivity());
				getHostActivity().finish();
				break;
			}
			}
		}
	};
	
	@Override
	public void permissionDenied(JSONObject resultObj, final int requestType, final String ptype, final String notauthTip) {
		PermissionHelper2.showPermissionDeniedTip(this , resultObj , requestType , ptype , notauthTip);
	}
	
	@Override
	public void networkFailure(final int requestType, final Object result) {
		// A failed upload still counts toward the round. When the last answer arrives and photos
		// remain, the counter resets and the retry prompt appears.
		if (requestType == 9527) {
			uploadedCount ++;
			LoadingDialog.dismiss();
			if (uploadedCount == totalCount && !imageMap.isEmpty()) {
				uploadedCount = 0;
				LoadingDialog.dismiss();
				tipDialog = new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, dialogCallback,
						getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
				tipDialog.show();
			}
		}
	}
	
	private String returnsNum, returnsId;
	@Override
	public void networkSuccess(final int requestType, final Object result) {
		switch (requestType) {
		// Reads returns_num and returns_id from the data object. A JSON error is only printed,
		// leaving both fields unchanged.
		case 506:{
			IntentUtils.showToast(getContext(), getString(R.string.tijiaochenggong_csk));
			try {
				JSONObject jsonObj = new JSONObject(result.toString());
				JSONObject obj = jsonObj.getJSONObject("data");
				if(!obj.equals("") && !obj.equals("{}")){
					this.returnsNum = obj.getString("returns_num");
					returnsId = obj.getString("returns_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// With no photos the flow ends here. Otherwise navigation waits for the upload
			// answers.
			if (imageMap != null && imageMap.size() > 0) {
				uploadImages();
			} else {
				Intent intent = new Intent(getHostActivity(),ReturnGoodsActivity.class);
				intent.putExtra("submit", returnsNum);
				AppUtils.startActivityWithAnim(intent, getHostActivity());
				getHostActivity().finish();
			}
			break;
		}
		// Treats the result as a pair of the slot key and the server's response text. A successful
		// response removes that photo, so a later retry skips it.
		case 9527: {
			uploadedCount ++;
			String[] params = (String[]) result;
			String key = params[0];
			if (JsonUtils.isSuccess(params[1])) {
				imageMap.remove(key);
			}
			// The fragment leaves only when the round has ended and every image has uploaded.
			// Otherwise the retry prompt is shown.
			if (uploadedCount == totalCount && imageMap.isEmpty()) {
				LoadingDialog.dismiss();
				Intent intent=new Intent(getHostActivity(),ReturnGoodsActivity.class);
				intent.putExtra("submit", returnsNum);
				AppUtils.startActivityWithAnim(intent, getHostActivity());
				getHostActivity().finish();
			} else if (uploadedCount == totalCount) {
				uploadedCount = 0;
				LoadingDialog.dismiss();
				tipDialog = new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, dialogCallback,
						getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
				tipDialog.show();
			}
			break;
		}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are reported in pairs, in onResume and onPause, under the same tag.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}
