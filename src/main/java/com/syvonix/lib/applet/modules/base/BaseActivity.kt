/*
 * Screens extend this and pick a status bar style by overriding initStatusBarStyle. onCreate
 * records the starting orientation and screen size in dp, applies the style, then sends ON_CREATE
 * to lifecycleRegistry. Each lifecycle method forwards its event, after super on the way up and
 * before super on the way down. onConfigurationChanged compares the new configuration with the
 * recorded values and tells the BundleCallback listeners only about a real change. The listeners
 * are cleared on destroy.
 */
package com.syvonix.lib.applet.modules.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.syvonix.lib.applet.lifecycle.Lifecycle
import com.syvonix.lib.applet.lifecycle.LifecycleRegistry
import com.syvonix.lib.applet.lifecycle.LifecycleRegistryOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the runtime's own screens: it styles the status bar as the screen asks, reports its
 * lifecycle to the runtime's observers, and tells its callbacks when the orientation or the
 * screen size changes.
 */
open class BaseActivity : AppCompatActivity(), LifecycleRegistryOwner {

    /** How a screen wants the status bar. */
    enum class StatusBarStyle {
        /** The system's own status bar. */
        DEFAULT,

        /** Drawn over by the screen, with light icons. */
        TRANSPARENT_FRONT_LIGHT
    }

    /** Told when the screen turns or changes its size. */
    interface BundleCallback {
        fun onOrientationChanged(orientation: Int)

        fun onSizeChanged(width: Int, height: Int)
    }

    /**
     * Exposed through LifecycleRegistryOwner, so observers registered here get the events this
     * class forwards.
     */
    override val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry()

    /** The screen's orientation (Configuration.ORIENTATION_*). */
    var orientation: Int = Configuration.ORIENTATION_UNDEFINED
        /**
         * Changed only in onCreate and in onConfigurationChanged.
         */
        private set

    /**
     * A copy-on-write list, so a callback may add or remove itself during forEach without breaking
     * the loop.
     */
    private val callbacks = CopyOnWriteArrayList<BundleCallback>()
    private var screenWidthDp = 0
    private var screenHeightDp = 0

    fun addCallback(callback: BundleCallback) {
        // A callback already added is ignored, so it is never told twice about the same change.
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun removeCallback(callback: BundleCallback) {
        callbacks.remove(callback)
    }

    /** The status bar style of this screen. */
    open fun initStatusBarStyle(): StatusBarStyle = StatusBarStyle.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = resources.configuration
        orientation = configuration.orientation
        screenWidthDp = configuration.screenWidthDp
        screenHeightDp = configuration.screenHeightDp
        applyStatusBarStyle(initStatusBarStyle())
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        // Events on the way down are sent before super, mirroring the way up, where they follow
        // super.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Dropping the callbacks here means the activity holds none of them after destruction.
        callbacks.clear()
        super.onDestroy()
    }

    /**
     * The system calls this only for configuration changes the activity declares it handles; any
     * other change recreates the activity and goes through onCreate instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            callbacks.forEach { it.onOrientationChanged(orientation) }
        }
        if (newConfig.screenWidthDp != screenWidthDp || newConfig.screenHeightDp != screenHeightDp) {
            screenWidthDp = newConfig.screenWidthDp
            screenHeightDp = newConfig.screenHeightDp
            val density = resources.displayMetrics.density
            callbacks.forEach {
                // Sizes are given in pixels, with toInt truncating. For example, 360 by 640 dp at
                // density 3.0 gives (1080, 1920), and 411 dp at density 2.625 gives 1078, not
                // 1079.
                it.onSizeChanged((screenWidthDp * density).toInt(), (screenHeightDp * density).toInt())
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun applyStatusBarStyle(style: StatusBarStyle) {
        when (style) {
            StatusBarStyle.DEFAULT -> Unit
            StatusBarStyle.TRANSPARENT_FRONT_LIGHT -> {
                // The translucent flag is cleared and system-bar drawing is enabled so that the
                // transparent statusBarColor takes effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content lay out under the status
                // bar.
                val flags = window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // The light-status-bar flag exists from API 23. Clearing it keeps the icons light;
                // below 23 the flags are left as they are.
                window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else flags
            }
        }
    }
}
