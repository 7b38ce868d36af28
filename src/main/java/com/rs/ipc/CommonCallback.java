/*
 * Declares a Binder interface with two one-way-looking but synchronous calls, basicTypes and
 * callback. Stub is the receiving side: it decodes each transaction and calls the implementation.
 * Proxy is the sending side: it writes the interface token and arguments into a Parcel and
 * transacts. Both sides share DESCRIPTOR and the transaction codes, and the argument order written
 * by Proxy must equal the order onTransact reads.
 */
package com.rs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback a service process uses to hand one string back to the app (AIDL interface, in aidl's Java form).
 */
public interface CommonCallback extends IInterface {

    /**
     * Subclassed by the process that receives callbacks; an instance is passed across as an
     * IBinder.
     */
    abstract class Stub extends Binder implements CommonCallback {
        private static final String DESCRIPTOR = "com.rs.ipc.CommonCallback";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order; Proxy and
         * onTransact must agree on them.
         */
        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_callback = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // attachInterface lets queryLocalInterface return this object when the binder is used
            // in its own process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null. A binder from this process gives the implementation itself with no
         * parcelling. Any other binder is wrapped in a new Proxy.
         */
        public static CommonCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof CommonCallback) return (CommonCallback) iin;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the system's descriptor query; it is answered with
                // DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_basicTypes:
                    // enforceInterface checks the token Proxy wrote with writeInterfaceToken and
                    // throws when it names another interface.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the same order Proxy wrote them; the boolean travels
                    // as an int, nonzero meaning true.
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    // writeNoException lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_callback:
                    data.enforceInterface(DESCRIPTOR);
                    callback(data.readString());
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sends calls to a binder in another process; every call blocks until the other side
         * replies because the transact flags are 0.
         */
        private static class Proxy implements CommonCallback {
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
                // Parcels come from a pool and go back in the finally block, whether or not the
                // transaction throws.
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
                    // readException rethrows an exception that the receiving side wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void callback(String info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null info string is carried as null and arrives as null.
                    data.writeString(info);
                    remote.transact(TRANSACTION_callback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    void callback(String info) throws RemoteException;
}
