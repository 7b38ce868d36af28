// Stand-in for the NetEase IM UIKit (yunxin kit, not served): report records.
package com.netease.yunxin.kit.corekit.report

class BasicInfo(val appKey: String?, val deviceId: String?) {
    fun toReportItem(): Map<String, Any> = hashMapOf<String, Any>().apply { appKey?.let { put("appKey", it) }; deviceId?.let { put("deviceId", it) } }
}

class ModuleInfo(val moduleName: String, val version: String) {
    fun toReportItem(): Map<String, Any> = hashMapOf("component" to moduleName, "version" to version)
}

class ApiEventInfo(val api: String, val code: Int, val time: Long = System.currentTimeMillis())
