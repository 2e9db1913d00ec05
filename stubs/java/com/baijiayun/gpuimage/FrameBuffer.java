// Stand-in for the live-class SDK's GPU image frame buffer (its GL filter library is not in the
// tree; no GL context here): the size it was made for and whether it is set up; no GL objects.
package com.baijiayun.gpuimage;

public class FrameBuffer {
    public final int width;
    public final int height;
    private boolean initialized;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void init() { initialized = true; }

    public void destroy() { initialized = false; }

    /** 0, GL's "none", as no GL frame buffer is made here. */
    public int getFrameBufferId() { return 0; }

    public int getTextureId() { return 0; }
}
