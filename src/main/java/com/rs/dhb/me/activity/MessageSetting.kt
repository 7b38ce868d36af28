/*
 * Lets the user turn push messages on or off with one checkbox. The stored flag "MESSAGE_COLSE"
 * means closed, so the checkbox always shows its inverse. Turning it on binds the push service
 * with a callback that does nothing. Turning it off disables push. initView must run before
 * setViewData because both fields are lateinit.
 */
package com.rs.dhb.me.activity

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageButton
import com.rs.ipc.CommonCallback
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.notify.PushHelper
import com.zenvidex.dhbplugin.util.PrefsStore

class MessageSetting : DHBActivity() {

    private lateinit var setting_info_back: ImageButton
    private lateinit var messageOpen: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_setting)
        initView()
        setViewData()
    }

    private fun setViewData() {
        //进入页面根据缓存状态回显
        val openVal = PrefsStore.getBoolean(this, "MESSAGE_COLSE")
        //关闭与开启 逻辑颠倒 SP以MESSAGE_COLSE表示是否关闭
        //CheckBox以 isChecked为真表示开启
        messageOpen.isChecked = !openVal
        // The listener is registered after the initial isChecked is set, so restoring the saved
        // state does not bind or disable push.
        messageOpen.setOnCheckedChangeListener { _, isChecked ->
            //更新 MESSAGE_COLSE的值
            PrefsStore.putBoolean(this, "MESSAGE_COLSE", !isChecked)
            if (isChecked) {
                //1 恢复开启
                PushHelper.bindPushService(this, object : CommonCallback.Stub() {
                    // Both callbacks are empty, so the outcome of binding is ignored.
                    override fun basicTypes(anInt: Int, aLong: Long, aBoolean: Boolean, aFloat: Float, aDouble: Double, aString: String) {
                    }

                    override fun callback(s: String) {
                    }
                })
            } else {
                //2 冻结push服务
                PushHelper.disablePush(this)
            }
        }


        setting_info_back.setOnClickListener { finish() }
    }

    private fun initView() {
        setting_info_back = findViewById(R.id.setting_info_back)
        messageOpen = findViewById(R.id.messageOpen)
    }

}
