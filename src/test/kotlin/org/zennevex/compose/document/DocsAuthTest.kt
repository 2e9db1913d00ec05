/*
 * Covers four checks. The docs icon layout shows the title it is given, and the docs route maps to
 * the list activity. A binder that throws on linkToDeath leaves no bound service and shows one
 * toast. AuthService and AuthServiceCallback calls pass through AIDL proxies in both directions.
 * RemoteBinder forwards each transaction to a real binder while offering no local interface, so
 * asInterface builds a proxy and every call is marshalled through a Parcel.
 */
package org.zennevex.compose.document

import android.app.Activity
import android.os.Binder
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Parcel
import android.view.LayoutInflater
import android.widget.TextView
import com.tencent.wemeet.module.docs.R
import com.tencent.wemeet.module.docs.activity.AuthServiceConnection
import com.tencent.wemeet.module.docs.activity.DocsListWebViewActivity
import com.tencent.wemeet.module.docs.modules.DocsRouterMapping
import com.tencent.wemeet.module.docs.view.DocsIconView
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.auth.aidl.AuthService
import com.tencent.wemeet.sdk.auth.aidl.AuthServiceCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.zennevex.compose.AppHost

/**
 * The meeting's document list: the route wemeet://page/docs opens DocsListWebViewActivity, and
 * the WeChat authorization the page binds to reports its outcome through AuthServiceCallback
 * across a binder (registering the callback, then the code or the error reaching the page).
 */
@RunWith(RobolectricTestRunner::class)
class DocsAuthTest {

    /** A binder in another process: no local interface, every call goes through transact. */
    private class RemoteBinder(private val target: Binder) : Binder() {
        /**
         * Binder.transact on the target runs the stub's onTransact, which unmarshals the call and
         * dispatches it; its result tells the proxy whether the code was handled.
         */
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean =
            target.transact(code, data, reply, flags)
    }

    /**
     * Stops the host after each test, even a failing one.
     */
    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theDocsExtensionLayoutIsTheDocsIcon() {
        // The meeting's extension view "extension:docs" inflates wm_docs_view (DocsViewMapping).
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated without a parent; the cast fails the test if the layout's root is not a
        // DocsIconView.
        val icon = LayoutInflater.from(activity).inflate(R.layout.wm_docs_view, null) as DocsIconView
        icon.onDocsTitleChanged("Docs")
        assertEquals("Docs", icon.findViewById<TextView>(R.id.nameTV).text.toString())
    }

    @Test
    fun theDocsRouteOpensTheDocsListPage() {
        val target = DocsRouterMapping.getRouterTarget("wemeet://page/docs")
        // The target must equal an activity target for DocsListWebViewActivity, so the equality
        // check compares the class it holds.
        assertEquals(RouterActivityTarget(DocsListWebViewActivity::class.java), target)
    }

    @Test
    fun anAuthServiceDeadOnConnectingIsUnboundNotACrash() {
        // The activity is only created, with no lifecycle run, and is handed straight to the
        // connection.
        val activity = Robolectric.buildActivity(DocsListWebViewActivity::class.java).get()
        val deadBinder = object : Binder() {
            // Throwing DeadObjectException here makes the binder look dead the moment the
            // connection tries to watch it.
            override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) = throw DeadObjectException()
        }
        AuthServiceConnection(activity).onServiceConnected(null, deadBinder)
        assertNull(activity.boundService)
        // Exactly one toast must have been shown during this test.
        assertEquals("the retry toast shows", 1, ShadowToast.shownToastCount())
    }

    @Test
    fun theAuthOutcomeCrossesTheBinder() {
        val events = mutableListOf<String>()
        // Each method appends its own text with the code and message as they arrived, so both the
        // order and the values reach the list.
        val pageCallback = object : AuthServiceCallback.Stub() {
            override fun onAuthStart() { events += "start" }
            override fun onAuthSuccess(code: String?) { events += "success:$code" }
            override fun onAuthError(errorCode: Int, errorMsg: String?) { events += "error:$errorCode:$errorMsg" }
            override fun onAuthCancel() { events += "cancel" }
            override fun onAuthFail() { events += "fail" }
        }
        var registered: AuthServiceCallback? = null
        // On registration the service calls each of the callback's five methods once, in a fixed
        // order, and keeps the callback it got.
        val service = object : AuthService.AuthServiceStub() {
            override fun registerCallback(callback: AuthServiceCallback) {
                registered = callback
                callback.onAuthStart()
                callback.onAuthSuccess("wx-code-1")
                callback.onAuthError(3, "unsupported")
                callback.onAuthCancel()
                callback.onAuthFail()
            }
        }

        // Since RemoteBinder has no local interface, asInterface returns a proxy, and
        // registerCallback writes the page's callback into a Parcel as a binder.
        val remoteService = AuthService.AuthServiceStub.asInterface(RemoteBinder(service))
        remoteService.registerCallback(pageCallback)

        // In one process the binder the service gets back is the page's own callback.
        assertSame(pageCallback, registered)
        // The five events arrive in the order the service fired them, with the code, error number
        // and message intact.
        assertEquals(listOf("start", "success:wx-code-1", "error:3:unsupported", "cancel", "fail"), events)

        // Across processes the callback's calls go through its proxy too.
        events.clear()
        // Wrapping the page's own callback in RemoteBinder forces these calls through the
        // callback's proxy and its onTransact.
        val remoteCallback = AuthServiceCallback.Stub.asInterface(RemoteBinder(pageCallback))
        remoteCallback.onAuthSuccess("wx-code-2")
        // A null message crosses as null and is recorded as the text "null".
        remoteCallback.onAuthError(5, null)
        assertEquals(listOf("success:wx-code-2", "error:5:null"), events)
    }
}
