/*
 * Holds the splash page URI plus carousel and ams pages nested under its path.
 */
package com.tencent.wemeet.sdk.appcommon.define

object SplashSchemeDefine {

    const val SCHEME_SPLASH = "wemeet://page/splash"
    const val SCHEME_SPLASH_CAROUSEL = "wemeet://page/splash/carousel"
    const val SCHEME_SPLASH_AMS = "wemeet://page/splash/ams"

}
