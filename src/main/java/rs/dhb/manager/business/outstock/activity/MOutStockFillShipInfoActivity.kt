/*
 * Lets the user enter or edit shipping details for an outbound-stock shipment: ship date,
 * logistics company, express number and remark. Launched with either an existing ShipInfoModel
 * (edit mode) or order and ship ids (new shipment). Every view listener writes straight into
 * shipInfoRequest, so the model always holds what is on screen. Submitting sends it to
 * updateShipments or confirmShipments, then returns it as the activity result and posts refresh
 * events. Express numbers can also come from a hardware scanner broadcast, active between onStart
 * and onStop, or from the camera scan screen.
 */
package rs.dhb.manager.business.outstock.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import com.lxj.xpopup.XPopup
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.goods.activity.HwScanQRCodeActivity
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.request.ShipInfoModel
import com.rs.dhb.tools.okhttp.response.LogisticsModel
import com.rs.dhb.view.datetime.DHBDatetimeSelectPopup
import com.zenvidex.dhbplugin.util.TimeUtil
import com.zenvidex.dhbplugin.view.LoadingDialog

import java.util.Date

import kotlinx.android.synthetic.main.activity_fill_ship_info.*

import app.network.service.ServiceLocator

import org.greenrobot.eventbus.EventBus

import rs.dhb.manager.Utils.BarcodeBroadcastHelper
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.view.MessageDialog2
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup
import rs.dhb.manager.view.watcher.EmptyTextWatcher

/**
 * 填写发货信息
 */
class MOutStockFillShipInfoActivity : MOutStockFrameActivity() {


  private var logisticsList: java.util.ArrayList<LogisticsModel>? = null
  private var shipInfoBefore: ShipInfoModel? = null//传递过来的值
  /**
   * When a model is passed in, this becomes that same instance, so edits change it directly.
   * Otherwise it is a new model that only gets the order and ship ids.
   */
  private var shipInfoRequest: ShipInfoModel = ShipInfoModel()//传递给对方服务端的值

  var ordersId: String? = null //上个页面传递过来的值

  var shipsId: String? = null //上个页面传递过来的值 表示  此发货单的id

  var titleText: String? = null//标题文字


  /**
   * A scan whose result cannot be parsed returns early and leaves the express number unchanged.
   */
  private val mBrReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      val ewm: String =
        BarcodeBroadcastHelper.parseScanResult(intent) ?: return
      updateExpressNo(ewm)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_fill_ship_info)
    shipInfoBefore = intent.extras?.getSerializable("shipInfoModel") as ShipInfoModel?
    ordersId = intent.extras?.getString("orderId")
    shipsId = intent.extras?.getString("shipId")

    titleText = intent.extras?.getString("title")
      ?: DhbApplication.instance.getString(R.string.input_shipping_info)

    logisticsList = intent.extras?.getSerializable("logisticsList") as ArrayList<LogisticsModel>?

    shipInfoBefore?.let { shipInfoRequest = it } ?: let {
      // Reached only when no model was passed, because the let on a non-null model returns Unit
      // and the elvis branch is skipped.
      shipInfoRequest.orders_id = ordersId
      shipInfoRequest.ships_id = shipsId
    }
    // Defaults to the current time so the date popup, which dereferences ships_date with !!,
    // always has a starting value.
    if (shipInfoRequest.ships_date == null) {
      shipInfoRequest.ships_date = TimeUtil.secondFormat.format(Date())
    }
    initView()
  }

  /**
   * 返回结果回调
   */
  private fun setBackResult(isSuccess: Boolean) {
    // On success the filled model goes back under the same "shipInfoModel" key used for the input.
    if (isSuccess) {
      val intent = Intent()
      intent.putExtra("shipInfoModel", shipInfoRequest)
      setResult(RESULT_OK, intent)
    } else {
      setResult(RESULT_CANCELED)
    }
    finish()
  }

  private fun initView() {
    // Safe to force-unwrap, because onCreate falls back to a string resource when no title extra
    // is given.
    titleBar.setTitleText(titleText!!)
    titleBar.setBackButtonClickListener { setBackResult(false) }

    //发货时间
    tvShipDate.text = shipInfoRequest.ships_date
    // Shared by the date text and its icon, so tapping either one opens the same picker.
    val clickShipDate: (View) -> Unit = {
      XPopup.Builder(context).asCustom(
        DHBDatetimeSelectPopup(
          this@MOutStockFillShipInfoActivity, shipInfoRequest.ships_date!!
        ) { time ->
          tvShipDate.text = time
          shipInfoRequest.ships_date = time
        }).show()
    }
    tvShipDate.setOnClickListener(clickShipDate)
    ivShipDate.setOnClickListener(clickShipDate)


    //物流公司
    tvLogisticsCompany.text =
      logisticsList?.find { model -> model.logistics_id == shipInfoRequest.logistics_id }?.logistics_name

    // Preselects the entry whose logistics_id matches the model. With a null list or no match,
    // nothing is preselected and the label above stays empty.
    val clickLogisticsCompany: (View) -> Unit = {
      LogisticsSelectPopup(
        context,
        getString(R.string.xuanzewu_zzy),
        logisticsList,
        logisticsList?.find { model -> model.logistics_id == shipInfoRequest.logistics_id }) { _, item ->
        tvLogisticsCompany.text = item.logistics_name
        shipInfoRequest.logistics_id = item.logistics_id

      }.showPopup()
    }
    tvLogisticsCompany.setOnClickListener(clickLogisticsCompany)
    ivLogisticsCompany.setOnClickListener(clickLogisticsCompany)


    //物流单号
    etExpressNumber.addTextChangedListener(object : EmptyTextWatcher() {
      override fun afterTextChanged(editable: Editable?) {
        shipInfoRequest.express_num = editable.toString()
        // Uses the smaller size while the field is empty and the larger size once it has text.
        etExpressNumber.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimensionPixelSize(
            if (editable == null || editable.isEmpty()) {
              R.dimen.dimen_30_dip
            } else {
              R.dimen.dimen_40_dip
            }
          ).toFloat()
        )
      }
    })
    // Runs after the watcher is attached, so the initial value also sets the text size and writes
    // back to the model.
    etExpressNumber.setText(shipInfoRequest.express_num)


    // Registered from onCreate through initView, because activity result launchers must be
    // registered before the activity is started.
    val mStartForResult = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { result ->
      if (result.resultCode == RESULT_OK) {
        val data = result.data
        if (data != null) {
          val bundle = data.extras
          val configBundle = bundle?.getBundle("ewm")
          val resultQrCode = configBundle?.getString("erweima")
          // Only results tagged "QR_CODE:" are used, and the text after the first colon is kept.
          // For example, "QR_CODE:SF123" gives "SF123". Any later colon cuts the value short.
          if (resultQrCode != null && resultQrCode.contains("QR_CODE:")) {
            val rst = resultQrCode.split(":")
            updateExpressNo(rst[1])
          }
        }
      }
    }
    ivExpressNumber.setOnClickListener {
      HwScanQRCodeActivity.launch(
        this,
        getString(R.string.tips_scan_express_no_barcode),
        mStartForResult
      )
    }


    //备注
    etRemark.setText(shipInfoRequest.remark)
    etRemark.addTextChangedListener(object : EmptyTextWatcher() {
      override fun afterTextChanged(editable: Editable?) {
        shipInfoRequest.remark = editable.toString()
      }
    })

    //提交按钮
    btnSubmit.setOnClickListener {
      submitData()
    }

  }

  private fun submitData() {
    LoadingDialog.show(this@MOutStockFillShipInfoActivity, "加载中...")
    (if (this@MOutStockFillShipInfoActivity.shipInfoBefore != null) {
      // An incoming model means the shipment already exists, so it is updated. Otherwise a new one
      // is confirmed from the order and ship ids.
      ServiceLocator.configService.updateShipments(shipInfoRequest)
    } else {
      ServiceLocator.configService.confirmShipments(shipInfoRequest)
    }).autoDisposeResponse(this).subscribe(
      {
        LoadingDialog.dismiss()
        // The result is returned and the screen closed only after the user dismisses the success
        // dialog. The refresh events below are posted right away.
        MessageDialog2.show(
          this,
          getString(R.string.request_success)
        ) {
          setBackResult(true)
        }
        //发送更新通知
        EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockList))
        //发送更新通知
        EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockDetail))
      }) { err ->
      LoadingDialog.dismiss()
      // On failure the page stays open with the user's input intact, so they can submit again.
      ErrorHelper.logError(err)
    }

  }


  private fun updateExpressNo(ewm: String?) {
    etExpressNumber.setText(ewm)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Leaving by back always reports a cancelled result.
    setBackResult(false)

  }


  override fun onStart() {
    super.onStart()
    // Paired with the unregister in onStop, so scans are received only while the page is visible.
    BarcodeBroadcastHelper.registerScanReceiver(this, mBrReceiver)
  }

  override fun onStop() {
    super.onStop()
    unregisterReceiver(mBrReceiver)
  }


  //打开页面的快捷跳转方法
  companion object {

    /**
     * Entry point for a new shipment. A null title makes onCreate use the default title. The list
     * is copied into an ArrayList so it can be stored as a Serializable extra.
     */
    fun createIntent(
      context: Context,
      orderId: String,
      shipId: String,
      logisticsList: List<LogisticsModel>?,
      title: String? = null
    ): Intent {
      val intent = Intent(context, MOutStockFillShipInfoActivity::class.java)
      intent.putExtra("orderId", orderId)
      intent.putExtra("shipId", shipId)
      intent.putExtra("title", title)
      logisticsList?.let {
        intent.putExtra("logisticsList", ArrayList(it))
      }
      return intent
    }

    /**
     * Entry point for editing an existing shipment. Passing a null model makes the page behave
     * like a new shipment, but without ids.
     */
    fun createIntentFromModel(
      context: Context,
      shipInfoModel: ShipInfoModel?,
      logisticsList: List<LogisticsModel>?,
      title: String? = null
    ): Intent {
      val intent = Intent(context, MOutStockFillShipInfoActivity::class.java)
      intent.putExtra("shipInfoModel", shipInfoModel)
      intent.putExtra("title", title)
      logisticsList?.let {
        intent.putExtra("logisticsList", ArrayList(it))
      }
      return intent
    }

  }

  private class LogisticsSelectPopup(
    context: Context,
    title: String,
    logisticsList: ArrayList<LogisticsModel>?,
    selectedSource: LogisticsModel?,
    actionChoose: ((DHBListSelectSinglePopup<LogisticsModel>, LogisticsModel) -> Unit)
  ) : DHBListSelectSinglePopup<LogisticsModel>(
    context, title, logisticsList, selectedSource, actionChoose
  ) {
    override fun getItemText(item: LogisticsModel): String {
      // A missing name shows as an empty row instead of failing.
      return item.logistics_name ?: ""
    }
  }

}
