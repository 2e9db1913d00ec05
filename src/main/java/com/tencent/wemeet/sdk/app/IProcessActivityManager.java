/*
 * Defines a one-method Binder interface that sends an ActivityRecord to finishActivity in the
 * process that owns the Stub and returns its boolean result. Proxy.finishActivity writes the
 * descriptor token, a presence flag and the record, sends code 1 and reads the reply.
 * Stub.onTransact checks the token, rebuilds the record, calls finishActivity, and writes the
 * no-exception marker plus the result as 1 or 0. If transact returns false, the Proxy falls back
 * to a static default implementation when one is set.
 */
package com.tencent.wemeet.sdk.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 定义进程级的 ActivityManager AIDL 接口
 */
public interface IProcessActivityManager extends IInterface {
    boolean finishActivity(ActivityRecord record) throws RemoteException;

    abstract class Stub extends Binder implements IProcessActivityManager {
        /**
         * Attaching under the descriptor makes asInterface in the same process return this Stub
         * itself, so local calls skip parceling.
         */
        public Stub() {
            this.attachInterface(this, "com.tencent.wemeet.sdk.app.IProcessActivityManager");
        }

        public static IProcessActivityManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A null binder gives null, a local IProcessActivityManager found under the descriptor is
         * returned as it is, and any other binder is wrapped in a Proxy.
         */
        public static IProcessActivityManager asInterface(IBinder obj) {
            if (null == obj) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.tencent.wemeet.sdk.app.IProcessActivityManager");
                return (iin != null && iin instanceof IProcessActivityManager) ? ((IProcessActivityManager) iin) : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.tencent.wemeet.sdk.app.IProcessActivityManager");
                    ActivityRecord _arg0 = null;
                    if (0 != data.readInt()) {
                        _arg0 = (ActivityRecord) ActivityRecord.CREATOR.createFromParcel(data);
                    }

                    // finishActivity receives null when the caller sent presence flag 0.
                    boolean _result = this.finishActivity(_arg0);
                    // The exception marker is written before the result because the Proxy reads
                    // them in that order.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 1598968902:
                    reply.writeString("com.tencent.wemeet.sdk.app.IProcessActivityManager");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side. finishActivity is synchronous and blocks the calling thread until the
         * remote side answers.
         */
        public static class Proxy implements IProcessActivityManager {
            /**
             * Static fallback shared by every proxy, used only when transact returns false.
             */
            public static IProcessActivityManager sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean finishActivity(ActivityRecord record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.tencent.wemeet.sdk.app.IProcessActivityManager");
                    if (null != record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a two-way call, and code 1 must match the Stub's case 1.
                    boolean status = this.mRemote.transact(1, _data, _reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // readException rethrows any exception the remote wrote; the result is
                        // true for any nonzero int.
                        _result = 0 != _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().finishActivity(record);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
