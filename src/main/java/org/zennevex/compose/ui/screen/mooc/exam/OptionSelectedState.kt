package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState

/**
 * Writes an option's selected flag (multiple choice).
 */
internal fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Writes an option's selected flag (single choice).
 */
internal fun setPickerVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Reads an option's selected flag (multiple choice).
 */
internal fun getBooleanState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Reads an option's selected flag (single choice).
 */
internal fun isPickerVisible(state: MutableState<Boolean>): Boolean = state.value
