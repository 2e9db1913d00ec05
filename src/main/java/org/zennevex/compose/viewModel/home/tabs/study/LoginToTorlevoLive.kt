/*
 * Joins the live room for a course. It fetches live info by course id, then logs into PlvManager
 * with the client environment's app credentials, the info's uid and code as user and channel, and
 * the student's id, name and picture as the room identity.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import android.content.Context
import com.dokar.sonner.ToasterState
import org.zennevex.compose.models.TorlevoLiveResp
import org.zennevex.compose.utils.showToast
import org.zennevex.plv.PlvManager

/**
 * Stops at the first failure and shows a toast; a failed Torlevo login reports its own message
 * rather than throwing.
 */
suspend fun loginToTorlevoLive(
    viewModel: StudyMoocViewModel,
    allcourseid: Int,
    context: Context,
    toaster: ToasterState,
) {
    val resp = viewModel.client.getTorlevoLiveInfo(allcourseid)
    if (!resp.isSuccessFul()) {
        toaster.showToast(resp.msg)
        return
    }
    // A successful response with no data still counts as a failure.
    val result = resp.data ?: run {
        toaster.showToast("直播信息获取失败")
        return
    }
    val (logged, msg) = PlvManager.instance.login(
        context = context,
        appid = viewModel.client.environment.plvEnvironmental.appId,
        appSecret = viewModel.client.environment.plvEnvironmental.appSecret,
        userId = result.uid,
        channelid = result.code,
        roomUserId = "${result.studentId}",
        roomName = result.studentName,
        roomAvatar = result.studentPic
    )
    if (!logged) {
        toaster.showToast(msg)
    }
}
