/*
 * Holds whiteboard constants: participant roles, board kinds, drawing tools, and the call and
 * event codes for video cooperation. Each value set is paired with a source-retained IntDef that
 * lint uses to restrict int parameters to the listed values.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.whiteboard;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// model层宏定义

public class ModelDefine {

    /**
     * Role codes run 0 to 2 with no gaps; a new role needs the next free number and an entry in
     * the role annotation below.
     */
    public static final int Whiteboard_kTypePromoter = 0; // 演示者
    public static final int Whiteboard_kTypeParticipant = 1; // 参会者
    public static final int Whiteboard_kTypeHost = 2; // 主持人

    @IntDef({
            Whiteboard_kTypePromoter,
            Whiteboard_kTypeParticipant,
            Whiteboard_kTypeHost
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWhiteboardWhiteboardRoleType {
    }

    /**
     * Zero means no board is active, so an int field left at its Java default of 0 reads as the
     * null board type rather than a real one.
     */
    public static final int Whiteboard_kBoardTypeNull = 0; // 无
    public static final int Whiteboard_kBoardTypeWhiteboard = 1; // 白板
    public static final int Whiteboard_kBoardTypeAnnotation = 2; // 标注
    public static final int Whiteboard_kBoardTypeCooperation = 3; // 协作

    @IntDef({
            Whiteboard_kBoardTypeNull,
            Whiteboard_kBoardTypeWhiteboard,
            Whiteboard_kBoardTypeAnnotation,
            Whiteboard_kBoardTypeCooperation
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWhiteboardWhiteboardType {
    }

    /**
     * Tool codes are contiguous from 0 to 7, with 0 for the mouse tool; keep the annotation list
     * in step when adding a tool.
     */
    public static final int Whiteboard_kToolTypeMouse = 0; // 鼠标工具
    public static final int Whiteboard_kToolTypePen = 1; // 画笔
    public static final int Whiteboard_kToolTypeHightlighter = 2; // 高亮笔
    public static final int Whiteboard_kToolTypeEraser = 3; // 橡皮擦工具
    public static final int Whiteboard_kToolTypeLaserPointer = 4; // 激光笔工具
    public static final int Whiteboard_kToolTypeChoice = 5; // 选择工具
    public static final int Whiteboard_kToolTypeGraphical = 6; // 图形工具
    public static final int Whiteboard_kToolTypeText = 7; // 文本工具


    @IntDef({
            Whiteboard_kToolTypeMouse,
            Whiteboard_kToolTypePen,
            Whiteboard_kToolTypeHightlighter,
            Whiteboard_kToolTypeEraser,
            Whiteboard_kToolTypeLaserPointer,
            Whiteboard_kToolTypeChoice,
            Whiteboard_kToolTypeGraphical,
            Whiteboard_kToolTypeText
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWhiteboardWhiteboardToolType {
    }

    // 外部调用接口（外调内用）
    public static final int VideoCooperation_kCallFunUpdateVideoCooperationVisible = 0; // 更新视频协作中视频区域接口可见性
    public static final int VideoCooperation_kCallFunCooperationDismissBubble = 1;  // 隐藏视频协作中气泡
    /**
     * The trailing comma inside the annotation's array initialiser is legal Java and does not add
     * an element.
     */
    @IntDef({
            VideoCooperation_kCallFunUpdateVideoCooperationVisible,
            VideoCooperation_kCallFunCooperationDismissBubble,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoCooperationVideoCooperationCallFun {
    }

    //外部事件订阅（内调外）
    public static final int VideoCooperation_kEventUpdateVideoCooperationVisible = 0; // 通知更新视频协作中视频区域接口可见性
    /**
     * Event codes mirror the call-function codes one to one, 0 for visibility and 1 for the
     * bubble, but belong to a separate annotation.
     */
    public static final int VideoCooperation_kEventCooperationDismissBubble = 1;  // 通知隐藏视频协作中气泡
    @IntDef({
            VideoCooperation_kEventUpdateVideoCooperationVisible,
            VideoCooperation_kEventCooperationDismissBubble,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVideoCooperationVideoCooperationEvent {
    }
}
