package org.zennevex.compose.utils

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The activity hosting the Compose content (App provides it); screens use it for what needs an
 * Activity, such as the meeting and live-class SDKs or the window.
 */
val LocalComposeUIViewControllerConfiguration: ProvidableCompositionLocal<Activity> =
    staticCompositionLocalOf { error("No activity provided") }

/**
 * Whether a page transition is running, and the route it goes to: (true, "mooc_index") while the
 * animation runs. Screens hold back heavy work (players, web views) until it is over.
 */
val LocalTransitioningNotify: ProvidableCompositionLocal<MutableState<Pair<Boolean, String>>> =
    compositionLocalOf { mutableStateOf(false to "") }
