/*
 * Defines integer codes for a web view screen: properties numbered from 3000, actions from 2000,
 * bottom navigation statuses 0 to 2 and URL intercept results 0 to 2. Each group except the
 * properties from 3011 up has a source-retained @IntDef that lets lint limit annotated ints to
 * that group at build time. After compilation only plain ints remain, and the two small groups
 * overlap in value.
 */
package com.tencent.wemeet.sdk.appcommon.define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every member is static. The properties and actions occupy separate numeric bands, the 3000s and
 * the 2000s, so a property code and an action code never share a number.
 */
public class WebCoreViewModelDefine {

    /**
     * This annotation covers only 3000 to 3010. The property constants from 3011 to 3026 are
     * declared below but not listed here, so lint flags them wherever a parameter is annotated
     * WebCoreProp.
     */
    @IntDef({
            WebCore_kPropStringTitle , WebCore_kPropTopNavBackgroud, WebCore_kPropStringSubTitle
       , WebCore_kPropStringLeftButtonImage ,WebCore_kPropStringLeftButtonText
       , WebCore_kPropStringLeftButtonColor ,WebCore_kPropIntLeftButtonFontSize
       , WebCore_kPropStringRightButtonImage , WebCore_kPropStringRightButtonText
       , WebCore_kPropStringRightButtonColor ,WebCore_kPropIntRightButtonFontSize
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebCoreProp{
    }

    /**
     * Lists all nine actions, 2000 to 2008, in numeric order.
     */
    @IntDef({
            WebCore_kActionInit,
            WebCore_kActionGoback,
            WebCore_kActionGoForward,
            WebCore_kActionReLoad,
            WebCore_kActionClose,
            WebCore_kActionRightClick,
            WebCore_kActionHiddenBottomNav,
            WebCore_kActionShowBottomNav,
            WebCore_kActionExternalCallback
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebCoreAction{
    }

    /**
     * Auto is 0, so an int left at its default reads as auto; show is 1 and hidden is 2.
     */
    @IntDef({
            WebCore_BottomNavStatusAuto,
            WebCore_BottomNavStatusShow,
            WebCore_BottomNavStatusHidden
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebCoreBottomNavStatus{
    }

    /**
     * 底部导航显示状态
     */
    public static final int WebCore_BottomNavStatusAuto = 0;
    /**
     * These show and hidden values are statuses, separate from the actions 2007 and 2006 that show
     * and hide the bottom bar. No status value equals either of those action codes.
     */
    public static final int WebCore_BottomNavStatusShow = 1;
    public static final int WebCore_BottomNavStatusHidden = 2;

    /**
     * 初始化 action
     */
    public static final int WebCore_kActionInit = 2000;

    /**
     * 返回 action
     */
    public static final int WebCore_kActionGoback = 2001;

    /**
     * 前进 action
     */
    public static final int WebCore_kActionGoForward = 2002;

    /**
     * 重新加载 action
     */
    public static final int WebCore_kActionReLoad = 2003;

    /**
     * 关闭 action
     */
    public static final int WebCore_kActionClose = 2004;

    /**
     * 右侧按钮触发 action
     */
    public static final int WebCore_kActionRightClick = 2005;

    /**
     * 隐藏底部导航栏 action
     */
    public static final int WebCore_kActionHiddenBottomNav = 2006;


    /**
     *显示底部导航栏
     */
    public static final int WebCore_kActionShowBottomNav = 2007;

    /**
     *外部回调
     */
    public static final int WebCore_kActionExternalCallback = 2008;


    /**
     * The intercept results reuse 0 to 2, the same numbers as the bottom navigation statuses. A
     * value from one set compiles where the other is expected, and only the annotation lets lint
     * tell them apart.
     */
    @IntDef({
            WebCore_kInterceptNavigateUrl,
            WebCore_kInterceptNavigateThirdApp,
            WebCore_kInterceptOpenThirdAppDialog
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebCoreInterceptResult{
    }

    /**
     * webview自主处理
     */
    public static final int WebCore_kInterceptNavigateUrl = 0  ;

    /**
     * 跳转第三方 app
     */
    public static final int WebCore_kInterceptNavigateThirdApp = 1;

    /**
     * 拦截弹窗
     */
    public static final int WebCore_kInterceptOpenThirdAppDialog = 2  ;

    /**
     * 标题
     */
    public static final int WebCore_kPropStringTitle = 3000;

    /**
     * 顶部导航背景
     */
    public static final int WebCore_kPropTopNavBackgroud = 3001;

    /**
     * 副标题
     */
    public static final int WebCore_kPropStringSubTitle = 3002;

    /**
     * 左侧按钮图片
     */
    public static final int WebCore_kPropStringLeftButtonImage = 3003;

    /**
     * 左侧按钮文字
     */
    public static final int WebCore_kPropStringLeftButtonText = 3004;

    /**
     * 左侧按钮文字颜色
     */
    public static final int WebCore_kPropStringLeftButtonColor = 3005;

    /**
     * 左侧按钮文字大小
     */
    public static final int WebCore_kPropIntLeftButtonFontSize = 3006;

    /**
     * 右侧按钮图片
     */
    public static final int WebCore_kPropStringRightButtonImage = 3007;

    /**
     * 右侧按钮文字
     */
    public static final int WebCore_kPropStringRightButtonText = 3008;

    /**
     * 右侧按钮文字颜色
     */
    public static final int WebCore_kPropStringRightButtonColor = 3009;

    /**
     * 右侧按钮字体大小
     */
    public static final int WebCore_kPropIntRightButtonFontSize = 3010;

    /**
     * 隐藏sub 标题
     */
    public static final int WebCore_kPropBoolSubTitleHidden = 3011;

    /**
     * 左侧按钮是否可见
     */
    public static final int WebCore_kPropBoolLeftButtonVisible = 3012;


    /**
     * 右侧按钮是否可见
     */
    public static final int WebCore_kPropBoolRightButtonVisible = 3013;

    /**
     * 错误提示是否可见
     */
    public static final int WebCore_kPropBoolErrorVisible = 3014;

    /**
     * webview 是否可见
     */
    public static final int WebCore_kPropBoolWebVisible = 3015;

    /**
     * 底部导航是否可见
     */
    public static final int WebCore_kPropBoolBottomNavVisible = 3016;


    /**
     * 底部导航 goback图片
     */
    public static final int WebCore_kPropStringGobackImage = 3017;


    /**
     * 底部导航 goforward图片
     */
    public static final int WebCore_kPropStringGoForwardImage = 3018;

    /**
     * 底部导航 goback 可用
     */
    public static final int WebCore_kPropBoolEnableGoBack = 3019;

    /**
     * 底部导航 goforward 可用
     */
    public static final int WebCore_kPropBoolEnableGoForword = 3020;


    /**
     * 副标题是否可见
     */
    public static final int WebCore_kPropBoolSubTitleVisible = 3021;

    /**
     * 当前渠道
     */
    public static final int WebCore_kPropChanel = 3022;


    /**
     * 跳转第三方 app
     */
    public static final int WebCore_kPropNavigateThirdApp = 3023;



    /**
     * 第三方应用弹窗
     */
    public static final int WebCore_kPorpOpenThirdAppDialog = 3024;

    /**
     * 是否启用设置
     */
    public static final int WebCore_kPropBoolEnableSetting = 3025;


    /**
     * 是否显示加载进度条
     */
    public static final int WebCore_kPropProgressBarVisible = 3026;
}
