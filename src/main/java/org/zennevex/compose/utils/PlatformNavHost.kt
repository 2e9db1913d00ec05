/*
 * Wraps NavHost so each graph uses the enter, exit, pop-enter and pop-exit transitions from
 * AnimationPreferences.currentStyle, read whenever this composable runs. Callers pass only the
 * controller, start route, modifier and graph builder.
 */
package org.zennevex.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun PlatformNavHost(
  controller: NavHostController,
  startDestination: String,
  modifier: Modifier,
  builder: NavGraphBuilder.() -> Unit
) {
  NavHost(
    navController = controller,
    startDestination = startDestination,
    modifier = modifier,
    enterTransition = AnimationPreferences.currentStyle.enterTransition,
    exitTransition = AnimationPreferences.currentStyle.exitTransition,
    popEnterTransition = AnimationPreferences.currentStyle.popEnterTransition,
    popExitTransition = AnimationPreferences.currentStyle.popExitTransition,
    builder = builder
  )
}
