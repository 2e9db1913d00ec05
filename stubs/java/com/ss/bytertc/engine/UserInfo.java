package com.ss.bytertc.engine;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
/** A user in a room: the id and the extra information the user joined with. */
public class UserInfo {
    public String uid;
    public String extraInfo;

    public UserInfo(String uid, String extraInfo) {
        this.uid = uid;
        this.extraInfo = extraInfo;
    }

    public String getUid() {
        return uid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
