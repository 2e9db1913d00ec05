// Stand-in for the calendar library io.wojciechosak.calendar, which Maven Central does not serve:
// how many days a click selects.
package io.wojciechosak.calendar.config

sealed class SelectionMode {
    /** A click selects that day alone. */
    data object Single : SelectionMode()

    /** Clicks add days, up to [bufferSize]; the oldest is dropped beyond it. */
    data class Multiply(val bufferSize: Int = 2) : SelectionMode()

    /** Two clicks select the days between them. */
    data object Range : SelectionMode()
}
