/*
 * Defines keys for in-meeting secondary entries: integer ids for six Action_ and five Prop_
 * entries, and string keys for rectangle fields. The Action_ groups InitPos, MovedToAnotherMonitor
 * and UpdatePos each carry SecondaryWnd Left, Top, Right and Bottom keys, ScreenPos carries the
 * same four for CurrentScreen, and the Prop_ PosFields group carries four Wnd keys plus a kMapWnd
 * key. Each string is its constant name without the leading Action_ or Prop_ and with the group
 * joined to the stem.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.in_meeting_secondary;

public class WRViewModel {
    /**
     * Example of the key rule: Action_InMeetingSecondary_InitPosFields_kIntegerSecondaryWndBottom
     * becomes InMeetingSecondaryInitPosFields_kIntegerSecondaryWndBottom. Within each group the
     * constants are sorted by name, so Bottom, Left, Right, Top is alphabetical order and not a
     * coordinate order.
     */
    public static final String Action_InMeetingSecondary_InitPosFields_kIntegerSecondaryWndBottom = "InMeetingSecondaryInitPosFields_kIntegerSecondaryWndBottom";
    public static final String Action_InMeetingSecondary_InitPosFields_kIntegerSecondaryWndLeft = "InMeetingSecondaryInitPosFields_kIntegerSecondaryWndLeft";
    public static final String Action_InMeetingSecondary_InitPosFields_kIntegerSecondaryWndRight = "InMeetingSecondaryInitPosFields_kIntegerSecondaryWndRight";
    public static final String Action_InMeetingSecondary_InitPosFields_kIntegerSecondaryWndTop = "InMeetingSecondaryInitPosFields_kIntegerSecondaryWndTop";
    public static final String Action_InMeetingSecondary_MovedToAnotherMonitorFields_kIntegerSecondaryWndBottom = "InMeetingSecondaryMovedToAnotherMonitorFields_kIntegerSecondaryWndBottom";
    public static final String Action_InMeetingSecondary_MovedToAnotherMonitorFields_kIntegerSecondaryWndLeft = "InMeetingSecondaryMovedToAnotherMonitorFields_kIntegerSecondaryWndLeft";
    public static final String Action_InMeetingSecondary_MovedToAnotherMonitorFields_kIntegerSecondaryWndRight = "InMeetingSecondaryMovedToAnotherMonitorFields_kIntegerSecondaryWndRight";
    public static final String Action_InMeetingSecondary_MovedToAnotherMonitorFields_kIntegerSecondaryWndTop = "InMeetingSecondaryMovedToAnotherMonitorFields_kIntegerSecondaryWndTop";
    /**
     * ScreenPos uses CurrentScreen in its key names where the other three Action_ groups use
     * SecondaryWnd, so its four keys are different strings from theirs.
     */
    public static final String Action_InMeetingSecondary_ScreenPosFields_kIntegerCurrentScreenBottom = "InMeetingSecondaryScreenPosFields_kIntegerCurrentScreenBottom";
    public static final String Action_InMeetingSecondary_ScreenPosFields_kIntegerCurrentScreenLeft = "InMeetingSecondaryScreenPosFields_kIntegerCurrentScreenLeft";
    public static final String Action_InMeetingSecondary_ScreenPosFields_kIntegerCurrentScreenRight = "InMeetingSecondaryScreenPosFields_kIntegerCurrentScreenRight";
    public static final String Action_InMeetingSecondary_ScreenPosFields_kIntegerCurrentScreenTop = "InMeetingSecondaryScreenPosFields_kIntegerCurrentScreenTop";
    public static final String Action_InMeetingSecondary_UpdatePosFields_kIntegerSecondaryWndBottom = "InMeetingSecondaryUpdatePosFields_kIntegerSecondaryWndBottom";
    public static final String Action_InMeetingSecondary_UpdatePosFields_kIntegerSecondaryWndLeft = "InMeetingSecondaryUpdatePosFields_kIntegerSecondaryWndLeft";
    public static final String Action_InMeetingSecondary_UpdatePosFields_kIntegerSecondaryWndRight = "InMeetingSecondaryUpdatePosFields_kIntegerSecondaryWndRight";
    public static final String Action_InMeetingSecondary_UpdatePosFields_kIntegerSecondaryWndTop = "InMeetingSecondaryUpdatePosFields_kIntegerSecondaryWndTop";
    /**
     * PosFields is the only Prop_ string group; its keys use Wnd with no Secondary prefix, and its
     * fifth key kMapWnd carries the kMap tag like the integer kMap ids.
     */
    public static final String Prop_InMeetingSecondary_PosFields_kIntegerWndBottom = "InMeetingSecondaryPosFields_kIntegerWndBottom";
    public static final String Prop_InMeetingSecondary_PosFields_kIntegerWndLeft = "InMeetingSecondaryPosFields_kIntegerWndLeft";
    public static final String Prop_InMeetingSecondary_PosFields_kIntegerWndRight = "InMeetingSecondaryPosFields_kIntegerWndRight";
    public static final String Prop_InMeetingSecondary_PosFields_kIntegerWndTop = "InMeetingSecondaryPosFields_kIntegerWndTop";
    public static final String Prop_InMeetingSecondary_PosFields_kMapWnd = "InMeetingSecondaryPosFields_kMapWnd";
    /**
     * The integer ids follow, Action_ then Prop_, each sorted by name; all eleven values differ.
     * The kMap action names InitPos, MovedToAnotherMonitor, ScreenPos and UpdatePos match the
     * string groups above, while kMapExitMeeting has no field group here.
     */
    public static final int Action_InMeetingSecondary_kBooleanSetActive = 768736;
    public static final int Action_InMeetingSecondary_kMapExitMeeting = 930968;
    public static final int Action_InMeetingSecondary_kMapInitPos = 667396;
    public static final int Action_InMeetingSecondary_kMapMovedToAnotherMonitor = 143325;
    public static final int Action_InMeetingSecondary_kMapScreenPos = 678112;
    public static final int Action_InMeetingSecondary_kMapUpdatePos = 742727;
    public static final int Prop_InMeetingSecondary_kBooleanNeedUpdatePos = 643147;
    public static final int Prop_InMeetingSecondary_kBooleanUpdateFullScreenState = 425536;
    public static final int Prop_InMeetingSecondary_kBooleanUpdateMaxmizeState = 507832;
    public static final int Prop_InMeetingSecondary_kMapPos = 645782;
    public static final int Prop_InMeetingSecondary_kNeedUpdateScreenPos = 729980;
}
