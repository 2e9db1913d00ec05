// Stand-in for the live-class SDK's WebRTC camera format helpers (not in the tree): a capture format
// and the supported size closest to a wanted one.
package com.baijiayun;

import java.util.List;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public static class FramerateRange {
            public int min;
            public int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.framerate = new FramerateRange(minFramerate, maxFramerate);
        }
    }

    /** The size whose width and height differ least in sum from the wanted ones. */
    public static Size getClosestSupportedSize(List<Size> supportedSizes, int width, int height) {
        Size best = null;
        for (Size s : supportedSizes) {
            if (best == null || Math.abs(width - s.width) + Math.abs(height - s.height)
                    < Math.abs(width - best.width) + Math.abs(height - best.height)) {
                best = s;
            }
        }
        return best;
    }
}
