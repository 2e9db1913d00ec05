/*
 * Defines three separate sets of int codes for the voice-activated floating window: reasons a
 * float mode changed, events the window reports, and functions that can be called on it. Each set
 * is a run of public static final ints starting at 0, paired with a source-retained @IntDef
 * annotation, so Android lint can flag an int outside the set wherever that annotation is applied.
 * The annotations are dropped at compile time, so nothing checks these values at runtime. The same
 * number means different things in different sets: 0 is kReasonSelect,
 * kEventIsVoiceActivatedWndVisibleChanged and kCallFuncIsVoiceActivatedWndVisible alike.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.voice_activated;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Lint accepts only the four constants listed here where this annotation is used. A new reason
     * needs both a declaration below and an entry in this list.
     */
    @IntDef({VoiceActivatedRecord_kReasonSelect, VoiceActivatedRecord_kReasonRefresh, VoiceActivatedRecord_kReasonRestore, VoiceActivatedRecord_kMeetingUIDismiss})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceActivatedRecordFloatWndModeChangeReason {}
    /**
     * These are compile-time constants, so javac copies their values into every class that reads
     * them. A changed number reaches callers only once those callers are recompiled.
     */
    public final static int VoiceActivatedRecord_kReasonSelect = 0; ///< 选中模式
    public final static int VoiceActivatedRecord_kReasonRefresh = 1; ///< 刷新模式
    public final static int VoiceActivatedRecord_kReasonRestore = 2; ///< 恢复模式
    /**
     * Reason codes run from 0 to 3 with no gaps, and this one, value 3, is still part of the
     * reason set despite its different prefix.
     */
    public final static int VoiceActivatedRecord_kMeetingUIDismiss = 3; ///< 会控销毁模式


    /**
     * Seven event codes, 0 through 6, and the list must name each of them for lint to accept every
     * one.
     */
    @IntDef({VoiceActivatedRecord_kEventIsVoiceActivatedWndVisibleChanged, VoiceActivatedRecord_kEventFloatWndModeChanged, VoiceActivatedRecord_kEventFloatWndSizeChangedWithMode, VoiceActivatedRecord_kEventFloatWndSizeChangedByAdjust, VoiceActivatedRecord_kEventIsDraggedChangedForVideoUserListMode, VoiceActivatedRecord_kEventIsDraggedChangedForVoiceActivatedMode, VoiceActivatedRecord_kEventFloatWndPosChanged})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceActivatedRecordVoiceActivatedRecordEvent {}
    public final static int VoiceActivatedRecord_kEventIsVoiceActivatedWndVisibleChanged = 0; ///< 小窗口是否显示变化
    public final static int VoiceActivatedRecord_kEventFloatWndModeChanged = 1; ///< 小窗口模式发生变化
    public final static int VoiceActivatedRecord_kEventFloatWndSizeChangedWithMode = 2; ///< 小窗口大小随模式发生变化
    public final static int VoiceActivatedRecord_kEventFloatWndSizeChangedByAdjust = 3; ///< 小窗口大小发生调整
    /**
     * This code and the next carry the same note, so only their values, 4 and 5, tell them apart.
     */
    public final static int VoiceActivatedRecord_kEventIsDraggedChangedForVideoUserListMode = 4; ///< 小窗口被拖动了or释放了
    public final static int VoiceActivatedRecord_kEventIsDraggedChangedForVoiceActivatedMode = 5; ///< 小窗口被拖动了or释放了
    public final static int VoiceActivatedRecord_kEventFloatWndPosChanged = 6; ///< 小窗口位置变化了

    /**
     * The call-function set is the largest, with 29 codes numbered 0 to 28 and no gaps. Its
     * numbers do not line up with the event set, so kCallFuncGetCurFloatMode = 2 must not be read
     * as event 2, kEventFloatWndSizeChangedWithMode.
     */
    @IntDef({VoiceActivatedRecord_kCallFuncIsVoiceActivatedWndVisible, VoiceActivatedRecord_kCallFuncUpdateFloatModeForSelect, VoiceActivatedRecord_kCallFuncGetCurFloatMode, VoiceActivatedRecord_kCallFuncSetContentSize, VoiceActivatedRecord_kCallFuncGetContentSize, VoiceActivatedRecord_kCallFuncGetContentSizeByMode, VoiceActivatedRecord_kCallFuncRestoreFloatWnd, VoiceActivatedRecord_kCallFuncHandleVideoUserListChanged, VoiceActivatedRecord_kCallFuncSetWndPosInfo, VoiceActivatedRecord_kCallFuncGetWndPosInfo, VoiceActivatedRecord_kCallFuncGetPerGridDefaultWidthForUserList, VoiceActivatedRecord_kCallFuncGetPerGridDefaultHeightForUserList, VoiceActivatedRecord_kCallFuncGetMarginLeftForUserList, VoiceActivatedRecord_kCallFuncGetMarginRightForUserList, VoiceActivatedRecord_kCallFuncGetMarginTopForUserList, VoiceActivatedRecord_kCallFuncGetMarginBottomForUserList, VoiceActivatedRecord_kCallFuncGetSpaceFromGridToGridForUserList, VoiceActivatedRecord_kCallFuncGetRowMaxForUserList, VoiceActivatedRecord_kCallFuncGetColumnMaxForUserList, VoiceActivatedRecord_kCallFuncGetHeightMaxForVoiceActivated, VoiceActivatedRecord_kCallFuncGetWidthMaxForVoiceActivated, VoiceActivatedRecord_kCallFuncIsDraggedForVideoUserListMode, VoiceActivatedRecord_kCallFuncIsDraggedForVoiceActivatedMode, VoiceActivatedRecord_kCallFuncResetWndPosInfo, VoiceActivatedRecord_kCallFuncRefreshFloatInfo, VoiceActivatedRecord_kCallFuncGetHeightMaxForFloatMiniWnd, VoiceActivatedRecord_kCallFuncGetWidthMaxForFloatMiniWnd, VoiceActivatedRecord_kCallFuncGetHeightMinForFloatMiniWnd, VoiceActivatedRecord_kCallFuncGetDefaultHeightForToolbar})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoiceActivatedRecordVoiceActivatedRecordCallFunc {}
    public final static int VoiceActivatedRecord_kCallFuncIsVoiceActivatedWndVisible = 0; ///< 小窗口是否可见
    public final static int VoiceActivatedRecord_kCallFuncUpdateFloatModeForSelect = 1; ///< 更改小窗口选中状态
    public final static int VoiceActivatedRecord_kCallFuncGetCurFloatMode = 2; ///< 获取当前小窗口模式
    /**
     * Setters and getters sit next to each other: SetContentSize is 3 and GetContentSize is 4, and
     * likewise SetWndPosInfo is 8 and GetWndPosInfo is 9. ResetWndPosInfo is far away, at 23.
     */
    public final static int VoiceActivatedRecord_kCallFuncSetContentSize = 3; ///< 设置小窗口大小
    public final static int VoiceActivatedRecord_kCallFuncGetContentSize = 4; ///< 获取小窗口大小
    public final static int VoiceActivatedRecord_kCallFuncGetContentSizeByMode = 5; ///< 获取小窗口模式大小
    public final static int VoiceActivatedRecord_kCallFuncRestoreFloatWnd = 6; ///< 还原小窗口，回到普通视图
    public final static int VoiceActivatedRecord_kCallFuncHandleVideoUserListChanged = 7; ///< 处理宫格界面或者主画面
    public final static int VoiceActivatedRecord_kCallFuncSetWndPosInfo = 8; ///< 设置窗口位置和大小信息
    public final static int VoiceActivatedRecord_kCallFuncGetWndPosInfo = 9; ///< 获取窗口位置和大小信息
    /**
     * Codes 10 through 18 form one unbroken block of user-list grid queries, so inserting a code
     * inside this block would renumber every code after it.
     */
    public final static int VoiceActivatedRecord_kCallFuncGetPerGridDefaultWidthForUserList = 10; ///< 宫格view默认宽度
    public final static int VoiceActivatedRecord_kCallFuncGetPerGridDefaultHeightForUserList = 11; ///< 宫格view默认高度
    public final static int VoiceActivatedRecord_kCallFuncGetMarginLeftForUserList = 12; ///< 宫格界面左侧无障碍空间
    public final static int VoiceActivatedRecord_kCallFuncGetMarginRightForUserList = 13; ///< 宫格界面右侧无障碍空间
    public final static int VoiceActivatedRecord_kCallFuncGetMarginTopForUserList = 14; ///< 宫格界面上侧无障碍空间
    public final static int VoiceActivatedRecord_kCallFuncGetMarginBottomForUserList = 15; ///< 宫格界面下侧无障碍空间
    public final static int VoiceActivatedRecord_kCallFuncGetSpaceFromGridToGridForUserList = 16; ///< 宫格窗口与窗口之间的缝隙空间
    public final static int VoiceActivatedRecord_kCallFuncGetRowMaxForUserList = 17; ///< 宫格界面最大行数
    public final static int VoiceActivatedRecord_kCallFuncGetColumnMaxForUserList = 18; ///< 宫格界面最大列数
    public final static int VoiceActivatedRecord_kCallFuncGetHeightMaxForVoiceActivated = 19; ///< 获取发言概览界面的最大高度
    public final static int VoiceActivatedRecord_kCallFuncGetWidthMaxForVoiceActivated = 20; ///< 获取发言概览界面的最大宽度
    public final static int VoiceActivatedRecord_kCallFuncIsDraggedForVideoUserListMode = 21; ///< 判断小窗口在宫格界面时，是否被拖动
    public final static int VoiceActivatedRecord_kCallFuncIsDraggedForVoiceActivatedMode = 22; ///< 判断在小窗口是否被拖动
    public final static int VoiceActivatedRecord_kCallFuncResetWndPosInfo = 23; ///< 重置窗口位置和大小信息
    public final static int VoiceActivatedRecord_kCallFuncRefreshFloatInfo = 24; ///< 刷新所有数据
    public final static int VoiceActivatedRecord_kCallFuncGetHeightMaxForFloatMiniWnd = 25; ///< 获取mini模式下最大小窗口高度
    public final static int VoiceActivatedRecord_kCallFuncGetWidthMaxForFloatMiniWnd = 26; ///< 获取mini模式下最大小窗口宽度
    public final static int VoiceActivatedRecord_kCallFuncGetHeightMinForFloatMiniWnd = 27; ///< 获取mini模式下最小小窗口高度
    public final static int VoiceActivatedRecord_kCallFuncGetDefaultHeightForToolbar = 28; ///< 获取工具栏默认高度

}
