/*
 * Supplies a new, empty mutable map of named no-argument actions on every call.
 */
package com.syvonix.lib.applet.api.callback

internal object CallbackMapFactory : Function0<MutableMap<String, () -> Unit>> {
    override fun invoke(): MutableMap<String, () -> Unit> {
        return mutableMapOf()
    }
}
