/*
 * Defines the integer codes for the webinar message channel: one set for functions called from
 * outside into the module and one set for events it sends out. Each set has a source-only IntDef
 * so lint can check int arguments.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.webinar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    // 外部调用接口（外调内用）
    public static final int WebinarMessage_kCallFuncWebinarStartWebinar =
            2;                                                                             // 开始开播
    public static final int WebinarMessage_kCallFuncWebinarStopPreparationComplete =
            3;                                                            // 停止播前检测
    /**
     * Codes are not numbered in declaration order: the two alert actions take 0 and 1 and
     * start/stop take 2 and 3, so always match on the constant, never on its position.
     */
    public static final int WebinarMessage_kCallFuncWebinarShowStartAlert =
            0;                                                                   // 展示开始直播倒计时
    public static final int WebinarMessage_kCallFuncWebinarShowStartFailedAlert =
            1;                                                             // 展示直播开始失败alert

    @IntDef({WebinarMessage_kCallFuncWebinarStartWebinar, WebinarMessage_kCallFuncWebinarStopPreparationComplete,
            WebinarMessage_kCallFuncWebinarShowStartAlert, WebinarMessage_kCallFuncWebinarShowStartFailedAlert})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebinarMessageWebinarMessageCallFunc {
    }

    // 外部事件订阅（内调外）
    public static final int WebinarMessage_kEventWebinarStartWebinar = 2;        // 开始开播
    public static final int WebinarMessage_kEventWebinarStopPreparationComplete = 3;        // 停止播前检测
    public static final int WebinarMessage_kEventWebinarShowStartAlert =
            0; // 展示开始直播倒计时
    public static final int WebinarMessage_kEventWebinarShowStartFailedAlert =
            1; // 展示直播开始失败alert

    /**
     * The event codes reuse exactly the numbers of the call-function codes, so a bare int cannot
     * say which set it came from; only the separate annotation keeps the two apart at compile
     * time.
     */
    @IntDef({WebinarMessage_kEventWebinarStartWebinar, WebinarMessage_kEventWebinarStopPreparationComplete,
            WebinarMessage_kEventWebinarShowStartAlert, WebinarMessage_kEventWebinarShowStartFailedAlert})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebinarMessageWebinarMessageEvent {
    }
}
