package norderio.videoplayer.model

/**
 * Settings a player is created with.
 *
 * @param isAutoPlay true starts playback as soon as the player is shown; false waits for play().
 */
data class PlayerConfig(
    val isAutoPlay: Boolean = false,
)
