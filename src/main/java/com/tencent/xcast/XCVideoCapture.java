/*
 * Selects and drives one camera capture backend for native code, and reports the device's cameras
 * to a native manager. The JNI entry points config, start, stop and returnCameraBuffer all forward
 * to a single IVideoCapture. initCapture builds that backend once, as a VideoCapture2 or a
 * VideoCapture, from the flags that config last recorded, so flags set after it exists have no
 * effect. Camera enumeration tries the Camera2 API first and falls back to the legacy Camera API
 * only when no camera was reported that way; each reported camera goes to onCaptureEnum with a
 * facing code.
 */
package com.tencent.xcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.avlab.sdk.Platform;
import com.tencent.avlab.sdk.XcastVariant;

import java.util.Arrays;
import java.util.Locale;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class XCVideoCapture {

    /**
     * The three facing codes 0 to 2 also index the three-slot countCameraFacing array in
     * getCamera2Infos, so their values must stay in that range; CAMERA_NOT_AVAILABLE only marks a
     * camera to skip and is never used as an index.
     */
    static final int CAMERA_FACING_UNKNOWN = 0;
    static final int CAMERA_FACING_BACK = 1;
    static final int CAMERA_FACING_FRONT = 2;
    static final int CAMERA_NOT_AVAILABLE = 3;
    /**
     * When true, getCamera2Infos reports every available camera, even when one with the same
     * facing was already reported.
     */
    static boolean sIsIgnoreFacing = false;
    /**
     * Native handles handed unchanged to the backend; mNativeManager is passed only to
     * VideoCapture2.
     */
    private long mNativeCapture = 0;
    private long mNativeManager = 0;
    private IVideoCapture mCaptureInstance = null;
    private Context mContext = null;
    private boolean mUseSurfaceTexture = false;
    private boolean mEnableMultiStream = false;
    /**
     * Only a request: initCapture still picks the legacy backend when isSupportCamera2 fails.
     */
    private boolean mConfigFlagOfCamera2 = false;

    public interface IVideoCapture {
        void returnCameraBuffer(byte[] buffer);
        boolean config(int width, int height, int frameRate);
        boolean config(XcastVariant variants);
        boolean start(String cameraId);
        boolean stop();
    }

    /**
     * The default type CAMERA_NOT_AVAILABLE means any early return from getCameraIdInfo yields a
     * camera that enumeration skips.
     */
    public static class XCCameraIdInfo {
        int type;
        String id;

        public XCCameraIdInfo() {
            type = CAMERA_NOT_AVAILABLE;
            id = "0";
        }
    }

    private XCVideoCapture(Context context, long nativeCapture, long manager) {
        mContext = context;
        mNativeCapture = nativeCapture;
        mNativeManager = manager;
    }

    /**
     * Multi-stream is kept only when Camera2 is also requested, e.g. enableCamera2=false with
     * enableMultiStream=true stores false. Returns false when no backend exists or the backend
     * rejects the size and rate.
     */
    private boolean config(int width, int height, int frameRate, boolean enableCamera2, boolean useSurfaceTexture, boolean enableMultiStream) {
        Platform.logInfo("Camera2 config:" + enableCamera2 + ", UseSurfaceTexture config:" + useSurfaceTexture + "MultiStream config:" + enableMultiStream);
        mConfigFlagOfCamera2 = enableCamera2;
        mEnableMultiStream = enableCamera2 && enableMultiStream;
        mUseSurfaceTexture= useSurfaceTexture;
        initCapture();
        return mCaptureInstance != null && mCaptureInstance.config(width, height, frameRate);
    }

    @SuppressLint("NewApi")
    private static boolean getCamera2Infos(Context context, long manager) {
        try {
            CameraManager cameraManager =
                    (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                Platform.logError("Camera service not started!");
                return false;
            }
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds == null || cameraIds.length == 0) {
                Platform.logError("No camera id found");
                return false;
            }
            // Slots are indexed by CAMERA_FACING_UNKNOWN, BACK and FRONT.
            int[] countCameraFacing = {0, 0, 0};
            for (String id : cameraIds) {
                XCCameraIdInfo cameraIdInfo = getCameraIdInfo(cameraManager, id);
                if (cameraIdInfo.type != CAMERA_NOT_AVAILABLE) {
                    // check whether more than one lens facing the same facing exist
                    if (!(sIsIgnoreFacing || cameraIdInfo.type == CAMERA_FACING_UNKNOWN)
                            && countCameraFacing[cameraIdInfo.type] > 0) {
                        // A second camera of an already counted back or front facing is logged and
                        // skipped, e.g. ids "0" back, "1" front, "2" back report only "0" and "1";
                        // unknown-facing cameras are never skipped.
                        Platform.logError(
                                "Camera with type " + cameraIdInfo.type + " exits");
                    } else {
                        countCameraFacing[cameraIdInfo.type]++;
                        onCaptureEnum(manager, cameraIdInfo.id, cameraIdInfo.type);
                    }
                }
            }
            // True when at least one camera reached onCaptureEnum; false, including after any
            // exception, makes getCameraInfos use the legacy API instead.
            return countCameraFacing[CAMERA_FACING_UNKNOWN]
                    + countCameraFacing[CAMERA_FACING_BACK]
                    + countCameraFacing[CAMERA_FACING_FRONT] > 0;
        } catch (Exception ex) {
            Platform.logError("Getting camera2 info failed!");
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Fetches the id list again to confirm the id exists. A null LENS_FACING leaves the type not
     * available. An exception keeps whatever type was set before it.
     */
    public static XCCameraIdInfo getCameraIdInfo(CameraManager cameraManager, String cameraId) {
        XCCameraIdInfo cameraIdInfo = new XCCameraIdInfo();
        cameraIdInfo.id = cameraId;
        try {
            if (cameraManager == null) {
                return cameraIdInfo;
            }
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds == null || cameraIds.length == 0
                    || !Arrays.asList(cameraIds).contains(cameraId)) {
                Platform.logInfo("camera " + cameraId + " not exist");
                return cameraIdInfo;
            }

            CameraCharacteristics cameraCharacteristics =
                    cameraManager.getCameraCharacteristics(cameraId);
            Integer facingStatus = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            if (facingStatus != null) {
                if (facingStatus == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraIdInfo.type = CAMERA_FACING_FRONT;
                } else if (facingStatus == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraIdInfo.type = CAMERA_FACING_BACK;
                } else {
                    cameraIdInfo.type = CAMERA_FACING_UNKNOWN;
                }
            }
            // A camera that lists capabilities without BACKWARD_COMPATIBLE is marked unusable; a
            // null or empty list passes.
            if (!isCapabilitiesBackwardCompatible(cameraCharacteristics
                            .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES))) {
                Platform.logError("camera " + cameraId + " not compatible");
                cameraIdInfo.type = CAMERA_NOT_AVAILABLE;
            }
        } catch (Exception ex) {
            Platform.logError("Getting camera id and type failed!");
        }
        return cameraIdInfo;
    }

    /**
     * In the fallback the legacy index becomes the id string ("0", "1", …). Every camera is
     * reported here with no duplicate-facing filter, and any facing other than back or front is
     * sent as unknown.
     */
    private static void getCameraInfos(Context context, long manager) {
        if (getCamera2Infos(context, manager)) {
            return;
        }
        int numCameras = Camera.getNumberOfCameras();
        // One CameraInfo is reused; each getCameraInfo call overwrites it.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; ++i) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
                int type = CAMERA_FACING_UNKNOWN;
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    type = CAMERA_FACING_BACK;
                } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    type = CAMERA_FACING_FRONT;
                }
                onCaptureEnum(manager, String.valueOf(i), type);
            } catch (Exception ex) {
                // A failing index is logged and the loop moves on to the next one.
                Platform.logError(
                        String.format(Locale.CHINA, "fail to get camera info %d", i));
            }
        }
    }

    @RequiresApi(21)
    public static Integer getSupportedPreviewFormat(StreamConfigurationMap streamConfigurationMap) {
        // Wrapped in a two-dimensional array only so deepToString can log it.
        int[][] outputFormats = new int[][]{streamConfigurationMap.getOutputFormats()};
        Platform.logInfo("support formats:" + Arrays.deepToString(outputFormats));
        // Preference order is YUV_420_888, then NV21, then YV12. null means none is offered, which
        // isSupportCamera2 treats as unsupported.
        if (streamConfigurationMap.isOutputSupportedFor(ImageFormat.YUV_420_888)) {
            return ImageFormat.YUV_420_888;
        } else if (streamConfigurationMap.isOutputSupportedFor(ImageFormat.NV21)) {
            return ImageFormat.NV21;
        } else if (streamConfigurationMap.isOutputSupportedFor(ImageFormat.YV12)) {
            return ImageFormat.YV12;
        } else {
            Platform.logError("No correct format found");
            return null;
        }
    }

    /**
     * The first caller, config or start, fixes the backend. A start with no prior config builds
     * the legacy VideoCapture, because mConfigFlagOfCamera2 is still false.
     */
    private void initCapture() {
        if (mCaptureInstance != null) {
            // already initialized
            return;
        }
        if (mConfigFlagOfCamera2 && isSupportCamera2(mContext)) {
            Platform.logInfo(toString() + "|Capture video with Camera2 API");
            mCaptureInstance = new VideoCapture2(mContext, mNativeCapture, mNativeManager, mUseSurfaceTexture, mEnableMultiStream);
        } else {
            Platform.logInfo(toString() + "|Capture video with Camera API");
            mCaptureInstance = new VideoCapture(mContext, mNativeCapture, mUseSurfaceTexture);
        }
    }

    /**
     * A null or empty capability list counts as compatible.
     */
    public static boolean isCapabilitiesBackwardCompatible(int[] requestAvailableCapa) {
        if (requestAvailableCapa == null || requestAvailableCapa.length == 0)
            return true;
        for (int requestCapability : requestAvailableCapa) {
            if (requestCapability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                return true;
            }
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isSupportCamera2(Context context) {
        try {
            boolean isSupported = false;
            CameraManager manager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
            if (manager == null) {
                return false;
            }
            String[] cameraIdList = manager.getCameraIdList();
            if (cameraIdList.length == 0) {
                Platform.logInfo("No camera2 id exits");
                return true;
            }
            for (String cameraId : cameraIdList) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer supportLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (supportLevel == null || supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    Platform.logError("Wrong level with camera " + cameraId);
                    return false;
                }
                StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (streamConfigurationMap != null) {
                    if (getSupportedPreviewFormat(streamConfigurationMap) == null) {
                        return false;
                    }
                    isSupported = true;
                }
            }
            return isSupported;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    // entry via jni, DO NOT remove or modification in signature
    private boolean start(String cameraId) {
        // Creates the backend if config was never called.
        initCapture();
        return mCaptureInstance != null && mCaptureInstance.start(cameraId);
    }

    // entry via jni, DO NOT remove or modification in signature
    private boolean stop() {
        // Returns false when no backend was ever created.
        return mCaptureInstance != null && mCaptureInstance.stop();
    }

    // entry via jni, DO NOT remove or modification in signature
    public void returnCameraBuffer(byte[] buffer) {
        // Needs a backend already created by config or start.
        mCaptureInstance.returnCameraBuffer(buffer);
    }

    // entry via jni, DO NOT remove or modification in signature
    private boolean config(XcastVariant variants) {
        // Unlike the int overload, the multi-stream flag is taken as given, without requiring
        // camera2-enabled. These flags only matter if no backend exists yet.
        mConfigFlagOfCamera2 = variants.getBoolean("camera2-enabled");
        mEnableMultiStream = variants.getBoolean("multi-stream-enabled");
        mUseSurfaceTexture = variants.getBoolean("texture-enabled");
        initCapture();
        return mCaptureInstance != null && mCaptureInstance.config(variants);
    }

    /**
     * Reports one enumerated camera to the native manager mgr, with facing as one of the
     * CAMERA_FACING_* codes.
     */
    private static native void onCaptureEnum(long mgr, String camera, int facing);

    public static native void onCameraAdded(long mgr, String camera, int facing);

    public static native void onCameraRemoved(long mgr, String camera);

    public static native boolean onCaptureFrame(
            long thiz, byte[] frame, int width, int height,
            int rotation, int format, int direction);

    public static native boolean onCaptureStream(
            long thiz, Object surface, int width, int height);

    public static native void onCaptureFrameSurface(
            long thiz, int texture, int width, int height, int direction);

    public static native boolean onCaptureFrame2(
            long thiz, Object image, int direction);
}
