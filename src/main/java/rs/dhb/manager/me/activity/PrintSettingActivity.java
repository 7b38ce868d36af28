/*
 * Lets the user pick a paper width, see nearby Bluetooth devices and connect one of them as the
 * printer used by the shared BluetoothPrinter singleton. onCreate asks for Bluetooth permission,
 * and only after it is granted does it fill the title bar, set up the adapter, receiver and
 * printer listener, bind the views and restore the saved width. The discovery receiver fills the
 * shared devices list and rebuilds or refreshes the list adapter. Connection results come back
 * through onStateChanged, which updates selectedDevice and the "default device" row. onDestroy
 * unregisters the receiver, stops discovery and detaches the listener.
 */
package rs.dhb.manager.me.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.utils.bluetooth.BluetoothUtils;
import com.rs.dhb.view.DHBConfirmDialog;
import com.rs.dhb.view.OptionPopupWindow;
import com.rs.dhb.view.other.FullyLinearLayoutManager;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.bluetooth.printer.BluetoothPrinter;

import rs.dhb.manager.order.model.PrintComefromType;

/**
 * 打印设置
 */
@Deprecated
public class PrintSettingActivity extends DHBActivity implements View.OnClickListener, BluetoothPrinter.ConnectionListener {
    /**
     * Page name reported to the analytics page start and end calls in onResume and onPause.
     */
    private static final String PAGE_NAME = "PrintSettingActivity";
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton mIbtnRight;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_right)
    TextView mTvRtName;
    @BindView(R.id.tv_50mm)
    TextView mTv50mm;
    @BindView(R.id.tv_80mm)
    TextView mTv80mm;
    @BindView(R.id.rv_print_devices)
    RecyclerView mRvPrintDevices;
    @BindView(R.id.tv_default_devices)
    TextView mTvDefaultDevices;
    /**
     * Taken from the "come_from" extra in onCreate, or the order-detail type when that extra is
     * absent, so after onCreate it is not null.
     */
    private PrintComefromType comeFrom;
    /**
     * Shared between the discovery receiver, which appends to it, and the adapter, which renders
     * it. Bonded devices are placed at the front.
     */
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();
    private PrintDeviceAdapter deviceAdapter;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The device last chosen or reported as connected. Cleared when a disconnect event names it.
     */
    private BluetoothDevice selectedDevice;
    public BluetoothPrinter printManager;
    private Handler handler = new Handler();

    /**
     * Marks one width option as checked and saves the width per login. A stored 0, meaning nothing
     * saved yet, is shown and saved as 80. Any value other than 80 checks the 50mm option; the
     * 50mm button passes 58.
     */
    private void setPrintSize(int size) {
        Drawable des = getResources().getDrawable(R.drawable.check);
        Drawable unDes = getResources().getDrawable(R.drawable.uncheck);
        des.setBounds(0, 0, des.getMinimumWidth(), des.getMinimumHeight());
        unDes.setBounds(0, 0, unDes.getMinimumWidth(), unDes.getMinimumHeight());
        if (size == 0) {
            size = 80;
        }
        if (size == 80) {
            mTv50mm.setCompoundDrawables(unDes, null, null, null);
            mTv80mm.setCompoundDrawables(des, null, null, null);
        } else {
            mTv50mm.setCompoundDrawables(des, null, null, null);
            mTv80mm.setCompoundDrawables(unDes, null, null, null);
        }
        // The preference key ends in the login name, so each account keeps its own width.
        PrefsStore.putInt(this, "print_size" + PrefsStore.getString(this, "login_name"), size);
    }

    /**
     * Does nothing if the adapter is off. Otherwise it shows a loading dialog that only a connect
     * callback or the already-connected branch dismisses. The dialog also stays open when the
     * address fails validation.
     */
    private void connectDevice(String deviceMAC) {
        if (bluetoothAdapter.isEnabled()) {
            LoadingDialog.show(this, "", false);
            if (BluetoothAdapter.checkBluetoothAddress(deviceMAC)) {
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceMAC);
                this.selectedDevice = device;
                // If the printer already holds this device, it only shows a toast; otherwise the
                // outcome arrives later through onStateChanged.
                if (printManager.isConnectedTo(device)) {
                    IntentUtils.showToastMessage("已连接");
                    LoadingDialog.dismiss();
                } else {
                    printManager.connect(device);
                }
            }
        }
    }

    /**
     * 判断是否是相同的设备
     */
    private boolean isSameDevice(Object device) {
        // Matches two devices by their string forms. It is false whenever either side is null or
        // the argument is not a BluetoothDevice, so disconnect events for other devices are
        // ignored.
        if (device != null && selectedDevice != null && device instanceof BluetoothDevice) {
            BluetoothDevice newDevice = (BluetoothDevice) device;
            String newDevicesAddress = newDevice.toString();
            String itemDevicesAddress = selectedDevice.toString();
            AppEnv.logD("--->>>devicesAddress:" + newDevicesAddress + ",itemDevicesAddress:" + itemDevicesAddress);
            if (newDevicesAddress.equals(itemDevicesAddress)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the company and order ids received by this screen, plus the chosen order type, to
     * the content-setting screen.
     */
    private void openPrintContentSetting(PrintSettingActivity activity, PrintComefromType type) {
        Intent intent = new Intent(activity, MPrintContentSettingActivity.class);
        intent.putExtra("company_id", getIntent().getStringExtra("company_id"));
        intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
        intent.putExtra("come_from", type);
        AppUtils.startActivityWithAnim(intent, activity);
    }

    /**
     * Registers this activity as a printer listener and shows any device the singleton already has
     * connected. This must run before connect or disconnect calls, so that their callbacks reach
     * this screen.
     */
    private void initPrintManager() {
        printManager = BluetoothPrinter.getInstance();
        printManager.addListener(this);
        selectedDevice = printManager.getConnectedDevice();
        if (selectedDevice != null) {
            updateDefaultDeviceView(true);
        } else {
            updateDefaultDeviceView(false);
        }
    }

    /**
     * Only API 31 and above needs the runtime Bluetooth permission; older versions always report
     * true.
     */
    private Boolean hasBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (PermissionHelper.hasPermission(this, PermissionHelper.PermissionEnum.BLUETOOTH_And12)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops early with a toast when the phone has no Bluetooth adapter. In that case the receiver
     * and printer manager are never set up.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initBluetooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            IntentUtils.showToast(this, getString(R.string.shoujibu_nnl));
            return;
        }
        // 注册监听搜索到设备的广播接收器
        registerBluetoothReceiver();
        // With Bluetooth on, a device search starts at once; otherwise the system enable screen
        // opens, and the search starts later from the STATE_ON broadcast.
        if (BluetoothUtils.isBluetoothEnabled(bluetoothAdapter)) {
            cancelDiscovery();
        } else {
            requestEnableBluetooth();
        }
        initPrintManager();
    }

    /**
     * Both order-detail and return-order-detail sources count as coming from an order detail page.
     */
    private boolean isFromOrderDetail() {
        return comeFrom != null && (comeFrom == PrintComefromType.Come_From_MOrder_Detail || comeFrom == PrintComefromType.Come_From_MReturn_Order_Detail);
    }

    private void requestEnableBluetooth() {
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        startActivity(discoverableIntent);
    }

    /**
     * Found-device and adapter-state broadcasts drive the device list and restart the search once
     * Bluetooth turns on.
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
    }

    /**
     * Starts a device search, and only does so when the permission check passes and Bluetooth is
     * on.
     */
    private void cancelDiscovery() {
        if (hasBluetoothPermission()) {
            if (BluetoothUtils.isBluetoothEnabled(bluetoothAdapter)) {
                BluetoothUtils.startSearch(bluetoothAdapter);
            }
        }
    }

    /**
     * Shows either the "not connected" text or the device name followed by the connected suffix.
     * The name falls back to the MAC address when the device reports no name.
     */
    private void updateDefaultDeviceView(boolean connected) {
        Drawable des = getResources().getDrawable(R.drawable.device_checked);
        Drawable unDes = getResources().getDrawable(R.drawable.uncheck);
        des.setBounds(0, 0, des.getMinimumWidth(), des.getMinimumHeight());
        unDes.setBounds(0, 0, unDes.getMinimumWidth(), unDes.getMinimumHeight());
        String defaultDeviceName = null;
        if (selectedDevice != null) {
            defaultDeviceName = selectedDevice.getName() == null ? selectedDevice.getAddress() : selectedDevice.getName();
        }
        if (!connected) {
            mTvDefaultDevices.setText(getString(R.string.weilianjie_an4));
            mTvDefaultDevices.setCompoundDrawables(unDes, null, null, null);
        } else {
            mTvDefaultDevices.setText(defaultDeviceName + getString(R.string.yilian_tgf));
            mTvDefaultDevices.setCompoundDrawables(des, null, null, null);
        }
    }

    /**
     * Created lazily, either from initView when devices already exist or from the receiver on the
     * first device found, so it runs once per adapter.
     */
    private void initDeviceList() {
        // 初始化adapter
        deviceAdapter = new PrintDeviceAdapter(R.layout.item_wifi_list, devices);
        // 初始化点击事件
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The enable request is asynchronous, so connectDevice may still find the adapter
                // off and return without connecting.
                if (!bluetoothAdapter.isEnabled()) {
                    requestEnableBluetooth();
                }
                String address = devices.get(position).getAddress();
                connectDevice(address);
            }
        });
        // 初始化列表
        mRvPrintDevices.setAdapter(deviceAdapter);
        mRvPrintDevices.setVisibility(View.VISIBLE);
    }

    /**
     * The list stays hidden until the first discovered device triggers initDeviceList.
     */
    private void initView() {
        mTv50mm.setOnClickListener(this);
        mTv80mm.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mTvRtName.setOnClickListener(this);
        mTvDefaultDevices.setOnClickListener(this);
        mRvPrintDevices.setLayoutManager(new FullyLinearLayoutManager(this));
        if (devices != null && devices.size() != 0) {
            // 初始化列表
            initDeviceList();
        } else {
            mRvPrintDevices.setVisibility(View.GONE);
        }
    }

    /**
     * Without an order-detail source, the right-hand action opens a popup to choose between sales
     * and return templates instead of going straight to content settings.
     */
    @Override
    public void onLayoutReady() {
        mTvTitle.setText(getString(R.string.dayinshezhi_m43));
        mIbtnRight.setVisibility(View.GONE);
        mTvRtName.setVisibility(View.VISIBLE);
        if (isFromOrderDetail()) {
            mTvRtName.setText(getString(R.string.shezhida_s3h));
        } else {
            mTvRtName.setText(R.string.template_settings);
        }
    }

    /**
     * Callback from BluetoothPrinter. Events other than 1 and 0 are ignored.
     */
    @Override
    public void onStateChanged(int event, Object data) {
        switch (event) {
            // 已连接
            case 1:
                // The connected device replaces selectedDevice even if it differs from the one
                // tapped.
                selectedDevice = (BluetoothDevice) data;
                IntentUtils.showToast(this, getString(R.string.lianjiechenggong_arn));
                updateDefaultDeviceView(true);
                LoadingDialog.dismiss();
                break;
            // 已断开
            case 0:
                // A disconnect of some other device leaves the current selection and loading
                // dialog untouched.
                if (isSameDevice(data)) {
                    selectedDevice = null;
                    updateDefaultDeviceView(false);
                    LoadingDialog.dismiss();
                    IntentUtils.showToast(this, getString(R.string.yiduankai_q55));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_50mm:
                // The 50mm option stores 58, not 50.
                setPrintSize(58);
                break;
            case R.id.tv_80mm:
                setPrintSize(80);
                break;
            case R.id.tv_default_devices:
                // Tapping the row while it shows the "not connected" text does nothing; otherwise
                // a confirm dialog offers to disconnect.
                if (getString(R.string.weilianjie_an4).equals(mTvDefaultDevices.getText())) {
                    break;
                }
                DHBConfirmDialog dialog = new DHBConfirmDialog(this, R.style.MyDialog, getString(R.string.duankaida_wim), getString(R.string.quxiao_yiv), getString(R.string.queding_mqj), new DHBConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onFirstClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSecondClick(Dialog dialog) {
                        // The row is reset right away rather than waiting for the disconnect
                        // callback.
                        if (printManager != null) {
                            printManager.disconnect();
                            updateDefaultDeviceView(false);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_right:
                if (isFromOrderDetail()) {
                    openPrintContentSetting(this, comeFrom);
                } else {
                    List<OptionPopupWindow.OptionItem> items = new ArrayList<>();
                    items.add(new OptionPopupWindow.OptionItem(OptionPopupWindow.NO_ICON, getString(R.string.sales_order)));
                    items.add(new OptionPopupWindow.OptionItem(OptionPopupWindow.NO_ICON, getString(R.string.sales_returns)));
                    OptionPopupWindow popupWindow = new OptionPopupWindow(this, items, new ResponseCallback() {
                        @Override
                        public void callBack(int what, Object data) {
                            // Popup index 0 is the sales order entry and 1 is the sales returns
                            // entry, matching the order the items were added.
                            if (what == 0) {
                                openPrintContentSetting(PrintSettingActivity.this, PrintComefromType.Come_From_MOrder_Detail);
                            } else if (what == 1) {
                                openPrintContentSetting(PrintSettingActivity.this, PrintComefromType.Come_From_MReturn_Order_Detail);
                            }
                        }
                    });
                    popupWindow.toggle(mTvRtName);
                }
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        ButterKnife.bind(this);

        // A missing extra defaults to the order-detail type.
        comeFrom = getIntent().getSerializableExtra("come_from") != null ? (PrintComefromType) getIntent().getSerializableExtra("come_from") : PrintComefromType.Come_From_MOrder_Detail;

        // Every view and Bluetooth setup waits for the permission result; if it is denied, only a
        // toast is shown and the screen stays uninitialised.
        requestBluetoothConnectPermission(isGrant -> {
            if (isGrant) {
                onLayoutReady();
                initBluetooth();
                initView();
                // Restores this account's saved width; a first visit reads 0, which setPrintSize
                // turns into 80.
                setPrintSize(PrefsStore.getInt(PrintSettingActivity.this, "print_size" + PrefsStore.getString(PrintSettingActivity.this, "login_name")));
            } else {
                IntentUtils.showToastMessage("请打开权限后才能使用蓝牙打印功能");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only when permission was granted and an adapter exists, so
        // unregistering may throw; that exception is swallowed.
        try {
            unregisterReceiver(bluetoothReceiver);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        BluetoothUtils.stopDiscovery(bluetoothAdapter);
        // Without removal, the singleton printer would keep calling back into this destroyed
        // activity.
        BluetoothPrinter.getInstance().removeListener(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        cancelDiscovery();
    }

    /**
     * Renders each discovered device as its name or address, marking bonded ones.
     */
    private class PrintDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder holder, BluetoothDevice device) {
            String name = device.getName() != null ? device.getName() : device.getAddress();
            int bondState = device.getBondState();
            // Bond state 10 is BluetoothDevice.BOND_NONE, so the "paired" suffix is added for
            // bonding and bonded devices alike.
            holder.setText(R.id.tv_name, name + (bondState == 10 ? "" : "（已配对）"));
            // Switches which divider view is visible depending on whether the layout position
            // equals the data size.
            if (holder.getLayoutPosition() == mData.size()) {
                holder.setVisible(R.id.line, false);
                holder.setVisible(R.id.line_bottom, true);
            } else {
                holder.setVisible(R.id.line, true);
                holder.setVisible(R.id.line_bottom, false);
            }
        }

        private PrintDeviceAdapter(int layoutResId, List<BluetoothDevice> data) {
            super(layoutResId, data);
        }
    }

    /**
     * Registered only through initBluetooth and removed in onDestroy.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 寻找蓝牙设备，android会将查找到的设备以广播形式发出去
                // 获取在蓝牙设备开启状态下，查找到的远程设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The contains check drops repeat broadcasts for the same device during a search.
                if (!devices.contains(device)) {
                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                    // A bonded device goes to index 0 so paired printers are listed first; any
                    // other device is appended.
                    if (pairedDevices != null && pairedDevices.contains(device)) {
                        devices.add(0, device);
                    } else {
                        devices.add(device);
                    }
                    // The adapter may not exist yet, because initView skips it while the list is
                    // empty.
                    if (deviceAdapter == null) {
                        initDeviceList();
                    } else {
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 蓝牙被关闭时重新开启
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    // Switching Bluetooth off from outside makes this screen turn it back on.
                    bluetoothAdapter.enable();

                }
                // The search restarts when the adapter reports ON, which also covers the case
                // after the enable request.
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    cancelDiscovery();
                }
            }
        }
    };

}
