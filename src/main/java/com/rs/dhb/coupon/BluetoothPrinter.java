/*
 * Wraps the device Bluetooth adapter and the shared app.bluetooth.printer.BluetoothPrinter
 * singleton so a screen can find a printer, connect to it by address, print a two-column line, and
 * learn whether the connect worked. discover() is the only place bluetoothAdapter is assigned, so
 * it has to run before connectDevice or resumeDiscovery. connectDevice shows a loading dialog and
 * registers this object on the singleton. onStateChanged then turns state 0 into onSuccess and
 * state 1 into onFailure, dismissing that dialog. release() unregisters the listener and cancels
 * discovery.
 */
package com.rs.dhb.coupon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.utils.PrintUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;



/**
 * Finds and connects a Bluetooth printer through the shared app.bluetooth.printer.BluetoothPrinter
 * and reports the connect result through DiscoveryCallback.
 */
public class BluetoothPrinter implements app.bluetooth.printer.BluetoothPrinter.ConnectionListener {

  /**
   * Null until discover() assigns it, and still null if the device has no Bluetooth adapter.
   */
  private BluetoothAdapter bluetoothAdapter;
  private Context context;
  private DiscoveryCallback callback;

  public BluetoothPrinter(Context context, DiscoveryCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  /**
   * 打开蓝牙
   */
  private void enableBluetooth() {
    Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    enableBluetooth.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
    context.startActivity(enableBluetooth);
  }

  /**
   * 连接蓝牙
   */
  public void connectDevice(String address) {
    // If Bluetooth is off or the address is malformed, no connect is attempted and neither
    // callback method fires.
    if (bluetoothAdapter.isEnabled()) {
      LoadingDialog.show(context, "");
      if (BluetoothAdapter.checkBluetoothAddress(address)) {
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        app.bluetooth.printer.BluetoothPrinter printer = app.bluetooth.printer.BluetoothPrinter.getInstance();
        // Registering here is what routes connect results to onStateChanged; release() removes
        // this listener again.
        printer.addListener(this);
        printer.connect(device);
      }
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  public void discover() {
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter == null) {
      // Without an adapter it shows a toast and returns, leaving bluetoothAdapter null.
      IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.shoujibu_nnl));
      return;
    }

    if (!bluetoothAdapter.isEnabled()) {
      // This only launches the system enable prompt, and startDiscovery below runs right away
      // without waiting for the user's answer.
      enableBluetooth();
    }
    bluetoothAdapter.startDiscovery();
  }

  public void print(String productName, String price) {
    try {
      // Prints the two strings as one two-column line encoded as GBK; encoding and I/O failures
      // are caught and shown as a toast.
      PrintUtils.printTwoColumns(context, productName, price, "GBK", (byte) 17, (byte) 0, (byte) 1, (byte) 0);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      IntentUtils.showToast(context, "打印异常: 编码");
    } catch (IOException e) {
      e.printStackTrace();
      IntentUtils.showToast(context, "打印异常: IO");
    }
  }

  public void resumeDiscovery() {
    bluetoothAdapter.startDiscovery();
  }

  public void stopSearch() {
    app.bluetooth.printer.BluetoothPrinter printer = app.bluetooth.printer.BluetoothPrinter.getInstance();
    // Disconnects the shared printer; adapter discovery is not cancelled here.
    printer.disconnect();
  }

  public void release() {
    app.bluetooth.printer.BluetoothPrinter printer = app.bluetooth.printer.BluetoothPrinter.getInstance();
    printer.removeListener(this);

    // Guards the case where discover() never ran or found no adapter.
    if (null != bluetoothAdapter) {
      bluetoothAdapter.cancelDiscovery();
    }
  }

  @Override
  public void onStateChanged(int state, Object extraData) {
    // Only states 0 and 1 are handled and other states are ignored. On failure the callback runs
    // before the dialog is dismissed, on success after.
    switch (state) {
      case 0: {
        LoadingDialog.dismiss();
        callback.onSuccess();
        break;
      }

      case 1: {
        callback.onFailure();
        LoadingDialog.dismiss();
        break;
      }
    }
  }

  public interface DiscoveryCallback {
    void onSuccess();
    void onFailure();
  }
}
