/*
 * Observes a Compose state that holds a Triple through snapshotFlow. Each new Triple goes to
 * TripleInputResetCollector, which empties the text input.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.distinctUntilChanged

class TripleInputResetEffect(
  private val tripleState: MutableState<Triple<Boolean, Int, String>>,
  private val inputState: MutableState<TextFieldValue>
) {

  // Clears the input every time the observed triple changes.
  suspend fun collectChanges() {
    // Triples compare by all three parts, so a change in any one part gets past
    // distinctUntilChanged. The starting value is also emitted, so the input is cleared when
    // collection begins.
    snapshotFlow { currentTriple(tripleState) }
      .distinctUntilChanged()
      .collect(TripleInputResetCollector(inputState))
  }

  private fun currentTriple(state: MutableState<Triple<Boolean, Int, String>>): Triple<Boolean, Int, String> {
    return state.value
  }

}
