/*
 * Converts between Android bitmaps, I420 video buffers and JPEG bytes. aBGRToI420 turns a bitmap
 * into a new I420 buffer, cropAndScale center-crops an I420 buffer to the target aspect ratio
 * before scaling, and videoFrameToJpegByteArray encodes any frame as JPEG by way of an NV21 byte
 * layout.
 */
package org.jaltavia.webrtc.sdk.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baijiayun.JavaI420Buffer;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvHelper;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ImageUtils {

  public ImageUtils() {
    throw new IllegalStateException("ImageUtils class");
  }

  /**
   * Treats the bitmap as 4 bytes per pixel, hence the source row stride of width * 4.
   */
  public static JavaI420Buffer aBGRToI420(final Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    ByteBuffer bgraBuffer = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(bgraBuffer);
    byte[] bgraArray = bgraBuffer.array();
    byte[] dstY = new byte[width * height];
    byte[] dstU = new byte[width * height / 4];
    byte[] dstV = new byte[width * height / 4];
    YuvHelper.ABGRToI420Old(bgraArray, width * 4, width, height, dstY, width,
        dstU, (width + 1) / 2, dstV, (width + 1) / 2);
    JavaI420Buffer buffer = JavaI420Buffer.allocate(width, height);
    ByteBuffer bufferY = buffer.getDataY();
    ByteBuffer bufferU = buffer.getDataU();
    ByteBuffer bufferV = buffer.getDataV();
    bufferY.put(dstY);
    bufferU.put(dstU);
    bufferV.put(dstV);
    return buffer;
  }

  public static VideoFrame.Buffer cropAndScale(JavaI420Buffer buffer, int video_width,
      int video_height) {
    // Example: a 1280x720 buffer and a 640x640 target give crop 720x720 at offset (280, 0), then
    // scaling to 640x640.
    int crop_width = Math.min(buffer.getWidth(), buffer.getHeight() * video_width / video_height);
    int crop_height = Math.min(buffer.getHeight(), buffer.getWidth() * video_height / video_width);
    return buffer.cropAndScale((buffer.getWidth() - crop_width) / 2,
        (buffer.getHeight() - crop_height) / 2, crop_width, crop_height, video_width, video_height);
  }

  public static byte[] videoFrameToJpegByteArray(VideoFrame frame, int quality) {
    VideoFrame.I420Buffer buffer = frame.getBuffer().toI420();
    // Example: strides 640, 320 and 320 at height 480 give 307200 + 76800 + 76800 = 460800 bytes.
    int length = buffer.getStrideY() * buffer.getHeight() + buffer.getStrideU() * buffer.getHeight() / 2
        + buffer.getStrideV() * buffer.getHeight() / 2;
    ByteBuffer nv12Buffer = ByteBuffer.allocateDirect(length);
    // V is passed in the U slot and U in the V slot, so the interleaved chroma comes out
    // VU-ordered, which is the layout ImageFormat.NV21 expects.
    YuvHelper.I420ToNV12(buffer.getDataY(), buffer.getStrideY(), buffer.getDataV(),
        buffer.getStrideV(), buffer.getDataU(), buffer.getStrideU(), nv12Buffer, buffer.getWidth(),
        buffer.getHeight());
    byte[] nv12Bytes = new byte[length];
    ((Buffer) nv12Buffer).rewind();
    nv12Buffer.get(nv12Bytes);
    YuvImage yuvImage = new YuvImage(nv12Bytes, ImageFormat.NV21, buffer.getWidth(), buffer.getHeight(),
        null);
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(length);
    yuvImage.compressToJpeg(new Rect(0, 0, buffer.getWidth(), buffer.getHeight()), quality,
        outputStream);
    // toI420 returns a buffer this method must release; the frame passed in is left to its caller.
    buffer.release();
    return outputStream.toByteArray();
  }
}
