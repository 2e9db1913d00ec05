/*
 * Two groups of int codes for the in-meeting app box: events it raises, and functions callers ask
 * it to run. Each group is followed by a source-retention annotation type with a matching name.
 * Those annotations have no elements and are dropped at compile time, so they mark intent but
 * check nothing. Both groups count from zero, so the same number appears in each, and an int means
 * something only together with the group it came from.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.appbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * AppBox Model Define
 */
public class ModelDefine {
    // _enum_begin_AppBoxAppBoxEvent
    public static final int AppBox_kEventUpdateVisibilityChanged = 0;
    public static final int AppBox_kEventDataSourceUpdated = 1;
    public static final int AppBox_kEventWebAppItemsUpdate = 2;
    public static final int AppBox_kEventAutoOpenMenu = 3;
    public static final int AppBox_kEventWebAppRemoveItem = 4;
    public static final int AppBox_kEventWebAppAddItem = 5;
    public static final int AppBox_kEventUpdateToolboxAppBtn = 6;

    /**
     * Event codes run without gaps from 0 through 22; the blank lines split the list into runs but
     * do not affect the numbering.
     */
    public static final int AppBox_kEventAutoOpenToolboxApp = 7;
    public static final int AppBox_kEventWebAppCollectComplete = 8;
    public static final int AppBox_kEventWebAppCollectSuccessTips = 9;
    public static final int AppBox_kEventWebAppLoadItem = 10;
    public static final int AppBox_kEventWebAppUnLoadItem = 11;
    public static final int AppBox_kEventLoadWebAppExtension = 12;
    public static final int AppBox_kEventHideAppbox = 13;
    public static final int AppBox_kEventAppboxRemoveItem = 14;
    public static final int AppBox_kEventAppboxAddItem = 15;

    public static final int AppBox_kEventUnLoadWebAppExtension = 16;
    public static final int AppBox_kEventActivateMeetingWindow = 17;
    /**
     * The cross-model get and update events are 18 and 19; their call-function counterparts are 22
     * and 23.
     */
    public static final int AppBox_kEventGetPreMeetingAppInfoFromCrossModel = 18;
    public static final int AppBox_kEventUpdatePreMeetingAppInfoFromCrossModel = 19;
    public static final int AppBox_kEventGetBindAppCellVisible = 20;

    public static final int AppBox_kEventQueryBindAppInfoComplete = 21;
    public static final int AppBox_kEventLoadWebAppFinished = 22;
    // _enum_end_AppBoxAppBoxEvent

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAppBoxAppBoxEvent {
    }

    // _enum_begin_AppBoxAppBoxCallFunc
    public static final int AppBox_kUpdateDataSource = 0;
    public static final int AppBox_kGetMenuVisible = 1;
    public static final int AppBox_kGetExtensionItem = 2;
    public static final int AppBox_kGetExtensionItems = 3;
    public static final int AppBox_kGetFetchWebAppItems = 4;
    public static final int AppBox_kGetWebAppItems = 5;
    public static final int AppBox_kGetWebAppInfo = 6;
    public static final int AppBox_kCallFuncUpdateSwitchToolboxAppBtnVisibility = 7;
    public static final int AppBox_kSetCurrentOpenToolboxExtensionId = 8;
    public static final int AppBox_kGetCurrentOpenToolboxExtensionInfo = 9;
    public static final int AppBox_kMakeRouterToolboxAppParams = 10;
    /**
     * Values are set explicitly, not by position: 12 comes before 14 and 13 in the source, and
     * callers must match the number, not the order.
     */
    public static final int AppBox_kUpdateWebAppCollectState = 12;
    public static final int AppBox_kCallFuncGetWebAppCollectAbility = 14;
    public static final int AppBox_kCallFuncReportWebAppOpen = 13;

    /**
     * Call-function codes from 15 through 26 run in order and mirror several event names, such as
     * load, unload, hide and activate, but at different numbers (hide is 17 here and 13 as an
     * event).
     */
    public static final int AppBox_kCallFuncUpdateLocalWebApCollectState = 15;
    public static final int AppBox_kCallFuncLoadWebAppExtension = 16;
    public static final int AppBox_kCallFuncHideAppbox = 17;
    public static final int AppBox_kCallFuncMoveAppboxExtension = 18;
    public static final int AppBox_kCallFuncAppboxExtensionRemoved = 19;
    public static final int AppBox_kCallFuncUnLoadWebAppExtension = 20;
    public static final int AppBox_kCallFuncActivateMeetingWindow = 21;
    public static final int AppBox_kCallFuncGetPreMeetingAppInfo = 22;
    public static final int AppBox_kCallFuncUpdatePreMeetingAppInfo = 23;
    public static final int AppBox_kCallFuncGetBindAppCellVisible = 24;

    /**
     * QueryBindAppInfoComplete is 25 here but 21 as an event, so an event code cannot be passed
     * where a call-function code is expected.
     */
    public static final int AppBox_kCallFuncQueryBindAppInfoComplete = 25;
    public static final int AppBox_kCallFuncLoadWebAppFinished = 26;
    // _enum_end_AppBoxAppBoxCallFunc

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAppBoxAppBoxCallFunc {
    }
}
