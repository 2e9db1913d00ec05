// Stand-in for the SVGA animation player (not served by Maven Central): holds the bytes of an
// .svga file; the animation itself is not decoded or drawn here.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public int getSize() {
        return data == null ? 0 : data.length;
    }

    /** Drops the held bytes. */
    public void clear() {
        data = null;
    }
}
