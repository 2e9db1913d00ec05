/*
 * Connects the core video capture hooks to the SDK's video-frame listener. Capturer start and stop
 * become GL-context created and destroyed notifications. Each processed frame is converted to a
 * BRTCVideoFrame, given to the listener together with an output frame built from it, and then
 * converted back. Without a listener, or when the first conversion returns null, the original
 * frame is returned unchanged.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.VideoFrame;

import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.utils.VideoFrameConverter;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;

public class BRTCVideoFrameListener implements IVideoFrameListener {
    public BRTCListener.BRTCVideoFrameListener listener;

    @Override
    public void onCapturerStarted(boolean isSuccess) {
        // Fires regardless of isSuccess, so onGLContextCreated is also reported after a failed
        // start.
        if (null != listener) {
            listener.onGLContextCreated();
        }
    }

    @Override
    public void onCapturerStopped() {
        if (null != listener) {
            listener.onGLContextDestroy();
        }
    }

    @Override
    public VideoFrame onProcessVideoFrame(VideoFrame videoFrame) {
        VideoFrame bjVideoFrame = videoFrame;
        if (null != listener) {
            BRTCVideoFrame src = VideoFrameConverter.convertToBRTCVideoFrame(videoFrame);
            if (null != src) {
                // The listener writes its result into dst; because dst is built from src, a
                // listener that does nothing passes the input frame through.
                BRTCVideoFrame dst = new BRTCVideoFrame(src);
                listener.onProcessVideoFrame(src, dst);

                // buffer type 3 is a texture; if the output still uses the input texture, mark its texture type as 1
                if (src.bufferType == 3) {
                    // 业务层需要通过src.texture获取纹理信息；如果业务层使用了不同的纹理，需要通过设置textureType接口来注明
                    if (src.texture.textureId == dst.texture.textureId) {
                        dst.texture.textureType = 1;
                    }
                }
                // Falling back to the input when the conversion back fails means a failed
                // conversion never replaces a frame with null.
                bjVideoFrame = VideoFrameConverter.convertBRTCToVideoFrame(dst);
                if (null == bjVideoFrame) {
                    bjVideoFrame = videoFrame;
                }
            }
        }
        return bjVideoFrame;
    }

    /**
     * The field is read on every callback, so a new listener takes effect from the next frame or
     * capturer event.
     */
    public void setListener(BRTCListener.BRTCVideoFrameListener listener) {
        this.listener = listener;
    }
}
