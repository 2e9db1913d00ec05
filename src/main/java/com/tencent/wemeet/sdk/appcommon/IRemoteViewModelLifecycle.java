/*
 * Provides one blocking call, create, that sends a module string, a type int, an array of prop ids
 * and an IRemoteViewModelCallbacks binder, and returns an IRemoteViewModel binder or null.
 * Stub.onTransact reads the arguments in the order the Proxy wrote them. It turns the received
 * binder into a callbacks object with IRemoteViewModelCallbacks.Stub.asInterface, calls create,
 * and writes the result's binder after the no-exception header. The Proxy reverses this with
 * IRemoteViewModel.Stub.asInterface, so each side ends up holding an interface for the other.
 */
package com.tencent.wemeet.sdk.appcommon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Creates view models in the meeting process for views shown in another process.
 * (An AIDL interface written by hand.)
 */
public interface IRemoteViewModelLifecycle extends IInterface {
    IRemoteViewModel create(String module, int type, int[] props, IRemoteViewModelCallbacks callbacks) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteViewModelLifecycle {
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.IRemoteViewModelLifecycle";
        /**
         * The only code, FIRST_CALL_TRANSACTION + 0; both processes must agree on it.
         */
        static final int TRANSACTION_create = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteViewModelLifecycle asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteViewModelLifecycle) {
                // Same-process callers get the implementation itself, so create runs directly with
                // the caller's own callbacks object.
                return (IRemoteViewModelLifecycle) local;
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
                case TRANSACTION_create: {
                    data.enforceInterface(DESCRIPTOR);
                    String module = data.readString();
                    int type = data.readInt();
                    int[] props = data.createIntArray();
                    // readStrongBinder gives back the local object when the callbacks came from
                    // this process, or a remote binder that asInterface wraps in a Proxy. A null
                    // binder becomes null callbacks and is passed to create unchecked.
                    IRemoteViewModelCallbacks callbacks = IRemoteViewModelCallbacks.Stub.asInterface(data.readStrongBinder());
                    IRemoteViewModel result = create(module, type, props, callbacks);
                    reply.writeNoException();
                    // The result is sent as a binder, not copied. A null result writes a null
                    // binder, which the Proxy turns back into null.
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteViewModelLifecycle {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IRemoteViewModel create(String module, int type, int[] props, IRemoteViewModelCallbacks callbacks) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(module);
                    data.writeInt(type);
                    data.writeIntArray(props);
                    // The callbacks travel as a binder, so the remote side calls back into this
                    // very object rather than into a copy.
                    data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    remote.transact(TRANSACTION_create, data, reply, 0);
                    reply.readException();
                    // Reading order matters: readException first consumes the exception header,
                    // then readStrongBinder reads the returned view model.
                    IRemoteViewModel result = IRemoteViewModel.Stub.asInterface(reply.readStrongBinder());
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
