package unnamed

/**
 * Animation property
 * @param enterDuration Enter duration (ms)
 * @param exitDuration Exit duration (ms)
 * @param delay Animation delay time (ms)
 * @param easing Easing function
 * @param initialAlpha Initial alpha
 */
internal data class AnimationProp(
    val enterDuration: Int,
    val exitDuration: Int,
    val delay: Int = 0,
    val easing: Easing,
    val initialAlpha: Float = 0.92f
)
