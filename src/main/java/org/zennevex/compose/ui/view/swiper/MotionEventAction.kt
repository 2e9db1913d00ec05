package org.zennevex.compose.ui.view.swiper

/**
 * The action of a [MotionEventImpl], after the platform's touch event actions.
 */
enum class MotionEventAction(val value: Int) {
    ACTION_DOWN(0),
    ACTION_UP(1),
    ACTION_MOVE(2),
    ACTION_CANCEL(3),
    ACTION_OUTSIDE(4),
    ACTION_POINTER_DOWN(5),
    ACTION_POINTER_UP(6);

    companion object {
        /**
         * The action of a platform event's action code (its pointer index bits dropped); codes
         * not listed here read as a cancel.
         */
        fun fromValue(value: Int): MotionEventAction =
            entries.firstOrNull { it.value == value and 0xff } ?: ACTION_CANCEL
    }
}
