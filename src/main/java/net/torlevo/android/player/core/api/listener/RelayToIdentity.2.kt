package net.torlevo.android.player.core.api.listener

/**
 * Passes each value through unchanged, for relays that need no conversion.
 */
private val RelayToIdentity: (Any?) -> Any? = { it }
