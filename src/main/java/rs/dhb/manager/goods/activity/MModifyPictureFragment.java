/*
 * Lets the user edit a product's picture list. Existing pictures load through the presenter into a
 * RecyclerView that can be reordered by dragging, and new images come from the gallery or the
 * camera. submit() renumbers each entry's sort by list position. If no entry holds a Bitmap, it
 * sends the list straight to modifyPicture; otherwise it asks the presenter to upload. The
 * presenter answers through uploadSuccess and uploadFailure, which wait until uploadDone equals
 * uploadTotal. They then check that every entry has a resource id, and either submit the list or
 * offer a retry. The host activity must be MGoodsModifyActivity, whose add button is hidden at 24
 * pictures.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.storage.FileHelper2;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.CropConfig;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.util.BitmapHelper;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.picture.permission.PictureSelectionPermissionExt;
import rs.dhb.manager.adapter.MModifyPictureAdapter;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.present.MModifyPictruePresent;
import rs.dhb.manager.goods.view.MModifyPictureView;

public class MModifyPictureFragment extends Fragment implements MModifyPictureView {
    private static final String TAG = "MModifyPictureFragment";

    /**
     * Request code passed with the system camera intent in openCamera.
     */
    private static final int REQUEST_CAMERA = 1458;

    private PictureChoiseDialog choiceDialog;

    private String goodsId;
    private File photoFile;
    private File outputFile;
    /**
     * Backs the adapter directly, so adds and drag swaps change this same list; its order becomes
     * the sort values on submit.
     */
    private List<MPictureResult.MPictureData> pictures;
    private MModifyPictureAdapter adapter;
    private MModifyPictruePresent presenter;
    private ConfirmDialog retryDialog;

    @BindView(com.rs.hongfubaicao.com.R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.btn_ok)
    TextView okBtn;

    private int selectedIndex;

    /**
     * Both counters are reset to zero by submit() before each upload; the upload callbacks act
     * only once the two are equal.
     */
    public static int uploadDone; // 已上传图片数量
    public static int uploadTotal; // 需要上传图片数量
    private ItemTouchHelper itemTouchHelper;

    private void openCamera() {
        // When external storage is unavailable nothing happens and no message is shown; otherwise
        // the camera writes to photoFile through a URI from FileHelper2.
        if (FileHelper.isSdCardAvailable()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper2.getUriForFile(getContext(), photoFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * @param goodsId 商品id
     * @return Fragment
     */
    public static MModifyPictureFragment newInstance(String goodsId) {
        // The goods id travels in the arguments under "goods_id", the same key onCreateView reads
        // back.
        MModifyPictureFragment fragment = new MModifyPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoding() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
    }

    private void onMediaSelected(ArrayList<LocalMedia> result) {
        // Only the first selected item is used, which fits the gallery's single-selection mode.
        choiceDialog.dismiss();
        String path = "";
        if (result.size() > 0) {
            path = MediaPathResolver.getPath(result.get(0));
        }
        addPicture(new File(path));
    }

    private void addPicture(File file) {
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        Bitmap bitmap = BitmapHelper.decodeFileWithOrientation(getActivity(), file);
        // A new entry carries a decoded Bitmap and uploaded=false; submit() treats a Bitmap as the
        // sign that an upload is needed.
        MPictureResult.MPictureData data = new MPictureResult.MPictureData();
        data.setBitmap(bitmap);
        data.setUploaded(false);
        pictures.add(data);
        if (null == adapter) {
            // Reached only when no adapter exists yet; this adapter gets no delete or drag
            // listeners, unlike the one built in showPicture.
            adapter = new MModifyPictureAdapter(pictures, getContext());
            recyclerView.setAdapter(adapter);
        } else {
            // After the add the size is at least 1, so this notifies the new last index; with 5
            // pictures it notifies position 4.
            adapter.notifyItemInserted(pictures.size() == 0 ? 0 : pictures.size() - 1);
        }
        // Reaching exactly 24 hides the host's add button; the delete listener in showPicture
        // shows it again once the size drops below 24.
        if (pictures.size() == 24) {
            ((MGoodsModifyActivity) getActivity()).addBtn.setVisibility(View.GONE);
        }
    }

    // 初始化控件
    private void initViews() {
        // Must run after binding, since it uses recyclerView and okBtn, and before loadPictures so
        // itemTouchHelper exists for showPicture's drag listener.
        recyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                makeMovementFlags(ItemTouchHelper.UP, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                // Swipe flags are zero, so items can be dragged but never swiped away.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Swaps the backing list entries as well as the rows, so dragging sets the
                // submitted order; moving the first item down one makes it sort "2" on submit.
                Collections.swap(pictures, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return super.isItemViewSwipeEnabled();
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Both sources crop to a 160 by 160 rectangular frame. The gallery uses single selection with
     * preview and no GIFs. Either result goes to onMediaSelected, and cancelling does nothing,
     * leaving the choice dialog open.
     */
    private void openPictureSelector(boolean isCamera) {
        OnResultCallbackListener listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                onMediaSelected(result);
            }

            @Override
            public void onCancel() {

            }
        };

        if (isCamera) {
            PictureSelectionPermissionExt.applyPermissionPolicyToCamera(PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofImage())
                            .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                            .setCropEngine(new CropConfig().setCircleCrop(false).setShowCropFrame(true).setCropSize(160.f, 160.f)))
                    .forResult(listener);
        } else {
            PictureSelectionPermissionExt.applyPermissionPolicy(PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(ImageEngineProvider.getImageEngine())
                            .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                            .setCropEngine(new CropConfig().setCircleCrop(false).setShowCropFrame(true).setCropSize(160.f, 160.f))
                            .setSelectionMode(1)
                            .isPreviewImage(true)
                            .isGif(false)
                            .isOpenClickSound(false))
                    .forResult(listener);
        }
    }

    // 加载图片
    private void loadPictures() {
        // The presenter exists only after this runs, so submit() and the callbacks depend on
        // onCreateView having called loadPictures.
        presenter = new MModifyPictruePresent(this);
        presenter.showLoding();
        presenter.loadData(this, goodsId);
    }

    // 提交
    private void submit() {
        if (pictures != null) {
            // Sort is the 1-based position as a string, so three pictures get "1", "2" and "3";
            // uploadSuccess matches responses by this value.
            for (int i = 0; i < pictures.size(); i++) {
                pictures.get(i).setSort(String.valueOf(i + 1));
            }
            uploadDone = 0;
            uploadTotal = 0;

            boolean submitImage = false;
            // Stops at the first entry holding a Bitmap, since one is enough to need an upload.
            for (MPictureResult.MPictureData data : pictures) {
                if (data.getBitmap() != null) {
                    submitImage = true;
                    break;
                }
            }
            // 没有需要上传的图片
            if (!submitImage) {
                presenter.modifyPicture(this, pictures, goodsId);
                return;
            }

            // Results come back through uploadSuccess and uploadFailure, one call per picture.
            presenter.uploadPicture(getContext(), pictures, goodsId);
        } else {
            // Reached when nothing was loaded and nothing was added.
            IntentUtils.showToast(getContext(), getString(R.string.qingzhongshi_dqr));
        }
    }

    /**
     * 获取图片拍照
     */
    public void showChoiceDialog() {
        choiceDialog = new PictureChoiseDialog(getActivity(), R.style.Translucent_NoTitle, new ResponseCallback() {
            @Override
            public void callBack(int flag, Object object) {
                // The flag is the id of the pressed dialog button: the album button opens the
                // gallery and the camera button opens the camera.
                switch (flag) {
                    case R.id.pic_choise_btn_tk:
                        openPictureSelector(false);
                        break;
                    case R.id.pic_choise_btn_xj:
                        openPictureSelector(true);
                        break;
                }
            }
        });
        choiceDialog.setWindowAnimation(R.style.dialog_up_anim);
        choiceDialog.show();
    }

    @Override
    public void modifyFailure() {
        IntentUtils.showToast(getActivity(), getString(R.string.xiugaitu_z0y));
    }

    @Override
    public void modifyPicterSuccess() {
        IntentUtils.showToast(getActivity(), getString(R.string.xiugaitu_xth));
        // The null check skips the refresh when the fragment is no longer attached to its
        // activity.
        if (getActivity() != null) {
            ((MGoodsModifyActivity) getActivity()).refreshTopFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_mdf_picture, null);
        ButterKnife.bind(this, view);
        // Reads the key written by newInstance; the arguments must be set before the view is
        // created.
        goodsId = getArguments().getString("goods_id");
        initViews();
        loadPictures();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so page time is recorded per visible period.
        MobclickAgent.onPageEnd("MModifyPictureFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MModifyPictureFragment");
    }

    @Override
    public void showPicture(List<MPictureResult.MPictureData> mPictureResult) {
        // Replaces the list and adapter outright, so entries added before loading finished are
        // dropped.
        pictures = mPictureResult;
        adapter = new MModifyPictureAdapter(pictures, getContext());
        adapter.setOnItemDeletedListener(new MModifyPictureAdapter.OnItemDeletedListener() {
            @Override
            public void onItemDeleted() {
                if (pictures.size() < 24) {
                    ((MGoodsModifyActivity) getActivity()).addBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setOnDragStartListener(new MModifyPictureAdapter.OnDragStartListener() {
            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                // Lets the adapter start a drag from its own handle instead of relying only on
                // long press.
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    private ResponseCallback retryCallback = new ResponseCallback() {
        @Override
        public void callBack(int flag, Object object) {
            switch (flag) {
                // Retrying runs submit() again, which renumbers the sorts and resets both counters
                // before re-uploading.
                case 1: // 重新上传
                    submit();
                    break;
                case 2:
                    retryDialog.dismiss();
                    IntentUtils.showToast(getActivity(), getString(R.string.quxiaoxiu_pdk));
                    break;
            }
        }
    };

    @Override
    public void uploadFailure() {
        // Acts only when the last counted upload has reported; earlier failures wait for the rest.
        if (uploadDone == uploadTotal) {
            LoadingDialog.dismiss();
            boolean uploadSuccess = true;
            for (MPictureResult.MPictureData data : pictures) {
                // Any entry still lacking a resource id counts as a failed upload, whichever
                // picture failed.
                if (StringUtils.isEmpty(data.getResource_id())) {
                    uploadSuccess = false;
                    break;
                }
            }
            if (!uploadSuccess) {
                retryDialog = new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle,
                        retryCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null, true);
                retryDialog.show();
            }
        }
    }

    @Override
    public void uploadSuccess(String... values) {
        // values[0] is the sort string of the uploaded picture and values[1] the JSON reply. The
        // cast requires data.is_success to be a JSON boolean.
        String flag = values[0];
        boolean isSuccess = (Boolean) JsonUtils.getJsonValue(values[1], "data", "is_success");
        String resourceId = JsonUtils.getJsonValue(values[1], "data", "resource_id").toString();
        if (isSuccess) {
            // 更新数据，例如付给resource_id
            for (MPictureResult.MPictureData data : pictures) {
                // Matching by sort means a reply flagged "3" updates the third entry from submit's
                // numbering; only the first match is changed.
                if (data.getSort().equals(flag)) {
                    data.setUploaded(true);
                    data.setResource_id(resourceId);
                    break;
                }
            }
        }
        // As in uploadFailure, nothing is decided until every counted upload has answered.
        if (uploadDone == uploadTotal) {
            // 判断是否有未上传成功的图片，如果有提示重新上传，没有则提交修改
            boolean uploadSuccess = true;
            // Entries that were not uploaded must also carry a resource id, or the retry prompt
            // appears.
            for (MPictureResult.MPictureData data : pictures) {
                if (StringUtils.isEmpty(data.getResource_id())) {
                    uploadSuccess = false;
                    break;
                }
            }
            if (!uploadSuccess) {
                LoadingDialog.dismiss();
                retryDialog = new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle,
                        retryCallback, getString(R.string.tishi_yvm), "图片上传失败，是否重新上传?", null, true);
                retryDialog.show();
                return;
            }

            // The dialog is closed here too when every picture has an id; on failure it is
            // closed before the retry prompt.
            LoadingDialog.dismiss();
            // Sends the final ordered list with resource ids; modifyPicterSuccess or modifyFailure
            // reports the outcome.
            presenter.modifyPicture(this, pictures, goodsId);
        }
    }
}
