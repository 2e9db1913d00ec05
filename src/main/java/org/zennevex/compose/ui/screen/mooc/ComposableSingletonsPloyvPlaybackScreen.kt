/*
 * Declares a row-scoped composable lambda that takes the showMediaTracks MutableState<Boolean> and
 * emits no content, leaving that state unread.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal val playbackControlLambda: @Composable RowScope.(showMediaTracks: MutableState<Boolean>) -> Unit =
    @Suppress("UNUSED_PARAMETER") {
        showMediaTracks: MutableState<Boolean>,
        ->
    }
