package com.netease.yunxin.kit.corekit.event

/**
 * EventNotify 接收数据通知项
 * 需要实现的接口 [onNotify] 实际的数据通知结果和 [getEventType] 类型
 */
interface EventNotify<T : BaseEvent> {
    /**
     * @return 接收来自正确通知类型的事件值
     */
    fun getEventType(): String

    /**
     * 通知后执行的动作
     * [T] 为当前投递进来的事件值
     */
    fun onNotify(message: T)
}
