/*
 * On a kick-off, this cancels the meeting check, ends the session and downloads, and then clears
 * the user info and the meeting holder.
 */
package org.zennevex.compose.data.repository

internal suspend fun clearLoginInfoState(repo: UoocRepositoryImpl) {
    repo.meetingCheckJob?.cancel()
    println("kickOff事件 清除登录信息")
    repo.cleanSession()
    repo.downloadShutdown()
    repo.info().value = null
    repo.tencentMeeting.value = null
}
