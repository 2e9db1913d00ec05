/*
 * Integer codes for two layout models, CommonLayout and PresenterLayout, each split into
 * call-function codes and event codes, plus four empty source-only annotations named after those
 * groups. Each group is numbered from 0 on its own, so the same int means different things
 * depending on which group a caller uses; for example 0 is both
 * CommonLayout_kCallFuncGetLayoutIdWhenFullscreen and
 * PresenterLayout_kEventVerticalListWidthChanged. Nothing here holds state or runs code; the
 * values are compile-time constants that callers pass or compare against.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.default_layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * CommonLayout call-function codes run from 0 to 4 without gaps, and each getter sits next to
     * its setter, such as 0 and 1 for the fullscreen layout id.
     */
    public static final int CommonLayout_kCallFuncGetLayoutIdWhenFullscreen = 0;
    public static final int CommonLayout_kCallFuncSetLayoutIdWhenFullscreen = 1;
    public static final int CommonLayout_kCallFuncIsFloatWhenFullscreen = 2;
    public static final int CommonLayout_kCallFuncIsOnlyShowSpeakingChecked = 3;
    public static final int CommonLayout_kCallFuncSetIsOnlyShowSpeakingChecked = 4;
    /**
     * The only CommonLayout event code restarts at 0, so it shares its value with the
     * call-function code 0 above.
     */
    public static final int CommonLayout_kEventLayoutIdWhenFullscreenChanged = 0;
    /**
     * PresenterLayout call-function codes run from 0 to 35 without gaps. Renumbering any entry
     * changes what an already compiled caller sends, because static final int constants are
     * inlined at compile time; a new code can be added after 35 without moving the others.
     */
    public static final int PresenterLayout_kCallFuncIsUnfoldForRight = 0;
    public static final int PresenterLayout_kCallFuncIsUnfoldForTop = 1;
    public static final int PresenterLayout_kCallFuncSetIsUnfoldForRight = 2;
    public static final int PresenterLayout_kCallFuncSetIsUnfoldForTop = 3;
    public static final int PresenterLayout_kCallFuncSetPresenterViewSize = 4;
    public static final int PresenterLayout_kCallFuncGetHorizontalListGridSpace = 5;
    public static final int PresenterLayout_kCallFuncGetHorizontalViewHeight = 6;
    public static final int PresenterLayout_kCallFuncGetHorizontalViewWidth = 7;
    public static final int PresenterLayout_kCallFuncGetHorizontalViewPerGridWidth = 8;
    public static final int PresenterLayout_kCallFuncGetHorizontalViewPerGridHeight = 9;
    public static final int PresenterLayout_kCallFuncSetVerticalListDraggedWidth = 10;
    public static final int PresenterLayout_kCallFuncGetVerticalListWidth = 11;
    public static final int PresenterLayout_kCallFuncGetVerticalListMaxAndMinWidth = 12;
    public static final int PresenterLayout_kCallFuncGetVerticalListRowAndColumnCountMax = 13;
    public static final int PresenterLayout_kCallFuncGetVerticalListGridSpace = 14;
    public static final int PresenterLayout_kCallFuncGetVerticalListMargin = 15;
    public static final int PresenterLayout_kCallFuncGetVerticalListPreGridWidthAndHeightMin = 16;
    public static final int PresenterLayout_kCallFuncGetHorizontalListRowAndColumnCountMax = 17;
    public static final int PresenterLayout_kCallFuncIsSplitViewDragged = 18;
    public static final int PresenterLayout_kCallFuncSetUserListCache = 19;
    public static final int PresenterLayout_kCallFuncGetUserListCache = 20;
    public static final int PresenterLayout_kCallFuncGetVerticalListWidthMoreThanPresenterViewWidthHalf = 21;
    public static final int PresenterLayout_kCallFuncSetSpecUserCache = 22;
    public static final int PresenterLayout_kCallFuncGetSpecUserCache = 23;
    public static final int PresenterLayout_kCallFuncSetBigViewCache = 24;
    public static final int PresenterLayout_kCallFuncGetBigViewCache = 25;
    public static final int PresenterLayout_kCallFuncSetBigViewScreenShot = 26;
    public static final int PresenterLayout_kCallFuncGetBigViewScreenShot = 27;
    /**
     * The L-shape entries, 28 through 35, are a separate set of item sizes, unfold flags and frame
     * sizes alongside the plain unfold codes 0 to 3.
     */
    public static final int PresenterLayout_kCallFuncSetLShapePresenterItemSize = 28;
    public static final int PresenterLayout_kCallFuncIsUnfoldLShapeForRight = 29;
    public static final int PresenterLayout_kCallFuncIsUnfoldLShapeForTop = 30;
    public static final int PresenterLayout_kCallFuncSetIsUnfoldLShapeForRight = 31;
    public static final int PresenterLayout_kCallFuncSetIsUnfoldLShapeForTop = 32;
    public static final int PresenterLayout_kCallFuncSetLShapePresenterRightFrameSize = 33;
    public static final int PresenterLayout_kCallFuncGetLShapePresenterRightFrameSize = 34;
    public static final int PresenterLayout_kCallFuncResetPresenterLShapeLayout = 35;
    /**
     * PresenterLayout event codes run from 0 to 8 and are not paired with call-function codes by
     * value. For example, event 2 is named after the only-show-speaking flag, whose getter and
     * setter are CommonLayout call-function codes 3 and 4.
     */
    public static final int PresenterLayout_kEventVerticalListWidthChanged = 0;
    public static final int PresenterLayout_kEventHorizontalListHeightChanged = 1;
    public static final int PresenterLayout_kEventIsOnlyShowSpeakingCheckedChanged = 2;
    public static final int PresenterLayout_kEventUserListCacheChanged = 3;
    public static final int PresenterLayout_kEventIsSplitviewDraggedChanged = 4;
    public static final int PresenterLayout_kEventRightUnFoldChanged = 5;
    public static final int PresenterLayout_kEventTopUnFoldChanged = 6;
    public static final int PresenterLayout_kEventBigViewCacheChanged = 7;
    public static final int PresenterLayout_kEventSpecUserCacheChanged = 8;

    /**
     * RetentionPolicy.SOURCE drops these four annotations after compilation, and they declare no
     * elements, so marking a parameter with one only documents which group it expects; the
     * compiler does not check the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCommonLayoutCommonLayoutCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCommonLayoutCommonLayoutEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPresenterLayoutPresenterLayoutCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPresenterLayoutPresenterLayoutEvent {}
}
