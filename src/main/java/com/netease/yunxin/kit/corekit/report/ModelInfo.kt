/*
 * Builds a fresh report map that merges the basic and module fields, nests the receiver map under
 * "data", and adds the report type, platform and current time.
 */
package com.netease.yunxin.kit.corekit.report

import java.util.HashMap

fun HashMap<String, Any>.toALLReportItem(
    basicInfo: BasicInfo,
    moduleInfo: ModuleInfo,
    reportType: String
): HashMap<String, Any> {
    return hashMapOf<String, Any>().apply {
        putAll(basicInfo.toReportItem())
        putAll(moduleInfo.toReportItem())
        // These puts run after putAll, so they replace any same-named keys from the info maps.
        put("data", this@toALLReportItem)
        put("reportType", reportType)
        put("platform", "Android")
        put("timeStamp", System.currentTimeMillis())
    }
}
