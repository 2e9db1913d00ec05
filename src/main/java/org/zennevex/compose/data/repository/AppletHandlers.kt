package org.zennevex.compose.data.repository

import android.content.Context

/** An applet call's handler as CustomApi takes it: the call's parameters in, success and result out. */
internal typealias AppletHandler = suspend (Map<String, Any?>?) -> Pair<Boolean, Map<String, Any?>>

/** The parameters without their null entries (absent and null read the same to the payloads). */
private fun Map<String, Any?>?.payload(): Map<String, Any> =
    orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

internal fun destroyTmfHandler(repository: UoocRepositoryImpl): AppletHandler =
    { parameters -> destroyAppletsAndKick(repository, parameters.payload()) }

internal fun userProfileHandler(repository: UoocRepositoryImpl): AppletHandler =
    { parameters -> userInfoPayload(repository, parameters.payload()) }

internal fun logHandler(): AppletHandler =
    { parameters -> logPayload(parameters.payload()) }

internal fun tokenHandler(repository: UoocRepositoryImpl): AppletHandler =
    { _ -> loginTokenPayload(repository) }

internal fun appHeaderHandler(repository: UoocRepositoryImpl, context: Context): AppletHandler =
    { parameters -> commonHeaderPayload(repository, context, parameters.payload()) }

internal fun appEnvHandler(repository: UoocRepositoryImpl): AppletHandler =
    { _ -> versionPayload(repository) }

/** Sets the applet runtime up (its store and config) while the handlers are being prepared. */
internal fun asyncInitTask(repository: UoocRepositoryImpl, context: Context) {
    repository.finoAppDelegate.init(context)
}
