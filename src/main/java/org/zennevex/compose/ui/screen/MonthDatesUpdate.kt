/*
 * Copies the scheduled dates for one month key from the view model's map into the given list
 * state.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.CalendarViewModel

class MonthDatesUpdate(
  private val state: MutableState<List<String>>,
  private val model: CalendarViewModel,
  private val month: String,
) {
  fun update() {
    // A month key that is absent from the map sets the state to an empty list instead of leaving
    // the previous dates in place.
    state.value = model.monthScheduledMap[month]?.dates.orEmpty()
  }
}
