/*
 * Starts the background init task, initialises the privacy util, then starts the applet engine and
 * registers named handlers with it only if the engine starts.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.zennevex.compose.base.AppDelegate

internal suspend fun CoroutineScope.initApplet(
    appDelegate: AppDelegate,
    repository: UoocRepositoryImpl,
    context: Context,
) {
    // Never awaited, but it is a child of the receiver scope, so that scope waits for it to
    // finish.
    async {
        asyncInitTask(repository, context)
    }
    appDelegate.initPrivacyUtil()

    val appletDelegate = repository.finoAppDelegate
    val scope = repository.coroutineScope
    // Handlers are only registered once the engine has started
    if (!appletDelegate.initEngine(context, scope))
        // The async task above keeps running even after this early return.
        return

    appletDelegate.registerAppletHandler("destroyTMF", destroyTmfHandler(repository))
    appletDelegate.registerAppletHandler("getUserProfile", userProfileHandler(repository))
    appletDelegate.registerAppletHandler("log", logHandler())
    appletDelegate.registerAppletHandler("getToken", tokenHandler(repository))
    appletDelegate.registerAppletHandler("getAppHeader", appHeaderHandler(repository, context))
    appletDelegate.registerAppletHandler("getAppEnv", appEnvHandler(repository))
}
