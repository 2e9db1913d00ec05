/*
 * Base for video capturers: each instance owns a native-backed VideoSource fitted with a
 * DefaultVideoProcessor, plus a SurfaceTextureHelper on a thread named CaptureThread. Subclasses
 * supply the id and the start and stop logic. proxyCaptureObserver records whether capture is
 * running and forwards every event to the current source's own observer. After destroy the source
 * reference is null, so later events are dropped.
 */
package org.jaltavia.sdk.vcap;

import android.content.Context;

import com.baijiayun.CapturerObserver;
import com.baijiayun.SurfaceTextureHelper;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSource;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.video.DefaultVideoProcessor;

public abstract class BRTCVideoCapturerWrapper {
    public static final String logTag = "VideoCapturerWrapper";

    protected Context context;
    protected SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Held in an AtomicReference so destroy can clear it while each callback reads it once into a
     * local before its null check.
     */
    protected AtomicReference<VideoSource> videoSource;

    protected DefaultVideoProcessor defaultVideoProcessor;
    protected String capturerUniqueId = "CapturerUniqueId";
    protected boolean isCaptureStarted;

    /**
     * 采集是否已开始
     */
    public boolean isCaptureStarted() {
        return isCaptureStarted;
    }

    protected final CapturerObserver proxyCaptureObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            // Set to true even when success is false.
            isCaptureStarted = true;
            VideoSource source = videoSource.get();
            if (source != null) {
                source.getCapturerObserver().onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            isCaptureStarted = false;
            VideoSource source = videoSource.get();
            if (source != null) {
                source.getCapturerObserver().onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoSource source = videoSource.get();
            if (source != null) {
                source.getCapturerObserver().onFrameCaptured(frame);
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame, boolean isLocal) {
            VideoSource source = videoSource.get();
            if (source != null) {
                source.getCapturerObserver().onFrameCaptured(frame, isLocal);
            }
        }
    };

    /**
     * createUniqueId runs before the subclass's own field initialisers and constructor body, so an
     * override can use only what is already set here, such as context.
     */
    public BRTCVideoCapturerWrapper(Context context, boolean isScreencast) {
        this.context = context;
        createUniqueId();
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", BRTCCoreService.getEglBaseContext());
        long videoSourcePointer = BRTCCoreService.createVideoSource(isScreencast);
        videoSource = new AtomicReference<>(new VideoSource(videoSourcePointer));
        defaultVideoProcessor = new DefaultVideoProcessor();
        videoSource.get().setVideoProcessor(defaultVideoProcessor);
        LogUtil.i(logTag, "New VideoCapturerWrapper created: " + this.capturerUniqueId);
    }

    public abstract void createUniqueId();

    /**
     * Empty hook; the factory calls it once, right after construction and before storing the
     * wrapper.
     */
    public void init() {

    }

    public void destroy() {
        // A second call finds null and does nothing.
        if (videoSource != null && videoSource.get() != null) {
            videoSource.get().dispose();
            videoSource.set(null);
        }
    }

    public abstract void startCapture(int width, int height, int fps);

    public abstract void stopCapture();

    public String getCapturerUniqueId() {
        return capturerUniqueId;
    }

    /**
     * equals and hashCode both delegate to Object, so wrappers compare by identity.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Throws NullPointerException once destroy has cleared the source.
     */
    public long getNativeVideoSourcePointer() {
        return videoSource.get().getNativeVideoSourcePointer();
    }
}
