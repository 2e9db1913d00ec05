/*
 * Acts as the flow collector for a Triple of Boolean, Int and String. It sets the text field state
 * to an empty value on every emission and ignores the Triple's contents.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector

class TripleInputResetCollector(
  private val inputState: MutableState<TextFieldValue>
) : FlowCollector<Triple<Boolean, Int, String>> {

  override suspend fun emit(value: Triple<Boolean, Int, String>) {
    clearInput(value)
  }

  private fun clearInput(flag: Triple<Boolean, Int, String>) {
    inputState.value = TextFieldValue("")
  }

}
