package norderio.videoplayer.model

/**
 * What the player is doing, as reported by [norderio.videoplayer.ui.video.controls.VideoPlayerController.playerState].
 * READY is reported once per media, when it has been opened and its duration is known.
 */
enum class PlayerState {
    IDLE,
    LOADING,
    READY,
    PLAYING,
    PAUSE,
    COMPLETED,
    ERROR,
}
