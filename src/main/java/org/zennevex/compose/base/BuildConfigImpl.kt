package org.zennevex.compose.base

import org.zennevex.compose.BuildKonfig

/**
 * The build's settings as the app reads them; the values come from the generated BuildKonfig.
 * isDebug is read both as a property and as a call, so both forms are here.
 */
object BuildConfigImpl {
    /** Set for developer builds only; the store flavour is a release build. */
    @get:JvmName("isDebugBuild")
    val isDebug: Boolean = BuildKonfig.FLAVOR == "Debug"

    val channel: String = BuildKonfig.FLAVOR

    val generateTime: String = BuildKonfig.timestamp

    val gitCommitHash: String = BuildKonfig.gitCommitHash

    fun isDebug(): Boolean = isDebug

    /** Whether the log-in screen may switch the server host. */
    fun isEnableFlexibleHost(): Boolean = BuildKonfig.flexible
}
