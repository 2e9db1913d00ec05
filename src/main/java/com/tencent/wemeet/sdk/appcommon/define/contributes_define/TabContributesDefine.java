package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tab widget constants. Events and commands are string names; actions and view operations are int
 * codes. The action codes start with 0x0101 and the tab view operations with 0x2010, and each
 * group counts up by one, so a new code goes after the highest in its group. Style and position
 * values are each checked only at compile time through their IntDef annotations.
 */
public class TabContributesDefine {

    public static final int kDefaultStyle = 0;
    public static final int kRedDotStyle = 1;
    @IntDef(value = {
            kDefaultStyle,
            kRedDotStyle
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRTabStyleType {}

    /**
     * Each string name here is paired with an int code below, for example kSetCurrentTabEvent with
     * kActionSetCurrentTab.
     */
    public static final String kSetCurrentTabEvent = "SetCurrentTabEvent";  /* set current tab event */

    public static final String kPreCreateTabEvent = "PreCreateTabEvent"; // precreate tab event

    public static  final  String kTabUnselectedEvent = "TabUnselectedEvent"; // tab unselected event

    public static final String kShowTabContentViewCommand = "OnShowTabContentViewCommand"; // show tab content view command

    public static final String kUpdateTabItemCommand = "OnUpdateTabItemCommand"; // update tab command

    public static final int kActionSetCurrentTab = 0x01010000;                               // set current tab

    public static final int kActionPreCreateTab = 0x01010001;  // precreate tab

    public static final int kInsertTabView = 0x20102000;   // inset tab view

    public static final int kRemoveTabView = 0x20102001;   // remove tab view

    public static final int kShowTabContentView = 0x20102002;   // show tab content view

    public static final int kInitTabWidgetUi = 0x20102003;   // init tab widget ui

    public static final int kUpdateTabItem = 0x20102004; // update tab item

    public static final int kLeft = 0;

    public static final int kTop = 1;

    @IntDef(value = {
            kLeft,
            kTop
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRTabPosition {}
}
