package org.zennevex.compose.base

import android.content.Context

/**
 * What the shared code asks of the platform's application object: the lifecycle hooks it forwards
 * (AppDelegateImpl implements them), the set-up that waits for the user's privacy consent, and the
 * platform's own part of UoocRepository.watching.
 */
interface AppDelegate {
    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onWindowFocusChanged(hasFocus: Boolean)

    /**
     * Called just before the process is killed (the splash screen's "decline" button).
     */
    fun onKillProcess()

    fun onRestart()

    /**
     * Starts the SDKs that may only run once the user has agreed to the privacy policy.
     */
    fun initPrivacyUtil()

    /**
     * Runs on the IO dispatcher when the repository starts watching; a platform with nothing of
     * its own to start keeps this default.
     */
    fun watching(context: Context) {}
}
