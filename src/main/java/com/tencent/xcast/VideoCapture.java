/*
 * Drives an Android camera through the legacy Camera API for a native capture object and hands
 * each frame to native code, either as a byte buffer or as a texture. start, stop and config run
 * under the shared sLock and post Params messages to a capture thread. onCaptureThreadCallback
 * runs the open, reconfigure or stop work there and leaves open/config results in mAsyncResult. In
 * buffer mode a reference count tracks frames held by native code, and stopping waits for it to
 * reach zero before the camera is released. App background and foreground events pause and resume
 * the camera without dropping the reusable buffers.
 */
package com.tencent.xcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;
import com.tencent.avlab.sdk.XcastVariant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoCapture implements SurfaceToTexture.EventCallback,
        VideoCaptureContext.CaptureThreadCallback,
        XCVideoCapture.IVideoCapture,
        AppLifecycle.LifecycleObserver {

    /**
     * Ids with this prefix are cut to the rest, so "/dev/video1" becomes "1".
     */
    private final static String LINUX_CAMERA_PREFIX = "/dev/video";
    /**
     * Number of callback buffers queued when a preview starts.
     */
    private static final int CAPTURE_BUFFER_COUNT = 3;

    // --sync method
    private static final int MSG_OPEN_CAMERA = 1;
    /**
     * Message codes carried in Params.what and dispatched by onCaptureThreadCallback.
     */
    private static final int MSG_CONFIG_CAMERA = 2;
    private static final int MSG_STOP_CAMERA = 3;

    /**
     * Static, so start, stop and config calls on every instance are serialized against each other.
     */
    static final Object sLock = new Object();

    private Context mContext;
    private Camera mCamera;
    private VideoCaptureContext mCaptureCtx;

    private int mCameraId;
    /**
     * Facing and sensor orientation read in start; getRotate depends on it.
     */
    private Camera.CameraInfo mCameraInfo;
    /**
     * mWidth, mHeight and mFps hold the requested values until updateCameraParameters replaces
     * them with the supported values it picked.
     */
    private int mWidth;
    private int mHeight;
    private int mFps;
    /**
     * NV21 or YV12 when parameters apply, otherwise whatever format the camera reports.
     */
    private int mPreviewFormat;

    private SurfaceToTexture mCaptureTexture;
    /**
     * Preview target used in buffer mode; released by destroySurfaceTexture.
     */
    private SurfaceTexture mDummySurface;
    /**
     * updateCameraParameters clears this when the chosen size differs from the request, and
     * nothing sets it back.
     */
    private boolean mUseSurfaceTexture;
    /**
     * Kept across pause and resume so restarts reuse the arrays; only stopOnCaptureThread drops
     * them.
     */
    private List<byte[]> mCaptureBuffers;

    /**
     * Replaced on each buffer-mode start; the old one is cleared so its late frames go straight
     * back to the camera.
     */
    private CapturePreviewCallback mPreviewCallback;
    /**
     * Native handle passed back with every frame.
     */
    private long mNativeCapture;

    /**
     * Guards swapping and clearing mPreviewCallback between the caller thread in stop and the
     * capture thread.
     */
    private final Object mLock = new Object();
    /**
     * Stays true until startPreview succeeds and is set again in waitUtilNoneReference; frame
     * handlers on other threads read it.
     */
    private volatile boolean mStop = true;

    private AppLifecycle mAppLifecycle;
    /**
     * Set only when onAppBackgrounded stopped a running camera; onAppForegrounded restarts only
     * when it is set.
     */
    private boolean mPaused;

    /**
     * Result of the last open or config run on the capture thread, read by start and config; -1
     * until one runs.
     */
    private int mAsyncResult = -1;

    private final Lock mReferenceLock = new ReentrantLock();
    private final Condition mReferenceCondition = mReferenceLock.newCondition();
    /**
     * Frames handed to native code and not yet returned through returnCameraBuffer.
     */
    private int mReferenceCount = 0;
    private long mStartTs;
    /**
     * Time preview started; zeroed once the first frame's latency is logged.
     */
    private long mStartPreviewTs;

    /**
     * Message posted to the capture thread; w, h and f are used only for MSG_CONFIG_CAMERA.
     */
    public static class Params {
        int what;
        int w;
        int h;
        int f;
    }

    public class CapturePreviewCallback implements Camera.PreviewCallback {
        @Nullable
        VideoCapture mCapture;
        public CapturePreviewCallback(@NonNull VideoCapture capture) {
            mCapture = capture;
        }

        /**
         * Shares the monitor with onPreviewFrame, so once it returns, no frame is still being
         * forwarded and later frames no longer reach the capture.
         */
        public void clear() {
            synchronized (this) {
                Platform.logError(String.format("clear capture %h", mCapture));
                mCapture = null;
            }
        }

        @Override
        @WorkerThread
        public void onPreviewFrame(byte[] data, Camera cam) {
            // After clear, the buffer is handed back to the camera here, so the camera still has
            // buffers to fill.
            synchronized (this) {
                final VideoCapture capture = mCapture;
                if (capture != null) {
                    capture.onPreviewFrame(data, cam);
                    return;
                }
                if (Platform.isDebugLevel()) {
                    Platform.logDebug(String.format(Locale.CHINA, "fast stop return %d", data.length));
                }
                // camera stopped!
                if (null != cam) {
                    if (null != data) {
                        cam.addCallbackBuffer(data);
                    }
                }
            }
        }
    }

    /**
     * useSurfaceTexture picks texture mode; updateCameraParameters may still switch to buffer mode
     * later.
     */
    public VideoCapture(Context context, long handle, boolean useSurfaceTexture) {
        mContext = context;
        mNativeCapture = handle;
        mUseSurfaceTexture = useSurfaceTexture;
    }

    /**
     * Called by the CaptureThreadCallback within the CaptureThread.
     * @param w The requested width.
     * @param h The requested height.
     * @param f The requested frame rate.
     * @return The operation result.
     */
    @WorkerThread
    private int configOnCameraThread(int w, int h, int f) {
        // If the camera is not open or its parameters can't be read, the request is stored for the
        // next start and -1 is returned. The preview is restarted only when the best supported
        // size or frame rate differs from the current one. For example, with 640x480 at 30 running
        // and rates 15, 24 and 30 supported, a request for 640x480 at 25 maps to 30, so nothing
        // changes and 0 is returned.
        Platform.logInfo(String.format("configCaptureOnCameraThread mCamera %h ", mCamera));
        if (null != mCamera) {
            Camera.Parameters params;
            try {
                params = mCamera.getParameters();
            }
            catch (RuntimeException e) {
                mWidth = w;
                mHeight = h;
                mFps = f;
                return -1;
            }
            final Camera.Size oldSize = params.getPreviewSize();
            final Camera.Size sz = getOptimalPreviewSize(params, w, h);
            final int previewFps = params.getPreviewFrameRate();
            final int optimalFps = getOptimalFpsRate(params, f);
            if (!oldSize.equals(sz) || previewFps != optimalFps) {
                Platform.logInfo(String.format(Locale.CHINA, "oldFps: %d, optimalFps: %d, old size: (%d, %d), opt size: (%d, %d)",
                        previewFps, optimalFps, oldSize.width, oldSize.height, sz.width, sz.height));
                stopCaptureInternal();
                mWidth = w;
                mHeight = h;
                mFps = f;
                return startCaptureInternal();
            }
            return 0;
        }
        mWidth = w;
        mHeight = h;
        mFps = f;
        return -1;
    }

    private void decreaseReference() {
        mReferenceLock.lock();
        // Signalling at zero wakes waitUtilNoneReference so stopping can release the camera.
        if (--mReferenceCount == 0) {
            mReferenceCondition.signal();
        }
        mReferenceLock.unlock();
    }

    private void destroySurfaceTexture() {
        if (null != mCaptureTexture) {
            mCaptureTexture.release();
            mCaptureTexture = null;
        }
        if (null != mDummySurface) {
            mDummySurface.release();
            mDummySurface = null;
        }
    }

    /**
     * Makes sure the first CAPTURE_BUFFER_COUNT entries are at least bufSize bytes, reusing larger
     * arrays. Entries past that count, such as ones added by onPreviewFrame, are kept as they are.
     */
    private List<byte[]> genCaptureBuffers(List<byte[]> buffers, int bufSize) {
        List<byte[]> cbb = buffers;
        if (null == cbb) {
            cbb = new ArrayList<>(CAPTURE_BUFFER_COUNT);
        }
        for(int i = 0; i < CAPTURE_BUFFER_COUNT; i++) {
            if (i < cbb.size()) {
                if (bufSize > cbb.get(i).length) {
                    cbb.set(i, new byte[bufSize]);
                }
            }
            else {
                cbb.add(new byte[bufSize]);
            }
        }
        return cbb;
    }

    @SuppressLint("NewApi")
    private boolean generateSurfaceTexture() {
        // Buffer mode makes a new dummy texture on each start and returns false; texture mode
        // builds SurfaceToTexture once at the current size and keeps it until
        // destroySurfaceTexture.
        if (!mUseSurfaceTexture) {
            mDummySurface = new SurfaceTexture(0);
            return false;
        }

        if (null == mCaptureTexture) {
            mCaptureTexture = new SurfaceToTexture(mWidth, mHeight, true);
            mCaptureTexture.setEventCallback(this);
        }
        return true;
    }

    private int getBufferSize(int format, int w, int h) {
        if (ImageFormat.YV12 == format) {
            // luma and chroma strides are aligned to 16
            final int glw = ((w + 15) / 16) * 16;
            // For w 100, h 100: glw 112, clw 64, and (11200 + 3200) << 1 gives 28800.
            final int clw = ((glw / 2 + 15) / 16) * 16;
            return (glw * h + clw * h / 2) << 1;
        }
        // For other formats the size comes from bits per pixel, so NV21 at 640x480 with 12 bits
        // gives 460800 bytes.
        return w * h * ImageFormat.getBitsPerPixel(format) / 8;
    }

    private int getOptimalFpsRate(Camera.Parameters params, int orig) {
        int optimalFps = orig;
        // For example, supported rates 30, 15 and 24 with a request of 25 give 30, and a request
        // of 60 gives 30, the largest. A null list keeps the request. The sort reorders the list
        // the parameters returned.
        List<Integer> fpsRanges = params.getSupportedPreviewFrameRates();
        if (null != fpsRanges) {
            // sort the fps rate asc
            Collections.sort(fpsRanges);
            // get the smallest fps rate not below the required one, else the largest one
            for (Integer i : fpsRanges) {
                optimalFps = i;
                if (i >= orig) {
                    break;
                }
            }
        }
        Platform.logInfo(String.format(Locale.CHINA,
                "fps.%d.act.fps.%d", orig, optimalFps));
        return optimalFps;
    }

    private Camera.Size getOptimalPreviewSize(Camera.Parameters params, int w, int h) {
        String prefix = "size";
        // Picks the first size, ordered by width, that covers both dimensions, or else the widest.
        // For supported 320x240, 640x480 and 1280x720, a request of 640x360 gives 640x480. An
        // empty list gives null.
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                // ascending by width
                return lhs.width - rhs.width;
            }
        });
        Camera.Size matching = null;
        // get the smallest size which bigger than the required size
        for (Camera.Size size : sizes) {
            matching = size;
            if (size.width >= w && size.height >= h) {
                break;
            }
        }
        int mw, mh;
        mw = (matching != null) ? matching.width : 0;
        mh = (matching != null) ? matching.height : 0;
        Platform.logInfo(String.format(Locale.CHINA, "%s: %dx%d, best match: %dx%d", prefix, w, h, mw, mh));
        return matching;
    }

    private int getRotate() {
        // The device orientation is taken as degrees, and the result is in quarter turns from 0 to
        // 3. For a back camera at 90 with the device at 0, rotation becomes 360 and (90 + 360) %
        // 360 = 90, giving 1.
        int rotation = mCaptureCtx.getDeviceOrientation();
        // Below code is for the back camera rotation
        if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            rotation = 360 - rotation;
        }
        int degree = (mCameraInfo.orientation + rotation) % 360;
        return degree / 90;
    }

    private void increaseReference() {
        mReferenceLock.lock();
        mReferenceCount++;
        mReferenceLock.unlock();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void onPreviewFrame(byte[] data, Camera cam) {
        if (mUseSurfaceTexture) {
            return;
        }
        try {
            // Late frames after stop or from an earlier camera are dropped, and their buffers are
            // not queued again.
            if (mStop || null == cam || cam != mCamera) {
                if (Platform.isDebugLevel()) {
                    Platform.logDebug(String.format(Locale.CHINA, "fast stop return %d", data.length));
                }
                return;
            }

            // The camera reports null data when no queued buffer is large enough. Undersized
            // buffers are dropped and one buffer sized for the current format is added.
            if (data == null) {
                int expectedBufferSize = getBufferSize(mPreviewFormat, mWidth, mHeight);
                Platform.logInfo("no enough buffer, cur buffer size:" + expectedBufferSize);
                for (int i = mCaptureBuffers.size() - 1; i >= 0; i--) {
                    if (mCaptureBuffers.get(i).length < expectedBufferSize) {
                        mCaptureBuffers.remove(i);
                    }
                }
                byte[] buf = new byte[expectedBufferSize];
                mCaptureBuffers.add(buf);
                cam.addCallbackBuffer(buf);
                return;
            }

            if (mStartPreviewTs > 0) {
                Platform.logInfo(String.format(Locale.CHINA, "cap.%s.first.frame.%dms",
                        mCameraId, System.currentTimeMillis() - mStartPreviewTs));
                mStartPreviewTs = 0;
            }
            // count reference
            increaseReference();
            // make sure the stop (maybe another thread) will be wait until this return
            if (mStop || !XCVideoCapture.onCaptureFrame(mNativeCapture, data,
                    data.length, mWidth, mHeight, getRotate(), mPreviewFormat)) {
                returnCameraBuffer(data);
            }
        }
        catch (Exception e) {
            Platform.logError(e.toString());
        }
    }
    /**
     * Opens the camera and starts the preview.
     * @return 0 on success, -1 on failure.
     */
    @WorkerThread
    private int startCaptureInternal() {
        // Each failure before preview starts releases the camera and returns -1. A failed
        // startPreview goes through stopCaptureInternal instead.
        int ret = 0;
        final long started = SystemClock.elapsedRealtime();
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            Platform.logError(Platform.getTrace(e));
            return -1;
        }
        if (mCamera == null) {
            Platform.logError(String.format(Locale.CHINA, "Camera.open returned null for camera %s", mCameraId));
            return -1;
        }
        Camera.Parameters params = null;
        try {
            params = mCamera.getParameters();
        } catch (RuntimeException e) {
            Platform.logError(Platform.getTrace(e));
        }
        if (params == null) {
            Platform.logError(String.format(Locale.CHINA, "Camera.getParameters returned null for camera %s", mCameraId));
            mCamera.release();
            mCamera = null;
            return -1;
        }
        try {
            updateCameraParameters(mCamera, params);
        } catch (RuntimeException e) {
            // If the chosen parameters can't be applied, size, format and rate are read back from
            // the same parameters object so that buffer sizes still match.
            Platform.logError(Platform.getTrace(e));
            Camera.Size sz = params.getPreviewSize();
            if (sz == null) {
                Platform.logError(String.format(Locale.CHINA, "get camera's preview size failed"));
                mCamera.release();
                mCamera = null;
                return -1;
            }
            mWidth = sz.width;
            mHeight = sz.height;
            mPreviewFormat = params.getPreviewFormat();
            mFps = params.getPreviewFrameRate();
        }
        try {
            if (!generateSurfaceTexture()) {
                mCamera.setPreviewTexture(mDummySurface);
            }
            else {
                mCamera.setPreviewTexture(mCaptureTexture.getSurfaceTexture());
            }
        }
        catch (IOException | RuntimeException e) {
            Platform.logError(Platform.getTrace(e));
            mCamera.release();
            mCamera = null;
            destroySurfaceTexture();
            return -1;
        }
        // Buffers are queued and the callback installed before startPreview, so the first frames
        // have somewhere to land.
        if (!mUseSurfaceTexture) {
            final int bufferSize = getBufferSize(mPreviewFormat, mWidth, mHeight);
            mCaptureBuffers = genCaptureBuffers(mCaptureBuffers, bufferSize);
            for (int i = 0; i < CAPTURE_BUFFER_COUNT; i++) {
                mCamera.addCallbackBuffer(mCaptureBuffers.get(i));
            }
            synchronized (mLock) {
                if (null != mPreviewCallback) {
                    mPreviewCallback.clear();
                }
                mPreviewCallback = new CapturePreviewCallback(this);
            }
            mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
        }

        try {
            mCamera.startPreview();
            // Cleared only after preview starts, so onPreviewFrame drops anything that arrives
            // earlier.
            mStop = false;
            mStartPreviewTs = System.currentTimeMillis();
            CameraAvailabilityCallback.addActiveCamera(String.valueOf(mCameraId));
        } catch (RuntimeException e) {
            ret = -1;
            Platform.logError(Platform.getTrace(e));
            stopCaptureInternal();
        }
        final long spend = SystemClock.elapsedRealtime() - started;
        Platform.logInfo(String.format(Locale.CHINA, "%h.started.%d.dur.%dms", this, ret, spend));
        return ret;
    }

    /**
     * Handles MSG_OPEN_CAMERA on the capture thread.
     * @return 0 on success, -1 on failure.
     */
    @WorkerThread
    private int startOnCaptureThread() {
        Platform.logInfo(String.format(Locale.CHINA, "start on camera thread wait %d",
                SystemClock.elapsedRealtime() - mStartTs));
        return startCaptureInternal();
    }

    private void stopCaptureInternal() {
        final long started = SystemClock.elapsedRealtime();
        Platform.logInfo("stop capture");
        if (null != mCamera) {
            try {
                // Preview and callback are detached first. The finally block then waits for native
                // code to give back every buffer and only then releases the camera, even if
                // detaching threw.
                mCamera.stopPreview();
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.setPreviewTexture(null);
            }
            catch (Exception e) {
                Platform.logInfo(Platform.getTrace(e));
            }
            finally {
                waitUtilNoneReference();
                try {
                    mCamera.release();
                    mCamera = null;
                    CameraAvailabilityCallback.removeActiveCamera(String.valueOf(mCameraId));
                    destroySurfaceTexture();
                }
                catch (Throwable e) {
                    Platform.logInfo(Platform.getTrace(e));
                }
            }
        }
        final long spend = SystemClock.elapsedRealtime() - started;
        Platform.logInfo(String.format(Locale.CHINA, "%h stop done spend %dms", this, spend));
    }

    @WorkerThread
    private void stopOnCaptureThread(VideoCaptureContext event) {
        // Unlike pause, a full stop also drops the buffers and forgets any pending resume.
        stopCaptureInternal();
        if (mCaptureBuffers != null) {
            mCaptureBuffers.clear();
            mCaptureBuffers = null;
        }
        mPaused = false;
    }

    private void updateCameraParameters(Camera camera, Camera.Parameters params) {
        List<Integer> formats = params.getSupportedPreviewFormats(); // Android formats
        Platform.logInfo(Arrays.toString(formats.toArray()));
        // NV21 is preferred and YV12 is the fallback; if neither is listed, NV21 is still
        // requested.
        int prefer = ImageFormat.NV21;
        if (!formats.contains(ImageFormat.NV21)) {
            for (Integer i : formats) {
                if (i == ImageFormat.YV12) {
                    prefer = i;
                    break;
                }
            }
        }
        params.setPreviewFormat(prefer);
        mPreviewFormat = params.getPreviewFormat();
        Camera.Size sz = getOptimalPreviewSize(params, mWidth, mHeight);
        params.setPreviewSize(sz.width, sz.height);
        if (sz.width != mWidth || sz.height != mHeight) {
            // A size other than the one requested turns texture mode off for good, since the
            // texture was built at the requested size.
            mUseSurfaceTexture = false;
        }
        mWidth = sz.width;
        mHeight = sz.height;

        Platform.logInfo(String.format(Locale.CHINA, "isVideoStabilizationSupported: %b", params.isVideoStabilizationSupported()));
        if (params.isVideoStabilizationSupported()) {
            params.setVideoStabilization(true);
        }
        if (-1 != params.getSupportedFocusModes().indexOf(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        params.setPreviewFrameRate(getOptimalFpsRate(params, mFps));
        mFps = params.getPreviewFrameRate();
        // Every change is made on params first and applied at once here; a RuntimeException from
        // this call is handled in startCaptureInternal.
        camera.setParameters(params);
    }

    private void waitUtilNoneReference() {
        try {
            mReferenceLock.lock();
            while (mReferenceCount > 0) {
                mReferenceCondition.await();
            }
            // indicate that the capture is stopping, the incoming preview logic invalid
            mStop = true;
        }
        catch (Exception e) {
            Platform.logError(e.toString());
        }
        finally {
            mReferenceLock.unlock();
        }
    }

    @WorkerThread
    @Override
    public void onCaptureThreadCallback(VideoCaptureContext capture, Object arg) {
        // Results of open and config go to mAsyncResult for the waiting caller; stop leaves it
        // unchanged.
        Params params = (Params)arg;
        switch (params.what) {
            case MSG_OPEN_CAMERA:
                mAsyncResult = startOnCaptureThread();
                break;
            case MSG_CONFIG_CAMERA:
                mAsyncResult = configOnCameraThread(params.w, params.h, params.f);
                break;
            case MSG_STOP_CAMERA:
                stopOnCaptureThread(capture);
                break;
            default:
                break;
        }
    }

    // implements IVideoCapture
    @Override
    public boolean start(String id) {
        // A null or empty id fails. "/dev/video2" becomes "2" and other non-digit ids become "0".
        // A bare "/dev/video" leaves "", which passes isDigitsOnly but makes parseInt throw, so
        // start returns false.
        if (null == id || 0 == id.length()) {
            Platform.logError("camera.id.null");
            return false;
        }
        if (id.startsWith(LINUX_CAMERA_PREFIX)) {
            id = id.substring(LINUX_CAMERA_PREFIX.length());
        }
        if (!TextUtils.isDigitsOnly(id)) {
            id = "0";
        }
        synchronized(sLock) {
            mStartTs = SystemClock.elapsedRealtime();
            try {
                mCameraId = Integer.parseInt(id);
                // Camera info is read again for the camera being started.
                if (null == mCameraInfo) {
                    mCameraInfo = new Camera.CameraInfo();
                }
                Camera.getCameraInfo(mCameraId, mCameraInfo);
            }
            catch (RuntimeException e) {
                mCameraId = 0;
                mCameraInfo = null;
                Platform.logError(String.format("camera.id.%s.invalid", id));
                return false;
            }
            // Context and lifecycle are made once and kept until stop; the lifecycle gets the
            // capture thread's handler.
            if (null == mCaptureCtx) {
                mCaptureCtx = VideoCaptureContext.create(mContext);
            }
            if (null == mAppLifecycle) {
                mAppLifecycle = AppLifecycle.create(mContext, mCaptureCtx.getHandler());
                mAppLifecycle.addObserver(this);
            }
            Params params = new Params();
            params.what = MSG_OPEN_CAMERA;
            boolean ok = mCaptureCtx.runOnCaptureThread(this, params, true);
            // Succeeds only if the message was run and the open reported 0.
            return ok && (0 == mAsyncResult);
        }
    }

    @Override
    public boolean stop() {
        synchronized (sLock) {
            // Returns false when start never created a context.
            if (null == mCaptureCtx) {
                return false;
            }
            long started = SystemClock.elapsedRealtime();
            // The lifecycle is destroyed first so no pause or resume restarts the camera during
            // shutdown.
            if (null != mAppLifecycle) {
                mAppLifecycle.destroy();
                mAppLifecycle = null;
            }
            Params params = new Params();
            params.what = MSG_STOP_CAMERA;
            // The callback is cleared before the stop is posted, so frames arriving meanwhile go
            // straight back to the camera.
            synchronized (mLock) {
                if (null != mPreviewCallback) {
                    mPreviewCallback.clear();
                }
            }
            boolean ok = mCaptureCtx.runOnCaptureThread(this, params, true);
            long spend = SystemClock.elapsedRealtime() - started;
            Platform.logInfo(String.format(Locale.CHINA, "stop wait %dms", spend));
            // The context is destroyed after each stop, so the next start builds a new one.
            if (null != mCaptureCtx) {
                mCaptureCtx.destroy();
                mCaptureCtx = null;
            }
            return ok;
        }
    }

    @Override
    public boolean config(XcastVariant v) {
        // videocap not support yet
        return true;
    }

    @Override
    public boolean config(int w, int h, int f) {
        synchronized (sLock) {
            // While not running, the values are only stored for the next start and the call
            // reports success.
            if (mStop || (null == mCaptureCtx)) {
                mWidth = w;
                mHeight = h;
                mFps = f;
                return true;
            }
            Params params = new Params();
            params.what = MSG_CONFIG_CAMERA;
            params.w = w;
            params.h = h;
            params.f = f;
            boolean ok = mCaptureCtx.runOnCaptureThread(this, params, true);
            return ok && (0 == mAsyncResult);
        }
    }
    // end IVideoCapture

    //Implements SurfaceToTexture.EventCallback
    @Override
    public void onFrameAvailable(SurfaceToTexture filter) {
        // Only texture mode uses this path; in buffer mode frames come through onPreviewFrame.
        if (!mUseSurfaceTexture) {
            return;
        }
        if (mStartPreviewTs > 0) {
            Platform.logInfo(String.format(Locale.CHINA, "cap.%s.first.frame.%dms",
                    mCameraId, System.currentTimeMillis() - mStartPreviewTs));
            mStartPreviewTs = 0;
        }
        XCVideoCapture.onCaptureFrameSurface(mNativeCapture, mCaptureTexture.getOutputTexture(), mWidth, mHeight, getRotate());
    }
    //End SurfaceToTexture.EventCallback

    @Override
    @WorkerThread
    public void onAppBackgrounded() {
        if (null == mCamera) {
            Platform.logInfo("onAppBackgrounded camera is not running");
            return;
        }
        // The camera is stopped but the buffers are kept, and mPaused marks it for a foreground
        // restart.
        if (!mPaused) {
            stopCaptureInternal();
            mPaused = true;
            Platform.logInfo("onAppBackgrounded pause camera");
        }
        else {
            Platform.logInfo("onAppBackgrounded camera is already paused");
        }
    }

    @Override
    @WorkerThread
    public void onAppForegrounded() {
        if (null != mCamera) {
            Platform.logInfo("onAppForegrounded camera is running");
            return;
        }
        // Restarts only a camera this class paused. mPaused is cleared whatever
        // startCaptureInternal returns, and the result is only logged.
        if (mPaused) {
            int ret = startCaptureInternal();
            mPaused = false;
            Platform.logInfo(String.format(Locale.CHINA, "onAppForegrounded resume camera %d", ret));
        }
        else {
            Platform.logInfo("onAppForegrounded camera is not running");
        }
    }

    @Override
    public void returnCameraBuffer(byte[] buf) {
        if (!mStop) {
            Camera cam = mCamera;
            if (null != cam) {
                cam.addCallbackBuffer(buf);
            }
        }
        decreaseReference();
    }
}
