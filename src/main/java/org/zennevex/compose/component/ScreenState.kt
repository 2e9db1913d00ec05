package org.zennevex.compose.component

/**
 * Load state of a page's data, kept by its view model (see BasicViewModel.screenState):
 * LOADING while the first request runs, LOADED once data is shown, ERROR when it failed.
 */
enum class ScreenState {
    LOADING,
    LOADED,
    ERROR,
}
