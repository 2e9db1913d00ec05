// Stand-in for the RTC SDK's render settings contract (the SDK's own interface is not in the tree):
// what a canvas a stream is drawn on applies.
package org.jaltavia.sdk.adapter;

import org.jaltavia.sdk.BRTCDef;

public interface BRTCRenderConfig {
    void init();

    void setMirror(boolean mirror, boolean mirrorVertically);

    void videoColoredEnableUpdate();

    void setZOrderMediaOverlay(boolean isMedia);

    void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode);

    void setRenderRotation(int renderRotation);
}
