/*
 * Carries seven calls from a client to a set of services across Binder. Two of them return a map
 * in the reply, and subscribe passes a ServiceEventCallback binder that the implementation can
 * later call back on. Proxy writes the token and the arguments in declared order and blocks on
 * transact. Stub.onTransact checks the token, reads them back in the same order, calls the
 * abstract method, writes the success marker, and for callSync and queryPermissionString writes
 * the result map after it.
 */
package com.tencent.wemeet.sdk.appcommon.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The main-process services as the web process calls them.
 * (An AIDL interface written by hand.)
 */
public interface ServiceInterface extends IInterface {
    void call(int serviceType, int func, java.util.Map<Object, Object> params) throws RemoteException;

    /**
     * Unlike call, this returns the service's answer, which travels back in the reply after the
     * exception status.
     */
    java.util.Map<Object, Object> callSync(int serviceType, int func, java.util.Map<Object, Object> params) throws RemoteException;

    void onWebViewActivityLanunch() throws RemoteException;

    java.util.Map<Object, Object> queryPermissionString(String permission) throws RemoteException;

    void returnToMainProcess(android.os.Bundle result) throws RemoteException;

    /**
     * The callback is passed as a live binder, so later events flow back into the subscriber's
     * process while this call returns at once.
     */
    void subscribe(int serviceType, int event_id, ServiceEventCallback event_callback) throws RemoteException;

    void unsubscribe(int serviceType, int event_id) throws RemoteException;

    /**
     * Implementations provide all seven methods; the Stub only decodes requests and encodes
     * replies.
     */
    abstract class Stub extends Binder implements ServiceInterface {
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.remote.ServiceInterface";
        /**
         * The seven codes follow declared order from FIRST_CALL_TRANSACTION; Proxy and Stub must
         * number them identically.
         */
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_callSync = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onWebViewActivityLanunch = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryPermissionString = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_returnToMainProcess = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_subscribe = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_unsubscribe = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            // Registering under the descriptor lets a same-process asInterface return this Stub
            // directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceInterface) {
                return (ServiceInterface) local;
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
                    // Answers the framework's descriptor query; this request carries no interface
                    // token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    int serviceType = data.readInt();
                    int func = data.readInt();
                    // The map is read with the Stub's class loader so Parcelable values of this
                    // app's classes resolve; a null map from Proxy becomes null.
                    @SuppressWarnings("unchecked") java.util.Map<Object, Object> params = (java.util.Map<Object, Object>) data.readHashMap(getClass().getClassLoader());
                    call(serviceType, func, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_callSync: {
                    data.enforceInterface(DESCRIPTOR);
                    int serviceType = data.readInt();
                    int func = data.readInt();
                    @SuppressWarnings("unchecked") java.util.Map<Object, Object> params = (java.util.Map<Object, Object>) data.readHashMap(getClass().getClassLoader());
                    // If callSync throws, neither the success marker nor the map is written.
                    java.util.Map<Object, Object> result = callSync(serviceType, func, params);
                    reply.writeNoException();
                    // The map follows the success marker because Proxy calls readException first
                    // and reads the map second; a null result is written and read back as null.
                    reply.writeMap(result);
                    return true;
                }
                case TRANSACTION_onWebViewActivityLanunch: {
                    data.enforceInterface(DESCRIPTOR);
                    onWebViewActivityLanunch();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryPermissionString: {
                    data.enforceInterface(DESCRIPTOR);
                    // The string is taken as sent; a null permission from Proxy arrives as null.
                    String permission = data.readString();
                    java.util.Map<Object, Object> result = queryPermissionString(permission);
                    reply.writeNoException();
                    reply.writeMap(result);
                    return true;
                }
                case TRANSACTION_returnToMainProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 means no Bundle follows and result is null.
                    android.os.Bundle result = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    returnToMainProcess(result);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_subscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    int serviceType = data.readInt();
                    int event_id = data.readInt();
                    // The binder is wrapped for use here: a subscriber in another process gets a
                    // Proxy, one in this process gets its own Stub back, and a null binder gives a
                    // null callback.
                    ServiceEventCallback event_callback = ServiceEventCallback.Stub.asInterface(data.readStrongBinder());
                    subscribe(serviceType, event_id, event_callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unsubscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    int serviceType = data.readInt();
                    int event_id = data.readInt();
                    // Only the two ints arrive here; no callback binder is sent with unsubscribe.
                    unsubscribe(serviceType, event_id);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed go to Binder, which handles framework codes and returns
                    // false otherwise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side wrapper around the services' binder; every method blocks until the far side
         * has finished.
         */
        private static class Proxy implements ServiceInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void call(int serviceType, int func, java.util.Map<Object, Object> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(serviceType);
                    data.writeInt(func);
                    data.writeMap(params);
                    // call returns nothing, yet flag 0 still makes this thread wait until the far
                    // side's call has returned.
                    remote.transact(TRANSACTION_call, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.util.Map<Object, Object> callSync(int serviceType, int func, java.util.Map<Object, Object> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(serviceType);
                    data.writeInt(func);
                    data.writeMap(params);
                    remote.transact(TRANSACTION_callSync, data, reply, 0);
                    // The exception status comes first; if the far side threw, this rethrows and
                    // no map is read.
                    reply.readException();
                    // The reply map is read with this class's loader, so Parcelable values in the
                    // answer must be loadable here.
                    @SuppressWarnings("unchecked") java.util.Map<Object, Object> result = (java.util.Map<Object, Object>) reply.readHashMap(getClass().getClassLoader());
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWebViewActivityLanunch() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent, since the method has no arguments.
                    remote.transact(TRANSACTION_onWebViewActivityLanunch, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.util.Map<Object, Object> queryPermissionString(String permission) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(permission);
                    remote.transact(TRANSACTION_queryPermissionString, data, reply, 0);
                    reply.readException();
                    @SuppressWarnings("unchecked") java.util.Map<Object, Object> result = (java.util.Map<Object, Object>) reply.readHashMap(getClass().getClassLoader());
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void returnToMainProcess(android.os.Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The flag lets Stub tell a null Bundle (0) from a present one (1, then its
                    // contents).
                    if (result != null) { data.writeInt(1); result.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_returnToMainProcess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void subscribe(int serviceType, int event_id, ServiceEventCallback event_callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(serviceType);
                    data.writeInt(event_id);
                    // A Stub callback passes itself and a Proxy passes its remote binder, so the
                    // far side always receives the binder of the real implementation.
                    data.writeStrongBinder(event_callback != null ? event_callback.asBinder() : null);
                    remote.transact(TRANSACTION_subscribe, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unsubscribe(int serviceType, int event_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(serviceType);
                    // The same two ints as subscribe identify what to drop; the order must match
                    // Stub's reads.
                    data.writeInt(event_id);
                    remote.transact(TRANSACTION_unsubscribe, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
