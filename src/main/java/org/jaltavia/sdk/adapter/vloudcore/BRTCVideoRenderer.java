/*
 * Fans decoded video frames from a native sink out to a list of registered sinks, such as surface
 * renderers on Android views, a first-render listener and one-shot snapshot sinks. The constructor
 * creates the native sink, whose reference is released in dispose, and can attach a first parent
 * view. Each adaptive parent canvas gets one child canvas, built on the main thread. That child
 * registers its surface renderer as a sink when attached to a window and unregisters it when
 * detached. Mirror, fill mode and rotation are applied to existing child canvases and stored, so
 * later canvases start with the same settings, while startRender runs a two-second stats timer.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baijiayun.EglRenderer;
import com.baijiayun.JniCommon;
import com.baijiayun.RefCountDelegate;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoRenderStatsListener;
import org.jaltavia.webrtc.sdk.util.ImageUtils;
import org.json.JSONArray;

public class BRTCVideoRenderer implements VideoSink {

    public static final String LOG_TAG = "VloudVideoRenderer";

    private final VideoRenderParams params;
    /**
     * Child canvases created for parent views, in creation order, and only addVideoView adds to
     * it; the first one added is marked main. Loops over it hold the list's own lock, because the
     * synchronized wrapper does not guard iterators.
     */
    private final List<BRTCVideoView> videoViews = Collections.synchronizedList(new ArrayList<>());
    private RefCountDelegate refCountDelegate;
    private BRTCCoreVideoRenderStatsListener renderStatsListener;
    /**
     * Receivers of every frame passed to onFrame; registerSink keeps entries unique.
     */
    private final List<VideoSink> sinks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set and replaced only through setFirstRenderListener, which unregisters the previous
     * listener before registering a new one.
     */
    private VideoSink firstRenderSink; // 只能有一个
    private boolean snapShotPending;
    private boolean frontCamera;

    private boolean preview = false;
    /**
     * Zero means no native sink exists yet; createNativeSink only creates one while it is zero.
     */
    private long nativeSinkPointer = 0;
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mirrorMode = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
    private ScheduledExecutorService statsExecutor;
    private boolean statsScheduled;
    private final Object statsLock = new Object();
    /**
     * Last applied mirror, fill mode and rotation; addVideoView copies these into each new child
     * canvas.
     */
    private RenderConfig renderConfig = new RenderConfig();

    public BRTCVideoRenderer(VideoRenderParams params) {
        // A null argument is replaced with a default-built params object, so later reads of its
        // fields don't dereference null.
        if (params == null) {
            params = new VideoRenderParams();
        }
        this.params = params;
        // Native sink creation comes first; a failure there is only logged and leaves the pointer
        // at zero.
        createNativeSink();
        if (params.outParentView != null) {
            addVideoView(params.outParentView.get());
        }
    }

    /**
     * Add new output video view for current video renderer.
     */
    public int addVideoView(final BRTCVideoView parentView) {
        // Views that are not adaptive canvases are rejected, and the current count is returned
        // unchanged.
        if (!isAdaptCanvas(parentView)) {
            return videoViews.size();
        }
        LogUtil.i(LOG_TAG, "addVideoView: " + parentView.hashCode());
        // A parent that already holds a child canvas is left as is, so adding the same parent
        // twice does not build a second surface.
        if (hasSubCanvas(parentView)) {
            LogUtil.w(LOG_TAG, "addVideoView: outParentView has sub canvas");
            return videoViews.size();
        }
        // Canvas creation is posted to the main thread, so the count returned below may not yet
        // include the canvas added here.
        HandlerManager.instance().runTaskOnMainThread(() -> {
            parentView.setAttachedName(params.name);

            final BRTCVloudCanvas subCanvas = new BRTCVloudCanvas(parentView.getContext());
            subCanvas.setAttachedName(params.name);
            subCanvas.setIsPreview(preview);
            subCanvas.setViewRendererStateCallback(new BRTCVloudCanvas.ViewRendererStateCallback() {
                @Override
                public void onViewAttachedToWindow() {
                    // The surface renderer receives frames only while its view is attached to a
                    // window; detaching removes it from the sink list.
                    registerSink((BRTCSurfaceViewRenderer) subCanvas.getView());
                }

                @Override
                public void onViewDetachedFromWindow() {
                    unRegisterSink((BRTCSurfaceViewRenderer) subCanvas.getView());
                }
            });

            BRTCAdaptCanvas parentCanvas = ((BRTCAdaptCanvas) parentView);
            subCanvas.setAdaptCanvas(parentView);
            subCanvas.setEnableVideoColored(params.enableVideoBkColored);
            // The first canvas added becomes main; updateVideoView later moves only that one to a
            // new parent.
            subCanvas.setMain(videoViews.isEmpty());
            parentCanvas.setCanvas(subCanvas);
            // Applying the stored settings lets a view added after setMirrorMode, setRenderMode or
            // setRenderRotation match the views already showing.
            final RenderConfig config = renderConfig;
            subCanvas.setRenderMode(config.renderMode);
            subCanvas.setMirror(config.mirrorHorizontal, config.mirrorVertical);
            subCanvas.setRenderRotation(config.renderRotation);
            videoViews.add(subCanvas);
            LogUtil.i(LOG_TAG, "Setup a new BRTCVloudCanvas (Parent: " + parentView.hashCode() + ", FrameLayout: "
                    + parentView.getView().hashCode()
                    + ", BRTCSurfaceViewRenderer:"
                    + parentCanvas.getCanvas().getView().hashCode()
                    + ") for " + params.name);
        });
        return videoViews.size();
    }

    /**
     * Each surface renderer's last image is cleared first; then every sink, including the
     * first-render listener, is dropped.
     */
    public void clearSink() {
        synchronized (sinks) {
            for (VideoSink sink : sinks) {
                if (sink instanceof BRTCSurfaceViewRenderer) {
                    ((BRTCSurfaceViewRenderer) sink).clearImage();
                }
            }
        }
        sinks.clear();
        firstRenderSink = null;
    }

    /**
     * Stops stats and clears views first; releasing the delegate then runs nativeReleaseRef on the
     * sink pointer once its reference count reaches zero.
     */
    public void dispose() {
        stopRender();
        refCountDelegate.release();
    }

    public long getNativeSinkPointer() {
        return nativeSinkPointer;
    }

    public int getSinkCount() {
        return sinks.size();
    }

    /**
     * Returns the live synchronized list itself, so a caller iterating it must lock on it.
     */
    public List<VideoSink> getSinks() {
        return sinks;
    }

    /**
     * Runs on the stats executor thread. It builds one JSON entry per child canvas that has a
     * render state, tagging each entry with the resource name split on '|'. The listener gets the
     * user id and the render type ordinal only when at least one entry exists. Any exception
     * during collection is printed and swallowed.
     */
    private void reportStats() {
        final JSONArray jsonArray = new JSONArray();
        try {
            synchronized (videoViews) {
            for (BRTCVideoView videoView : videoViews) {
                if (videoView instanceof BRTCVloudCanvas) {
                    final BRTCSurfaceViewRenderer renderView = (BRTCSurfaceViewRenderer) ((BRTCVloudCanvas) videoView).getView();
                    if (renderView != null) {
                        final EglRenderer.EglRenderState renderState = renderView.getRenderState();
                        if (renderState != null) {
                            renderState.setResourceNames(renderView.getResourceName().split("\\|"));
                            jsonArray.put(renderState.toJson());
                        }
                    }
                }
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (renderStatsListener != null && jsonArray.length() > 0) {
            renderStatsListener.onStatsUpdate(params.userId, params.renderType.ordinal(),
                    jsonArray.toString());
        }
    }

    private boolean hasSubCanvas(BRTCVideoView parentView) {
        return parentView instanceof BRTCAdaptCanvas && ((BRTCAdaptCanvas) parentView).getCanvas() != null;
    }

    @Override
    public boolean isPreview() {
        return preview;
    }

    private boolean isAdaptCanvas(final BRTCVideoView parentView) {
        if (!(parentView instanceof BRTCAdaptCanvas)) {
            LogUtil.e(LOG_TAG, "The parent view is not BRTCAdaptCanvas");
            return false;
        }
        return true;
    }

    /**
     * The zero check keeps repeated calls to one native sink; the release callback reads the
     * pointer field when it runs.
     */
    private void createNativeSink() {
        try {
            if (nativeSinkPointer == 0) {
                nativeSinkPointer = BRTCCoreService.createNativeVideoSink(this);
                refCountDelegate = new RefCountDelegate(() -> JniCommon.nativeReleaseRef(nativeSinkPointer));
            }
        } catch (Exception e) {
            LogUtil.e(LOG_TAG , "Fatal error occurred when create native video sink");
            e.printStackTrace();
        }
    }

    /**
     * Stopping first shuts down any previous executor and clears it, so each call creates a fresh
     * single-thread executor. The first report runs immediately, then every 2000 ms.
     */
    private void startStatsTimer() {
        synchronized (statsLock) {
            stopStatsTimer();

            if (statsExecutor == null) {
                statsExecutor = Executors.newScheduledThreadPool(1);
                statsScheduled = true;
            }
            statsExecutor.scheduleAtFixedRate(() -> {
                reportStats();
            }, 0, 2000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * shutdown lets a report already running finish but stops further periodic runs; clearing the
     * field makes startStatsTimer build a new executor.
     */
    private void stopStatsTimer() {
        synchronized (statsLock) {
            if (statsExecutor != null) {
                statsExecutor.shutdown();
                statsExecutor = null;
            }
            statsScheduled = false;
        }
    }

    @Override
    public void onFrame(final VideoFrame frame) {
        // Holding the sink list lock keeps other threads from registering or unregistering during
        // delivery. Iterating a copy lets a sink remove itself from within onFrame. An exception
        // in one sink is printed and does not stop delivery to the rest.
        synchronized (sinks) {
            for (VideoSink sink: new ArrayList<>(sinks)) {
                try {
                    sink.onFrame(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A duplicate is ignored, so a view attached to a window again is still registered once.
     */
    public void registerSink(VideoSink videoSink) {
        if (!sinks.contains(videoSink)) {
            sinks.add(videoSink);
        }
    }

    /**
     * Clears the parent's child canvas and detaches it from the parent, so a later addVideoView on
     * the same parent builds a new one.
     */
    public int removeVideoView(final BRTCVideoView parentView) {
        if (!isAdaptCanvas(parentView)) {
            return videoViews.size();
        }
        final BRTCAdaptCanvas cachedCanvas = (BRTCAdaptCanvas) parentView;
        final BRTCVideoView view = cachedCanvas.getCanvas();
        if (view instanceof BRTCVloudCanvas) {
            ((BRTCVloudCanvas) view).clearAllViews();
        }
        videoViews.remove(view);
        cachedCanvas.setCanvas(null);
        return videoViews.size();
    }

    /**
     * Passing the current listener does nothing. Passing null only removes the current sink. Any
     * other listener replaces the previous one.
     */
    public void setFirstRenderListener(FirstRenderListener listener) {
        if (firstRenderSink != listener) {
            if (firstRenderSink != null) {
                unRegisterSink(firstRenderSink);
                firstRenderSink = null;
            }
            if (listener != null) {
                firstRenderSink = listener;
                registerSink(firstRenderSink);
            }
        }
    }

    /**
     * Bit flags in reserve record the camera facing and can force the mirror to be applied again
     * even when the mode is unchanged. Example: FRONT_HORIZONTAL_REAR_NONE with the front-camera
     * bit gives mirrorX true and mirrorY false. Switching to the rear camera under the same mode
     * returns early unless the force bit is also set. NONE leaves both axes false.
     */
    public void setMirrorMode(final InternalConstant.BRTC_VIDEO_MIRROR_MODE mode, int reserve) {
        final boolean curFrontCamera = (reserve & InternalConstant.FRONT_CAMERA_FLAG) == InternalConstant.FRONT_CAMERA_FLAG;
        final boolean forceUpdate = (reserve & InternalConstant.FORCE_UPDATE_FLAG) == InternalConstant.FORCE_UPDATE_FLAG;
        frontCamera = curFrontCamera;
        if (mode == mirrorMode && !forceUpdate) {
            return;
        }
        LogUtil.i(LOG_TAG, "Update video view mirror mode from " + mirrorMode + " to " + mode);
        mirrorMode = mode;
        boolean mirrorX = false;
        boolean mirrorY = false;
        switch (mode) {
            case HORIZONTAL:
                mirrorX = true;
                break;
            case VERTICAL:
                mirrorY = true;
                break;
            case HORIZONTAL_VERTICAL:
                mirrorX = true;
                mirrorY = true;
                break;
            case FRONT_HORIZONTAL_REAR_NONE:
                mirrorX = curFrontCamera;
                break;
        }
        synchronized (videoViews) {
        for (BRTCVideoView videoView : videoViews) {
            // The cast holds because addVideoView adds only child canvases to this list.
            BRTCVloudCanvas subCanvas = (BRTCVloudCanvas) videoView;
            subCanvas.setMirror(mirrorX, mirrorY);
        }
        }
        // Stored so canvases added later get the same mirroring.
        renderConfig.mirrorHorizontal = mirrorX;
        renderConfig.mirrorVertical = mirrorY;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) {
        synchronized (videoViews) {
        for (BRTCVideoView videoView : videoViews) {
            if (videoView instanceof BRTCVloudCanvas) {
                ((BRTCVloudCanvas) videoView).setRenderMode(renderMode);
            }
        }
        }
        renderConfig.renderMode = renderMode;
    }

    public void setRenderRotation(int rotation) {
        synchronized (videoViews) {
        for (BRTCVideoView videoView : videoViews) {
            if (videoView instanceof BRTCVloudCanvas) {
                ((BRTCVloudCanvas) videoView).setRenderRotation(rotation);
            }
        }
        }
        renderConfig.renderRotation = rotation;
    }

    public void setRenderStatsListener(BRTCCoreVideoRenderStatsListener listener) {
        renderStatsListener = listener;
    }

    /**
     * Registers a one-shot sink that encodes the next delivered frame as JPEG at quality 100,
     * decodes it to a Bitmap and hands it, with the user id, to the listener on the frame-delivery
     * thread.
     */
    public void snapShot(final BRTCListener.BRTCSnapShotListener snapShotListener) {
        snapShotPending = true;
        registerSink(new VideoSink() {
            private boolean captured;

            @Override
            public boolean isPreview() {
                return true;
            }

            @Override
            public void onFrame(VideoFrame videoFrame) {
                // Only the first frame after snapShot is captured; this sink's flag is set before
                // the sink removes itself so later frames are ignored.
                if (!captured && snapShotListener != null) {
                    captured = true;
                    final byte[] jpegCodecBytes = ImageUtils.videoFrameToJpegByteArray(videoFrame, 100);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegCodecBytes, 0, jpegCodecBytes.length);
                    snapShotListener.onSnapShotVideo(params.userId, bitmap);
                    snapShotPending = false;
                    // Removing this sink from inside onFrame would deadlock with a non-reentrant
                    // lock, but the list lock is reentrant on the same thread; onFrame iterates a
                    // copy of the list, and this sink's flag guards against a second capture.
                    unRegisterSink(this);
                }
            }
        });
    }

    /**
     * Only starts stats reporting; frame delivery depends on the native sink and the registered
     * sinks, not on this call.
     */
    public void startRender() {
        startStatsTimer();
    }

    /**
     * Stop and clear old output views for current video renderer.
     */
    public void stopRender() {
        stopStatsTimer();
        clearSink();
        synchronized (videoViews) {
        for (BRTCVideoView videoView : videoViews) {
            if (videoView instanceof BRTCVloudCanvas) {
                ((BRTCVloudCanvas) videoView).clearAllViews();
            }
        }
        videoViews.clear();
        }
    }

    public void unRegisterSink(VideoSink videoSink) {
        sinks.remove(videoSink);
    }

    /**
     * Moves the main canvas to the given parent view, or adds the view if no canvas is attached yet.
     * Returns false if the view cannot be updated.
     */
    public boolean updateVideoView(final BRTCVideoView parentView) {
        if (!isAdaptCanvas(parentView)) {
            return false;
        }
        LogUtil.i(LOG_TAG, "Update parent view(HashCode: " + parentView.hashCode()
                + ", Framelayout: " + parentView.getView().hashCode() + ") for " + params.name);
        // With no canvas yet, the view is added instead; this path returns true even though the
        // canvas is built later on the main thread.
        if (videoViews.isEmpty()) {
            addVideoView(parentView);
            return true;
        } else if (parentView.getMainHandler() == null) {
            return false;
        }
        synchronized (videoViews) {
        for (BRTCVideoView videoView : videoViews) {
            final BRTCVloudCanvas subCanvas = (BRTCVloudCanvas) videoView;
            // Only the main canvas is moved to the new parent, and the move is posted to the main
            // thread; other canvases keep their parents.
            if (subCanvas.isMain()) {
                HandlerManager.instance().runTaskOnMainThread(() -> subCanvas.setAdaptCanvas(parentView));
                return true;
            }
        }
        }
        LogUtil.w(LOG_TAG, "Not found main BRTCVloudCanvas, cannot update.");
        return false;
    }

    /**
     * Defaults are no mirroring, fit mode and rotation 0 stored as its enum ordinal.
     */
    public class RenderConfig {
        private boolean mirrorHorizontal = false;
        private boolean mirrorVertical = false;
        private BRTCDef.BRTCVideoFillMode renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;
        private int renderRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0.ordinal();
    }
}
