/*
 * Declares two static composition locals with fallback defaults for when no provider is in scope.
 * One holds the selected bottom navigation index, starting at -1. The other holds a placeholder
 * BasicViewModel titled "Default", built on a fresh SavedStateHandle.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.SavedStateHandle
import org.zennevex.compose.component.BasicViewModel

// CompositionLocal for BottomNavigation state
val localNavigatorItem: ProvidableCompositionLocal<State<Int>> = staticCompositionLocalOf {
    createNavigatorState()
}

/**
 * The default holds -1, below the first tab index 0 that LoginStateCollector selects.
 */
private fun createNavigatorState(): State<Int> = mutableStateOf(-1)

// CompositionLocal for navigator child item state
val LocalNavigatorChildItem: ProvidableCompositionLocal<BasicViewModel> = staticCompositionLocalOf {
    createChildViewModel()
}

private fun createChildViewModel(): BasicViewModel {
    return object : BasicViewModel(SavedStateHandle()) {
        override val title: String
            get() = defaultTitle

        private val defaultTitle = "Default"
    }
}
