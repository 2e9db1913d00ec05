package org.zennevex.compose

import android.app.Activity
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.sdk.AppCommonLoadTracker
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.event.AppCommonLoadedEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.component.ViewModelStateManager
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.network.client.UoocClient

/** Log-in of [account] with a human-check pair the server stand-in issued, once the user's info is loaded. */
internal fun logIn(account: String, password: String) = runBlocking {
    val check = humanCheck()
    val koin = GlobalContext.get()
    val login = koin.get<UoocClient>().login(account, password, check.sceneId, check.captchaVerifyParam)
    assertTrue(login.msg, login.isSuccessFul())
    val repository = koin.get<UoocRepository>()
    repository.saveSession(login.data!!)
    awaitValue { repository.info().value }
}

/** A new account [phone] registered through the client with the code the stand-in sent it. */
internal fun registerAccount(phone: String, password: String) = runBlocking {
    val client = GlobalContext.get().get<UoocClient>()
    val check = humanCheck()
    assertTrue(client.sendCode(phone, "10", check.sceneId, check.captchaVerifyParam).isSuccessFul())
    val registered = client.register(phone, password, sentCode(phone))
    assertTrue(registered.msg, registered.isSuccessFul())
}

/** Log-in of the seed account; its Sdyk requests follow its university-user flag, so that is awaited too. */
internal fun logInSeedAccount() {
    logIn("13800000001", "secret123")
    awaitValue { GlobalContext.get().get<org.zennevex.compose.network.client.SdykClient>().getUniversityUserState().takeIf { it } }
}

/** A route's view model from Koin with the route's parameters (and navigation state) in its handle. */
internal inline fun <reified T : BasicViewModel> routeModel(state: Any? = null, vararg params: Pair<String, Any>): T {
    val handle = SavedStateHandle()
    params.forEach { (key, value) -> handle[key] = value.toString() }
    if (state != null) handle["__stateId"] = ViewModelStateManager.storeStateSync(state)
    return GlobalContext.get().get<T>().apply { injectSavedStateHandle(handle) }
}

/** The views of [type] in this view's tree, this view included. */
internal fun <T> android.view.View.findViewsOf(type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    if (type.isInstance(this)) found.add(type.cast(this))
    if (this is android.view.ViewGroup) for (i in 0 until childCount) found += getChildAt(i).findViewsOf(type)
    return found
}

/** The windows on screen, bottom first (activities, then dialogs and pop-ups). */
@Suppress("UNCHECKED_CAST")
internal fun shownWindows(): List<android.view.View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val field = global.getDeclaredField("mViews").apply { isAccessible = true }
    return (field.get(instance) as List<android.view.View>).filter { it.isShown }
}

/**
 * The windows of the activity on top, bottom first: its window [top] (else the last activity window
 * shown) and the windows that belong to it (its dialogs and pop-ups, and theirs); the windows of the
 * activities under it are not among them. With [reached], only those a touch reaches, as on a
 * device: from the topmost one that takes every touch, on it or beside it (a dialog, a pop-up that
 * takes the focus), up.
 */
internal fun windowsOnTop(top: android.view.View? = null, reached: Boolean = false): List<android.view.View> {
    val shown = shownWindows()
    fun params(root: android.view.View) = root.layoutParams as? android.view.WindowManager.LayoutParams
    val base = top ?: shown.lastOrNull { root ->
        val window = runCatching { org.robolectric.util.ReflectionHelpers.getField<android.view.Window>(root, "mWindow") }.getOrNull()
        (window?.context as? Activity)?.window?.decorView === root
    } ?: return shown
    // A dialog takes its activity's token (one shown while the activity starts comes before its
    // window), a pop-up the window token of the window it shows over.
    val tokens = setOfNotNull(params(base)?.token, base.windowToken).toMutableSet()
    while (shown.any { it !== base && params(it)?.token in tokens && tokens.add(it.windowToken ?: return@any false) }) Unit
    val windows = listOf(base) + shown.filter { it !== base && params(it)?.token in tokens }
    if (!reached) return windows
    val notModal = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    return windows.drop(windows.indexOfLast { root -> root !== base && (params(root)?.flags ?: notModal) and notModal == 0 }.coerceAtLeast(0))
}

/** The texts of the text views in this view's tree, as a user reads them on a view screen. */
internal fun android.view.View.texts(): List<String> = findViewsOf(android.widget.TextView::class.java).map { it.text.toString() }

internal fun <T> awaitValue(millis: Long = 15_000, read: () -> T?): T {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        // The view models launch on the app's main-thread scope: let its queued work run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        read()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("no value in time")
}

/** As the meeting SDK's start-up does: the application is known and app common has loaded. */
internal fun meetingAppCommonLoaded(): Application {
    val app = ApplicationProvider.getApplicationContext<Application>()
    AppContextHolder.setApplication(app)
    EventBus.getDefault().postSticky(AppCommonLoadedEvent)
    AppCommonLoadTracker.register()
    return app
}

/**
 * As the OS does for the app's meeting service (WeMeetService, in its :wemeet process): a bind
 * reaches the service's binder; as on Android, unbinding gives no onServiceDisconnected. Gives the
 * service's intent.
 */
internal fun bindMeetingServiceAsTheOsDoes(): android.content.Intent {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val component = android.content.ComponentName(app, com.tencent.wemeet.tmsdk.ipc.WeMeetService::class.java)
    val intent = android.content.Intent().setComponent(component)
    org.robolectric.Shadows.shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
    org.robolectric.Shadows.shadowOf(app)
        .setComponentNameAndServiceForBindServiceForIntent(intent, component, com.tencent.wemeet.tmsdk.ipc.ConnectionManager.impl())
    return intent
}

/** The :wemeet process starting: the application's set-up there (the SDK's preload), then its meeting service for [intent]. */
internal fun startMeetingServiceProcess(intent: android.content.Intent) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    org.zennevex.compose.meeting.MeetingJoinTest.ShadowProcessUtil.current = app.packageName + ":wemeet"
    org.zennevex.compose.data.di.module.TencentMeeting.preloadSdk(app)
    org.zennevex.compose.meeting.MeetingJoinTest.ShadowProcessUtil.current = null
    Robolectric.buildService(com.tencent.wemeet.tmsdk.ipc.WeMeetService::class.java, intent).create().get().onBind(intent)
}

/** A meeting screen of [type] started on the app's theme, once app common has loaded. */
internal fun <T : Activity> startMeetingActivity(type: Class<T>): T {
    meetingAppCommonLoaded()
    val controller = Robolectric.buildActivity(type)
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    return controller.setup().get()
}
