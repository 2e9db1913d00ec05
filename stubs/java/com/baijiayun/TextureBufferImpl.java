// Stand-in for the live-class SDK's WebRTC texture buffer (native GL layer not on this machine): a
// frame held in a GPU texture, its size, texture id and transform, counted references; without GL it
// cannot be read back to I420.
package com.baijiayun;

import android.graphics.Matrix;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private final Type type;
    private final int id;
    private final Matrix transformMatrix;
    private final Handler toI420Handler;
    private final YuvConverter yuvConverter;
    private final Runnable releaseCallback;
    private final AtomicInteger refCount = new AtomicInteger(1);

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix, Handler toI420Handler, YuvConverter yuvConverter, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.toI420Handler = toI420Handler;
        this.yuvConverter = yuvConverter;
        this.releaseCallback = releaseCallback;
    }

    @Override public int getWidth() { return width; }

    @Override public int getHeight() { return height; }

    public int getTextureId() { return id; }

    public Matrix getTransformMatrix() { return transformMatrix; }

    @Override
    public VideoFrame.I420Buffer toI420() {
        throw new UnsupportedOperationException("no GL context to read the texture");
    }

    @Override public void retain() { refCount.incrementAndGet(); }

    @Override
    public void release() {
        if (refCount.decrementAndGet() == 0 && releaseCallback != null) releaseCallback.run();
    }

    /** The same texture with the crop and scale folded into its transform. */
    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        Matrix m = new Matrix(transformMatrix);
        m.preTranslate(cropX / (float) width, cropY / (float) height);
        m.preScale(cropWidth / (float) width, cropHeight / (float) height);
        retain();
        return new TextureBufferImpl(scaleWidth, scaleHeight, type, id, m, toI420Handler, yuvConverter, this::release);
    }
}
