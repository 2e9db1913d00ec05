// Stand-in for the live-class SDK's WebRTC video processor (not in the tree): a capturer observer
// that hands processed frames to a sink, and the crop and scale a source asks of a frame.
package com.baijiayun;

public interface VideoProcessor extends CapturerObserver {
    /** How a source wants a frame cropped and scaled before it is sent, or dropped. */
    class FrameAdaptationParameters {
        public final int cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight;
        public final long timestampNs;
        public final boolean drop;

        public FrameAdaptationParameters(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, long timestampNs, boolean drop) {
            this.cropX = cropX;
            this.cropY = cropY;
            this.cropWidth = cropWidth;
            this.cropHeight = cropHeight;
            this.scaleWidth = scaleWidth;
            this.scaleHeight = scaleHeight;
            this.timestampNs = timestampNs;
            this.drop = drop;
        }
    }

    default void onFrameCaptured(VideoFrame frame, FrameAdaptationParameters parameters) {
        VideoFrame adapted = applyFrameAdaptationParameters(frame, parameters);
        if (adapted != null) {
            onFrameCaptured(adapted);
            adapted.release();
        }
    }

    void setSink(VideoSink sink);

    /** The frame cropped and scaled as asked, a new frame to release, or null when it is dropped. */
    static VideoFrame applyFrameAdaptationParameters(VideoFrame frame, FrameAdaptationParameters p) {
        if (p.drop) {
            return null;
        }
        VideoFrame.Buffer buffer = frame.getBuffer().cropAndScale(p.cropX, p.cropY, p.cropWidth, p.cropHeight, p.scaleWidth, p.scaleHeight);
        return new VideoFrame(buffer, frame.getRotation(), p.timestampNs);
    }
}
