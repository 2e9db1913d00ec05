/*
 * Slots a switchable view occupies, with None meaning unplaced; getAllStatuses returns a new array
 * of all four.
 */
package com.baijiayun.liveuibase.speaklist;

/* 上台视图所在的不同位置 */
public enum SwitchableStatus {
    MaxScreen,
    MainVideo,
    SpeakList,
    None;

    public static SwitchableStatus[] getAllStatuses() {
        return new SwitchableStatus[]{MaxScreen, MainVideo, SpeakList, None};
    }
}
