/*
 * Scrolls the calendar to the configured start date and then marks that date as the selected day
 * in the view model.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import io.wojciechosak.calendar.animation.CalendarAnimator
import io.wojciechosak.calendar.config.CalendarConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.viewModel.CalendarViewModel

class CalendarAnimationSync(
  private val animator: CalendarAnimator,
  private val state: MutableState<CalendarConfig>,
  private val model: CalendarViewModel,
) {
  suspend fun animateToStart() {
    // Both steps run on the main dispatcher, whatever context the caller is suspended in.
    withContext(Dispatchers.Main) {
      val startDate = state.value.startDate
      animator.animateTo(startDate)
      // state.value is read again after the animation rather than reusing startDate, so a start
      // date that changed during the animation is the one selected.
      model.selectDay.value = state.value.startDate
    }
  }
}
