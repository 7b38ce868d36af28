/*
 * Passes the permission result back to ShareStoreDialog, which saves its store image whether or
 * not permission was granted.
 */
package com.rs.dhb.share.view;

import com.rs.dhb.permissions.PermissionHelper;

class ShareStorePermissionCallback implements PermissionHelper.PermissionCallback {

    final ShareStoreDialog dialog;

    ShareStorePermissionCallback(ShareStoreDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onPermissionBack(boolean granted) {
        dialog.saveStoreImage();
    }

}
