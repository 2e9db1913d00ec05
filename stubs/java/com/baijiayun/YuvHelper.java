// Stand-in for the live-class SDK's media engine YUV conversions (native libyuv in the SDK, not on
// this machine), done here in Java: RGBA bytes to I420 planes (BT.601), and I420 planes to one
// NV12 buffer (Y, then the two chroma planes interleaved in the order given).
package com.baijiayun;

import java.nio.ByteBuffer;

public class YuvHelper {

    /**
     * [src] holds 4 bytes a pixel in memory order R, G, B, A (an Android ARGB_8888 bitmap's bytes);
     * the Y plane gets one byte a pixel and U and V one a 2x2 block.
     */
    public static void ABGRToI420Old(byte[] src, int srcStride, int width, int height, byte[] dstY, int dstStrideY,
                                     byte[] dstU, int dstStrideU, byte[] dstV, int dstStrideV) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = y * srcStride + x * 4;
                int r = src[p] & 0xff;
                int g = src[p + 1] & 0xff;
                int b = src[p + 2] & 0xff;
                dstY[y * dstStrideY + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int c = (y / 2) * dstStrideU + x / 2;
                    if (c < dstU.length) dstU[c] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    int d = (y / 2) * dstStrideV + x / 2;
                    if (d < dstV.length) dstV[d] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    public static void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV,
                                  int srcStrideV, ByteBuffer dst, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                dst.put(y * width + x, srcY.get(y * srcStrideY + x));
            }
        }
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int uvStart = width * height;
        for (int y = 0; y < chromaHeight; y++) {
            for (int x = 0; x < chromaWidth; x++) {
                int out = uvStart + y * chromaWidth * 2 + x * 2;
                if (out + 1 >= dst.capacity()) return;
                dst.put(out, srcU.get(y * srcStrideU + x));
                dst.put(out + 1, srcV.get(y * srcStrideV + x));
            }
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
