/*
 * Reports a single friend lookup result, possibly null, held in a Ref.ObjectRef; a null callback
 * means nothing is reported.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlin.jvm.internal.Ref

internal suspend fun notifyFriendResult(
  callback: FetchCallback<FriendInfo?>?,
  result: Ref.ObjectRef<FriendInfo?>
) {
  callback?.onSuccess(result.element)
}
