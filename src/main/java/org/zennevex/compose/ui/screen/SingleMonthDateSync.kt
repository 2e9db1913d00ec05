/*
 * Mirrors the view model's selected day into its calendar config, so the config marks only that
 * day as selected.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.datetime.LocalDate
import org.zennevex.compose.viewModel.CalendarViewModel

class SingleMonthDateSync(
  private val model: CalendarViewModel,
) {
  suspend fun sync() {
    snapshotFlow { readSelectedDay(model) }
      .distinctUntilChanged()
      .collect { updateConfigDate(it) }
  }

  private suspend fun updateConfigDate(date: LocalDate) {
    // copy replaces the whole selectedDates list with one entry and keeps the other config fields.
    // For example, picking a new day drops the previously selected one.
    model.config.value = model.config.value.copy(selectedDates = listOf(date))
  }

  companion object {
    private fun readSelectedDay(model: CalendarViewModel): LocalDate {
      return model.selectDay.value
    }
  }
}
