// Stand-in for the media engine's root render view (part of the xcast engine, which can't be had
// here): the rotation and scale settings its video views take.
package com.tencent.xcast;

public class XCRootView {
    /** Quarter turns, in order, so ordinal * 90 is the angle. */
    public enum Rotation {
        ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
    }

    public enum ScaleType {
        XC_SCALE_TYPE_AUTO, XC_SCALE_TYPE_FIT, XC_SCALE_TYPE_CENTER, XC_SCALE_TYPE_CENTER_CROP,
        XC_SCALE_TYPE_CENTER_INSIDE
    }
}
