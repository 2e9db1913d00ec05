/*
 * Defines a Binder interface for calling a service across processes, together with a stub that
 * unpacks incoming transactions and calls the implementing object, and a proxy that packs each
 * call into a parcel for a remote binder. Callers obtain an instance through asInterface, which
 * returns the local object when the binder lives in the same process and otherwise wraps it in the
 * proxy. Each proxy method writes the interface token, then its arguments in a fixed order that
 * onTransact reads back in the same order. Every reply starts with an exception status before the
 * result, and bundles carry a 1/0 presence flag so a null bundle survives the trip.
 */
package com.tencent.wemeet.tmsdk.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service the wemeet process binds out (an AIDL interface written by hand). Service type and
 * action travel as enum ordinals; {@link #invoke} posts a call, {@link #invokeSync} answers one.
 */
public interface IWemeetService extends IInterface {
    boolean isReady() throws RemoteException;

    /** Takes the client's init parameters; answers the service's process id. */
    int initWithParams(Bundle config) throws RemoteException;

    int invoke(int serviceTypeIndex, int actionIndex, Bundle data) throws RemoteException;

    Bundle invokeSync(int serviceTypeIndex, int actionIndex, Bundle data) throws RemoteException;

    int setRemoteCallback(IRemoteCallback callback) throws RemoteException;

    /**
     * Service-side base class: extend it and implement the five methods, and onTransact routes
     * each transaction code to one of them.
     */
    abstract class IWemeetServiceStub extends Binder implements IWemeetService {
        /**
         * Both sides must use this exact string, because the proxy writes it as the interface
         * token, enforceInterface checks it, and asInterface uses it to look up a local
         * implementation.
         */
        private static final String DESCRIPTOR = "com.tencent.wemeet.tmsdk.ipc.IWemeetService";
        /**
         * Codes are positional from FIRST_CALL_TRANSACTION, so a client and a service must agree
         * on this numbering; inserting or reordering a code makes calls land on the wrong method.
         */
        static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_initWithParams = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_invoke = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_invokeSync = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setRemoteCallback = IBinder.FIRST_CALL_TRANSACTION + 4;

        public IWemeetServiceStub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // within the same process, so local callers skip parceling entirely.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWemeetService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null, matching local interface means caller and service share a process, and
            // the object is returned as is.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IWemeetService) {
                return (IWemeetService) local;
            }
            // A binder from another process has no local interface, so every call goes through
            // parcels.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static Bundle readBundle(Parcel in) {
            // Reads the flag written by writeBundle: 0 gives null, and any other value is followed
            // by the bundle's contents.
            return in.readInt() != 0 ? Bundle.CREATOR.createFromParcel(in) : null;
        }

        private static void writeBundle(Parcel out, Bundle bundle) {
            if (bundle != null) {
                out.writeInt(1);
                bundle.writeToParcel(out, 0);
            } else {
                out.writeInt(0);
            }
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query without running any service method.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isReady: {
                    // Throws SecurityException when the token the caller wrote differs from this
                    // descriptor, so a mismatched client never reaches isReady.
                    data.enforceInterface(DESCRIPTOR);
                    boolean ready = isReady();
                    // The status must come before the result, because Proxy.call consumes it with
                    // readException before the caller reads the value.
                    reply.writeNoException();
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                }
                case TRANSACTION_initWithParams: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = initWithParams(readBundle(data));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_invoke: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the proxy's write order, type then action then bundle, or
                    // the values shift into the wrong parameters.
                    int type = data.readInt();
                    int action = data.readInt();
                    int result = invoke(type, action, readBundle(data));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_invokeSync: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    int action = data.readInt();
                    Bundle result = invokeSync(type, action, readBundle(data));
                    reply.writeNoException();
                    // A null result is sent as a single 0 flag, and the proxy's readBundle turns
                    // that back into null.
                    writeBundle(reply, result);
                    return true;
                }
                case TRANSACTION_setRemoteCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder from the caller becomes a null callback, since asInterface
                    // returns null for null input.
                    int result = setRemoteCallback(IRemoteCallback.IRemoteCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    // Unknown codes fall to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWemeetService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Flag 0 makes transact block until the service replies, and readException rethrows
             * any exception the service reported. The request parcel is always recycled here; the
             * reply is recycled here only on failure, and on success the caller must recycle it.
             */
            private Parcel call(int transaction, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(transaction, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * The interface token has to be the first thing written, because enforceInterface
             * reads it first on the service side.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public boolean isReady() throws RemoteException {
                // Each proxy method recycles the reply in finally, so the parcel returns to the
                // pool even if reading the result throws.
                Parcel reply = call(TRANSACTION_isReady, start());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int initWithParams(Bundle config) throws RemoteException {
                Parcel data = start();
                writeBundle(data, config);
                Parcel reply = call(TRANSACTION_initWithParams, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int invoke(int serviceTypeIndex, int actionIndex, Bundle args) throws RemoteException {
                Parcel data = start();
                data.writeInt(serviceTypeIndex);
                data.writeInt(actionIndex);
                writeBundle(data, args);
                Parcel reply = call(TRANSACTION_invoke, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public Bundle invokeSync(int serviceTypeIndex, int actionIndex, Bundle args) throws RemoteException {
                Parcel data = start();
                data.writeInt(serviceTypeIndex);
                data.writeInt(actionIndex);
                writeBundle(data, args);
                Parcel reply = call(TRANSACTION_invokeSync, data);
                try {
                    return readBundle(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int setRemoteCallback(IRemoteCallback callback) throws RemoteException {
                Parcel data = start();
                // A null callback is sent as a null binder, which the stub passes on as null.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                Parcel reply = call(TRANSACTION_setRemoteCallback, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
