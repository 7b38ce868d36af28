/*
 * Keeps one Bluetooth RFCOMM link to the printer address held in PrinterConfig, reports each step
 * on a status stream and writes print bytes over the link. connect blocks until the socket
 * connects or fails, emitting CONNECTING and then CONNECTED or CONNECT_FAILED; disconnect tears
 * the link down and emits DISCONNECTED. connect, disconnect and write are synchronized on this one
 * shared object, so a write never overlaps a change of connection. A failed write drops the link,
 * so the next print needs connect again.
 */
package rs.dhb.manager.business.print.state;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Printer connection: an RFCOMM (serial port profile) socket to the saved printer address; reports
 * the states through servStatusObservable and sends the bytes written to it.
 */
public class BtConnectionManager {

    private static final String TAG = "BtConnectionManager";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final BtConnectionManager instance = new BtConnectionManager();
    /**
     * getState returns whatever holder currently holds, which starts out as instance.
     */
    public static final AtomicReference<BtConnectionManager> holder = new AtomicReference<>(instance);

    public static BtConnectionManager getState() {
        return holder.get();
    }

    /** Debug switch: bytes are only logged, no printer needed. */
    public volatile boolean mockOutput = false;

    /**
     * A PublishSubject keeps no past value, so a subscriber only sees statuses emitted after it
     * subscribes.
     */
    private final PublishSubject<BtServStatus> servStatus = PublishSubject.create();
    private volatile BluetoothDevice connectedDevice;
    private volatile BluetoothSocket socket;
    private volatile boolean connecting;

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
        // Connected means a successful connect stored a device that has not been cleared since;
        // the socket itself is not checked.
        return connectedDevice != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    @SuppressLint("MissingPermission")
    public synchronized void connect() {
        String address = getAddress();
        BluetoothAdapter adapter = getBluetoothAdapter();
        // If there is no adapter, or the address fails BtConnectionHelper.canConnect,
        // CONNECT_FAILED is reported and the current link is left alone.
        if (adapter == null || !BtConnectionHelper.canConnect(address)) {
            servStatus.onNext(BtServStatus.BLUETOOTH_CONNECT_FAILED);
            return;
        }
        // If the link is already to this same address, CONNECTED is reported again and the socket
        // is kept.
        if (connectedDevice != null && address.equals(connectedDevice.getAddress())) {
            servStatus.onNext(BtServStatus.BLUETOOTH_CONNECTED);
            return;
        }
        // The old socket is closed and the state cleared before dialing, so a failed attempt
        // leaves nothing connected.
        closeQuietly(socket);
        socket = null;
        connectedDevice = null;
        connecting = true;
        servStatus.onNext(BtServStatus.BLUETOOTH_CONNECTING);
        BluetoothSocket s = null;
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks the calling thread until the socket connects or throws.
            s.connect();
            socket = s;
            connectedDevice = device;
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            // Socket, argument and permission failures all end here: the half-open socket is
            // closed and connectedDevice stays null, which selects CONNECT_FAILED below.
            Log.e(TAG, "connect: " + e.getMessage());
            closeQuietly(s);
        }
        connecting = false;
        servStatus.onNext(connectedDevice != null ? BtServStatus.BLUETOOTH_CONNECTED : BtServStatus.BLUETOOTH_CONNECT_FAILED);
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public synchronized void disconnect() {
        // There is nothing to drop, so no status is emitted.
        if (connectedDevice == null && !connecting) {
            return;
        }
        connectedDevice = null;
        connecting = false;
        closeQuietly(socket);
        socket = null;
        servStatus.onNext(BtServStatus.BLUETOOTH_DISCONNECTED);
    }

    private static void closeQuietly(BluetoothSocket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException e) {
            Log.e(TAG, "close: " + e.getMessage());
        }
    }

    /** Sends print data to the connected printer. */
    public synchronized void write(byte[] data) throws IOException {
        if (mockOutput) {
            Log.d(TAG, "mock output " + data.length + " bytes");
            return;
        }
        BluetoothSocket s = socket;
        // Both fields must be set; if the device or the socket has been cleared, the call fails at
        // once with an IOException for the caller.
        if (connectedDevice == null || s == null) {
            throw new IOException("printer not connected");
        }
        try {
            s.getOutputStream().write(data);
            s.getOutputStream().flush();
        } catch (IOException e) {
            // A stream failure drops the link, which emits DISCONNECTED, and the same exception
            // goes on to the caller; PrintTask records it as FAILED.
            disconnect();
            throw e;
        }
    }
}
