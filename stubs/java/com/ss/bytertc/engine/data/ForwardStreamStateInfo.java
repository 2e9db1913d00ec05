package com.ss.bytertc.engine.data;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
public class ForwardStreamStateInfo {
    public String roomId;
    public int state;
    public int error;
}
