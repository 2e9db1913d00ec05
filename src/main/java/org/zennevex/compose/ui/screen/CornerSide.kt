package org.zennevex.compose.ui.screen

/** The corner of a decorative card that is drawn with the larger rounding. */
enum class CornerSide {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
