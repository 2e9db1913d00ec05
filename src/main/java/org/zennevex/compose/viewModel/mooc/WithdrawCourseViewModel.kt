/*
 * Runs a course-withdrawal screen. It reads the course, period and cid arguments, chooses phone or
 * e-mail verification from the shared TabViewModel's user info, and holds Compose state for
 * agreement, the entered code, a resend countdown and a captcha result. sendCode gets an AfsEntity
 * through a caller-supplied verification step, uses it once to request a code, then starts a
 * 60-second countdown. quitCourse submits the entered code and, on success, flags the tab model
 * for refresh before calling back.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.TabViewModel

class WithdrawCourseViewModel : BasicViewModel() {
    private val rootModel: TabViewModel by inject()
    override val title: String
        get() = "申请退课"
    override val haveStatusDivider: Boolean
        get() = true
    private val scope: CoroutineScope = get()
    private val client: UoocClient = get()
    val course by lazy {
        requireString("course")
    }
    val period by lazy {
        requireString("period")
    }
    private val cid by lazy {
        requireInt("cid")
    }

    private val agreed: MutableState<Boolean> = mutableStateOf(false)
    var isAgreed: Boolean
        get() = agreed.value
        set(value) {
            agreed.value = value
        }
    var isMail = mutableStateOf(false)

    // Verifies by phone number when one is set, otherwise by e-mail.
    val verifyAccount by lazy {
        // Computed once on first read, and isMail is only set then. If info is null, phone is
        // null, so the e-mail branch runs and yields "" when e-mail is also missing.
        val result = rootModel.info.value?.phone
        if (result.isNullOrBlank()) {
            isMail.value = true
            rootModel.info.value?.email ?: ""
        } else {
            isMail.value = false
            rootModel.info.value!!.phone ?: ""
        }
    }
    val verificationCode = mutableStateOf(TextFieldValue(""))
    val countingDown = mutableStateOf(-1)
    val afsEntity = mutableStateOf<AfsEntity?>(null)
    /**
     * Each pass lowers the value by one and then waits a second. Starting from 60, it reaches 0
     * after about sixty seconds. The initial value of -1 never enters the loop.
     */
    private fun countDown() {
        scope.launch {
            while (countingDown.value > 0){
                countingDown.value -= 1
                delay(1000L)
            }
        }
    }

    fun quitCourse(toaster: ToasterState, onSuccess: () -> Unit) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.quitCourse(
                    cid.toString(),
                    verificationCode.value.text
                )
                // On success, the refresh flag, toast and onSuccess all run inside the IO context.
                if (response.isSuccessFul()){
                    rootModel.setNeedRefresh()
                    toaster.showToast("退课成功")
                    onSuccess()
                } else {
                    toaster.showToast(response.msg)
                }
            }
        }
    }

    // Suspends until shouldJump reports the verification result through its callback.
    suspend fun waitForAfsEntity(shouldJump: suspend (onCertify: (AfsEntity) -> Unit) -> Unit): AfsEntity? =
        suspendCancellableCoroutine { continuation ->
            scope.launch {
                // The caller decides when to resume by invoking this callback. If shouldJump
                // returns without invoking it, the wait lasts until cancellation.
                shouldJump { afsEntity ->
                    continuation.resume(afsEntity)
                }
            }
        }

    fun sendCode(
        progress: ProgressState,
        toaster: ToasterState,
        shouldJump: suspend (onCertify: (AfsEntity) -> Unit) -> Unit
    ) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // A stored entity from an earlier verification is reused instead of asking again.
                if (afsEntity.value == null) {
                    waitForAfsEntity(shouldJump)?.let {
                        afsEntity.value = it
                    }
                }
                val af = afsEntity.value
                if (af == null) {
                    toaster.showToast("鉴权失败")
                    return@withContext
                }
                // Cleared before sending, so each verification result backs at most one code
                // request.
                afsEntity.value = null
                progress.show("发送中")
                val send =
                    client.sendWithDrawCode(cid.toString(), af.sceneId, af.captchaVerifyParam)
                progress.dismiss()
                if (send.isSuccessFul()) {
                    // The screen reads this value as the remaining seconds before another code can
                    // be sent.
                    countingDown.value = 60
                    countDown()
                } else {
                    toaster.showToast(send.msg)
                }
            }
        }
    }

}
