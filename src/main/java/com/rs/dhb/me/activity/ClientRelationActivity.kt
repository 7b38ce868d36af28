/*
 * Shows the client accounts related to the main account and lets the user switch the session into
 * one of them and back. On creation, if a main key exists, a type 909 request loads the list into
 * the adapter. Tapping a row sends a type 2083 request; its reply yields a new key that mockLogin
 * stores in skey and hands to LogoutHelper. A type 650 success then commits skey to AppUtils.skey
 * and opens HomeActivity. The back button and system back both go through backToMainClient.
 */
package com.rs.dhb.me.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.config.C
import com.rs.dhb.home.activity.HomeActivity
import com.rs.dhb.me.bean.ClientRelationModel
import com.rs.dhb.tools.net.ZenviDexNet
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.utils.LogoutHelper
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.ActivityStack
import com.zenvidex.dhbplugin.util.DeviceIdUtils
import com.zenvidex.dhbplugin.util.DeviceUtils
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.util.PrefsStore
import com.zenvidex.dhbplugin.view.LoadingDialog
import rs.dhb.manager.order.model.OnLineOrderTransition

/**
 * 关联客户
 */
class ClientRelationActivity : DHBActivity(), RequestCallback {

    /**
     * Read from AppUtils.skey once, when the activity instance is built; no shown code reassigns
     * it, so it stays the key to return to.
     */
    private  var mainSKey: String? = AppUtils.skey
    /**
     * Starts equal to the main key; mockLogin overwrites it with the key being switched to, and
     * isMainLogin compares the two.
     */
    private  var skey: String? = mainSKey

    private var clientRelationModel: ClientRelationModel? = null

    private var adapter: ClientRelationAdapter? = null

    private val recyclerAccount by lazy { findViewById<RecyclerView>(R.id.recyclerAccount) }

    private val ivBack by lazy { findViewById<ImageButton>(R.id.ivBack) }

    /**
     *  1.请求加载 关联账号列表
     */
    private fun loadClientRelation() {
        // Dismissed by networkSuccess or networkFailure under request type 909.
        LoadingDialog.show(this, "加载中...")
        val url: String = C.BaseUrl
        val subMap = HashMap<String, String?>()
        // Only the main key is sent, so the list is fetched for the main account.
        subMap["skey"] = mainSKey
        val subKeys = HashMap<String, String>()
        subKeys["c"] = "Client"
        subKeys["a"] = "clientRelation"
        subKeys["val"] = JsonUtils.mapToJsonObjectString(subMap)
        // 909 is the type that networkSuccess and networkFailure switch on for this request.
        ZenviDexNet.doPostWithHandleError(this, url, 909, subKeys)
    }

    /**
     * 包装数据
     */
    private fun getMockSkey(relationClientId: String, skeyValue: String) {
        LoadingDialog.show(this, "加载中...")
        val url: String = C.BaseUrl
        val map = HashMap<String, String>()
        map["app_version"] = AppUtils.getAppVersionTag()
        map["source_device"] = "android"
        map["equipment_systerm"] = "android"
        map["equipment_mode"] = DeviceUtils.getModel()
        map["equipment_version"] = DeviceUtils.getOsVersion()
        map["equipment_uuid"] = DeviceUtils.getDeviceId(applicationContext)
        map["company_id"] = C.getCurrentCompanyId()
        map["relation_client_id"] = relationClientId
        map["mac_device"] = DeviceIdUtils.getDeviceId(applicationContext)
        map["skey"] = skeyValue
        val subKeys = HashMap<String, String>()
        subKeys["c"] = "DingHuo"
        subKeys["a"] = "getSkeyValueMock"
        subKeys["val"] = JsonUtils.mapToJsonObjectString(map)
        // Type 2083: success passes the reply to parseMockSkey, failure only dismisses the dialog.
        ZenviDexNet.doPostWithHandleError(this, url, 2083, subKeys)
    }

    /**
     *  2.关联列表返回
     */
    class ClientRelationAdapter : BaseQuickAdapter<ClientRelationModel.RelationClient, BaseViewHolder>(R.layout.item_relation_client) {
        override fun convert(helper: BaseViewHolder, item: ClientRelationModel.RelationClient) {
            // In this adapter's setGone the flag means visible, so each line shows only when its
            // field has text; an empty mobile hides tvAccount.
            helper.setGone(R.id.tvContactName, !item.contact.isNullOrEmpty())
            helper.setGone(R.id.tvAccount, !item.mobile.isNullOrEmpty())
            helper.setText(R.id.tvName, item.client_name)
            helper.setText(R.id.tvAccount, "登录账号：" + item.mobile)
            helper.setText(R.id.tvContactName, "联系人：" + item.contact)
        }
    }

    /**
     * 大接口模拟登录
     */
    private fun parseMockSkey(result: Any) {
        try {
            // A parse failure, or a null data or skey, throws inside the try and ends in the
            // failure toast instead of a switch.
            val model = JsonUtils.fromJson(result.toString(), OnLineOrderTransition::class.java) as OnLineOrderTransition
            val data = model.data
            data.accounts_id
            val skey = data.skey
            mockLogin(skey)
        } catch (e: Exception) {
            e.printStackTrace()
            IntentUtils.showToast(applicationContext, resources.getString(R.string.string_mock_network_fail))
        }
    }

    private fun mockLogin(skey: String) {
        // Stored before switching so the 650 handler can commit this key and compare it with
        // mainSKey.
        this.skey = skey
        LogoutHelper().switchAccount(this, skey)
    }

    /**
     *  3.初始化界面
     */
    private fun initView() {
        recyclerAccount.layoutManager = LinearLayoutManager(this)
        adapter = ClientRelationAdapter()
        recyclerAccount.adapter = adapter
        adapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val item = adapter.getItem(position) as ClientRelationModel.RelationClient
            // Without a main key a tap sends nothing.
            if (mainSKey != null) {
                getMockSkey(item.client_id!!, mainSKey!!)
            }
        }
        ivBack.setOnClickListener {
            backToMainClient()
        }
    }

    /**
     * After backToMainClient, mockLogin(mainSKey) sets skey to mainSKey, so this is true and
     * HomeActivity opens on "mine" without the mock flag.
     */
    private val isMainLogin: Boolean
        get() = mainSKey == skey

    /**
     * 切回主账号
     */
    private fun backToMainClient() {
        // If the global key is not the main one, the main key is restored in memory and under
        // "p_skey" before switching back; otherwise the screen just closes.
        if (AppUtils.skey != mainSKey) {
            AppUtils.skey = mainSKey
            PrefsStore.putStringMultiProcess(this, "p_skey", mainSKey)
            mockLogin(mainSKey!!)
        } else {
            finish()
        }
    }

    /**
     *  4.异常逻辑处理
     */
    override fun networkFailure(type: Int, result: Any?) {
        // The base handling runs first, then the type-specific cleanup.
        super<RequestCallback>.networkFailure(type, result)
        when (type) {
            2083 -> {
                LoadingDialog.dismiss()
            }
            909 -> {
                LoadingDialog.dismiss()
                // Clears any rows shown earlier when the list request fails.
                adapter?.setNewData(null)
            }
        }
    }

    /**
     *  5.正常逻辑处理
     */
    override fun networkSuccess(type: Int, result: Any?) {
        when (type) {
            2083 -> {
                LoadingDialog.dismiss()
                parseMockSkey(result!!)
            }
            //大接口处理成功返回
            650 -> {
                // The target key becomes the global session key only once type 650 succeeds.
                AppUtils.skey = skey
                // Cleared so the previous account's config does not stay in this field.
                DhbApplication.appConfigData = null
                // Every other activity is finished, so HomeActivity starts as the only screen
                // below this one.
                ActivityStack.finishAllExcept(ClientRelationActivity::class.java.canonicalName)
                val intent = Intent(this, HomeActivity::class.java)
                // Example: after switching to a related account, skey differs from mainSKey, so
                // the flag is true and the start page is "home".
                intent.putExtra("IS_CLIENT_RELATION_MOCK", !isMainLogin)
                intent.putExtra("INIT_PAGE", if (isMainLogin) "mine" else "home")
                AppUtils.startActivityWithAnim(intent, this)
            }
            909 -> {
                LoadingDialog.dismiss()
                // When the response data is null the adapter receives null and the list is emptied.
                val response = JsonUtils.fromJson(result.toString(), ClientRelationResponseType().type) as BaseResponse<ClientRelationModel>
                val model = response.data
                clientRelationModel = model
                adapter?.setNewData(model?.relation_client)
            }
        }
    }

    override fun onBackPressed() {
        // Back is routed through backToMainClient without calling super, so inside a related
        // account it switches back instead of closing.
        backToMainClient()
    }

    /**
     *   6.入口
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_relation)
        initView()
        // With no main key nothing is requested and the list stays empty.
        if (mainSKey != null) {
            loadClientRelation()
        }

    }

}
