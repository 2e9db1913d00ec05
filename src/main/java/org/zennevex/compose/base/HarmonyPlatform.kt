/*
 * Describes HarmonyOS as a Platform by extending AndroidPlatform and changing only the text it
 * reports. Its name is "Harmony " plus the SDK level, its version comes from HarmonyUtil, and its
 * user-agent part is the fixed "Harmony". Every composable layout query hands straight back to
 * AndroidPlatform.
 */
package org.zennevex.compose.base

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.geometry.Size

class HarmonyPlatform : AndroidPlatform() {
    /**
     * The label is built once, at construction. On SDK level 31 it reads "Harmony 31". If reading
     * the level throws, it falls back to "Harmony 0".
     */
    private val harmonyLabel: String = "Harmony " + try {
        Build.VERSION.SDK_INT
    } catch (e: Exception) {
        0
    }

    override val name: String
        get() = harmonyLabel
    override val version: String
        get() = HarmonyUtil.getHarmonyVersion()
    override val osUserAgent: String
        get() = "Harmony"

    @Composable
    override fun isNavigationBarVisible(): Boolean {
        return super.isNavigationBarVisible()
    }

    @Composable
    override fun getGestureNavigationBarHeight(): Int {
        return super.getGestureNavigationBarHeight()
    }

    @Composable
    override fun getNavigationBarHeight(): Dp {
        // The no-argument form passes true to the one-argument AndroidPlatform overload.
        return super.getNavigationBarHeight(true)
    }

    @Composable
    override fun getNavigationBarHeight(isScreenNavigationBarVisible: Boolean): Dp {
        return super.getNavigationBarHeight(isScreenNavigationBarVisible)
    }

    @Composable
    override fun getTabBarHeight(): Dp {
        return super.getTabBarHeight()
    }

    @Composable
    override fun screenSize(): Size {
        return super.screenSize()
    }
}
