/*
 * Holds one shared Bluetooth serial link to a printer. connect opens an insecure RFCOMM socket and
 * hands it to a pooled worker, where runConnection connects, takes the streams and blocks reading
 * until the link drops. write sends bytes over that output stream. Each state change passes
 * through notifyState, which updates state and listeners on the main thread and saves the address
 * once connected.
 */
package app.bluetooth.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.rs.dhb.base.app.DhbApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Deprecated
public class BluetoothPrinter {
    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile BluetoothPrinter instance;
    public static final Executor executor = Executors.newCachedThreadPool();
    private ArrayList<ConnectionListener> listeners = new ArrayList<>();
    /**
     * Standard Serial Port Profile UUID, used to open the RFCOMM channel.
     */
    protected final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothSocket socket;
    InputStream inputStream = null;
    OutputStream outputStream = null;
    private boolean reading;
    /**
     * Written only inside the main-thread runnable of notifyState, so it can lag behind the
     * socket's real state.
     */
    private int state = ConnectionListener.STATE_DISCONNECTED;

    protected BluetoothPrinter() {
    }


    public static BluetoothPrinter getInstance() {
        if (instance == null) {
            synchronized (BluetoothPrinter.class) {
                if (instance == null) {
                    instance = new BluetoothPrinter();
                }
            }
        }
        return instance;
    }


    /**
     * Runs on an executor thread and blocks there for the life of the link. The read loop throws
     * away what it reads; it only notices a non-positive read or an exception, and either one ends
     * in disconnect.
     */
    private void runConnection(BluetoothSocket connection) {
        try {

            socket = connection;

            if (!connection.isConnected()) {
                notifyState(ConnectionListener.STATE_CONNECTING, socket.getRemoteDevice());
                socket.connect();
            }

            notifyState(ConnectionListener.STATE_CONNECTED, socket.getRemoteDevice());
            // The streams are set only after connecting, so write works only once this line has
            // run.
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();

            reading = true;
            while (reading) {
                byte[] buffer = new byte[256];
                int size = inputStream.read(buffer);
                if (size <= 0) {
                    disconnect();
                    break;
                }
            }

        } catch (Throwable ex) {
            disconnect();
        }
    }

    public void addListener(ConnectionListener listener) {
        this.listeners.add(listener);
    }


    public void disconnect() {
        try {
            reading = false;
            if (socket != null && socket.isConnected()) {
                socket.close();
            }
            // Listeners get DISCONNECTED even when no socket existed, with null as data in that
            // case.
            notifyState(ConnectionListener.STATE_DISCONNECTED, socket == null ? null : socket.getRemoteDevice());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void connect(BluetoothDevice btPrinter) {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
        try {
            // Closes any previous socket first; when there is none, the resulting exception is
            // caught and printed.
            socket.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        try {
            final BluetoothSocket connection = btPrinter.createInsecureRfcommSocketToServiceRecord(sppUuid);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runConnection(connection);
                }
            });

        } catch (Throwable ex) {
            disconnect();
        }
    }

    public BluetoothDevice getConnectedDevice() {
        // Checks the socket itself rather than the state field, so it can differ from isConnected
        // while a notification is still pending.
        return isConnectedTo(null) ? socket.getRemoteDevice() : null;
    }

    public boolean isConnectedTo(BluetoothDevice device) {
        boolean isConnect = socket != null && socket.isConnected();
        if (device == null) return isConnect;
        return isConnect && socket.getRemoteDevice().equals(device);
    }


    public boolean isConnected() {
        return state == ConnectionListener.STATE_CONNECTED;
    }


    /**
     * Posts to the main thread so state and listeners change only there. On CONNECTED, the
     * device's toString, which is its MAC address, is stored for autoConnect.
     */
    protected void notifyState(final int state, final Object data) {


        DhbApplication.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                BluetoothPrinter.this.state = state;

                if (state == ConnectionListener.STATE_CONNECTED) {
                    BluetoothHelper.saveAddress(data.toString());
                }
                try {
                    for (ConnectionListener listener : listeners) {
                        if (listener != null) {
                            listener.onStateChanged(state, data);
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });

    }


    public void removeListener(ConnectionListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    /**
     * Synchronized so that messages from different threads do not interleave; each message is
     * flushed at once.
     */
    public synchronized void write(byte[] message) throws IOException {
        outputStream.write(message);
        outputStream.flush();
    }

    public interface ConnectionListener {
        int STATE_DISCONNECTED = 0;
        int STATE_CONNECTING = 2;
        int STATE_CONNECTED = 1;

        void onStateChanged(int state, Object data);
    }
}
