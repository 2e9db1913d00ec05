/*
 * Integer codes for the recording views: who may record, record-menu actions, menu types, title
 * types and items, switch-menu items, status-bar buttons, icons and bar placement, the main record
 * button, record type and state, notification position, cloud-record UI state and share-setting
 * password mode. Each group is an androidx IntDef with SOURCE retention naming its allowed
 * constants. Lint checks annotated ints against that group, and the annotations are not kept at
 * run time. Groups reuse the same small numbers, so an int's meaning comes only from the
 * annotation on the variable that holds it.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.record;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    /**
     * These three constants are declared ahead of their annotation, while later groups declare
     * them after it. An annotation value may name a static constant from anywhere in the class, so
     * either order compiles.
     */
    public static  final int kAllowRecordOnlyHostType = 0;

    public static  final int kLocalRecordAllMemberType = 1;

    public static  final int kLocalRecordPartMemberType = 2;

    @IntDef(value = { kAllowRecordOnlyHostType, kLocalRecordAllMemberType, kLocalRecordPartMemberType })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAllowRecordType {
    }

    /**
     * Four annotations are declared together and their constants follow. RecordMenu_kMenu,
     * RecordMenu_kMenuItemClick, RecordMenu_kNone and RecordMenu_kmenuItemtitle all equal 0, so a
     * bare 0 can be any of them.
     */
    @IntDef(value = { RecordMenu_kMenuItemClick, RecordMenu_kActionClose, RecordMenu_kActionBack, RecordMenu_kActionClickInfoLink })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordMenuAction {
    }

    @IntDef(value = { RecordMenu_kMenu, RecordMenu_kTopSubMenu })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordMenuMenuType {
    }

    @IntDef(value = { RecordMenu_kNone, RecordMenu_kRecordPermission, RecordMenu_kRecordSetting })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordMenuTitleType {
    }

    /**
     * Menu items use 0 through 9 once each, so the next free item value is 10.
     */
    @IntDef(value = { RecordMenu_kmenuItemtitle, RecordMenu_kMenuItemStartLocalRecord, RecordMenu_kMenuItemStartCloudRecord, RecordMenu_kMenuItemPauseRecord, RecordMenu_kMenuItemResumeRecord, RecordMenu_kMenuItemStopRecord, RecordMenu_kMenuItemOnlyHostRecord, RecordMenu_kMenuItemAllowAllRecord, RecordMenu_kMenuItemAllowSomeoneRecord, RecordMenu_kMenuItemCloudVoiceToText })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordMenuMenuItem {
    }

    public static final int RecordMenu_kMenu = 0;
    public static final int RecordMenu_kMenuItemClick = 0;
    public static final int RecordMenu_kActionClose = 1;
    public static final int RecordMenu_kActionBack = 2;
    public static final int RecordMenu_kActionClickInfoLink = 3;

    /**
     * Hex literals such as 0x02 are the same ints as decimal 2. The flag option is off, so each
     * value is a single choice and lint rejects OR-ed combinations.
     */
    public static final int RecordMenu_kNone = 0x00;
    public static final int RecordMenu_kRecordPermission = 0x01;
    public static final int RecordMenu_kRecordSetting = 0x02;
    public static final int RecordMenu_kmenuItemtitle = 0x00;
    public static final int RecordMenu_kMenuItemStartLocalRecord = 0x01;
    public static final int RecordMenu_kMenuItemPauseRecord = 0x03;
    public static final int RecordMenu_kMenuItemResumeRecord = 0x04;
    public static final int RecordMenu_kMenuItemStopRecord = 0x05;
    public static final int RecordMenu_kMenuItemOnlyHostRecord = 0x06;
    public static final int RecordMenu_kMenuItemAllowAllRecord = 0x07;
    public static final int RecordMenu_kMenuItemAllowSomeoneRecord = 0x08;
    /**
     * RecordMenu_kMenuItemStartCloudRecord holds 2, filling the gap between the local-record item
     * (1) and pause (3), even though it is declared after 8.
     */
    public static final int RecordMenu_kMenuItemStartCloudRecord = 0x02;
    public static final int RecordMenu_kMenuItemCloudVoiceToText = 0x09;
    /**
     * RecordMenu_kTopSubMenu (1) pairs with RecordMenu_kMenu (0) in wemeetRecordMenuMenuType,
     * although it is declared at the end of the block.
     */
    public static final int RecordMenu_kTopSubMenu = 0x01;

    @IntDef(value = { RecordSwitchMenu_kMenuItemCloudRecord, RecordSwitchMenu_kMenuItemLocateRecord })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordSwitchMenuMenuItem {
    }

    @IntDef(value = { RecordSwitchMenu_kMenuItemClick })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordSwitchMenuAction {
    }

    /**
     * Switch-menu items put cloud at 0 and local at 1. RecordOperate below uses the opposite
     * order, local 0 and cloud 1, so a switch-menu item cannot be passed as a record type without
     * mapping.
     */
    public static final int RecordSwitchMenu_kMenuItemCloudRecord = 0x00;
    public static final int RecordSwitchMenu_kMenuItemLocateRecord = 0x01;
    /**
     * RecordSwitchMenu_kMenuItemClick is 0 like the cloud-record item, but it belongs to the
     * action annotation, not the item annotation.
     */
    public static final int RecordSwitchMenu_kMenuItemClick = 0x00;

    @IntDef(value = { RecordStatusBar_kButtonTypeHidden, RecordStatusBar_kButtonTypeStart, RecordStatusBar_kButtonTypePause, RecordStatusBar_kButtonTypeStop })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordStatusBarButtonType {
    }

    /**
     * Status-bar button value 2 is pause, while the main-button set below uses 2 for resume. Both
     * sets use 0 for hidden and 3 for stop.
     */
    public static final int RecordStatusBar_kButtonTypeHidden = 0x00;
    public static final int RecordStatusBar_kButtonTypeStart = 0x01;
    public static final int RecordStatusBar_kButtonTypePause = 0x02;
    public static final int RecordStatusBar_kButtonTypeStop = 0x03;

    @IntDef(value = { RecordStatusBar_kIconTypeStopped, RecordStatusBar_kIconTypePaused, RecordStatusBar_kIconTypeStarting, RecordStatusBar_kIconTypeCloudRecording, RecordStatusBar_kIconTypeLocalRecording })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordStatusBarRecordIconType {
    }

    /**
     * Icon codes do not line up with the RecordOperate states below: paused is 1 here but 3 there,
     * and starting is 2 here but 1 there.
     */
    public static final int RecordStatusBar_kIconTypeStopped = 0x00;
    public static final int RecordStatusBar_kIconTypePaused = 0x01;
    public static final int RecordStatusBar_kIconTypeStarting = 0x2;
    public static final int RecordStatusBar_kIconTypeCloudRecording = 0x3;
    public static final int RecordStatusBar_kIconTypeLocalRecording = 0x4;

    @IntDef(value = { RecordStatusBar_kInWindow, RecordStatusBar_kScreenShareToolBar, RecordStatusBar_kScreenShareBangBar })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordStatusBarBarType {
    }

    public static final int RecordStatusBar_kInWindow = 0x00;
    public static final int RecordStatusBar_kScreenShareToolBar = 0x01;
    public static final int RecordStatusBar_kScreenShareBangBar = 0x02;

    @IntDef(value = { RecordMainButton_kButtonTypeHidden, RecordMainButton_kButtonTypeStart, RecordMainButton_kButtonTypeResume, RecordMainButton_kButtonTypeStop })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordMainButtonButtonType {
    }

    public static final int RecordMainButton_kButtonTypeHidden = 0x00;
    public static final int RecordMainButton_kButtonTypeStart = 0x01;
    public static final int RecordMainButton_kButtonTypeResume = 0x02;
    public static final int RecordMainButton_kButtonTypeStop = 0x03;

    @IntDef(value = { RecordOperate_kLocal, RecordOperate_kCloud })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordOperateRecordType {
    }

    public static final int RecordOperate_kLocal = 0x00;
    public static final int RecordOperate_kCloud = 0x01;

    @IntDef(value = { RecordOperate_kRecordStateNone, RecordOperate_kRecordStateStopped, RecordOperate_kRecordStateStarting, RecordOperate_kRecordStateRunning, RecordOperate_kRecordStatePaused })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordOperateRecordStateType {
    }

    /**
     * Because None is -1, a zero-initialised state int reads as stopped rather than none, so none
     * must be assigned explicitly.
     */
    public static final int RecordOperate_kRecordStateNone = -1;
    public static final int RecordOperate_kRecordStateStopped = 0;
    public static final int RecordOperate_kRecordStateStarting = 1;
    public static final int RecordOperate_kRecordStateRunning = 2;
    public static final int RecordOperate_kRecordStatePaused = 3;

    @IntDef(value = { RecordNotification_kPositionNone, RecordNotification_kInMeetingRightTop, RecordNotification_kScreenRightTop })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRecordNotificationRecordNotificationPosition {
    }

    /**
     * As with record state, none is -1 and 0 is already the in-meeting top-right position.
     */
    public static final int RecordNotification_kPositionNone = -1;
    public static final int RecordNotification_kInMeetingRightTop = 0;
    public static final int RecordNotification_kScreenRightTop = 1;

    @IntDef(value = { CloudRecord_kLoading, CloudRecord_kFailed, CloudRecord_kSuccessfully })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCloudRecordCloudRecordUiState {
    }

    /**
     * Cloud-record UI states start at loading (0), so an unset state int reads as loading.
     */
    public static final int CloudRecord_kLoading = 0x00;
    public static final int CloudRecord_kFailed = 0x01;
    public static final int CloudRecord_kSuccessfully = 0x02;

    @IntDef(value = { CloudRecordShareSetting_kPasswordModeVisible, CloudRecordShareSetting_kPasswordModeMask, CloudRecordShareSetting_kPasswordModeCount })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCloudRecordShareSettingPasswordMode {
    }

    public static final int CloudRecordShareSetting_kPasswordModeVisible = 0x00;
    public static final int CloudRecordShareSetting_kPasswordModeMask = 0x01;
    /**
     * Its value, 2, equals the number of password modes declared before it. Because it is also
     * listed in the annotation, lint accepts it wherever a password mode is expected.
     */
    public static final int CloudRecordShareSetting_kPasswordModeCount = 0x02;
}
