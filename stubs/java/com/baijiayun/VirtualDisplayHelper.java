// Stand-in for the live-class SDK's screen-share display helper (its WebRTC layer is not in the
// tree): holds the screen projection the share service was granted, with the context, handler and
// projection callback the capturer gives it; the projection's stop is passed on to the callback.
package com.baijiayun;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.os.Handler;

public class VirtualDisplayHelper {
    private static final VirtualDisplayHelper INSTANCE = new VirtualDisplayHelper();

    private Context context;
    private Handler callbackHandler;
    private MediaProjection mediaProjection;
    private MediaProjection.Callback mediaProjectionCallback;
    private VirtualDisplayCallback virtualDisplayCallback;

    /** The capturer that draws the shared screen. */
    public interface VirtualDisplayCallback {
    }

    public synchronized void setVirtualDisplayCallback(VirtualDisplayCallback callback) {
        this.virtualDisplayCallback = callback;
    }

    public static VirtualDisplayHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public synchronized void setCallbackHander(Handler handler) {
        this.callbackHandler = handler;
    }

    public synchronized void setMediaProjectionCallback(MediaProjection.Callback callback) {
        this.mediaProjectionCallback = callback;
        if (mediaProjection != null && callback != null) {
            mediaProjection.registerCallback(callback, callbackHandler);
        }
    }

    /** The projection granted to the share service; null when it was refused. */
    public synchronized void setMediaProjection(MediaProjection projection) {
        if (mediaProjection != null && mediaProjectionCallback != null) {
            mediaProjection.unregisterCallback(mediaProjectionCallback);
        }
        mediaProjection = projection;
        if (projection != null && mediaProjectionCallback != null) {
            projection.registerCallback(mediaProjectionCallback, callbackHandler);
        }
    }

    public synchronized MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public synchronized Context getContext() {
        return context;
    }
}
