/*
 * Watches a Boolean Compose state through snapshotFlow and drops repeated values. Each distinct
 * value goes to BooleanInputResetCollector, which empties the text input.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.distinctUntilChanged

class BooleanInputResetEffect(
  private val flagState: MutableState<Boolean>,
  private val inputState: MutableState<TextFieldValue>
) {

  // Clears the input every time the observed flag changes.
  suspend fun collectChanges() {
    // snapshotFlow also emits the starting value, so the input is cleared once when collection
    // begins.
    snapshotFlow { currentFlag(flagState) }
      .distinctUntilChanged()
      .collect(BooleanInputResetCollector(inputState))
  }

  private fun currentFlag(state: MutableState<Boolean>): Boolean {
    return state.value
  }

}
