package com.easefun.polyvsdk.vo.log;

/**
 * The base of the player's log entries: what happened and when.
 */
public class TorlevoLogBase {
    protected String event;
    protected String time;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
