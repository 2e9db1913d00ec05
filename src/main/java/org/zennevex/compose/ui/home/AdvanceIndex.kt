/*
 * Reads the index state through StudyScreen and writes back that value plus one.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState

/**
 * 将索引状态加一。
 */
internal suspend fun advanceIndex(state: MutableState<Int>) {
    val base = StudyScreen.readIndexState(state)
    StudyScreen.writeIndexState(state, base + 1)
}
