/*
 * Holds one media device's type, state and error together with a message in public, mutable fields
 * that the constructor sets all at once; toString joins the four into one bracketed key=value
 * line.
 */
package com.ss.bytertc.engine.device;

/**
 * 媒体设备信息
 */
public class MediaDeviceInfo {
    /**
     * 媒体设备类型
     */
    public DeviceType type;
    /**
     * 媒体设备状态
     */
    public DeviceState state;
    /**
     * 媒体设备错误
     */
    public DeviceError error;
    /**
     * 媒体信息异常描述
     */
    public String message;

    public MediaDeviceInfo(DeviceType type, DeviceState state,
                           DeviceError error, String message) {
        this.type = type;
        this.state = state;
        this.error = error;
        this.message = message;
    }

    /**
     * 获取媒体设备信息描述
     * @return 媒体设备信息描述
     */
    @Override
    public String toString() {
        // String concatenation prints any null field as the text null, so a partly filled instance
        // still formats without throwing.
        return "[type=" + type + ", state=" + state + ", error=" + error + ", msg=" + message + "]";
    }
}
