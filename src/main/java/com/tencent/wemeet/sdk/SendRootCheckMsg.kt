/*
 * Sends code 23 to the application VM on the main dispatcher, skipped unless AppInitializer is
 * initialized.
 */
package com.tencent.wemeet.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendRootCheckMsg() {
    withContext(Dispatchers.Main) {
        if (AppInitializer.isInitialized()) {
            AppInitializer.getApplicationVm().handle(23)
        }
    }
}
