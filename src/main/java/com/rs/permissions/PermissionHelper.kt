package com.rs.permissions

import android.content.Context
import com.zenvidex.permission.R

object PermissionHelper {
    enum class Tips {
        PERM_AUTIO_IM, PERM_ALBUM_IM, PERM_CAMERA_IM, PERM_CAMERA_VIDEO_IM, PERM_FILE
    }

    /**
     * Maps each tip to its explanation string; every enum value has an entry, so the else branch
     * is never reached.
     */
    private fun getTips(context: Context, tip: Tips): String? {
        return when (tip) {
            Tips.PERM_AUTIO_IM -> context.getString(R.string.intro_perm_audio)
            Tips.PERM_ALBUM_IM -> context.getString(R.string.intro_perm_album)
            Tips.PERM_CAMERA_IM -> context.getString(R.string.intro_perm_camera)
            Tips.PERM_CAMERA_VIDEO_IM -> context.getString(R.string.intro_perm_camera_video)
            Tips.PERM_FILE -> context.getString(R.string.intro_perm_file)
            else -> null
        }
    }

    /**
     * 显示弹窗说明
     */
    fun showReasonPopup(context: Context, tip: Tips, callback: () -> Unit) {
        // With no text to show, the callback runs at once and no popup appears.
        val tips = getTips(context, tip)?.takeIf { it.isNotEmpty() } ?: run { callback(); return }
        DHBPermIntroPopup.Builder(context).apply {
            content = tips
            leftBtn = context.getString(R.string.btn_cancel)
            rightBtn = context.getString(R.string.btn_sure)
            // The right button calls dismiss() on the popup and then the callback; the left button has
            // no handler, so it only calls dismiss() and the callback never runs.
            onRightClick = { it.dismiss(); callback() }
        }.build().showPopup()
    }
}
