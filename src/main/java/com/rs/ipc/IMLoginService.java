/*
 * Declares the Binder interface of the IM login service. A caller asks it for the unread count and
 * registers or removes IMLoginInfoCallback objects. Stub runs inside the service and decodes each
 * call; Proxy runs in the caller and encodes it. Callbacks cross as strong binders, and each side
 * turns them back into an IMLoginInfoCallback with that interface's asInterface. That makes a
 * callback a proxy pointing back into the process that registered it.
 */
package com.rs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder of the IM login service (IMService): unread count and login callbacks (AIDL interface, in aidl's Java form).
 */
public interface IMLoginService extends IInterface {

    abstract class Stub extends Binder implements IMLoginService {
        private static final String DESCRIPTOR = "com.rs.ipc.IMLoginService";
        /**
         * Codes follow declaration order; Proxy and onTransact must keep the same numbering.
         */
        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getUnreadCount = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, a same-process service is used directly, and a remote one gets a new
         * Proxy.
         */
        public static IMLoginService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMLoginService) return (IMLoginService) iin;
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
                case TRANSACTION_basicTypes:
                    data.enforceInterface(DESCRIPTOR);
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                // Braces give result its own scope inside the switch.
                case TRANSACTION_getUnreadCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getUnreadCount();
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The binder read here is wrapped by IMLoginInfoCallback.Stub.asInterface,
                    // which gives a new Proxy on each call for a remote caller. A register and a
                    // later unregister of the same callback therefore produce different objects,
                    // and their asBinder() values are what they have in common. A null binder
                    // becomes a null callback.
                    registerCallback(IMLoginInfoCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(IMLoginInfoCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
            // Unrecognised codes are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side view of a remote IMLoginService; every method blocks until the service
         * replies.
         */
        private static class Proxy implements IMLoginService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                // The parcel order here must mirror the reads in onTransact exactly.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(anInt);
                    data.writeLong(aLong);
                    data.writeInt(aBoolean ? 1 : 0);
                    data.writeFloat(aFloat);
                    data.writeDouble(aDouble);
                    data.writeString(aString);
                    remote.transact(TRANSACTION_basicTypes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getUnreadCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getUnreadCount, data, reply, 0);
                    // An exception the service reported is rethrown here before the count is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(IMLoginInfoCallback callback) throws RemoteException {
                sendCallback(TRANSACTION_registerCallback, callback);
            }

            @Override
            public void unregisterCallback(IMLoginInfoCallback callback) throws RemoteException {
                sendCallback(TRANSACTION_unregisterCallback, callback);
            }

            /**
             * Register and unregister send the same payload, the callback's binder or null, and
             * differ only in the transaction code.
             */
            private void sendCallback(int code, IMLoginInfoCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Passing the callback's binder, not the object, is what lets the service call
                    // back into this process.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    int getUnreadCount() throws RemoteException;

    void registerCallback(IMLoginInfoCallback callback) throws RemoteException;

    void unregisterCallback(IMLoginInfoCallback callback) throws RemoteException;
}
