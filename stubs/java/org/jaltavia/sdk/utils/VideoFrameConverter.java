// Stand-in for the RTC SDK's frame converter (the SDK's own class is not in the tree): a media-engine
// frame as the SDK's frame (texture id, or I420 bytes) and back.
package org.jaltavia.sdk.utils;

import android.graphics.Matrix;

import com.baijiayun.JavaI420Buffer;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;

import java.nio.ByteBuffer;

import org.jaltavia.sdk.BRTCVideoFrame;

public class VideoFrameConverter {
    public static final int PIXEL_FORMAT_I420 = 1, PIXEL_FORMAT_TEXTURE_2D = 2;
    public static final int BUFFER_TYPE_BYTE_ARRAY = 2, BUFFER_TYPE_TEXTURE = 3;
    public static final int TEXTURE_OES = 0, TEXTURE_RGB = 1;

    public static BRTCVideoFrame convertToBRTCVideoFrame(VideoFrame frame) {
        if (frame == null) return null;
        VideoFrame.Buffer buffer = frame.getBuffer();
        BRTCVideoFrame out = new BRTCVideoFrame();
        out.width = buffer.getWidth();
        out.height = buffer.getHeight();
        out.rotation = frame.getRotation();
        out.timestamp = frame.getTimestampNs();
        if (buffer instanceof TextureBufferImpl) {
            out.pixelFormat = PIXEL_FORMAT_TEXTURE_2D;
            out.bufferType = BUFFER_TYPE_TEXTURE;
            out.texture.textureId = ((TextureBufferImpl) buffer).getTextureId();
            out.texture.textureType = TEXTURE_OES;
            return out;
        }
        VideoFrame.I420Buffer i420 = buffer.toI420();
        int w = out.width, h = out.height, cw = (w + 1) / 2, ch = (h + 1) / 2;
        byte[] data = new byte[w * h + 2 * cw * ch];
        int pos = copyPlane(i420.getDataY(), i420.getStrideY(), w, h, data, 0);
        pos = copyPlane(i420.getDataU(), i420.getStrideU(), cw, ch, data, pos);
        copyPlane(i420.getDataV(), i420.getStrideV(), cw, ch, data, pos);
        i420.release();
        out.pixelFormat = PIXEL_FORMAT_I420;
        out.bufferType = BUFFER_TYPE_BYTE_ARRAY;
        out.data = data;
        return out;
    }

    public static VideoFrame convertBRTCToVideoFrame(BRTCVideoFrame frame) {
        if (frame == null) return null;
        if (frame.bufferType == BUFFER_TYPE_TEXTURE) {
            VideoFrame.TextureBuffer.Type type = frame.texture.textureType == TEXTURE_RGB ? VideoFrame.TextureBuffer.Type.RGB : VideoFrame.TextureBuffer.Type.OES;
            return new VideoFrame(new TextureBufferImpl(frame.width, frame.height, type, frame.texture.textureId, new Matrix(), null, null, null), frame.rotation, frame.timestamp);
        }
        if (frame.data == null) return null;
        int w = frame.width, h = frame.height, cw = (w + 1) / 2, ch = (h + 1) / 2;
        JavaI420Buffer i420 = JavaI420Buffer.allocate(w, h);
        int pos = fillPlane(frame.data, 0, w, h, i420.getDataY(), i420.getStrideY());
        pos = fillPlane(frame.data, pos, cw, ch, i420.getDataU(), i420.getStrideU());
        fillPlane(frame.data, pos, cw, ch, i420.getDataV(), i420.getStrideV());
        return new VideoFrame(i420, frame.rotation, frame.timestamp);
    }

    private static int copyPlane(ByteBuffer src, int stride, int w, int h, byte[] dst, int pos) {
        for (int r = 0; r < h; r++, pos += w) {
            ByteBuffer row = src.duplicate();
            row.position(r * stride);
            row.get(dst, pos, w);
        }
        return pos;
    }

    private static int fillPlane(byte[] src, int pos, int w, int h, ByteBuffer dst, int stride) {
        for (int r = 0; r < h; r++, pos += w) {
            ByteBuffer row = dst.duplicate();
            row.position(r * stride);
            row.put(src, pos, w);
        }
        return pos;
    }
}
