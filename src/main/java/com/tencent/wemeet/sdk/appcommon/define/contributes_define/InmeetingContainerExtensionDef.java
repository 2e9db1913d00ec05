/*
 * Integer codes for in-meeting container extensions. Two source-retained @IntDef annotations let
 * lint limit an int to one group, and no check remains at runtime.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InmeetingContainerExtensionDef {
    /**
     * The values 0 to 3 overlap the 0 and 1 below, so an int alone does not show which group it
     * belongs to.
     */
    public static final int kSmallVideoLayoutExtension = 0;
    public static final int kWebShareInMeetingContainerExtension = 1;
    public static final int kAudioLayoutExtension = 2;
    public static final int kVideoLayoutExtension = 3;

    // 会中主要区域 extension 排序
    @IntDef(value = {
            kSwitchToolboxAppExtension,
            kWebShareInMeetingExtension,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface InmeetingMainContainerExtensionPosition {
    }

    public static final int kSwitchToolboxAppExtension = 0;
    public static final int kWebShareInMeetingExtension = 1;

    // 会中悬浮extension 排序
    @IntDef(value = {
            kWebShareInMeetingContainerExtension,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface InMeetingFloatingExtensionPosition {
    }
}
