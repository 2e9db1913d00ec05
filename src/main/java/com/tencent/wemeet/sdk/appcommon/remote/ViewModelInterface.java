/*
 * Lets one process create and drive view models held in another, over Binder. createViewModel
 * sends a view type and a ViewModelCallbackInterface binder, so results reach the caller through
 * that callback rather than as a return value. The later calls name their target by an int id.
 * Proxy writes the token and arguments in declared order and blocks on transact; Stub.onTransact
 * checks the token, reads them back in the same order and calls the abstract method, replying with
 * only an exception status.
 */
package com.tencent.wemeet.sdk.appcommon.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Main-process view models as a web-process view creates and drives them.
 * (An AIDL interface written by hand.)
 */
public interface ViewModelInterface extends IInterface {
    /**
     * Returns nothing; the callback binder is the only path by which the far side can answer.
     */
    void createViewModel(int viewType, ViewModelCallbackInterface callback) throws RemoteException;

    void attach(int id, int navigatorContextId) throws RemoteException;

    void bindProp(int id, int prop) throws RemoteException;

    void destroy(int id, int navigatorContextId) throws RemoteException;

    /**
     * The only call that carries a map as well as ids.
     */
    void handle(int viewModelId, int action, java.util.Map<?, ?> params) throws RemoteException;

    void onNewIntent(int id, int navigatorContextId) throws RemoteException;

    void resume(int id) throws RemoteException;

    abstract class Stub extends Binder implements ViewModelInterface {
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.remote.ViewModelInterface";
        /**
         * The seven codes follow declared order from FIRST_CALL_TRANSACTION and must match on both
         * sides.
         */
        static final int TRANSACTION_createViewModel = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_attach = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_bindProp = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_destroy = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_handle = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onNewIntent = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            // Registration lets a same-process asInterface return this Stub, so those calls run
            // directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static ViewModelInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ViewModelInterface) {
                return (ViewModelInterface) local;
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
                    // The framework's descriptor query has no token, so it is answered without
                    // enforceInterface.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_createViewModel: {
                    data.enforceInterface(DESCRIPTOR);
                    int viewType = data.readInt();
                    // A callback from another process is wrapped in a Proxy, a same-process one is
                    // returned as its own Stub, and a null binder gives null.
                    ViewModelCallbackInterface callback = ViewModelCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    createViewModel(viewType, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_attach: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    // id is read before navigatorContextId, matching Proxy's writes; attach,
                    // destroy and onNewIntent all use this pair in this order.
                    int navigatorContextId = data.readInt();
                    attach(id, navigatorContextId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_bindProp: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    int prop = data.readInt();
                    bindProp(id, prop);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_destroy: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    int navigatorContextId = data.readInt();
                    destroy(id, navigatorContextId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handle: {
                    data.enforceInterface(DESCRIPTOR);
                    int viewModelId = data.readInt();
                    int action = data.readInt();
                    // The map is read with the Stub's class loader so Parcelable values resolve; a
                    // null map from Proxy arrives as null.
                    @SuppressWarnings("unchecked") java.util.Map<?, ?> params = (java.util.Map<?, ?>) data.readHashMap(getClass().getClassLoader());
                    handle(viewModelId, action, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNewIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    int navigatorContextId = data.readInt();
                    onNewIntent(id, navigatorContextId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    // resume carries only the id, with no navigator context.
                    resume(id);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed go to Binder, which handles framework codes and returns
                    // false for any other.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side wrapper around the view-model binder; every method waits for the far side
         * before returning.
         */
        private static class Proxy implements ViewModelInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void createViewModel(int viewType, ViewModelCallbackInterface callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(viewType);
                    // A Stub callback sends itself and a Proxy sends its remote binder, so the far
                    // side reaches the real callback object.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 0 keeps the caller blocked until createViewModel has returned in the
                    // other process.
                    remote.transact(TRANSACTION_createViewModel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void attach(int id, int navigatorContextId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // Swapping these two writes would leave Stub reading the context id as the
                    // view-model id, with no error raised.
                    data.writeInt(navigatorContextId);
                    remote.transact(TRANSACTION_attach, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void bindProp(int id, int prop) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    data.writeInt(prop);
                    remote.transact(TRANSACTION_bindProp, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void destroy(int id, int navigatorContextId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    data.writeInt(navigatorContextId);
                    remote.transact(TRANSACTION_destroy, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void handle(int viewModelId, int action, java.util.Map<?, ?> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(viewModelId);
                    data.writeInt(action);
                    // The map is written as an entry count and then pairs; a value type Parcel
                    // cannot write makes this throw before sending.
                    data.writeMap(params);
                    remote.transact(TRANSACTION_handle, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNewIntent(int id, int navigatorContextId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    data.writeInt(navigatorContextId);
                    remote.transact(TRANSACTION_onNewIntent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void resume(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // resume sends the token and a single int, so Stub reads exactly one int after
                    // the token.
                    remote.transact(TRANSACTION_resume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
