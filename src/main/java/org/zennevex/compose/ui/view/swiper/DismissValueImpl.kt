package org.zennevex.compose.ui.view.swiper

/**
 * The directions in which a [DismissStateImpl] item can be swiped away.
 */
enum class DismissDirectionImpl {
    /** From the start edge towards the end edge (left to right in LTR). */
    StartToEnd,

    /** From the end edge towards the start edge (right to left in LTR). */
    EndToStart
}

/**
 * Where a [DismissStateImpl] item rests: in place, or dismissed towards one edge.
 */
enum class DismissValueImpl {
    /** Not dismissed. */
    Default,

    /** Dismissed in the [DismissDirectionImpl.StartToEnd] direction. */
    DismissedToEnd,

    /** Dismissed in the [DismissDirectionImpl.EndToStart] direction. */
    DismissedToStart
}
