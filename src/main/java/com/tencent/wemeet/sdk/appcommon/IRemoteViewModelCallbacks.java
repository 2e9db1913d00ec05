/*
 * Carries the calls a view model makes back to the side that displays it: a creation notice,
 * property changes, a loading indicator, and alert and toast operations keyed by a long id. A
 * binder for this interface is passed into IRemoteViewModelLifecycle.create, and the receiving
 * process wraps it with asInterface, getting a Proxy when the binder belongs to another process.
 * Each Proxy method writes the token and its arguments and blocks in transact. The implementing
 * side's Stub.onTransact reads them back and calls the abstract method. Because every call waits
 * for the reply, a slow handler on the displaying side holds up the view model thread that made
 * the call.
 */
package com.tencent.wemeet.sdk.appcommon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What a remote view model tells the process that shows its view: property changes, alerts, toasts, loading.
 * (An AIDL interface written by hand.)
 */
public interface IRemoteViewModelCallbacks extends IInterface {
    void onViewModelCreated() throws RemoteException;

    void onPropChanged(int prop, com.tencent.wemeet.sdk.appcommon.Variant value) throws RemoteException;

    void showLoading(com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void hideLoading() throws RemoteException;

    void buildAlert(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void showAlert(long id) throws RemoteException;

    void updateAlert(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void disposeAlert(long id) throws RemoteException;

    void buildAndShowToast(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void showToast(long id) throws RemoteException;

    void disposeToast(long id) throws RemoteException;

    /**
     * The displaying side subclasses Stub and implements the eleven methods; the instance is then
     * passed, as a binder, to create.
     */
    abstract class Stub extends Binder implements IRemoteViewModelCallbacks {
        /**
         * This token is written first by each Proxy call and checked by each onTransact case; a
         * mismatch makes enforceInterface throw.
         */
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.IRemoteViewModelCallbacks";
        /**
         * Codes run from FIRST_CALL_TRANSACTION + 0 to + 10, for example disposeToast is + 10.
         * Both processes must agree on every value or a call lands on the wrong method.
         */
        static final int TRANSACTION_onViewModelCreated = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onPropChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_showLoading = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_hideLoading = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_buildAlert = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_showAlert = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_updateAlert = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_disposeAlert = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_buildAndShowToast = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_showToast = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_disposeToast = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registering under the descriptor lets a same-process asInterface return this object
            // directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null, a local binder yields the implementation with no parceling,
         * and any other binder is wrapped in a Proxy.
         */
        public static IRemoteViewModelCallbacks asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteViewModelCallbacks) {
                return (IRemoteViewModelCallbacks) local;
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
                case TRANSACTION_onViewModelCreated: {
                    // onViewModelCreated carries no arguments, so only the token is consumed.
                    data.enforceInterface(DESCRIPTOR);
                    onViewModelCreated();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPropChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // The prop id is read before the nullable value. A null value is sent as flag
                    // 0 with no body and reaches onPropChanged as null.
                    int prop = data.readInt();
                    // Only a nonzero flag makes CREATOR read a Variant body. For example, a Proxy
                    // call with a non-null value writes 1 and then the body.
                    com.tencent.wemeet.sdk.appcommon.Variant value = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onPropChanged(prop, value);
                    // Written only after onPropChanged returns, so the calling side's
                    // readException returns once the handler has finished.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showLoading: {
                    data.enforceInterface(DESCRIPTOR);
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    showLoading(params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hideLoading: {
                    data.enforceInterface(DESCRIPTOR);
                    hideLoading();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_buildAlert: {
                    data.enforceInterface(DESCRIPTOR);
                    // Alert and toast ids are passed through unchanged. The Stub keeps no record
                    // of which ids were built, so a showAlert or disposeAlert for an id never
                    // built still arrives at the implementation as sent.
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    buildAlert(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showAlert: {
                    data.enforceInterface(DESCRIPTOR);
                    // showAlert carries only the id, with no Variant, so the handler must rely on
                    // whatever it kept from an earlier buildAlert with the same id.
                    long id = data.readLong();
                    showAlert(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateAlert: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    // updateAlert uses the same id-then-flagged-Variant layout as buildAlert, so
                    // the two read paths must stay in step with their Proxy writers.
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    updateAlert(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disposeAlert: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    disposeAlert(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_buildAndShowToast: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    // buildAndShowToast takes the id and params in one call. Unlike alerts, there
                    // is no separate update call for toasts.
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    buildAndShowToast(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showToast: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    showToast(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disposeToast: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    disposeToast(id);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used in the process that drives the view model, wrapping the binder received through
         * create. Each call waits until the displaying side's handler returns.
         */
        private static class Proxy implements IRemoteViewModelCallbacks {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the remote binder means that passing this object on hands over the
                // original binder, not a new wrapper.
                return remote;
            }

            @Override
            public void onViewModelCreated() throws RemoteException {
                // Parcels come from a pool. The finally block returns both to it even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call: the thread blocks until the Stub writes
                    // its reply.
                    remote.transact(TRANSACTION_onViewModelCreated, data, reply, 0);
                    // Rethrows an exception recorded by the remote Stub side, otherwise returns
                    // normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPropChanged(int prop, com.tencent.wemeet.sdk.appcommon.Variant value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(prop);
                    // Writes 1 and the body for a non-null value, or 0 alone for null, matching
                    // the Stub's flag read.
                    if (value != null) { data.writeInt(1); value.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onPropChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void showLoading(com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same null-flag layout as onPropChanged, but with no leading int, since
                    // showLoading takes only params.
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_showLoading, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void hideLoading() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_hideLoading, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void buildAlert(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is written as a long before the params flag; the Stub reads it back
                    // with readLong in the same position.
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_buildAlert, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void showAlert(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_showAlert, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateAlert(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_updateAlert, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disposeAlert(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_disposeAlert, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void buildAndShowToast(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_buildAndShowToast, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void showToast(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is the only argument after the token, matching the Stub's single
                    // readLong.
                    data.writeLong(id);
                    remote.transact(TRANSACTION_showToast, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disposeToast(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_disposeToast, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
