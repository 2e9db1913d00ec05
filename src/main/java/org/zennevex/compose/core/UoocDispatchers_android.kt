/*
 * Binds the dispatcher interface to the standard kotlinx Dispatchers as one shared instance.
 */
package org.zennevex.compose.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val uoocDispatchers: UoocDispatchers = object : UoocDispatchers {
    // Immediate skips re-dispatch when the caller is already on the main thread.
    override val main: CoroutineDispatcher = Dispatchers.Main.immediate

    override val io: CoroutineDispatcher = Dispatchers.IO

    override val unconfined: CoroutineDispatcher = Dispatchers.Unconfined
}
