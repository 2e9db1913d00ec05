/*
 * Wraps a camera capturer for the video pipeline: init installs a real capturer, or a fake one
 * when camera permission is missing, plus a beauty processor in the default processing chain.
 * startCapture then snaps the requested resolution to the closest supported size.
 * createCameraCapturer chooses the camera API (named preselection first, else Camera2 when
 * supported, else Camera1). It then chooses a device by preferred id, then facing, then the first
 * one found, and refills the class-wide format and size lists. Camera events and switch results go
 * to an optional listener, and error, disconnect and close drop the enumerator so the next
 * creation builds a fresh one.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;

import com.baijiayun.Camera1Enumerator;
import com.baijiayun.Camera2Enumerator;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraEnumerator;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Logging;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VloudFakeCameraCapturer;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;
import org.jaltavia.webrtc.sdk.video.GPUImageProcessor;

/**
 * It is used to capture video from system front or back camera
 */
public class BRTCCameraCaptureWrapper extends BRTCVideoCapturerWrapper {
    public static final String TAG = "CameraCaptureWrapper";

    /**
     * Default capture size and rate, overwritten by startCapture and reused by restartCapture.
     */
    public Size captureSize = new Size(640, 360);
    public int captureFramerate = 30;
    /**
     * Empty means no preferred device; createCameraCapturer compares it case-insensitively against
     * the enumerated names.
     */
    public String preferredCameraId = "";
    public String selectedCameraName = "";
    public CameraFacing cameraFacing;
    public CameraVideoCapturer cameraCapturer;
    public CameraEnumerator cameraEnumerator;
    public String cameraEnumeratorName;
    public boolean toTexture;

    public GPUImageProcessor beautyProcessor;
    protected CameraCapturerEventListener cameraCapturerEventListener;

    /**
     * Static, so every instance shares these lists and each createCameraCapturer call replaces
     * their contents for all instances.
     */
    public static List<CameraEnumerationAndroid.CaptureFormat> captureFormats = new ArrayList<>();
    public static List<Size> supportedSizes = new ArrayList<>();

    /**
     * Facing used to pick a device; the label is what toString returns and what the log lines
     * print.
     */
    public enum CameraFacing {
        FRONT(0,"FRONT"),
        BACK(1,"BACK");

        public int id;
        public String label;

        CameraFacing(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public BRTCCameraCaptureWrapper(Context context) {
        super(context, false);
    }

    @Override
    public void createUniqueId() {
        // Unique per instance only as far as hashCode values differ, e.g. "Camera" followed by the
        // decimal hash.
        capturerUniqueId = "Camera" + hashCode();
    }

    public final boolean createCameraCapturer() {
        // A real capturer is reused as is, but a fake one (installed by init without permission)
        // is replaced once a real one can be built.
        if (cameraCapturer != null && !(cameraCapturer instanceof VloudFakeCameraCapturer)) {
            return true;
        }

        if (!BRTCUtils.hasCameraPermission(context)){
            BRTCUtils.reportAndLogout2(TAG,
                    BRTCCoreLogLevel.ERROR,
                    BRTCCoreLogModuleTag.LM_VDM,
                    "Failed to create camera capture because insufficient permissions");
            return false;
        }

        // An explicit enumerator name is tried first; if it is unknown or an enumerator already
        // exists, the default Camera2/Camera1 choice below applies.
        if (cameraEnumeratorName != null && !cameraEnumeratorName.equals("")) {
            if (!preselectCameraEnumerator()) {
                LogUtil.w(TAG, "Prepare selection camera: " + cameraEnumeratorName
                        + "(toTexture: " + toTexture + ") is not support, Use the default creation method");
            }
        }

        if (!ensureCameraEnumerator()) {
            LogUtil.w(TAG, "Failed to create camera capture because CameraEnumerator is null object");
            return false;
        }

        if (cameraEnumerator.getDeviceNames().length == 0) {
            LogUtil.e(TAG, "Failed to create camera capture because not found any camera device name");
            return false;
        }

        // cameraFacing must be non-null here (init sets FRONT), since it is dereferenced without a
        // check.
        LogUtil.i(TAG, "Create camera capture with facing " + cameraFacing.toString());

        final String[] cameraNames = cameraEnumerator.getDeviceNames();

        for (String cameraName : cameraNames) {
            LogUtil.i(TAG, "Found camera device name: " + cameraName);
        }

        // A match keeps preferredCameraId as given rather than the enumerator's spelling, so case
        // differences survive into selectedCameraName.
        if (!preferredCameraId.isEmpty()) {
            for (String cameraName : cameraNames) {
                if (cameraName.compareToIgnoreCase(preferredCameraId) == 0) {
                    selectedCameraName = preferredCameraId;
                    break;
                }
            }
        }
        // selectedCameraName is not reset on entry, so a name left from an earlier call or
        // onCameraOpened skips the facing search.
        if (selectedCameraName.isEmpty()) {
            LogUtil.i(TAG, "Create camera capture with facing " + cameraFacing.toString());
            for (String cameraName : cameraNames) {
                if (cameraFacing == CameraFacing.FRONT && cameraEnumerator.isFrontFacing(cameraName)) {
                    selectedCameraName = cameraName;
                    break;
                } else if (cameraFacing == CameraFacing.BACK && cameraEnumerator.isBackFacing(cameraName)) {
                    selectedCameraName = cameraName;
                    break;
                }
            }
        }

        // Last resort: with facing BACK on a device that reports only front cameras, the first
        // enumerated name is used.
        if (selectedCameraName.isEmpty()) {
            LogUtil.w(TAG, "Not found camera device name by facing("
                    + cameraFacing.toString() + "), use the first one");
            selectedCameraName = cameraNames[0];
        }

        LogUtil.i(TAG, "Select camera (" + selectedCameraName + "), facing: " + cameraFacing.toString());

        cameraCapturer = cameraEnumerator.createCapturer(selectedCameraName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                // Error, disconnect and close clear the enumerator so ensureCameraEnumerator
                // creates a new one on the next createCameraCapturer.
                cameraEnumerator = null;
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraError(s);
                }
            }

            @Override
            public void onCameraDisconnected() {
                cameraEnumerator = null;
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraDisconnected();
                }
            }

            @Override
            public void onCameraFreezed(String s) {
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraFreezed(s);
                }
            }

            @Override
            public void onCameraOpening(String camera) {
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraOpening(camera);
                }
            }

            @Override
            public void onFirstFrameAvailable() {
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onFirstFrameAvailable();
                }
            }

            @Override
            public void onCameraClosed() {
                cameraEnumerator = null;
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraClosed();
                }
            }

            @Override
            public void onCameraOpened(String camera) {
                LogUtil.i(TAG, "Camera opened: " + camera);
                // Records the camera actually opened, which switchCameraWithId compares against.
                selectedCameraName = camera;
                if (cameraCapturerEventListener != null) {
                    cameraCapturerEventListener.onCameraOpened(camera);
                }
            }
        });

        // Clearing both lists first matters because buildSupportedSizes appends to supportedSizes
        // without clearing it.
        captureFormats.clear();
        supportedSizes.clear();
        for (CameraEnumerationAndroid.CaptureFormat format: cameraEnumerator.getSupportedFormats(selectedCameraName)) {
            captureFormats.add(format);
        }

        // Order matters: duplicates are dropped before sorting, and sizes are built from the
        // sorted list, so supportedSizes ends up smallest area first.
        removeDuplicateFormats();
        sortFormatsByArea();
        buildSupportedSizes();

        return cameraCapturer != null;
    }

    /**
     * Keeps the first of any two formats with equal dimensions or swapped ones, e.g. 640x480
     * followed by 480x640 leaves only 640x480. After each removal it recurses over the whole list,
     * then the current loops continue over the shortened list.
     */
    public final void removeDuplicateFormats() {
        for (int i = 0; i < captureFormats.size(); ++i) {
            for (int j = i + 1; j < captureFormats.size(); ++j) {
                if ((captureFormats.get(i).width == captureFormats.get(j).width &&
                        captureFormats.get(i).height == captureFormats.get(j).height)
                        || (captureFormats.get(i).width == captureFormats.get(j).height &&
                        captureFormats.get(i).height == captureFormats.get(j).width)) {
                    captureFormats.remove(j);
                    removeDuplicateFormats();
                }
            }
        }
    }

    /**
     * Exchange sort ascending by pixel area: with 1280x720 (921600) before 640x480 (307200) at i
     * and j, the two are swapped. Equal areas keep no guaranteed order.
     */
    public final void sortFormatsByArea() {
        for (int i = 0; i < captureFormats.size(); ++i) {
            for (int j = i + 1; j < captureFormats.size(); ++j) {
                if (captureFormats.get(i).width * captureFormats.get(i).height > captureFormats.get(j).width * captureFormats.get(j).height) {
                    CameraEnumerationAndroid.CaptureFormat tmp = captureFormats.get(i);
                    captureFormats.set(i, captureFormats.get(j));
                    captureFormats.set(j, tmp);
                }
            }
        }
    }

    /**
     * Appends one Size per remaining format and logs its fps range; calling it again without
     * clearing supportedSizes would add the sizes a second time.
     */
    public final List<Size> buildSupportedSizes() {
        if (captureFormats != null && !captureFormats.isEmpty()) {
            for (int i = 0; i < captureFormats.size(); ++i) {
                Size size = new Size(captureFormats.get(i).width, captureFormats.get(i).height);
                LogUtil.i(TAG, "Camera size: [" + size.width + "x" + size.height
                        + ", fps range: [" + captureFormats.get(i).framerate.min
                        + "~" + captureFormats.get(i).framerate.max + "]");
                supportedSizes.add(size);
            }
        }
        return supportedSizes;
    }

    /**
     * With no known sizes the request passes through unchanged, e.g. 1280x720 stays 1280x720;
     * otherwise the library picks the nearest supported size.
     */
    public final Size findClosestSize(int width, int height) {
        if (supportedSizes.isEmpty()) {
            return new Size(width, height);
        } else {
            return CameraEnumerationAndroid.getClosestSupportedSize(supportedSizes, width, height);
        }
    }

    /**
     * Camera1 is built with texture output enabled here, unlike preselectCameraEnumerator, which
     * uses the toTexture field.
     */
    public final boolean ensureCameraEnumerator() {
        if (cameraEnumerator == null) {
            if (Camera2Enumerator.isSupported(context)) {
                cameraEnumerator = new Camera2Enumerator(context);
                LogUtil.i(TAG, "Use Camera2 API.");
            } else {
                cameraEnumerator = new Camera1Enumerator(true);
                LogUtil.i(TAG, "Does not support Camera2 API, use Camera1 instead");
            }
        }
        return cameraEnumerator != null;
    }

    /**
     * Only acts when no enumerator exists; names other than "camera1" or "camera2" (any case)
     * leave it null and return false.
     */
    public final boolean preselectCameraEnumerator() {
        if (cameraEnumerator == null) {
            if (cameraEnumeratorName.equalsIgnoreCase("camera1")) {
                cameraEnumerator = new Camera1Enumerator(toTexture);
                LogUtil.i(TAG, "PreSelection Use Camera1 API.(toTexture: " + toTexture + ")");
            } else if (cameraEnumeratorName.equalsIgnoreCase("camera2")) {
                cameraEnumerator = new Camera2Enumerator(context);
                LogUtil.i(TAG, "PreSelection Use Camera2 API.");
            } else {
                LogUtil.i(TAG, "PreSelection Use " + cameraEnumeratorName + " API is not support");
            }
        }

        return cameraEnumerator != null;
    }

    @Override
    public void init() {
        super.init();
        // Facing is reset to FRONT on every init, so a setCameraFacing call made before init is
        // overwritten.
        cameraFacing = CameraFacing.FRONT;
        // Both the texture helper and the video source must exist; otherwise nothing is created
        // and only an error is logged.
        if (surfaceTextureHelper != null && videoSource.get() != null) {
            if (!BRTCUtils.hasCameraPermission(context)){
                cameraCapturer = new VloudFakeCameraCapturer();
            } else {
                if (cameraCapturer == null || cameraCapturer instanceof VloudFakeCameraCapturer) {
                    createCameraCapturer();
                }
            }
            if (cameraCapturer != null) {
                // initialize runs for both the fake and the real capturer, feeding frames to
                // proxyCaptureObserver.
                cameraCapturer.initialize(surfaceTextureHelper, context, proxyCaptureObserver);
            }
            // The beauty processor runs on the texture helper's handler and is registered with the
            // beauty manager before joining the default processor chain.
            beautyProcessor = new GPUImageProcessor(surfaceTextureHelper.getHandler());
            BRTCCoreService.getBeautyManager().addObserver(beautyProcessor);
            defaultVideoProcessor.addProcessor(beautyProcessor);
        } else {
            Logging.e(TAG, "init() called before surfaceTextureHelper or videoSource is ready.");
        }
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        // The snapped size and fps are stored before starting so restartCapture can reuse them;
        // without a capturer only the stored values change.
        captureSize = findClosestSize(width, height);
        captureFramerate = fps;
        if (cameraCapturer != null) {
            BRTCUtils.reportAndLogout2(TAG,
                    BRTCCoreLogLevel.INFO,
                    BRTCCoreLogModuleTag.LM_VDM,
                    "Update closest camera capture resolution, request("
                            + width + "x" + height + "), closest("
                            + captureSize.width + "x" + captureSize.height + ")");
            cameraCapturer.startCapture(captureSize.width, captureSize.height, fps);
        }
    }

    @Override
    public void stopCapture() {
        if (cameraCapturer != null) {
            // Releases the capturer through dispose; restartCapture instead uses the capturer's
            // stopCapture and startCapture pair.
            cameraCapturer.dispose();
        }
    }

    @Override
    public void destroy() {
        LogUtil.i(TAG, "destroy CameraCaptureWrapper");
        // Capture is stopped before the references are dropped and before the superclass tears
        // down shared resources.
        stopCapture();
        if (cameraEnumerator != null) {
            cameraEnumerator = null;
        }
        if (cameraCapturer != null) {
            cameraCapturer = null;
        }
        super.destroy();
    }

    /**
     * Takes effect only on the next createCameraCapturer and only while no enumerator exists.
     */
    public void setCameraEnumerator(String cameraEnumeratorName, boolean toTexture) {
        this.cameraEnumeratorName = cameraEnumeratorName;
        this.toTexture = toTexture;
    }

    public void restartCapture() {
        try {
            if (cameraCapturer != null) {
                // stopCapture can throw InterruptedException; if it does, startCapture is skipped
                // and the failure is only logged.
                cameraCapturer.stopCapture();
                cameraCapturer.startCapture(captureSize.width, captureSize.height, captureFramerate);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogUtil.e(TAG, "Restart capture failed: " + e.getMessage());
        }
    }

    /**
     * Receives the camera events forwarded from createCameraCapturer's handler plus the switch
     * outcomes from cameraSwitchHandler; every call is skipped while no listener is set.
     */
    public interface CameraCapturerEventListener {

        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();

        void onCameraOpened(String mCameraId);

        void onCameraSwitchDone(boolean mIsFrontCamera);

        void onCameraSwitchError(String error);
    }

    public void setCameraCapturerEventListener(CameraCapturerEventListener listener) {
        this.cameraCapturerEventListener = listener;
    }

    /**
     * Keeps cameraFacing and selectedCameraName in step with the camera actually chosen after a
     * switch, which enableTorch and switchCameraWithId rely on.
     */
    public final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
        @Override
        public void onCameraSwitchDone(String selectedCameraName, boolean isFrontCamera) {
            LogUtil.i(TAG, "onCameraSwitchDone: " + selectedCameraName + ", isFrontCamera: " + isFrontCamera);
            cameraFacing = (isFrontCamera ? CameraFacing.FRONT : CameraFacing.BACK);
            BRTCCameraCaptureWrapper.this.selectedCameraName = selectedCameraName;
            if (cameraCapturerEventListener != null) {
                cameraCapturerEventListener.onCameraSwitchDone(isFrontCamera);
            }
        }

        @Override
        public void onCameraSwitchError(String s) {
            if (cameraCapturerEventListener != null) {
                cameraCapturerEventListener.onCameraSwitchError(s);
            }
        }
    };

    /**
     * True means only that the switch was requested; success or failure arrives later through
     * cameraSwitchHandler.
     */
    public boolean switchCamera() {
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera(cameraSwitchHandler);
            return true;
        } else {
            return false;
        }
    }

    public boolean switchCameraWithId(String cameraId) {
        LogUtil.i(TAG, "Want to switch camera from [" + selectedCameraName + "] to [" + cameraId + "] for " + cameraCapturer);
        // Switching to the current camera is refused, compared case-insensitively, e.g. "1" when
        // "1" is selected returns false.
        if (cameraCapturer != null && selectedCameraName.compareToIgnoreCase(cameraId) != 0) {
            cameraCapturer.switchCamera(cameraSwitchHandler, cameraId);
            return true;
        } else {
            LogUtil.w(TAG, "CameraCapture has not ready, or current select camera("
                    + selectedCameraName + ") does not need to switch. [" + cameraId + "]");
            return false;
        }
    }

    public void setForceOrientation(int orientation) {
        if (cameraCapturer != null) {
            cameraCapturer.setForceOrientation(orientation);
        }
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(CameraFacing screenOrientation) {
        this.cameraFacing = screenOrientation;
    }

    /**
     * Returns an empty list without an enumerator or for an empty name; a null name throws when
     * isEmpty is called.
     */
    public List<CameraEnumerationAndroid.CaptureFormat> getCameraSupportFormats(String deviceName) {
        if (cameraEnumerator == null || deviceName.isEmpty()) {
            return Collections.emptyList();
        } else {
            return cameraEnumerator.getSupportedFormats(deviceName);
        }
    }

    public boolean isCameraFake(){
        // True while init's no-permission placeholder is installed, until createCameraCapturer
        // replaces it.
        return cameraCapturer instanceof VloudFakeCameraCapturer;
    }

    public boolean isCameraTorchSupported() {
        return cameraCapturer != null && cameraCapturer.isCameraTorchSupported();
    }

    public boolean enableTorch(boolean enable) {
        // Torch is refused while facing is FRONT, based on the tracked facing rather than on a
        // query to the hardware.
        if (cameraFacing != CameraFacing.FRONT && cameraCapturer != null) {
            return cameraCapturer.enableTorch(enable);
        }
        return false;
    }

    public float getCameraZoomMaxRatio() {
        // 0.0f signals no capturer rather than a real zoom ratio.
        if (cameraCapturer == null) {
            return 0.0f;
        }
        return cameraCapturer.getCameraZoomMaxRatio();
    }

    public void setZoom(int value) {
        if (cameraCapturer != null) {
            cameraCapturer.setZoom(value);
        }
    }

    public boolean isCameraZoomSupported() {
        return cameraCapturer != null && cameraCapturer.isCameraZoomSupported();
    }

    public boolean isCameraAutoFocusEnable() {
        return cameraCapturer != null && cameraCapturer.isAutoFocusEnable();
    }

    public int enableCameraAutoFocus(boolean enableAutoFocus) {
        if (cameraCapturer == null) {
            // 0 is returned when no capturer exists; otherwise the capturer's own result is passed
            // through.
            return 0;
        }
        return cameraCapturer.enableCameraAutoFocus(enableAutoFocus);
    }

    public int setFocusPosition(int x, int y) {
        if (cameraCapturer == null) {
            // Same no-capturer result as enableCameraAutoFocus: 0 without a capturer, else the
            // capturer's result.
            return 0;
        }
        return cameraCapturer.setCameraFocusPosition(x, y);
    }

    public String[] getCameraNames() {
        // The enumerator can be null before creation or after an error, disconnect or close
        // callback, giving an empty array.
        if (cameraEnumerator != null) {
            return cameraEnumerator.getDeviceNames();
        }
        return new String[]{};
    }

    public void setPreferredCameraId(String deviceName) {
        // Read only by the next createCameraCapturer; an already-open camera is not switched.
        this.preferredCameraId = deviceName;
    }
}
