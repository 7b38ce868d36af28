package app.picture.permission

import android.Manifest

object PermissionUtils {
    /**
     * Any array holding a storage permission becomes only READ_MEDIA_IMAGES, dropping others; for
     * example, CAMERA plus READ_EXTERNAL_STORAGE becomes READ_MEDIA_IMAGES alone.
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
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else permissions
    }

    private fun hasCameraPermission(permissions: Array<String>): Boolean =
        permissions.contains(Manifest.permission.CAMERA)

    private fun hasStoragePermission(permissions: Array<String>): Boolean {
        return permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
