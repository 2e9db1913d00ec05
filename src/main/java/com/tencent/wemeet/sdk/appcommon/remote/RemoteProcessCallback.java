/*
 * Carries three calls across Binder from one process to another. Stub.asInterface gives a caller
 * either the local Stub, when the binder lives in the same process, or a Proxy that wraps a
 * foreign binder. Proxy writes the interface token and then each argument in declared order, and
 * makes a blocking transact. Stub.onTransact checks the token, reads the arguments back in the
 * same order and calls the abstract method. Each Bundle travels as an int flag (1 present, 0 null)
 * followed by its contents, and the reply carries only the exception status.
 */
package com.tencent.wemeet.sdk.appcommon.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the main process asks of a web process: actions to run later or now, and its activity stack.
 * (An AIDL interface written by hand.)
 */
public interface RemoteProcessCallback extends IInterface {
    void handleActionDelay(int action, android.os.Bundle params) throws RemoteException;

    /**
     * Both Bundles go out in the request only, since the reply holds nothing but the exception
     * status, so anything the implementation puts into result does not come back through Proxy.
     */
    void handleActionOnTime(int action, android.os.Bundle params, android.os.Bundle result) throws RemoteException;

    void handleAcvitivityStack(android.os.Bundle params) throws RemoteException;

    /**
     * Implementations subclass this and supply the three methods; incoming transactions reach them
     * only through onTransact.
     */
    abstract class Stub extends Binder implements RemoteProcessCallback {
        /**
         * Serves both as the token Proxy writes first in every request and as the key under which
         * queryLocalInterface finds a local Stub, so the string must match on both sides.
         */
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.remote.RemoteProcessCallback";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declared order; if only one side is
         * renumbered, calls dispatch to the wrong case and misread the parcel.
         */
        static final int TRANSACTION_handleActionDelay = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_handleActionOnTime = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_handleAcvitivityStack = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering under the descriptor lets asInterface in the same process return this
            // object, so those calls run directly with no parcel.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process binder gives its Stub, and any other binder
         * gets a fresh Proxy on each call.
         */
        public static RemoteProcessCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteProcessCallback) {
                return (RemoteProcessCallback) local;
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
                // Answers the framework's descriptor query without a token check, because that
                // request carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_handleActionDelay: {
                    // Reads the token Proxy wrote and throws if it differs from DESCRIPTOR, before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int action = data.readInt();
                    // A flag of 0 yields null and no Bundle bytes are read; for example, Proxy
                    // given null params writes only 0, so the next read here is already the
                    // following argument.
                    android.os.Bundle params = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    handleActionDelay(action, params);
                    // Marks the reply as a success for Proxy's readException; if handleActionDelay
                    // throws, this line is skipped.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleActionOnTime: {
                    data.enforceInterface(DESCRIPTOR);
                    int action = data.readInt();
                    android.os.Bundle params = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    // params is read before result because Proxy writes them in that order;
                    // swapping either side would cross the two Bundles.
                    android.os.Bundle result = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    handleActionOnTime(action, params, result);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleAcvitivityStack: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle params = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    handleAcvitivityStack(params);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed fall through to Binder, which handles the framework's own
                    // codes and returns false for any other.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Wraps a binder from another process; each method marshals its arguments and waits on
         * transact.
         */
        private static class Proxy implements RemoteProcessCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void handleActionDelay(int action, android.os.Bundle params) throws RemoteException {
                Parcel data = Parcel.obtain();
                // A reply parcel is taken even though nothing is returned, because readException
                // needs it to learn whether the far side threw.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(action);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // Flag 0 makes the call synchronous: this thread waits until handleActionDelay
                    // has returned on the far side.
                    remote.transact(TRANSACTION_handleActionDelay, data, reply, 0);
                    // Rethrows an exception the far side wrote into the reply, and returns
                    // normally otherwise.
                    reply.readException();
                } finally {
                    // Both pooled parcels go back in finally, so they are released even when
                    // transact throws RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void handleActionOnTime(int action, android.os.Bundle params, android.os.Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(action);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    if (result != null) { data.writeInt(1); result.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_handleActionOnTime, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void handleAcvitivityStack(android.os.Bundle params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Unlike the other two methods, no action int is written, so only the Bundle
                    // flag and Bundle follow the token.
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_handleAcvitivityStack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
