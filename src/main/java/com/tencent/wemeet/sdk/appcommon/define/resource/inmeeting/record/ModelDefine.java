/*
 * Integer ids for recording: one set of event ids and one set of call-function ids, covering cloud
 * and local recording, host lock, storage queries, transcoding, uploads, watermarks and quick
 * recording. Each set has an androidx IntDef annotation with SOURCE retention listing its members,
 * so lint flags an int outside the set where the annotation is applied, while the compiled classes
 * keep only the constants. The two sets share many suffixes but are separate number spaces. Values
 * match for 0 through 43 and only in places after that, so never convert an event id to a
 * call-function id by its number.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.record;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * The list names every event constant declared below, 70 in all. A new event must be added
     * both as a constant and to this list, or lint will reject it at annotated sites. Because the
     * flag option is off, values combined with | are not accepted.
     */
    @IntDef(value = { RecordMessage_kEventGetCloudRecordVisible, RecordMessage_kEventCheckCloudRecordRequestStart, RecordMessage_kEventCloudRecordHostLock, RecordMessage_kEventCloudRecordSyncHostLockStatus, RecordMessage_kEventHandleDeviceExternalUpdate, RecordMessage_kEventCloudRecordIsInHostLock, RecordMessage_kEventCurrentState, RecordMessage_kEventMakeSureLocalRecordStop, RecordMessage_kEventGetRecordSettings, RecordMessage_kEventRecordError, RecordMessage_kEventRecordNotifyMessage, RecordMessage_kEventTryRequestStartCloudRecord, RecordMessage_kEventDirectPushMsg, RecordMessage_kEventPersonalDirectPushMsg, RecordMessage_kEventCloudRecordRemindDirectPushMsg, RecordMessage_kEventQueryStorageResult, RecordMessage_kEventCloudRecordIsNeedCheck, RecordMessage_kEventQueryStorage, RecordMessage_kEventCloudRecordClickLogEvent, RecordMessage_kEventOpenMicBySelfOnStartRecord, RecordMessage_kEventShowRecordIcon, RecordMessage_kEventRecordAudioAlert, RecordMessage_kEventStopRecordAlert, RecordMessage_kEventRecordStateChanged, RecordMessage_kEventConvertTextToImageResult, RecordMessage_kEventGetShowRecordIcon, RecordMessage_kEventOpenMicOnStarRecord, RecordMessage_kEventStopRecord, RecordMessage_kEventQueryRecordTime, RecordMessage_kEventInitRecordPath, RecordMessage_kEventRequestStartCloudRecord, RecordMessage_kEventStartRecord, RecordMessage_kEventStartTranscode, RecordMessage_kEventCancelTranscode, RecordMessage_kEventCurrentTranscodeIterm, RecordMessage_kEventCurrentRecordFinish, RecordMessage_kEventTranscodeInfo, RecordMessage_kEventGetTranscodeTime, RecordMessage_kEventTranscodeRecordStart, RecordMessage_kEventTranscodeRecordStarted, RecordMessage_kEventTranscodeRecordProgress, RecordMessage_kEventTranscodeRecordComplete, RecordMessage_kEventTranscodeRecordError, RecordMessage_kEventSaveRecordCoverComplete, RecordMessage_kEventRecordConfirmed, RecordMessage_kEventItemClick, RecordMessage_kEventRecordConfirmAlert, RecordMessage_kEventRecordConfirmAlertForUser, RecordMessage_kEventRecordConfirmedForHost, RecordMessage_kEventIsRecordTranscoding, RecordMessage_kEventCloudRecordCompleteDirectPushMsg, RecordMessage_kEventRecordWatermarkToImageResult, RecordMessage_kEventUpdateLocalRecordWatermark, RecordMessage_kEventLeaveMeeting, RecordMessage_kEventPauseRecord, RecordMessage_kEventResumeRecord, RecordMessage_kEventQuickRecordComplete, RecordMessage_kEventUpdateMicOpenState, RecordMessage_kEventQuickRecordMainWindowMinimize, RecordMessage_kEventNotifyUploadFileAuthInfo, RecordMessage_kEventTranscodeRecordUploadFileComplete, RecordMessage_kEventGetLocalAudioVolume, RecordMessage_kEventQuickRecordStarted, RecordMessage_kEventQuickRecordFileSizeChanged, RecordMessage_kEventQuickRecordCancelled, RecordMessage_kEventQuickRecordForceCancellation, RecordMessage_kEventQuickRecordRecoveryUpload, RecordMessage_kEventTranscodeQuickRecordStart, RecordMessage_kEventTranscodeRecordUploadFileFailed, RecordMessage_kEventQuickRecordOpenMainPanel })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordMessageRecordEvent {
    }

    /**
     * Values 0 through 43 follow declaration order and equal the call-function constants with the
     * same suffix. For example, both RecordMessage_kEventStopRecord and
     * RecordMessage_kCallFuncStopRecord are 27.
     */
    public static final int RecordMessage_kEventGetCloudRecordVisible = 0;
    public static final int RecordMessage_kEventCheckCloudRecordRequestStart = 1;
    public static final int RecordMessage_kEventCloudRecordHostLock = 2;
    public static final int RecordMessage_kEventCloudRecordSyncHostLockStatus = 3;
    public static final int RecordMessage_kEventHandleDeviceExternalUpdate = 4;
    public static final int RecordMessage_kEventCloudRecordIsInHostLock = 5;
    public static final int RecordMessage_kEventCurrentState = 6;
    public static final int RecordMessage_kEventMakeSureLocalRecordStop = 7;
    public static final int RecordMessage_kEventGetRecordSettings = 8;
    public static final int RecordMessage_kEventRecordError = 9;
    public static final int RecordMessage_kEventRecordNotifyMessage = 10;
    public static final int RecordMessage_kEventTryRequestStartCloudRecord = 11;
    public static final int RecordMessage_kEventDirectPushMsg = 12;
    public static final int RecordMessage_kEventPersonalDirectPushMsg = 13;
    public static final int RecordMessage_kEventCloudRecordRemindDirectPushMsg = 14;
    public static final int RecordMessage_kEventQueryStorageResult = 15;
    public static final int RecordMessage_kEventCloudRecordIsNeedCheck = 16;
    public static final int RecordMessage_kEventQueryStorage = 17;
    public static final int RecordMessage_kEventCloudRecordClickLogEvent = 18;
    public static final int RecordMessage_kEventOpenMicBySelfOnStartRecord = 19;
    public static final int RecordMessage_kEventShowRecordIcon = 20;
    public static final int RecordMessage_kEventRecordAudioAlert = 21;
    public static final int RecordMessage_kEventStopRecordAlert = 22;
    public static final int RecordMessage_kEventRecordStateChanged = 23;
    public static final int RecordMessage_kEventConvertTextToImageResult = 24;
    public static final int RecordMessage_kEventGetShowRecordIcon = 25;
    public static final int RecordMessage_kEventOpenMicOnStarRecord = 26;
    public static final int RecordMessage_kEventStopRecord = 27;
    public static final int RecordMessage_kEventQueryRecordTime = 28;
    public static final int RecordMessage_kEventInitRecordPath = 29;
    public static final int RecordMessage_kEventRequestStartCloudRecord = 30;
    public static final int RecordMessage_kEventStartRecord = 31;
    public static final int RecordMessage_kEventStartTranscode = 32;
    public static final int RecordMessage_kEventCancelTranscode = 33;
    public static final int RecordMessage_kEventCurrentTranscodeIterm = 34;
    public static final int RecordMessage_kEventCurrentRecordFinish = 35;
    public static final int RecordMessage_kEventTranscodeInfo = 36;
    public static final int RecordMessage_kEventGetTranscodeTime = 37;
    public static final int RecordMessage_kEventTranscodeRecordStart = 38;
    public static final int RecordMessage_kEventTranscodeRecordStarted = 39;
    public static final int RecordMessage_kEventTranscodeRecordProgress = 40;
    public static final int RecordMessage_kEventTranscodeRecordComplete = 41;
    public static final int RecordMessage_kEventTranscodeRecordError = 42;
    public static final int RecordMessage_kEventSaveRecordCoverComplete = 43;
    /**
     * From here the two sets diverge: RecordMessage_kEventRecordConfirmed is 44, but
     * RecordMessage_kCallFuncRecordConfirmed is 47.
     */
    public static final int RecordMessage_kEventRecordConfirmed = 44;
    /**
     * RecordMessage_kEventItemClick is 47 although it is declared before 45 and 46. Across the
     * whole set, each integer from 0 through 69 is used exactly once, so the next free event value
     * is 70. Two constants with one value could not both appear as case labels in one switch,
     * because javac rejects duplicate labels.
     */
    public static final int RecordMessage_kEventItemClick = 47;
    public static final int RecordMessage_kEventRecordConfirmAlert = 45;
    public static final int RecordMessage_kEventRecordConfirmAlertForUser = 46;
    public static final int RecordMessage_kEventRecordConfirmedForHost = 48;
    public static final int RecordMessage_kEventIsRecordTranscoding = 49;
    /**
     * The event set gives the cloud-record-complete push, the watermark image result and the
     * watermark update 50, 51 and 52 in declaration order. The call-function set gives the same
     * three 52, 50 and 51.
     */
    public static final int RecordMessage_kEventCloudRecordCompleteDirectPushMsg = 50;
    public static final int RecordMessage_kEventRecordWatermarkToImageResult = 51;
    public static final int RecordMessage_kEventUpdateLocalRecordWatermark = 52;
    public static final int RecordMessage_kEventLeaveMeeting = 53;
    public static final int RecordMessage_kEventPauseRecord = 54;
    public static final int RecordMessage_kEventResumeRecord = 55;
    public static final int RecordMessage_kEventQuickRecordComplete = 56;

    /**
     * After the blank line, declaration order again departs from numeric order:
     * RecordMessage_kEventQuickRecordMainWindowMinimize is 61 though written right after 57, and
     * 58 to 60 follow it.
     */
    public static final int RecordMessage_kEventUpdateMicOpenState = 57;
    public static final int RecordMessage_kEventQuickRecordMainWindowMinimize = 61;
    public static final int RecordMessage_kEventNotifyUploadFileAuthInfo = 58;
    public static final int RecordMessage_kEventTranscodeRecordUploadFileComplete = 59;
    /**
     * RecordMessage_kEventGetLocalAudioVolume holds 60, the same number as
     * RecordMessage_kCallFuncLocalAudioVolumeUpdate, though their suffixes differ.
     */
    public static final int RecordMessage_kEventGetLocalAudioVolume = 60;
    /**
     * Quick-record events take 62 to 66 here: started, file size changed, cancelled, force
     * cancellation and recovery upload. The call-function set numbers the same suffixes
     * differently, for instance cancelled is 64 here and 62 there.
     */
    public static final int RecordMessage_kEventQuickRecordStarted = 62;
    public static final int RecordMessage_kEventQuickRecordFileSizeChanged = 63;
    public static final int RecordMessage_kEventQuickRecordCancelled = 64;
    public static final int RecordMessage_kEventQuickRecordForceCancellation = 65;
    public static final int RecordMessage_kEventQuickRecordRecoveryUpload = 66;
    /**
     * RecordMessage_kEventTranscodeQuickRecordStart (67) is the one event whose suffix has no
     * call-function constant.
     */
    public static final int RecordMessage_kEventTranscodeQuickRecordStart = 67;
    public static final int RecordMessage_kEventTranscodeRecordUploadFileFailed = 68;
    /**
     * RecordMessage_kEventQuickRecordOpenMainPanel is 69, the same value as the call-function
     * constant with this suffix, and the highest event value.
     */
    public static final int RecordMessage_kEventQuickRecordOpenMainPanel = 69;

    /**
     * The list names all 72 call-function constants declared below, including three with no event
     * counterpart. Any new call function needs both a constant and an entry here before lint
     * accepts it at annotated sites.
     */
    @IntDef(value = { RecordMessage_kCallFuncGetCloudRecordVisible, RecordMessage_kCallFuncCheckCloudRecordRequestStart, RecordMessage_kCallFuncCloudRecordHostLock, RecordMessage_kCallFuncCloudRecordSyncHostLockStatus, RecordMessage_kCallFuncHandleDeviceExternalUpdate, RecordMessage_kCallFuncCloudRecordIsInHostLock, RecordMessage_kCallFuncCurrentState, RecordMessage_kCallFuncMakeSureLocalRecordStop, RecordMessage_kCallFuncGetRecordSettings, RecordMessage_kCallFuncRecordError, RecordMessage_kCallFuncRecordNotifyMessage, RecordMessage_kCallFuncTryRequestStartCloudRecord, RecordMessage_kCallFuncDirectPushMsg, RecordMessage_kCallFuncPersonalDirectPushMsg, RecordMessage_kCallFuncCloudRecordRemindDirectPushMsg, RecordMessage_kCallFuncQueryStorageResult, RecordMessage_kCallFuncCloudRecordIsNeedCheck, RecordMessage_kCallFuncQueryStorage, RecordMessage_kCallFuncCloudRecordClickLogEvent, RecordMessage_kCallFuncOpenMicBySelfOnStartRecord, RecordMessage_kCallFuncShowRecordIcon, RecordMessage_kCallFuncRecordAudioAlert, RecordMessage_kCallFuncStopRecordAlert, RecordMessage_kCallFuncRecordStateChanged, RecordMessage_kCallFuncConvertTextToImageResult, RecordMessage_kCallFuncGetShowRecordIcon, RecordMessage_kCallFuncOpenMicOnStarRecord, RecordMessage_kCallFuncStopRecord, RecordMessage_kCallFuncQueryRecordTime, RecordMessage_kCallFuncInitRecordPath, RecordMessage_kCallFuncRequestStartCloudRecord, RecordMessage_kCallFuncStartRecord, RecordMessage_kCallFuncStartTranscode, RecordMessage_kCallFuncCancelTranscode, RecordMessage_kCallFuncCurrentTranscodeIterm, RecordMessage_kCallCurrentRecordFinish, RecordMessage_kCallFuncTranscodeInfo, RecordMessage_kCallFuncGetTranscodeTime, RecordMessage_kCallFuncTranscodeRecordStart, RecordMessage_kCallFuncTranscodeRecordStarted, RecordMessage_kCallFuncTranscodeRecordProgress, RecordMessage_kCallFuncTranscodeRecordComplete, RecordMessage_kCallFuncTranscodeRecordError, RecordMessage_kCallFuncSaveRecordCoverComplete, RecordMessage_kCallFuncRecordConfirmed, RecordMessage_kCallFuncItemClick, RecordMessage_kCallFuncRecordConfirmAlert, RecordMessage_kCallFuncRecordConfirmAlertForUser, RecordMessage_kCallFuncRecordConfirmedForHost, RecordMessage_kCallFuncIsRecordTranscoding, RecordMessage_kCallFuncCloudRecordCompleteDirectPushMsg, RecordMessage_kCallFuncSaveRecordWatermarkToImageResult, RecordMessage_kCallFuncUpdateLocalRecordWatermark, RecordMessage_kCallFuncLeaveMeeting, RecordMessage_kCallFuncPauseRecord, RecordMessage_kCallFuncResumeRecord, RecordMessage_kCallFuncQuickRecordComplete, RecordMessage_kCallFuncUpdateMicOpenState, RecordMessage_kCallFuncNotifyUploadFileAuthInfo, RecordMessage_kCallFuncTranscodeRecordUploadFileComplete, RecordMessage_kCallFuncLocalAudioVolumeUpdate, RecordMessage_kCallFuncQuickRecordStarted, RecordMessage_kCallFuncQuickRecordFileSizeChanged, RecordMessage_kCallFuncQuickRecordCancelled, RecordMessage_kCallFuncQuickRecordForceCancellation, RecordMessage_kCallFuncQuickRecordRecoveryUpload, RecordMessage_kCallFuncSetQuickRecordRunningState, RecordMessage_kCallFuncTranscodeRecordUploadFileFailed, RecordMessage_kCallFuncTranscodeUploadFileCanceled, RecordMessage_kCallFuncMainWindowMinimize, RecordMessage_kCallFuncQuickRecordOpenMainPanel, RecordMessage_kCallFuncIsQuickRecordRunning })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordMessageRecordCallFunc {
    }

    /**
     * Call-function values cover each integer from 0 through 71 exactly once, but several appear
     * out of numeric order below, so read the value rather than the position when picking a new
     * one; the next free value is 72.
     */
    public static final int RecordMessage_kCallFuncGetCloudRecordVisible = 0;
    public static final int RecordMessage_kCallFuncCheckCloudRecordRequestStart = 1;
    public static final int RecordMessage_kCallFuncCloudRecordHostLock = 2;
    public static final int RecordMessage_kCallFuncCloudRecordSyncHostLockStatus = 3;
    public static final int RecordMessage_kCallFuncHandleDeviceExternalUpdate = 4;
    public static final int RecordMessage_kCallFuncCloudRecordIsInHostLock = 5;
    public static final int RecordMessage_kCallFuncCurrentState = 6;
    public static final int RecordMessage_kCallFuncMakeSureLocalRecordStop = 7;
    public static final int RecordMessage_kCallFuncGetRecordSettings = 8;
    public static final int RecordMessage_kCallFuncRecordError = 9;
    public static final int RecordMessage_kCallFuncRecordNotifyMessage = 10;
    public static final int RecordMessage_kCallFuncTryRequestStartCloudRecord = 11;
    public static final int RecordMessage_kCallFuncDirectPushMsg = 12;
    public static final int RecordMessage_kCallFuncPersonalDirectPushMsg = 13;
    public static final int RecordMessage_kCallFuncCloudRecordRemindDirectPushMsg = 14;
    public static final int RecordMessage_kCallFuncQueryStorageResult = 15;
    public static final int RecordMessage_kCallFuncCloudRecordIsNeedCheck = 16;
    public static final int RecordMessage_kCallFuncQueryStorage = 17;
    public static final int RecordMessage_kCallFuncCloudRecordClickLogEvent = 18;
    public static final int RecordMessage_kCallFuncOpenMicBySelfOnStartRecord = 19;
    public static final int RecordMessage_kCallFuncShowRecordIcon = 20;
    public static final int RecordMessage_kCallFuncRecordAudioAlert = 21;
    public static final int RecordMessage_kCallFuncStopRecordAlert = 22;
    public static final int RecordMessage_kCallFuncRecordStateChanged = 23;
    public static final int RecordMessage_kCallFuncConvertTextToImageResult = 24;
    public static final int RecordMessage_kCallFuncGetShowRecordIcon = 25;
    public static final int RecordMessage_kCallFuncOpenMicOnStarRecord = 26;
    public static final int RecordMessage_kCallFuncStopRecord = 27;
    public static final int RecordMessage_kCallFuncQueryRecordTime = 28;
    public static final int RecordMessage_kCallFuncInitRecordPath = 29;
    public static final int RecordMessage_kCallFuncRequestStartCloudRecord = 30;
    public static final int RecordMessage_kCallFuncStartRecord = 31;
    public static final int RecordMessage_kCallFuncStartTranscode = 32;
    public static final int RecordMessage_kCallFuncCancelTranscode = 33;
    public static final int RecordMessage_kCallFuncCurrentTranscodeIterm = 34;
    /**
     * RecordMessage_kCallCurrentRecordFinish belongs to this set and holds 35, matching
     * RecordMessage_kEventCurrentRecordFinish, even though its name lacks the Func part the others
     * carry.
     */
    public static final int RecordMessage_kCallCurrentRecordFinish = 35;
    public static final int RecordMessage_kCallFuncTranscodeInfo = 36;
    public static final int RecordMessage_kCallFuncGetTranscodeTime = 37;
    public static final int RecordMessage_kCallFuncTranscodeRecordStart = 38;
    public static final int RecordMessage_kCallFuncTranscodeRecordStarted = 39;
    public static final int RecordMessage_kCallFuncTranscodeRecordProgress = 40;
    public static final int RecordMessage_kCallFuncTranscodeRecordComplete = 41;
    public static final int RecordMessage_kCallFuncTranscodeRecordError = 42;
    public static final int RecordMessage_kCallFuncSaveRecordCoverComplete = 43;
    /**
     * RecordConfirmed and ItemClick swap numbers between the sets: here they are 47 and 44, while
     * as events they are 44 and 47.
     */
    public static final int RecordMessage_kCallFuncRecordConfirmed = 47;
    public static final int RecordMessage_kCallFuncItemClick = 44;
    public static final int RecordMessage_kCallFuncRecordConfirmAlert = 45;
    public static final int RecordMessage_kCallFuncRecordConfirmAlertForUser = 46;
    public static final int RecordMessage_kCallFuncRecordConfirmedForHost = 48;
    public static final int RecordMessage_kCallFuncIsRecordTranscoding = 49;
    /**
     * This push constant holds 52, and the two watermark ids after it take 50 and 51.
     */
    public static final int RecordMessage_kCallFuncCloudRecordCompleteDirectPushMsg = 52;
    public static final int RecordMessage_kCallFuncSaveRecordWatermarkToImageResult = 50;
    public static final int RecordMessage_kCallFuncUpdateLocalRecordWatermark = 51;
    public static final int RecordMessage_kCallFuncLeaveMeeting = 53;
    public static final int RecordMessage_kCallFuncPauseRecord = 54;
    public static final int RecordMessage_kCallFuncResumeRecord = 55;
    public static final int RecordMessage_kCallFuncQuickRecordComplete = 56;
    public static final int RecordMessage_kCallFuncUpdateMicOpenState = 57;
    public static final int RecordMessage_kCallFuncNotifyUploadFileAuthInfo = 58;
    public static final int RecordMessage_kCallFuncTranscodeRecordUploadFileComplete = 59;
    /**
     * Value 60 is shared in number with RecordMessage_kEventGetLocalAudioVolume, but the two
     * belong to different annotations.
     */
    public static final int RecordMessage_kCallFuncLocalAudioVolumeUpdate = 60;
    /**
     * Quick-record call ids from here run started 61, cancelled 62, force cancellation 64 and
     * recovery upload 65. Value 63 goes to RecordMessage_kCallFuncIsQuickRecordRunning, which is
     * declared last.
     */
    public static final int RecordMessage_kCallFuncQuickRecordStarted = 61;
    public static final int RecordMessage_kCallFuncQuickRecordCancelled = 62;
    public static final int RecordMessage_kCallFuncQuickRecordForceCancellation = 64;
    public static final int RecordMessage_kCallFuncQuickRecordRecoveryUpload = 65;
    /**
     * RecordMessage_kCallFuncSetQuickRecordRunningState (66) and
     * RecordMessage_kCallFuncTranscodeUploadFileCanceled (68) have no event with the same suffix.
     */
    public static final int RecordMessage_kCallFuncSetQuickRecordRunningState = 66;
    public static final int RecordMessage_kCallFuncTranscodeRecordUploadFileFailed = 67;
    public static final int RecordMessage_kCallFuncTranscodeUploadFileCanceled = 68;
    /**
     * RecordMessage_kCallFuncMainWindowMinimize is 70, while the related event
     * RecordMessage_kEventQuickRecordMainWindowMinimize is 61. Only the open-main-panel constant
     * on the next line keeps one value, 69, in both sets.
     */
    public static final int RecordMessage_kCallFuncMainWindowMinimize = 70;
    public static final int RecordMessage_kCallFuncQuickRecordOpenMainPanel = 69;
    /**
     * This is the highest call-function value; the event with the same suffix is 63.
     */
    public static final int RecordMessage_kCallFuncQuickRecordFileSizeChanged = 71;
    /**
     * Value 63 fills the gap between the cancelled (62) and force-cancellation (64) call ids.
     */
    public static final int RecordMessage_kCallFuncIsQuickRecordRunning = 63;
}
