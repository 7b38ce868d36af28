/*
 * Process-wide holder of the current account's permission list and account info; permissions start
 * empty and account info starts null.
 */
package app.privilege

import com.rs.dhb.tools.okhttp.response.AccountInfo
import rs.dhb.manager.home.model.PrivilegesModelResult

/**
 * 内存中暂存当前账号的权限与账号信息。
 */
object PrivilegeCache {

    @JvmStatic
    var permissions: List<PrivilegesModelResult.AllPermission> = emptyList()

    @JvmStatic
    var accountInfo: AccountInfo? = null
}
