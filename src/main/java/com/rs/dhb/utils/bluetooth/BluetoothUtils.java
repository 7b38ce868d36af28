/*
 * Null-tolerant wrappers over a BluetoothAdapter for checking its state and running device
 * discovery, plus one receiver registration that covers the discovery, adapter state, bonding and
 * link broadcasts. Callers pass the adapter in on every call, and nothing is kept between calls.
 * The connection check reaches a BluetoothDevice method through reflection and reports
 * disconnected whenever that fails.
 */
package com.rs.dhb.utils.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.Method;

/** Bluetooth adapter helpers for finding printers: state, discovery and the discovery broadcasts. */
@SuppressLint("MissingPermission")
public final class BluetoothUtils {
    private BluetoothUtils() {
    }

    public static boolean isBluetoothEnabled(BluetoothAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isDiscovering(BluetoothAdapter adapter) {
        return adapter != null && adapter.isDiscovering();
    }

    public static void startDiscovery(BluetoothAdapter adapter) {
        if (adapter == null) return;
        // A running scan is cancelled first, so each call restarts discovery instead of leaving
        // the earlier scan in place.
        if (adapter.isDiscovering()) adapter.cancelDiscovery();
        adapter.startDiscovery();
    }

    /**
     * Alias of startDiscovery with identical behaviour.
     */
    public static void startSearch(BluetoothAdapter adapter) {
        startDiscovery(adapter);
    }

    public static void cancelDiscovery(BluetoothAdapter adapter) {
        if (adapter != null && adapter.isDiscovering()) adapter.cancelDiscovery();
    }

    /**
     * Alias of cancelDiscovery; it does nothing when no scan is running or the adapter is null.
     */
    public static void stopDiscovery(BluetoothAdapter adapter) {
        cancelDiscovery(adapter);
    }

    public static void registerReceiver(BroadcastReceiver receiver, Context context) {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // The receiver gets found devices, discovery start and finish, adapter on/off changes,
        // bond changes and ACL connects and disconnects; pair each call with unregisterReceiver on
        // the same context.
        context.registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver, Context context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // swallowing it lets callers unregister unconditionally, even twice.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /** BluetoothProfile.STATE_CONNECTED when the device has a live link (the hidden isConnected()), else STATE_DISCONNECTED. */
    public static int getConnectionState(BluetoothDevice device) {
        try {
            // Any exception from the lookup or the call, including a null device, ends in the
            // catch below, so the answer falls back to disconnected.
            Method m = BluetoothDevice.class.getMethod("isConnected");
            return Boolean.TRUE.equals(m.invoke(device)) ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        } catch (Exception e) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }
}
