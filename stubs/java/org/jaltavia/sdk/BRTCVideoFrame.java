// Stand-in for the RTC SDK's video frame (the SDK's own class is not in the tree): a frame handed to a
// video process listener, its buffer kind and texture.
package org.jaltavia.sdk;

public class BRTCVideoFrame {
    public int pixelFormat;
    public int bufferType;
    public BRTCTexture texture = new BRTCTexture();
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public long timestamp;

    public BRTCVideoFrame() {
    }

    /** A copy of the frame's values (the texture's ids and data array are shared). */
    public BRTCVideoFrame(BRTCVideoFrame src) {
        pixelFormat = src.pixelFormat;
        bufferType = src.bufferType;
        texture.textureId = src.texture.textureId;
        texture.textureType = src.texture.textureType;
        data = src.data;
        width = src.width;
        height = src.height;
        rotation = src.rotation;
        timestamp = src.timestamp;
    }

    public static class BRTCTexture {
        public int textureId;
        public int textureType;
    }
}
