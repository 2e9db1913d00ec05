/*
 * Hand-written Binder stub and proxy for a single callback method: the proxy packs its arguments
 * into a Parcel and transacts, and the stub unpacks them and calls onCallback. Both sides must use
 * the same field order: the interface token, three ints, a string, then a 1 or 0 presence flag,
 * followed by the Bundle only when the flag is 1.
 */
package com.tencent.wemeet.tmsdk.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback the wemeet process calls back into the main process through (an AIDL interface
 * written by hand): one call carries the service, the callback, a code, a message and extras.
 */
public interface IRemoteCallback extends IInterface {
    void onCallback(int serviceIndex, int callbackIndex, int code, String message, Bundle bundle)
            throws RemoteException;

    abstract class IRemoteCallbackStub extends Binder implements IRemoteCallback {
        private static final String DESCRIPTOR = "com.tencent.wemeet.tmsdk.ipc.IRemoteCallback";
        /**
         * This is the only method code; the proxy sends it and the stub checks for it.
         */
        static final int TRANSACTION_onCallback = IBinder.FIRST_CALL_TRANSACTION;

        public IRemoteCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Within the same process the local object is returned, so no parceling is done; a binder
         * from another process is wrapped in a Proxy.
         */
        public static IRemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteCallback) {
                return (IRemoteCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor, so callers can check which
            // interface the binder implements.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onCallback) {
                // enforceInterface throws if the parcel's token does not match DESCRIPTOR, so
                // nothing is read from such a parcel.
                data.enforceInterface(DESCRIPTOR);
                int serviceIndex = data.readInt();
                int callbackIndex = data.readInt();
                int resultCode = data.readInt();
                String message = data.readString();
                // A flag of 0 means the Bundle is null; any other value means a Bundle follows,
                // matching the proxy's 1.
                Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onCallback(serviceIndex, callbackIndex, resultCode, message, bundle);
                // reply can be null, in which case no exception status is written.
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            // Any other code is handled by the Binder base class.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCallback(int serviceIndex, int callbackIndex, int code, String message, Bundle bundle)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(serviceIndex);
                    data.writeInt(callbackIndex);
                    data.writeInt(code);
                    data.writeString(message);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call: it returns only after the stub's
                    // onCallback has finished.
                    remote.transact(TRANSACTION_onCallback, data, reply, 0);
                    // readException rethrows, in the caller, an exception status that the remote
                    // side wrote into reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
