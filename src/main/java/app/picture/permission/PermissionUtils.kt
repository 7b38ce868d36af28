package app.picture.permission

import android.Manifest

object PermissionUtils {
    /**
     * Storage permissions in the array are replaced by READ_MEDIA_IMAGES, keeping others; for
     * example, CAMERA plus READ_EXTERNAL_STORAGE becomes CAMERA plus READ_MEDIA_IMAGES.
     */
    fun expandPermissions(permissions: Array<String>): Array<String> {
        return replaceStorageWithMediaPermission(permissions)
    }

    /**
     * 将 WRITE_EXTERNAL_STORAGE 和 READ_EXTERNAL_STORAGE 替换为 READ_MEDIA_IMAGES
     */
    private fun replaceStorageWithMediaPermission(permissions: Array<String>): Array<String> {
        // Returns the same array instance when nothing matches.
        return if (hasStoragePermission(permissions))
            permissions.filterNot {
                it == Manifest.permission.WRITE_EXTERNAL_STORAGE || it == Manifest.permission.READ_EXTERNAL_STORAGE
            }.toTypedArray() + Manifest.permission.READ_MEDIA_IMAGES
        else permissions
    }

    private fun hasCameraPermission(permissions: Array<String>): Boolean =
        permissions.contains(Manifest.permission.CAMERA)

    private fun hasStoragePermission(permissions: Array<String>): Boolean {
        return permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
