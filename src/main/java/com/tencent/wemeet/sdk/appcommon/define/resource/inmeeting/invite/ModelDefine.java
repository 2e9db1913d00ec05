/*
 * Defines integer codes for two message groups, InviteMessage and Share, each split into an event
 * set and a call-function set, and each set tagged by an empty annotation kept only in source.
 * Codes restart at 0 in every set, so a bare int means nothing without knowing which set it
 * belongs to.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.invite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInviteMessageInviteMessageEvent {
    }

    public static final int InviteMessage_kEventBatchCancelInvite = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInviteMessageInviteMessageCallFunc {
    }

    public static final int InviteMessage_kCallFuncBatchCancelInvite = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShareShareEvent {
    }

    /**
     * Share events run 0 to 7 with no gaps, and each Share call function below carries the same
     * number as the event with the matching suffix; for example, SelectShareType is 0 in both
     * sets.
     */
    public static final int Share_kEventSelectShareType = 0;
    public static final int Share_kEventPstnInvite = 1;
    public static final int Share_kEventOpenQrcodeShare = 2;
    public static final int Share_kEventShareQrcodeToPlatform = 3;
    public static final int Share_kEventDissmissedShare = 4;
    public static final int Share_kEventRespShareFromWeb = 5;
    public static final int Share_kEventShareCloudRecord = 6;
    public static final int Share_kEventCloudRecordShareItemClick = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShareShareCallFunc {
    }

    public static final int Share_kCallFuncSelectShareType = 0;
    public static final int Share_kCallFuncPstnInvite = 1;
    public static final int Share_kCallFuncOpenQrcodeShare = 2;
    public static final int Share_kCallFuncShareQrcodeToPlatform = 3;
    public static final int Share_kCallFuncDissmissedShare = 4;
    public static final int Share_kCallFuncRespShareFromWeb = 5;
    public static final int Share_kCallFuncShareCloudRecord = 6;
    public static final int Share_kCallFuncCloudRecordShareItemClick = 7;

}
