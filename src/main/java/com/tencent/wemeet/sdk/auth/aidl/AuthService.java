/*
 * Binder plumbing for a single call that hands a callback binder from a client to an authorization
 * service, possibly in another process. A service subclasses AuthServiceStub and implements
 * registerCallback. asInterface wraps a received binder either as the stub itself or as a Proxy
 * that marshals the call. The proxy writes the descriptor and transaction code, and the stub
 * checks both, so both sides must agree on them.
 */
package com.tencent.wemeet.sdk.auth.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The WeChat authorization service a web page binds to (an AIDL interface written by hand): the
 * page registers its AuthServiceCallback and gets the outcome of the authorization through it.
 */
public interface AuthService extends IInterface {
    void registerCallback(AuthServiceCallback callback) throws RemoteException;

    abstract class AuthServiceStub extends Binder implements AuthService {
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.auth.aidl.AuthService";
        /**
         * Client and service must use the same code value, or onTransact will not recognise the
         * call and passes it to Binder's default handling.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;

        public AuthServiceStub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this stub again in its own process.
            attachInterface(this, DESCRIPTOR);
        }

        public static AuthService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Within the same process this returns the stub, so calls skip parceling; across
            // processes it is null and a Proxy wraps the binder.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AuthService) {
                return (AuthService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_registerCallback) {
                // Rejects a parcel whose interface token is not DESCRIPTOR, so a transaction meant
                // for another interface never reaches registerCallback.
                data.enforceInterface(DESCRIPTOR);
                // The binder is turned back into a callback the same way asInterface works; a null
                // binder gives a null callback.
                registerCallback(AuthServiceCallback.Stub.asInterface(data.readStrongBinder()));
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AuthService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(AuthServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 makes this a blocking call that waits for the service to fill the
                    // reply.
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply instead of the
                    // no-exception header.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
