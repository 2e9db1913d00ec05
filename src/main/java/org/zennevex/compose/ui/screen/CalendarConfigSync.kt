/*
 * Watches the calendar configuration state and asks the view model to load the scheduled data for
 * the configured month whenever the configuration changes, reporting through the given toaster.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.dokar.sonner.ToasterState
import io.wojciechosak.calendar.config.CalendarConfig
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.CalendarViewModel

class CalendarConfigSync(
  private val state: MutableState<CalendarConfig>,
  private val model: CalendarViewModel,
  private val toaster: ToasterState,
) {
  /**
   * This suspends until the calling coroutine is cancelled. snapshotFlow emits the current config
   * once at the start, and distinctUntilChanged drops emissions equal to the previous one. A
   * change to selectedDates alone still calls getMonthScheduled with the same monthYear.
   */
  suspend fun sync() {
    snapshotFlow { readConfig(state) }
      .distinctUntilChanged()
      .collect { onConfigChanged(it) }
  }

  private suspend fun onConfigChanged(config: CalendarConfig) {
    model.getMonthScheduled(config.monthYear, toaster)
  }

  companion object {
    fun readConfig(state: MutableState<CalendarConfig>): CalendarConfig {
      return state.value
    }
  }
}
