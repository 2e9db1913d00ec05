/*
 * Defines a Binder interface whose calls carry a process name with an IProcessActivityManager,
 * ApplicationLifecycleCallbacks binders to add or drop, and ActivityRecord values to look up, list
 * or remove. On the calling side, Proxy marshals each call into a Parcel with a fixed transaction
 * code. On the receiving side, BinderInterfaces checks the descriptor token, unmarshals the
 * arguments and dispatches to the implementing subclass. The three registration calls are one-way
 * and return nothing. indexOfActivity, getActivities and remove wait for a reply that holds an
 * exception marker followed by the result. Callback and manager objects travel as strong binders
 * and are rebuilt through the other interfaces' asInterface.
 */
package com.tencent.wemeet.sdk.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 定义 Application 中 ActivityRecord 的管理 AIDL 接口
 */
public interface BinderUtils extends IInterface {

    /**
     * Sent one-way with code 5. Only the callback's binder is passed, and the receiver rebuilds it
     * through ApplicationLifecycleCallbacks.Stub.asInterface.
     */
    void registerLifecycleCallbacks(ApplicationLifecycleCallbacks callback) throws RemoteException;

    void unregisterLifecycleCallbacks(ApplicationLifecycleCallbacks callback) throws RemoteException;


    /**
     * Sent one-way with code 1; the process name is written before the binder and is read back in
     * the same order.
     */
    void registerProcess(String processName, IProcessActivityManager binder) throws RemoteException;

    /**
     * Synchronous call with code 2; the record may be null, in which case it is sent as presence
     * flag 0.
     */
    int indexOfActivity(ActivityRecord record) throws RemoteException;

    boolean remove(ActivityRecord record) throws RemoteException;

    /**
     * Synchronous call with code 3; no arguments are sent, and the result array is rebuilt from
     * the reply.
     */
    ActivityRecord[] getActivities() throws RemoteException;

    /**
     * Receiving side. It attaches itself under the descriptor, so asInterface in the same process
     * returns the object directly instead of a Proxy; onTransact unpacks each call for the
     * subclass.
     */
    abstract class BinderInterfaces extends Binder implements BinderUtils {

        public BinderInterfaces() {
            this.attachInterface(this, "com.tencent.wemeet.sdk.app.IApplicationActivityManager");
        }

        public static BinderUtils getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A null binder gives null, a local BinderUtils found under the descriptor is returned
         * directly, and any other binder is wrapped in a Proxy.
         */
        public static BinderUtils asInterface(IBinder obj) {
            if (null == obj) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                return (iin != null && iin instanceof BinderUtils) ? ((BinderUtils) iin) : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The codes here do not follow declaration order: 1 is registerProcess, 2
            // indexOfActivity, 3 getActivities, 4 remove, and 5 and 6 register and unregister
            // callbacks. Each must match the code the Proxy passes.
            switch (code) {
                case 1: {
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    // Arguments are read in the order the Proxy wrote them, string then binder; a
                    // null binder gives a null manager.
                    this.registerProcess(data.readString(), IProcessActivityManager.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    ActivityRecord _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    int _result = this.indexOfActivity(_arg0);
                    // writeNoException goes first because the Proxy calls readException before it
                    // reads the int result.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    ActivityRecord[] _result1 = this.getActivities();
                    reply.writeNoException();
                    // Flag 1 marks the array as a return value. A null array is written as length
                    // -1, and createTypedArray reads it back as null.
                    reply.writeTypedArray(_result1, 1);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    ActivityRecord _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    boolean _result2 = this.remove(_arg0);
                    reply.writeNoException();
                    // The boolean travels as 1 or 0, and the Proxy treats any nonzero int as true.
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    // No reply is written for the one-way cases 1, 5 and 6.
                    this.registerLifecycleCallbacks(ApplicationLifecycleCallbacks.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    this.unregisterLifecycleCallbacks(ApplicationLifecycleCallbacks.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case 1598968902: {
                    // Replies to the interface-descriptor query with this interface's descriptor.
                    reply.writeString("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements BinderUtils {

            /**
             * Shared by every proxy and consulted only when transact returns false.
             */
            public static BinderUtils sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void registerLifecycleCallbacks(ApplicationLifecycleCallbacks callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    // Only the callback's binder crosses the process boundary; a null callback
                    // sends a null binder.
                    _data.writeStrongBinder(null != callback ? callback.asBinder() : null);

                    // One-way (flag 1) with no reply Parcel, so the call returns without waiting
                    // for the receiver to run.
                    boolean _status = this.mRemote.transact(5, _data, null, 1);
                    if (_status || BinderInterfaces.getDefaultImpl() == null) {
                        return;
                    }

                    BinderInterfaces.getDefaultImpl().registerLifecycleCallbacks(callback);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public void unregisterLifecycleCallbacks(ApplicationLifecycleCallbacks callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    _data.writeStrongBinder(null != callback ? callback.asBinder() : null);

                    boolean _status = this.mRemote.transact(6, _data, null, 1);
                    if (_status || BinderInterfaces.getDefaultImpl() == null) {
                        return;
                    }

                    BinderInterfaces.getDefaultImpl().unregisterLifecycleCallbacks(callback);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public boolean remove(ActivityRecord record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                // A reply Parcel is needed here because remove returns a value; both Parcels are
                // recycled in finally.
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Synchronous call with code 4; blocks until the remote remove returns.
                    boolean _status = this.mRemote.transact(4, _data, _reply, 0);
                    // On this path, readException rethrows any exception the remote wrote, and
                    // then the int is read. The default implementation is used only when transact
                    // returns false and a default is set.
                    if (_status || BinderInterfaces.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                    } else {
                        _result = BinderInterfaces.getDefaultImpl().remove(record);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int indexOfActivity(ActivityRecord record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 2 matches case 2, which writes the no-exception marker and then the int
                    // index computed by the remote indexOfActivity.
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (_status || BinderInterfaces.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = BinderInterfaces.getDefaultImpl().indexOfActivity(record);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void registerProcess(String processName, IProcessActivityManager binder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    _data.writeString(processName);
                    _data.writeStrongBinder(null != binder ? binder.asBinder() : null);

                    // registerProcess uses one-way code 1, so a failure inside the remote handler
                    // is not reported back to the caller.
                    boolean _status = this.mRemote.transact(1, _data, null, 1);
                    if (_status || BinderInterfaces.getDefaultImpl() == null) {
                        return;
                    }

                    BinderInterfaces.getDefaultImpl().registerProcess(processName, binder);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public ActivityRecord[] getActivities() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ActivityRecord[] record;

                boolean status;
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IApplicationActivityManager");
                    // Only the token is written, since getActivities takes no arguments.
                    status = this.mRemote.transact(3, _data, _reply, 0);
                    if (status || BinderInterfaces.getDefaultImpl() == null) {
                        _reply.readException();

                        // createTypedArray reads the length and rebuilds each record with
                        // ActivityRecord.CREATOR; it returns null if the remote wrote a null
                        // array.
                        record = (ActivityRecord[]) _reply.createTypedArray(ActivityRecord.CREATOR);
                    } else {
                        record = BinderInterfaces.getDefaultImpl().getActivities();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return record;
            }
        }
    }
}
