/*
 * Runs captured frames through an ordered chain of VloudVideoProcessor stages, applies the
 * capturer's frame adaptation, and forwards the result to one sink. Capturer start and stop events
 * go to every stage in list order. The processors list and the sink are the only shared state.
 * onFrameCaptured with parameters is the entry point; the two shorter overloads only route the
 * adapted frame on to the sink.
 */
package org.jaltavia.webrtc.sdk.video;

import androidx.annotation.Nullable;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor;
import com.baijiayun.VideoSink;

import java.util.LinkedList;
import java.util.List;

/**
 * 默认的视频处理器
 */
public class DefaultVideoProcessor implements VideoProcessor {

    //视频处理器等级的列表 , 后面的处理器会处理前面处理过的视频帧
    public List<VloudVideoProcessor> processors = new LinkedList<>();

    //需要传递的目标
    public VideoSink sink;

    /**
     * 添加视频处理器
     */
    public void addProcessor(VloudVideoProcessor processor) {
        processors.add(processor);
    }

    /**
     * 清空视频处理器列表
     */
    public void clearProcessor() {
        processors.clear();
    }

    /**
     * 相机开始帧采集
     */
    @Override
    public void onCapturerStarted(boolean isScreencast) {
        for (VloudVideoProcessor processor : processors) {
            processor.onCapturerStarted(isScreencast);
        }
    }

    @Override
    public void onCapturerStopped() {
        for (VloudVideoProcessor processor : processors) {
            processor.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame, FrameAdaptationParameters parameters) {
        //获取完整处理链的视频帧
        VideoFrame outFrame = frame;
        // Each stage receives the previous stage's output, so with stages A then B the sink sees
        // B(A(frame)).
        for (VloudVideoProcessor processor : processors) {
            outFrame = processor.processorVideoFrame(outFrame);
        }

        VideoFrame adaptedFrame = VideoProcessor.applyFrameAdaptationParameters(outFrame, parameters);
        // A null result means adaptation dropped the frame. The adapted frame is released as soon
        // as the sink returns, so a sink that keeps it must retain it.
        if (adaptedFrame != null) {
            onFrameCaptured(adaptedFrame, true);
            adaptedFrame.release();
        }

        // Only a frame produced by the chain is released here; the original input frame belongs to
        // the caller.
        if (outFrame != frame && outFrame != null) {
            outFrame.release();
        }
    }

    /**
     * 移除视频处理器
     */
    public void removeProcessor(VloudVideoProcessor processor) {
        processors.remove(processor);
    }

    @Override
    public void setSink(@Nullable VideoSink videoSink) {
        sink = videoSink;
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        if (this.sink != null) {
            this.sink.onFrame(frame);
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, boolean adapted) {
        this.onFrameCaptured(videoFrame);
    }
}
