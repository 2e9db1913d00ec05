/*
 * Holds a suspending block to run later in a caller-supplied scope.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import kotlinx.coroutines.CoroutineScope

internal class LaunchBlock(private val block: suspend CoroutineScope.() -> Unit) {

    suspend fun run(scope: CoroutineScope) {
        block(scope)
    }
}
