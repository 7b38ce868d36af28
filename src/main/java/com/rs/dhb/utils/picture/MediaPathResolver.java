/*
 * Picks one path for a picked LocalMedia in priority order: the crop output when cut, the compress
 * output when compressed, then the sandbox copy, then the real path, and finally getPath. Null
 * media gives an empty string.
 */
package com.rs.dhb.utils.picture;

import com.luck.picture.lib.entity.LocalMedia;

/** The file to use for a picked picture: its cropped, compressed or sandbox copy before the original. */
public class MediaPathResolver {

    public static String getPath(LocalMedia media) {
        if (media == null) return "";
        if (media.isCut() && media.getCutPath() != null) return media.getCutPath();
        if (media.isCompressed() && media.getCompressPath() != null) return media.getCompressPath();
        if (media.getSandboxPath() != null) return media.getSandboxPath();
        if (media.getRealPath() != null) return media.getRealPath();
        return media.getPath();
    }
}
