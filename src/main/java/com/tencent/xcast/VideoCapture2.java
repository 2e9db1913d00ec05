/*
 * Drives an Android camera2 device for a native capture pipeline and delivers each frame either as
 * an ImageReader Image or as a texture, together with a rotation in quarter turns. Public calls
 * such as start, config and stop take VideoCapture.sLock and then this object's monitor, post work
 * to the capture thread or open the camera there, and then wait on the monitor. Camera and session
 * callbacks hand a result back through mAsyncSuccess and notify. A session runs only after the
 * camera has opened and a session has been configured. Buffer reference counting makes teardown
 * wait until the consumer has returned every outstanding buffer before the camera is closed.
 */
package com.tencent.xcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;
import com.tencent.avlab.sdk.XcastVariant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock order is VideoCapture.sLock first, then this object's monitor. Callbacks on the capture
 * thread take only the monitor, so a caller blocked in wait() releases the monitor and lets them
 * finish.
 */
@RequiresApi(21)
public class VideoCapture2 implements
        AppLifecycle.LifecycleObserver,
        SurfaceToTexture.EventCallback,
        VideoCaptureContext.CaptureThreadCallback,
        XCVideoCapture.IVideoCapture {

    private final static String                TAG                    = "VideoCapture2";
    /**
     * The maximum number of images the preview ImageReader can hold at once, passed to
     * ImageReader.newInstance.
     */
    private static final int                   CAPTURE_BUFFER_COUNT   = 5;

    /**
     * Task codes carried in VideoCapture.Params.what, which onCaptureThreadCallback switches on.
     */
    private static final int                   MSG_RESTART_CAMERA     = 1;
    private static final int                   MSG_CONFIG_CAMERA      = 2;

    private CameraManager                      mCameraMgr;
    ImageReader                                mPreviewImageReader    = null;
    private SurfaceToTexture                   mCaptureTexture        = null;
    private Surface                            mCaptureSurface        = null;
    private int                                mFps;
    private CameraDevice                       mCamera;
    private CameraCaptureSession               mCaptureSession;
    /**
     * Set once the app goes to the background and a running session has been paused.
     * onAppForegrounded reads it to decide whether to resume.
     */
    private boolean                            mPaused;
    private CaptureStateCallback               mStateCallback;
    /**
     * Sessions whose configuration result is still pending. Only the callback that empties this
     * list may install its session or wake a waiting caller, so the outcome of an older,
     * superseded session is ignored.
     */
    private List<SessionStateCallback>       mSessionStateCallbacks;
    private int                                mSessionIndex;
    private Context                            mContext;
    private CameraCharacteristics              mCharacteristics;
    private StreamConfigurationMap             mConfigurationMap;

    private int                                mWidth;
    private int                                mHeight;
    private int                                mOptimalWidth;
    private int                                mOptimalHeight;

    private VideoCaptureContext                mCaptureCtx;
    private AppLifecycle                       mAppLifecycle;

    /**
     * Handle passed back to XCVideoCapture with every delivered frame.
     */
    long                                       mNativeCapture;
    private long                               mNativeManager;
    String                                     mCameraId;
    private boolean                            mUseSurfaceTexture;
    /**
     * Result slot filled by a callback thread under the monitor just before notify. The waiting
     * caller reads it and then resets it to false.
     */
    private boolean                            mAsyncSuccess = false;
    private int                                mFacing;
    private int                                mSensorOrientation;
    /**
     * Cleared when an open is requested and set again only after all lent buffers have been
     * returned during teardown.
     */
    volatile boolean                           mStop = true;
    /**
     * Time at which the open was requested. It is reset to 0 once the first frame's latency has
     * been logged, so that log line appears once per open.
     */
    long                                       mStartPreviewTs = 0;
    /**
     * Counts buffers lent to the consumer. The lock and condition are separate from the object
     * monitor so that returning a buffer never contends with camera configuration.
     */
    private final Lock                         mReferenceLock = new ReentrantLock();
    private final Condition                    mReferenceCondition = mReferenceLock.newCondition();
    private int                                mReferenceCount = 0;
    private Integer                            mPreviewFormat;
    private Range<Integer>                     mFpsRangeToSet;
    private boolean                            mEnableMultiStream;

    private StreamCapture                      mStreamCapture;

    /**
     * mStreamCapture is created only when multi-stream is enabled, and every use of it below is
     * guarded by mEnableMultiStream.
     */
    public VideoCapture2(Context context, long nativeCapture, long nativeCameraManager, boolean useSurfaceTexture, boolean enableMultiStream) {
        mContext = context;
        mNativeCapture = nativeCapture;
        mNativeManager = nativeCameraManager;
        mUseSurfaceTexture = useSurfaceTexture;
        mEnableMultiStream = enableMultiStream;
        if (mEnableMultiStream) {
            mStreamCapture = StreamCapture.getStreamCapture(StreamCapture.Provider.HUAWEI, nativeCapture, this);
        }
    }

    /**
     * Maps CameraDevice.StateCallback error codes 1 to 5 to their constant names. Any other value
     * is logged as its plain number.
     */
    private static String cameraErrorToString(int error) {
        String errdesc;
        switch (error) {
        case 1:
            errdesc = "ERROR_CAMERA_IN_USE";
            break;
        case 2:
            errdesc = "ERROR_MAX_CAMERAS_IN_USE";
            break;
        case 3:
            errdesc = "ERROR_CAMERA_DISABLED";
            break;
        case 4:
            errdesc = "ERROR_CAMERA_DEVICE";
            break;
        case 5:
            errdesc = "ERROR_CAMERA_SERVICE";
            break;
        default:
            errdesc = String.format(Locale.CHINA, "%d", error);
            break;
        }
        return errdesc;
    }

    /**
     * abortCaptures drops queued and in-flight requests before close. Every exception is swallowed
     * and the field is cleared anyway, so teardown always continues.
     */
    private void closeCaptureSession() {
        if (mCaptureSession != null) {
            Platform.logInfo("closeCaptureSession");
            try {
                mCaptureSession.abortCaptures();
                mCaptureSession.close();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCaptureSession = null;
        }
    }

    /**
     * Runs a MSG_CONFIG_CAMERA task. The session is rebuilt only when the camera is open, the
     * requested size has changed, and that change also changes the best supported output size. In
     * every other case the new values are only stored for later use.
     */
    @WorkerThread
    private boolean configOnCameraThread(int width, int height, int fps) {
        synchronized (this) {
            if (mCamera != null && (mWidth != width || mHeight != height)) {
                mWidth = width;
                mHeight = height;
                mFps = fps;
                Size optimalSize = getOptimalPreviewSize(mConfigurationMap, width, height, mPreviewFormat);
                // For example, with supported sizes 640x480 and 1280x720, a change from 800x600 to
                // 1000x700 maps to 1280x720 both times. The session is then kept, and the new fps
                // takes effect only when a later session is built.
                if (mOptimalWidth != optimalSize.getWidth() || mOptimalHeight != optimalSize.getHeight()) {
                    // resolution changed, re-create CaptureSession
                    mOptimalWidth = optimalSize.getWidth();
                    mOptimalHeight = optimalSize.getHeight();
                    mFps = fps;
                    Platform.logInfo("recreate session on cap-thread");
                    return createCaptureSession(mOptimalWidth, mOptimalHeight);
                }
            } else {
                Platform.logInfo("no re-config needed for cam|" + mCamera);
                mWidth = width;
                mHeight = height;
                mFps = fps;
            }
        }
        return true;
    }

    /**
     * Returning true means only that the session request was submitted. The real outcome arrives
     * later through SessionStateCallback.onConfigured or onConfigureFailed.
     */
    @SuppressLint("WrongConstant")
    @WorkerThread
    private boolean createCaptureSession(int width, int height) {
        try {
            closeCaptureSession();
            Platform.logInfo("createCaptureSession");
            List<Surface> allSurfaces = new ArrayList<>();
            // The previous output surface is released before a new one replaces it, so each
            // rebuild owns exactly one capture surface.
            if (mCaptureSurface != null) {
                mCaptureSurface.release();
            }
            // mUseSurfaceTexture has already been cleared by getOptimalPreviewSize whenever the
            // optimal size differs from mWidth x mHeight. The texture path therefore runs only
            // when the texture, sized from mWidth and mHeight, matches the camera output.
            if (mUseSurfaceTexture) {
                generateSurfaceTexture();
                mCaptureSurface = new Surface(mCaptureTexture.getSurfaceTexture());
            } else {
                mPreviewImageReader = prepareImageReader(mPreviewImageReader, width, height,
                        mPreviewFormat, mPreviewCallback);
                mCaptureSurface = mPreviewImageReader.getSurface();
            }
            // Extra stream surfaces are listed before the capture surface. The same list is
            // regenerated on every rebuild.
            if (mEnableMultiStream) {
                List<Surface> sps = mStreamCapture.generateSurfaceList();
                allSurfaces.addAll(sps);
            }
            allSurfaces.add(mCaptureSurface);
            // The callback is registered before the request so onConfigured can tell whether it is
            // the latest pending one. If creation throws, it is removed so it cannot block a later
            // session.
            SessionStateCallback web = new SessionStateCallback(mSessionIndex++);
            mSessionStateCallbacks.add(web);
            try {
                mCamera.createCaptureSession(allSurfaces, web, mCaptureCtx.getHandler());
            } catch (CameraAccessException | RuntimeException e) {
                mSessionStateCallbacks.remove(web);
                throw e;
            }
            Platform.logInfo("created capture session with index:" + mSessionStateCallbacks.size());
            return true;
        } catch (CameraAccessException e) {
            Platform.logError(e.toString());
        } catch (IllegalArgumentException e) {
            Platform.logError(e.toString());
        }
        return false;
    }

    /**
     * Called once for each returned buffer. The waiter in waitUtilNoneReference is signalled only
     * when the count reaches zero.
     */
    private void decreaseReference() {
        mReferenceLock.lock();
        --mReferenceCount;
        if (mReferenceCount == 0)
            mReferenceCondition.signal();
        mReferenceLock.unlock();
    }

    private void destroySurfaceTexture() {
        if (mCaptureTexture != null) {
            mCaptureTexture.setEventCallback(null);
            mCaptureTexture.release();
            mCaptureTexture = null;
        }
    }

    /**
     * Always replaces any existing texture with a new one sized mWidth x mHeight that reports
     * frames to onFrameAvailable. The method never returns false.
     */
    @SuppressLint("NewApi")
    private boolean generateSurfaceTexture() {
        boolean result = true;
        destroySurfaceTexture();
        if (mCaptureTexture == null) {
            mCaptureTexture = new SurfaceToTexture(mWidth, mHeight, true);
            mCaptureTexture.setEventCallback(this);
        }

        return result;
    }

    /**
     * Picks the smallest supported size covering the request. It also permanently switches to
     * ImageReader output when the chosen size is not an exact match.
     */
    private Size getOptimalPreviewSize(StreamConfigurationMap configurationMap, int width, int height, int format) {
        Size optimalSize = null;
        Size[] available = configurationMap.getOutputSizes(format);
        // Orders by width and then by height: the width difference is shifted above the height
        // difference. For example, 1280x720 against 1280x960 gives (0 << 16) + (-240), which is
        // negative.
        Arrays.sort(available, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                return ((o1.getWidth() - o2.getWidth()) << 16) + (o1.getHeight() - o2.getHeight());
            }
        });

        // falls back to the last (largest) size when none is large enough
        for (Size size : available) {
            optimalSize = size;
            if (size.getWidth() >= width && size.getHeight() >= height) {
                break;
            }
        }

        // A format with no listed output sizes leaves the loop without a choice, so the requested
        // size itself is used.
        if (optimalSize == null) {
            optimalSize = new Size(width, height);
        }

        // For example, a request for 1000x1000 with sizes 640x480, 1280x720 and 1920x1080 returns
        // 1920x1080. That clears mUseSurfaceTexture, and the flag is never set back to true in
        // this class.
        if (optimalSize.getWidth() != width || optimalSize.getHeight() != height) {
            // optimal size differs from the requested one, use the image reader instead
            mUseSurfaceTexture = false;
        }
        Platform.log(Log.INFO, String.format(Locale.CHINA, "size: %dx%d, best match: %dx%d",
                width, height, optimalSize.getWidth(), optimalSize.getHeight()));
        return optimalSize;
    }

    /**
     * Counterpart of decreaseReference. Each lent buffer must be matched by one returnCameraBuffer
     * call, or the wait in stopCaptureInternal will not end.
     */
    final void increaseReference() {
        mReferenceLock.lock();
        ++mReferenceCount;
        mReferenceLock.unlock();
    }

    /**
     * Reopens the whole camera on the capture thread, so a new session gathers StreamCapture's
     * surfaces again. The result is that of startCaptureInternal, which only reports whether the
     * open was requested.
     */
    private boolean restartCaptureSession() {
        boolean result;

        synchronized (VideoCapture.sLock) {
            synchronized (this) {
                if (mCaptureCtx == null || mCamera == null) {
                    // camera not open, skip restart
                    return true;
                }
                final VideoCapture.Params param = new VideoCapture.Params();
                param.what = MSG_RESTART_CAMERA;
                Platform.logInfo("restart capture session");
                result = mCaptureCtx.runOnCaptureThread(this, param, false);
                try {
                    // wait() releases this object's monitor, which lets onCaptureThreadCallback
                    // take it and notify. VideoCapture.sLock stays held, so other public calls are
                    // kept out meanwhile.
                    wait();
                } catch (InterruptedException e) {
                    Platform.logError(e.toString());
                }
                if (result) {
                    result = mAsyncSuccess;
                    mAsyncSuccess = false;
                }
            }
        }

        return result;
    }

    /**
     * Starts an asynchronous open. onOpened or onError later reports the outcome on the capture
     * handler, so a true return does not mean the camera is running.
     */
    @SuppressLint("MissingPermission")
    private boolean startCaptureInternal() {
        Platform.logInfo("startCaptureInternal");
        try {
            if (mStateCallback == null) {
                mStateCallback = new CaptureStateCallback();
            }
            // The camera is marked active before the open request is made. onError, onDisconnected
            // and stopCaptureInternal remove the mark again.
            CameraAvailabilityCallback.addActiveCamera(mCameraId);
            mCameraMgr.openCamera(mCameraId, mStateCallback, mCaptureCtx.getHandler());
            mStartPreviewTs = System.currentTimeMillis();
            mStop = false;

        } catch (CameraAccessException e) {
            e.printStackTrace();
            Platform.logInfo("start camera error:" + e.toString());
            return false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Platform.logError("start camera error:" + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Teardown order matters. Frame production stops first, then this waits for lent buffers to
     * come back, and only then closes the camera, the image reader and the surface that those
     * buffers may depend on.
     */
    private void stopCaptureInternal() {
        Platform.logInfo("stopCaptureInternal");
        closeCaptureSession();
        destroySurfaceTexture();
        waitUtilNoneReference();
        if (mCamera != null) {
            mCamera.close();
            mCamera = null;
            CameraAvailabilityCallback.removeActiveCamera(mCameraId);
        }
        if (mPreviewImageReader != null) {
            mPreviewImageReader.setOnImageAvailableListener(null, null);
            mPreviewImageReader.close();
            mPreviewImageReader = null;
        }
        if (mEnableMultiStream) {
            mStreamCapture.close();
        }
        if (mCaptureSurface != null) {
            mCaptureSurface.release();
        }
        mCaptureSurface = null;
    }

    /**
     * Runs on the capture handler given to prepareImageReader. acquireLatestImage drops older
     * queued images, so only the newest frame is delivered.
     */
    private ImageReader.OnImageAvailableListener mPreviewCallback = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            if (reader != null) {
                Image image = reader.acquireLatestImage();
                if (image != null) {
                    if (mStartPreviewTs > 0) {
                        Platform.logInfo(String.format(Locale.CHINA, "cap.%s.first.frame.%dms",
                                mCameraId, System.currentTimeMillis()-mStartPreviewTs));
                        mStartPreviewTs = 0;
                    }
                    // The image is passed to XCVideoCapture.onCaptureFrame2 without being closed
                    // in this listener.
                    XCVideoCapture.onCaptureFrame2(mNativeCapture, image, getRotate());
                }
            }
        }
    };

    /**
     * Blocks until every lent buffer has been returned. The loop re-checks the count after each
     * wake, so an early signal cannot end the wait.
     */
    private void waitUtilNoneReference() {
        try {
            mReferenceLock.lock();
            while (mReferenceCount > 0) {
                mReferenceCondition.await();
            }
            mStop = true;
        } catch (Exception e) {
            Platform.logError(e.toString());
        } finally {
            mReferenceLock.unlock();
        }
    }

    /**
     * When no camera is open, the values are only stored, and onOpened uses them to choose the
     * output size. Otherwise the change is applied on the capture thread while this call waits for
     * the result.
     */
    @Override
    public boolean config(int width, int height, int fps) {
        boolean result;
        Platform.logInfo("config camera");
        synchronized (VideoCapture.sLock) {
            synchronized (this) {
                if (mCaptureCtx == null || mCamera == null) {
                    Platform.logInfo("just update params");
                    mWidth = width;
                    mHeight = height;
                    mFps = fps;
                    return true;
                }

                final VideoCapture.Params param = new VideoCapture.Params();
                param.what = MSG_CONFIG_CAMERA;
                param.w = width;
                param.h = height;
                param.f = fps;
                Platform.logInfo("re-config camera by restart device");
                // If posting fails, result is already false, and the value from mAsyncSuccess is
                // not read.
                result = mCaptureCtx.runOnCaptureThread(this, param, false);
                try {
                    wait();
                } catch (InterruptedException e) {
                    Platform.logError(e.toString());
                }
                if (result) {
                    result = mAsyncSuccess;
                    Platform.logInfo("config result:" + result);
                    mAsyncSuccess = false;
                }
            }
        }

        return result;
    }

    /**
     * Returns the range with the smallest sum of distances from fps to each end. Ties keep the
     * earlier range, and a null or empty array gives null.
     */
    public Range<Integer> getOptimalFpsRange(Range<Integer>[] available, int fps) {
        Range<Integer> optimalRange = null;
        if (available == null || available.length == 0) {
            return optimalRange;
        }
        int index = 0;
        // For example, with fps 30 and ranges [15,30], [30,30] and [7,30], the sums are 15, 0 and
        // 23, so [30,30] is chosen.
        for (int i = 1; i < available.length; ++i) {
            if (Math.abs(fps-available[i].getLower()) + Math.abs(available[i].getUpper()-fps)
                    < Math.abs(fps-available[index].getLower()) + Math.abs(available[index].getUpper()-fps)) {
                index = i;
            }
        }
        Platform.logInfo("target fps:" + fps + ", chosen fps:" + available[index].toString());
        return available[index];
    }

    /**
     * Returns the frame rotation in quarter turns, from 0 to 3. The device orientation counts only
     * when auto-rotate is on.
     */
    public int getRotate() {
        int orientation;
        if (mCaptureCtx.isDeviceAutoRotate()) {
            orientation = mCaptureCtx.getDeviceOrientation();
        } else {
            orientation = 0;
        }

        // For a back lens the device angle is subtracted instead of added. For example, sensor 90
        // with device 90 gives (90 + 270) % 360 = 0, while a front lens with sensor 270 and device
        // 0 gives 270 / 90 = 3.
        if (mFacing == CameraMetadata.LENS_FACING_BACK) {
            orientation = 360 - orientation;
        }

        return ((mSensorOrientation + orientation) % 360) / 90;
    }

    /**
     * Registered in start with the capture handler. In multi-stream mode the camera is closed
     * entirely, which clears mCamera. Otherwise only the session is closed and the camera stays
     * open for a quick resume.
     */
    @WorkerThread
    @Override
    public void onAppBackgrounded() {
        synchronized (this) {
            if (mCamera != null) {
                if (mCaptureSession == null) {
                    Platform.logInfo("camera is not running");
                } else if (!mPaused) {
                    if (mEnableMultiStream) {
                        stopCaptureInternal();
                    } else {
                        closeCaptureSession();
                    }
                    mPaused = true;
                    Platform.logInfo("pause camera");
                } else {
                    Platform.logInfo("camera is already paused");
                }
            } else {
                Platform.logInfo("camera is not open");
            }
        }
    }

    /**
     * The extra multi-stream condition is needed because pausing in that mode closed the camera,
     * so mCamera is null while paused. No caller waits here, so the outcome of a resume is only
     * logged.
     */
    @WorkerThread
    @Override
    public void onAppForegrounded() {
        synchronized (this) {
            if (mCamera != null || (mEnableMultiStream && mPaused)) {
                if (mCaptureSession != null) {
                    Platform.logInfo("camera is running");
                } else if (mPaused) {
                    boolean ok;
                    // A multi-stream resume reopens the camera and rebuilds the session in
                    // onOpened. Otherwise the session is rebuilt with the last optimal size and
                    // the camera is kept.
                    if (mEnableMultiStream) {
                        ok = startCaptureInternal();
                    } else {
                        ok = createCaptureSession(mOptimalWidth, mOptimalHeight);
                    }
                    mPaused = false;
                    Platform.logInfo("resume camera " + ok);
                } else {
                    Platform.logInfo("camera is not running");
                }
            } else {
                Platform.logInfo("camera is not open");
            }
        }
    }

    /**
     * Runs posted tasks on the capture thread. Each branch stores its result and notifies under
     * the monitor, which wakes the caller blocked in config or restartCaptureSession.
     */
    @WorkerThread
    @Override
    public void onCaptureThreadCallback(VideoCaptureContext ctx, Object param) {
        if (param instanceof VideoCapture.Params) {
            VideoCapture.Params p = (VideoCapture.Params)param;
            if (p.what == MSG_CONFIG_CAMERA) {
                boolean result = configOnCameraThread(p.w, p.h, p.f);
                synchronized (this) {
                    mAsyncSuccess = result;
                    this.notify();
                }
            } else if (p.what == MSG_RESTART_CAMERA) {
                stopCaptureInternal();
                boolean result = startCaptureInternal();
                synchronized (this) {
                    mAsyncSuccess = result;
                    notify();
                }
            }
        }
    }

    /**
     * Texture-path counterpart of mPreviewCallback. It logs first-frame latency once per open and
     * forwards the texture with the requested size and the current rotation.
     */
    @Override
    public void onFrameAvailable(SurfaceToTexture surfaceToTexture) {
        if (mStartPreviewTs > 0) {
            Platform.logInfo(String.format(Locale.CHINA, "cap.%s.first.frame.%dms", mCameraId, System.currentTimeMillis()-mStartPreviewTs));
            mStartPreviewTs = 0;
        }
        XCVideoCapture.onCaptureFrameSurface(mNativeCapture, mCaptureTexture.getOutputTexture(), mWidth, mHeight, getRotate());
    }

    /**
     * The old reader's listener is detached before the reader is closed, so no callback fires on a
     * closed reader. The new reader delivers frames on the capture handler.
     */
    public ImageReader prepareImageReader(ImageReader imageReader, int width, int height,
                                          int format, ImageReader.OnImageAvailableListener callback) {
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
        }

        imageReader = ImageReader.newInstance(width, height, format, CAPTURE_BUFFER_COUNT);
        imageReader.setOnImageAvailableListener(callback, mCaptureCtx.getHandler());
        return imageReader;
    }

    /**
     * The buffer itself is ignored. Only the reference count changes, which can release a pending
     * teardown.
     */
    @Override
    public void returnCameraBuffer(byte[] buffer) {
        decreaseReference();
    }

    /**
     * Blocks until the open either succeeds with a running repeating request or fails. On failure
     * it calls stop, so no partial state is left behind.
     */
    @Override
    public boolean start(String cameraId) {
        boolean result = false;

        if (cameraId == null || cameraId.length() == 0) {
            Platform.logError("camera.id.null");
            return false;
        }

        Platform.logInfo("start camera:" + cameraId);
        synchronized (VideoCapture.sLock) {
            synchronized (this) {
                // Camera characteristics are read only when mCameraMgr is null. stop resets it, so
                // each start after a stop reads them again for the given id.
                if (mCameraMgr == null) {
                    mCameraMgr = (CameraManager)mContext.getSystemService(Context.CAMERA_SERVICE);
                    if (mCameraMgr != null) {
                        try {
                            mCharacteristics = mCameraMgr.getCameraCharacteristics(cameraId);
                            mConfigurationMap = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                            Integer facing = mCharacteristics.get(CameraCharacteristics.LENS_FACING);
                            mFacing = facing != null ? facing : CameraMetadata.LENS_FACING_BACK;
                            mPreviewFormat = XCVideoCapture.getSupportedPreviewFormat(mConfigurationMap);
                            Platform.logInfo("current preview format is " + mPreviewFormat);
                            Integer orientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                            mSensorOrientation = orientation != null ? orientation : 0;
                        } catch (CameraAccessException e) {
                            Platform.logError("camera config error:" + e.toString());
                            mCharacteristics = null;
                            mConfigurationMap = null;
                            mPreviewFormat = null;
                        }
                    }
                }

                // Every value later used for size, format and rotation must be known before the
                // camera is opened. Otherwise result stays false and no open is attempted.
                if (mCameraMgr != null && mCharacteristics != null && mConfigurationMap != null && mPreviewFormat != null) {
                    result = true;
                    mSessionStateCallbacks = new ArrayList<>();
                    mCameraId = cameraId;
                    if (mCaptureCtx == null) {
                        mCaptureCtx = VideoCaptureContext.create(mContext);
                    }

                    if (mAppLifecycle == null) {
                        mAppLifecycle = AppLifecycle.create(mContext, mCaptureCtx.getHandler());
                        mAppLifecycle.addObserver(this);
                    }

                    result = startCaptureInternal();
                }

                // The notify comes from onConfigured, onConfigureFailed, onError, onDisconnected,
                // or from onOpened when building the session fails.
                if (result) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Platform.logError(e.toString());
                    }
                    result = mAsyncSuccess;
                    mAsyncSuccess = false;
                    Platform.logInfo("start camera:" + cameraId + (result? " succeeded" : " failed"));
                }
            }
            // This runs outside the monitor but still under VideoCapture.sLock, which stop takes
            // again reentrantly.
            if (!result) {
                stop();
            }
        }
        return result;
    }

    /**
     * The lifecycle observer is destroyed first, so no pause or resume can run during teardown.
     * Clearing mCameraMgr makes the next start read the characteristics again. This always returns
     * true.
     */
    @Override
    public boolean stop() {
        Platform.logInfo("stop camera");
        synchronized (VideoCapture.sLock) {
            if (mAppLifecycle != null) {
                mAppLifecycle.destroy();
                mAppLifecycle = null;
            }
            synchronized (this) {
                stopCaptureInternal();
                if (mEnableMultiStream) {
                    mStreamCapture.stop();
                }
            }

            if (mSessionStateCallbacks != null) {
                mSessionStateCallbacks.clear();
                mSessionStateCallbacks = null;
            }

            // Clearing the id and the characteristics makes a later start query the camera again
            // rather than reuse old values.
            mCameraId = "";
            mCameraMgr = null;
            mCharacteristics = null;
            mConfigurationMap = null;

            if (mCaptureCtx != null) {
                mCaptureCtx.destroy();
                mCaptureCtx = null;
            }
        }
        return true;
    }

    /**
     * Applies a multi-stream setting. When applyConfigToSession returns 1, the camera is
     * restarted. For any other value the repeating preview request is replaced on the current
     * session.
     */
    @Override
    public boolean config(XcastVariant xcastVariant) {
        if (xcastVariant == null || xcastVariant.empty() || !mEnableMultiStream) {
            Platform.logError("mEnableMultiStream is " + mEnableMultiStream);
            return false;
        }

        synchronized (VideoCapture.sLock) {
            synchronized (this) {
                try {
                    int streamCreated;
                    CaptureRequest.Builder builder = null;
                    if (mCamera != null && mCaptureSession != null) {
                        builder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    }
                        // With no open camera or session, nothing is applied, and the call still
                        // reports success.
                        if (builder == null) {
                            return true;
                        }
                        streamCreated = mStreamCapture.applyConfigToSession(builder, xcastVariant);
                        builder.addTarget(mCaptureSurface);
                    if (streamCreated == 1) {
                        return restartCaptureSession();
                    } else {
                        Range<Integer>[] fpsRanges = mCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                        // The range chosen in onConfigured is reused. It is only looked up here if
                        // no session has set it yet.
                        if (mFpsRangeToSet == null) {
                            mFpsRangeToSet = getOptimalFpsRange(fpsRanges, mFps);
                        }
                        if (mFpsRangeToSet != null) {
                            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFpsRangeToSet);
                        }
                        mCaptureSession.setRepeatingRequest(builder.build(), null, mCaptureCtx.getHandler());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Platform.logError(e.toString());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each instance stands for one createCaptureSession request. Its callbacks run on the capture
     * handler.
     */
    public class SessionStateCallback extends CameraCaptureSession.StateCallback {
        int mIndex;

        public SessionStateCallback(int index) {
            mIndex = index;
        }


        /**
         * Removal is harmless when onConfigured or onConfigureFailed already removed this
         * callback.
         */
        @Override
        @WorkerThread
        public void onClosed(@NonNull CameraCaptureSession session) {
            synchronized(VideoCapture2.this) {
                if (mSessionStateCallbacks != null) {
                    mSessionStateCallbacks.remove(this);
                    Platform.logInfo("closed capture session with index:" + mSessionStateCallbacks.size());
                }
            }
        }

        /**
         * A failure wakes the waiting caller only when no newer session request is still pending.
         * If one is pending, its own callback reports the result.
         */
        @Override
        @WorkerThread
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            Platform.logInfo("onConfigureFailed");
            synchronized (VideoCapture2.this) {
                if (mSessionStateCallbacks != null) {
                    mSessionStateCallbacks.remove(this);
                    if (!mSessionStateCallbacks.isEmpty()) {
                        return;
                    }
                    // Setting the result after notify is safe, because the woken thread cannot
                    // leave wait() until this synchronized block releases the monitor.
                    VideoCapture2.this.notify();
                    mAsyncSuccess = false;
                }
            }
        }

        /**
         * Installs the session and starts the repeating preview request. Success is reported only
         * after setRepeatingRequest has been accepted.
         */
        @Override
        @WorkerThread
        public void onConfigured(@NonNull CameraCaptureSession session) {
            Platform.logInfo("onConfigured");
            synchronized(VideoCapture2.this) {
                if (mCamera == null) {
                    Platform.logInfo("mCamera.null");
                    return;
                }

                // stop has already cleared the list, so this late callback installs nothing.
                if (mSessionStateCallbacks == null) {
                    return;
                }
                mSessionStateCallbacks.remove(this);
                // A newer request has been made since this one. Its callback will install the
                // session and notify, so this one returns without waking anyone.
                if (!mSessionStateCallbacks.isEmpty()) {
                    Platform.logError("another config task is still running");
                    return;
                }

                mCaptureSession = session;
                try {
                    CaptureRequest.Builder builder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    if (mEnableMultiStream) {
                        mStreamCapture.applyConfigToSession(builder);
                    }
                    builder.addTarget(mCaptureSurface);
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                    Range<Integer>[] fpsRanges = mCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    // The range is recomputed for each new session from the current mFps, and
                    // config(XcastVariant) reuses it.
                    mFpsRangeToSet = getOptimalFpsRange(fpsRanges, mFps);
                    if (mFpsRangeToSet != null) {
                        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFpsRangeToSet);
                    }
                    mCaptureSession.setRepeatingRequest(builder.build(), null, mCaptureCtx.getHandler());
                    mAsyncSuccess = true;
                } catch (Exception e) {
                    Platform.logError("config camera error:" + e.toString());
                    mAsyncSuccess = false;
                }
                // Both success and failure reach this notify, which wakes start or a pending call
                // waiting on the monitor.
                VideoCapture2.this.notify();
            }
        }

        @Override
        @WorkerThread
        public void onReady(@NonNull CameraCaptureSession session) {
            Platform.logInfo("onReady");
        }
    }

    /**
     * Receives the open outcome of the device on the capture handler and reports failures to the
     * waiting caller.
     */
    public class CaptureStateCallback extends CameraDevice.StateCallback {

        private CaptureStateCallback() {}

        @WorkerThread
        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            Platform.logInfo("onClosed ");
        }

        /**
         * Handled the same way as onError: the device is closed and forgotten, and a waiting start
         * is woken with failure.
         */
        @WorkerThread
        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            synchronized (VideoCapture2.this) {
                camera.close();
                mCamera = null;
                CameraAvailabilityCallback.removeActiveCamera(mCameraId);
                // The native manager is told the camera was removed only when getCameraIdInfo
                // reports type 3 for this id.
                if (XCVideoCapture.getCameraIdInfo(mCameraMgr, mCameraId).type == 3) {
                    XCVideoCapture.onCameraRemoved(mNativeManager, mCameraId);
                }
                mCameraId = "";
                mAsyncSuccess = false;
                VideoCapture2.this.notify();
            }
            Platform.logInfo("onDisconnected");
        }

        /**
         * A device error clears mCamera, so config and restartCaptureSession then take their
         * no-camera paths until start is called again.
         */
        @WorkerThread
        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            synchronized (VideoCapture2.this) {
                camera.close();
                mCamera = null;
                CameraAvailabilityCallback.removeActiveCamera(mCameraId);
                if (XCVideoCapture.getCameraIdInfo(mCameraMgr, mCameraId).type == 3) {
                    XCVideoCapture.onCameraRemoved(mNativeManager, mCameraId);
                }
                mCameraId = "";
                mAsyncSuccess = false;
                VideoCapture2.this.notify();
            }

            Platform.logInfo(String.format(Locale.CHINA,"onError: %s", cameraErrorToString(error)));
        }

        /**
         * The output size is taken from the values last stored by config. With 0x0, every size
         * passes the covering check, so the smallest supported size is chosen.
         */
        @WorkerThread
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            synchronized (VideoCapture2.this) {
                mCamera = camera;
                Size optimalSize = getOptimalPreviewSize(mConfigurationMap, mWidth, mHeight, mPreviewFormat);
                mOptimalWidth = optimalSize.getWidth();
                mOptimalHeight = optimalSize.getHeight();
                // If the session request cannot be submitted, the waiter is woken here with
                // failure. Otherwise the session callbacks report the result.
                if (!createCaptureSession(mOptimalWidth, mOptimalHeight)) {
                    mAsyncSuccess = false;
                    VideoCapture2.this.notify();
                }
            }

            Platform.logInfo(String.format(Locale.CHINA, "onOpened.cam.%s", camera.getId()));
        }
    }
}
