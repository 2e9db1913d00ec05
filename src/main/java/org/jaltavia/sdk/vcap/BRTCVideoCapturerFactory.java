/*
 * Builds video capturer wrappers by capture type and keeps each one it builds in a map keyed by
 * the wrapper's unique id, so destroy can tear all of them down at once. Only camera and screen
 * types produce a wrapper, and each is initialised before it is stored.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class BRTCVideoCapturerFactory {
    public static final String logTag = "VideoCapturerFactory";

    public interface ErrorCallback {
        void onError(String errorMsg);
    }

    public enum VideoCaptureType {
        /**
         * 常规摄像头数据采集
         */
        CAMERA,

        /**
         * 屏幕采集
         */
        SCREEN,

        /**
         * 文件采集
         */
        FILE,

        /**
         * 自定义外部采集
         */
        CUSTOM
    }

    public Context context;
    /**
     * Keyed by getCapturerUniqueId; a wrapper whose id matches one already stored replaces that
     * entry.
     */
    public ConcurrentHashMap<String, BRTCVideoCapturerWrapper> wrappers = new ConcurrentHashMap<>();

    public BRTCVideoCapturerFactory(Context context) {
        this.context = context;
    }

    public BRTCVideoCapturerWrapper createVideoCapturer(VideoCaptureType captureType, ErrorCallback callback) {
        BRTCVideoCapturerWrapper wrapper = null;
        switch (captureType) {
            case CAMERA:
                BRTCCameraCaptureWrapper cameraCaptureWrapper = new BRTCCameraCaptureWrapper(context);
                wrapper = cameraCaptureWrapper;
                break;
            case SCREEN:
                BRTCScreenCaptureWrapper screenCaptureWrapper = new BRTCScreenCaptureWrapper(context);
                wrapper = screenCaptureWrapper;
                break;
            // FILE and CUSTOM land here: the callback, if given, gets the error text, and the
            // method returns null without storing anything.
            default:
                if (callback != null) {
                    callback.onError("Sorry, capture type: " + captureType + " has not been implemented yet.");
                }
                break;
        }
        if (wrapper != null) {
            // init runs before the id is read for storing, so a subclass that changes its id there
            // is stored under the new id.
            wrapper.init();
            wrappers.put(wrapper.getCapturerUniqueId(), wrapper);
        }
        return wrapper;
    }

    public void destroy() {
        // Destroys every stored wrapper first, then empties the map, so a later destroy call finds
        // nothing to release.
        for (BRTCVideoCapturerWrapper wrapper : wrappers.values()) {
            wrapper.destroy();
        }
        wrappers.clear();
    }
}
