/*
 * Defines a Binder interface that reports six activity lifecycle events across processes, each
 * carrying an ActivityRecord. A caller holds a Proxy, which writes the descriptor token, a
 * presence flag and the record into a Parcel and sends a one-way transaction. The receiving Stub's
 * onTransact checks the token, rebuilds the record and calls the matching method. Codes 1 to 6 map
 * to onCreate, onStart, onResume, onPause, onStop and onDestroy, and both sides must agree on
 * these codes and on the descriptor string. When transact returns false, the Proxy hands the call
 * to a static default implementation if one has been set.
 */
package com.tencent.wemeet.sdk.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 定义 Application 里注册 ActivityLifecycleCallbacks 的 AIDL 接口
 */
public interface ApplicationLifecycleCallbacks extends IInterface {
    /**
     * The Proxy sends each method one-way, so the call returns without waiting for the receiver
     * and no result or remote exception comes back.
     */
    void onCreate(ActivityRecord record) throws RemoteException;

    void onStart(ActivityRecord record) throws RemoteException;

    void onResume(ActivityRecord record) throws RemoteException;

    void onPause(ActivityRecord record) throws RemoteException;

    void onStop(ActivityRecord record) throws RemoteException;

    void onDestroy(ActivityRecord record) throws RemoteException;

    /**
     * Receiving side: subclasses implement the six callbacks, and onTransact dispatches incoming
     * transactions to them.
     */
    abstract class Stub extends Binder implements ApplicationLifecycleCallbacks {
        public Stub() {
        }

        /**
         * Returns the Proxy-wide fallback, which is null unless sDefaultImpl has been assigned.
         */
        public static ApplicationLifecycleCallbacks getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Converts a raw IBinder into this interface. A null binder gives null, a local object
         * registered under the descriptor is returned as it is, and any other binder is wrapped in
         * a new Proxy that marshals calls.
         */
        public static ApplicationLifecycleCallbacks asInterface(IBinder obj) {
            if (null == obj) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                return (iin != null && iin instanceof ApplicationLifecycleCallbacks) ? ((ApplicationLifecycleCallbacks) iin) : new Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ActivityRecord _arg0;
            // Each case mirrors one Proxy method. The code numbers must match what Proxy passes to
            // transact, and no reply is written because the calls are one-way.
            switch (code) {
                case 1:
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    _arg0 = null;
                    // A leading int of 0 means the caller passed null, so the callback receives
                    // null; any other value means a full ActivityRecord follows in the Parcel.
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    this.onCreate(_arg0);
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    this.onStart(_arg0);
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    this.onResume(_arg0);
                    return true;
                case 4:
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    this.onPause(_arg0);
                    return true;
                case 5:
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    this.onStop(_arg0);
                    return true;
                case 6:
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    this.onDestroy(_arg0);
                    return true;
                // Answers the Binder interface-descriptor query by writing this interface's
                // descriptor string into the reply.
                case 1598968902:
                    reply.writeString("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side: wraps a remote IBinder and turns each callback into a one-way transaction
         * with the matching code.
         */
        public static class Proxy implements ApplicationLifecycleCallbacks {
            /**
             * Static, so it is shared by every proxy of this interface; it is consulted only when
             * transact reports false.
             */
            public static ApplicationLifecycleCallbacks sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onCreate(ActivityRecord record) throws RemoteException {
                // The Parcel comes from the framework pool and is returned through recycle in
                // finally, even if writing the record throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    // Writes presence flag 1 followed by the record, or 0 alone for a null record,
                    // which matches what onTransact reads.
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flag 1 makes the call one-way, so no reply Parcel is passed. The default
                    // implementation is tried only when transact returns false and a default is
                    // set.
                    boolean _status = this.mRemote.transact(1, _data, null, 1);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    // Passes the same record to the local default, so a set default still sees the
                    // event when the remote side does not handle the transaction.
                    Stub.getDefaultImpl().onCreate(record);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public void onStart(ActivityRecord record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Same shape as onCreate, with code 2. Changing a code here requires the same
                    // change in the Stub's switch.
                    boolean _status = this.mRemote.transact(2, _data, null, 1);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onStart(record);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public void onResume(ActivityRecord record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 3 here and case 3 in onTransact together route the event to onResume.
                    boolean _status = this.mRemote.transact(3, _data, null, 1);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onResume(record);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public void onPause(ActivityRecord record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 4 routes to onPause; the record is written with flags 0, as in the
                    // other callbacks.
                    boolean _status = this.mRemote.transact(4, _data, null, 1);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onPause(record);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public void onStop(ActivityRecord record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 5 routes to onStop; the presence flag and record layout are the same as
                    // in every other callback.
                    boolean _status = this.mRemote.transact(5, _data, null, 1);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onStop(record);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public void onDestroy(ActivityRecord record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityLifecycleCallbacks");
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 6 routes to onDestroy, the last of the six lifecycle codes; the
                    // descriptor query uses its own separate code.
                    boolean _status = this.mRemote.transact(6, _data, null, 1);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onDestroy(record);
                } finally {
                    _data.recycle();
                }

            }
        }
    }
}
