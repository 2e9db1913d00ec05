/*
 * Reloads the course data whenever the view model's selected day changes, passing the toaster so
 * the load can show messages.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.snapshotFlow
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.datetime.LocalDate
import org.zennevex.compose.viewModel.CalendarViewModel

class SelectedDayRefresh(
  private val model: CalendarViewModel,
  private val toaster: ToasterState,
) {
  /**
   * Collects until cancelled. The current day is refreshed once at the start, and selecting the
   * same date again triggers no reload.
   */
  suspend fun sync() {
    snapshotFlow { readSelectDay(model) }
      .distinctUntilChanged()
      .collect { onDateChanged(it) }
  }

  private suspend fun onDateChanged(date: LocalDate) {
    model.refreshCourse(date, toaster)
  }

  companion object {
    fun readSelectDay(model: CalendarViewModel): LocalDate {
      return model.selectDay.value
    }
  }
}
