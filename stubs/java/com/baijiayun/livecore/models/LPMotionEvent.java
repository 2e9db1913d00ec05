// Stand-in for the live SDK's whiteboard input event (the SDK core is not in the tree): a touch
// that comes from a handwriting board's pen point instead of the screen.
package com.baijiayun.livecore.models;

import android_serialport_api.XYDataPacket;

public class LPMotionEvent {
    public XYDataPacket xyDataPacket;
}
