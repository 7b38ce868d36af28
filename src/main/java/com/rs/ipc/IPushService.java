/*
 * Declares the Binder interface of the push service. It sets tags, clears everything, and
 * registers or removes CommonCallback listeners. Stub decodes calls inside the service, and Proxy
 * encodes them for the caller. Proxy routes every method through one call() helper. call() picks
 * the payload from the transaction code, so its branches must match what each onTransact case
 * reads.
 */
package com.rs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The push service's interface to the app: tags, cache clearing and device-id callbacks (AIDL interface, in aidl's Java form).
 */
public interface IPushService extends IInterface {

    abstract class Stub extends Binder implements IPushService {
        private static final String DESCRIPTOR = "com.rs.ipc.IPushService";
        /**
         * Numbered from FIRST_CALL_TRANSACTION in declaration order; both sides share these
         * values.
         */
        static final int TRANSACTION_setTags = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_clearAll = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the implementation itself in its own process, and otherwise a
         * fresh Proxy.
         */
        public static IPushService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPushService) return (IPushService) iin;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setTags:
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArray returns null when the sender wrote a null array.
                    setTags(data.createStringArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_clearAll:
                    data.enforceInterface(DESCRIPTOR);
                    // clearAll reads nothing after the token, matching call(), which writes no
                    // payload for this code.
                    clearAll();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallback:
                // Both callback codes carry the same payload, a strong binder, so they share one
                // decoding path and branch only on which method to call.
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder yields a null callback; a remote one becomes a CommonCallback
                    // proxy back into the caller.
                    CommonCallback cb = CommonCallback.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_registerCallback) registerCallback(cb);
                    else unregisterCallback(cb);
                    reply.writeNoException();
                    return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPushService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * One encoder for all four methods. setTags sends the array, clearAll sends nothing,
             * and every other code sends a callback binder or null. A new transaction code added
             * here without its own branch would send a binder.
             */
            private void call(int code, String[] tags, CommonCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_setTags) data.writeStringArray(tags);
                    else if (code != TRANSACTION_clearAll) data.writeStrongBinder(cb == null ? null : cb.asBinder());
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply; parcels are still
                    // recycled by the finally block.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTags(String[] tags) throws RemoteException {
                // Unused arguments are null; call() ignores them for this code.
                call(TRANSACTION_setTags, tags, null);
            }

            @Override
            public void clearAll() throws RemoteException {
                call(TRANSACTION_clearAll, null, null);
            }

            @Override
            public void registerCallback(CommonCallback callback) throws RemoteException {
                call(TRANSACTION_registerCallback, null, callback);
            }

            @Override
            public void unregisterCallback(CommonCallback callback) throws RemoteException {
                call(TRANSACTION_unregisterCallback, null, callback);
            }
        }
    }

    void setTags(String[] tags) throws RemoteException;

    void clearAll() throws RemoteException;

    void registerCallback(CommonCallback callback) throws RemoteException;

    void unregisterCallback(CommonCallback callback) throws RemoteException;
}
