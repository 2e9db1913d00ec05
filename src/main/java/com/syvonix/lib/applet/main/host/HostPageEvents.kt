@file:JvmName("HostPageEvents")

package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.interfaces.ICallback

/** Hands a page API call (navigateTo, switchTab ...) with its [params] to the applet's page bridge; the answer goes to [callback]. */
fun Host.dispatchPageEvent(event: String, params: String, callback: ICallback) =
    appletPage.registerCallback(event, params, callback)

/** A page API (setNavigationBarTitle ...) called from outside the page's scripts; it is answered through [callback], whatever [sync] says. */
@Suppress("UNUSED_PARAMETER")
fun Host.invokePageApi(event: String, params: String, sync: Boolean, callback: ICallback) =
    dispatchPageEvent(event, params, callback)

/** Whether a page lies under the shown one, so navigateBack has somewhere to go. */
fun Host.canNavigateBack(): Boolean = getPageStack().pageContainer.childCount > 1
