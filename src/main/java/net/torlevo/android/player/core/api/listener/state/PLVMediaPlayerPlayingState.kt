/*
 * Playback reduced to two values: playing or pausing.
 */
package net.torlevo.android.player.core.api.listener.state

enum class PLVMediaPlayerPlayingState {
    PLAYING, PAUSING
}
