// Stand-in for the RTC SDK's internal constants (the SDK's own class is not in the tree): the video
// mirror modes and the flag bits a mirror update carries.
package org.jaltavia.sdk.adapter;

public class InternalConstant {
    public static final int FRONT_CAMERA_FLAG = 1;
    public static final int FORCE_UPDATE_FLAG = 1 << 1;

    public enum BRTC_VIDEO_MIRROR_MODE {
        NONE,
        HORIZONTAL,
        VERTICAL,
        HORIZONTAL_VERTICAL,
        FRONT_HORIZONTAL_REAR_NONE,
    }
}
