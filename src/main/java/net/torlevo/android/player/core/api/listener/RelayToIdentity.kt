package net.torlevo.android.player.core.api.listener

/**
 * Returns its argument as is, null included, so a relay can pass values through untransformed.
 * Passes each value through unchanged, for relays that need no conversion.
 */
object RelayToIdentity : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = value
}
