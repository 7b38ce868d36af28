/*
 * Receives the environment-change broadcast sent by APIUrlConstant.sendBroadcast and applies it
 * through updateServer.
 */
package com.rs.dhb.tools.okhttp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

@Deprecated(message = "废弃")
class DomainChangeBroadcastReceiver : BroadcastReceiver() {

    companion object {
        fun getTag() = TAG

        private val TAG = "com.example.shopapp:DomainChangeBroadcastReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with another action are ignored; a null intent, or a missing or unknown env
        // extra, throws.
        if (TAG == intent!!.action) {
            intent.getStringExtra("env").let {
                com.rs.dhb.utils.AppEnv.logD("ENV CHANGE: $it")
                APIUrlConstant.updateServer(APIUrlConstant.ENV.valueOf(it!!))
            }
        }
    }
}
