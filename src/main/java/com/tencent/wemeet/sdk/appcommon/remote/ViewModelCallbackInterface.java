/*
 * Carries three notifications back to the process that created a view model, over Binder. The
 * creating side passes its Stub to ViewModelInterface.createViewModel, and the other process
 * receives it there as a binder and calls these methods on it through Proxy. Each call writes the
 * token and arguments, blocks on transact, and gets back only an exception status. Stub checks the
 * token, reads the int and map arguments in declared order and calls the abstract method.
 */
package com.tencent.wemeet.sdk.appcommon.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What a main-process view model tells the web-process view that drives it.
 * (An AIDL interface written by hand.)
 */
public interface ViewModelCallbackInterface extends IInterface {
    void onViewModelCreated(int viewModelId) throws RemoteException;

    /**
     * The property is named by an int, and its value travels as a map.
     */
    void onPropChanged(int name, java.util.Map<Object, Object> newValue) throws RemoteException;

    void showToast(java.util.Map<Object, Object> param) throws RemoteException;

    abstract class Stub extends Binder implements ViewModelCallbackInterface {
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.remote.ViewModelCallbackInterface";
        /**
         * Codes run in declared order from FIRST_CALL_TRANSACTION, and both sides must number them
         * the same.
         */
        static final int TRANSACTION_onViewModelCreated = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onPropChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_showToast = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registration lets a same-process asInterface hand back this object instead of a
            // Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ViewModelCallbackInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ViewModelCallbackInterface) {
                return (ViewModelCallbackInterface) local;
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
                    // The framework's descriptor query carries no token, so it is answered before
                    // any check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onViewModelCreated: {
                    data.enforceInterface(DESCRIPTOR);
                    int viewModelId = data.readInt();
                    // The id is passed through as read; this Stub does no range checking on it.
                    onViewModelCreated(viewModelId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPropChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int name = data.readInt();
                    // name is read before the map because Proxy writes them in that order; the
                    // Stub's class loader resolves Parcelable values, and a null map arrives as
                    // null.
                    @SuppressWarnings("unchecked") java.util.Map<Object, Object> newValue = (java.util.Map<Object, Object>) data.readHashMap(getClass().getClassLoader());
                    onPropChanged(name, newValue);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showToast: {
                    data.enforceInterface(DESCRIPTOR);
                    // The only argument is the map, read with the same class loader as
                    // onPropChanged.
                    @SuppressWarnings("unchecked") java.util.Map<Object, Object> param = (java.util.Map<Object, Object>) data.readHashMap(getClass().getClassLoader());
                    showToast(param);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Wraps the binder received from the other process; each call waits for the callback to
         * run there.
         */
        private static class Proxy implements ViewModelCallbackInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onViewModelCreated(int viewModelId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(viewModelId);
                    // Flag 0 makes this synchronous, so the calling thread waits until
                    // onViewModelCreated has returned on the far side.
                    remote.transact(TRANSACTION_onViewModelCreated, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPropChanged(int name, java.util.Map<Object, Object> newValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(name);
                    // Each map value must be a type Parcel can write, or this throws before the
                    // transaction is sent.
                    data.writeMap(newValue);
                    remote.transact(TRANSACTION_onPropChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void showToast(java.util.Map<Object, Object> param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(param);
                    remote.transact(TRANSACTION_showToast, data, reply, 0);
                    // Rethrows an exception raised by showToast on the far side.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
