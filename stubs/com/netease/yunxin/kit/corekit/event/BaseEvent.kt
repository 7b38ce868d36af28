// Stand-in for the NetEase IM UIKit (yunxin kit, not served): events handed to EventNotify.
package com.netease.yunxin.kit.corekit.event

open class BaseEvent
