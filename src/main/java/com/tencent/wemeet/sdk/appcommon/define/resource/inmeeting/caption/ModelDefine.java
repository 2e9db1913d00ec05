/*
 * Declares int codes for caption messages as two lists, events numbered 1 to 7 and call functions
 * numbered 1 to 8. Each list is closed by an empty source-retention annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.caption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Codes start at 1, so 0 matches no caption event.
     */
    public static final int CaptionMessage_kEventGetCaptionInfo = 1;

    public static final int CaptionMessage_kEventGetCaptionCount = 2;

    public static final int CaptionMessage_kEventControlOpen = 3;

    public static final int CaptionMessage_kEventQueryCaptionListComplete = 4;

    public static final int CaptionMessage_kEventCaptionReceive = 5;

    public static final int CaptionMessage_kEventCaptionInfoUpdate = 6;

    public static final int CaptionMessage_kEventShowTranscriptionRecord = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCaptionMessageCaptionMessageEvent {

    }

    public static final int CaptionMessage_kCallFuncGetCaptionInfo = 1;

    public static final int CaptionMessage_kCallFuncGetCaptionCount = 2;

    public static final int CaptionMessage_kCallFuncControlOpen = 3;

    /**
     * TranscriptionOpen has no matching event, and its place at 4 shifts the later call functions.
     * For example, QueryCaptionListComplete is event 4 but call function 6, so a number cannot be
     * carried from one list to the other.
     */
    public static final int CaptionMessage_kCallFuncTranscriptionOpen = 4;

    public static final int CaptionMessage_kCallFuncShowTranscriptionRecord = 5;

    public static final int CaptionMessage_kCallFuncQueryCaptionListComplete = 6;

    public static final int CaptionMessage_kCallFuncCaptionReceive = 7;

    public static final int CaptionMessage_kCallFuncCaptionInfoUpdate = 8;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCaptionMessageCaptionMessageCallFunc {

    }
}
