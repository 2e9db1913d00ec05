/*
 * Invokes the given callback directly on the calling thread.
 */
package org.zennevex.compose.component

internal fun runCallback(callback: () -> Unit): Unit = callback()
