/*
 * Roles of switchable views, each mapped to a default slot by switchByType; getAllTypes returns a
 * new array of all four.
 */
package com.baijiayun.liveuibase.speaklist;

/* 上台视图的类型 */
public enum SwitchableType {
    MainItem,
    SpeakItem,
    PPT,
    None;

    public static SwitchableType[] getAllTypes() {
        return new SwitchableType[]{MainItem, SpeakItem, PPT, None};
    }
}
