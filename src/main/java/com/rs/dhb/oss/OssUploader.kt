/*
 * Uploads local files to OSS with temporary STS credentials, and saves bitmaps as JPEG files off
 * the main thread. uploadFileList reuses the cached stsParams only for a single file whose
 * credentials are still valid. Otherwise UploadTokenService fetches new credentials, which
 * UploadTokenHandler caches before calling uploadFileItems. uploadFileItems uploads the items in
 * turn on an RxJava io thread and posts the outcome to the main thread. saveBitmaps creates the
 * cache directory and hands the bitmaps to BitmapSaveThread, which reports the written paths
 * through SaveCallback.
 */
package com.rs.dhb.oss

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.config.FileDirs
import com.rs.dhb.pay.model.GetUploadParamsForStsData
import com.zenvidex.dhbplugin.util.TimeUtil
import com.zenvidex.dhbplugin.file.FileHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * OSS文件上传
 * 
 */
object OssUploader {

    private val TAG = OssUploader::class.java.simpleName
     /**
      * Last credentials received from UploadTokenService; shared by all callers and replaced on
      * each new token.
      */
     var stsParams : GetUploadParamsForStsData? = null

    /**
     * Delivers upload results on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     *  多文件上传
     */
    fun uploadFileList(filePathList: List<FileItem>, uploadCallBack: UploadCallback) {
        val expiration = stsParams?.credentials?.expiration
        if (expiration != null){
            val timeStamp = TimeUtil.utcToLocalMillis(stsParams!!.credentials.expiration)
            // Example: an expiration 2 s ahead misses the 3 s margin and forces a new token. A
            // list of two or more files always requests a fresh token, even when the credentials
            // are valid.
            if (timeStamp > System.currentTimeMillis() + 3 * 1000 && filePathList.size <= 1) {
                uploadFileItems(filePathList , stsParams!! , uploadCallBack)
                return
            }
        }

        //获取上传需要的oss证书
        UploadTokenService.requestUploadToken(UploadTokenHandler(filePathList , uploadCallBack))
    }
    /**
     *  单文件上传
     */
    fun uploadFile(fileItem: FileItem, uploadCallBack: UploadCallback) {
        uploadFileList(arrayListOf(fileItem) , uploadCallBack)
    }

    class UploadTokenHandler(private val filePathList: List<FileItem>, private val uploadCallBack: UploadCallback) : UploadTokenService.TokenCallback{
        override fun onTokenReceived(data: GetUploadParamsForStsData) {
            // Caching here lets the next single-file upload skip the token request while the
            // credentials last.
            stsParams = data
            uploadFileItems(filePathList, data, uploadCallBack)
        }

        override fun onError(msg: String) {
            uploadCallBack.onUploadFailure(msg)
        }
    }
    
    /**
     * The four result lists are filled in step for each uploaded file, so one index refers to the
     * same file in all of them.
     */
    fun uploadFileItems(filePathList: List<FileItem>?, data: GetUploadParamsForStsData, uploadCallBack: UploadCallback) {
        try {
            if (!filePathList.isNullOrEmpty()) {
                val requestFilePaths = ArrayList<String>()
                val requestFileUrls = ArrayList<String>()
                val requestDirPaths = ArrayList<String>()
                val requestFileNames = ArrayList<String>()
                val totalCount = filePathList.size
                // Items upload one after another on an io thread. The outer try only covers
                // subscription setup; an exception thrown inside goes to the error consumer.
                Observable.just(1).subscribeOn(Schedulers.io()).subscribe({ filePathList.forEach {
                    var filePath: String? = null
                    var fileUri: Uri? = null
                    val relativePath : String
                    if(it.hasPath()){
                        filePath = it.path
                        // A path keeps its last segment as the object name. A Uri gets a unique
                        // name from FileHelper, built from the file's real name and skey plus
                        // mskey.
                        relativePath = filePath!!.substring(filePath.lastIndexOf("/") + 1)
                    }else{
                        fileUri = it.uri
                        val realName = FileHelper.getFileRealName(DhbApplication.getAppContext(), fileUri)
                        relativePath = FileHelper.getUniqueFileName(AppUtils.skey + AppUtils.mskey, realName)
                    }
                    // objectKey joins dir and the name with no separator added.
                    val objectKey = data.dir + relativePath
                    // 上传
                    val response = OssManager.Builder(DhbApplication.getAppContext())
                        .accessKeyId(data.credentials.accessKeyId)
                        .accessKeySecret(data.credentials.accessKeySecret)
                        .securityToken(data.credentials.securityToken)
                        .bucketName(data.bucket)
                        .endpoint(data.endPoint)
                        .objectKey(objectKey)
                        .fileUri(fileUri)
                        .filePath(filePath)
                        .build()
                        .uploadWithStsToken()
                    // A null response counts as a failed file, and the loop goes on to the
                    // remaining items.
                    if (response != null) {
                        // The public URL is domainName, the platform file separator, then the
                        // object key.
                        val fileUrl = data.domainName + File.separator + objectKey
                        requestFileUrls.add(fileUrl)
                        requestFilePaths.add(objectKey)
                        requestDirPaths.add(data.dir)
                        requestFileNames.add(relativePath)
                    }
                }
                    // 全部上传成功才回调成功，否则回调失败
                    if (requestFileUrls.size == totalCount) {
                        // Example: if two of three files upload, the counts are 2 and 3, so only
                        // the failure message is sent and the two uploaded keys are never
                        // reported.
                        mainHandler.post { notifyUploadSuccess(uploadCallBack , requestFilePaths, requestFileUrls, requestDirPaths, requestFileNames) }
                    } else {
                        mainHandler.post { notifyUploadFailure(uploadCallBack) }
                    }
                }, { error -> mainHandler.post { notifyUploadError(uploadCallBack , error) } })
            } else {
                // A null or empty list fails at once with the no-images message.
                mainHandler.post { notifyNoImages(uploadCallBack) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    
    private fun notifyUploadSuccess(uploadCallBack: UploadCallback, filePaths: List<String>, fileUrls: List<String>, dirs: List<String> , fileNames: List<String>) {
        uploadCallBack.onUploadSuccess(filePaths, fileUrls, dirs , fileNames)
    }
    
    private fun notifyUploadFailure(uploadCallBack: UploadCallback) {
        uploadCallBack.onUploadFailure("图片上传失败")
    }

    /**
     * The Throwable is not passed on, so the caller gets the same message as for a partial
     * failure.
     */
    private fun notifyUploadError(uploadCallBack: UploadCallback , error : Throwable) {
        uploadCallBack.onUploadFailure("图片上传失败")
    }
    
    private fun notifyNoImages(uploadCallBack: UploadCallback) {
        uploadCallBack.onUploadFailure("没有上传的图片")
    }
    
    /**
     * 上传回调接口
     */
    interface UploadCallback {
        fun onUploadSuccess(filePaths: List<String>, fileUrls: List<String>, dirs: List<String> , fileNames: List<String>)
        fun onUploadFailure(message: String?)
    }
    
    /**
     * 保存图片，耗时操作
     */
    fun saveBitmaps(
        bitmaps: Map<Int, Bitmap>,
        callback: SaveCallback?,
    ) {
        // Filled by the save thread and handed to the callback when the thread finishes.
        val images = ArrayList<String>()
        val imageDir = FileDirs.getImageCacheDir()

        val file = File(imageDir)
        if (!file.exists() && !file.isDirectory) {
            file.mkdirs()
        }

        val saveThread = BitmapSaveThread(bitmaps, imageDir, images, callback)
        saveThread.start()
    }
    
    class BitmapSaveThread(
        private val bitmaps: Map<Int, Bitmap>,
        private val imageDir: String,
        private val images: ArrayList<String>,
        private val callback: SaveCallback?,
    ) : Thread() {
        override fun run() {
            super.run()
            try {
                for (key in bitmaps.keys) {
                    // An IOException skips only this bitmap; other exceptions end the loop at the
                    // outer catch.
                    try {
                        val bitmap = bitmaps[key]
                        val photoPath = "$imageDir/${System.currentTimeMillis()}.jpg"
                        val file = File(photoPath)
                        val fos = FileOutputStream(file)
                        val bos = BufferedOutputStream(fos)
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                        bos.flush()
                        bos.close()

                        images.add(file.absolutePath)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs on this background thread, not the main thread, with whatever paths were
            // written, possibly none.
            callback?.onImagesSaved(images, imageDir)
        }
    }
    
    interface SaveCallback {
        fun onImagesSaved(images: ArrayList<String>?, imageDir: String?)
    }
}
