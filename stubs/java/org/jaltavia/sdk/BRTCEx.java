// Stand-in for the RTC SDK's extended engine (the SDK's own class is not in the tree; its engine is
// native): a screen share stopped with the camera preview resumed or not.
package org.jaltavia.sdk;

import android.content.Context;

public class BRTCEx extends BRTC {
    protected BRTCEx(Context context) {
        super(context);
    }

    public void stopScreenCapture(boolean resumePreview) {
        stopScreenCapture();
        if (resumePreview && previewView != null) {
            startLocalPreview(frontCamera, previewView);
        }
    }
}
