// Stand-in for the RTC SDK's orientation listener (not in the tree): told the video rotation that
// follows from the device's new orientation.
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;

public interface OrientationListener {
    void onOrientationUpdated(BRTCDef.BRTCVideoRotation rotation);
}
