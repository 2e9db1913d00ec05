/*
 * Groups five independent code sets for screen sharing: annotation availability, web-app window
 * type, pause reason, share type and small-bar style. Each set has its own source-retention
 * @IntDef, so lint checks a parameter only against the set named on it. At run time they are plain
 * ints whose ranges overlap; 2, for example, is both a share type and a window type. Only
 * constants are declared, with no state or behaviour.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.screen_share;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("all")
public class ViewModelDefine {
    /**
     * Six annotation cases numbered 0 to 5 in the order listed. Lint accepts exactly these values
     * and nothing beyond 5.
     */
    @IntDef({
        ScreenShareAnnotation_kAnnotationTypeNoOneShare,
        ScreenShareAnnotation_kAnnotationTypeShareMobileNotSupportAnnotation,
        ScreenShareAnnotation_kAnnotationTypeShareNoCooperationPermission,
        ScreenShareAnnotation_kAnnotationTypeShareCooperationPermission,
        ScreenShareAnnotation_kAnnotationTypeOwerShareAnnotation,
        ScreenShareAnnotation_kAnnotationTypeShareStatusNotSupportAnnotation,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScreenShareAnnotationAnnotationType {}

    /**
     * 标注类型
     */
    public static final int ScreenShareAnnotation_kAnnotationTypeNoOneShare = 0;
    public static final int ScreenShareAnnotation_kAnnotationTypeShareMobileNotSupportAnnotation = 1;
    public static final int ScreenShareAnnotation_kAnnotationTypeShareNoCooperationPermission = 2;
    public static final int ScreenShareAnnotation_kAnnotationTypeShareCooperationPermission = 3;
    public static final int ScreenShareAnnotation_kAnnotationTypeOwerShareAnnotation = 4;
    public static final int ScreenShareAnnotation_kAnnotationTypeShareStatusNotSupportAnnotation = 5;
    /**
     * Window types run from 0 to 4, with Unknown at 0, so a zero int maps to it.
     */
    @IntDef({
        WindowShare_kWebAppWindowTypeUnknown,
        WindowShare_kWebAppWindowTypeEmbedded,
        WindowShare_kWebAppWindowTypeIndividual,
        WindowShare_kWebAppWindowTypeEmbeddedSubWindowInsideCapture,
        WindowShare_kWebAppWindowTypeEmbeddedSubWindowExternalCapture,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWindowShareWebAppWindowType {}

    /**
     * WebAppWindowType
     */
    public static final int WindowShare_kWebAppWindowTypeUnknown = 0;
    public static final int WindowShare_kWebAppWindowTypeEmbedded = 1;
    public static final int WindowShare_kWebAppWindowTypeIndividual = 2;
    public static final int WindowShare_kWebAppWindowTypeEmbeddedSubWindowInsideCapture = 3;
    public static final int WindowShare_kWebAppWindowTypeEmbeddedSubWindowExternalCapture = 4;
    /**
     * Unlike the other sets in this file, pause reasons start at 1, so 0 is not a member. A
     * default int field holds no valid reason until it is set, and lint flags a literal 0 passed
     * where this annotation is expected.
     */
    @IntDef({
        WindowShare_kPauseReasonNormal,
        WindowShare_kPauseReasonMinimize,
        WindowShare_kPauseReasonPassive,
        WindowShare_kPauseReasonDesktopChanged,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWindowSharePauseReason {}

    /**
     * PauseReason
     */
    public static final int WindowShare_kPauseReasonNormal = 1;
    public static final int WindowShare_kPauseReasonMinimize = 2;
    public static final int WindowShare_kPauseReasonPassive = 3;
    public static final int WindowShare_kPauseReasonDesktopChanged = 4;
    /**
     * Ten share types from 0 to 9 with no gaps, so the next free value is 10. A new type must be
     * added both as a constant and in this annotation list for lint to accept it.
     */
    @IntDef({
        WindowShare_kShareTypeUnknow,
        WindowShare_kShareTypeWindow,
        WindowShare_kShareTypeScreen,
        WindowShare_kShareTypeWhiteboard,
        WindowShare_kShareTypeComputerAudio,
        WindowShare_kShareTypeShareCamera,
        WindowShare_kShareTypePartialScreen,
        WindowShare_kShareTypeShareWebDoc,
        WindowShare_kShareTypeShareWebApp,
        WindowShare_kShareTypeOnlyHead,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWindowShareShareType {}

    /**
     * 共享类型
     */
    public static final int WindowShare_kShareTypeUnknow = 0;
    public static final int WindowShare_kShareTypeWindow = 1;
    public static final int WindowShare_kShareTypeScreen = 2;
    public static final int WindowShare_kShareTypeWhiteboard = 3;
    public static final int WindowShare_kShareTypeComputerAudio = 4;
    public static final int WindowShare_kShareTypeShareCamera = 5;
    public static final int WindowShare_kShareTypePartialScreen = 6;
    public static final int WindowShare_kShareTypeShareWebDoc = 7;
    public static final int WindowShare_kShareTypeShareWebApp = 8;
    public static final int WindowShare_kShareTypeOnlyHead = 9;
    /**
     * Two style values, 0 and 1; a zero int selects the first style.
     */
    @IntDef({
        ScreenShareSmallBarContainer_kScreenInfo,
        ScreenShareSmallBarContainer_kScreenInfoBar,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScreenShareSmallBarContainerStyle {}

    /**
     * 屏幕共享小条样式
     */
    public static final int ScreenShareSmallBarContainer_kScreenInfo = 0;
    public static final int ScreenShareSmallBarContainer_kScreenInfoBar = 1;
}
