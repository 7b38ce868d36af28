/*
 * Resolves the picture folder paths once, at class load, from the application context. The skin
 * path is built from AppUtils.rootDir on each call.
 */
package com.rs.dhb.config;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.zenvidex.dhbplugin.file.FileHelper;

public class FileDirs {

  public static final String PICTURE_FOLDER_NAME = "DHBCutPicture";

  public static final String imageFileDir =
      FileHelper.getFileDir(DhbApplication.getAppContext(), PICTURE_FOLDER_NAME);
  private static final String imageCacheDir =
      FileHelper.getCacheDir(DhbApplication.getAppContext(), PICTURE_FOLDER_NAME);

  public static String getImageCacheDir() {
    return imageCacheDir;
  }

  public static String getImageFileDir() {
    return imageFileDir;
  }

  /**
   * Computed on every call, so it follows the current value of rootDir.
   */
  public static String getSkinFileDir() {
    return FileHelper.getDirPath(AppUtils.rootDir, "/skin");
  }
}
