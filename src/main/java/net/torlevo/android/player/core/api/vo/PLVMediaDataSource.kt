/*
 * Sealed root of the media source types that a player core accepts.
 */
package net.torlevo.android.player.core.api.vo

sealed class PLVMediaDataSource
