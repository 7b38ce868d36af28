/*
 * Mixin that lets an implementing object post work to one shared main-looper Handler, using the
 * object itself as the token. post and postDelayed turn a delay into an uptime deadline through
 * postAtTime2. As a result, removeCallbacksAndMessages2 drops everything that object posted
 * without touching other implementers' tasks, while removeCallbacks2 removes the runnable whatever
 * its token.
 */
package com.rs.dhb.handler

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

interface MainThreadExecutor {

    val handler: Handler
        get() = mainHandler


    /**
     * 移除回调and消息
     */
    fun removeCallbacksAndMessages2() {
        mainHandler.removeCallbacksAndMessages(this)
    }

    /**
     * 移除任务
     */
    fun removeCallbacks2(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    /**
     * 在指定的时间点，执行runnable
     *
     * @param runnable    runnable
     * @param uptimeMillis 系统开机时间+时间间隔
     */
    fun postAtTime2(runnable: Runnable, uptimeMillis: Long): Boolean {
        return mainHandler.postAtTime(runnable, this, uptimeMillis)
    }

    /**
     * 执行runnable
     */
    fun post(runnable: Runnable): Boolean {
        return postDelayed(runnable, 0)
    }

    /**
     * 延时执行runnable
     *
     * @param runnable    runnable
     * @param delayMillis 延时
     */
    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        //系统开机时间+时间间隔
        var delayMillisTrue = delayMillis
        // Negative delays are clamped to zero, so a delay of -50 posts at the current uptime.
        if (delayMillisTrue < 0) {
            delayMillisTrue = 0
        }
        return postAtTime2(runnable, SystemClock.uptimeMillis() + delayMillisTrue)
    }


    /**
     * 公共的主线程Handler
     */
    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
