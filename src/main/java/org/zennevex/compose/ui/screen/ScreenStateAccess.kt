/*
 * Each helper is a bare read or write of a single MutableState's value, with no check or range.
 * The plain form and the extension form of a setter do the same thing.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState

/*
 * Reads and writes of the screens' Compose states, in the forms the step and permission callbacks
 * of this package call them (ObserveStep, EnabledCollector, applyGalleryGrant,
 * applyRequestPermissionResult, initialGalleryCheck).
 */

internal fun readFieldIndex(state: MutableState<Int>): Int = state.value

internal fun writeFieldIndex(state: MutableState<Int>, value: Int) {
    state.value = value
}

internal fun readItemIndex(state: MutableState<Int>): Int = state.value

internal fun writeItemIndex(state: MutableState<Int>, value: Int) {
    state.value = value
}

internal fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

internal fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setBooleanFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setPickerVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setGalleryPermissionDenied(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun MutableState<Boolean>.isGalleryRequesting(): Boolean = value

internal fun MutableState<Boolean>.setGalleryRequesting(value: Boolean) {
    this.value = value
}

/**
 * Without JvmName, this extension and the two-argument setGalleryPermissionDenied would compile to
 * the same static JVM signature, (MutableState, boolean), and clash.
 */
@JvmName("setGalleryPermissionDeniedOf")
internal fun MutableState<Boolean>.setGalleryPermissionDenied(value: Boolean) {
    this.value = value
}

/**
 * JvmName avoids the same clash with the two-argument setPickerVisible.
 */
@JvmName("setPickerVisibleOf")
internal fun MutableState<Boolean>.setPickerVisible(value: Boolean) {
    this.value = value
}
