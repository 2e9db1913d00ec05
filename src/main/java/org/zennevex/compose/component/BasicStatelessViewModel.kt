/*
 * View-model base whose overrides turn off the top bar and the title and make the top-bar color
 * transparent, usable with or without a SavedStateHandle.
 */
package org.zennevex.compose.component

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle

/**
 * 没有页眉，状态栏
 */
abstract class BasicStatelessViewModel : BasicViewModel {

    constructor()

    constructor(savedStateHandle: SavedStateHandle) : super(savedStateHandle)

    override val hasTopBar: Boolean
        get() = false

    override val showingTitle: Boolean
        get() = false

    override val topBarColor: Color
        get() = Color.Transparent
}
