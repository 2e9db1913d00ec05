// Stand-in for the live-class SDK's WebRTC surface renderer (native GL layer not on this machine): a
// SurfaceView that takes frames as a sink, keeps its render settings and state, and raises the
// first-frame and resolution events; nothing is drawn.
package com.baijiayun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * onFrame raises the resolution and first-frame events at once on the caller's thread, and it
 * neither draws nor keeps the frame, whereas the WebRTC renderer passes each frame to its EGL
 * render thread. After release, frames are ignored until init runs again.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.RendererEvents rendererEvents;
    private EglRenderer.EglRenderState renderState;
    private String resourceName = "";
    private boolean preview, mirror, mirrorVertically;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private int frameWidth, frameHeight, frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes, GlRectDrawer drawer, String name) {
        rendererEvents = events;
        resourceName = name == null ? "" : name;
        renderState = new EglRenderer.EglRenderState();
        renderState.name = resourceName;
        frameWidth = frameHeight = 0;
    }

    public void release() {
        rendererEvents = null;
        renderState = null;
    }

    public EglRenderer.EglRenderState getRenderState() {
        return renderState;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setIsPreview(boolean isPreview) { preview = isPreview; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setMirrorVertically(boolean mirrorVertically) { this.mirrorVertically = mirrorVertically; }

    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }

    /** Forgets the last frame, so the next one counts as a first frame. */
    public void clearImage() {
        frameWidth = frameHeight = 0;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        EglRenderer.EglRenderState state = renderState;
        RendererCommon.RendererEvents events = rendererEvents;
        if (state == null) return;
        state.framesReceived++;
        boolean first = frameWidth == 0 && frameHeight == 0;
        int w = frame.getRotatedWidth(), h = frame.getRotatedHeight();
        if (w != frameWidth || h != frameHeight || frame.getRotation() != frameRotation) {
            frameWidth = state.frameWidth = w;
            frameHeight = state.frameHeight = h;
            frameRotation = frame.getRotation();
            if (events != null) events.onFrameResolutionChanged(w, h, frameRotation);
        }
        if (first && events != null) events.onFirstFrameRendered();
    }

    @Override
    public boolean isPreview() {
        return preview;
    }
}
