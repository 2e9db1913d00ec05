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
    repo.tencentMeeting.value = TencentMeeting()
    repo.checkMeeting()
}
