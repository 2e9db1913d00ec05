/*
 * Leaves the screen on a top bar back press only if onBackPressed returns true, reporting its
 * current info to the view model before popping.
 */
package org.zennevex.compose.component

import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.utils.Navigator

suspend fun handleTopBarBack(
    screen: BasicScreen,
    model: BasicViewModel,
    navigator: Navigator,
    scope: CoroutineScope
) {
    if (screen.onBackPressed(model, navigator)) {
        model.dejectScreen(screen, scope, screen.currentInfo(model))
        navigator.pop()
    }
}
