/*
 * Sends an event map from one process to a subscriber over Binder. A subscriber's Stub is handed
 * across as a binder through ServiceInterface.subscribe, and the holder calls onEvent on it,
 * usually through a Proxy. Proxy writes the token and the map and blocks on transact. Stub checks
 * the token, rebuilds the map and calls onEvent, replying with only the exception status.
 */
package com.tencent.wemeet.sdk.appcommon.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives the events of a main-process service a web-process client subscribed to.
 * (An AIDL interface written by hand.)
 */
public interface ServiceEventCallback extends IInterface {
    void onEvent(java.util.Map<?, ?> params) throws RemoteException;

    abstract class Stub extends Binder implements ServiceEventCallback {
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.remote.ServiceEventCallback";
        /**
         * The only call code; both sides must agree on it.
         */
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceEventCallback) {
                return (ServiceEventCallback) local;
            }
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
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reading with the Stub's class loader lets Parcelable values of this app's
                    // classes resolve; a null map sent by Proxy arrives as null.
                    @SuppressWarnings("unchecked") java.util.Map<?, ?> params = (java.util.Map<?, ?>) data.readHashMap(getClass().getClassLoader());
                    onEvent(params);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ServiceEventCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEvent(java.util.Map<?, ?> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The map is written as an entry count and then key-value pairs; a value of a
                    // type Parcel cannot write makes this throw before anything is sent.
                    data.writeMap(params);
                    // The sender waits here until onEvent has returned on the subscriber's side,
                    // so a slow subscriber holds up the event source.
                    remote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
