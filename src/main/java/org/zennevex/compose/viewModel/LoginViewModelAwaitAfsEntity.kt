/*
 * Bridges a callback-based captcha flow to a coroutine by giving waitForCaptcha a callback that
 * resumes the supplied continuation with the AfsEntity it receives.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import org.zennevex.compose.models.AfsEntity

/**
 * 等待验证码鉴权完成
 * @param waitForCaptcha 等待验证码鉴权完成的回调，通过传入的回调交回 AfsEntity
 */
internal suspend fun awaitAfsEntity(
    waitForCaptcha: suspend (callback: (AfsEntity) -> Unit) -> Unit,
    continuation: CancellableContinuation<AfsEntity?>
) {
    println(" LoginViewModel: 开始等待AfsEntity，调用shouldJump")
    waitForCaptcha { afsData ->
        println(" LoginViewModel: 收到AfsEntity回调，sceneId=${afsData.sceneId.take(10)}...")
        // The caller of the continuation gets afsData as its result, so nothing here resumes it
        // with null.
        continuation.resume(afsData)
    }
}
