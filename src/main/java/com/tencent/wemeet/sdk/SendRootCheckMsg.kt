package com.tencent.wemeet.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendRootCheckMsg() {
    withContext(Dispatchers.Main) {
        if (AppInitializer2.isInitialized()) {
            // The event is sent only once the application is initialized; otherwise nothing is
            // sent.
            AppInitializer2.getApplicationVm().handle(23)
        }
    }
}
