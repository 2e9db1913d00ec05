/*
 * Carries a view model's incoming calls across a process boundary: lifecycle state, visibility,
 * router parameters, property binding, actions, destruction, and replies to alerts and toasts. A
 * caller gets an instance from asInterface, which yields the Stub implementation itself when the
 * binder lives in the same process and a Proxy otherwise. Each Proxy method writes the interface
 * token and its arguments into a Parcel and makes a blocking transact call. Stub.onTransact reads
 * the same fields in the same order and dispatches to the abstract method. Instances reach other
 * processes as the result of IRemoteViewModelLifecycle.create.
 */
package com.tencent.wemeet.sdk.appcommon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A view model living in the meeting process, driven from the process that shows its view.
 * (An AIDL interface written by hand.)
 */
public interface IRemoteViewModel extends IInterface {
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * that Java inlines into any code using them; changing a value requires rebuilding the code on
     * both sides of the connection.
     */
    int LIFECYCLE_STATE_INITIALIZED = 1;
    int LIFECYCLE_STATE_ACTIVE = 2;
    int LIFECYCLE_STATE_BACKGROUND = 3;

    void setLifecycleState(int state, com.tencent.wemeet.sdk.appcommon.Variant args) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void updateRouterParams(com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void bindProps(int[] props) throws RemoteException;

    void handle(int action, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void destroy() throws RemoteException;

    void onAlertAction(long id, int action, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void onToastAction(long id, int action, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    /**
     * Implementations subclass Stub and supply the eight methods; each instance is a Binder, so it
     * can be written into a Parcel and called from another process.
     */
    abstract class Stub extends Binder implements IRemoteViewModel {
        /**
         * Every Proxy call writes this token first, and every onTransact case checks it, so both
         * processes must use the identical string or every call fails.
         */
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.IRemoteViewModel";
        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION, for example destroy is
         * FIRST_CALL_TRANSACTION + 5. The Proxy and onTransact use the same constants, so both
         * processes must share this numbering or calls reach the wrong method.
         */
        static final int TRANSACTION_setLifecycleState = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setVisible = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateRouterParams = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_bindProps = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_handle = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_destroy = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onAlertAction = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onToastAction = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process returns it and no parceling is needed.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder from this process yields the implementation itself,
         * so calls run directly on the caller's thread and receive the caller's own Variant
         * references. Any other binder is wrapped in a new Proxy.
         */
        public static IRemoteViewModel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteViewModel) {
                return (IRemoteViewModel) local;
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
                // Answers the framework's descriptor query with this interface's name and needs no
                // token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setLifecycleState: {
                    // enforceInterface consumes the token that the Proxy wrote first and throws
                    // SecurityException if it is not this descriptor, so it must come before any
                    // other read.
                    data.enforceInterface(DESCRIPTOR);
                    int state = data.readInt();
                    // A nullable Variant travels as an int flag, followed by the parcelled body
                    // only when the flag is nonzero. For example, setLifecycleState(2, null)
                    // writes 2 then 0, and this line reads 0 and passes null without touching
                    // CREATOR.
                    com.tencent.wemeet.sdk.appcommon.Variant args = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    setLifecycleState(state, args);
                    // The no-exception header is written only after the implementation returns, so
                    // the Proxy's readException cannot return before the method has finished. If
                    // the method throws, this line is skipped.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVisible: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true. The Proxy writes only 1 or 0.
                    boolean visible = data.readInt() != 0;
                    setVisible(visible);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateRouterParams: {
                    data.enforceInterface(DESCRIPTOR);
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    updateRouterParams(params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_bindProps: {
                    data.enforceInterface(DESCRIPTOR);
                    // createIntArray reads a length and then that many ints. For props {4, 9} the
                    // wire carries 2, 4, 9. A null array sent by the Proxy arrives as null, and an
                    // empty one arrives as empty.
                    int[] props = data.createIntArray();
                    bindProps(props);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handle: {
                    data.enforceInterface(DESCRIPTOR);
                    int action = data.readInt();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    handle(action, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_destroy: {
                    data.enforceInterface(DESCRIPTOR);
                    // Only the token precedes this call. No argument is read.
                    destroy();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAlertAction: {
                    data.enforceInterface(DESCRIPTOR);
                    // The long id must be read before the action int because the Proxy writes them
                    // in that order; swapping the reads would misalign every later field.
                    long id = data.readLong();
                    int action = data.readInt();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onAlertAction(id, action, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onToastAction: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    int action = data.readInt();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onToastAction(id, action, params);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used on the calling side when asInterface received a binder from another process. Every
         * method builds a request, blocks in transact, and rethrows any failure reported by the
         * remote side.
         */
        private static class Proxy implements IRemoteViewModel {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this Proxy, so passing the object
                // on hands over the original binder.
                return remote;
            }

            @Override
            public void setLifecycleState(int state, com.tencent.wemeet.sdk.appcommon.Variant args) throws RemoteException {
                // Parcels come from a pool. The finally block recycles both even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    // Mirrors the Stub's read: 1 and the body for a non-null Variant, 0 alone for
                    // null.
                    if (args != null) { data.writeInt(1); args.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // Flags 0 makes this a two-way call: the thread waits until the Stub side has
                    // run the method and written its reply.
                    remote.transact(TRANSACTION_setLifecycleState, data, reply, 0);
                    // Rethrows an exception recorded in the reply by the remote side, or returns
                    // normally when the reply starts with the no-exception header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setVisible(boolean visible) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(visible ? 1 : 0);
                    remote.transact(TRANSACTION_setVisible, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateRouterParams(com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_updateRouterParams, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void bindProps(int[] props) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeIntArray writes -1 as the length for a null array, which createIntArray
                    // on the Stub side turns back into null.
                    data.writeIntArray(props);
                    remote.transact(TRANSACTION_bindProps, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void handle(int action, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(action);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_handle, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_destroy, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAlertAction(long id, int action, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeInt(action);
                    // The order is token, long id, action int, then the flagged Variant. The
                    // Stub's onAlertAction case reads these fields in the same order.
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onAlertAction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onToastAction(long id, int action, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeInt(action);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onToastAction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
