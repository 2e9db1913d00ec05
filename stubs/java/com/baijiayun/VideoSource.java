// Stand-in for the live-class SDK's WebRTC video source (native media engine not on this machine):
// the source a capturer feeds; its frames go through the processor set, to the processor's sink.
package com.baijiayun;

/**
 * Frames reach the processor uncropped and are dropped when none is set; WebRTC's VideoSource
 * adapts each frame natively first and, without a processor, feeds its native source.
 */
public class VideoSource {
    private final long nativeSource;
    private VideoProcessor videoProcessor;
    private boolean disposed;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            if (videoProcessor != null) videoProcessor.onCapturerStarted(success);
        }

        @Override
        public void onCapturerStopped() {
            if (videoProcessor != null) videoProcessor.onCapturerStopped();
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoProcessor p = videoProcessor;
            if (p == null || disposed) return;
            int w = frame.getBuffer().getWidth(), h = frame.getBuffer().getHeight();
            p.onFrameCaptured(frame, new VideoProcessor.FrameAdaptationParameters(0, 0, w, h, w, h, frame.getTimestampNs(), false));
        }

        @Override
        public void onFrameCaptured(VideoFrame frame, boolean adapted) {
            VideoProcessor p = videoProcessor;
            if (p != null && !disposed) p.onFrameCaptured(frame, adapted);
        }
    };

    public VideoSource(long nativeSource) {
        this.nativeSource = nativeSource;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void setVideoProcessor(VideoProcessor processor) {
        videoProcessor = processor;
    }

    public long getNativeVideoSourcePointer() {
        return nativeSource;
    }

    public void dispose() {
        disposed = true;
        videoProcessor = null;
    }
}
