/*
 * Pairs a ModuleInfo with an ApiEventInfo in read-only properties.
 */
package com.netease.yunxin.kit.corekit.report

class ApiEventCache(val moduleInfo: ModuleInfo, val apiEventInfo: ApiEventInfo) {
}
