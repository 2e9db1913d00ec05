/*
 * Identity transform: returns each value as given, null included.
 */
package net.torlevo.android.player.business.scene.common.player.listener

/** 中继时的无转换形态（恒等取值）。 */
internal object RelayToPassThrough : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = v
}
