package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.auth.LoginMethods
import com.tencent.wemeet.sdk.auth.LoginProcessor
import com.tencent.wemeet.sdk.auth.aidl.AuthServiceCallback
import com.tencent.wemeet.sdk.auth.impl.WWLoginProcessor
import com.tencent.wemeet.sdk.auth.impl.wechat.WxLoginBinder
import com.tencent.wemeet.sdk.auth.impl.wechat.WxLoginService
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.loginutlis.WechatAuthHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost

/** The meeting SDK's sign-in through other apps (WeWork, WeChat). */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aWeWorkSignInWithoutTheAppIsRefused() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val processor = WWLoginProcessor()

        assertFalse("no WeWork app here", processor.isAvailable())
        assertEquals("the request can't be handed over", -1, processor.login(activity, null))
    }

    /** A WeChat sign-in the app's pay page waits on through the sign-in service: it hears the start and then the result. */
    @Test
    fun aWeChatSignInReportsItsResultToTheClient() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val processors = installWeChatProcessor()
        val heard = mutableListOf<String>()
        try {
            WxLoginBinder().registerCallback(object : AuthServiceCallback.Stub() {
                override fun onAuthStart() { heard += "start" }
                override fun onAuthSuccess(code: String) { heard += "success $code" }
                override fun onAuthError(errorCode: Int, errorMsg: String) { heard += "error $errorCode" }
                override fun onAuthCancel() { heard += "cancel" }
                override fun onAuthFail() { heard += "fail" }
            })
        } finally {
            processors.remove("WX")
        }

        assertEquals(listOf("start", "success code-1"), heard)
    }

    /** A web page asks for a WeChat auth code: the helper binds the sign-in service, hears the start and the code, and unbinds once. */
    @Test
    fun aWeChatAuthCodeForAPageUnbindsTheSignInServiceOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setApplication(app)
        val processors = installWeChatProcessor()
        // As the OS does: the bind reaches the service's binder; unbinding gives no onServiceDisconnected.
        val component = ComponentName(app, WxLoginService::class.java)
        val intent = Intent().setComponent(component)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, Robolectric.buildService(WxLoginService::class.java, intent).create().get().onBind(intent)
        )
        val results = mutableListOf<Map<String, Any?>>()
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            WechatAuthHelper(activity) { results += it }.startWxLogin()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            processors.remove("WX")
        }

        assertEquals(listOf(mapOf("code" to 2), mapOf("code" to 0, "auth_code" to "code-1")), results)
        // On a device a second unbind of the same connection throws and the code never reaches the page.
        assertEquals("the connection is unbound once", 1, shadowOf(app).unboundServiceConnections.size)
    }

    /** The WeChat sign-in SDK is not here: its processor starts and then succeeds when its result is read. */
    private fun installWeChatProcessor(): MutableMap<String, LoginProcessor<out AuthParam>> {
        @Suppress("UNCHECKED_CAST")
        val processors = LoginMethods.loginProcessors as MutableMap<String, LoginProcessor<out AuthParam>>
        processors["WX"] = object : LoginProcessor<AuthParam>() {
            override fun isAvailable() = true
            override fun isInstalled(context: Context) = true
            override fun login(context: Activity, params: Bundle?) = 0
            override fun parseResult(data: Bundle?): Int {
                notifyStart()
                notifySuccess(OAuth2Param("code-1", "WX"))
                return 0
            }
        }
        return processors
    }
}
