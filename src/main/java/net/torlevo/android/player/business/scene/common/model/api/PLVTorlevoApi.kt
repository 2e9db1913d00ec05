/*
 * Retrofit service for the main API host.
 */
package net.torlevo.android.player.business.scene.common.model.api

/**
 * It declares no endpoints, so its client offers no calls.
 */
internal interface PLVTorlevoApi {
}
