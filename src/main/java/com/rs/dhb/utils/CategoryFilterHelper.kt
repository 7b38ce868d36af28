/*
 * Decides whether a category row is the selected one and supplies its highlight styling. Selection
 * compares only the last entry of a title path with the item's category_name. Styling comes from
 * app resources under a manager login and from SkinManager otherwise. reset and prepare have empty
 * bodies.
 */
package com.rs.dhb.utils

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.categry.model.CategoryResult
import com.rs.dhb.callback.StringListProvider
import com.rs.dhb.config.ConfigHelper

/**
 * 分类过滤工具类
 */
object CategoryFilterHelper {

    @JvmStatic
    fun isTitlePathMatch(categoryItem: CategoryResult.CategoryItem, titlePath: ArrayList<String>?): Boolean {
        // A null or empty path means not selected; for path ["A", "B"] an item named "B" matches
        // but "A" does not.
        if (titlePath != null && titlePath.size > 0) {
            val lastItem = titlePath[titlePath.size - 1]
            // An empty last entry never matches, even against an empty category name.
            if (!TextUtils.isEmpty(lastItem) && lastItem == categoryItem.category_name) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getSelectedBackground(): Drawable? {
        return if (ConfigHelper.isManngerLogin()) {
            DhbApplication.getAppContext().resources.getDrawable(R.drawable.bg_m_category_item_select)
        } else {
            // The skin map lookup gives null when the key is absent, which the nullable return
            // allows.
            SkinManager.getInstance().drawables["skin_stroke_rect_middle"]
        }
    }

    @JvmStatic
    fun getSelectedTextColor(): Int {
        return if (ConfigHelper.isManngerLogin()) {
            DhbApplication.getAppContext().resources.getColor(R.color.common_m_default_blue)
        } else {
            SkinManager.getInstance().getColorOrDefault(DhbApplication.getAppContext(), R.color.skin_logo)
        }
    }

    @JvmStatic
    fun isCategorySelected(provider: StringListProvider?, categoryItem: CategoryResult.CategoryItem): Boolean {
        // A null provider passes null on, which isTitlePathMatch treats as no selection.
        val checks = provider?.items
        return isTitlePathMatch(categoryItem, checks)
    }

    @JvmStatic
    fun reset() {
    }

    @JvmStatic
    fun prepare() {
    }
}
