/*
 * Kinds of content a stage view shows; getAllItemTypes returns a new array of all five types.
 */
package com.baijiayun.liveuibase.speaklist;

/* 上台视图类型 */
public enum SpeakItemType {
    PPT,
    Presenter,
    Record,
    Video,
    Audio;


    public static SpeakItemType[] getAllItemTypes() {
        return new SpeakItemType[]{PPT, Presenter, Record, Video, Audio};
    }
}
