/*
 * Supplies a scope on the immediate main dispatcher whose job is cancelled once, when the object
 * is initialized.
 */
package com.tencent.wemeet.sdk.appcommon.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal object CanceledCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        // Coroutines launched in this scope are cancelled at once.
        cancel()
    }
}
