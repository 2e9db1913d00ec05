/*
 * Joins the course given by course.selectCid through the model's client, then waits until at least
 * 800 ms have passed since startMillis. It then reports success, code, message and jump flag to
 * the callback on the main dispatcher.
 */
package org.zennevex.compose.viewModel.home.mooc

import kotlin.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.JoinCourse

internal suspend fun joinLearnAndReport(
    model: CommonWebviewModel,
    course: JoinCourse,
    startMillis: Long,
    callback: (Boolean, Int, String?, Boolean) -> Unit,
) {
    val response = model.client.joinLearn(course.selectCid)
    // Wait until at least 800 ms have passed since startMillis.
    val elapsed = Clock.System.now().toEpochMilliseconds() - startMillis
    // Example: a request finishing 300 ms after start gives 500 ms of waiting, while one taking
    // 1000 ms gives -200 and no wait.
    val delayTime = 800 - elapsed
    if (delayTime > 0) {
        delay(delayTime)
    }
    withContext(uoocDispatchers.main) {
        if (response.isSuccessFul()) {
            callback(true, response.code, response.msg, response.data?.isJump == 1)
        } else {
            // A failed response always reports no jump, whatever its data holds.
            callback(false, response.code, response.msg, false)
        }
    }
}
