/*
 * Declares a binder interface with one call, createElement, plus the local stub and the remote
 * proxy that carry it between processes. A caller turns a binder into a WebViewService with
 * asInterface: it gets the object itself when the binder lives in its own process, and a Proxy
 * otherwise. The proxy writes the interface token, a presence flag with the descriptor, and the
 * attribute map, then transacts. onTransact reads these back in the same order, calls the real
 * createElement, and writes the result's binder. Both sides must keep this field order and the
 * same transaction code.
 */
package com.tencent.wemeet.components.webview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wemeet.sdk.parcel.ElementDescriptor;

/**
 * The main process's service for the web process: it makes the embedded element of the class the
 * descriptor names, with the page's attributes, and hands back its binder.
 * (An AIDL interface written by hand.)
 */
public interface WebViewService extends IInterface {
    WebViewElement createElement(ElementDescriptor descriptor, java.util.Map attributes) throws RemoteException;

    abstract class WebViewServiceStub extends Binder implements WebViewService {
        private static final String DESCRIPTOR = "com.tencent.wemeet.components.webview.WebViewService";
        static final int TRANSACTION_createElement = IBinder.FIRST_CALL_TRANSACTION + 0;

        public WebViewServiceStub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process find this
            // object, so asInterface skips the proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static WebViewService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WebViewService) {
                return (WebViewService) local;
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
                    // Answers the framework's request for the interface name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_createElement: {
                    // Throws SecurityException when the caller's token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Flag 1 means a descriptor follows and 0 means null, which mirrors how the
                    // proxy writes it.
                    ElementDescriptor descriptor = data.readInt() != 0 ? ElementDescriptor.CREATOR.createFromParcel(data) : null;
                    java.util.Map attributes = data.readHashMap(getClass().getClassLoader());
                    WebViewElement result = createElement(descriptor, attributes);
                    reply.writeNoException();
                    // A null element is sent as a null binder.
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
            }
            // Any other code falls to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements WebViewService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public WebViewElement createElement(ElementDescriptor descriptor, java.util.Map attributes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (descriptor != null) { data.writeInt(1); descriptor.writeToParcel(data, 0); } else { data.writeInt(0); }
                    data.writeMap(attributes);
                    remote.transact(TRANSACTION_createElement, data, reply, 0);
                    // Rethrows an exception reported by the remote side before the reply is read.
                    reply.readException();
                    return WebViewElement.WebViewElementBase.asInterface(reply.readStrongBinder());
                } finally {
                    // Runs even when transact or readException throws, so both obtained parcels
                    // are returned to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
