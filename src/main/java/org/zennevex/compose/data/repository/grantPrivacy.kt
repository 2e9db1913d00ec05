package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The meeting grant is skipped when tencentMeeting is null, but the live grant and the stored flag
 * are always updated.
 */
internal suspend fun grantPrivacy(repo: UoocRepositoryImpl, context: Context) {
    repo.tencentMeeting.value?.apply {
        this.setPrivacyNeedGrant(context)
    }
    repo.getBaijiaLive().setPrivacyNeedGrant(context)
    repo.updatePrivacyGranted(true)
    withContext(Dispatchers.IO) {
        pauseAllDownloadingTasks(repo)
    }
}
