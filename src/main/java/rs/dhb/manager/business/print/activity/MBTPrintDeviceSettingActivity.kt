/*
 * Shows a list of nearby Bluetooth devices for choosing a print device, lets the user pair with or
 * connect to one, and shows which saved printer is connected. onStart registers a broadcast
 * receiver and asks for the connect permission. On grant, initBluetooth enables the adapter or
 * auto-connects, then discovery starts. The receiver sends each broadcast to an IBtAction
 * callback, which adds or updates rows in mAdapter and toggles the refresh spinner. A separate
 * subscription to the connection manager's status stream keeps the connected-device label current.
 * compositeDisposable and the animator cached in ivRefresh's tag are shared state that onDestroy
 * releases.
 */
package rs.dhb.manager.business.print.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rs.dhb.utils.AppEnv
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.utils.bluetooth.BluetoothUtils
import com.zenvidex.dhbplugin.util.IntentUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import rs.dhb.manager.Utils.CommonUtils
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.print.adapter.BtDeviceListAdapter
import rs.dhb.manager.business.print.state.BtConnectionHelper
import rs.dhb.manager.business.print.state.BtConnectionManager
import rs.dhb.manager.business.print.state.BtServStatus
import rs.dhb.manager.business.print.state.IBtAction
import rs.dhb.manager.business.print.state.PrinterConfig
import rs.dhb.manager.business.print.model.BtDeviceStatus
import rs.dhb.manager.business.print.model.PrintDeviceInfo
import rs.dhb.manager.view.popup.DHBConfirmPopup

class MBTPrintDeviceSettingActivity : MOutStockFrameActivity(), IBtAction {
    private val tag = MBTPrintDeviceSettingActivity::class.java.simpleName
    private val mAdapter by lazy { BtDeviceListAdapter() }
    /**
     * Read once when the activity is built. Null means the phone has no Bluetooth, which
     * initBluetooth reports. Other uses pass it to BluetoothUtils or use safe calls.
     */
    private val mBluetoothAdapter: BluetoothAdapter? = BtConnectionManager.instance.bluetoothAdapter
    private val ivRefresh by lazy { findViewById<View>(R.id.ivRefresh) }
    private val recyclerDevices by lazy { findViewById<RecyclerView>(R.id.recyclerDevices) }
    private val tvCurDeviceConnected by lazy { findViewById<TextView>(R.id.tvCurDeviceConnected) }
    private val tvRefresh by lazy { findViewById<TextView>(R.id.tvRefresh) }

    /**
     * Holds the one-shot auto-connect timer and the status subscription, so both are disposed
     * together in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * If the saved address is non-empty and already belongs to the connected device, this only
     * fills the label and returns. Otherwise, when the adapter is ready, it waits one second on
     * the io scheduler and then connects.
     */
    private fun autoConnectBTDevice() {
        PrinterConfig.deviceAddress.let {
            if (!it.isNullOrEmpty() && (BtConnectionManager.instance.connectedDevice?.address == PrinterConfig.deviceAddress)) {
                setConnectedDeviceName(true, BtConnectionManager.instance.connectedDevice)
                return
            }
        }
        // The `!!` relies on initBluetooth having returned early for a null adapter. Any other
        // caller would throw here.
        if (BtConnectionHelper.isAdapterReady(mBluetoothAdapter!!)) {
            // interval(1000, 1000) with take(1) emits a single tick after one second and then
            // completes, so this works as a one-shot delay.
            val f = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS).take(1)
                .observeOn(Schedulers.io())
                .subscribe {
                    // 未在连接中且未连接时重新连接
                    if (!BtConnectionManager.instance.isConnecting && !BtConnectionManager.instance.isConnected) {
                        BtConnectionManager.instance.connect()
                    }
                }
            compositeDisposable.add(f)
        }
    }

    override fun btFinishDiscovery(intent: Intent?) {
        setRefreshBtnState(false)
    }

    @SuppressLint("MissingPermission")
    override fun btStatusChanged(intent: Intent?) {
        // Reads the live adapter state, not the intent extras. If the adapter turns off, it is
        // switched back on. Once it is on, the permission flow runs again, which re-initialises
        // Bluetooth and restarts discovery.
        if (mBluetoothAdapter?.state == BluetoothAdapter.STATE_OFF) {
            mBluetoothAdapter.enable()
        }
        if (mBluetoothAdapter?.state == BluetoothAdapter.STATE_ON) {
            requestBluetoothPermission()
        }
    }

    override fun btPairingRequest(intent: Intent?) {
    }

    override fun btStartDiscovery(intent: Intent?) {
        setRefreshBtnState(true)
    }

    /**
     * 更新设备item
     */
    private fun changeListItem(device: BluetoothDevice?, status: BtDeviceStatus) {
        // Rows are matched by address. A device not yet in the list is ignored, and only the
        // matching row is rebound.
        device?.apply {
            val index = mAdapter.data.indexOfFirst { it.address == address }
            if (index != -1) {
                val item = mAdapter.getItem(index)
                item?.status = status.code
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun btBondStatusChange(intent: Intent?) {
        // Maps bond states to row states. Bonding becomes PAIRING. Bonded becomes SELECTED, and
        // the device is also saved and connected. None becomes NOT_SELECTED with a failure toast.
        val device =intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice?
        when (device?.bondState) {
            BluetoothDevice.BOND_BONDING -> {
                changeListItem(device, BtDeviceStatus.PAIRING)
            }
            BluetoothDevice.BOND_BONDED -> {
                IntentUtils.showToastMessage(getString(R.string.bt_has_bond))
                changeListItem(device, BtDeviceStatus.SELECTED)
                connectToBondedDev(device)
            }
            BluetoothDevice.BOND_NONE -> {
                IntentUtils.showToastMessage(getString(R.string.bt_bond_fail))
                changeListItem(device, BtDeviceStatus.NOT_SELECTED)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun btFoundDevice(intent: Intent?) {
        val device: BluetoothDevice? =
            intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        // Devices with no name are dropped, so unnamed devices never appear in the list.
        if (device == null || device.name.isNullOrEmpty()) return
        // Deduplicates by address. A repeated ACTION_FOUND for a listed device changes nothing,
        // including its status.
        val findDevs = mAdapter.data.firstOrNull {
            it.address == device.address
        }
        val hasfind = findDevs != null
        if (!hasfind) {
            val info = PrintDeviceInfo()
            info.device = device
            info.label = device.name
            info.address = device.address
            // Only a result of 0 leads to the reconnect further down.
            val isDeviceConnected = BluetoothUtils.getConnectionState(info.device!!)
            val isReconnectDev = device.address == PrinterConfig.deviceAddress
            val hasbond = device.bondState == BluetoothDevice.BOND_BONDED
            // Bonded devices start as SELECTED and are inserted at the top. All others keep their
            // default status and are appended.
            if (hasbond) {
                info.status = BtDeviceStatus.SELECTED.code
            }
            // When the found device matches the saved address but is no longer bonded, the saved
            // address and name are overwritten with empty values.
            if (!hasbond && isReconnectDev) {
                BtConnectionHelper.saveDeviceAddress(context, "")
                BtConnectionHelper.saveDeviceName(context, "")
            }
            if (info.status == BtDeviceStatus.SELECTED.code) {
                mAdapter.addData(0, info)
            } else {
                mAdapter.addData(info)
            }
            mAdapter.notifyDataSetChanged()
            //检测当前蓝牙已连接还是未连接
            if (isReconnectDev && hasbond && isDeviceConnected == 0) {
                connectToBondedDev(device)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun connectToBondedDev(device: BluetoothDevice) {
        BtConnectionHelper.saveDeviceAddress(
            context,
            device.address
        )
        BtConnectionHelper.saveDeviceName(
            context,
            device.name
        )
        BtConnectionManager.instance.connect()
    }

    /**
     * Broadcast actions not listed here are ignored. Registration in onStart and removal in onStop
     * limit these callbacks to the time the screen is visible.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    btFinishDiscovery(intent)
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    btStatusChanged(intent)
                }
                BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                    btPairingRequest(intent)
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    btStartDiscovery(intent)
                }
                BluetoothDevice.ACTION_FOUND -> {
                    btFoundDevice(intent)
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    btBondStatusChange(intent)
                }
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun initBluetooth() {
        // With no adapter, a toast is shown and auto-connect is skipped.
        if (mBluetoothAdapter == null) {
            IntentUtils.showToastMessage(getString(R.string.bt_mobile_not_support))
            return
        }
        // Only opens the system enable prompt; execution goes straight on to autoConnectBTDevice,
        // whose readiness check decides whether the timer starts.
        if (!BluetoothUtils.isBluetoothEnabled(mBluetoothAdapter)) {
            openBluetooth()
        }
        autoConnectBTDevice()
    }

    @SuppressLint("MissingPermission")
    fun initViews() {
        recyclerDevices.layoutManager = LinearLayoutManager(context)
        // Taps are refused while a device is connected or any row is PAIRING. A bonded device is
        // connected directly. Any other device goes through clickAnotherDeviceInList, which starts
        // bonding. With Bluetooth off, the enable prompt opens instead.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (BluetoothUtils.isBluetoothEnabled(mBluetoothAdapter)) {
                if (BtConnectionManager.instance.isConnected || mAdapter.data.any { it.status == BtDeviceStatus.PAIRING.code }) {
                    IntentUtils.showToastMessage(getString(R.string.bt_wait_connect_complate))
                    return@setOnItemClickListener
                }
                // Every row is built in btFoundDevice with device set.
                mAdapter.data[position].device!!.run {
                    if (bondState == BluetoothDevice.BOND_BONDED) {
                        connectToBondedDev(this)
                    } else {
                        clickAnotherDeviceInList(this)
                    }
                }
            } else {
                openBluetooth()
            }
        }
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        recyclerDevices.adapter = mAdapter
        // Starts the spinner if discovery is already running when the screen opens.
        setRefreshBtnState(BluetoothUtils.isDiscovering(mBluetoothAdapter))
        tvRefresh.setOnClickListener {
            if (BluetoothUtils.isBluetoothEnabled(mBluetoothAdapter)) {
                BluetoothUtils.startDiscovery(mBluetoothAdapter)
            } else {
                // Here the adapter is switched on directly instead of through the system prompt
                // that openBluetooth uses.
                mBluetoothAdapter?.enable()
            }
        }
        tvCurDeviceConnected.setOnClickListener {
            // Tapping the connected label offers a disconnect only when AppEnv.debug is set.
            if (AppEnv.debug) {
                showDisconnectConfirmDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bt_print_device_setting)
        CommonUtils.makeStatusBarTransparent(this@MBTPrintDeviceSettingActivity)
        CommonUtils.setStatusBarDarkMode(this@MBTPrintDeviceSettingActivity, true)
        initViews()
        // The views are set up first because the status subscriber writes to tvCurDeviceConnected.
        observeBtServStatus()
    }

    @SuppressLint("MissingPermission")
    private fun clickAnotherDeviceInList(device: BluetoothDevice) {
        // Cancels discovery and drops any current connection before bonding. If anything throws,
        // the saved address and name are overwritten with empty values and a bond-failure toast is
        // shown.
        try {
            if (BluetoothUtils.isBluetoothEnabled(mBluetoothAdapter)) {
                BluetoothUtils.cancelDiscovery(mBluetoothAdapter)
                BtConnectionManager.instance.disconnect()
                when (device.bondState) {
                    BluetoothDevice.BOND_BONDED -> connectToBondedDev(device)
                    else -> device.createBond()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BtConnectionHelper.saveDeviceAddress(context, "")
            BtConnectionHelper.saveDeviceName(context, "")
            IntentUtils.showToastMessage(getString(R.string.bt_bond_fail))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        (ivRefresh.tag as ObjectAnimator?)?.cancel()
        // Leaving this screen keeps the saved printer connected and drops any other live connection.
        if (BtConnectionManager.instance.isConnected && BtConnectionManager.instance.connectedDevice?.address != PrinterConfig.deviceAddress) {
            BtConnectionManager.instance.disconnect()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible, so discovery restarts when the user returns.
        BluetoothUtils.registerReceiver(receiver, this)
        requestBluetoothPermission()
    }

    override fun onStop() {
        super.onStop()
        BluetoothUtils.unregisterReceiver(receiver, this)
        // Stops scanning while the screen is hidden; the receiver is already gone, so discovery
        // callbacks would not arrive anyway.
        BluetoothUtils.cancelDiscovery(mBluetoothAdapter)
    }

    @SuppressLint("MissingPermission")
    private fun openBluetooth() {
        // Opens the system dialog that asks the user to turn Bluetooth on.
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300)
        context?.startActivity(intent)
    }

    @SuppressLint("AutoDispose", "MissingPermission")
    private fun observeBtServStatus() {
        // Handled on the main thread because it changes views. CONNECTED fills the label only when
        // the connected device is the saved printer, but always shows a toast.
        // LISTENING_CONNECTION is ignored. Every other status clears the label and shows its
        // description.
        val f = BtConnectionManager.instance.servStatusObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe { status ->
                    when (status) {
                        BtServStatus.BLUETOOTH_CONNECTED -> {
                            val dev = BtConnectionManager.instance.connectedDevice
                            if (dev?.address == PrinterConfig.deviceAddress) {
                                setConnectedDeviceName(true, BtConnectionManager.instance.connectedDevice)
                            }
                            IntentUtils.showToastMessage(status.description.toString())
                        }
                        BtServStatus.BLUETOOTH_LISTENING_CONNECTION -> {
                        }
                        else -> {
                            setConnectedDeviceName(false, null)
                            IntentUtils.showToastMessage(status.description.toString())
                        }
                    }
                }
        compositeDisposable.add(f)
    }

    private fun requestBluetoothPermission() {
        // On grant, initBluetooth runs and then discovery starts if the adapter is enabled. On
        // denial, only a toast is shown.
        requestBluetoothConnectPermission { success ->
            if (success) {
                initBluetooth()
                if (BluetoothUtils.isBluetoothEnabled(mBluetoothAdapter)) {
                    BluetoothUtils.startDiscovery(mBluetoothAdapter)
                }
            } else {
                IntentUtils.showToastMessage(getString(R.string.bt_need_permission))
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun setConnectedDeviceName(connected: Boolean, connectedDevice: BluetoothDevice? = null) {
        // Falls back to the address when the device has no name. If not connected, or the device
        // is null, the label is cleared.
        if (connected && connectedDevice != null) {
            tvCurDeviceConnected.text = connectedDevice.name ?: connectedDevice.address
        } else {
            tvCurDeviceConnected.text = null
        }
    }

    /**
     * The rotation animator is created once, cached in the view's tag and reused on later calls.
     * It turns 360 degrees every 2000 ms and repeats until it is cancelled. While refreshing, the
     * refresh text cannot be clicked and loses its icon.
     */
    private fun setRefreshBtnState(isRefreshing: Boolean) {
        ivRefresh.visibility = if (isRefreshing) View.VISIBLE else View.GONE
        if (isRefreshing) {
            ivRefresh.tag = ivRefresh.tag ?: ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f).apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
            }
            (ivRefresh.tag as ObjectAnimator).start()
        } else {
            (ivRefresh.tag as ObjectAnimator?)?.cancel()
        }
        tvRefresh.isClickable = !isRefreshing
        // A resource id of 0 tells setCompoundDrawablesWithIntrinsicBounds to show no drawable.
        val drawable = if (isRefreshing) 0 else R.drawable.ic_refresh
        tvRefresh.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
    }

    private fun showDisconnectConfirmDialog() {
        // The right button dismisses the popup and then disconnects. The left button only has a
        // label and no handler is set.
        val dialog = DHBConfirmPopup.Builder(this)
        val popup = dialog.apply { title = getString(R.string.app_tip) }
            .apply { content = getString(R.string.duankaida_wim) }
            .apply { leftBtn = DhbApplication.instance.getString(R.string.quxiao_yiv) }
            .apply { rightBtn = DhbApplication.instance.getString(R.string.sure_title) }
            .apply { onRightClick = {
                it.dismiss()
                BtConnectionManager.instance.disconnect()
            } }.build()
        popup.showPopup()
    }
}
