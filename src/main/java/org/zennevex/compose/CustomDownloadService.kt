package org.zennevex.compose

import android.content.Context
import com.baijiayun.download.DownloadManager

/**
 * Hands out the live-class SDK's download manager, one for the application.
 */
object CustomDownloadService {
    fun getDownloadManager(context: Context): DownloadManager =
        DownloadManager.getInstance(context.applicationContext)
}
