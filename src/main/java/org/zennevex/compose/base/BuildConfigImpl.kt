package org.zennevex.compose.base

import org.zennevex.compose.BuildKonfig

/**
 * The build's settings as the app reads them; the values come from the generated BuildKonfig.
 * isDebug is read both as a property and as a call, so both forms are here.
 */
object BuildConfigImpl {
    /**
     * The build flavour: the generated one, unless a build or run names another through the
     * system property `app.flavor` (e.g. `-Dapp.flavor=Debug` for a developer build).
     */
    val channel: String
        get() = System.getProperty("app.flavor") ?: BuildKonfig.FLAVOR

    /** Set for developer builds only; the store flavour is a release build. */
    @get:JvmName("isDebugBuild")
    val isDebug: Boolean
        get() = channel == "Debug"

    val generateTime: String = BuildKonfig.timestamp

    val gitCommitHash: String = BuildKonfig.gitCommitHash

    fun isDebug(): Boolean = isDebug

    /** Whether the log-in screen may switch the server host. */
    fun isEnableFlexibleHost(): Boolean = BuildKonfig.flexible
}
