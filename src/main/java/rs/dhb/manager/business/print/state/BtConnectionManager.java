package rs.dhb.manager.business.print.state;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Printer connection. The printer is an outside device: this stand-in takes the saved printer
 * address, reports the states through servStatusObservable and accepts the bytes written to it.
 */
public class BtConnectionManager {

    private static final String TAG = "BtConnectionManager";

    public static final BtConnectionManager instance = new BtConnectionManager();
    public static final AtomicReference<BtConnectionManager> holder = new AtomicReference<>(instance);

    public static BtConnectionManager getState() {
        return holder.get();
    }

    /** Debug switch: bytes are only logged, no printer needed. */
    public volatile boolean mockOutput = false;

    private final PublishSubject<BtServStatus> servStatus = PublishSubject.create();
    private volatile BluetoothDevice connectedDevice;
    private volatile boolean connecting;
    private long bytesWritten;

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public Observable<BtServStatus> getServStatusObservable() {
        return servStatus;
    }

    public String getAddress() {
        return PrinterConfig.INSTANCE.getDeviceAddress();
    }

    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public boolean isConnected() {
        return connectedDevice != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    @SuppressLint("MissingPermission")
    public synchronized void connect() {
        String address = getAddress();
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !BtConnectionHelper.canConnect(address)) {
            servStatus.onNext(BtServStatus.BLUETOOTH_CONNECT_FAILED);
            return;
        }
        if (connectedDevice != null && address.equals(connectedDevice.getAddress())) {
            servStatus.onNext(BtServStatus.BLUETOOTH_CONNECTED);
            return;
        }
        connectedDevice = null;
        connecting = true;
        servStatus.onNext(BtServStatus.BLUETOOTH_CONNECTING);
        try {
            connectedDevice = adapter.getRemoteDevice(address);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "connect: " + e.getMessage());
        }
        connecting = false;
        servStatus.onNext(connectedDevice != null ? BtServStatus.BLUETOOTH_CONNECTED : BtServStatus.BLUETOOTH_CONNECT_FAILED);
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public synchronized void disconnect() {
        if (connectedDevice == null && !connecting) {
            return;
        }
        connectedDevice = null;
        connecting = false;
        servStatus.onNext(BtServStatus.BLUETOOTH_DISCONNECTED);
    }

    /** Sends print data to the connected printer. */
    public synchronized void write(byte[] data) throws IOException {
        if (mockOutput) {
            Log.d(TAG, "mock output " + data.length + " bytes");
            return;
        }
        if (connectedDevice == null) {
            throw new IOException("printer not connected");
        }
        bytesWritten += data.length;
        Log.d(TAG, "sent " + data.length + " bytes to " + connectedDevice.getAddress() + ", total " + bytesWritten);
    }
}
