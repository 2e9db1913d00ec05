/*
 * Lets one process call an element object that lives in another, through a Binder. A caller turns
 * an IBinder into a WebViewElement with asInterface. Across processes, each Proxy method writes
 * the interface token and its arguments into a Parcel and sends them under one transaction code.
 * onTransact in the receiving WebViewElementBase reads them back in the same order, calls the
 * subclass, and writes back the exception status and any result. Both sides share DESCRIPTOR and
 * the TRANSACTION_ codes, so a change to either, or to the order arguments are written, must be
 * made on both sides together.
 */
package com.tencent.wemeet.components.webview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One element embedded in a web page (a player, a video view...), living in the main process and
 * driven from the web process: the page loads it with its attributes, hands it the surface it draws
 * on and tells it about its region, visibility, touches and end.
 * (An AIDL interface written by hand.)
 */
public interface WebViewElement extends IInterface {
    /**
     * Crossing processes, the map goes through Parcel.writeMap and arrives as a HashMap read with
     * the implementing class's class loader.
     */
    void load(java.util.Map params) throws RemoteException;

    void unload() throws RemoteException;

    void onRequestRedraw() throws RemoteException;

    void onRegionChanged(android.graphics.Rect rect) throws RemoteException;

    /**
     * A null surface travels as a 0 flag and reaches the implementation as null.
     */
    void onSurfaceCreated(android.view.Surface surface) throws RemoteException;

    void onSurfaceDestroyed(android.view.Surface surface) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onVisibilityChanged(boolean visible) throws RemoteException;

    /**
     * Returns whether the element consumed the event; the result crosses back as an int in the
     * reply.
     */
    boolean onTouchEvent(android.view.MotionEvent event) throws RemoteException;

    /**
     * The local side of an element: subclasses implement the calls, other processes reach them
     * through {@link #asInterface}.
     */
    abstract class WebViewElementBase extends Binder implements WebViewElement {
        /**
         * Interface token: written first into every request by the Proxy and checked by
         * enforceInterface before any argument is read. It is also the key under which the
         * constructor registers this object for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.tencent.wemeet.components.webview.WebViewElement";
        /**
         * Codes number the calls from FIRST_CALL_TRANSACTION (1) upward in declaration order, so
         * onTouchEvent is 1 + 8 = 9. The Proxy sends these same constants and onTransact switches
         * on them, so a peer using other numbers would reach the wrong method.
         */
        static final int TRANSACTION_load = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unload = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onRequestRedraw = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onRegionChanged = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onSurfaceCreated = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onSurfaceDestroyed = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onDestroy = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onVisibilityChanged = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onTouchEvent = IBinder.FIRST_CALL_TRANSACTION + 8;

        public WebViewElementBase() {
            // Registers this object under DESCRIPTOR, so asInterface given this binder in the same
            // process returns it directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out. A binder from this process yields the local object, and calls
         * then run directly without parceling. Any other binder is wrapped in a new Proxy on each
         * call.
         */
        public static WebViewElement asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WebViewElement) {
                return (WebViewElement) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the receiving side for each incoming transaction. Every case checks the token,
         * reads the arguments in the order the Proxy wrote them and calls the subclass. It then
         * writes writeNoException before any result, so the caller's readException finds a clean
         * status. Returning true marks the code as handled.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query with DESCRIPTOR so a peer can learn which
                // interface this binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_load: {
                    data.enforceInterface(DESCRIPTOR);
                    // getClass() is the concrete subclass, whose class loader is used to recreate
                    // map values of types outside the framework.
                    java.util.Map params = data.readHashMap(getClass().getClassLoader());
                    load(params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unload: {
                    data.enforceInterface(DESCRIPTOR);
                    unload();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRequestRedraw: {
                    data.enforceInterface(DESCRIPTOR);
                    onRequestRedraw();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRegionChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Nullable parcelables travel behind an int flag: the Proxy writes 0 for null,
                    // or 1 followed by the object. For a null rect this reads 0 and passes null
                    // on.
                    android.graphics.Rect rect = data.readInt() != 0 ? android.graphics.Rect.CREATOR.createFromParcel(data) : null;
                    onRegionChanged(rect);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSurfaceCreated: {
                    data.enforceInterface(DESCRIPTOR);
                    android.view.Surface surface = data.readInt() != 0 ? android.view.Surface.CREATOR.createFromParcel(data) : null;
                    onSurfaceCreated(surface);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSurfaceDestroyed: {
                    data.enforceInterface(DESCRIPTOR);
                    android.view.Surface surface = data.readInt() != 0 ? android.view.Surface.CREATOR.createFromParcel(data) : null;
                    onSurfaceDestroyed(surface);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDestroy: {
                    data.enforceInterface(DESCRIPTOR);
                    onDestroy();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVisibilityChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints, 1 for true and 0 for false; any nonzero value reads
                    // as true.
                    boolean visible = data.readInt() != 0;
                    onVisibilityChanged(visible);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTouchEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    android.view.MotionEvent event = data.readInt() != 0 ? android.view.MotionEvent.CREATOR.createFromParcel(data) : null;
                    boolean result = onTouchEvent(event);
                    // The status goes first and the result after it, because the Proxy calls
                    // readException before readInt. Swapping them would make the caller read the
                    // status as the result.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            // Codes not handled above, including unknown ones, go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a binder in another process: each method is a blocking round trip over
         * remote.
         */
        private static class Proxy implements WebViewElement {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this object, so handing a proxy on passes
                // the underlying binder.
                return remote;
            }

            @Override
            public void load(java.util.Map params) throws RemoteException {
                // Both parcels come from the shared pool and are returned in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(params);
                    // Flags 0 makes this a two-way call: the thread waits until the element's
                    // method has returned in the other process.
                    remote.transact(TRANSACTION_load, data, reply, 0);
                    // Rethrows here an exception the remote side wrote into the reply; after
                    // writeNoException it simply returns.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unload() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_unload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRequestRedraw() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onRequestRedraw, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRegionChanged(android.graphics.Rect rect) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the flag onTransact expects: 0 for null, otherwise 1 followed by the
                    // rect.
                    if (rect != null) { data.writeInt(1); rect.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onRegionChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSurfaceCreated(android.view.Surface surface) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (surface != null) { data.writeInt(1); surface.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onSurfaceCreated, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSurfaceDestroyed(android.view.Surface surface) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (surface != null) { data.writeInt(1); surface.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onSurfaceDestroyed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDestroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onDestroy, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVisibilityChanged(boolean visible) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(visible ? 1 : 0);
                    remote.transact(TRANSACTION_onVisibilityChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean onTouchEvent(android.view.MotionEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) { data.writeInt(1); event.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onTouchEvent, data, reply, 0);
                    reply.readException();
                    // Read after readException, matching the order the stub writes. Returning
                    // inside try still recycles both parcels in finally, after the value has been
                    // read.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }

    /**
     * The element handed out when the asked one cannot be made: it takes every call and does
     * nothing, so the page keeps working without it.
     */
    class EmptyWebViewElement extends WebViewElementBase {
        /**
         * Ignores the attributes; the other void methods likewise do nothing, so every call
         * returns normally.
         */
        @Override
        public void load(java.util.Map params) {
        }

        @Override
        public void unload() {
        }

        @Override
        public void onRequestRedraw() {
        }

        @Override
        public void onRegionChanged(android.graphics.Rect rect) {
        }

        @Override
        public void onSurfaceCreated(android.view.Surface surface) {
        }

        @Override
        public void onSurfaceDestroyed(android.view.Surface surface) {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
        }

        @Override
        public boolean onTouchEvent(android.view.MotionEvent event) {
            // Reports the touch as not consumed.
            return false;
        }

    }
}
