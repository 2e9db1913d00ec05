/*
 * Implemented by anything that exposes its navigator context as a Variant.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.Variant

interface NavigatorOwner {
    val navigatorContext: Variant
}
