/*
 * Shares an order to WeChat. loadAndShare shows a loading dialog and fetches the order's share
 * info. A map step renders an order-summary bitmap only when the first share entry has share_type
 * 1. The subscriber builds either a mini-program card or a web link. The subscription is bound to
 * the activity's lifecycle through AutoDispose, and both the success and error paths dismiss the
 * dialog.
 */
package app.order.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.response.OrderShareResp
import com.rs.dhb.tools.okhttp.response.ShareUrlInfo
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import app.network.service.ServiceLocator
import rs.dhb.manager.Utils.PriceFormatter
import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.order.model.MOrderDetailResult

object OrderShareHelper {

    /**
     * Carries the rendered thumbnail from the map step to the subscriber; bitmap is null unless
     * the first share entry has share_type 1.
     */
    data class BitmapTrans(val bitmap: Bitmap?, val resp: OrderShareResp)

    /**
     * Loads the share info of an order and shares it to WeChat.
     */
    fun loadAndShare(
        activity: DHBActivity,
        ordersNum: String?,
        mOrderDetailData: MOrderDetailResult.MOrderDetailData
    ) {
        /**
         * A null or empty order number returns before the dialog is shown, so nothing needs
         * dismissing.
         */
        if (ordersNum.isNullOrEmpty()) {
            return
        }
        LoadingDialog.show(activity, "加载中...")
        ServiceLocator.coreService.getOrderShareUrl(ordersNum)
            .applyResponseSchedulers()
            .map { resp: OrderShareResp ->
                val firstShare = resp.firstShareUrl()
                // The bitmap is built inside the stream, so the subscriber only reads it; other
                // share types skip inflating and drawing.
                val shareImg = if (firstShare?.share_type == 1) {
                    renderShareBitmap(activity, mOrderDetailData)
                } else {
                    null
                }
                BitmapTrans(shareImg, resp)
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe({ result ->
                LoadingDialog.dismiss()
                // An empty share_url_info list yields null here, so nothing is shared, though the
                // dialog has already been dismissed.
                val info = result.resp.firstShareUrl()
                if (info != null) {
                    when (info.share_type) {
                        // Type 1 becomes a mini-program card built from share_url, share_path and
                        // share_params.user_name, with the bitmap from the map step as thumbnail.
                        1 -> {
                            val umMin = UMMin(info.share_url)
                            umMin.setThumb(UMImage(activity, result.bitmap))
                            umMin.title = formatClientSource(mOrderDetailData.client_info.client_name)
                            umMin.setDescription(formatOrderNo(mOrderDetailData.orders_num))
                            umMin.path = info.share_path
                            umMin.setUserName(info.share_params.user_name)
                            ShareAction(activity)
                                .withMedia(umMin)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .share()
                        }
                        else -> {
                            // Any other share_type becomes a plain web link whose thumbnail is the
                            // company logo from MHomeActivity.systemInfo.
                            val web = UMWeb(info.share_url)
                            web.title = formatClientSource(mOrderDetailData.client_info.client_name)
                            web.setThumb(UMImage(activity, MHomeActivity.systemInfo.company_logo))
                            web.description = formatOrderNo(mOrderDetailData.orders_num)
                            ShareAction(activity)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .share()
                        }
                    }
                }
            }, {
                // Errors only close the dialog; this code shows the user no message.
                LoadingDialog.dismiss()
            })
    }

    /**
     * Only the first entry of share_url_info is used; later entries are ignored.
     */
    private fun OrderShareResp.firstShareUrl(): ShareUrlInfo? {
        return share_url_info.firstOrNull()
    }

    /**
     * A null order number is formatted into order_no as an empty string rather than the text null.
     */
    private fun formatOrderNo(orderNO: String?): String {
        return DhbApplication.instance.getString(R.string.order_no, orderNO ?: "")
    }

    fun formatClientSource(clientName: String?): String {
        return DhbApplication.instance.getString(R.string.order_come_from, clientName ?: "")
    }

    /**
     * Render share bitmap from order data.
     */
    fun renderShareBitmap(context: Context, mOrderDetailData: MOrderDetailResult.MOrderDetailData): Bitmap {
        // Inflated without a parent, so the root gets no layout params from inflation; they are
        // set just below to the share size.
        val view = LayoutInflater.from(context).inflate(R.layout.order_share_mini, null)
        // getDimension returns pixels as a float and toInt truncates, so 630.75 px becomes 630.
        val shareWidth = context.resources.getDimension(R.dimen.dimen_420_dip).toInt()
        val shareHeight = context.resources.getDimension(R.dimen.dimen_326_dip).toInt()
        val params = ViewGroup.LayoutParams(shareWidth, shareHeight)
        view.layoutParams = params

        val orderNoText = view.findViewById<ShapeTextView>(R.id.tvOrderNO)
        val clientNameText = view.findViewById<ShapeTextView>(R.id.tvClientName)
        val costText = view.findViewById<ShapeTextView>(R.id.tvOrderCost)
        val typeNum = view.findViewById<ShapeTextView>(R.id.tvGoodsTypeNum)
        orderNoText.setText(mOrderDetailData.orders_num)
        clientNameText.setText(context.getString(R.string.kehuming_uyc) + "　" + mOrderDetailData.client_info.client_name)
        costText.setText(
            SpannableStringBuilder(context.getString(R.string.dingdanjin_co3))
                .append('　')
                .append(
                    PriceFormatter.format(
                        mOrderDetailData.discount_total,
                        R.dimen.dimen_30_dip,
                        R.color.color_FF6645
                    )
                )
        )
        typeNum.setText(context.getString(R.string.goods_type_num) + "　" + mOrderDetailData.goods_count)

        // A view with no parent is never measured by a layout pass, so EXACTLY specs force the
        // chosen width and height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(shareWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(shareHeight, View.MeasureSpec.EXACTLY)
        )
        // Without measure and layout the view would report zero size, and createBitmap rejects a
        // zero width or height.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // RGB_565 uses two bytes per pixel and has no alpha channel.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
