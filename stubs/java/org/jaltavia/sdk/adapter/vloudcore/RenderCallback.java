// Stand-in for the RTC SDK's first-frame callback (the SDK's own interface is not in the tree): the
// size of a stream's first frame and the canvas it is drawn on.
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

public interface RenderCallback {
    void onFrameSize(int width, int height, BRTCAdaptCanvas canvas);
}
