package org.zennevex.compose.ui.view.swiper

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.saveable.Saver

/**
 * State of the dismiss composable.
 *
 * @param initialValue The initial value of the state.
 * @param confirmStateChange Optional callback invoked to confirm or veto a pending state change.
 */
@ExperimentalMaterialApi
class DismissStateImpl(
    initialValue: DismissValueImpl,
    confirmStateChange: (DismissValueImpl) -> Boolean = { true }
) : SwipeableState<DismissValueImpl>(
    initialValue = initialValue, confirmStateChange = confirmStateChange
) {
    /**
     * The direction (if any) in which the composable has been or is being dismissed.
     *
     *
     * If the composable is settled at the default state, then this will be null.
     * Otherwise, it will be non-null.
     *
     *
     * If the composable is being dragged, this will represent the direction of the drag.
     * When the composable is settled at either [DismissValueImpl.DismissedToEnd]
     * or [DismissValueImpl.DismissedToStart], it will represent the dismiss direction.
     */
    val dismissDirection: DismissDirectionImpl?
        get() = if (offset.value == 0f) null else if (offset.value > 0f) DismissDirectionImpl.StartToEnd else DismissDirectionImpl.EndToStart

    /**
     * Whether the component has been dismissed in the given [direction].
     *
     * @param direction The dismiss direction.
     */
    fun isDismissed(direction: DismissDirectionImpl) =
        currentValue == if (direction == DismissDirectionImpl.StartToEnd) DismissValueImpl.DismissedToEnd else DismissValueImpl.DismissedToStart

    /**
     * Reset the component to the default position with animation and suspend until it is fully
     * reset or animation has been cancelled. This method will throw [CancellationException] if
     * the animation is interrupted
     *
     */
    suspend fun reset() = animateTo(DismissValueImpl.Default)

    /**
     * Dismiss the component in the given [direction], with an animation and suspend. This
     * method will throw [CancellationException] if the animation is
     * interrupted
     *
     * @param direction The dismiss direction.
     */
    suspend fun dismiss(direction: DismissDirectionImpl) {
        // StartToEnd maps to DismissedToEnd and every other direction maps to DismissedToStart,
        // matching the mapping used by isDismissed so the two stay consistent.
        val target = if (direction == DismissDirectionImpl.StartToEnd) {
            DismissValueImpl.DismissedToEnd
        } else {
            DismissValueImpl.DismissedToStart
        }
        // Suspends until the animation settles; if it is interrupted the call throws and
        // currentValue may stay at the previous anchor.
        animateTo(target)
    }

    // The Saver stores only currentValue, so offset and any in-flight drag are lost on restore and
    // the state comes back settled at that value, with the caller supplying confirmStateChange
    // again.
    companion object {
        /**
         * The default [Saver] implementation for [DismissStateImpl].
         */
        fun Saver(
            confirmStateChange: (DismissValueImpl) -> Boolean
        ): Saver<DismissStateImpl, DismissValueImpl> = Saver(
            save = { it.currentValue },
            restore = { DismissStateImpl(it, confirmStateChange) }
        )
    }
}
