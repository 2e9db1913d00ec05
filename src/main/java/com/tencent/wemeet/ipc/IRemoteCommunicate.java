/*
 * Carries three calls from another process into the main process, along with the binder glue for
 * them. The abstract Stub unpacks each transaction by code and calls the matching method, and the
 * Proxy packs the arguments in the same order and sends them. None of the calls return a value, so
 * a reply holds only an exception or its absence. createMainBinder instead takes a BinderCallback,
 * a binder the receiving side can call back later. asInterface returns the local object when one
 * exists, and a Proxy otherwise.
 */
package com.tencent.wemeet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The main process as the other processes of the app reach it: readiness, registering their controller, making binders there.
 * (An AIDL interface written by hand.)
 */
public interface IRemoteCommunicate extends IInterface {
    void waitAppReady() throws RemoteException;

    void setRemoteCommunicateCtrl(int remoteId, IRemoteCommunicateCtrl remoteCommunicateCtrl) throws RemoteException;

    void createMainBinder(String factoryClassName, android.os.Bundle bundle, BinderCallback binderCallback) throws RemoteException;

    abstract class ICommunicateStub extends Binder implements IRemoteCommunicate {
        private static final String DESCRIPTOR = "com.tencent.wemeet.ipc.IRemoteCommunicate";
        /**
         * Codes are positional: waitAppReady, setRemoteCommunicateCtrl and createMainBinder take
         * FIRST_CALL_TRANSACTION plus 0, 1 and 2. Both processes must use the same numbering or a
         * call reaches the wrong case.
         */
        static final int TRANSACTION_waitAppReady = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setRemoteCommunicateCtrl = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_createMainBinder = IBinder.FIRST_CALL_TRANSACTION + 2;

        public ICommunicateStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCommunicate asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteCommunicate) {
                return (IRemoteCommunicate) local;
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
                case TRANSACTION_waitAppReady: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reply is written only after waitAppReady returns, so a caller going
                    // through the Proxy stays blocked for as long as the implementation runs.
                    waitAppReady();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRemoteCommunicateCtrl: {
                    data.enforceInterface(DESCRIPTOR);
                    int remoteId = data.readInt();
                    // The controller arrives as a raw binder and is wrapped by
                    // IRemoteCommunicateCtrl's asInterface. A null binder gives a null controller.
                    IRemoteCommunicateCtrl remoteCommunicateCtrl = IRemoteCommunicateCtrl.RemoteStubBase.asInterface(data.readStrongBinder());
                    setRemoteCommunicateCtrl(remoteId, remoteCommunicateCtrl);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_createMainBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    String factoryClassName = data.readString();
                    // The leading int is a presence flag written by the Proxy: 0 means a null
                    // bundle, and any other value means a Bundle follows. These reads must mirror
                    // the write order in the Proxy's createMainBinder.
                    android.os.Bundle bundle = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    // As with the controller, the callback is rebuilt from its binder, giving a
                    // Proxy when it lives in another process.
                    BinderCallback binderCallback = BinderCallback.BinderCallbackStub.asInterface(data.readStrongBinder());
                    createMainBinder(factoryClassName, bundle, binderCallback);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed here go to Binder.onTransact, which handles the system
                    // codes it knows and returns false for others.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteCommunicate {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void waitAppReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A synchronous transaction with no arguments beyond the token. readException
                    // rethrows anything the main process reported.
                    remote.transact(TRANSACTION_waitAppReady, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRemoteCommunicateCtrl(int remoteId, IRemoteCommunicateCtrl remoteCommunicateCtrl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(remoteId);
                    // Only the controller's binder crosses the process boundary; the receiving
                    // Stub turns it back into an interface through asInterface.
                    data.writeStrongBinder(remoteCommunicateCtrl != null ? remoteCommunicateCtrl.asBinder() : null);
                    remote.transact(TRANSACTION_setRemoteCommunicateCtrl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void createMainBinder(String factoryClassName, android.os.Bundle bundle, BinderCallback binderCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(factoryClassName);
                    // For a null bundle only 0 is written, and the receiving side returns null
                    // without reading any further.
                    if (bundle != null) { data.writeInt(1); bundle.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // A null callback is sent as a null binder and arrives as null.
                    data.writeStrongBinder(binderCallback != null ? binderCallback.asBinder() : null);
                    remote.transact(TRANSACTION_createMainBinder, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
