/*
 * Defines the contract that carries routing requests to the platform. Its data classes describe a
 * route to a class, a browser open, or a navigator push or pop, and one implementation sits in the
 * mutable companion field global. Enum codes give push and pop actions a fixed integer form.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.content.pm.PackageManager
import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Variant

internal interface RouterNavigator {

    data class RouterNavigation(val path: String,
                                val target: Class<*>?,
                                val extras: Bundle,
                                var actionFlags: Int,
                                val intentFlags: Int = 0)

    data class BrowserNavigation(val url: String,
                                 val useInnerWebView: Boolean,
                                 val newTask: Boolean,
                                 val params: Variant.Map? = null,
                                 val result: Bundle? = null)

    data class NavigatorPush(val path: String,
                             val target: RouterTarget?,
                             val extras: Bundle,
                             val navigatorContext: Variant,
                             val routerParams: Variant,
                             val pushAction: NavigationPushAction)

    data class NavigatorPop(val params: Variant.Map,
                            val popAction: NavigationPopAction,
                            val target: RouterTarget?)


    enum class NavigationPushAction(val action: Int) {
        Push(0),
        PushWithClosingOthers(1)
    }
    enum class NavigationPopAction(val action: Int) {
        Pop(0),
        PopUntil(1),
        PopAll(2),
        PopWithResult(3)
    }



    fun queryTopScheme():String
    /**
     * The Throws annotation exposes these checked exceptions to Java implementations and callers.
     */
    @Throws(PackageManager.NameNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun navigatePush(push: NavigatorPush)
    fun navigatePop(pop: NavigatorPop)

    fun navigate(routerNavigation: RouterNavigation)

    fun navigate(navigation: BrowserNavigation)

    companion object {
        // Null until assigned; RouterService reads it with a non-null assertion, so it must be set
        // before any navigation.
        var global: RouterNavigator? = null
    }
}
