/*
 * Holds the integer codes for the in-meeting live-layout message: one event code and one
 * call-function code, both set to 0, each marked by an empty annotation kept only in source.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.inmeeting_live_layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInmeetingLiveLayoutMessageInMeetingLiveLayoutMessageEvent {
    }

    public static final int InmeetingLiveLayoutMessage_kEventOpenMeetingLayout = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInmeetingLiveLayoutMessageInMeetingLiveLayoutMessageCallFunc {
    }

    public static final int InmeetingLiveLayoutMessage_kCallFuncOpenMeetingLayout = 0;

}
