/*
 * This hands the privacy grant to the meeting holder, if there is one, and to the live SDK, then
 * records the grant on the repository. After that it marks downloading tasks as paused on the IO
 * dispatcher.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun grantPrivacy(repo: UoocRepositoryImpl, context: Context) {
    repo.tencentMeeting.value?.apply {
        this.setPrivacyNeedGrant(context)
    }
    repo.baijiaLive.setPrivacyNeedGrant(context)
    println("被授权了  setPrivacyGranted")
    repo.setPrivacyGranted(context)
    println("被授权了  setPrivacyGranted 后")
    withContext(Dispatchers.IO) {
        pauseAllDownloadingTasks(repo)
    }
}
