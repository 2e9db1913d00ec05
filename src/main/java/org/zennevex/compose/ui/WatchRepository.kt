/*
 * Runs repository.watching with the context and delegate on Dispatchers.IO, suspending the caller
 * until that call returns or throws.
 */
package org.zennevex.compose.ui

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.base.AppDelegate
import org.zennevex.compose.data.repository.UoocRepository

/**
 * 订阅观察 UoocRepository
 */
internal suspend fun watchRepository(
    repository: UoocRepository,
    context: Context,
    delegate: AppDelegate
) {
    withContext(Dispatchers.IO) {
        repository.watching(context, delegate)
    }
}
