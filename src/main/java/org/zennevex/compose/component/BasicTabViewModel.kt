/*
 * View-model base for tabs that reports no top bar, no title and a transparent top-bar color, and
 * can be built with or without a SavedStateHandle.
 */
package org.zennevex.compose.component

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle

abstract class BasicTabViewModel : BasicViewModel {

    constructor()

    constructor(savedStateHandle: SavedStateHandle) : super(savedStateHandle)

    override val hasTopBar: Boolean
        get() = false

    override val showingTitle: Boolean
        get() = false
    override val topBarColor: Color
        get() = Color.Transparent
}
