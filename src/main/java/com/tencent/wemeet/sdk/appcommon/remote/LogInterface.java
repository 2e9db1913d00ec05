package com.tencent.wemeet.sdk.appcommon.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * The log channel from a remote process to the main process: the remote side sends one log
 * record (level, src, line, func, content) as a map, and LogServer writes it through the main
 * process's logger.
 */
public interface LogInterface extends IInterface {

    void log(Map<Object, Object> params) throws RemoteException;

    /**
     * Stub side. Attaching under the descriptor lets asInterface in the same process return the
     * object itself, so an in-process call needs no parcel.
     */
    abstract class Stub extends Binder implements LogInterface {
        private static final String DESCRIPTOR = "com.tencent.wemeet.sdk.appcommon.remote.LogInterface";
        static final int TRANSACTION_log = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static LogInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof LogInterface) {
                return (LogInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_log: {
                    data.enforceInterface(DESCRIPTOR);
                    Map<Object, Object> params = data.readHashMap(getClass().getClassLoader());
                    this.log(params);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: a record is sent one-way, so logging never blocks the remote process.
         */
        private static class Proxy implements LogInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void log(Map<Object, Object> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(params);
                    mRemote.transact(TRANSACTION_log, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
