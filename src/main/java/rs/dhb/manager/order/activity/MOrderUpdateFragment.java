/*
 * Lets the user attach a limited number of photos to an order and upload them. onCreateView takes
 * the limit from the "count" argument and builds a row of square buttons in the bound
 * RelativeLayout. A button tagged "F" opens a camera-or-gallery dialog. A button tagged "T" holds
 * a chosen image, and a tap in its top-right corner removes that image. Chosen bitmaps live in
 * selectedImages, keyed by their button id, while imageButtons keeps the on-screen order that
 * margins are computed from. Submitting saves each bitmap as a JPEG in the image cache and uploads
 * it; the network callbacks count the replies, drop uploaded images, and either finish or offer to
 * retry the ones still left.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.FileDirs;
import com.rs.dhb.storage.FileHelper2;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.PictureChoiseDialog;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.picture.permission.PictureSelectionPermissionExt;

import org.json.JSONObject;

/**
 * Implements RequestCallback so that each file upload reports back through networkSuccess or
 * networkFailure, both of which only act on request code 9527.
 */
public class MOrderUpdateFragment extends Fragment implements RequestCallback {

	private static final String PAGE_NAME = "MOrderUpdateFragment";

	/**
	 * 照相的request code
	 */
	private static final int CAMERA_REQUEST_CODE = 1458;

	public static final int PICK_REQUEST_CODE = 0x38d;

	// 图片按钮列表
	private List<Button> imageButtons = new ArrayList<>();
	// 已选图片，按按钮id存放
	private Map<Integer, Bitmap> selectedImages = new HashMap<>();
	// 可以添加的最大图片数量
	private int maxImages;
	// 选择图片的对话框
	private PictureChoiseDialog choiseDialog;
	private int imgId;
	private File imageFile;

	// 订单id
	private String orderId;
	// 订单图片表名
	private String contentTable = "business_orders";

	private File cameraFile;
	// 上传总数量
	private int uploadTotal;
	// 已经返回结果的上传数量
	private int uploadedCount;
	// 图片上传失败，选择重试或取消的对话框
	private ConfirmDialog retryDialog;

	@BindView(R.id.od_update_ok)
	Button button;
	@BindView(R.id.od_update_layout)
	RelativeLayout layout;

	/**
	 * 添加一个空button
	 * 
	 * @param showLeft
	 *            true:添加到左边位置
	 */
	private void addAddButton(boolean showLeft) {
		// Dimensions come back in pixels. Each button is a width-by-width square, and slot n sits
		// 30dip + n × (29dip + 110dip) from the left, the same formula updateButtonMargins uses.
		int width = (int) getResources().getDimension(R.dimen.dimen_110_dip);
		int height = width;
		int leftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int leftMarginLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int distance = (int) getResources().getDimension(R.dimen.dimen_29_dip);
		int topMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);

		if (imageButtons.size() > 0) {
			// Example at 1 px per dip with two buttons already in the row: 30 + 2×29 + 2×110 =
			// 308.
			leftMargin += distance * imageButtons.size() + imageButtons.size() * width;
		}
		Button b = new Button(getContext());
		b.setBackgroundResource(R.drawable.add);
		b.setTag("F");
		// The id is the current minutes and seconds read as a number, so 12:05 gives 1205. It
		// later serves as the selectedImages key, the upload file name and the request tag.
		b.setId(Integer.parseInt(DateUtil.formatNow("mmss")));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		if (showLeft) {
			params.leftMargin = leftMarginLeft;
		} else {
			params.leftMargin = leftMargin;
		}
		params.topMargin = topMargin;
		b.setLayoutParams(params);
		b.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					float x = event.getX();
					float y = event.getY();
					int butWidth = b.getMeasuredWidth();
					int butHeight = b.getMeasuredHeight();
					// The tag is read when the touch happens, so a button that addImage has since
					// switched to "T" stops opening the dialog and starts accepting deletes.
					if (v.getTag().equals("F")) {
						if (selectedImages.size() <= maxImages) {
							showChoiseDialog();
						}
					} else {
						// Integer division marks the top-right corner. For a 110 px button that
						// means x > 73 and y < 36.
						if (x > butWidth * 2 / 3 && y < butHeight * 1 / 3) { // 如果点击了删除的按钮
							removeImage(v);
						}
					}
				}
				// Returning false leaves the event unconsumed, so the button's normal touch
				// handling still runs.
				return false;
			}
		});

		// showLeft时放在集合的最前面，否则放在最后面
		if (showLeft) {
			// A re-added add button goes first, and updateButtonMargins then shifts the image
			// buttons to the right of it.
			imageButtons.add(0, b);
		} else {
			imageButtons.add(b);
		}
		layout.addView(b);
	}

	/**
	 * 移除图片
	 */
	private void removeImage(View v) {
		// The id is unboxed to an Integer key here, so it matches the keys that addImage stored.
		selectedImages.remove(v.getId());
		imageButtons.remove(v);
		layout.removeView(v);

		// When the row was full, the last add button had already been turned into an image. After
		// this removal there is room again, so one add button returns on the left. Example: with
		// maxImages 3 and three images, removing one leaves 2 = 3 − 1.
		if (selectedImages.size() == maxImages - 1) {
			addAddButton(true);
		}
		// This closes the gap left by the removed button, using each button's new index.
		updateButtonMargins();
	}

	/**
	 * 关闭对话框
	 */
	private void dismissDialog() {
		if (choiseDialog != null) {
			choiseDialog.dismiss();
		}
	}

	/**
	 * 打开系统相机拍照
	 */
	private void openCamera5() {
		if (FileHelper.isSdCardAvailable()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper2.getUriForFile(getContext(), cameraFile));
			startActivityForResult(intent, CAMERA_REQUEST_CODE);
		}
	}

	/**
	 * 创建一个实例。订单更新，附件上传
	 * 
	 * @param count
	 *            已存在的附件数量 最多上传5个，因此可以再添加的图片数量是5-count
	 * @param orderId
	 *            订单id
	 */
	public static MOrderUpdateFragment newInstance(int count, String orderId) {
		MOrderUpdateFragment fragment = new MOrderUpdateFragment();
		// The values travel in the arguments bundle, and onCreateView reads them back under the
		// same keys.
		Bundle args = new Bundle();
		args.putInt("count", count);
		args.putString("order_id", orderId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 结束上传
	 */
	private void finishUpload() {
		// Leaves this fragment and broadcasts the "com.upload.ok" action so that listeners can
		// react to the finished upload.
		getFragmentManager().popBackStack();
		getActivity().sendBroadcast(new Intent("com.upload.ok"));
	}

	private ResponseCallback retryListener = new ResponseCallback() {
		@Override
		public void callBack(int what, Object obj) {
			// In the retry dialog, 1 means retry and 2 means cancel. Cancel gives up on the images
			// still pending and closes the screen anyway.
			switch (what) {
			case 1:
				// Successful uploads were already removed from selectedImages, so a retry resends
				// only the images that failed.
				uploadImages();
				break;

			case 2:
				retryDialog.dismiss();
				IntentUtils.showToast(getActivity(), getString(R.string.quxiaofu_c3q));
				finishUpload();
				break;
			}
		}

	};

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fgm_m_od_update_file, null);
		ButterKnife.bind(this, root);

		int count = getArguments().getInt("count");
		// Five attachments are allowed in total, so an order that already has 2 leaves room for 3
		// more.
		maxImages = 5 - count;
		orderId = getArguments().getString("order_id");

		// The row starts with a single add button at the first slot.
		addAddButton(false);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitUpload();
			}
		});

		return root;
	}

	/**
	 * 处理选择照片的结果，如果是系统相机拍摄，点击确定也会返回到这个方法
	 */
	private void onMediaSelected(ArrayList<LocalMedia> selects) {
		dismissDialog();
		// When nothing was returned, the path stays empty, and addImage adds nothing unless the
		// helper decodes a bitmap.
		String path = "";
		if (selects.size() > 0) {
			LocalMedia media = selects.get(0);
			path = MediaPathResolver.getPath(media);
		}
		addImage(new File(path));
	}

	/**
	 * 添加一个图片
	 */
	private void addImage(File imageFile) {
		dismissDialog();
		Bitmap bitmap = BitmapHelper.decodeFileWithOrientation(getContext(), imageFile);
		// A null decode leaves both the buttons and selectedImages unchanged.
		if (bitmap != null) {
			Button addButton = null;
			// Below the limit, a new button is appended to hold the image and the "F" button stays
			// first. At the limit, the "F" button itself takes the image. Example with maxImages
			// 3: [F,T,T] has size 3, so the next image fills index 0 and gives [T,T,T].
			if (imageButtons.size() < maxImages) {
				addAddButton(false);
				addButton = imageButtons.get(imageButtons.size() - 1);
			} else if (imageButtons.size() == maxImages) {
				addButton = imageButtons.get(0);
			}
			// 给按钮设置背景
			Bitmap deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
			// Only the button background carries the delete icon; the bitmap stored for upload
			// stays the plain photo.
			Bitmap addcorner = BitmapHelper.overlayCornerImage(bitmap, deleteBitmap);
			addButton.setBackgroundDrawable(new BitmapDrawable(addcorner));
			// 表示这个按钮有添加附件了
			addButton.setTag("T");
			// 添加到图片集合
			selectedImages.put(addButton.getId(), bitmap);
		}
	}

	/**
	 * 重新计算按钮的左边间距
	 */
	private void updateButtonMargins() {
		int width = (int) getResources().getDimension(R.dimen.dimen_110_dip);
		int leftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
		int distance = (int) getResources().getDimension(R.dimen.dimen_29_dip);

		Button b;
		for (int i = 0; i < imageButtons.size(); i++) {
			b = imageButtons.get(i);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) b.getLayoutParams();
			// Example at 1 px per dip: index 0 sits at 30 and index 1 at 30 + 29 + 110 = 169.
			lp.leftMargin = leftMargin + i * distance + i * width;
			b.setLayoutParams(lp);
		}
	}

	/**
	 * 调出相册或相机
	 * 
	 * @param camera
	 *            true:照相 否则：相册
	 */
	private void launchPicker(boolean camera) {
		OnResultCallbackListener<LocalMedia> listener = new OnResultCallbackListener<LocalMedia>() {
			@Override
			public void onResult(ArrayList<LocalMedia> result) {
				// 结果回调
				onMediaSelected(result);
			}

			@Override
			public void onCancel() {
			}
		};
		// The camera path uses the same compression and sandbox engines as the gallery path but
		// needs no image engine for browsing.
		if (camera) {
			PictureSelectionPermissionExt.applyPermissionPolicyToCamera(PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
					.setCompressEngine(CompressEngineProvider.getCompressEngine())).forResult(listener);
		} else {
			// The gallery is limited to single selection of still images, so onMediaSelected only
			// reads the first result.
			PictureSelectionPermissionExt.applyPermissionPolicy(PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(ImageEngineProvider.getImageEngine()).setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
					.setCompressEngine(CompressEngineProvider.getCompressEngine()).setSelectionMode(SelectModeConfig.SINGLE).isPreviewImage(true).isGif(false).isOpenClickSound(false))
					.forResult(listener);
		}
	}

	/**
	 * 显示对话框，让用户选择从相册添加或从相机拍摄
	 */
	private void showChoiseDialog() {
		(choiseDialog = new PictureChoiseDialog(getContext(), R.style.Translucent_NoTitle, new ResponseCallback() {

			@Override
			public void callBack(int what, Object obj) {
				switch (what) {
				case R.id.pic_choise_btn_xj: // 相机
					launchPicker(true);
					break;
				case R.id.pic_choise_btn_tk: // 相册
					launchPicker(false);
					break;
				}
			}

		})).setWindowAnimation(R.style.dialog_up_anim);
		// The dialog is kept in choiseDialog so that dismissDialog can close it once a result
		// arrives.
		choiseDialog.show();
	}

	/**
	 * 上传图片
	 */
	private void uploadImages() {
		// The total is fixed from the images pending at the start of this round, and the callbacks
		// compare uploadedCount against it.
		uploadTotal = selectedImages.size();
		LoadingDialog.show(getActivity(), "");
		Map<String, String> loginMap = new HashMap<String, String>();
		// The request payload nests a session key and a content JSON string that names the table
		// and the order, all serialized into "val".
		loginMap.put("skey", AppUtils.skey);

		Map<String, String> content = new HashMap<String, String>();
		content.put("content_table", contentTable);
		content.put("content_id", orderId);

		loginMap.put("content", JsonUtils.mapToJsonArrayString(content));
		Map<String, String> params = new HashMap<String, String>();
		params.put("c", "MyManager");
		params.put("a", "uploadAttachment");
		params.put("val", JsonUtils.mapToJsonObjectString(loginMap));

		String path = FileDirs.getImageCacheDir();
		File f = new File(path);
		// Creates the cache directory if it is not there before any image files are written into
		// it.
		if (!f.exists() && !f.isDirectory()) {
			f.mkdirs();
		}

		Set<Integer> sets = selectedImages.keySet();
		for (Iterator iterator = sets.iterator(); iterator.hasNext();) {
			Integer key = (Integer) iterator.next();
			Bitmap b = selectedImages.get(key);
			try {
				// Each file is named after its key, so a retry overwrites the file written in the
				// previous round.
				File upload = new File(path + "/" + key);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(upload));
				// Images are re-encoded as JPEG at quality 80 before sending. If writing the file
				// fails, the image is never sent and is reported as a failed upload.
				b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
				// The key goes out as the request tag, and networkSuccess reads element 0 of its
				// String array as that key.
				FileHelper.uploadFile(C.BaseUrl, String.valueOf(key), upload, params, this);
			} catch (IOException e) {
				e.printStackTrace();
				// A write failure is passed through the same callback as a network failure, so it
				// still counts toward uploadTotal.
				networkFailure(9527, String.valueOf(key));
			}

		}
	}

	/**
	 * 点击上传按钮
	 */
	private void submitUpload() {
		// Uploads start only when at least one image has been chosen; otherwise a prompt to pick
		// an image is shown.
		if (selectedImages != null && selectedImages.size() > 0) {
			uploadImages();
		} else {
			if (selectedImages.size() == 0) { // 点击了一张图片都没有选就点击了上传
				IntentUtils.showToast(getActivity(), getString(R.string.qingxuanze_loq));
			} else {
				IntentUtils.showToast(getActivity(), getString(R.string.fujianshang_t6t));
				finishUpload();
			}
		}
	}

	/**
	 * 设置附件所属的表名
	 */
	public void setContentTable(String tableName) {
		// The table name is read in uploadImages, so it has to be set before the user submits. The
		// default is "business_orders".
		this.contentTable = tableName;
	}

	@Override
	public void networkFailure(int i, Object o) {
		if (i == 9527) { // 网络失败回调
			// Every failed reply counts toward the total, but the key of the failed image stays in
			// selectedImages so that a retry resends it.
			uploadedCount++;
			LoadingDialog.dismiss();

			// The retry prompt appears only after every reply of the round has arrived. The
			// counter resets so that the next round starts from zero.
			if (uploadedCount == uploadTotal && !selectedImages.isEmpty()) {
				uploadedCount = 0;
				LoadingDialog.dismiss();
				(retryDialog = new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle, retryListener, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null, true)).show();
			}
		}
	}

	@Override
	public void networkSuccess(int i, Object o) {
		if (i == 9527) { // 网络请求成功回调
			uploadedCount++;
			// Element 1 is the raw response, which JsonUtils.isSuccess checks.
			String[] s = (String[]) o;
			String key = s[0];
			if (JsonUtils.isSuccess(s[1])) { // 接口返回成功了
				// The map's keys are Integers, so the String key is converted before removing.
				selectedImages.remove(Integer.valueOf(key));
				// When the last reply is a success, the outcome depends on whether any image is
				// still pending: none means done, otherwise a retry is offered.
				if (uploadedCount == uploadTotal) {
					LoadingDialog.dismiss();
					if (selectedImages.isEmpty()) {
						IntentUtils.showToast(getActivity(), getString(R.string.fujianshang_t6t));
						finishUpload();
					} else {
						uploadedCount = 0;
						(retryDialog = new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle, retryListener, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null, true)).show();
					}
				}
			} else {
				// When the last reply arrives as a server-side failure, it gets the same retry
				// prompt as a network failure.
				if (uploadedCount == uploadTotal && !selectedImages.isEmpty()) {
					uploadedCount = 0;
					LoadingDialog.dismiss();
					(retryDialog = new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle, retryListener, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null, true)).show();
				}
			}

		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Page-end and page-start calls pair up across onPause and onResume to track time on this
		// screen.
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
	}

	@Override
	public void permissionDenied(JSONObject back, int requestCode, String url, String reason) {
		// Permission denials are passed to the shared helper, which shows the tip to the user.
		PermissionHelper2.showPermissionDeniedTip(this, back, requestCode, url, reason);
	}

}
