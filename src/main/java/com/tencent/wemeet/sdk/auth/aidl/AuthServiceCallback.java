/*
 * Binder plumbing for the five outcome notifications an authorization service sends back to the
 * page that registered for them. The receiving side implements Stub; its onTransact maps each
 * transaction code to one method and unpacks that method's arguments. asInterface returns a Proxy
 * for a binder from another process, and the Proxy packs every method through one shared helper.
 * Both sides use the same parcel layout: the interface token, then the int if the method has one,
 * then the string if it has one.
 */
package com.tencent.wemeet.sdk.auth.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback a WeChat authorization service reports its outcome through (an AIDL interface
 * written by hand): start, success with the auth code, error with code and message, cancel, fail.
 */
public interface AuthServiceCallback extends IInterface {
    void onAuthStart() throws RemoteException;

    void onAuthSuccess(String code) throws RemoteException;

    void onAuthError(int errorCode, String errorMsg) throws RemoteException;

    void onAuthCancel() throws RemoteException;

    void onAuthFail() throws RemoteException;

    abstract class Stub extends Binder implements AuthServiceCallback {
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.auth.aidl.AuthServiceCallback";
        /**
         * The codes run in declaration order from FIRST_CALL_TRANSACTION. Stub's switch and the
         * Proxy's calls both depend on these exact values, so a peer built with other numbering
         * would run the wrong method.
         */
        static final int TRANSACTION_onAuthStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onAuthSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onAuthError = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onAuthCancel = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onAuthFail = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AuthServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this finds the Stub and calls go straight to it; otherwise a
            // Proxy marshals them.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AuthServiceCallback) {
                return (AuthServiceCallback) local;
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
                    // This returns early without a no-exception header, because the caller of the
                    // descriptor query reads only the string.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAuthStart:
                    data.enforceInterface(DESCRIPTOR);
                    onAuthStart();
                    break;
                case TRANSACTION_onAuthSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    onAuthSuccess(data.readString());
                    break;
                case TRANSACTION_onAuthError: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string because Proxy.call writes the number
                    // before the text; reading in the other order would misparse the parcel.
                    int errorCode = data.readInt();
                    onAuthError(errorCode, data.readString());
                    break;
                }
                case TRANSACTION_onAuthCancel:
                    data.enforceInterface(DESCRIPTOR);
                    onAuthCancel();
                    break;
                case TRANSACTION_onAuthFail:
                    data.enforceInterface(DESCRIPTOR);
                    onAuthFail();
                    break;
                default:
                    // Unknown codes go to Binder's default handling and skip the shared reply
                    // header below.
                    return super.onTransact(code, data, reply, flags);
            }
            // Each handled method breaks out to here, so each one writes the no-exception header
            // that the proxy's readException consumes; reply is null for one-way calls.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }

        private static class Proxy implements AuthServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * One marshalling path serves all five methods. A null number means no int is written.
             * Text is written only for the two codes whose stub reads a string, so the null text
             * of the other calls never goes into the parcel. Example: onAuthError(3, "x") writes
             * the token, then 3, then "x".
             */
            private void call(int transaction, String text, Integer number) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (number != null) {
                        data.writeInt(number);
                    }
                    if (transaction == TRANSACTION_onAuthSuccess || transaction == TRANSACTION_onAuthError) {
                        data.writeString(text);
                    }
                    // Flags 0 make the call block until the remote stub has run the method and
                    // written the reply.
                    remote.transact(transaction, data, reply, 0);
                    // Rethrows an exception the receiving side reported instead of the
                    // no-exception header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAuthStart() throws RemoteException {
                call(TRANSACTION_onAuthStart, null, null);
            }

            @Override
            public void onAuthSuccess(String code) throws RemoteException {
                call(TRANSACTION_onAuthSuccess, code, null);
            }

            @Override
            public void onAuthError(int errorCode, String errorMsg) throws RemoteException {
                // The arguments are passed as text then number, matching call's parameter order
                // rather than the method's own order.
                call(TRANSACTION_onAuthError, errorMsg, errorCode);
            }

            @Override
            public void onAuthCancel() throws RemoteException {
                call(TRANSACTION_onAuthCancel, null, null);
            }

            @Override
            public void onAuthFail() throws RemoteException {
                call(TRANSACTION_onAuthFail, null, null);
            }
        }
    }
}
