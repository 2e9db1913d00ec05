/*
 * Receives Boolean values from a flow and sets the text field state to an empty value on each
 * emission, whatever the Boolean is.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector

class BooleanInputResetCollector(
  private val inputState: MutableState<TextFieldValue>
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    clearInput(value)
  }

  private fun clearInput(flag: Boolean) {
    inputState.value = TextFieldValue("")
  }

}
