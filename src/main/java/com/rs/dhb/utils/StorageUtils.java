/*
 * Resolves the path and display name behind a content Uri, and builds app-specific or public
 * storage directories, creating them when missing. Callers reach every method through a lazily
 * created singleton. The cache and files lookups use external storage when it is mounted or not
 * removable, and otherwise fall back to internal storage. The getters at the end pass the
 * application context with a standard Environment directory name.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.rs.dhb.base.app.DhbApplication;

import java.io.File;

public class StorageUtils {

    public static StorageUtils instance;

    /**
     * Double-checked locking creates the instance on first use; the second null check inside the
     * lock stops two racing threads from each creating one.
     */
    public static StorageUtils getInstance() {
        if (instance == null) {
            synchronized (StorageUtils.class) {
                if (instance == null) {
                    instance = new StorageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 根据uri获取文件完整路径与文件名
     * 返回值[0]: 绝对路径
     * 返回值[1]: 文件名
     */
    public String[] getFileInfoFromUri(Uri packageUri, Context context) {
        if(packageUri == null){
            return null;
        }
        // Only the DATA path and DISPLAY_NAME columns are requested, matching the order of the
        // returned array.
        String[] projection = new String[]{
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME};
        Cursor mCursor = context.getContentResolver().query(packageUri, projection, null, null, null);
        try {
            // An empty result, or a provider that lacks either column (getColumnIndex returns -1),
            // gives null.
            if (!mCursor.moveToFirst()) {
                return null;
            }
            int index = mCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int idx = mCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            if (index < 0 || idx < 0) {
                return null;
            }

            String packagePath = mCursor.getString(index);
            String packageName = mCursor.getString(idx);
            return new String[]{packagePath, packageName};
        } finally {
            // The finally block closes the cursor on every return path, including the null returns
            // above.
            mCursor.close();
        }
    }



    /**
     * 获取app内部缓存目录
     * @param context
     * @return
     */
    public String  getCacheDirPath(Context context,String dirPicName){
        String cachePath;
        // External storage is used when it is mounted or built in; only a removable card that is
        // not mounted sends the path to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // Example: dirPicName "Pictures" gives the external cache path followed by
            // "/Pictures".
            cachePath = context.getExternalCacheDir().getPath()+"/"+dirPicName;
        } else { //外部存储不可用，缓存定位到内部存储
            cachePath = context.getCacheDir().getPath()+"/"+dirPicName;
        }
        File file=new File(cachePath);
        if (!file.exists()){
            // mkdirs also creates any missing parents; its boolean result is ignored and the path
            // is returned either way.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取app内部存储目录
     * Environment.DIRECTORY_MUSIC
     *             DIRECTORY_PODCASTS
     *             DIRECTORY_RINGTONES
     *             DIRECTORY_ALARMS
     *             DIRECTORY_NOTIFICATIONS
     *             DIRECTORY_PICTURES
     *             DIRECTORY_MOVIES
     * @param context
     * @param type
     * @return
     */
    public String getFilesDirPath(Context context,String type){
        String externalStorageState = Environment.getExternalStorageState();
        String filePath = null;
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            // getExternalFilesDir already returns the subdirectory for type, while the internal
            // fallback appends type by hand, so both branches end in a directory named after type.
            filePath = context.getExternalFilesDir(type).getAbsolutePath();
        } else {
            filePath = context.getFilesDir().getPath()+"/"+type;
        }
        File file=new File(filePath);
        if (!file.exists()){
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取app公共目录
     * Environment.DIRECTORY_MUSIC
     *             DIRECTORY_PODCASTS
     *             DIRECTORY_RINGTONES
     *             DIRECTORY_ALARMS
     *             DIRECTORY_NOTIFICATIONS
     *             DIRECTORY_PICTURES
     *             DIRECTORY_MOVIES
     * @param type
     * @return
     */
    public String getPublicDirPath(String type){
        String externalStorageState = Environment.getExternalStorageState();
        String filePath = null;
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            // This is shared storage outside the app's own directories, located by Environment
            // from the type name.
            filePath = Environment.getExternalStoragePublicDirectory(type).getPath();
        } else {
            //挂载不可用
            return null;
        }
        File file=new File(filePath);
        if (!file.exists()){
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Each getter pairs a cache or files directory with Environment's Pictures, Movies or Music
     * name. They use the application context, so no caller's context is held.
     */
    public String getPicturesCacheDir() {
        return getCacheDirPath(DhbApplication.getAppContext(),Environment.DIRECTORY_PICTURES);
    }

    public String getPicturesDir(){
        return getFilesDirPath(DhbApplication.getAppContext(),Environment.DIRECTORY_PICTURES);
    }

    public String getMoviesCacheDir() {
        return getCacheDirPath(DhbApplication.getAppContext(),Environment.DIRECTORY_MOVIES);
    }

    public String getMoviesDir() {
        return getFilesDirPath(DhbApplication.getAppContext(),Environment.DIRECTORY_MOVIES);
    }

    public String getMusicCacheDir() {
        return getCacheDirPath(DhbApplication.getAppContext(),Environment.DIRECTORY_MUSIC);
    }

    public String getMusicDir() {
        return getFilesDirPath(DhbApplication.getAppContext(),Environment.DIRECTORY_MUSIC);
    }
}
