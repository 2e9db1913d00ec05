/*
 * Carries web-view calls across a Binder boundary. Stub turns each incoming parcel back into a
 * call on the abstract methods, and Proxy turns a method call into a parcel sent to a remote
 * binder. Both sides share one contract: the transaction code of each method, the interface token,
 * and the exact order in which the id, the string, the Variant presence flag with its body, and
 * any callback binder are written and read. Every Proxy call is two-way, so the calling thread
 * waits for the implementation to return. Answers come back through a ResultCallback binder, or in
 * the reply parcel for shouldInterceptRequest alone.
 */
package com.tencent.wemeet.websdk.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The host side of the web kit channel: the process that shows a web view gets its events
 * (page, title, progress, errors, JS requests) and answers the questions put to it (result via ResultCallback).
 * (An AIDL interface written by hand.)
 */
public interface TmWebKitBridge extends IInterface {
    /**
     * The reply carries only the exception header here, so the callback is the only way an answer
     * can reach the caller.
     */
    void createTmWebViewHost(ResultCallback result) throws RemoteException;

    /**
     * coreVersion may be null and travels as a plain parcel string, so it is read back as null on
     * the other side.
     */
    void initTmWebView(long id, String coreVersion, ResultCallback result) throws RemoteException;

    /**
     * This call and the two after it carry only the long id; the proxy passes it through
     * unchecked, so an unknown id reaches the implementation as it is.
     */
    void unInitTmWebView(long id) throws RemoteException;

    void destroyWebView(long id) throws RemoteException;

    void releaseWebViewHost(long id) throws RemoteException;

    /**
     * params may be null; it crosses as an int presence flag followed by the Variant body only
     * when the flag is 1.
     */
    void handleJsRequest(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    /**
     * These event calls return nothing, yet each proxy call still waits for the implementation to
     * finish, unlike the one-way ResultCallback.onResult.
     */
    void onNavigateStateChanged(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void onPageStarted(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void onPageFinished(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void onProgressChanged(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void onReceivedTitle(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void onReceivedError(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void onReceivedSslError(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void doUpdateVisitedHistory(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    void onDownloadStart(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    /**
     * The answer goes through result rather than a return value, so the implementation can call it
     * after this call has already returned.
     */
    void shouldOverrideUrlLoading(long id, com.tencent.wemeet.sdk.appcommon.Variant params, ResultCallback result) throws RemoteException;

    /**
     * This is the only method that returns data in the reply; a null return travels as a 0 flag
     * and is read back as null.
     */
    com.tencent.wemeet.sdk.appcommon.Variant shouldInterceptRequest(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException;

    /**
     * This call and the next take no arguments, so their request parcel holds only the interface
     * token.
     */
    void initCookieManagerHost() throws RemoteException;

    void initCookieManager() throws RemoteException;

    /**
     * Subclassed by the side that implements the calls; the constructor registers the object under
     * DESCRIPTOR, so queryLocalInterface in the same process can find it.
     */
    abstract class Stub extends Binder implements TmWebKitBridge {
        /**
         * Written first into every request and checked by enforceInterface on arrival, and
         * returned for the descriptor query; both ends must use the same string or every call
         * fails.
         */
        private static final String DESCRIPTOR = "com.tencent.wemeet.websdk.internal.TmWebKitBridge";
        /**
         * Codes run on from FIRST_CALL_TRANSACTION, which is 1, so createTmWebViewHost is 1 and
         * initCookieManager is 1 + 18 = 19; inserting or reordering a method shifts every later
         * code and breaks any peer whose codes no longer match.
         */
        static final int TRANSACTION_createTmWebViewHost = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_initTmWebView = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unInitTmWebView = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_destroyWebView = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_releaseWebViewHost = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_handleJsRequest = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onNavigateStateChanged = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onPageStarted = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onPageFinished = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onProgressChanged = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onReceivedTitle = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onReceivedError = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onReceivedSslError = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_doUpdateVisitedHistory = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_onDownloadStart = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_shouldOverrideUrlLoading = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_shouldInterceptRequest = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_initCookieManagerHost = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_initCookieManager = IBinder.FIRST_CALL_TRANSACTION + 18;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when one is registered under DESCRIPTOR,
         * and otherwise a new Proxy around the binder; each call with a remote binder makes a
         * fresh Proxy.
         */
        public static TmWebKitBridge asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps a local object registered under this descriptor but of
            // another type from being returned; such a binder gets wrapped in a Proxy instead.
            if (local instanceof TmWebKitBridge) {
                return (TmWebKitBridge) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // A Stub is its own binder, and that is what writeStrongBinder sends when a caller
            // passes it on.
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case must read the fields in the same order and with the same types as the
            // matching Proxy method wrote them, since a parcel has no field names and one misread
            // shifts every later field.
            switch (code) {
                // The framework's descriptor query carries no interface token, so this case
                // answers it without calling enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_createTmWebViewHost: {
                    // enforceInterface reads the token the proxy wrote and throws if it is not
                    // DESCRIPTOR, so the arguments after it are never read from a parcel meant for
                    // another interface.
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder comes out as a null callback, and a binder from another
                    // process comes out as a ResultCallback proxy whose onResult is one-way.
                    ResultCallback result = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    createTmWebViewHost(result);
                    // writeNoException writes the header that Proxy.readException consumes; it is
                    // written only after the implementation returns, so the caller stays blocked
                    // until then.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initTmWebView: {
                    data.enforceInterface(DESCRIPTOR);
                    // The read order (id, string, callback binder) mirrors Proxy.initTmWebView;
                    // swapping any two reads would misread every field after them.
                    long id = data.readLong();
                    String coreVersion = data.readString();
                    ResultCallback result = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    initTmWebView(id, coreVersion, result);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unInitTmWebView: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    unInitTmWebView(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_destroyWebView: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    destroyWebView(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_releaseWebViewHost: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    releaseWebViewHost(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleJsRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    // Any nonzero flag means a Variant body follows and is built through
                    // Variant.CREATOR; for example, flag 1 followed by a body yields a Variant,
                    // while flag 0 means nothing follows and params is null.
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    handleJsRequest(id, params);
                    reply.writeNoException();
                    return true;
                }
                // This case and the event cases after it share one layout: the id, then the
                // flagged Variant, and a reply that holds nothing but the exception header.
                case TRANSACTION_onNavigateStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onNavigateStateChanged(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPageStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onPageStarted(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPageFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onPageFinished(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgressChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onProgressChanged(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceivedTitle: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onReceivedTitle(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceivedError: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onReceivedError(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceivedSslError: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onReceivedSslError(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doUpdateVisitedHistory: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    doUpdateVisitedHistory(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadStart: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    onDownloadStart(id, params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shouldOverrideUrlLoading: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    // The Variant body must be read in full before readStrongBinder, because the
                    // callback binder sits after it in the parcel and an early read would land
                    // inside the body.
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    ResultCallback result = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    shouldOverrideUrlLoading(id, params, result);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shouldInterceptRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant params = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    // The result is written after writeNoException because Proxy.readException
                    // consumes the header before it reads the flag; the other order would make the
                    // proxy take the flag for the header.
                    com.tencent.wemeet.sdk.appcommon.Variant result = shouldInterceptRequest(id, params);
                    reply.writeNoException();
                    // Uses the same presence scheme as requests: 1 followed by the body, or 0
                    // alone for a null result.
                    if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_initCookieManagerHost: {
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing follows the token for this code, so the call is made right after the
                    // check.
                    initCookieManagerHost();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initCookieManager: {
                    data.enforceInterface(DESCRIPTOR);
                    initCookieManager();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used when the binder lives in another process. Every method obtains a request parcel and
         * a reply parcel, sends with flag 0 so the thread blocks for the answer, and recycles both
         * in finally whether or not transact or readException throws.
         */
        private static class Proxy implements TmWebKitBridge {
            /**
             * This is the binder of the remote Stub; asBinder hands it out, so passing this proxy
             * on to another call sends the same remote object.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void createTmWebViewHost(ResultCallback result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder, which the stub reads back as a
                    // null ResultCallback; otherwise the callback's binder is written, so a local
                    // Stub goes as itself and a Proxy forwards its remote.
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    // Flag 0 makes this a two-way call that returns only after the remote
                    // onTransact finishes, even though the method itself returns nothing.
                    remote.transact(TRANSACTION_createTmWebViewHost, data, reply, 0);
                    // Rethrows an exception that the remote side recorded in the reply, so a
                    // failure there surfaces here as a thrown exception.
                    reply.readException();
                } finally {
                    // Both parcels come from a pool and must not be touched after recycle, so no
                    // reference to either may outlive this method.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void initTmWebView(long id, String coreVersion, ResultCallback result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    // A null coreVersion is allowed; writeString records the null, so readString
                    // on the stub side yields null.
                    data.writeString(coreVersion);
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    remote.transact(TRANSACTION_initTmWebView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unInitTmWebView(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_unInitTmWebView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void destroyWebView(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    // destroyWebView, unInitTmWebView and releaseWebViewHost write the same
                    // layout, only the id, so the transaction code is the only thing that routes
                    // them apart.
                    remote.transact(TRANSACTION_destroyWebView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void releaseWebViewHost(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_releaseWebViewHost, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void handleJsRequest(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    // The flag is written before the body to match the stub's readInt check;
                    // writeToParcel with flags 0 then writes the full Variant.
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_handleJsRequest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNavigateStateChanged(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onNavigateStateChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPageStarted(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // Blocks until the handler on the other side returns, so a slow handler holds
                    // up this thread for as long as it runs.
                    remote.transact(TRANSACTION_onPageStarted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPageFinished(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onPageFinished, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgressChanged(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // Like every event here, this is a full round trip with a wait for the reply,
                    // and that cost applies to each call made.
                    remote.transact(TRANSACTION_onProgressChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReceivedTitle(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onReceivedTitle, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReceivedError(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onReceivedError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReceivedSslError(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onReceivedSslError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void doUpdateVisitedHistory(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_doUpdateVisitedHistory, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDownloadStart(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_onDownloadStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void shouldOverrideUrlLoading(long id, com.tencent.wemeet.sdk.appcommon.Variant params, ResultCallback result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // The callback goes after the Variant to match the stub's read order; the
                    // answer is expected on the callback, since the reply holds only the exception
                    // header.
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    remote.transact(TRANSACTION_shouldOverrideUrlLoading, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public com.tencent.wemeet.sdk.appcommon.Variant shouldInterceptRequest(long id, com.tencent.wemeet.sdk.appcommon.Variant params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (params != null) { data.writeInt(1); params.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_shouldInterceptRequest, data, reply, 0);
                    // readException has to run before the result is read, because the exception
                    // header comes first in the reply.
                    reply.readException();
                    // A 0 flag means the implementation returned null; a 1 flag means a body
                    // follows, and it is rebuilt through Variant.CREATOR.
                    com.tencent.wemeet.sdk.appcommon.Variant result = reply.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(reply) : null;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void initCookieManagerHost() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, but the call is still two-way, so the caller waits
                    // until the remote initCookieManagerHost has returned.
                    remote.transact(TRANSACTION_initCookieManagerHost, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void initCookieManager() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as initCookieManagerHost; only the transaction code tells the
                    // two calls apart on the stub side.
                    remote.transact(TRANSACTION_initCookieManager, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
