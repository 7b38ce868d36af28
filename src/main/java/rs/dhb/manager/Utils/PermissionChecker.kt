package rs.dhb.manager.Utils

import android.text.TextUtils

import app.privilege.PrivilegeCache

import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.home.model.PrivilegesModelResult

object PermissionChecker {

    /**
     * 管理端系统设置中 app_manager_not_show_statement 为 "F" 时返回 true
     */
    @JvmStatic
    fun isManagerStatementHidden(): Boolean {
        try {
            val info = MHomeActivity.systemInfo
            // Any other value, or missing systemInfo, gives false.
            return info != null && "F" == info.getApp_manager_not_show_statement()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断是否有权限，兼容空数据和异常，不主动弹 Toast
     */
    @JvmStatic
    fun hasRule(controller: String, action: String): Boolean {
        try {
            if (PrivilegeCache.getAccountInfo()?.getRule() != null) {
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(controller)) {
                    for (entry in PrivilegeCache.getAccountInfo()!!.getRule()!!.entries) {
                        // Keys have the form controller + "/" + action, for example
                        // "outstock/record/confirmReceipt". Only the value "T" grants the rule. An
                        // empty controller or action always gives false.
                        if ((entry.key == controller + "/" + action) && "T" == entry.value) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断 permissions 列表中是否包含指定 action & controller
     */
    @JvmStatic
    fun hasPermission(
        permissions: List<PrivilegesModelResult.AllPermission>? = PrivilegeCache.getPermissions(),
        action: String,
        controller: String
    ): Boolean {
        try {
            if (permissions != null) {
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(controller)) {
                    for (permission in permissions) {
                        // Both names must match exactly. A null list or an empty action or
                        // controller gives false.
                        if (permission.getAction_name() == action && permission.getController_name() == controller) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun canConfirmReceipt(): Boolean {
        return hasRule("outstock/record", "confirmReceipt")
    }

    fun canConfirmShipments(): Boolean {
        return hasRule("outstock/record", "confirmShipments")
    }

    fun canPrintTemplate(): Boolean {
        return hasRule("config", "printTemplate")
    }
}
