/*
 * Pauses, then sets up sdykClient from the user info before checking meetings. info() must already
 * hold a value, or the !! throws.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.delay

/**
 * 延时后按当前用户是否为大学用户配置客户端，然后检测会议
 */
internal suspend fun UoocRepositoryImpl.refreshUserInfoAndCheckMeeting() {
    delay(200)
    sdykClient.setup((info().value!!.hasUniversityUser == 1))
    checkMeeting()
}
