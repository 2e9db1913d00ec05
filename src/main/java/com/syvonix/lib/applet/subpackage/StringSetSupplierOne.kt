/*
 * Supplies a new, empty, mutable HashSet of strings on each call.
 */
package com.syvonix.lib.applet.subpackage

internal object StringSetSupplierOne : () -> HashSet<String> {
    override fun invoke(): HashSet<String> = hashSetOf()
}
