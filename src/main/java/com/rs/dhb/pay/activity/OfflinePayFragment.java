/*
 * Lets the user report an offline payment for an order, or a recharge when no order number is
 * given, with a receiving account, a receipt date, a remark and up to five pictures. Server
 * replies come back through networkSuccess and networkFailure, keyed by request code: 801 loads
 * the accounts, 2029 fetches upload credentials, 900 submits the payment, and 9527 carries
 * per-file replies of the older upload path. Picked pictures live in the bitmaps list.
 * refreshImageViews mirrors that list into five image slots and rebuilds bitmapsById, which is the
 * map the upload paths read. A submit runs in order: request credentials, store and upload the
 * pictures through OssUploader, then post offlineSubmit with the returned keys. A successful
 * submit, or a network failure on it, opens PayFinishActivity and finishes the host activity.
 */
package com.rs.dhb.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.IndexedCallback;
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
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.DatePickerDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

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

public class OfflinePayFragment extends DHBFragment implements RequestCallback {
    /**
     * Passed to MobclickAgent in both onResume and onPause, so the page start and page end events
     * carry the same name.
     */
    private static final String PAGE_NAME = "OfflienPayFragment";
    private static final String TAG = OfflinePayFragment.class.getSimpleName();
    public static final int MAX_PICK_COUNT = 500;
    public static int IMAGE_MAX_SIZE = 400;
    private OfflinePayAccountAdapter accountAdapter;

    @BindView(R.id.offline_pay_rec_account)
    RealHeightListView rcvAccountV;

    @BindView(R.id.offline_pay_paydate)
    TextView timeV;
    @BindView(R.id.return_goods_price)
    TextView priceV;
    @BindView(R.id.tv_count)
    TextView remarkAccountV;
    @BindView(R.id.edt_suggestion)
    EditText remarkV;
    @BindView(R.id.add_extra_img1_l)
    LinearLayout addImgV;
    private PictureChoiseDialog pictureChoiceDialog;
    private File photoFile;
    private File tempFile;
    private int currentIndex;
    private boolean loading;
    private String amount;
    private String ordersNum;
    private String combinedPay;//"T"合并支付    "F"不合并支付       服务端使用,默认不合并
    private File captureFile;
    private Activity activity;
    private List<OfflineMethodResult.OfflineMethods> offlineMethods;
    @BindView(R.id.fl_img1)
    FrameLayout flImg1;
    @BindView(R.id.fl_img2)
    FrameLayout flImg2;
    @BindView(R.id.fl_img3)
    FrameLayout flImg3;
    @BindView(R.id.fl_img4)
    FrameLayout flImg4;
    @BindView(R.id.fl_img5)
    FrameLayout flImg5;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.delete1)
    ImageView delete1;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.delete3)
    ImageView delete3;
    @BindView(R.id.delete4)
    ImageView delete4;
    @BindView(R.id.delete5)
    ImageView delete5;
    private List<FrameLayout> frameLayouts;
    private List<ImageView> imageViews;
    private List<ImageView> deleteViews;
    /**
     * Pictures the user picked, in slot order: index i is shown in slot i. Removing an entry
     * shifts every later picture one slot to the left on the next refresh.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Rebuilt on every refreshImageViews call from bitmaps, keyed by the ImageView id of the slot
     * that shows each picture. Both upload paths read this map rather than the list, and the 9527
     * path removes each entry whose file succeeded.
     */
    private Map<Integer, Bitmap> bitmapsById = new HashMap<Integer, Bitmap>();
    /**
     * Counts per-file replies in the 9527 path, successes and failures alike; it is compared with
     * expectedUploads to tell when the last file has answered.
     */
    private int finishedUploads;
    /**
     * Set when an account row is clicked, including the automatic click on the first row in
     * bindOfflineData. submitOffline falls back to the account flagged is_default "T" when this is
     * still null.
     */
    private OfflineMethodResult.OfflineMethods selectedMethod;

    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.return_goods_bar)
    RelativeLayout rlSubmit;
    /**
     * Recreated each time an upload fails, and wired to retryCallback, so its confirm button
     * re-runs the whole submit path.
     */
    private ConfirmDialog retryDialog;
    private static final int REQUEST_CAPTURE = 1458;
    /**
     * Snapshot of bitmapsById.size() taken at the start of uploadImages, before any reply can
     * arrive.
     */
    private int expectedUploads;
    /**
     * Holds the JSON text of data.content from a successful offlineSubmit reply; it is filled just
     * before the page moves on.
     */
    private String attachmentContent;
    DatePickerDialog datePickerDialog;
    /**
     * Receives the date picked in datePickerDialog, as an object whose toString is compared
     * against today's date in yyyy-MM-dd form.
     */
    private ResponseCallback dateCallback = new ResponseCallback() {

        @Override
        public void callBack(int requestCode, Object date) {
            String time = date.toString();
            String curTime = DateUtil.formatNow("yyyy-MM-dd");
            int code = DateUtil.compareDate(time, curTime);
            // When compareDate reports 1 for the picked date against today, only a toast is shown
            // and the date field keeps its previous value.
            if (code == 1) {
                IntentUtils.showToast(getContext(), getString(R.string.xuanzede_ha9));
            } else {
                timeV.setText(time);
            }

        }
    };

    /**
     * Two-argument form; it always builds a non-combined payment, so combinedPay ends up "F".
     */
    public static OfflinePayFragment newInstance(String price, String orderNum) {
        return newInstance(price, orderNum, false);
    }

    /**
     * 实例化一个新的OffineFragment
     *
     * @param price   价格
     * @param orderNum 订单号
     * @param isCombinePay ture:合并，false:不合并
     */
    public static OfflinePayFragment newInstance(String price, String orderNum, boolean isCombinePay) {
        // These keys must match the ones onCreate reads back. For example, newInstance("12.5",
        // "A1", true) stores price "12.5", ordersNum "A1" and isCombinePay "T".
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putString("ordersNum", orderNum);
        args.putString("isCombinePay", isCombinePay ? "T" : "F");

        OfflinePayFragment fragment = new OfflinePayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs when the 801 reply arrives: it fills the slot view lists, installs the account adapter,
     * and selects the first account.
     */
    private void bindOfflineData(OfflineMethodResult.OfflineMethodData data) {
        // The slot lists get their views only here, not in onCreateView. Until the account list
        // loads they stay empty, which is why refreshImageViews checks frameLayouts.size() before
        // touching a slot.
        frameLayouts.add(flImg1);
        frameLayouts.add(flImg2);
        frameLayouts.add(flImg3);
        frameLayouts.add(flImg4);
        frameLayouts.add(flImg5);
        imageViews.add(img1);
        imageViews.add(img2);
        imageViews.add(img3);
        imageViews.add(img4);
        imageViews.add(img5);
        deleteViews.add(delete1);
        deleteViews.add(delete2);
        deleteViews.add(delete3);
        deleteViews.add(delete4);
        deleteViews.add(delete5);
        // The adapter and the item click listener in initView both index into this same list, so
        // the row position equals the list index.
        offlineMethods = data.getOfflineList();

        accountAdapter = new OfflinePayAccountAdapter(getContext().getApplicationContext(), offlineMethods);
        rcvAccountV.setAdapter(accountAdapter);
        // Simulates a click on row 0 so the item listener sets selectedMethod and marks that
        // account "T". An empty list leaves nothing selected.
        if (offlineMethods.size() > 0) {
            rcvAccountV.performItemClick(rcvAccountV.getChildAt(0), 0, rcvAccountV.getItemIdAtPosition(0));
        }

    }

    private void initDatePicker() {
        // The picker is built once per view creation, and the same instance is shown each time the
        // date field is tapped.
        datePickerDialog = new DatePickerDialog(getContext(), R.style.Translucent_NoTitle, dateCallback);
    }

    /**
     * Shows a loading dialog and posts the offlineList request. The reply is handled under code
     * 801, where bindOfflineData fills the account list.
     */
    private void loadOfflineList() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppUtils.skey);
        Map<String, String> data = new HashMap<String, String>();
        data.put("c", "DingHuo");
        data.put("a", "offlineList");
        data.put("val", JsonUtils.mapToJsonObjectString(val));
        // Request code 801 routes the reply to the matching case in networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, url, 801, data);
    }


    @SuppressWarnings("unused")
    private void launchCamera() {
        if (FileHelper.isSdCardAvailable()) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper2
                    .getUriForFile(getContext(), captureFile));
            startActivityForResult(captureIntent, REQUEST_CAPTURE);
        } else {
            IntentUtils.showToast(getContext(), getString(R.string.qinganzhuang_pyq));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps the host activity for building the PayFinishActivity intents and for finishing it
        // after payment.
        this.activity = (Activity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments leaves amount null, and initView then stops after
        // showing a toast.
        Bundle args = getArguments();
        if (args != null) {
            amount = args.getString("price");
            ordersNum = args.getString("ordersNum");
            combinedPay = args.getString("isCombinePay");
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_offline_pay, null);
        ButterKnife.bind(this, view);
        // The slot lists start empty and are filled in bindOfflineData once the 801 reply arrives.
        frameLayouts = new ArrayList<>();
        imageViews = new ArrayList<>();
        deleteViews = new ArrayList<>();
        // The account request is sent before initView runs; its reply comes back asynchronously,
        // after the listeners that initView attaches.
        loadOfflineList();
        initView();
        initDatePicker();
        return view;
    }

    /**
     * First step of a submit. It asks for upload credentials with file_type DhbPrivate under code
     * 2029; that reply decides whether pictures are uploaded or the payment is posted directly.
     */
    private void requestUploadParams() {

        LoadingDialog.show(getContext(), "");
        Map<String, String> valParam = new HashMap<String, String>();
        valParam.put("skey", AppUtils.skey);
        valParam.put("file_type", "DhbPrivate");
        Map<String, String> postData = new HashMap<>();
        postData.put("c", "Upload");		postData.put("a", "getUploadParamsForSts");
        postData.put("val", JsonUtils.mapToJsonObjectString(valParam));

        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 2029, postData);
    }
    
    /**
     * The picker runs in single-selection mode, so only the first entry is read. The choice dialog
     * is dismissed before the picture is decoded and added.
     */
    private void onImagesSelected(ArrayList<LocalMedia> result) {
        if (pictureChoiceDialog != null) {
            pictureChoiceDialog.dismiss();
        }

        String path = result.size() > 0 ? MediaPathResolver.getPath(result.get(0)) : "";
        addBitmapFromFile(new File(path));
    }
    /**
     * Decodes the file with BitmapHelper, honouring orientation, appends the result to bitmaps,
     * and redraws the slots.
     */
    private void addBitmapFromFile(File file) {
        Bitmap b = BitmapHelper.decodeFileWithOrientation(getContext(), file);
        bitmaps.add(b);
        refreshImageViews();
    }

    /**
     * Redraws the five slots from bitmaps and rebuilds bitmapsById. With five pictures, every slot
     * shows a picture. With fewer, the pictures fill the first slots, the unused ones among the
     * first four are hidden, and slot 4 becomes the add button. For example, two pictures fill
     * slots 0 and 1, hide slots 2 and 3, and show the add icon in slot 4.
     */
    private void refreshImageViews() {
        // Cleared first so a removed picture leaves no stale entry under its old slot id.
        bitmapsById.clear();
        if(bitmaps.size()==5){
            for (int i = 0; i < bitmaps.size(); i++) {
                // Slot views exist only after bindOfflineData, so before the account list loads
                // the pictures are kept but nothing is drawn.
                if (frameLayouts.size()>i) {
                    frameLayouts.get(i).setVisibility(View.VISIBLE);
                    deleteViews.get(i).setVisibility(View.VISIBLE);
                    imageViews.get(i).setImageBitmap(bitmaps.get(i));
                    bitmapsById.put(imageViews.get(i).getId(), bitmaps.get(i));
                    // Each listener captures its own index, so tapping the picture in slot i
                    // removes bitmaps entry i and redraws. The pictures after it move down one
                    // slot.
                    final int position = i;
                    imageViews.get(i).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            bitmaps.remove(position);
                            refreshImageViews();
                        }
                    });
                }
            }
        }else{
            // With no pictures, the first four slots and their delete icons are hidden, and only
            // the add slot remains.
            if(bitmaps.size()==0){
                for (int i = 0; i < 4; i++) {
                    if (frameLayouts.size()>i) {
                        frameLayouts.get(i).setVisibility(View.GONE);
                        deleteViews.get(i).setVisibility(View.GONE);

                    }
                }
            }else{
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (frameLayouts.size()>i) {
                        frameLayouts.get(i).setVisibility(View.VISIBLE);
                        deleteViews.get(i).setVisibility(View.VISIBLE);

                        imageViews.get(i).setImageBitmap(bitmaps.get(i));
                        bitmapsById.put(imageViews.get(i).getId(), bitmaps.get(i));
                        final int position = i;
                        imageViews.get(i).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                bitmaps.remove(position);
                                refreshImageViews();
                            }
                        });
                    }
                }
                // Hides the slots among the first four that no longer hold a picture, for example
                // slots 2 and 3 after removing down to two pictures.
                if(bitmaps.size()<4){
                    for (int i = bitmaps.size(); i < 4; i++) {
                        if (frameLayouts.size()>i) {
                            frameLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Slot 4 doubles as the add button whenever fewer than five pictures are held. Its
            // listener replaces the remove listener it may have had as a picture slot.
            if(imageViews.size()>4){
                imageViews.get(4).setImageResource(R.drawable.add);
                imageViews.get(4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPictureChoice();
                    }
                });
            }
            // The add slot never shows a delete icon.
            delete5.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Opens either the camera or a single-image gallery with preview, GIFs off and the click sound
     * off. Both use the same sandbox and compress engines, pass through the permission policy
     * wrapper, and deliver to onImagesSelected; a cancel does nothing.
     */
    private void openPicker(boolean isCapture) {
        final OnResultCallbackListener<LocalMedia> resultCallback = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                onImagesSelected(result);
            }

            @Override
            public void onCancel() {
            }
        };

        if (isCapture) {
            app.picture.permission.PictureSelectionPermissionExt.applyPermissionPolicyToCamera(
                            PictureSelector.create(this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                                    .setCompressEngine(CompressEngineProvider.getCompressEngine()))
                    .forResult(resultCallback);
        } else {
            app.picture.permission.PictureSelectionPermissionExt.applyPermissionPolicy(
                            PictureSelector.create(this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(ImageEngineProvider.getImageEngine())
                                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                                    .setCompressEngine(CompressEngineProvider.getCompressEngine())
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isPreviewImage(true)
                                    .isGif(false)
                                    .isOpenClickSound(false))
                    .forResult(resultCallback);
        }
    }

    /**
     * Builds a new choice dialog on each call and keeps it in pictureChoiceDialog, so
     * onImagesSelected can dismiss it after a pick.
     */
    private void showPictureChoice() {
        pictureChoiceDialog = new PictureChoiseDialog(activity, R.style.Translucent_NoTitle, new ResponseCallback() {

            @Override
            public void callBack(int flag, Object data) {
                // The callback flag is the id of the button pressed: pic_choise_btn_tk opens the
                // gallery and pic_choise_btn_xj opens the camera.
                switch (flag) {
                    case R.id.pic_choise_btn_tk:
                        openPicker(false);
                        break;
                    case R.id.pic_choise_btn_xj:
                        openPicker(true);
                        break;

                    default:
                        break;
                }
            }
        });
        pictureChoiceDialog.setWindowAnimation(R.style.dialog_up_anim);
        pictureChoiceDialog.show();
    }

    /**
     * Final step of a submit. It posts offlineSubmit under code 900, with uploaded holding the
     * stored file keys, or null when no pictures were uploaded.
     */
    private void submitOffline(List<String> uploaded) {
        // Fallback for when no row click has run: the first account flagged is_default "T" is
        // used.
        if (selectedMethod == null && offlineMethods != null) {
            for (OfflineMethodResult.OfflineMethods method : offlineMethods) {
                if ("T".equals(method.getIs_default())) {
                    selectedMethod = method;
                    break;
                }
            }
        }
        // If no account is selected and none is flagged default, the submit stops here with a
        // toast and no request is sent.
        if (selectedMethod == null) {
            IntentUtils.showToast(getContext(), getString(R.string.qingxuanze_sub));
            return;
        }
        // The date is read as shown, which is today in yyyy-MM-dd form unless the picker changed
        // it.
        String date = timeV.getText().toString();
        String bank_id = selectedMethod.getBank_id();
        String remark = remarkV.getText().toString();
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, Object> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("bank_id", bank_id);
        if (!StringUtils.isEmpty(ordersNum))
            val.put("orders_num", ordersNum);// 不传，为账户充值
        val.put("remark", remark);
        val.put("amount", amount);
        // Sent as the "T" or "F" string stored by newInstance.
        val.put("is_combined", combinedPay);
        val.put("receipts_date", date);
        val.put("source_device", "android");

        // 附件
        if (uploaded != null) {
            val.put("attachment_list", uploaded);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("c", "DingHuo");
        data.put("a", "offlineSubmit");
        data.put("val", val);
        // Code 900 routes the reply to networkSuccess on success, or to networkFailure, which also
        // opens the finish page but with pay_status false.
        ZenviDexNet.doPostWithHandleError((Context) getHostActivity(), (RequestCallback) this, url, 900, data);
    }

    /**
     * Puts today's date in the date field before checking the amount, so the date shows even when
     * loading fails.
     */
    private void initView() {
        String today = DateUtil.formatNow("yyyy-MM-dd");
        timeV.setText(today);
        // A missing or empty amount stops here, so no submit, date or picture listeners are
        // attached.
        if (amount == null || amount.equals("")) {
            IntentUtils.showToast(getContext(), getString(R.string.jiazaishibai_gds));
            return;
        }
        // amount must parse as a double; Double.valueOf throws on anything else.
        priceV.setText(CommonUtil.roundPriceBySystem(Double.valueOf(amount).doubleValue()));
        remarkV.addTextChangedListener(new RemarkCounterWatcher());
        addImgV.setOnClickListener(new ClickHandler());
        rlSubmit.setOnClickListener(new ClickHandler());
        timeV.setOnClickListener(new ClickHandler());

        // img5 is slot 4, the add slot, so until the first refresh a tap there opens the picture
        // choice.
        img5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPictureChoice();
            }
        });
        rcvAccountV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // offlineMethods comes from the 801 reply; the row position indexes straight into
                // it.
                selectedMethod = offlineMethods.get(position);
                // Only the clicked account keeps "T"; every other account is set to "F", so the
                // adapter highlights one row and the submitOffline fallback finds the same
                // account.
                for (int i = 0; i < offlineMethods.size(); i++) {
                    OfflineMethodResult.OfflineMethods offlineMethods2 = offlineMethods.get(i);
                    if (position == i) {
                        offlineMethods2.setIs_default("T");
                    } else {
                        offlineMethods2.setIs_default("F");
                    }
                }
                accountAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Recycles every bitmap held in either collection and then drops the list, so nothing may draw
     * or upload pictures after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmapsById != null) {
            for (int id : bitmapsById.keySet()) {
                bitmapsById.get(id).recycle();
            }
            bitmapsById.clear();
        }
        for (Bitmap b : bitmaps) {
            b.recycle();
        }
        bitmaps = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FileHelper.deleteDir(uploadDir);
    }

    /**
     * Set only in onImagesSaved to the folder where OssUploader wrote the pictures; read in
     * onDestroyView.
     */
    private String uploadDir;

    /**
     * Code 1 re-clicks the submit bar, which repeats the attachment check and requests fresh
     * credentials before uploading again. Code 2 only closes the dialog.
     */
    private ResponseCallback retryCallback = new ResponseCallback() {

        @Override
        public void callBack(int requestCode, Object data) {
            switch (requestCode) {
                case 1:// 确定
                    rlSubmit.performClick();
                    break;
                case 2:// 取消
                    retryDialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Older upload path: each bitmap in bitmapsById is written as a JPEG named after its map key
     * and sent with FileHelper.uploadFile. The 9527 case counts the replies against
     * expectedUploads.
     */
    private void uploadImages(String requestId) {
        // Must be set before any upload starts, because the reply handlers compare finishedUploads
        // with it.
        expectedUploads = bitmapsById.size();
        LoadingDialog.show(getContext(), "");
        Map<String, String> valParam = new HashMap<String, String>();
        valParam.put("skey", AppUtils.skey);
        valParam.put("content", requestId);
        Map<String, String> postData = new HashMap<>();
        postData.put("c", "DingHuo");
        postData.put("a", "uploadAttachment");
        postData.put("val", JsonUtils.mapToJsonObjectString(valParam));
        String imageCacheDir = FileDirs.getImageCacheDir();
        FileOutputStream fos;
        BufferedOutputStream bos;

        Bitmap bitmap;
        File imageFile;

        // The cache folder is created if missing, since FileOutputStream fails when the parent
        // directory does not exist.
        File newFolder = new File(imageCacheDir);
        if (!newFolder.exists() && !newFolder.isDirectory()) {
            newFolder.mkdirs();
        }
        for (int key : bitmapsById.keySet()) {

            try {
                bitmap = bitmapsById.get(key);
                // The file name is the slot view id. The same id, sent as the upload key, is
                // parsed back in the 9527 case to remove that entry.
                imageFile = new File(imageCacheDir + "/" + key);
                fos = new FileOutputStream(imageFile);
                bos = new BufferedOutputStream(fos);
                // Quality 100 keeps the full JPEG quality. The stream is flushed and closed before
                // the upload so the file is complete on disk.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                // An IOException for one picture skips only that picture, and the loop carries on
                // with the rest.
                FileHelper.uploadFile(C.BaseUrl, String.valueOf(key),
                        imageFile, postData, this);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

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

    public void handleBusEvent(IndexedCallback e) {

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 801:
                // The 801 reply is parsed into OfflineMethodResult, and its data goes to
                // bindOfflineData.
                OfflineMethodResult offLineData = JsonUtils.fromJsonSafe(result.toString(), OfflineMethodResult.class);
                bindOfflineData(offLineData.getData());
                break;
            case 900:
                // A network-level success is checked again for the server's own success flag
                // before leaving the page.
                if (JsonUtils.isSuccess(result.toString())) {

                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A reply without data.content only prints the JSONException; the page
                        // still moves to the finish screen.
                        attachmentContent = data.getJSONArray("content").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(activity, PayFinishActivity.class);
                    // An empty ordersNum marks a recharge ("cz"), otherwise a payment ("pay").
                    // PayFinishActivity receives the selected account as offlineInfo.
                    intent.putExtra("type", StringUtils.isEmpty(ordersNum) ? "cz" : "pay");
                    intent.putExtra("method", "offline");
                    intent.putExtra("paymoney", amount);
                    intent.putExtra("orderNum", ordersNum);
                    intent.putExtra("offlineInfo", selectedMethod);
                    AppUtils.startActivityWithAnim(intent, activity);
                    // The host activity is finished, so the back button does not return to this
                    // form.
                    activity.finish();
                } else {
                    // Redraws the slots to rebuild bitmapsById, which was emptied after the
                    // upload, so the next submit uploads the same pictures again.
                    refreshImageViews();
                    IntentUtils.showToast(getContext(), getString(R.string.chongzhishibai_j3a));
                }
                break;
            case 2029:
                try {
                    // Pictures exist only if bitmapsById is non-empty. With no pictures, the
                    // credentials are ignored and the payment is posted directly.
                    if (bitmapsById.size() > 0) {// 有图片上传,否则不调用
                        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
                        // fromJsonSafe may yield data that is null, and that case gets its own
                        // branch below.
                        GetUploadParamsForStsData jsonObject = JsonUtils.fromJsonSafe(result.toString(),
                                GetUploadParamsForSts.class).getData();
                        if (jsonObject != null) {
                            final OssUploader uploader = OssUploader.INSTANCE;
                            final GetUploadParamsForStsData stsData = jsonObject;
                            uploader.setStsParams(stsData);
                            // Order matters: the credentials are stored on the shared OssUploader
                            // instance, then the bitmaps are written to files, and only after that
                            // are the files uploaded.
                            uploader.saveBitmaps(bitmapsById, new OssUploader.SaveCallback() {
                                @Override
                                public void onImagesSaved(ArrayList<String> filePaths, String uploadDir) {
                                    // Remembered so onDestroyView can delete the written files.
                                    OfflinePayFragment.this.uploadDir = uploadDir;
                                    List<FileItem> fileItems = new ArrayList<>();
                                    for (String path : filePaths) {
                                        FileItem item = new FileItem();
                                        item.setPath(path);
                                        fileItems.add(item);
                                    }
                                    uploader.uploadFileItems(fileItems, stsData, new OssUploader.UploadCallback() {
                                        @Override
                                        public void onUploadSuccess(List<String> keys, List<String> errses, List<String> urls, List<String> keys2) {
                                            // A null context means the fragment has been detached,
                                            // so the reply is dropped without touching the UI.
                                            if (getContext() == null)
                                                return;
                                            LoadingDialog.dismiss();
                                            // The map is emptied once the files are stored. A
                                            // rejected submit refills it from the pictures shown,
                                            // so a later submit click uploads them again.
                                            bitmapsById.clear();
                                            submitOffline(keys);
                                        }

                                        @Override
                                        public void onUploadFailure(String errorResultStr) {
                                            // A detached fragment again returns early. Otherwise a
                                            // retry dialog wired to retryCallback is offered.
                                            Context ctx = getContext();
                                            if (ctx == null) return;
                                            LoadingDialog.dismiss();
                                            retryDialog = new ConfirmDialog(ctx, R.style.Translucent_NoTitle, retryCallback, getString(R.string.tishi_yvm),
                                                    "图片上传失败，是否重新上传?", null);
                                            retryDialog.show();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Without credentials nothing is uploaded or submitted, and the user
                            // sees a toast.
                            LoadingDialog.dismiss();
                            Toast.makeText(getContext(),"获取token失败",Toast.LENGTH_SHORT).show();
                        }
                    } else {//无图片上传
                        // No pictures, so the payment is submitted without attachment_list.
                        submitOffline(null);
                    }

                } catch (Exception e) {
                    // Any failure while parsing the reply or starting the upload only closes the
                    // loading dialog and is logged.
                    e.printStackTrace();
                    LoadingDialog.dismiss();
                }


                break;
            case 9527:
                LoadingDialog.dismiss();
                // Each file reply counts, whatever its outcome, so the last reply can be detected.
                finishedUploads++;
                String[] results = (String[]) result;
                // The reply is read as a String[] whose first element is the bitmapsById key as
                // text and whose second is the server response.
                String key = results[0];
                String returnStr = results[1];
                if (JsonUtils.isSuccess(returnStr)) {
                    // A successful file is removed from the map, so after the last reply the map
                    // holds only the failed files.
                    bitmapsById.remove(Integer.valueOf(key));
                    // Leaves the page only when this success is the last reply. For example, with
                    // three files, the third reply triggers it only if it is itself a success.
                    if (finishedUploads == expectedUploads) {
                        Intent intent = new Intent(activity, PayFinishActivity.class);
                        intent.putExtra("type", StringUtils.isEmpty(ordersNum) ? "cz" : "pay");
                        intent.putExtra("method", "offline");
                        intent.putExtra("paymoney", amount);
                        intent.putExtra("orderNum", ordersNum);
                        intent.putExtra("offlineInfo", selectedMethod);
                        AppUtils.startActivityWithAnim(intent, activity);
                        activity.finish();
                    }
                } else {// 单张或多张上传失败
                    // The retry is offered only once every file has answered and some remain in
                    // the map. The counter is reset first so the next round counts from zero.
                    if (finishedUploads == expectedUploads && !bitmapsById.isEmpty()) {
                        finishedUploads = 0;
                        retryDialog = new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, retryCallback, getString(R.string.tishi_yvm),
                                "图片上传失败，是否重新上传?", null);
                        retryDialog.show();
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        switch (requestCode) {
            case 900:
                Intent intent = new Intent(activity, PayFinishActivity.class);
                intent.putExtra("type", StringUtils.isEmpty(ordersNum) ? "cz" : "pay");
                intent.putExtra("method", "offline");
                intent.putExtra("pay_status", false);
                intent.putExtra("paymoney", amount);
                intent.putExtra("orderNum", ordersNum);
                intent.putExtra("offlineInfo", selectedMethod);
                AppUtils.startActivityWithAnim(intent, activity);
                activity.finish();
                break;
            case 9527:
                LoadingDialog.dismiss();
                // A failed file stays in bitmapsById, so when the last reply arrives the retry
                // covers exactly the files that did not succeed.
                finishedUploads++;
                if (finishedUploads == expectedUploads) {
                    if (!bitmapsById.isEmpty()) {
                        finishedUploads = 0;
                        LoadingDialog.dismiss();
                        retryDialog = new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, retryCallback, getString(R.string.tishi_yvm),
                                "图片上传失败，是否重新上传?", null);
                        retryDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared listener for the date field and the submit bar, dispatched on the clicked view's id.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.offline_pay_paydate:
                    datePickerDialog.show();
                    break;
                case R.id.return_goods_bar:
                    // When the app config requires offline attachments, submitting with no picture
                    // stops here with a toast. Otherwise pictures are optional.
                    if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOrder_set().getOffline_attachment()) {
                        if (bitmaps.size() == 0) {
                            IntentUtils.showToast(getContext(), getString(R.string.qingshangchuan_q52));
                            return;
                        }
                    }
                    // Starts the credentials, upload and submit chain.
                    requestUploadParams();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Updates the remark counter after each edit.
     */
    private class RemarkCounterWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.toString().length();
            // Shows the current length against 200, for example "15/200" after fifteen characters.
            // Nothing here stops input beyond 200.
            remarkAccountV.setText(len + "/" + "200");

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Opens the finish page as an unpaid result, with pay_status false and the same extras as the
     * submit failure path, then finishes the host activity.
     */
    public void gotoPayFinish() {
        Intent intent = new Intent(activity, PayFinishActivity.class);
        intent.putExtra("type", StringUtils.isEmpty(ordersNum) ? "cz" : "pay");
        intent.putExtra("method", "offline");
        intent.putExtra("pay_status", false);
        intent.putExtra("paymoney", amount);
        intent.putExtra("orderNum", ordersNum);
        intent.putExtra("offlineInfo", selectedMethod);
        AppUtils.startActivityWithAnim(intent, activity);
        activity.finish();
    }
}
