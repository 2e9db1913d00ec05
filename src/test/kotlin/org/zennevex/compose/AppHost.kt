package org.zennevex.compose

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestDispatcher
import org.robolectric.Robolectric

/**
 * What Android does for the app before its first activity and Robolectric leaves out: it starts
 * the content providers the manifest declares (the Compose resources' context holder, androidx
 * startup), and the server stand-in the network layer talks to.
 */
object AppHost {
    private var started = false

    @Synchronized
    fun start() {
        StubServer.start()
        if (started) return
        started = true
        // A device has its shared storage volume; without one Environment.isExternalStorageManager() throws.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.setupContentProvider(type, provider.authority)
        }
    }

    /**
     * The Compose rule for an [A], composing and running effects on the main thread, as a device
     * does. The rule's default, an unconfined test dispatcher, goes on with an effect on the thread
     * that resumes it: after a withContext(Dispatchers.IO) block, on the IO worker, which then sent
     * the effect's writes and could recompose (a Dialog there throws "Can't create handler inside
     * thread"). A standard test dispatcher queues the effect instead, for [EffectQueue] to run.
     */
    @OptIn(ExperimentalTestApi::class)
    inline fun <reified A : ComponentActivity> composeRule(): AndroidComposeTestRule<ActivityScenarioRule<A>, A> =
        createAndroidComposeRule<A>(EffectQueue.next())

    /**
     * What the main looper does with the work posted to it: the effects queued run on the main
     * thread whenever the test waits for the app (on Robolectric, Compose's wait for idle asks
     * Espresso's idling resources, not the rule's), and as the rule's clock advances.
     */
    object EffectQueue : IdlingResource {
        private var dispatcher: TestDispatcher? = null

        fun next(): TestDispatcher = StandardTestDispatcher().also {
            dispatcher = it
            IdlingRegistry.getInstance().register(this)
        }

        override fun getName() = "Compose effect queue"

        override fun isIdleNow(): Boolean {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) dispatcher?.scheduler?.runCurrent()
            return true
        }

        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) = Unit
    }

    /** Each test builds a new Application, which starts Koin again. */
    @Synchronized
    fun stop() {
        // The app's background work would otherwise outlive the Koin it resolves from.
        org.koin.core.context.GlobalContext.getOrNull()?.getOrNull<kotlinx.coroutines.CoroutineScope>()
            ?.coroutineContext?.get(kotlinx.coroutines.Job)?.cancel()
        org.koin.core.context.stopKoin()
        started = false
    }
}
