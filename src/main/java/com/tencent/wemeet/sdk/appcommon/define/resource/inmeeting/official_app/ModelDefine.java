/*
 * Integer codes for official apps: call functions 0 to 6 and two events for toolbar and app-box
 * item updates. The call codes are not declared in numeric order, since 5 appears before 4, so
 * reading them top to bottom does not give their values in sequence.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.official_app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("WeakerAccess")
public class ModelDefine {

    /**
     * Source-only marker matching the call codes; nothing ties it to them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOfficialAppOfficialAppCallFunc {
    }

    /**
     * Source-only marker matching events 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOfficialAppOfficialAppEvent {
    }

    // Define kUpdateDataSource
    public static final int OfficialApp_kUpdateDataSource = 0;

    // Define kGetExtensionItem
    public static final int OfficialApp_kGetExtensionItem = 1;

    // Define kGetToolBarItems
    public static final int OfficialApp_kGetToolBarItems = 2;

    // Define kGetAppBoxItems
    public static final int OfficialApp_kGetAppBoxItems = 3;

    // Define kCallFuncCgiHasReturn
    public static final int OfficialApp_kCallFuncCgiHasReturn = 5;

    // Define kCallFuncQuery
    public static final int OfficialApp_kCallFuncQuery = 4;

    // Define kCallMoveOfficialApp
    public static final int OfficialApp_kCallMoveOfficialApp = 6;



    // Define kEventToolBarItemsUpdate
    public static final int OfficialApp_kEventToolBarItemsUpdate = 0;

    // Define kEventAppBoxItemsUpdate
    public static final int OfficialApp_kEventAppBoxItemsUpdate = 1;


}
