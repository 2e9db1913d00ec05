package com.tencent.wemeet.websdk.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The web-view side of the web kit channel: the process that owns the web views answers these calls
 * for the session with the given id (ResultCallback carries the answer of the asking calls).
 * (An AIDL interface written by hand.)
 */
public interface RemoteWebKit extends IInterface {
    void createWebView(long id) throws RemoteException;

    void releaseWebView(long id) throws RemoteException;

    void registerDownloadListener(long id) throws RemoteException;

    void unregisterDownloadListener(long id) throws RemoteException;

    void loadUrl(long id, String url) throws RemoteException;

    void reload(long id) throws RemoteException;

    void stopLoading(long id) throws RemoteException;

    void goBack(long id) throws RemoteException;

    void goForward(long id) throws RemoteException;

    void canGoBack(long id, ResultCallback callback) throws RemoteException;

    void canGoForward(long id, ResultCallback callback) throws RemoteException;

    void getUrl(long id, ResultCallback callback) throws RemoteException;

    void getProgress(long id, ResultCallback callback) throws RemoteException;

    void getUserAgentString(long id, ResultCallback callback) throws RemoteException;

    void setUserAgentString(long id, String userAgent) throws RemoteException;

    void setJavaScriptEnabled(long id, boolean flag) throws RemoteException;

    void setDebugEnabled(long id, boolean flag) throws RemoteException;

    void setAppCacheEnabled(long id, boolean flag) throws RemoteException;

    void setAppCachePath(long id, String appCachePath) throws RemoteException;

    void addJavascriptInterface(long id, String interfaceName) throws RemoteException;

    void removeJavascriptInterface(long id, String interfaceName) throws RemoteException;

    void evaluateJavascript(long id, String script, int seq, ResultCallback callback) throws RemoteException;

    void modifySettings(long id, com.tencent.wemeet.sdk.appcommon.Variant settings) throws RemoteException;

    void clearView(long id) throws RemoteException;

    void clearCache(long id, boolean includeDiskFiles) throws RemoteException;

    void clearFormData(long id) throws RemoteException;

    void clearHistory(long id) throws RemoteException;

    com.tencent.wemeet.sdk.appcommon.Variant getCookies(String url) throws RemoteException;

    void setCookies(String url, com.tencent.wemeet.sdk.appcommon.Variant cookies) throws RemoteException;

    void removeAllCookies(ResultCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements RemoteWebKit {
        private static final String DESCRIPTOR = "com.tencent.wemeet.websdk.internal.RemoteWebKit";
        static final int TRANSACTION_createWebView = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_releaseWebView = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerDownloadListener = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterDownloadListener = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_loadUrl = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_reload = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_stopLoading = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_goBack = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_goForward = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_canGoBack = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_canGoForward = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getUrl = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getProgress = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getUserAgentString = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setUserAgentString = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setJavaScriptEnabled = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setDebugEnabled = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_setAppCacheEnabled = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setAppCachePath = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_addJavascriptInterface = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_removeJavascriptInterface = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_evaluateJavascript = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_modifySettings = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_clearView = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_clearCache = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_clearFormData = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_clearHistory = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getCookies = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_setCookies = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_removeAllCookies = IBinder.FIRST_CALL_TRANSACTION + 29;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteWebKit asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteWebKit) {
                return (RemoteWebKit) local;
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
                case TRANSACTION_createWebView: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    createWebView(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_releaseWebView: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    releaseWebView(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerDownloadListener: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    registerDownloadListener(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterDownloadListener: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    unregisterDownloadListener(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_loadUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    String url = data.readString();
                    loadUrl(id, url);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reload: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    reload(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopLoading: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    stopLoading(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_goBack: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    goBack(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_goForward: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    goForward(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_canGoBack: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    ResultCallback callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    canGoBack(id, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_canGoForward: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    ResultCallback callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    canGoForward(id, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    ResultCallback callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    getUrl(id, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    ResultCallback callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    getProgress(id, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUserAgentString: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    ResultCallback callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    getUserAgentString(id, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUserAgentString: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    String userAgent = data.readString();
                    setUserAgentString(id, userAgent);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setJavaScriptEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    boolean flag = data.readInt() != 0;
                    setJavaScriptEnabled(id, flag);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDebugEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    boolean flag = data.readInt() != 0;
                    setDebugEnabled(id, flag);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAppCacheEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    boolean flag = data.readInt() != 0;
                    setAppCacheEnabled(id, flag);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAppCachePath: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    String appCachePath = data.readString();
                    setAppCachePath(id, appCachePath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addJavascriptInterface: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    String interfaceName = data.readString();
                    addJavascriptInterface(id, interfaceName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeJavascriptInterface: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    String interfaceName = data.readString();
                    removeJavascriptInterface(id, interfaceName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_evaluateJavascript: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    String script = data.readString();
                    int seq = data.readInt();
                    ResultCallback callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    evaluateJavascript(id, script, seq, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_modifySettings: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    com.tencent.wemeet.sdk.appcommon.Variant settings = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    modifySettings(id, settings);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearView: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    clearView(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearCache: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    boolean includeDiskFiles = data.readInt() != 0;
                    clearCache(id, includeDiskFiles);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearFormData: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    clearFormData(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearHistory: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = data.readLong();
                    clearHistory(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCookies: {
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    com.tencent.wemeet.sdk.appcommon.Variant result = getCookies(url);
                    reply.writeNoException();
                    if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_setCookies: {
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    com.tencent.wemeet.sdk.appcommon.Variant cookies = data.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(data) : null;
                    setCookies(url, cookies);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeAllCookies: {
                    data.enforceInterface(DESCRIPTOR);
                    ResultCallback callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    removeAllCookies(callback);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements RemoteWebKit {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void createWebView(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_createWebView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void releaseWebView(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_releaseWebView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerDownloadListener(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_registerDownloadListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterDownloadListener(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_unregisterDownloadListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void loadUrl(long id, String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeString(url);
                    remote.transact(TRANSACTION_loadUrl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reload(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_reload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopLoading(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_stopLoading, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void goBack(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_goBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void goForward(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_goForward, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void canGoBack(long id, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_canGoBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void canGoForward(long id, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_canGoForward, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getUrl(long id, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_getUrl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getProgress(long id, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_getProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getUserAgentString(long id, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_getUserAgentString, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setUserAgentString(long id, String userAgent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeString(userAgent);
                    remote.transact(TRANSACTION_setUserAgentString, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setJavaScriptEnabled(long id, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeInt(flag ? 1 : 0);
                    remote.transact(TRANSACTION_setJavaScriptEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDebugEnabled(long id, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeInt(flag ? 1 : 0);
                    remote.transact(TRANSACTION_setDebugEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAppCacheEnabled(long id, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeInt(flag ? 1 : 0);
                    remote.transact(TRANSACTION_setAppCacheEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAppCachePath(long id, String appCachePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeString(appCachePath);
                    remote.transact(TRANSACTION_setAppCachePath, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addJavascriptInterface(long id, String interfaceName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeString(interfaceName);
                    remote.transact(TRANSACTION_addJavascriptInterface, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeJavascriptInterface(long id, String interfaceName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeString(interfaceName);
                    remote.transact(TRANSACTION_removeJavascriptInterface, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void evaluateJavascript(long id, String script, int seq, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeString(script);
                    data.writeInt(seq);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_evaluateJavascript, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void modifySettings(long id, com.tencent.wemeet.sdk.appcommon.Variant settings) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    if (settings != null) { data.writeInt(1); settings.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_modifySettings, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearView(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_clearView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearCache(long id, boolean includeDiskFiles) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    data.writeInt(includeDiskFiles ? 1 : 0);
                    remote.transact(TRANSACTION_clearCache, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearFormData(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_clearFormData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearHistory(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_clearHistory, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public com.tencent.wemeet.sdk.appcommon.Variant getCookies(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    remote.transact(TRANSACTION_getCookies, data, reply, 0);
                    reply.readException();
                    com.tencent.wemeet.sdk.appcommon.Variant result = reply.readInt() != 0 ? com.tencent.wemeet.sdk.appcommon.Variant.CREATOR.createFromParcel(reply) : null;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCookies(String url, com.tencent.wemeet.sdk.appcommon.Variant cookies) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    if (cookies != null) { data.writeInt(1); cookies.writeToParcel(data, 0); } else { data.writeInt(0); }
                    remote.transact(TRANSACTION_setCookies, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeAllCookies(ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_removeAllCookies, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
