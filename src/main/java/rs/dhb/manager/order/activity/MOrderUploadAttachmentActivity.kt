/*
 * Lets the user attach files and images to an order, uploads each one to OSS as soon as it is
 * picked, and then saves the uploaded locations to the server. A file from the system chooser
 * (onActivityResult), or an image from the camera or gallery picker (handlePictureSelectResult),
 * goes to an uploadSingleFile overload. That overload adds an adapter row with status 1 and starts
 * realUpload. OssUploadCallback then sets the row to status 2 or 3, and refreshSaveBtn enables
 * saving only once every row is status 2. saveUrls posts the row data, broadcasts "com.upload.ok"
 * and closes. initData must run before initView so the count limit and order id are read from the
 * intent first.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.callback.ResponseCallback
import com.rs.dhb.config.C
import com.rs.dhb.storage.FileHelper2
import com.rs.dhb.upload.UploadItem as OrderUploadBean
import com.rs.dhb.oss.AttachmentFileTypes
import com.rs.dhb.oss.FileItem
import com.rs.dhb.oss.OssUploader as OSSUploadHelper
import com.rs.dhb.tools.net.ZenviDexNet
import com.rs.dhb.utils.BitmapFileSaver
import com.rs.dhb.utils.picture.CompressEngineProvider
import com.rs.dhb.utils.picture.ImageEngineProvider
import com.rs.dhb.utils.picture.MediaPathResolver
import com.rs.dhb.view.DHBAlertDialog
import com.rs.dhb.view.PictureChoiseDialog
import com.zenvidex.dhbplugin.file.FileHelper
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.IntentUtils
import java.io.File
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import rs.dhb.manager.Utils.DialogUtils
import rs.dhb.manager.adapter.MOrderAddAttachmentAdapter
import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.view.DHBDialog
import app.picture.permission.applyPermissionPolicy
import app.picture.permission.applyPermissionPolicyToCamera

class MOrderUploadAttachmentActivity : DHBActivity() {

    companion object {
        @JvmStatic
        val tag = "MUploadAttachmentAct"
    }

    /**
     * Holds one row per attachment. The code here sets uploadStatus to 1 while uploading, 2 after
     * success and 3 after failure.
     */
    private val adapter = MOrderAddAttachmentAdapter()
    private val ossUploadHelper = OSSUploadHelper

    /**
     * Read from the "order_id" intent extra; saveUrls force-unwraps it, so a launch without the
     * extra throws on save.
     */
    private var order_id: String? = null
    private var isUnion = false
    /**
     * Defaults to 5 but can be overridden by the "allowUploadCount" extra; the add button compares
     * it against the current row count.
     */
    private var allowUploadCount: Int = 5

    private var exitDialog: DHBAlertDialog? = null
    private var choiseDialog: PictureChoiseDialog? = null
    private var currentIndex = 0
    private var tempFile: File? = null

    private val REQUEST_CODE_CAPTURE_CAMEIA: Int = 1458
    private val REQUEST_CODE_CHOOSE_FILE = 100

    private val btnAddFile by lazy { findViewById<Button>(R.id.btnAddFile) }
    private val rv by lazy { findViewById<RecyclerView>(R.id.rv) }
    private val btnSave: TextView by lazy { findViewById<Button>(R.id.btnSave) }
    private val orderDetailBack by lazy { findViewById<ImageButton>(R.id.order_detail_back) }

    /**
     * Builds three parallel lists in adapter order, so index i of each list describes the same
     * attachment. It expects every row to have finished uploading, which the enabled state of
     * btnSave enforces.
     */
    private fun saveUrls() {
        val names = ArrayList<String>()
        val paths = ArrayList<String>()
        val oldNames = ArrayList<String>()

        adapter.data.forEach {
            // ossDomain holds the ossPaths entry from the upload callback and is sent as
            // file_path. ossPath holds the ossFileNames entry and is sent as file_name.
            names.add(it.ossDomain)
            paths.add(it.ossPath)
            oldNames.add(it.fileName)
        }

        val baseUrl = C.BaseUrl
        val param = HashMap<String, Any>()
        param["skey"] = AppUtils.mskey
        param["content_id"] = order_id!!
        param["file_path"] = names
        param["file_name"] = paths
        param["old_name"] = oldNames

        // A union order also sends the company union id from MHomeActivity.systemInfo; otherwise
        // only the type changes.
        if (isUnion) {
            param["type"] = "affiliate"
            param["company_id"] = MHomeActivity.systemInfo.company_union_id
        } else {
            param["type"] = "main"
        }

        // Request envelope: "c" names the controller, "a" the action and "val" carries the
        // parameters built above.
        val root = HashMap<String, Any>()
        root["c"] = "Order"
        root["a"] = "saveAttach"
        root["val"] = param

        // On success it confirms, notifies listeners of "com.upload.ok" and closes. Failure does
        // nothing, so the rows stay and the user can press save again.
        ZenviDexNet.doPostWithHandleError(this, object : RequestCallback {
            override fun networkFailure(actionId: Int, `object`: Any) {

            }

            override fun networkSuccess(actionId: Int, `object`: Any) {
                IntentUtils.showToastMessage("保存成功")
                sendBroadcast(Intent("com.upload.ok"))
                finish()
            }

            override fun permissionDenied(rtManager: JSONObject?, errcode: Int, msg: String?, errno: String?) {
                super.permissionDenied(rtManager, errcode, msg, errno)
            }
        }, baseUrl, 2070, root)
    }

    /**
     * Enables saving only when there is at least one row and no row has a status other than 2.
     * Rows [2,1] find the second row and disable it, [] skips the loop and disables it, and [2,2]
     * leaves toUpload null and enables it.
     */
    private fun refreshSaveBtn() {
        var toUpload: OrderUploadBean? = null

        if (adapter.data.isNotEmpty()) {
            for (data in adapter.data) {
                if (data.uploadStatus != 2) {
                    toUpload = data
                    break
                }
            }

            if (toUpload == null) {
                btnSave.isEnabled = true
                return
            }
        }

        btnSave.isEnabled = false
    }

    /**
     * Each upload gets its own callback bound to its row, so concurrent uploads update the right
     * items.
     */
    private fun realUpload(orderUploadBean: OrderUploadBean) {
        val fileItem = orderUploadBean.ossFileItem
        ossUploadHelper.uploadFile(fileItem, OssUploadCallback(orderUploadBean, this))
    }

    private class OssUploadCallback(
        private val uploadItem: OrderUploadBean,
        private val activity: MOrderUploadAttachmentActivity) : OSSUploadHelper.UploadCallback {

        /**
         * Only one FileItem is uploaded per call, so the first entry of each list belongs to this
         * row.
         */
        override fun onUploadSuccess(
            objectKeys: List<String>,
            urls: List<String>,
            ossPaths: List<String>,
            ossFileNames: List<String>
        ) {
            uploadItem.uploadStatus = 2
            uploadItem.ossUrl = urls[0]
            uploadItem.ossPath = ossFileNames[0]
            uploadItem.ossDomain = ossPaths[0]
            // Redraws the row, then rechecks every row, because this may have been the last
            // pending upload.
            activity.adapter.notifyDataSetChanged()
            activity.refreshSaveBtn()
        }

        /**
         * Status 3 keeps the save button disabled, since it is not 2. The row can then be retried
         * through tvReupload.
         */
        override fun onUploadFailure(msg: String?) {
            uploadItem.uploadStatus = 3
            activity.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Any row, whether saved or not, triggers the confirmation; only an empty list closes at once.
     */
    private fun back() {
        if (adapter.data.size > 0) {
            DialogUtils.createButtonsDialog(context, object : DHBDialog.ButtonClickListener {
                override fun onPositiveClick(dialog: DHBDialog, view: View?, data: Any?) {
                    dialog.dismiss()
                    finish()
                }

                override fun onNegativeClick(dialog: DHBDialog, view: View?, data: Any?) {
                    dialog.dismiss()
                }

            }, "有未保存的数据，确定返回？", context.getString(R.string.confirm), context.getString(R.string.cancel))
                .show()
        } else {
            finish()
        }
    }

    private fun initView() {
        orderDetailBack.setOnClickListener { back() }

        btnSave.setOnClickListener { saveUrls() }

        btnAddFile.setOnClickListener {
            // Failed and pending rows count toward the limit too.
            if (allowUploadCount > adapter.data.size) {
                showChoiseDailog()
            } else {
                IntentUtils.showToastMessage("最多上传5个附件，你已经上传5个")
            }
        }

        val layoutManager = LinearLayoutManager(this)
        rv.layoutManager = layoutManager
        rv.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty_attachment, rv)

        rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // The position is read again inside the confirm handler, so the removal uses the index
        // captured at click time.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.imgViewDelete -> {
                    DialogUtils.createButtonsDialog(context, object : DHBDialog.ButtonClickListener {
                        override fun onPositiveClick(dialog: DHBDialog, view: View?, data: Any?) {
                            dialog.dismiss()
                            val item = adapter.data[position]
                            adapter.remove(position)
                            // Removing the last unfinished row can enable saving, and removing the
                            // only row disables it.
                            refreshSaveBtn()
                        }

                        override fun onNegativeClick(dialog: DHBDialog, view: View?, data: Any?) {
                            dialog.dismiss()
                        }

                    }, "删除后无法恢复，确定删除？", context.getString(R.string.confirm), context.getString(R.string.cancel))
                        .show()
                }
                R.id.tvReupload -> {
                    reupload(adapter.data[position])
                }
            }
        }
    }

    /**
     * Resets the row to uploading and sends the same FileItem again through a fresh callback.
     */
    private fun reupload(item: OrderUploadBean) {
        item.uploadStatus = 1
        adapter.notifyDataSetChanged()
        realUpload(item)
    }

    /**
     * The picked document comes back in onActivityResult under REQUEST_CODE_CHOOSE_FILE.
     */
    private fun chooseFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE)
    }

    private fun showChoiseDailog() {
        // Routes the dialog's three buttons to the document picker, the gallery or the camera.
        choiseDialog = PictureChoiseDialog(context, R.style.Translucent_NoTitle, ResponseCallback() { actionId, data ->
            when(actionId) {
                R.id.btnChooseFile -> chooseFile()
                R.id.pic_choise_btn_tk -> selectPicture(false)
                R.id.pic_choise_btn_xj -> selectPicture(true)
            }
        })

        choiseDialog?.setShowChooseFile(true)
        choiseDialog?.setWindowAnimation(R.style.dialog_up_anim)
        choiseDialog?.show()
    }

    private fun uploadSingleFile(uri: Uri) {
        val file = DocumentFile.fromSingleUri(context, uri)
        // The limit is 6 * 1024 * 1024 = 6291456 bytes. If DocumentFile is null, the length counts
        // as 0 and the check passes.
        if ((file?.length() ?: 0L) > (6 * 1024 * 1024)) {
            IntentUtils.showToastMessage("单个附件最大为6MB")
            return
        }

        val fileRealName = FileHelper.getFileRealName(DhbApplication.getAppContext(), uri)
        // The extension is checked on the display name resolved from the content URI, not on the
        // URI itself.
        if (!AttachmentFileTypes.isAllowedExtension(fileRealName)) {
            IntentUtils.showToastMessage("格式不支持，支持格式：PDF、DOC、DOCX、XLS、XLSX、TXT、JPG、JPEG、PNG、RAR、ZIP、PFX")
            return
        }

        val item = FileItem()
        item.uri = uri
        // The row is added with status 1 before the upload starts, so refreshSaveBtn disables
        // saving while it runs.
        val u = OrderUploadBean(item, fileRealName, 1)
        adapter.addData(u)
        refreshSaveBtn()
        realUpload(u)
    }

    /**
     * Used for images from the picture selector; unlike the URI overload, it does no size or
     * extension check.
     */
    private fun uploadSingleFile(file: File) {
        val item = FileItem()
        item.path = file.absolutePath
        val u = OrderUploadBean(item, file.name, 1)
        adapter.addData(u)
        refreshSaveBtn()
        realUpload(u)
    }

    private fun initData() {
        order_id = intent.getStringExtra("order_id")
        isUnion = intent.getBooleanExtra("isUnion", false)
        allowUploadCount = intent.getIntExtra("allowUploadCount", 5)
    }

    private fun getImageFromCamera() {
        if (FileHelper.isSdCardAvailable()) {
            val getImageByCamera = Intent("android.media.action.IMAGE_CAPTURE")
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper2.getUriForFile(this, tempFile))
            startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA)
        }
    }

    private fun handleImage(bitmap: Bitmap) {
        dismissDialog()
        BitmapFileSaver.saveBitmap(bitmap, object : BitmapFileSaver.SaveCallback {
            override fun onSuccess(file: File) {
                uploadSingleFile(file)
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    private fun dismissDialog() {
        if (choiseDialog != null) {
            choiseDialog!!.dismiss()
        }
    }

    /**
     * The camera mode takes one photo; the gallery mode allows a single image with no GIFs and no
     * camera tile. Both apply the shared compress and sandbox engines and the permission policy,
     * then hand results to handlePictureSelectResult.
     */
    private fun selectPicture(onlyOpenCamera: Boolean) {
        val listener: OnResultCallbackListener<LocalMedia> = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                handlePictureSelectResult(result)
            }

            override fun onCancel() {
            }
        }

        if (onlyOpenCamera) {
            val model: PictureSelectionCameraModel? = PictureSelector
                .create(this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                .setCompressEngine(CompressEngineProvider.getCompressEngine())

            model!!.applyPermissionPolicyToCamera().forResult(listener)
        } else {
            val model = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineProvider.getImageEngine())
                .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                .setCompressEngine(CompressEngineProvider.getCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isGif(false)
                .isOpenClickSound(false)

            model.applyPermissionPolicy().forResult(listener)
        }
    }

    /**
     * Only the first selected media is used, since both picker modes return a single image.
     */
    private fun handlePictureSelectResult(result: ArrayList<LocalMedia>) {
        val path = if (result.size > 0) {
            MediaPathResolver.getPath(result[0])
        } else {
            ""
        }

        dismissDialog()
        val file = File(path!!)
        uploadSingleFile(file)
    }

    /**
     * Only a successful result with a non-null intent is handled, and only the document picker
     * request code is acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)

        if (resultCode == Activity.RESULT_OK) {
            if (result == null) {
                return
            }

            when(requestCode) {
                REQUEST_CODE_CHOOSE_FILE -> {
                    dismissDialog()
                    uploadSingleFile(result.data!!)
                }
            }
        }
    }

    /**
     * The system back button goes through the same unsaved-data confirmation as the toolbar back
     * button.
     */
    override fun onBackPressed() {
        back()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_upload_attachment)
        initData()
        initView()
    }
}
