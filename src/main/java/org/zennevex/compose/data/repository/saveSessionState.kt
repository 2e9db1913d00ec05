package org.zennevex.compose.data.repository

import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.models.LoginResp

/**
 * On a failed user-info call nothing changes: no info, no meeting state, no meeting check.
 */
internal suspend fun saveSessionState(repo: UoocRepositoryImpl, resp: LoginResp) {
    val response = repo.getUoocClient().getUserInfo(resp)
    if (!response.isSuccessFul()) return
    repo.info().value = response.data
    // The meeting token is a Sdyk request, sent only for a university user: the flag follows the new info first.
    repo.sdykClient.setUniversityUserState(response.data?.hasUniversityUser == 1)
    repo.tencentMeeting.value = TencentMeeting()
    repo.checkMeeting()
}
