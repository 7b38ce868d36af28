/*
 * Exposes read-only top-level properties that derive feature flags and values from the config in
 * DhbApplication.appConfigData, recomputing them on every read. Most flags compare one field with
 * "T" through safe calls, so a missing config or section reads as false. The minimum-order flag
 * reads MHomeActivity.systemInfo instead when ConfigHelper reports a manager login. The two string
 * getters return "" rather than null when the goods settings are absent or reading them throws.
 */
@file:JvmName("AppConfigHelper")

package com.rs.dhb.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.config.ConfigHelper
import rs.dhb.manager.home.activity.MHomeActivity

/**
 * True only when clearing_form equals PaymentTypeHelper's prepaid code; a null config gives null,
 * which never equals it.
 */
val isPrepaid: Boolean
    get() = clearingForm == PaymentTypeHelper.getPrepaidType()

/**预付款订单是否自动支付*/
val isAutoPayPrepaid: Boolean
    get() = isSelfSubmitAutoPay && isPrepaid && !AppUtils.isHbApp

/**用户端下单是否自动支付*/
val isSelfSubmitAutoPay: Boolean
    get() = DhbApplication.appConfigData?.order_set?.client_prepay_self_submit_order_auto_pay?.equals("T") ?: false

/**是否需要完善客户资料*/
val isNeedCompleteCustomerInfo: Boolean
    get() {
        // The elvis turns a missing config, open_set or field into false, so the whole flag is
        // then false.
        val requireCustomerInfo = DhbApplication.appConfigData?.open_set?.require_customer_info?.equals("T") ?: false
        val clientName = DhbApplication.appConfigData?.client_name
        // Completion is required only when the flag is on and the client name is null, empty or
        // the literal placeholder "未设置".
        return requireCustomerInfo && (TextUtils.isEmpty(clientName) || clientName.equals("未设置"))
    }

/**多规格是否上下布局*/
val isMultiShowUpDownLayout: Boolean
    get() = DhbApplication.appConfigData?.goods_set?.client_goods_multi_show_mode.equals("upDownLayout")

/**开启IM*/
val isImEnabled: Boolean
    get() = CommonUtil.isOpenIM() || isContactCustomerService

/**是否必须开发票*/
val isInvoiceRequired: Boolean
    get() = DhbApplication.appConfigData?.order_set?.invoice_required == "T"

/**协作者，是否屏蔽订单信息*/
val isCollaboratorOrderHidden: Boolean
    get() = DhbApplication.appConfigData?.collaborator_set?.client_view_collaborator_order == "F"

/**联系客服*/
val isContactCustomerService: Boolean
    get() = DhbApplication.appConfigData?.company_feature?.is_show_contact_customer_service == "T"

/**最小整单是否可支持*/
val isMinOrderAllowed: Boolean
    get() = if (ConfigHelper.isManngerLogin()) isMinOrderAll else DhbApplication.appConfigData?.order_set?.min_order_all.equals("T")

/**管理端最小整单*/
val isMinOrderAll: Boolean
    get() = MHomeActivity.systemInfo?.order_set?.min_order_all == "T"

/**结算方式*/
val clearingForm: String?
    get() = DhbApplication.appConfigData?.clearing_form

/**
 * Null whenever no config has been loaded.
 */
val companyId: String?
    get() = DhbApplication.appConfigData?.company_id

/**
 * Returns goods_set.sell_price, or "" when the config, goods_set or the field is null.
 */
val sellPrice: String
    get() {
        try {
            // Each level is null-checked before the field is read, and the try prints any
            // exception instead of passing it to the caller.
            val sell = if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.goods_set != null) DhbApplication.appConfigData.goods_set.sell_price else null
            if (sell != null) {
                return DhbApplication.appConfigData.goods_set.sell_price
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

/**
 * 获取售价名称
 */
val sellingPriceName: String
    get() {
        try {
            val sell = if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.goods_set != null) DhbApplication.appConfigData.goods_set.field_map else null
            if (sell != null) {
                // field_map holds a JSON object string; malformed JSON throws here and ends in the
                // "" return.
                val sellField = JSON.parseObject(DhbApplication.appConfigData.goods_set.field_map, Map::class.java) as Map<String, Any>

                // The entry is turned into its text form, so a non-string value comes back as its
                // string representation; an empty one falls through to "".
                val selling_price_name = sellField["selling_price_name"].toString()
                if (!TextUtils.isEmpty(selling_price_name)) {
                    return selling_price_name
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

/**
 * Constant getter that reads no config.
 */
val alwaysTrue: Boolean
    get() = true
