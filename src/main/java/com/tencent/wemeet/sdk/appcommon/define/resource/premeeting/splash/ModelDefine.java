/*
 * Holds the integer codes for the splash module: call-function ids, event ids and media types,
 * each group numbered from 0 and followed by a source-only marker annotation. The three groups
 * reuse the values 0 to 4, so a number only has a meaning together with the group it was taken
 * from.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.splash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public static final int SplashMessage_kCallFuncInvokeGetRouterSplashScheme = 0;
    public static final int SplashMessage_kCallFuncCheckShouldRouterSplash = 1;
    public static final int SplashMessage_kCallFuncFireSplashEndEvent = 2;
    public static final int SplashMessage_kCallFuncSetExternalLinkState = 3;
    public static final int SplashMessage_kCallFuncInvokeSplashAmsRequest = 4;
    
    /**
     * Kept only in source and declaring no allowed values, so it documents intent but the compiler
     * checks nothing; the two markers below work the same way.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSplashMessageSplashMessageCallFunc {}

    public static final int SplashMessage_kEventGetRouterSplashScheme = 0;
    public static final int SplashMessage_kEventCheckShouldRouterSplash = 1;
    public static final int SplashMessage_kEventSplashEnd = 2;
    public static final int SplashMessage_kEventSetExternalLinkState = 3;
    public static final int SplashMessage_kEventSplashAmsRequest = 4;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSplashMessageSplashMessageEvent {}

    public static final int SplashMessage_kMediaTypeNone = 0;
    public static final int SplashMessage_kMediaTypeImage = 1;
    public static final int SplashMessage_kMediaTypeVideo = 2;
    public static final int SplashMessage_kMediaTypeCarousel = 3;
    public static final int SplashMessage_kMediaTypeAms = 4;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSplashMessageSplashMediaType {}

}
