/*
 * Connects a web page's file-input request to a native image picker and returns the chosen image
 * as a content URI. onShowFileChooser stores the web view's callback and shows a choice dialog. A
 * button tap first asks for storage read permission, then opens either the camera or a
 * single-image gallery picker. The picked path is checked and turned into a FileProvider URI.
 * deliverResult answers the stored callback once and then clears it, and a denied permission, a
 * cancel, an empty result or a failure all answer with null.
 */
package com.rs.dhb.base.activity

import android.net.Uri
import androidx.core.content.FileProvider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rs.ipc.R
import com.rs.dhb.utils.DhbLog
import com.rs.dhb.utils.picture.CompressEngineProvider
import com.rs.dhb.utils.picture.ImageEngineProvider
import com.rs.dhb.utils.picture.MediaPathResolver
import com.rs.dhb.view.PictureChoiseDialog
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import app.picture.permission.applyPermissionPolicy
import app.picture.permission.applyPermissionPolicyToCamera
import java.io.File

/**
 * 原生文件选择实现
 *
 */
class FileChooserChromeClient(
        val activity: DHBActivity
) : WebChromeClient() {

    /**
     * Pending web view callback: it is set by onShowFileChooser and cleared by the first
     * deliverResult, so later deliveries for the same request do nothing.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Created once in init and reused for every file request.
     */
    private var dialog: PictureChoiseDialog? = null

    init {
        initDialog()
    }

    private fun initDialog() {
        // The handler gets the tapped view's id, and no picker opens until storage read permission
        // is granted; on denial the dialog closes and the request is answered with null.
        dialog = PictureChoiseDialog(activity, R.style.dialog, { viewId, _ ->
            activity.requestStorageReadPermission { granted ->
                if (!granted) {
                    dialog!!.dismiss()
                    deliverResult(null)
                    return@requestStorageReadPermission
                }
                when (viewId) {
                    R.id.pic_choise_btn_tk -> launchPicker(isCamera = false)
                    R.id.pic_choise_btn_xj -> launchPicker(isCamera = true)
                }
            }
        })
        // With cancelable off, back press and outside taps don't close the dialog, so the cancel
        // listener below runs only when the dialog is cancelled in code.
        dialog!!.setCancelable(false)
        dialog!!.setOnCancelListener {
            deliverResult(null)
        }
    }

    private fun launchPicker(isCamera: Boolean) {
        val listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                dialog!!.dismiss()
                // Only the first picked item is used; an empty result gives an empty path, which
                // uploadFile answers with null.
                var path = if (result.size > 0) MediaPathResolver.getPath(result[0]) else ""
                // Any exception while building the URI is logged and the web view still gets a
                // null answer, so it isn't left waiting.
                try {
                    uploadFile(path)
                } catch (e: Exception) {
                    DhbLog.warn("StoreActivity", "postFile error", e)
                    deliverResult(null)
                }
            }

            override fun onCancel() {
                dialog!!.dismiss()
                deliverResult(null)
            }
        }
        if (isCamera) {
            val cameraModel = PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCompressEngine(CompressEngineProvider.getCompressEngine())
                    .applyPermissionPolicyToCamera()
            cameraModel.forResult(listener)
        } else {
            val galleryModel = PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineProvider.getImageEngine())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCompressEngine(CompressEngineProvider.getCompressEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isOpenClickSound(false)
                    .applyPermissionPolicy()
            galleryModel.forResult(listener)
        }
    }

    /**
     * The web view expects an array, so a single URI is wrapped in a one-element array and null
     * stands for "nothing chosen".
     */
    private fun deliverResult(uri: Uri?) {
        filePathCallback?.let {
            it.onReceiveValue(if (uri == null) null else arrayOf(uri))
            filePathCallback = null
        }
    }

    @Throws(Exception::class)
    fun uploadFile(localPath: String?) {
        // A URI is delivered only for an existing, non-empty file. Otherwise null is delivered.
        val file = File(localPath)
        if (file.exists() && file.length() > 0) {
            // The authority is the package name plus a fixed suffix; getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, which
            // is caught in onResult.
            val uri = FileProvider.getUriForFile(activity, "${activity.applicationInfo.packageName}.android7.fileprovider", file)
            deliverResult(uri)
        } else {
            deliverResult(null)
        }
    }

    override fun onShowFileChooser(webView: WebView,
                                   filePathCallback: ValueCallback<Array<Uri>>,
                                   fileChooserParams: FileChooserParams): Boolean {
        try {
            // An earlier request that was never answered gets null before its callback is
            // replaced, so only one request is pending at a time.
            this.filePathCallback?.onReceiveValue(null)
            this.filePathCallback = filePathCallback

            dialog!!.show()
        } catch (e: Exception) {
        }
        // Returning true tells the web view this client handles the chooser and will call the
        // callback itself, even if showing the dialog failed.
        return true
    }

}
