/*
 * Int codes for switching the in-meeting view between the toolbox app, document share and video,
 * plus a code for resetting the title when a web app is removed.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToolboxAppConstantDef {

    /**
     * This IntDef has source retention, so only lint checks it and it is gone at run time. It
     * lists just 0 and 1, which means that where it annotates a value, lint accepts only those two
     * codes, not 2 to 4.
     */
    @IntDef(value = {
            kUpdateInMeetingSwitchFromToolboxAppToVideo,
            kUpdateInMeetingSwitchFromDocShareToVideo,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateInMeetingSwitchFrom {
    }

    public static final int kUpdateInMeetingSwitchFromToolboxAppToVideo = 0;
    public static final int kUpdateInMeetingSwitchFromDocShareToVideo = 1;
    public static final int kUpdateInMeetingSwitchToToolboxApp = 2;
    public static final int kUpdateInMeetingSwitchToDocShare = 3;
    public static final int kResetTitleWhenRemoveWebApp = 4;
}
