/*
 * Names the pixel layouts, each with a fixed numeric code that getCode returns independently of
 * ordinal(); YUV420P has ordinal 4 but code 5.
 */
package com.pelrinex.rtc.trtc.gl;

public enum PixelFormat {
    RGBA8888(0),
    BGRA8888(1),
    BGR888(2),
    RGB888(3),
    YUV420P(5),
    NV12(6),
    NV21(7);
    
    public int code;

    private PixelFormat(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
