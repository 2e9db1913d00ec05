/*
 * A VideoSink that acts only on the first frame it receives: it takes that frame's rotated size
 * and, on the main thread, logs whether the adapt canvas's surface view has any visible area
 * before giving the size and the adapt canvas to the callback. The adapt canvas is held weakly and
 * dropped after that single callback.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Rect;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.utils.HandlerManager;

public class FirstRenderListener implements VideoSink {

    public static final String TAG = "FirstRenderListener";

    public final RenderCallback callback;
    /**
     * Set on the frame's thread before the main-thread task is posted, so frames arriving while
     * that task is pending do not post another.
     */
    public boolean frameRendered;

    public WeakReference<BRTCAdaptCanvas> adaptCanvasRef;


    public FirstRenderListener(RenderCallback callback, BRTCAdaptCanvas adaptCanvas) {
        this.callback = callback;
        if (adaptCanvas != null) {
            this.adaptCanvasRef = new WeakReference<>(adaptCanvas);
        }
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        if (!frameRendered) {

            frameRendered = true;

            // Rotated dimensions: a 640x480 frame with rotation 90 gives width 480 and height 640.
            final int width = videoFrame.getRotatedWidth();
            final int height = videoFrame.getRotatedHeight();

            HandlerManager.instance().runTaskOnMainThread(() -> {

                // The adapt canvas's canvas is cast to BRTCVloudCanvas; an empty global visible
                // rect means the surface view is off screen, hidden or zero-sized.
                if (adaptCanvasRef != null && adaptCanvasRef.get() != null) {
                    // Check that the decoded video frame is actually visible on a surface view
                    BRTCVloudCanvas vloudCanvas = (BRTCVloudCanvas) adaptCanvasRef.get().getCanvas();
                    if (vloudCanvas != null) {
                        Rect visibleRect = new Rect();
                        vloudCanvas.getView().getGlobalVisibleRect(visibleRect);

                        LogUtil.i(TAG, vloudCanvas.getAttachedName() + " first frame decoded, surface view(" + vloudCanvas.getView().hashCode() +")" + " visible rect: " + visibleRect);

                        if (visibleRect.isEmpty() || visibleRect.width() == 0 || visibleRect.height() == 0) {
                            LogUtil.w(TAG, "!!! Video frame may be looks black since visible rect is empty");
                        }
                    }
                }

                // The callback runs even when the adapt canvas is gone, receiving null; clearing
                // the reference afterwards lets the adapt canvas be collected.
                callback.onFrameSize(width, height, adaptCanvasRef != null ? adaptCanvasRef.get() : null);
                adaptCanvasRef = null;
            });

        }
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean isPreview() {
        return false;
    }
}
