/*
 * Builds the download folder path from FileHelper's directory path named "download" plus a
 * trailing separator, so file names can be appended directly.
 */
package com.zenvidex.dhbplugin.util;

import android.content.Context;

import com.zenvidex.dhbplugin.file.FileHelper;

import java.io.File;

public class DownloadUtils {

    public static final String DOWNLOAD_DIR_NAME = "download";

    public static String getDownloadPath(Context context) {
        return FileHelper.getDirPath(context, DOWNLOAD_DIR_NAME) + File.separator;
    }

}
