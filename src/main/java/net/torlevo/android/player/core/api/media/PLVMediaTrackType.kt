/*
 * Lists the kinds of track a track-info entry can report, including UNKNOW.
 */
package net.torlevo.android.player.core.api.media

enum class PLVMediaTrackType {
    UNKNOW, VIDEO, AUDIO, TIMEDTEXT, SUBTITLE, METADATA
}
