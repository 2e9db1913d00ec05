// Stand-in for the live-class SDK's filter chain (its GL filter library is not in the tree; no GL
// context here): passes size, transform, set-up and tear-down to each filter in order.
package com.baijiayun.gpuimage;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    public final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter) { filters.add(filter); }

    @Override
    public void ifNeedInit() {
        super.ifNeedInit();
        for (GPUImageFilter f : filters) f.ifNeedInit();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (GPUImageFilter f : filters) f.onOutputSizeChanged(width, height);
    }

    @Override
    public void setTextureTransform(float[] transform) {
        super.setTextureTransform(transform);
        for (GPUImageFilter f : filters) f.setTextureTransform(transform);
    }

    @Override
    public void draw(int textureId, int frameBufferId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        for (GPUImageFilter f : filters) f.draw(textureId, frameBufferId, cubeBuffer, textureBuffer);
    }

    @Override
    public void destroy() {
        super.destroy();
        for (GPUImageFilter f : filters) f.destroy();
    }
}
