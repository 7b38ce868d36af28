/*
 * Fragment where a user records an offline payment: it loads the client's offline accounts,
 * collects a payment date, a remark and up to five pictures, then submits them to the server. On
 * creation it requests the account list (request 801), binds views and adds a single plus button
 * for pictures. Picked images are stored in pendingBitmaps, keyed by the id of the button that
 * shows them, while imageButtons keeps those buttons in left-to-right order. Submitting first asks
 * for upload credentials (2029). If images are pending they are saved and uploaded through
 * OssUploader, and the returned paths are then submitted (900); otherwise it submits without
 * attachments. A successful submit opens MPayFinishActivity and finishes the host activity.
 */
package rs.dhb.manager.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OfflinePayAccountAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.FileDirs;
import com.rs.dhb.oss.FileItem;
import com.rs.dhb.oss.OssUploader;
import com.rs.dhb.pay.model.GetUploadParamsForSts;
import com.rs.dhb.pay.model.GetUploadParamsForStsData;
import com.rs.dhb.pay.model.OfflineMethodResult;
import com.rs.dhb.storage.FileHelper2;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.DatePickerDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.picture.permission.PictureSelectionPermissionExt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi", "ValidFragment"})
public class MOfflinePayFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "MOfflinePayFragment";
    public static final int maxHeight = 500;
    public static int maxWidth = 400;
    // Request code passed with the system camera intent in openCamera6.
    private static final int REQUEST_CAMERA = 1458;
    // Set by uploadImages to the number of pending bitmaps. The 9527 handlers compare it with
    // finishedUploadCount to tell when every per-file upload has reported back.
    private int expectedUploadCount;
    @BindView(R.id.return_goods_price)
    TextView priceV;
    @BindView(R.id.offline_pay_paydate)
    TextView timeV;
    @BindView(R.id.tv_count)
    TextView remarkAccountV;
    @BindView(R.id.edt_suggestion)
    EditText remarkV;
    /**
     * 选择图片
     */
    @BindView(R.id.add_extra_img1_l)
    RelativeLayout addImgV;
    // List of offline accounts. Its item clicks drive selectedMethod.
    @BindView(R.id.offline_pay_rec_account)
    RealHeightListView rcvAccountV;
    @BindView(R.id.return_goods_ok)
    Button submitBtn;
    // Read from the "price" argument; shown in priceV, sent as amount and passed to the finish
    // page as paymoney.
    private String amount;
    private String clientId;
    // Built in createDatePicker and shown when the date text is tapped.
    DatePickerDialog datePickerDialog;
    // Counts per-file upload callbacks of either outcome; it is reset to 0 only when the retry
    // dialog is shown.
    private int finishedUploadCount;
    /**
     * 枚举图片按钮
     */
    private List<Button> imageButtons = new ArrayList<>();
    private int pageIndex;
    /**
     * 调用相机的临时路径
     */
    private File cameraFile;
    private File tempFile;
    /**
     * 等待处理的图片
     */
    private Map<Integer, Bitmap> pendingBitmaps = new HashMap<>();
    // Kept so onPicturesSelected can dismiss the chooser once a picture arrives.
    private PictureChoiseDialog pictureChoiceDialog;
    /**
     * 线下付款回执结果
     */
    private String receiptContent;
    // Retry prompt shown after an upload failure; retryCallback dismisses it on action 2.
    private ConfirmDialog resultDialog;

    private OfflinePayAccountAdapter accountAdapter;
    // Comes from the 801 response. Item clicks rewrite each entry's is_default flag, and
    // submitOffline falls back to the entry flagged "T".
    private List<OfflineMethodResult.OfflineMethods> offlineMethods;
    /**
     * 选中的线下付款账户实体
     */
    private OfflineMethodResult.OfflineMethods selectedMethod;
    private boolean hasDefaultMethod;
    // A blank value means a recharge: orders_num is then omitted and the finish page gets type
    // "cz".
    private String ordersNum;
    // Directory returned by OssUploader when it saves the bitmaps; onDestroyView deletes it.
    private String uploadDir;

    /**
     * 增加图片按钮
     */
    private void addImageButton(boolean firstPos) {
        // A front insert (firstPos) always lands at 30dp. An append lands after the n existing
        // buttons at 30dp + n*(29dp+110dp); with two buttons that is 30 + 2*139 = 308dp.
        int width = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        // 30dp是起始边距
        int leftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int activeLeftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int spaceMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);

        if (imageButtons.size() > 0)
            leftMargin += spaceMargin * imageButtons.size() + imageButtons.size() * width;

        int topdip = (int) getResources().getDimension(R.dimen.dimen_10_dip);
        Button btn = new Button(getHostActivity());
        btn.setBackgroundResource(R.drawable.add);
        btn.setTag("F");
        // The id is the current minute and second as a number, so 05:34 gives "0534" and then 534.
        // This id becomes the pendingBitmaps key.
        btn.setId(Integer.parseInt(DateUtil.formatNow("mmss")));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        // Every button is anchored below the remark counter; only leftMargin varies, and
        // relayoutImageButtons later rewrites it.
        lp.addRule(RelativeLayout.BELOW, remarkAccountV.getId());
        if (firstPos)
            lp.leftMargin = activeLeftMargin;
        else
            lp.leftMargin = leftMargin;

        lp.topMargin = topdip;
        btn.setLayoutParams(lp);
        // Tag "F" marks an empty plus slot, which opens the chooser. showPicture sets tag "T" on a
        // button holding a picture, so tapping that button deletes the picture.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag().equals("F")) {
                    if (pendingBitmaps.size() <= 5)
                        showPictureChoiceDialog();
                } else {
                    removeImageButton(v);
                }
            }
        });

        if (firstPos) {
            // The restored plus button goes to the front so it stays leftmost; the caller then
            // runs relayoutImageButtons to shift the others right.
            imageButtons.add(0, btn);
        } else {
            imageButtons.add(btn);
        }

        addImgV.addView(btn);
    }

    /**
     * 移除指定的图片按钮
     */
    private void removeImageButton(View v) {
        // The button id is the key that showPicture stored the bitmap under.
        pendingBitmaps.remove(Integer.valueOf(v.getId()));
        imageButtons.remove(v);
        addImgV.removeView(v);

        // 图片从满额减少后，需要在最前面重新添加一个“添加图片”的加号按钮
        if (pendingBitmaps.size() == 4)
            addImageButton(true);

        // Closes the gap left by the removed button and makes room for a plus inserted at the
        // front.
        relayoutImageButtons();
    }

    /**
     * 打开相机
     */
    private void openCamera6() {
        // Without storage it only shows a toast. Otherwise the system camera writes into
        // cameraFile through a content URI from FileHelper2.
        boolean hasStorage = FileHelper.isSdCardAvailable();
        if (!hasStorage) {
            IntentUtils.showToast(getContext(), getString(R.string.qinganzhuang_pyq));
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper2.getUriForFile(getContext(), cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * 创建实例
     */
    public static MOfflinePayFragment newInstance(String amount, String ordersNum, String clientId) {
        // onCreateView reads these argument keys back; "price" is the one that becomes amount.
        MOfflinePayFragment fragment = new MOfflinePayFragment();
        Bundle args = new Bundle();
        args.putString("price", amount);
        args.putString("ordersNum", ordersNum);
        args.putString("clientId", clientId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取图片上传参数
     */
    private void requestUploadParams() {
        // First step of every submit, with or without pictures. The 2029 response decides whether
        // to upload images or submit directly.
        LoadingDialog.show(getContext(), "");

        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("file_type", "DhbPrivate");

        Map<String, String> all = new HashMap<>();
        all.put("c", "Upload");
        all.put("a", "getUploadParamsForSts");
        // The outer map names the service and action and carries the inner parameters JSON-encoded
        // under val.
        all.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(this, url, 2029, all);
    }

    /**
     * 照片加载完成事件处理
     */
    private void onPicturesSelected(ArrayList<LocalMedia> result) {
        // Only the first selected item is used. With an empty result the path stays "" and
        // showPicture still runs with that file.
        if (pictureChoiceDialog != null) pictureChoiceDialog.dismiss();

        String filePw = "";

        LocalMedia media;
        if (result.size() > 0) {
            media = result.get(0);
            filePw = MediaPathResolver.getPath(media);
        }

        showPicture(new File(filePw));
    }

    private void showPicture(File cacheFile) {
        // With fewer than five buttons, a new button is appended and takes the picture, so [plus]
        // becomes [plus, img]. With exactly five ([plus, img×4]), the plus at index 0 takes the
        // fifth picture, leaving no plus.
        Button btn = null;
        if (imageButtons.size() < 5) {
            addImageButton(false);
            btn = imageButtons.get(imageButtons.size() - 1);
        } else if (imageButtons.size() == 5) {
            btn = imageButtons.get(0);
        }

        // The plain bitmap is kept for upload; only the copy with the delete badge is shown on the
        // button.
        Bitmap bmp = BitmapHelper.decodeFileWithOrientation(getContext(), cacheFile);
        Bitmap delBmp = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
        Bitmap target = BitmapHelper.overlayCornerImage(bmp, delBmp);
        btn.setBackgroundDrawable(new BitmapDrawable(target));
        // From now on a tap on this button removes the picture instead of adding one.
        btn.setTag("T");

        // 保存到等待处理列表
        pendingBitmaps.put(btn.getId(), bmp);
    }

    /**
     * 展示线下付款账户列表
     */
    private void showOfflineMethods(final OfflineMethodResult.OfflineMethodData offlineMethodData) {
        offlineMethods = offlineMethodData.getOfflineList();

        // The adapter is built with the application context, not the host activity.
        accountAdapter = new OfflinePayAccountAdapter(getContext().getApplicationContext(), offlineMethods);
        rcvAccountV.setAdapter(accountAdapter);
        // Simulates a tap on the first row so selectedMethod is set and that account is flagged
        // "T" without user input.
        if (offlineMethods.size() > 0)
            rcvAccountV.performItemClick(rcvAccountV.getChildAt(0), 0, rcvAccountV.getItemIdAtPosition(0));
    }

    /**
     * 创建日期选择器
     */
    private void createDatePicker() {
        // Picked dates go to dateCallback.
        datePickerDialog = new DatePickerDialog(getContext(), R.style.Translucent_NoTitle, dateCallback);
    }

    /**
     * 回调日期
     */
    private ResponseCallback dateCallback = new ResponseCallback() {
        @Override
        public void callBack(int actionId, Object obj) {
            String selectedDay = obj.toString();
            String today = DateUtil.formatNow("yyyy-MM-dd");
            // When compareDate returns 1 for the selected day against today, a toast is shown and
            // the previous date text stays. Any other result is written to timeV.
            int compare = DateUtil.compareDate(selectedDay, today);
            if (compare == 1) {
                IntentUtils.showToast(getContext(), getString(R.string.xuanzede_ha9));
            } else {
                timeV.setText(selectedDay);
            }
        }
    };

    /**
     * 读取线下付款方式
     */
    private void loadOfflineMethods() {
        // The 801 response goes to showOfflineMethods. Without it offlineMethods stays unset.
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("client_id", clientId);
        Map<String, String> all = new HashMap<>();
        all.put("c", "OrderManager");
        all.put("a", "offlineList");
        all.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(this, url, 801, all);
    }

    /**
     * 重新进行图片布局
     */
    private void relayoutImageButtons() {
        // Recomputes every left margin from the list index: i=0 → 30dp, i=1 → 169dp, i=2 → 308dp.
        // The top margin and the below rule are left unchanged.
        int width = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        // 30dp是起始边距
        int leftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int spaceMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);

        for (int i = 0; i < imageButtons.size(); i++) {
            Button btn = imageButtons.get(i);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn.getLayoutParams();
            lp.leftMargin = leftMargin + spaceMargin * i + width * i;
            btn.setLayoutParams(lp);
        }
    }

    /**
     * 选择照片来源
     *
     * @param fromCamera 是否是从相机得来
     */
    private void pickPicture(boolean fromCamera) {
        // Both sources return their result to onPicturesSelected. Cancelling does nothing, so the
        // chooser dialog stays open.
        OnResultCallbackListener resultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> arrayList) {
                onPicturesSelected(arrayList);
            }

            @Override
            public void onCancel() {

            }
        };
        // The camera is opened through the permission wrapper with the same sandbox and compress
        // engines as the gallery.
        if (fromCamera) {
            PictureSelectionPermissionExt
                    .applyPermissionPolicyToCamera(
                            PictureSelector.create(this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                                    .setCompressEngine(CompressEngineProvider.getCompressEngine())
                    )
                    .forResult(resultCallbackListener);
        } else {
            // The gallery allows single selection with preview, no GIFs and no click sound.
            PictureSelectionPermissionExt
                    .applyPermissionPolicy(
                            PictureSelector.create(this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(ImageEngineProvider.getImageEngine())
                                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                                    .setCompressEngine(CompressEngineProvider.getCompressEngine())
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isPreviewImage(true)
                                    .isGif(false)
                                    .isOpenClickSound(false)
                    )
                    .forResult(resultCallbackListener);
        }
    }

    /**
     * 显示图片选择框
     */
    private void showPictureChoiceDialog() {
        pictureChoiceDialog = new PictureChoiseDialog(getHostActivity(), R.style.Translucent_NoTitle, new ResponseCallback() {

            @Override
            public void callBack(int actionId, Object obj) {
                // Each action id is the id of the tapped dialog button: the first maps to the
                // gallery, the second to the camera, and any other id is ignored.
                switch (actionId) {
                    case R.id.pic_choise_btn_tk:
                        pickPicture(false);
                        break;
                    case R.id.pic_choise_btn_xj:
                        pickPicture(true);
                        break;

                    default:
                        break;
                }
            }
        });
        pictureChoiceDialog.setWindowAnimation(R.style.dialog_up_anim);
        pictureChoiceDialog.show();
    }

    // Last step of the submit chain. uploadedPaths holds the OSS image paths, or null when no
    // pictures were pending.
    private void submitOffline(List<String> uploadedPaths) {
        // 未手动选择时取默认的线下付款账户
        if (selectedMethod == null) {
            for (OfflineMethodResult.OfflineMethods m : offlineMethods) {
                if ("T".equals(m.getIs_default())) {
                    selectedMethod = m;
                    break;
                }
            }
        }

        // Reached when no account was clicked and none is flagged "T". The request is then
        // abandoned with a toast.
        if (selectedMethod == null) {
            IntentUtils.showToast(getContext(), getString(R.string.qingxuanze_sub));
            return;
        }

        String paydate = timeV.getText().toString();
        String bankId = selectedMethod.getBank_id();
        String remark = remarkV.getText().toString();

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("bank_id", bankId);
        // orders_num is sent only for an order payment; a blank value means a recharge.
        if (!StringUtils.isBlank(ordersNum)) {
            params.put("orders_num", ordersNum);
        }
        params.put("remark", remark);
        params.put("amount", amount);
        params.put("receipts_date", paydate);
        params.put("source_device", "android");
        // attachment_list is added only after a successful upload, so a submit without pictures
        // omits the key.
        if (uploadedPaths != null)
            params.put("attachment_list", uploadedPaths);

        Map<String, Object> all = new HashMap<>();
        all.put("c", "OrderManager");
        all.put("a", "offlineSubmit");
        // Unlike the other requests, val here carries the map itself rather than a JSON string.
        all.put("val", params);
        ZenviDexNet.doPostWithHandleError(getHostActivity(), this, url, 900, all);
    }

    // Per-file upload path. Each pending bitmap is written as JPEG at quality 80 into the image
    // cache directory, named by its key, and uploaded with the key as its identifier.
    private void uploadImages(String userId) {
        expectedUploadCount = pendingBitmaps.size();

        LoadingDialog.show(getContext(), "");

        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("content", userId);
        Map<String, String> all = new HashMap<>();
        all.put("c", "MyManager");
        all.put("a", "uploadAttachment");
        all.put("val", JsonUtils.mapToJsonObjectString(params));

        String picPath = FileDirs.getImageCacheDir();
        File dir = new File(picPath);
        // Creates the cache directory first so the FileOutputStream below can open.
        if (!dir.exists() && !dir.isDirectory())
            dir.mkdirs();
        for (Integer order : pendingBitmaps.keySet()) {
            try {
                // 用内部序号作为文件名
                int filePw = order;
                Bitmap bmp = pendingBitmaps.get(filePw);
                // This local tempFile hides the field with the same name.
                File tempFile = new File(picPath + "/" + filePw);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
                FileHelper.uploadFile(url, String.valueOf(order), tempFile, all, this);
            } catch (IOException e) {
                // A file that fails to write is skipped, but it was already counted in
                // expectedUploadCount.
                e.printStackTrace();
            }
        }
    }

    private void openFinishPage() {
        // Falls back to the application context when the fragment is detached. A non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        Context _self = getHostActivity();
        if (_self == null)
            _self = AppUtils.appContext;
        Intent intent = new Intent(_self, MPayFinishActivity.class);
        boolean isActivityContext = _self instanceof Activity;
        if (!isActivityContext)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // "cz" when there is no order number (recharge) and "pay" otherwise.
        intent.putExtra("type", StringUtils.isBlank(ordersNum) ? "cz" : "pay"); // 充值与支付
        intent.putExtra("method", "offline");
        intent.putExtra("paymoney", amount);
        _self.startActivity(intent);
        // Only an activity context is finished, so Back does not return to this form.
        if (isActivityContext)
            ((Activity) _self).finish();
    }

    private void initView() {
        // The payment date defaults to today.
        String today = DateUtil.formatNow("yyyy-MM-dd");
        timeV.setText(today);
        priceV.setText(amount);
        remarkV.addTextChangedListener(new RemarkTextWatcher());

        // addImgV's own id matches no case in ViewClickHandler, so taps on it do nothing. Each
        // picture button handles its own taps.
        addImgV.setOnClickListener(new ViewClickHandler());
        submitBtn.setOnClickListener(new ViewClickHandler());
        timeV.setOnClickListener(new ViewClickHandler());

        /**
         * 线下账户选择：选中项标记为默认，其余取消
         */
        rcvAccountV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flags the tapped account "T" and all others "F", then redraws. The flags mirror
                // selectedMethod and are also what submitOffline's fallback reads.
                selectedMethod = offlineMethods.get(position);

                for (int i = 0; i < offlineMethods.size(); i++) {
                    OfflineMethodResult.OfflineMethods o = offlineMethods.get(i);
                    if (position == i)
                        o.setIs_default("T");
                    else
                        o.setIs_default("F");
                }
                accountAdapter.notifyDataSetChanged();
            }
        });

        // Adds the initial plus button, alone at 30dp.
        addImageButton(false);
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // Only per-file uploads (9527) are handled here; a network failure counts as a finished
        // upload.
        switch (requestCode) {
            case 9527:
                finishedUploadCount++;
                LoadingDialog.dismiss();

                // Once every expected upload has reported and some bitmaps are still pending, the
                // counter is reset and a retry prompt appears.
                if (finishedUploadCount == expectedUploadCount) {
                    if (!pendingBitmaps.isEmpty()) {
                        finishedUploadCount = 0;
                        LoadingDialog.dismiss();
                        resultDialog = new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, retryCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null, true);
                        resultDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * 上传失败提示框回调：1 重新提交，2 关闭
     */
    private ResponseCallback retryCallback = new ResponseCallback() {
        @Override
        public void callBack(int actionId, Object obj) {
            // Action 1 taps submit again, which restarts from requestUploadParams with whatever is
            // still in pendingBitmaps. Action 2 only closes the prompt.
            switch (actionId) {
                case 1:
                    submitBtn.performClick();
                    break;
                case 2:
                    resultDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            // 提交线下付款
            case 900:
                // A JSON error while reading the receipt list is only logged; the finish page
                // still opens.
                if (JsonUtils.isSuccess(result.toString())) {
                    try {
                        JSONObject rt = new JSONObject(result.toString());
                        JSONObject rtData = rt.getJSONObject("data");
                        // 线下回执列表
                        JSONArray content = rtData.getJSONArray("content");
                        receiptContent = content.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    openFinishPage();
                } else {
                    IntentUtils.showToast(getContext(), getString(R.string.chongzhishibai_j3a));
                }
                break;
            case 801:
                // The offline account list loaded at startup arrives here.
                OfflineMethodResult methodResult = JsonUtils.fromJsonSafe(result.toString(), OfflineMethodResult.class);
                OfflineMethodResult.OfflineMethodData offlineMethodList = methodResult.getData();
                showOfflineMethods(offlineMethodList);
                break;
            case 2029:
                try {
                    // With pending pictures, the credentials are set on the uploader. The bitmaps
                    // are saved to files, those files are uploaded, and then the submit is made
                    // with the returned paths. With no pictures it submits at once with null
                    // attachments.
                    if (pendingBitmaps.size() > 0) {
                        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
                        GetUploadParamsForStsData uploadParams = JsonUtils.fromJsonSafe(result.toString(), GetUploadParamsForSts.class).getData();
                        if (uploadParams != null) {
                            final OssUploader uploader = OssUploader.INSTANCE;
                            uploader.setStsParams(uploadParams);
                            uploader.saveBitmaps(pendingBitmaps, new OssUploader.SaveCallback() {
                                @Override
                                public void onImagesSaved(ArrayList<String> thumbPaths, String uploadDir) {
                                    // Stored so onDestroyView can delete the saved files.
                                    MOfflinePayFragment.this.uploadDir = uploadDir;
                                    List<FileItem> fileItems = new ArrayList<>();
                                    for (String thumbPath : thumbPaths) {
                                        FileItem item = new FileItem();
                                        item.setPath(thumbPath);
                                        fileItems.add(item);
                                    }

                                    uploader.uploadFileItems(fileItems, uploadParams, new OssUploader.UploadCallback() {

                                        @Override
                                        public void onUploadSuccess(@NonNull List<String> images, @NonNull List<String> realHeights, @NonNull List<String> sizes, @NonNull List<String> ratios) {
                                            // The upload may finish after the fragment is
                                            // detached; the result is then dropped.
                                            Context _self = getContext();
                                            if (_self == null)
                                                return;

                                            LoadingDialog.dismiss();

                                            // Cleared so a later retry does not upload these
                                            // pictures again.
                                            pendingBitmaps.clear();

                                            submitOffline(images);
                                        }

                                        @Override
                                        public void onUploadFailure(String errorMessage) {
                                            Context _self = getContext();
                                            if (_self == null)
                                                return;

                                            LoadingDialog.dismiss();

                                            // A failure keeps pendingBitmaps, so retrying uploads
                                            // the same pictures.
                                            resultDialog = new ConfirmDialog(_self, R.style.Translucent_NoTitle, retryCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                                            resultDialog.show();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Response carried no credentials: the loading dialog is closed and
                            // nothing is uploaded or submitted.
                            LoadingDialog.dismiss();
                            Toast.makeText(getContext(), "获取token失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        submitOffline(null);
                    }
                } catch (Exception e) {
                    // Any exception in this block ends the submit with only the loading dialog
                    // closed.
                    e.printStackTrace();

                    LoadingDialog.dismiss();
                }
                break;
            case 9527:
                LoadingDialog.dismiss();

                finishedUploadCount++;
                // 回调结果为[索引号，上传结果]
                String[] results = (String[]) result;
                // results[0] is the key text; parseDouble then intValue turns "534" into 534.
                String pos = results[0];
                if (JsonUtils.isSuccess(results[1])) {
                    int key = NumberUtils.parseDouble(pos).intValue();
                    // 按照key来删除对应位置的item
                    pendingBitmaps.remove(Integer.valueOf(key));

                    // When the last pending bitmap succeeds the finish page opens directly,
                    // without calling submitOffline.
                    if (pendingBitmaps == null || pendingBitmaps.size() == 0) {
                        openFinishPage();
                    }
                } else {
                    // For example, with three uploads expected, a failure arriving as the third
                    // callback with one bitmap still pending shows the retry prompt.
                    if (finishedUploadCount == expectedUploadCount) {
                        if (!pendingBitmaps.isEmpty()) {
                            finishedUploadCount = 0;
                            resultDialog = new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, retryCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null, true);
                            resultDialog.show();
                        }
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before any of them are used. The arguments are read before
        // loadOfflineMethods, because that request needs clientId.
        View rootView = inflater.inflate(R.layout.fgm_m_offline_pay, null);
        ButterKnife.bind(this, rootView);

        amount = getArguments().getString("price");
        ordersNum = getArguments().getString("ordersNum");
        clientId = getArguments().getString("clientId");

        loadOfflineMethods();

        initView();

        // The date picker is built here; it is needed only once the date text is tapped.
        createDatePicker();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Recycles the bitmaps still pending, which are the pictures not yet uploaded; the map is
        // then emptied.
        for (Integer order : pendingBitmaps.keySet()) {
            pendingBitmaps.get(order).recycle();
        }
        pendingBitmaps.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Deletes the files OssUploader saved for upload.
        FileHelper.deleteDir(uploadDir);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with onPageStart under the same page name for the analytics page timing.
        MobclickAgent.onPageEnd("MOfflinePayFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MOfflinePayFragment");
    }

    /**
     * 备注字数统计
     */
    private class RemarkTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Only counts characters, so 12 characters shows "12/200"; the text is not truncated
            // here.
            String str = s.toString();
            int length = str.length();
            remarkAccountV.setText(length + "/200");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    }

    /**
     * 点击事件集中处理类
     */
    private class ViewClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The date text opens the picker. The submit button starts the chain at
            // requestUploadParams. Any other view is ignored.
            switch (v.getId()) {
                case R.id.offline_pay_paydate:
                    datePickerDialog.show();
                    break;
                case R.id.return_goods_ok:
                    requestUploadParams();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void permissionDenied(JSONObject permissionObject, int from, String message, String gotoSetting) {
        // Hands the denied-permission details to PermissionHelper2, which shows the tip.
        PermissionHelper2.showPermissionDeniedTip(this, permissionObject, from, message, gotoSetting);
    }
}
