package org.zennevex.compose.data.di.module

import android.content.Context

/**
 * Another user signed in: the SDK manager reads that user's saved downloads.
 */
internal suspend fun initDownloadManagerStep1(
    context: Context,
    identifier: String,
    manager: DownloadManager,
) {
    manager.loadDownloadInfoTrue(context, identifier)
}

/**
 * First set-up of the SDK manager: it reads the user's saved downloads. The downloads are
 * encrypted, as the player SDK is set up with encryption.
 */
internal suspend fun initDownloadManagerStep2(
    context: Context,
    identifier: String,
    manager: DownloadManager,
) {
    manager.loadDownloadInfoTrue(context, identifier)
}
