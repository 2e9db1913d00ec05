package com.tencent.xcast.vendorHW;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import com.tencent.avlab.sdk.XcastVariant;
import com.tencent.xcast.StreamCapture;
import com.tencent.xcast.VideoCapture2;

import java.util.List;

/**
 * Stand-in for the media engine's vendor multi-stream capture (the vendor camera extension can't
 * be had here). It reads each stream's size, rate and bitrate from the engine's parameters and
 * applies the highest enabled frame rate to the capture request with the standard camera2 key.
 */
public class StreamCaptureHW extends StreamCapture {

    public StreamCaptureHW(long nativeCapture, VideoCapture2 videoCapture) {
        super(nativeCapture, videoCapture);
    }

    @Override
    public void applyBasicConfigToSession(CaptureRequest.Builder builder, List<StreamConfigHW> configs) {
        int fps = 0;
        for (StreamConfigHW config : configs) {
            fps = Math.max(fps, config.getFps());
        }
        if (fps > 0) {
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(fps, fps));
        }
    }

    @Override
    public boolean parseEncoderConfigFromParams(XcastVariant params, StreamConfigHW config) {
        int width = params.getInt("width", config.getWidth());
        int height = params.getInt("height", config.getHeight());
        int fps = params.getInt("fps", config.getFps());
        int bitrate = params.getInt("bitrate", config.getBitrate());
        return config.update(width, height, fps, bitrate);
    }

    @Override
    public boolean setRequestBuilderConfig(CaptureRequest.Builder builder, XcastVariant streamConfigs,
                                           List<StreamConfigHW> configs) {
        applyBasicConfigToSession(builder, configs);
        return true;
    }
}
