/*
 * Reports the given stick-top flag to the callback as a success, with no lookup of its own.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.isStickTop(callback: FetchCallback<Boolean>, result: Boolean) {
  callback.onSuccess(result)
}
