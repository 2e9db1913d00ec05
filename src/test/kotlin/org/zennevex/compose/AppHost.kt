package org.zennevex.compose

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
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
