/*
 * Listens for Camera2 availability changes and forwards cameras that appear or disappear to a
 * native camera manager identified by a long handle. A static set shared by all instances records
 * camera ids in use, filled through addActiveCamera and removeActiveCamera, and ids in that set
 * are never forwarded. The mHasRegistered flag keeps repeated calls from registering twice with
 * CameraManager. Callbacks are delivered through a handler on the main looper.
 */
package com.tencent.xcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.avlab.sdk.Platform;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("NewApi")
public class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {

    /**
     * Held weakly; callbacks and the register methods return early once the context has been
     * collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Native handle passed unchanged to onCameraAdded and onCameraRemoved.
     */
    private long mNativeCamManager = 0;
    private Handler mMainHandler = null;
    private volatile boolean mHasRegistered = false;

    // ids of cameras currently in use
    private static Set<String> sActiveCameraIdDict = Collections.synchronizedSet(new HashSet<String>());

    public CameraAvailabilityCallback(Context context, long nativeCapMgr) {
        super();
        mContext = new WeakReference<>(context);
        mNativeCamManager = nativeCapMgr;
    }

    public static void addActiveCamera(String id) {
        sActiveCameraIdDict.add(id);
        Platform.logInfo("added active camera " + id);
    }

    /**
     * Returns true if already registered or if registration succeeds; false if the context is
     * gone, Camera2 is unsupported or the service is missing. Synchronized with
     * unregisterAvailableCallback so the flag and the handler change together.
     */
    private synchronized boolean registerAvailableCallback() {
        if (mHasRegistered) {
            return true;
        }
        Context context = mContext.get();
        if (context == null || !XCVideoCapture.isSupportCamera2(context)) {
            Platform.logError("Camera2 API not enabled");
            return false;
        }

        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            Platform.logError("CameraService not available");
            return false;
        }
        if (mMainHandler == null) {
            mMainHandler = new Handler(context.getMainLooper());
        }
        // callbacks are delivered on the main looper
        cameraManager.registerAvailabilityCallback(this, mMainHandler);
        mHasRegistered = true;
        return true;
    }

    public static void removeActiveCamera(String id) {
        sActiveCameraIdDict.remove(id);
        Platform.logInfo("removed active camera " + id);
    }

    /**
     * If the context is gone or Camera2 is unsupported, it returns with mHasRegistered still true.
     */
    private synchronized void unregisterAvailableCallback() {
        if (!mHasRegistered) {
            return;
        }
        Context context = mContext.get();
        if (context == null || !XCVideoCapture.isSupportCamera2(context)) {
            return;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }
        cameraManager.unregisterAvailabilityCallback(this);
        mHasRegistered = false;
        if (mMainHandler != null) {
            // Drops anything still queued on the main handler.
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
    }

    @Override
    public void onCameraAccessPrioritiesChanged() {
        super.onCameraAccessPrioritiesChanged();
    }

    @Override
    public void onCameraAvailable(@NonNull String cameraId) {
        super.onCameraAvailable(cameraId);
        Platform.logInfo("onCameraAvailable:" + cameraId);
        if (mContext.get() == null) return;
        CameraManager cameraManager = (CameraManager) mContext.get().getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            XCVideoCapture.XCCameraIdInfo info = XCVideoCapture.getCameraIdInfo(cameraManager, cameraId);
            // Forwarded only when the id is outside the active set and either facing is ignored or
            // its type is 0; otherwise it is only logged.
            if (!sActiveCameraIdDict.contains(info.id)
                    && (XCVideoCapture.sIsIgnoreFacing || info.type == 0)) {
                XCVideoCapture.onCameraAdded(mNativeCamManager, info.id, info.type);
                Platform.logInfo("onCameraAvailable:added camera " + cameraId);
            } else {
                Platform.logInfo("onCameraAvailable:camera " + cameraId + " is active");
            }
        }
    }

    @Override
    public void onCameraUnavailable(@NonNull String cameraId) {
        super.onCameraUnavailable(cameraId);
        Platform.logInfo("onCameraUnavailable:" + cameraId);
        if (mContext.get() == null) return;
        CameraManager cameraManager = (CameraManager) mContext.get().getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            XCVideoCapture.XCCameraIdInfo info = XCVideoCapture.getCameraIdInfo(cameraManager, cameraId);
            // Removal needs an id outside the active set and type 3, a different type test from
            // onCameraAvailable.
            if (!sActiveCameraIdDict.contains(info.id) && info.type == 3) {
                XCVideoCapture.onCameraRemoved(mNativeCamManager, info.id);
                Platform.logInfo("onCameraUnavailable:removed camera " + cameraId);
            } else {
                Platform.logInfo("onCameraUnavailable:camera " + cameraId + " is active");
            }
        }
    }
}
