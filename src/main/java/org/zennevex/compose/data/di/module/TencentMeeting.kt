package org.zennevex.compose.data.di.module

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tencent.wemeet.tmsdk.TMSDK
import com.tencent.wemeet.tmsdk.api.AccountService
import com.tencent.wemeet.tmsdk.api.CommonService
import com.tencent.wemeet.tmsdk.api.PreMeetingService
import com.tencent.wemeet.tmsdk.callback.AuthenticationCallback
import com.tencent.wemeet.tmsdk.callback.SDKCallback
import com.tencent.wemeet.tmsdk.data.InitParams
import com.tencent.wemeet.tmsdk.data.JoinParams
import com.tencent.wemeet.tmsdk.util.PrivacyAgreement
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.zennevex.compose.models.sdyk.TencentMeetingToken
import org.zennevex.compose.network.client.SdykClient

/**
 * The live-class meeting over the meeting SDK: initialises it with the token the server gives,
 * logs in through the token's SSO address and joins meetings by code. Login and join results
 * arrive through the SDK's callbacks into [loginResultFlow] and [joinMeetingResultFlow].
 *
 * Every call answers [TencentMeetingErrorCode.sdkNotInitialized] when the SDK can't give the
 * service it needs.
 */
class TencentMeeting : KoinComponent {
    private val context: Context by inject()
    private val sdykClient: SdykClient by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Set once the user has agreed to the privacy terms and the SDK has been told (a later instance reads the SDK's grant). */
    val isPrivacyNeedGrant: MutableState<Boolean> = mutableStateOf(MeetingSdk.isPrivacyGranted())

    /** The latest login result; null before a login and after logout. */
    val loginResultFlow = MutableStateFlow<Pair<TencentMeetingErrorCode, String?>?>(null)

    /** Join results: code, meeting code, message. */
    val joinMeetingResultFlow =
        MutableSharedFlow<Triple<TencentMeetingErrorCode, String, String?>?>(extraBufferCapacity = 16)

    private var token: TencentMeetingToken? = null

    private val authenticationCallback = object : AuthenticationCallback() {
        override fun onLogin(code: Int, msg: String?) {
            loginResultFlow.value = TencentMeetingErrorCode.ofRaw(code) to msg
        }

        override fun onLogout(type: Int, code: Int, msg: String?) {
            loginResultFlow.value = null
        }

        override fun onJumpUrlWithLoginStatus(code: Int, msg: String?) = Unit
    }

    fun isInitialed(): Boolean = MeetingSdk.common()?.isInitialized() ?: false

    fun isLoggedIn(): Boolean = isInitialed() && (MeetingSdk.account()?.isLoggedIn() ?: false)

    suspend fun initMeeting(
        token: TencentMeetingToken,
        lang: String,
        region: String,
        proxyEndpoint: String,
    ): Pair<TencentMeetingErrorCode, String> {
        val common = MeetingSdk.common() ?: return MeetingSdk.unavailable()
        this.token = token
        if (common.isInitialized()) return TencentMeetingErrorCode.success to ""
        val result = CompletableDeferred<Pair<TencentMeetingErrorCode, String>>()
        val params = InitParams.Builder(context.packageName)
            .setSaasParams(token.sdkId, token.sdkToken)
            .setPreferLanguage(lang)
            .setProxyInfo(proxyEndpoint)
            .build()
        common.initialize(params, object : SDKCallback() {
            override fun onSDKError(code: Int, msg: String) {
                result.complete(TencentMeetingErrorCode.ofRaw(code) to msg)
            }

            override fun onSDKInitializeResult(code: Int, msg: String) {
                result.complete(TencentMeetingErrorCode.ofRaw(code) to msg)
            }

            override fun onSDKUninitialize(code: Int, msg: String) = Unit
            override fun onHandleWemeetAction(actionType: Int, param: String) = Unit
            override fun onResetSDKState(code: Int, msg: String) = Unit
            override fun onSetProxyResult(code: Int, msg: String) = Unit
            override fun onShowLogsResult(code: Int, msg: String) = Unit
            override fun onHandleSchemaResult(code: Int, msg: String) = Unit
            override fun onParseMeetingInfoUrl(code: Int, meetingInfo: String) = Unit
        })
        return result.await()
    }

    /** Logs in with the SSO address of the token given to [initMeeting]. */
    suspend fun login(): Pair<TencentMeetingErrorCode, String> {
        val account = MeetingSdk.account() ?: return MeetingSdk.unavailable()
        val token = token ?: return TencentMeetingErrorCode.invalidAuthCode to "无效的会议授权码"
        if (account.isLoggedIn()) return TencentMeetingErrorCode.success to ""
        loginResultFlow.value = null
        val deferred = CompletableDeferred<Pair<TencentMeetingErrorCode, String?>>()
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            LoginLambda(this@TencentMeeting, deferred).run()
        }
        try {
            account.setCallback(authenticationCallback)
            account.login(token.ssoUrl)
            val (code, msg) = deferred.await()
            return code to (msg ?: code.name)
        } finally {
            job.cancel()
        }
    }

    /** Fetches a meeting token from the server, then initialises and logs in. */
    suspend fun initAndLogin(): Pair<TencentMeetingErrorCode, String> {
        val response = sdykClient.meetingToken()
        if (!response.isSuccessFul) {
            return TencentMeetingErrorCode.userNotAuthorized to "无效的会议授权码"
        }
        val token = response.data ?: return TencentMeetingErrorCode.invalidAuthCode to "无效的会议授权码"
        val (code, msg) = initMeeting(token = token, lang = "zh-cn", region = "", proxyEndpoint = "")
        if (code != TencentMeetingErrorCode.success) return code to msg
        return login()
    }

    fun logout() {
        MeetingSdk.account()?.logout()
        loginResultFlow.value = null
    }

    suspend fun joinMeeting(
        meetingCode: String,
        micOn: Boolean,
        password: String,
        userDisplayName: String,
        inviteUrl: String,
        cameraOn: Boolean,
        speakerOn: Boolean,
        faceBeautyOn: Boolean,
    ): Pair<TencentMeetingErrorCode, String?> {
        val preMeeting = MeetingSdk.preMeeting() ?: return MeetingSdk.unavailable()
        val params = JoinParams.Builder(meetingCode)
            .setMicOn(micOn)
            .setPassword(password)
            .setUserDisplayName(userDisplayName)
            .setInviteUrl(inviteUrl)
            .setCameraOn(cameraOn)
            .setSpeakerOn(speakerOn)
            .setFaceBeautyOn(faceBeautyOn)
            .build()
        val deferred = CompletableDeferred<Pair<TencentMeetingErrorCode, String?>>()
        // Collecting starts before the join is sent, so an early result is not missed.
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            JoinMeetingLambda(this@TencentMeeting, meetingCode, deferred).run()
        }
        try {
            preMeeting.setCallback(PreMeetingCallbackImpl(this))
            preMeeting.joinMeeting(params)
            return deferred.await()
        } finally {
            job.cancel()
        }
    }

    /** The address with the login state attached, or null when the SDK can't give it. */
    fun getUrlWithLoginStatus(url: String): String? = MeetingSdk.account()?.getUrlWithLoginStatus(url)

    suspend fun setPrivacyNeedGrant(context: Context) {
        MeetingSdk.notifyPrivacyGranted(context)
        // Waits 200 ms after notifying the SDK before raising the flag.
        delay(200)
        isPrivacyNeedGrant.value = true
    }

    companion object {
        /**
         * Runs the SDK's application set-up; its sub-modules wait until the privacy terms are
         * granted.
         */
        fun preloadSdk(application: Application) {
            MeetingSdk.initOnApplicationCreate(application, true)
        }
    }
}

/**
 * The SDK's entry object; its services are used through their own interfaces. A service the SDK
 * can't give reads as null, and the calls then answer [unavailable].
 */
private object MeetingSdk {
    fun <T> unavailable(): Pair<TencentMeetingErrorCode, T> {
        @Suppress("UNCHECKED_CAST")
        return (TencentMeetingErrorCode.sdkNotInitialized to "会议SDK不可用") as Pair<TencentMeetingErrorCode, T>
    }

    fun common(): CommonService? = TMSDK

    fun account(): AccountService? = runCatching { TMSDK.getAccountService() }.getOrNull()

    fun preMeeting(): PreMeetingService? = runCatching { TMSDK.getPreMeetingService() }.getOrNull()

    fun notifyPrivacyGranted(context: Context) {
        runCatching { TMSDK.notifyPrivacyGranted(context) }
    }

    fun isPrivacyGranted(): Boolean = runCatching { PrivacyAgreement.isPrivacyAgreed() }.getOrDefault(false)

    fun initOnApplicationCreate(application: Application, isPrivacyNeedGrant: Boolean) {
        runCatching { TMSDK.initOnApplicationCreate(application, isPrivacyNeedGrant) }
    }
}
