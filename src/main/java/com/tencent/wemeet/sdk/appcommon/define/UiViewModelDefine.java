/*
 * Defines int codes used by the UI view-model layer. It covers extension-view get and set codes,
 * router events and call functions, alert types, and navigator events and call functions. Each
 * group is numbered on its own from 0 or 1, so a value means something only within the group it is
 * used in. The annotation types have SOURCE retention and leave nothing at runtime.
 */
package com.tencent.wemeet.sdk.appcommon.define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UiViewModelDefine {

    @IntDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtensionViewEvent {}

    /**
     * Get is 0 and set is 1, both here and in the extension-view service call functions below.
     * These two groups therefore line up value for value.
     */
    public static final int kExtensionViewGetItem                                = 0;
    public static final int kExtensionViewSetItem                                = 1;

    @IntDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtensionViewServiceCallFunc {}
    public static final int kExtensionViewCallGetItemView                        = 0;
    public static final int kExtensionViewCallSetItemView                        = 1;

    @IntDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {}

    /**
     * Router events and router call functions match by value only up to 3. kCallFuncRouterFromView
     * takes 4 among the call functions, which pushes kCallFuncRouterToOpenFile to 5, while
     * kEventRouterToOpenFile is 4. An event code therefore cannot be reused as the matching
     * call-function code.
     */
    public static final int kEventRouterProperty                                 = 0;
    public static final int kEventRouterNavigation                               = 1;
    public static final int kEventRouterToBrowser                                = 2;
    public static final int kEventRouterToFilePath                               = 3;
    public static final int kEventRouterToOpenFile                               = 4;

    public static final int kCallFuncRouterProperty                              = 0;
    public static final int kCallFuncRouterNavigation                            = 1;
    public static final int kCallFuncRouterToBrowser                             = 2;
    public static final int kCallFuncRouterToFilePath                            = 3;
    public static final int kCallFuncRouterFromView                              = 4;
    public static final int kCallFuncRouterToOpenFile                            = 5;

    @IntDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlertType {}

    /**
     * Alert types start at 1, so 0 is not among them.
     */
    public static final int Alert_kTypeNormal                                    = 1;
    public static final int Alert_kTypeApplicationOverlay                        = 2;
    public static final int Alert_kTypeUIKitStandard                             = 3;
    public static final int Alert_kTypeActionSheet                               = 4;

    @IntDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigateEvent {}

    /**
     * Navigator events use push 0, pop 1 and query 2. Among the call functions,
     * kNavigatorCallFuncPageDipPop takes 2, so kNavigatorCallFuncQueryTopScheme is 3 and does not
     * share its value with kNavigatorQuerySchemeEvent.
     */
    public static final int kNavigatorPushEvent                                  = 0; // 标准导航事件 主动Push 非alert 非sheet 页面
    public static final int kNavigatorPopEvent                                   = 1; // 标准导航事件 普通返回Pop
    public static final int kNavigatorQuerySchemeEvent                           = 2; // 标准导航事件 查询已打开主动Push 选择显示

    @IntDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigatorCallFunc {}

    /**
     * Push and pop are 0 and 1 here, the same values as the navigator push and pop events above.
     */
    public static final int kNavigatorCallFuncPush                               = 0;
    public static final int kNavigatorCallFuncPop                                = 1;
    public static final int kNavigatorCallFuncPageDipPop                         = 2; // Router 使用 回退刷新制定列表
    public static final int kNavigatorCallFuncQueryTopScheme                     = 3;

    @IntDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigatorServiceCallFunc {}
}
