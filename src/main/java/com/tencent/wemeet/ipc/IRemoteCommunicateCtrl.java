/*
 * Binder plumbing for createRemoteBinder, the single call of this interface. The abstract Stub
 * decodes a factory class name, an optional Bundle and a BinderCallback in that order and invokes
 * the method. The Proxy encodes the same three values in the same order. IRemoteCommunicate's Stub
 * wraps incoming controllers with this asInterface. The call returns nothing, so any result has to
 * travel through the callback.
 */
package com.tencent.wemeet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A secondary process (the web process) as the main process reaches it: making binders there.
 * (An AIDL interface written by hand.)
 */
public interface IRemoteCommunicateCtrl extends IInterface {
    void createRemoteBinder(String factoryClsName, android.os.Bundle bundle, BinderCallback callback) throws RemoteException;

    abstract class RemoteStubBase extends Binder implements IRemoteCommunicateCtrl {
        /**
         * This descriptor differs from IRemoteCommunicate's, so a parcel written for one interface
         * fails enforceInterface on the other.
         */
        private static final String DESCRIPTOR = "com.tencent.wemeet.ipc.IRemoteCommunicateCtrl";
        static final int TRANSACTION_createRemoteBinder = IBinder.FIRST_CALL_TRANSACTION + 0;

        public RemoteStubBase() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCommunicateCtrl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub subclass itself is returned, so calls run directly with
            // no parcel, and the Bundle reference is passed unchanged.
            if (local instanceof IRemoteCommunicateCtrl) {
                return (IRemoteCommunicateCtrl) local;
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
                case TRANSACTION_createRemoteBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    String factoryClsName = data.readString();
                    // The flag int is 0 for a null bundle; any other value means a Bundle was
                    // written right after it.
                    android.os.Bundle bundle = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    // A callback in another process comes back as a Proxy; a null binder gives
                    // null.
                    BinderCallback callback = BinderCallback.BinderCallbackStub.asInterface(data.readStrongBinder());
                    createRemoteBinder(factoryClsName, bundle, callback);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteCommunicateCtrl {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void createRemoteBinder(String factoryClsName, android.os.Bundle bundle, BinderCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(factoryClsName);
                    if (bundle != null) { data.writeInt(1); bundle.writeToParcel(data, 0); } else { data.writeInt(0); }
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make this synchronous, so the calling thread waits until the other
                    // process's createRemoteBinder returns.
                    remote.transact(TRANSACTION_createRemoteBinder, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both pooled Parcels are recycled on every path, including when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
