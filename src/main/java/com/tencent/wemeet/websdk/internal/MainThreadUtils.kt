/*
 * Runs work on the Android main thread from one shared Main-dispatcher scope, in three ways:
 * always posted, inline when the caller is already on the main thread, or blocking for a result.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal object MainThreadUtils {
    private val scope = CoroutineScope(Dispatchers.Main)

    fun runOnMainThreadAsync(function: () -> Unit) {
        scope.launch {
            function()
        }
    }

    /**
     * Main.immediate runs function inline on the main thread and posts it from any other thread.
     */
    fun runOnMainThread(function: () -> Unit) {
        scope.launch(Dispatchers.Main.immediate) {
            function()
        }
    }

    fun <R : Any?> runOnMainThreadBlock(function: () -> R?): R? {
        // On the main thread, runBlocking would wait for a thread it occupies, so the function is
        // called directly.
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            function()
        } else {
            runBlocking {
                withContext(Dispatchers.Main) {
                    function()
                }
            }
        }
    }
}
