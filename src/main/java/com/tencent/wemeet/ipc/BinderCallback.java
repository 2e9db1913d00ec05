/*
 * Carries one call, onBinderReceived, across processes. The abstract Stub is subclassed on the
 * receiving side and turns incoming transactions into that call. The Proxy on the calling side
 * writes the binder into a parcel and sends it. asInterface returns the object itself when it
 * lives in the caller's process, and a Proxy otherwise.
 */
package com.tencent.wemeet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hands a binder created in one process back to the process that asked for it.
 * (An AIDL interface written by hand.)
 */
public interface BinderCallback extends IInterface {
    void onBinderReceived(android.os.IBinder binder) throws RemoteException;

    abstract class BinderCallbackStub extends Binder implements BinderCallback {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface in
         * onTransact. A mismatch makes the receiving side reject the call.
         */
        private static final String DESCRIPTOR = "com.tencent.wemeet.ipc.BinderCallback";
        /**
         * Both sides match on this constant. User transaction codes start at
         * FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onBinderReceived = IBinder.FIRST_CALL_TRANSACTION + 0;

        public BinderCallbackStub() {
            // Registering the descriptor lets queryLocalInterface find this object, which is how
            // asInterface skips the Proxy in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static BinderCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BinderCallback) {
                return (BinderCallback) local;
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
                case TRANSACTION_onBinderReceived: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder written by the Proxy is read back as null and passed on as
                    // such.
                    android.os.IBinder binder = data.readStrongBinder();
                    onBinderReceived(binder);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements BinderCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onBinderReceived(android.os.IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(binder);
                    // Flags 0 make the call synchronous: the thread blocks until the remote
                    // onTransact returns. readException then rethrows an exception the other side
                    // reported.
                    remote.transact(TRANSACTION_onBinderReceived, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
