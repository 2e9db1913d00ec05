/*
 * Live-click event sent as type "click", id "user_click_live", with click time and click count as
 * string attributes.
 */
package com.pelrinex.foundationsdk.log.track.model;

import java.util.Map;

public class PLVTrackClickLiveEvent extends PLVTrackBaseEvent {
    //点击时间
    private String clickTime;
    //点击次数
    private String clickNumber;

    public PLVTrackClickLiveEvent() {
        super("click", "user_click_live");
    }

    public String getClickNumber() {
        return clickNumber;
    }

    public String getClickTime() {
        return clickTime;
    }

    @Override
    public void putSpec_attrs(Map<String, String> map) {
        // Keys match the field names; fields never set go into the map as null.
        map.put("clickTime", clickTime);
        map.put("clickNumber", clickNumber);
    }

    public void setClickNumber(String clickNumber) {
        this.clickNumber = clickNumber;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    @Override
    public String toString() {
        return "PLVTrackClickLiveEvent{" +
                "clickTime='" + clickTime + '\'' +
                ", clickNumber='" + clickNumber + '\'' +
                '}';
    }
}
