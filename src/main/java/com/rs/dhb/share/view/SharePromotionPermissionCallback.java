/*
 * Passes the result of a permission request to the promotion dialog, which saves its layout as an
 * image whether or not permission was granted.
 */
package com.rs.dhb.share.view;

import com.rs.dhb.permissions.PermissionHelper;

class SharePromotionPermissionCallback implements PermissionHelper.PermissionCallback {

    final SharePromotionDialog dialog;

    SharePromotionPermissionCallback(SharePromotionDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onPermissionBack(boolean granted) {
        dialog.saveLayoutAsImage();
    }

}
