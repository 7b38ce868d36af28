/*
 * Declares the Binder interface through which a login result, an IMLoginInfo, is passed to another
 * process. Stub decodes transactions on the receiving side, and Proxy encodes them on the sending
 * side. Both use the shared DESCRIPTOR and codes. onLoginInfo sends a presence int before the
 * parcelable so that a null result survives the trip. The receiving side then rebuilds it through
 * IMLoginInfo.CREATOR.
 */
package com.rs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.rs.dhb.message.model.IMLoginInfo;

/**
 * Callback the IM service process calls when its login finishes (AIDL interface, in aidl's Java form).
 */
public interface IMLoginInfoCallback extends IInterface {

    abstract class Stub extends Binder implements IMLoginInfoCallback {
        private static final String DESCRIPTOR = "com.rs.ipc.IMLoginInfoCallback";
        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Code order must stay the same on both sides; inserting a new code shifts the ones after
         * it.
         */
        static final int TRANSACTION_onLoginInfo = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering the descriptor lets asInterface skip parcelling for same-process
            // callers.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null stays null; a local Stub is returned as is; a remote binder gets a new Proxy on
         * every call.
         */
        public static IMLoginInfoCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMLoginInfoCallback) return (IMLoginInfoCallback) iin;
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
                    // A token for another descriptor makes enforceInterface throw before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onLoginInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int says whether an object follows: 0 yields null without
                    // touching CREATOR; nonzero rebuilds the object from the rest of the parcel.
                    onLoginInfo(data.readInt() != 0 ? IMLoginInfo.CREATOR.createFromParcel(data) : null);
                    // Writing no-exception tells the caller's readException that the call
                    // succeeded.
                    reply.writeNoException();
                    return true;
            }
            // Codes this interface does not know are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMLoginInfoCallback {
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
            public void onLoginInfo(IMLoginInfo info) throws RemoteException {
                // Both parcels are recycled in finally so none leak when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 1/0 marker lets the receiving side tell a null result from an object.
                    if (info != null) {
                        data.writeInt(1);
                        // Flags 0 write the object in full rather than in a return-value form.
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onLoginInfo, data, reply, 0);
                    // Rethrows on this side an exception the receiver reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    void onLoginInfo(IMLoginInfo info) throws RemoteException;
}
