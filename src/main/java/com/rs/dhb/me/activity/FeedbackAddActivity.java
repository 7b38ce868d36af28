/*
 * Lets a user write a feedback message, tag it with a type from a four-cell grid and attach up to
 * five pictures, then sends it in two stages. Clicking submit checks the text and posts it under
 * request code 901. The reply's content_id is kept, and each picture held in bitmaps is then
 * written to the image cache as a JPEG and uploaded, with results handled under code 9527. Results
 * are counted against uploadTotal, and each picture that uploads is dropped from bitmaps. Once
 * every result is in, the page either finishes or opens a retry dialog that re-uploads only what
 * is left.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.FileDirs;
import com.rs.dhb.storage.FileHelper2;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.picture.CropConfig;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.view.other.HomeBrandGridItemDecoration;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.picture.permission.PictureSelectionPermissionExt;

import org.json.JSONObject;

/**
 * Serves as the click listener for the back, submit and type views, and as the RequestCallback for
 * both the feedback post and the picture uploads, so networkSuccess and networkFailure branch on
 * the request code.
 */
public class FeedbackAddActivity extends DHBActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.add_extra_remark_l)
    RelativeLayout inputLayout;
    @BindView(R.id.edt_suggestion)
    EditText edtSuggestion;
    /**
     * Picture slot buttons in left-to-right order. Slot i sits at base margin plus i times (margin
     * plus width). At most one is the add slot (tag F), and when present it is at index 0.
     */
    private List<Button> imageButtons = new ArrayList<>();
    /**
     * Decoded pictures keyed by their slot button's id. The same id names the cache file and the
     * upload, and successful uploads remove their entry, so after a round only failed pictures
     * remain.
     */
    private Map<Integer, Bitmap> bitmaps = new HashMap<>();
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBack;
    private final static int REQUEST_CAPTURE = 1458;
    private PictureChoiseDialog choiseDialog;
    private File cameraFile;
    private File imageFile;

    private int imageLimit;
    @BindView(R.id.btn_add)
    SkinTextView okBtn;
    private ConfirmDialog retryDialog;
    /**
     * Number of uploads started in the current round; compared with uploadDone to tell when every
     * result has arrived.
     */
    private int uploadTotal;
    /**
     * Id returned by the feedback post; sent with each upload as content_id so the pictures attach
     * to that feedback entry.
     */
    private String contentId;
    /**
     * Results received in the current round, whether success or failure; reset to 0 when the retry
     * dialog is shown.
     */
    private int uploadDone;
    // 重试弹窗回调：1 重新上传图片，2 关闭弹窗并结束页面
    private ResponseCallback callback = new ResponseCallback() {

        @Override
        public void callBack(int flag, Object object) {
            // The retry dialog only appears after the text post succeeded, so flag 2 closes with
            // the same toast as a completed submission.
            switch (flag) {
                case 1:
                    uploadImages();
                    break;
                case 2:
                    retryDialog.dismiss();
                    IntentUtils.showToast(getApplicationContext(), getString(R.string.liuyancheng_m75));
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Adds an empty add slot (tag F) below the text box. With first, it goes to index 0 at the
     * first margin; otherwise it is appended after the existing slots. For example, if the dimens
     * are 110, 30 and 29, two existing slots give 30 + 2*29 + 2*110 = 308.
     */
    private void addImageButton(boolean first) {

        int width = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int marginLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int firstMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        int topMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);

        if (imageButtons.size() > 0) {
            marginLeft += margin * imageButtons.size() + imageButtons.size() * width;
        }
        Button addButton = new Button(this);

        addButton.setBackgroundResource(R.drawable.add);
        addButton.setTag("F");
        // The id is the current minutes and seconds read as one number, e.g. 12 minutes 07 seconds
        // gives 1207. It becomes the key into bitmaps and the upload name.
        addButton.setId(Integer.parseInt(DateUtil.formatNow("mmss")));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        params.addRule(RelativeLayout.BELOW, edtSuggestion.getId());
        if (first) {
            params.leftMargin = firstMargin;
        } else {
            params.leftMargin = marginLeft;
        }
        params.topMargin = topMargin;

        addButton.setLayoutParams(params);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag F marks an empty slot, which opens the picture chooser. Any other tag marks
                // a filled slot, and clicking it removes the picture.
                if (v.getTag().equals("F")) {
                    if (bitmaps.size() > 5) {
                        return;
                    }
                    showPictureDialog();
                } else {
                    removeImageButton(v);
                }
            }

        });

        if (first) {
            imageButtons.add(0, addButton);
        } else {
            imageButtons.add(addButton);
        }

        inputLayout.addView(addButton);
    }

    /**
     * 移除已经加载的图片所占的位置
     */
    private void removeImageButton(View button) {
        bitmaps.remove(button.getId());
        imageButtons.remove(button);
        inputLayout.removeView(button);
        // Bitmaps can only drop to 4 here when all five slots were filled and no add slot existed,
        // so one is restored at the front. The relayout then closes the gap left by the removed
        // slot.
        if (bitmaps.size() == 4) {
            addImageButton(true);
        }
        relayoutImageButtons();
    }

    /**
     * 开启调用系统相机
     */
    private void openCamera2() {
        // Does nothing without an SD card. Otherwise the camera writes the photo to cameraFile
        // through a content URI, and the result returns under REQUEST_CAPTURE.
        if (FileHelper.isSdCardAvailable()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper2.getUriForFile(this, cameraFile));
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    private String feedbackType = "other";

    public String getFeedbackType() {
        return feedbackType;
    }

    /**
     * A non-null typePopup means the popup is showing, so a click closes it. Every dismiss path in
     * this class also nulls the field to keep that rule.
     */
    private void toggleTypePopup() {
        if (typePopup != null) {
            typePopup.dismiss();
            typePopup = null;
        } else {
            showTypePopup();
        }
    }

    PopupWindow typePopup;

    /**
     * Only the first picked item is used; with an empty result the path stays an empty string.
     */
    private void onMediaPicked(ArrayList<LocalMedia> result){
        choiseDialog.dismiss();
        String cutPath ="";

        if(result.size()>0) {
            LocalMedia media = result.get(0);
            cutPath = MediaPathResolver.getPath(media);
        }
        File imageFile = new File(cutPath);
        showImage(imageFile);
    }
    /**
     * While fewer than five slots exist, a new slot is appended and filled, so the add slot stays
     * at index 0. With five slots, the add slot itself is filled, giving five pictures and no add
     * slot.
     */
    private void showImage(File imageFile) {
        Button button = null;
        if (imageButtons.size() < 5) {
            addImageButton(false);
            button = imageButtons.get(imageButtons.size() - 1);
        } else if (imageButtons.size() == 5) {
            button = imageButtons.get(0);
        }
        // The plain decoded bitmap is what gets stored and later uploaded; the copy with the
        // delete badge is only the button's background.
        Bitmap bitmap = BitmapHelper.decodeFileWithOrientation(this, imageFile);
        Bitmap delete = BitmapFactory.decodeResource(getResources(), R.drawable.img_delete);
        Bitmap wBitmap = BitmapHelper.overlayCornerImage(bitmap, delete);
        BitmapDrawable drawable = new BitmapDrawable(wBitmap);
        button.setBackgroundDrawable(drawable);
        button.setTag("T");
        bitmaps.put(button.getId(), bitmap);
    }

    /**
     * 显示反馈类型选择弹窗
     */
    private void showTypePopup() {
        View promoTypeView = getLayoutInflater().inflate(R.layout.popwind_layout, null, false);
        // The popup is 80% of the screen wide and shifted right by 10%, so it sits centred
        // horizontally below the type row, 10 pixels lower.
        int pwWidth = (int) (AppUtils.screenWidth * 0.8);
        int pwHeight = AppUtils.screenHeight;
        int pwoffx = (int) (AppUtils.screenWidth * 0.1);

        ListView lv = (ListView) promoTypeView.findViewById(R.id.pop_type_lv);
        OptionListAdapter adapter = new OptionListAdapter();
        lv.setAdapter(adapter);
        typePopup = new PopupWindow(promoTypeView, pwWidth, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //弹窗背景的touch事件
        promoTypeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (typePopup != null && typePopup.isShowing()) {
                    typePopup.dismiss();
                    typePopup = null;
                }
                return false;
            }
        });
        //反馈类型点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // Selection is matched by name, marking every option with the clicked name and
                // clearing the rest. This changes only the shown label and the flags; feedbackType
                // is set by the grid in initTypeList.
                SuggestionOption option = options.get(arg2);
                final String tvString = option.getName();
                typeV.setText(tvString);
                for (SuggestionOption op : options) {
                    if (tvString.equals(op.getName())) {
                        op.setSelected(true);
                    } else {
                        op.setSelected(false);
                    }
                }
                typePopup.dismiss();
                typePopup = null;
            }
        });
        typePopup.showAsDropDown(typeChoiseLayout, pwoffx, 10);
    }

    /**
     * Lists the popup's options and reuses row views through a holder kept in the view tag. Each
     * row's like icon takes its selected state from the option's flag.
     */
    private class OptionListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public OptionListAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestionOption option = options.get(position);
            OptionViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new OptionViewHolder();
                view = inflater.inflate(R.layout.od_filter_lv_layout, null);
                holder.title = (TextView) view.findViewById(R.id.pp_lv_tv);
                holder.likeIcon = (TextView) view.findViewById(R.id.pp_lv_like);
                view.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.title.setText(option.getName());
            if (option.isSelected()) {
                holder.likeIcon.setSelected(true);
            } else {
                holder.likeIcon.setSelected(false);
            }
            return view;
        }

        class OptionViewHolder {
            TextView title;
            TextView likeIcon;
        }
    }

    private List<SuggestionOption> options;

    private class SuggestionOption {
        private String name;
        private boolean selected;

        public SuggestionOption() {
        }

        public SuggestionOption(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Builds a fresh list of five options, none selected. onCreate calls this on a throwaway
         * instance to fill options.
         */
        public List<SuggestionOption> getOptions() {
            List<SuggestionOption> list = new ArrayList<SuggestionOption>();
            list.add(new SuggestionOption(getString(R.string.gongnengjianyi_qey)));
            list.add(new SuggestionOption(getString(R.string.yonghutiyan_q70)));
            list.add(new SuggestionOption(getString(R.string.shijuesheji_wnl)));
            list.add(new SuggestionOption(getString(R.string.xitongB_uhf)));
            list.add(new SuggestionOption(getString(R.string.qitayijian_n84)));
            return list;
        }
    }

    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.fdbk_type_tv)
    TextView typeV;
    @BindView(R.id.lay_fdbk_type)
    RelativeLayout typeChoiseLayout;

    private static class TypeItem{
        String text;
        int icon;
        public TypeItem(String text,int icon){
            this.text =text;
            this.icon =icon;
        }
        public void setText(String text){
            this.text =text;
        }
        public void setIcon(int icon){
            this.icon =icon;
        }
        /**
         * Returns an empty string in place of null, so the grid never receives null text.
         */
        public String getText(){
            return text==null?"":text;
        }
        public int getIcon(){
            return icon;
        }
    }
    private List<TypeItem> typeItems = new ArrayList<>();
    /**
     * Builds the four type cells in a two-column grid. Positions 0 to 3 map to feedbackType error,
     * advice, feel and other, and each swaps the text box hint, so the order of the adds must
     * match the switch below.
     */
    private void initTypeList(){
        typeItems.add(new TypeItem(getString(R.string.gongnengyichang_lbf),R.drawable.feedback_icon01));
        typeItems.add(new TypeItem(getString(R.string.xingongneng_dud),R.drawable.feedback_icon02));
        typeItems.add(new TypeItem(getString(R.string.tiyanwenti_eiq),R.drawable.feedback_icon03));
        typeItems.add(new TypeItem(getString(R.string.qita_sx2),R.drawable.feedback_icon04));
        mRvType.setLayoutManager(new DHBGridLayoutManager(this,2));
        mRvType.addItemDecoration(new HomeBrandGridItemDecoration(2));
        TypeQuickAdapter adapter = new TypeQuickAdapter(typeItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                adapter.setSelectedPosition(position);
                switch (position){
                    case 0:
                        feedbackType = "error";
                        edtSuggestion.setHint(getString(R.string.bunengyu_xty));
                        break;
                    case 1:
                        feedbackType = "advice";
                        edtSuggestion.setHint(getString(R.string.baninxiang_ygx));
                        break;
                    case 2:
                        feedbackType = "feel";
                        edtSuggestion.setHint(getString(R.string.yongdebu_c1i));
                        break;
                    case 3:
                        feedbackType ="other";
                        edtSuggestion.setHint(getString(R.string.kechang_hyu));
                        break;
                }
            }
        });
        mRvType.setAdapter(adapter);
    }
    private static class TypeQuickAdapter extends BaseQuickAdapter<TypeItem,BaseViewHolder>{
        /**
         * Starts at 3 to match feedbackType's default of other, the fourth cell.
         */
        private int selectedPosition =3;
        public TypeQuickAdapter(@Nullable List<TypeItem> data) {
            super(R.layout.item_feedback_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeItem item) {
            helper.setText(R.id.tv_type,item.getText())
                    .setImageResource(R.id.iv_icon,item.getIcon())
                    .setVisible(R.id.iv_select,selectedPosition==helper.getAdapterPosition())
                    .setBackgroundRes(R.id.root,selectedPosition==helper.getAdapterPosition()?R.drawable.shape_rect_yellow:0);
        }

        /**
         * Rebinds every cell, so the previous selection loses its highlight too.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Opens either the camera or a single-choice gallery. Both crop to a 160 by 160 square with a
     * grid, use the sandbox file engine and pass through the permission policy. A picked result
     * goes to onMediaPicked; cancelling does nothing and leaves the choice dialog open.
     */
    private void pickImage(boolean useCamera){
        OnResultCallbackListener cb = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                onMediaPicked(result);
            }

            @Override
            public void onCancel() {
            }
        };
        if (useCamera) {
            PictureSelectionCameraModel model = PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).
                    setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCropEngine(new CropConfig().setCircleCrop(false).setShowCropGrid(true).setCropSize(160, 160));

            PictureSelectionPermissionExt.applyPermissionPolicyToCamera(model).forResult(cb);
        } else {
            PictureSelectionModel model = PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineProvider.getImageEngine())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCropEngine(new CropConfig().setCircleCrop(false).setShowCropGrid(true).setCropSize(160, 160))
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isOpenClickSound(false);

            PictureSelectionPermissionExt.applyPermissionPolicy(model).forResult(cb);
        }
    }



    /**
     * Posts the text, the session key and the current feedbackType, packed as JSON under val with
     * action feedBack. Request code 901 routes the reply to the 901 cases of networkSuccess and
     * networkFailure.
     */
    private void submitFeedback(String feedbackString) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppUtils.skey);
        val.put("feedback_value", feedbackString);
        val.put("feedback_type", getFeedbackType());

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "feedBack");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, url, 901, params);
    }

    private void showPictureDialog() {
        // The dialog reports the clicked button's view id as the flag: one id opens the camera,
        // the other the gallery.
        choiseDialog = new PictureChoiseDialog(this, R.style.Translucent_NoTitle, new ResponseCallback() {

            @Override
            public void callBack(int flag, Object object) {
                switch (flag) {
                    case R.id.pic_choise_btn_xj:
                        pickImage(true);
                        break;
                    case R.id.pic_choise_btn_tk:
                        pickImage(false);
                        break;
                    default:
                        break;
                }
            }
        });
        choiseDialog.setWindowAnimation(R.style.dialog_up_anim);
        choiseDialog.show();
    }

    /**
     * 将已选图片写入缓存目录后逐张上传
     */
    private void uploadImages() {
        // On a retry, bitmaps holds only pictures that failed before, so the round shrinks to
        // those.
        uploadTotal = bitmaps.size();
        LoadingDialog.show(this,"");
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppUtils.skey);

        Map<String, String> content = new HashMap<String, String>();
        content.put("content_table", "common_feedback");
        content.put("content_id", contentId);

        val.put("content", JsonUtils.mapToJsonObjectString(content));
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "uploadAttachment");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        // Each picture is written as a JPEG at quality 80 into this cache directory, in a file
        // named by its slot id, before it is uploaded.
        String path = FileDirs.getImageCacheDir();
        File dir = new File(path);
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdirs();
        }
        int id;
        for (Integer k : bitmaps.keySet()) {
            id = k;
            Bitmap bitmap;
            try {
                bitmap = bitmaps.get(id);
                File imageFile = new File(path + "/" + id);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
                // The slot id is passed as the upload name. The 9527 success branch parses
                // result[0] back to an Integer to drop that entry from bitmaps.
                FileHelper.uploadFile(url, String.valueOf(id), imageFile, params, this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs once the text post has succeeded. If pictures are waiting it starts the upload round;
     * otherwise the submission is complete and the page closes.
     */
    private void uploadOrExit() {
        if (bitmaps != null && bitmaps.size() > 0) {
            uploadImages();
        } else {
            IntentUtils.showToast(getApplicationContext(), getString(R.string.liuyancheng_m75));
            finish();
        }
    }

    private void initView() {
        okBtn.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        typeChoiseLayout.setOnClickListener(this);
        edtSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the running length out of 200, e.g. 12 characters shows 12/200.
                tvCount.setText(s.toString().length()+"/200");
            }
        });
        // Creates the first add slot at the base margin before any picture is picked.
        addImageButton(false);
        initTypeList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_add:
                // Empty text gets one prompt and text under four characters gets another. For
                // example, abc (3 characters) is rejected, while abcd goes to submitFeedback.
                String edt_sug = edtSuggestion.getText().toString();
                if(StringUtils.isEmpty(edt_sug)){
                    IntentUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_pqi));
                    return;
                }
                if(edt_sug.length()<4){
                    IntentUtils.showToast(getApplicationContext(), getString(R.string.qingshuru_uyo));
                }else {
                    submitFeedback(edt_sug);
                }
                break;
            case R.id.lay_fdbk_type:
                toggleTypePopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadeback_add);
        ButterKnife.bind(this);
        initView();
        // options is filled after initView; it is only read once the type popup opens.
        SuggestionOption option = new SuggestionOption();
        options = option.getOptions();
    }

    @Override
    public void networkSuccess(int requestCode, Object objResult) {
        switch (requestCode) {
            // objResult is read as a pair: the slot id, then the response body. Every result, pass
            // or fail, counts toward uploadDone.
            case 9527:
                uploadDone += 1;
                String[] result = (String[]) objResult;
                String thisId = result[0];
                if (JsonUtils.isSuccess(result[1])) {
                    bitmaps.remove(Integer.parseInt(thisId));
                    // The page finishes only when the last result has arrived and no picture is
                    // left. For example, three pictures that all succeed close the page on the
                    // third result.
                    if (uploadDone == uploadTotal && bitmaps.isEmpty()) {
                        LoadingDialog.dismiss();
                        IntentUtils.showToast(getApplicationContext(), getString(R.string.liuyancheng_m75));
                        finish();
                        return;
                    }
                }
                // When the last result is in and some pictures remain, the counter resets and a
                // retry dialog opens. For example, 3 uploads with 1 failure leave one entry, so
                // the retry round has uploadTotal 1.
                if (uploadDone == uploadTotal && (!bitmaps.isEmpty())) {
					uploadDone =0;
                    retryDialog = new ConfirmDialog(this, R.style.Translucent_NoTitle, callback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                    retryDialog.show();
                }
                break;
            case 901:
                // The text box is cleared whatever the reply says.
                edtSuggestion.setText("");
                if (JsonUtils.isSuccess(objResult.toString())) {
                    // content_id from the reply's data object is kept for the upload request
                    // before moving on.
                    contentId = JsonUtils.getJsonValue(objResult.toString(), "data", "content_id").toString();
                    uploadOrExit();// 保存图片
                } else {
                    IntentUtils.showToast(this.getApplicationContext(), getString(R.string.liuyanshibai_xxw));
                    LoadingDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object objResult) {
        switch (requestCode) {
            case 901:
                IntentUtils.showToast(getApplicationContext(), getString(R.string.liuyanshi_pm6));
                break;
            case 9527:
                // A failed upload keeps its bitmaps entry, so it counts toward uploadDone and is
                // included in a retry. The dialog opens only once all results of the round are in.
                uploadDone += 1;
                LoadingDialog.dismiss();
                if(uploadDone==uploadTotal&&(!bitmaps.isEmpty())){
					uploadDone =0;
                    LoadingDialog.dismiss();
                    retryDialog = new ConfirmDialog(this, R.style.Translucent_NoTitle, callback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null);
                    retryDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Passes the denial reply to PermissionHelper2 to show the matching tip.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * 重新排列图片按钮的位置
     */
    private void relayoutImageButtons() {
        int width = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int marginLeft = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        Button button;
        for (int i = 0; i < imageButtons.size(); i++) {
            button = imageButtons.get(i);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            layoutParams.leftMargin = marginLeft + margin * i + width * i;
            button.setLayoutParams(layoutParams);
        }
    }
}
